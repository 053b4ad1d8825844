/*
 * Callback contract for a device's Wi-Fi setup: nearby networks found with their signal strength,
 * connection start, and connection status.
 */
package com.dravanex.qnbpmachineplugin.listener;

import com.dravanex.qnbpmachineplugin.QNBPMachineDevice;

public interface QNBPMachineWiFiListener {

    void onDiscoveryNearbyWiFi(String ssid, int rssi, QNBPMachineDevice machineDevice);

    void onStartWiFiConnect(QNBPMachineDevice machineDevice);

    void onConnectWiFiStatus(int status, QNBPMachineDevice machineDevice);
}
