package com.dravanex.bpmachine.constant;

/** Stand-in for the BP machine library's blood pressure standards; NO_CHANGE leaves the machine's standard as it is. */
public enum Standard {
    CHINA,
    AMERICA,
    EUROPE,
    NO_CHANGE
}
