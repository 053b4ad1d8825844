/*
 * Lists the two pressure units and converts them to and from the library's PressureUnit.
 */
package com.dravanex.qnbpmachineplugin;

import com.dravanex.bpmachine.constant.PressureUnit;

/**
 * 血压单位
 */
public enum QNBPMachineUnit {
    MMHG,   // mmHg
    KPA;    // Kpa

    static QNBPMachineUnit convertFromLib(PressureUnit pressureUnit) {
        QNBPMachineUnit unit;
        // Null stays null; any non-KPA value becomes MMHG.
        if (null == pressureUnit) {
            unit = null;
        } else if (PressureUnit.KPA == pressureUnit) {
            unit = KPA;
        } else {
            unit = MMHG;
        }
        return unit;
    }

    PressureUnit convertToLib() {
        PressureUnit unit;
        if (KPA == this) {
            unit = PressureUnit.KPA;
        } else {
            unit = PressureUnit.MMHG;
        }
        return unit;
    }

}
