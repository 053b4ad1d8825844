package com.dravanex.bpmachine.constant;

/** Stand-in for the BP machine library's sound levels; NO_CHANGE leaves the machine's level as it is. */
public enum SoundLevel {
    LEVEL0,
    LEVEL1,
    LEVEL2,
    LEVEL3,
    LEVEL4,
    LEVEL5,
    NO_CHANGE
}
