/*
 * Defines blood-pressure grade results for three grading standards and maps the library's Judgment
 * levels onto them. convertFromLib is the only conversion; a null or unlisted judgment gives null.
 */
package com.dravanex.qnbpmachineplugin;

import com.dravanex.bpmachine.constant.Judgment;

/**
 * 血压评价结果类型
 */
public enum QNBPMachineResultType {
    //userStandard==CHINA
    NORMAL_CHN,                     // 正常
    NORMAL_HIGH_VALUE_CHN,          // 正常高值
    FIRST_HIGH_PRESSURE_CHN,        // 1级高压
    SECOND_HIGH_PRESSURE_CHN,       // 2级高压
    THIRD_HIGH_PRESSURE_CHN,        // 3级高压
    //userStandard==AMERICA
    NORMAL_USA,                     // 正常
    NORMAL_HIGH_VALUE_USA,          // 正常高值
    FIRST_HIGH_PRESSURE_USA,        // 1级高压
    SECOND_HIGH_PRESSURE_USA,       // 2级高压
    //userStandard==EUROPE
    OPTIMAL_BLOOD_PRESSURE_EU,      // 理想血压
    NORMAL_EU,                      // 正常
    NORMAL_HIGH_VALUE_EU,           // 正常高值
    FIRST_HIGH_PRESSURE_EU,         // 1级高压
    SECOND_HIGH_PRESSURE_EU,        // 2级高压
    THIRD_HIGH_PRESSURE_EU;         // 3级高压

    static QNBPMachineResultType convertFromLib(Judgment judgment) {
        // Level numbering differs by standard: China starts at LEVEL1 for normal, while America
        // and Europe start at LEVEL0. Equal level numbers therefore do not mean equal grades;
        // CHINA_LEVEL3, AMERICA_LEVEL2 and EUROPE_LEVEL3 each map to a first-grade high result.
        QNBPMachineResultType result = null;
        if (null == judgment) {
            return null;
        }
        switch (judgment) {
            //正常、正常高值、1、2、3级高压
            case CHINA_LEVEL1:
                result = NORMAL_CHN;
                break;
            case CHINA_LEVEL2:
                result = NORMAL_HIGH_VALUE_CHN;
                break;
            case CHINA_LEVEL3:
                result = FIRST_HIGH_PRESSURE_CHN;
                break;
            case CHINA_LEVEL4:
                result = SECOND_HIGH_PRESSURE_CHN;
                break;
            case CHINA_LEVEL5:
                result = THIRD_HIGH_PRESSURE_CHN;
                break;
            //正常、正常高值、1、2级高压
            case AMERICA_LEVEL0:
                result = NORMAL_USA;
                break;
            case AMERICA_LEVEL1:
                result = NORMAL_HIGH_VALUE_USA;
                break;
            case AMERICA_LEVEL2:
                result = FIRST_HIGH_PRESSURE_USA;
                break;
            case AMERICA_LEVEL3:
                result = SECOND_HIGH_PRESSURE_USA;
                break;
            //理想血压、正常、正常高值、1、2、3级高压
            case EUROPE_LEVEL0:
                result = OPTIMAL_BLOOD_PRESSURE_EU;
                break;
            case EUROPE_LEVEL1:
                result = NORMAL_EU;
                break;
            case EUROPE_LEVEL2:
                result = NORMAL_HIGH_VALUE_EU;
                break;
            case EUROPE_LEVEL3:
                result = FIRST_HIGH_PRESSURE_EU;
                break;
            case EUROPE_LEVEL4:
                result = SECOND_HIGH_PRESSURE_EU;
                break;
            case EUROPE_LEVEL5:
                result = THIRD_HIGH_PRESSURE_EU;
                break;
            // Any judgment not listed leaves result null, so callers must handle null here as well
            // as for null input.
            default:
                break;
        }
        return result;
    }

}
