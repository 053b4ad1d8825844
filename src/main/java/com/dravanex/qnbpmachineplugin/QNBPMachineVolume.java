/*
 * Lists the device volume settings and converts each to the library's SoundLevel.
 */
package com.dravanex.qnbpmachineplugin;

import com.dravanex.bpmachine.constant.SoundLevel;

/**
 * 血压音量
 */
public enum QNBPMachineVolume {
    MUTE,           // 静音
    FIRST_LEVEL,    // 1档
    SECOND_LEVEL,   // 2档
    THIRD_LEVEL,    // 3档
    FOURTH_LEVEL,   // 4档
    FIFTH_LEVEL;    // 5档

    protected SoundLevel convertToLib() {
        SoundLevel soundLevel;
        // Each constant's ordinal matches its SoundLevel number; for example THIRD_LEVEL, ordinal
        // 3, gives LEVEL3, and MUTE falls to the final branch and gives LEVEL0.
        if (FIRST_LEVEL == this) {
            soundLevel = SoundLevel.LEVEL1;
        } else if (SECOND_LEVEL == this) {
            soundLevel = SoundLevel.LEVEL2;
        } else if (THIRD_LEVEL == this) {
            soundLevel = SoundLevel.LEVEL3;
        } else if (FOURTH_LEVEL == this) {
            soundLevel = SoundLevel.LEVEL4;
        } else if (FIFTH_LEVEL == this) {
            soundLevel = SoundLevel.LEVEL5;
        } else {
            soundLevel = SoundLevel.LEVEL0;
        }
        return soundLevel;
    }

}
