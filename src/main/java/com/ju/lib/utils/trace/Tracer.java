/*
 * Implements ITrace on top of android.os.Trace. Synchronous sections go straight to beginSection
 * and endSection, while async begin and end reach Trace's asyncTraceBegin and asyncTraceEnd
 * through reflection, always passing TRACE_TAG_APP. Each reflected Method is looked up once and
 * then cached. One error flag is shared by both directions, so the first failure in either one
 * switches off all later async calls on this instance.
 */
package com.ju.lib.utils.trace;

import android.os.Trace;

import com.ju.api.trace.ITrace;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Method;

public class Tracer implements ITrace{
    private static final String TAG = "APM-TraceUtil";
    /**
     * 1L << 12 is 4096; this value is passed as the first, long argument of both reflected calls.
     */
    public static final long TRACE_TAG_APP = 1L << 12;

    private boolean mInvokeErr = false;
    private Method mAsyncTraceBegin = null;
    private Method mAsyncTraceEnd = null;


    @Override
    public void begin(String tag) {
        // Cutting the tag to 123 characters keeps the name at 127 characters or fewer after the
        // 4-character "apm-" prefix. For example, a 200-character tag becomes "apm-" plus its
        // first 123 characters.
        Trace.beginSection("apm-" + (tag.length() > 123? tag.substring(0, 123):tag));
    }

    @Override
    public void end() {
        Trace.endSection();
    }

    @Override
    public void asyncTraceBegin(String tag, int cookie) {
        invokeAsyncTraceBegin(tag, cookie);
    }

    @Override
    public void asyncTraceEnd(String tag, int cookie) {
        invokeAsyncTraceEnd(tag, cookie);
    }

    private void invokeAsyncTraceBegin(String tag, int cookie){
        if(mInvokeErr ){
            return;
        }
        try {
            if(mAsyncTraceBegin == null){
                mAsyncTraceBegin = Trace.class.getDeclaredMethod("asyncTraceBegin", long.class, String.class, int.class);
            }
            mAsyncTraceBegin.setAccessible(true);
            mAsyncTraceBegin.invoke(null, TRACE_TAG_APP, tag, cookie);
        } catch (Exception e) {
            // The flag is never reset, so after one failure both invoke methods return at once.
            mInvokeErr = true;
            LogUtil.e(TAG, "invokeAsyncTraceBegin err: " + e);
            e.printStackTrace();
        }
    }

    private void invokeAsyncTraceEnd(String tag, int cookie) {
        if(mInvokeErr ){
            return;
        }
        try {
            if(mAsyncTraceEnd == null){
                mAsyncTraceEnd = Trace.class.getDeclaredMethod("asyncTraceEnd", long.class, String.class, int.class);
            }
            mAsyncTraceEnd.setAccessible(true);
            mAsyncTraceEnd.invoke(null, TRACE_TAG_APP, tag, cookie);

        } catch (Exception e) {
            mInvokeErr = true;
            LogUtil.e(TAG, "invokeAsyncTraceEnd err: " + e);
            e.printStackTrace();
        }
    }
}
