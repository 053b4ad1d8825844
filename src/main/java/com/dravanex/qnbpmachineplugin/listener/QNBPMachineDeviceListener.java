/*
 * Callback contract for device events: discovery, connection success or failure,
 * readiness-to-interact and function-setting results, and disconnection, each passing the device
 * concerned.
 */
package com.dravanex.qnbpmachineplugin.listener;

import com.dravanex.qnbpmachineplugin.QNBPMachineDevice;

public interface QNBPMachineDeviceListener {

    void onDiscoverDevice(QNBPMachineDevice machineDevice);

    void onConnectedSuccess(QNBPMachineDevice machineDevice);

    /**
     * The meaning of the error code is not defined by this interface.
     */
    void onConnectFail(int errorCode, QNBPMachineDevice machineDevice);

    void onReadyInteractResult(int status, QNBPMachineDevice machineDevice);

    void onSetFunctionResult(int status, QNBPMachineDevice machineDevice);

    void onDisconnected(QNBPMachineDevice machineDevice);
}
