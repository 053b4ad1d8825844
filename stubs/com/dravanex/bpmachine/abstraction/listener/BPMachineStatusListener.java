package com.dravanex.bpmachine.abstraction.listener;

import com.dravanex.blecenter.exception.LibResponse;
import com.dravanex.bpmachine.model.BPMachineDevice;

/** Stand-in for the BP machine library's link status callbacks. */
public interface BPMachineStatusListener {

    void onConnected(BPMachineDevice device);

    void onDisconnected(BPMachineDevice device);

    void onConnectFail(BPMachineDevice device);

    void onDeviceAllowInteract(LibResponse libResponse, BPMachineDevice device);
}
