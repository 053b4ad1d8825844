package com.dravanex.qnbpmachineplugin;

import com.dravanex.qnbpmachineplugin.listener.QNBPMachineWiFiListener;

/**
 * Public entry point for Wi-Fi provisioning. The matching QNBPMachinePlugin methods are
 * package-private, so apps reach them only through here.
 */
public final class QNBPMachineWiFiMp {

    /**
     * 设置wifi网络监听器
     *
     * @param wifiListener wifi监听器
     */
    public static void setWiFiStatusListener(QNBPMachineWiFiListener wifiListener) {
        // Replaces any previous Wi-Fi listener. Passing null stops Wi-Fi callbacks.
        QNBPMachinePlugin.setWiFiStatusListener(wifiListener);
    }

    /**
     * 开启配网
     *
     * @param device   设备
     * @param wifiInfo 带连接wifi的相关信息
     * @return 调用结果, 参考错误码文档{@link LibBleResponse}
     */
    public static int startConnectWiFi(QNBPMachineDevice device, QNBPMachineWiFi wifiInfo) {
        // A null wifiInfo returns PARAMETER_INVALID without contacting the device.
        return QNBPMachinePlugin.startConnectWiFi(device, wifiInfo);
    }

    /**
     * 扫描设备附近的wifi
     *
     * @param device 设备
     * @return 调用结果, 参考错误码文档{@link LibBleResponse}
     */
    public static int scanNearbyWiFi(QNBPMachineDevice device) {
        return QNBPMachinePlugin.scanNearbyWiFi(device);
    }
}
