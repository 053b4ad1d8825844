package com.dravanex.bpmachine.constant;

/** Stand-in for the BP machine library's interaction languages; NO_CHANGE leaves the machine's language as it is. */
public enum Language {
    CH,
    EN,
    NO_CHANGE
}
