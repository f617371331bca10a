/*
 * Collects the results of one or more display timing runs and formats them as plain text for the
 * auto-test report. Each entry lists its record time, the key event, start and end stamps, and a
 * cost equal to endTimeStamp minus keyEventTimeStamp. For example, a key event at 1000 and an end
 * at 1450 print cost:450ms. A trailing newline ends the text, so an empty list yields just "\n".
 */
package com.ju.lib.utils.glide.imp.test.display;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestResult;
import com.ju.lib.utils.performtest.TimeFormatHelper;

import java.util.ArrayList;
import java.util.List;

public class GlideDisplayTestResult extends PerformAutoTestResult {

  private static final String TAG = "GlideDisplayTestResult";

  private List<OnceTestResult> results = new ArrayList<>();

  public void addResult(OnceTestResult onceTestResult) {
    results.add(onceTestResult);
  }

  @Override
  public String getResultContent() {
    if (results == null) {
      LogUtil.i(TAG, "getResultContent(), results is null");
      return "";
    }
    StringBuilder content = new StringBuilder();
    for (OnceTestResult result : results) {
      content.append("recordTime:")
          .append(TimeFormatHelper.getDateStr(result.resultRecordTimeStamp))
          .append("\n")
          .append("keyEventTimeStamp:")
          .append(result.keyEventTimeStamp)
          .append("ms\n")
          .append("startTimeStamp:")
          .append(result.startTimeStamp)
          .append("ms\n")
          .append("endTimeStamp:")
          .append(result.endTimeStamp)
          .append("ms\n")
          .append("cost:")
          .append(result.endTimeStamp - result.keyEventTimeStamp)
          .append("ms\n");
    }
    content.append("\n");
    return content.toString();
  }
}
