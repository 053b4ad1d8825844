package com.dravanex.bpmachine.abstraction.listener;

import com.dravanex.blecenter.exception.LibResponse;
import com.dravanex.bpmachine.model.BPMachineDevice;
import com.dravanex.bpmachine.model.BPMachineWifiInfo;

/** Stand-in for the BP machine library's event callbacks: Wi-Fi set-up, scan and config results. */
public interface BPMachineEventListener {

    void onStartPairNet(BPMachineDevice device);

    void onPairNetSuccess(BPMachineDevice device);

    void onPairNetFail(LibResponse libResponse, BPMachineDevice device);

    void onSetConfigResult(LibResponse libResponse, BPMachineDevice device);

    void onGetWifiInfo(BPMachineWifiInfo wifiInfo, BPMachineDevice device);
}
