/*
 * Holds the four display and judging settings a caller picks for the machine and turns them into
 * the library's BPMachineConfig. Outside code can only create one through buildDeploy.
 * convertToLib then maps each plugin enum to its library constant and adds the time zone that is
 * current at conversion time. createNoChangeLib builds a config in which all four settings are the
 * library's NO_CHANGE constants.
 */
package com.dravanex.qnbpmachineplugin;

import androidx.annotation.NonNull;

import com.dravanex.bpmachine.constant.Language;
import com.dravanex.bpmachine.constant.PressureUnit;
import com.dravanex.bpmachine.constant.SoundLevel;
import com.dravanex.bpmachine.constant.Standard;
import com.dravanex.bpmachine.model.BPMachineConfig;

import java.util.TimeZone;

/** 血压计配置 */
public class QNBPMachineDeploy {

  /** 血压单位 */
  private QNBPMachineUnit unit;

  /** 交互音量 */
  private QNBPMachineVolume volume;

  /** 判断标准 */
  private QNBPMachineStandard standard;

  /** 交互语言 */
  private QNBPMachineLanguage language;

  private QNBPMachineDeploy() {}

  /**
   * 构建血压计配置
   *
   * @param unit 血压单位，不能为空
   * @param volume 交互音量，不能为空
   * @param standard 判断标准，不能为空
   * @param language 交互语言，不能为空
   * @return 血压计配置
   */
  public static QNBPMachineDeploy buildDeploy(
      @NonNull QNBPMachineUnit unit,
      @NonNull QNBPMachineVolume volume,
      @NonNull QNBPMachineStandard standard,
      @NonNull QNBPMachineLanguage language) {
    QNBPMachineDeploy result = new QNBPMachineDeploy();
    result.unit = unit;
    result.volume = volume;
    result.standard = standard;
    result.language = language;
    return result;
  }

  protected BPMachineConfig convertToLib() {
    PressureUnit unit = this.unit.convertToLib();
    SoundLevel soundLevel = this.volume.convertToLib();
    Language language = this.language.convertToLib();
    Standard standard = this.standard.convertToLib();
    return BPMachineConfig.build(unit, soundLevel, language, standard, TimeZone.getDefault());
  }

  /**
   * Needs no instance. Only the time zone carries a real value; the unit, sound level, language
   * and standard are all the NO_CHANGE constants.
   */
  protected static BPMachineConfig createNoChangeLib() {
    return BPMachineConfig.build(
        PressureUnit.NO_CHANGE,
        SoundLevel.NO_CHANGE,
        Language.NO_CHANGE,
        Standard.NO_CHANGE,
        TimeZone.getDefault());
  }
}
