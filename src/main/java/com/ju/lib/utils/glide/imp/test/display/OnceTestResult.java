/*
 * Holds the timestamps of a single display timing run; GlideDisplayModeTest fills it in and
 * GlideDisplayTestResult prints it, taking cost as endTimeStamp minus keyEventTimeStamp.
 */
package com.ju.lib.utils.glide.imp.test.display;

class OnceTestResult {

  /**
   * 结果记录时间
   */
  long resultRecordTimeStamp;

  /**
   * keyEvent事件接收 时间，用于表述时间的基准
   */
  long keyEventTimeStamp;

  /**
   * 开始统计的时间
   */
  long startTimeStamp;

  /**
   * 最终画面静止的时间
   */
  long endTimeStamp;

  @Override
  public String toString() {
    return "OnceTestResult{" +
        "resultRecordTimeStamp=" + resultRecordTimeStamp +
        ", keyEventTimeStamp=" + keyEventTimeStamp +
        ", startTimeStamp=" + startTimeStamp +
        ", endTimeStamp=" + endTimeStamp +
        '}';
  }
}
