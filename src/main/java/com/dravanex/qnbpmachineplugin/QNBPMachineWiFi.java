package com.dravanex.qnbpmachineplugin;

import android.text.TextUtils;

import com.dravanex.bpmachine.model.BPMachineWifiInfo;
import com.dravanex.qnplugin.QNPlugin;

/**
 * 待连接网络
 */
public final class QNBPMachineWiFi {
    /**
     * WIFI名
     */
    private String ssid;

    /**
     * WIFI密码
     */
    private String pwd;

    /**
     * 服务器地址
     */
    private String serverUrl;

    /**
     * Fields are copied without checks, so null ssid or pwd is passed through. The OTA address is
     * fixed and callers cannot set it. plugin must be non-null. The only caller ensures this via
     * commonInvokeCheck.
     */
    BPMachineWifiInfo convertToLib(QNPlugin plugin) {
        BPMachineWifiInfo bpMachineWifiInfo = new BPMachineWifiInfo();
        bpMachineWifiInfo.setSsid(ssid);
        bpMachineWifiInfo.setPassword(pwd);
        bpMachineWifiInfo.setServerUrl(serverUrl);
        bpMachineWifiInfo.setOtaUrl("https://ota.example");
        // If the plugin's key is null or empty, a fixed built-in value is sent as the encryption
        // field instead.
        bpMachineWifiInfo.setEncryption(TextUtils.isEmpty(plugin.getDockerSecretKey()) ? "PLACEHOLDER_KEY_" : plugin.getDockerSecretKey());
        return bpMachineWifiInfo;
    }

    @Override
    public String toString() {
        return "{\"QNBPMachineWiFi\": {" +
                "\"ssid\": \"" + ssid + '"' +
                ", \"pwd\": \"" + pwd + '"' +
                ", \"serverUrl\": \"" + serverUrl + '"' +
                "}}";
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
