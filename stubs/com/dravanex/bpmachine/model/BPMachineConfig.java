package com.dravanex.bpmachine.model;

import com.dravanex.bpmachine.constant.Language;
import com.dravanex.bpmachine.constant.PressureUnit;
import com.dravanex.bpmachine.constant.SoundLevel;
import com.dravanex.bpmachine.constant.Standard;

import java.util.TimeZone;

/** Stand-in for the BP machine library's config: the settings to send to a machine. */
public final class BPMachineConfig {
    private PressureUnit unit;
    private SoundLevel soundLevel;
    private Language language;
    private Standard standard;
    private TimeZone timeZone;

    private BPMachineConfig() {}

    public static BPMachineConfig build(PressureUnit unit, SoundLevel soundLevel, Language language, Standard standard, TimeZone timeZone) {
        BPMachineConfig config = new BPMachineConfig();
        config.unit = unit;
        config.soundLevel = soundLevel;
        config.language = language;
        config.standard = standard;
        config.timeZone = timeZone;
        return config;
    }

    public PressureUnit getUnit() {
        return unit;
    }

    public SoundLevel getSoundLevel() {
        return soundLevel;
    }

    public Language getLanguage() {
        return language;
    }

    public Standard getStandard() {
        return standard;
    }
}
