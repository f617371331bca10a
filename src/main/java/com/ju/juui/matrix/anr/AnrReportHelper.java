package com.ju.juui.matrix.anr;

import com.ju.juui.matrix.IssueConsumer;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.util.TraceUtil;

import org.json.JSONObject;

/**
 * anr上报类
 *
 */
public class AnrReportHelper {

    static void reportAnr(Issue issue, JSONObject content, String traceMsg) throws Exception {
        // If reportSignalAnr throws, end() still runs and the exception reaches the caller's
        // catch.
        TraceUtil.begin("apm-reportAnr");
        try {
            IssueConsumer.getInstance().reportSignalAnr(issue, content, traceMsg);
        } finally {
            TraceUtil.end();
        }
    }

}
