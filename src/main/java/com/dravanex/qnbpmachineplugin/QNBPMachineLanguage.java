/*
 * Maps the plugin's two interaction languages to and from the library's Language constants.
 */
package com.dravanex.qnbpmachineplugin;

import com.dravanex.bpmachine.constant.Language;

public enum QNBPMachineLanguage {

  /** 中文 */
  CHINESE,

  /** 英文 */
  ENGLISH;

  /**
   * Null gives null; every library language other than EN falls back to CHINESE.
   */
  static QNBPMachineLanguage convertFromLib(Language language) {
    if (null == language) return null;
    if (Language.EN == language) {
      return ENGLISH;
    }
    return CHINESE;
  }

  Language convertToLib() {
    return ENGLISH == this ? Language.EN : Language.CH;
  }
}
