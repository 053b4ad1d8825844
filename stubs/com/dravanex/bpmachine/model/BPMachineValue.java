package com.dravanex.bpmachine.model;

/** Stand-in for the BP machine library's holder of one current setting of a device. */
public final class BPMachineValue {
    private final Object data;

    public BPMachineValue(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
