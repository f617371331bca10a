/*
 * Passes every issue Matrix reports straight to the IssueConsumer queue, wrapping the hand-off in
 * a trace section. It also keeps the context in a soft reference, which does not stop that context
 * from being collected.
 */
package com.ju.juui.matrix;

import android.content.Context;

import com.tencent.matrix.plugin.DefaultPluginListener;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.util.TraceUtil;

import java.lang.ref.SoftReference;

public class MyPluginListener extends DefaultPluginListener {


    public static final String TAG = MatrixWrapper.PREFIX + "MyPluginListener";
    public SoftReference<Context> softReference;

    public MyPluginListener(Context context) {
        super(context);

        softReference = new SoftReference<>(context);
    }

    @Override
    public void onReportIssue(Issue issue) {
        TraceUtil.begin("apm-enqueue");
        IssueConsumer.getInstance().enqueue(issue);
        TraceUtil.end();
    }
}
