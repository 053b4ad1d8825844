package com.dravanex.bpmachine.constant;

/** Stand-in for the BP machine library's pressure units; NO_CHANGE leaves the machine's unit as it is. */
public enum PressureUnit {
    MMHG,
    KPA,
    NO_CHANGE
}
