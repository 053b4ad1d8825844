/*
 * Lists the three grading standards and converts them to and from the library's Standard.
 */
package com.dravanex.qnbpmachineplugin;

import com.dravanex.bpmachine.constant.Standard;

public enum QNBPMachineStandard {
    CHINA,      // 中国
    USA,        // 美国
    EUROPE;     // 欧洲

    static QNBPMachineStandard convertFromLib(Standard standard) {
        QNBPMachineStandard result;
        // Null stays null, but any non-null value other than AMERICA or EUROPE becomes CHINA.
        if (null == standard) {
            result = null;
        } else if (Standard.AMERICA == standard) {
            result = USA;
        } else if (Standard.EUROPE == standard) {
            result = EUROPE;
        } else {
            result = CHINA;
        }
        return result;
    }

    Standard convertToLib() {
        Standard standard;
        // Never returns null; CHINA falls to the final branch.
        if (USA == this) {
            standard = Standard.AMERICA;
        } else if (EUROPE == this) {
            standard = Standard.EUROPE;
        } else {
            standard = Standard.CHINA;
        }
        return standard;
    }

}
