/*
 * Turns the library's MeasureError into the plugin's measurement outcome. ERROR0 means UNDONE,
 * ERROR1 to ERROR9 map by number to ERR1 to ERR9, and everything else counts as SUCCESS.
 */
package com.dravanex.qnbpmachineplugin;

import com.dravanex.bpmachine.constant.MeasureError;

/** 血压计测量信息 */
public enum QNBPMachineMeasureResult {

  /** 未测量 */
  UNDONE,

  ERR1,

  ERR2,

  ERR3,

  ERR4,

  ERR5,

  ERR6,

  ERR7,

  ERR8,

  ERR9,

  /** 测量成功完成 */
  SUCCESS;

  protected static QNBPMachineMeasureResult convertFromLib(MeasureError error) {
    // Starts as SUCCESS, so a null error, or any constant that reaches the default branch, leaves
    // it unchanged. For example, ERROR4 becomes ERR4 and null becomes SUCCESS.
    QNBPMachineMeasureResult result = SUCCESS;
    if (null != error) {
      switch (error) {
        case ERROR0:
          result = UNDONE;
          break;
        case ERROR1:
          result = ERR1;
          break;
        case ERROR2:
          result = ERR2;
          break;
        case ERROR3:
          result = ERR3;
          break;
        case ERROR4:
          result = ERR4;
          break;
        case ERROR5:
          result = ERR5;
          break;
        case ERROR6:
          result = ERR6;
          break;
        case ERROR7:
          result = ERR7;
          break;
        case ERROR8:
          result = ERR8;
          break;
        case ERROR9:
          result = ERR9;
          break;
        default:
          break;
      }
    }
    return result;
  }
}
