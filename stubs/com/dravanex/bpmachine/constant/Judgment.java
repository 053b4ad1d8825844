package com.dravanex.bpmachine.constant;

/** Stand-in for the BP machine library's judged levels of a reading, numbered per region. */
public enum Judgment {
    CHINA_LEVEL1, CHINA_LEVEL2, CHINA_LEVEL3, CHINA_LEVEL4, CHINA_LEVEL5,
    AMERICA_LEVEL0, AMERICA_LEVEL1, AMERICA_LEVEL2, AMERICA_LEVEL3,
    EUROPE_LEVEL0, EUROPE_LEVEL1, EUROPE_LEVEL2, EUROPE_LEVEL3, EUROPE_LEVEL4, EUROPE_LEVEL5
}
