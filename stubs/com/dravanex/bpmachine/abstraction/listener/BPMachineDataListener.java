package com.dravanex.bpmachine.abstraction.listener;

import com.dravanex.bpmachine.model.BPMachineData;
import com.dravanex.bpmachine.model.BPMachineDevice;

/** Stand-in for the BP machine library's reading callbacks. */
public interface BPMachineDataListener {

    void onGetMeasureEndData(BPMachineData bpMachineData, BPMachineDevice device);

    void onGetMeasureErrorData(BPMachineData bpMachineData, BPMachineDevice device);

    void onGetStorageData(BPMachineData bpMachineData, BPMachineDevice device);
}
