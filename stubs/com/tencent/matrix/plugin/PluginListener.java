/* Stand-in for Tencent Matrix's PluginListener (a monitoring host), which is not served. */
package com.tencent.matrix.plugin;

import com.tencent.matrix.report.Issue;

public interface PluginListener {
    void onReportIssue(Issue issue);
}
