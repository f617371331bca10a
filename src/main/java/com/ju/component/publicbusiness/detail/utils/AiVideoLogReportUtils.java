/*
 * Helpers for log reporting: string-to-number conversion and default strings delegated to
 * LogStringUtils, and an addition-info JSON that carries the current process id.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.os.Process;

import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.helper.logreport.AdditionInfo;

public class AiVideoLogReportUtils {

    public static int strToInt(String intStr) {
        return LogStringUtils.strToInt(intStr);

    }

    public static long strToLong(String intStr) {
        return LogStringUtils.strToLong(intStr);
    }

    public static String formatString(String intStr) {
        return LogStringUtils.getDefaultStr(intStr);
    }

    public static String getAddition() {
        AdditionInfo info = new AdditionInfo();
        // Only processId is filled; process 1234 becomes the string "1234" before serialization.
        info.processId = String.valueOf(Process.myPid());
        return JsonUtil.serialize(info);
    }

}
