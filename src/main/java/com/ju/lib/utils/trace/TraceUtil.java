package com.ju.lib.utils.trace;

import com.ju.api.trace.ITrace;

public class TraceUtil {
    private static ITrace sTrace;

    public static void init(ITrace trace){
        // Fast path: once a tracer is stored, later init calls return without taking the lock. The
        // first non-null tracer wins for the life of the process.
        if(sTrace != null) return;
        synchronized (TraceUtil.class){
            if(trace == null) return;
            // Re-checked under the lock so two racing first calls cannot both assign.
            if(sTrace != null)return;
            sTrace = trace;
        }
    }
    /**
     * 能否trace
     */
    private static boolean canTrace(){
        return sTrace != null;
    }

    /**
     * 设置tag并记录时间起点
     * @param tag tag
     */
    public static void begin(String tag){
        // Until init has received a non-null tracer, every call here is a no-op.
        if(!canTrace()) return;
        sTrace.begin(tag);
    }

    /**
     * 记录当前时间结束
     */
    public static void end(){
        if(!canTrace()) return;
        sTrace.end();
    }

    /**
     * 开始异步跟踪。
     * @param name 异步区中显示的名称
     * @param cookie 唯一标识异步区的数值。
     * @see {@link android.os.Trace#asyncTraceBegin(long, String, int) }
     */
    public static void asyncBegin(String name, int cookie) {
        if(!canTrace()) return;
        sTrace.asyncTraceBegin(name, cookie);
    }

    /**
     * 结束异步跟踪。
     * @param name 异步区中显示的名称
     * @param cookie 唯一标识异步区的数值。
     * @see {@link android.os.Trace#asyncTraceEnd(long, String, int) }
     */
    public static void asyncEnd(String name, int cookie) {
        if(!canTrace()) return;
        sTrace.asyncTraceEnd(name, cookie);
    }

}
