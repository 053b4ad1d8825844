/*
 * Callback contract for data that arrives from a device, split into stored records and real-time
 * readings; every callback passes the device it concerns.
 */
package com.dravanex.qnbpmachineplugin.listener;

import com.dravanex.qnbpmachineplugin.QNBPMachineData;
import com.dravanex.qnbpmachineplugin.QNBPMachineDevice;
import com.dravanex.qnbpmachineplugin.QNBPMachineMeasureResult;

public interface QNBPMachineDataListener {

    void onReceiveStoredData(QNBPMachineData data, QNBPMachineDevice machineDevice);
    /**
     * A real-time reading also comes with a separate measure result.
     */
    void onReceiveRealTimeData(QNBPMachineData data, QNBPMachineDevice machineDevice, QNBPMachineMeasureResult measureResult);
}
