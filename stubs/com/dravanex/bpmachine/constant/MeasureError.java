package com.dravanex.bpmachine.constant;

/** Stand-in for the BP machine library's measurement errors; ERROR0 is a measurement that was not taken. */
public enum MeasureError {
    ERROR0, ERROR1, ERROR2, ERROR3, ERROR4, ERROR5, ERROR6, ERROR7, ERROR8, ERROR9
}
