package com.dravanex.bpmachine.constant;

/** Stand-in for the BP machine library's time zones. */
public enum TimeZone {
    UTC,
    E1, E2, E3, E4, E5, E6, E7, E8, E9, E10, E11, E12,
    W1, W2, W3, W4, W5, W6, W7, W8, W9, W10, W11, W12
}
