package com.dravanex.bpmachine.model;

/**
 * Stand-in for the BP machine library's Wi-Fi info: a network a machine sees (ssid, rssi), or the
 * set-up sent to it (ssid, password, server and OTA addresses, encryption key).
 */
public final class BPMachineWifiInfo {
    private String ssid;
    private int rssi;
    private String password;
    private String serverUrl;
    private String otaUrl;
    private String encryption;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setOtaUrl(String otaUrl) {
        this.otaUrl = otaUrl;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }
}
