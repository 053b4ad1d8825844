package com.dravanex.bpmachine.abstraction.listener;

import com.dravanex.bpmachine.model.BPMachineDevice;

/** Stand-in for the BP machine library's scan callback: one call per advertising machine. */
public interface BPMachineScanListener {

    void onScanDevice(BPMachineDevice device);
}
