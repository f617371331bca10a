/*
 * Resolves and caches the current process name and whether it is the main or a child process, and
 * routes every kill request through a replaceable listener. getProcessName and processType read
 * the cached field without a lock, then read it again under a lock before computing and storing
 * it. The name comes from Application.getProcessName on API 28 and above; otherwise it comes from
 * /proc/self/cmdline, with ActivityManager as the fallback. killProcess adjusts the exit status,
 * then hands off to the listener from setListener or to a default that calls
 * android.os.Process.killProcess.
 */
package com.ju.lib.utils.system;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.FileInputStream;
import java.util.List;

/**
 * 进程相关 工具库
 */
public class ProcessUtil 
{
    private static final String TAG = "base-ProcUtil";

    /**
     * Cached result of processType; it stays null while only InValid results are returned, so
     * those calls retry.
     */
    private static ProcessType sProcessType;
    private static Object sProcessTypeLock = new Object();
    /**
     * Holds a non-empty name once read; empty or null reads are not cached, so the next call reads
     * again.
     */
    private static String sProcessName;
    private static final Object sProcessNameLock = new Object();
    private static final OpListener defaultListener = new OpListener() {
        @Override
        public void onKill(int pid, String reason, Integer exitCurProcStatusCode) 
        {
            LogUtil.i(TAG, "default, just kill for:", reason);
            android.os.Process.killProcess(pid);
            // System.exit runs only when killProcess kept a status, which happens only when pid is
            // this process.
            if(null != exitCurProcStatusCode)
            {
                System.exit(exitCurProcStatusCode);
            }

        }
    };
    //业务代码中可以通过此方式进行扩展
    private static OpListener sListener = null;
    public static void setListener(OpListener listener)
    {
        LogUtil.i(TAG, "setListener:", listener);
        sListener = listener;
    }


    /**
     * 此接口替代原有Process.killProcess。
     *
     * @param pid 指定pid
     * @param reason 杀进程原因
     * @param exitCurProcStatusCode 退出当前进程的status Code
     *                              （当参数pid为当前进程pid时有必要提供，否则可以传入null）
     */
    public static void killProcess(int pid, String reason, Integer exitCurProcStatusCode)
    {
        // A status is kept only for this process; for any other pid it is dropped, e.g.
        // killProcess(1234, r, 0) called from pid 999 reaches the listener with null.
        if (null != exitCurProcStatusCode && pid != android.os.Process.myPid())
        {
            exitCurProcStatusCode = null;
        }

        String statusTxt = null == exitCurProcStatusCode ? "null" : "" + exitCurProcStatusCode;
        LogUtil.w(TAG, "call killProcess:", pid, "reason:", reason, "exitCurProcStatusCode:", statusTxt);

        // Reads the field once, so the null check and the call both use the same listener even if
        // setListener runs concurrently.
        OpListener listener = sListener;
        if (null != listener)
        {
            listener.onKill(pid, reason, exitCurProcStatusCode);
        }
        else 
        {
            defaultListener.onKill(pid, reason, exitCurProcStatusCode);
        }
    }


    public static String getProcessName(Context context) {
        String pn = sProcessName;
        if(null != pn) return pn;   // 原子操作，不需加锁简单判断

        synchronized (sProcessNameLock) {
            pn = sProcessName;
            // Rechecks under the lock because another thread may have stored the name after the
            // first read.
            if(null != pn) return pn;
            // readProcessName may return null; the empty check that follows turns that into "" and
            // leaves the cache unset.
            String realPn = readProcessName(context);

            //pn null check
            if (TextUtils.isEmpty(realPn)) return "";

            sProcessName = realPn;
            LogUtil.i(TAG, "--> real ProcName: " + sProcessName);
            return sProcessName;
        }
    }

    /**
     * 读取当前进程名
     * @param context 调用方的context
     * @return 进程名
     */
    private static String readProcessName(Context context)
    {
        if(null == context)
        {
            LogUtil.e(TAG, "err, context = null !");
            return null;
        }

        String procNameResult = null;
        // The do-while(false) lets each source break out once it yields a name; on API 28 and
        // above the Application.getProcessName result is used even if null, without trying the
        // other sources.
        do{
            // 方案1 api 28及以上直接使用系统接口
            if(Build.VERSION.SDK_INT >= 28)
            {
                LogUtil.i(TAG, "SDK: " + Build.VERSION.SDK_INT + ", use api directly.");
                procNameResult = Application.getProcessName();
                break;
            }

            // 方案2 直接读系统进程
            procNameResult = getProcessNameByCmd();
            if(null != procNameResult) break;

            // 方案3 通过ActivityManager获取
            procNameResult = getProcessNameByAM(context);
        }while (false);

        return procNameResult;
    }

    private static String getProcessNameByCmd()
    {
        String procNameResult = null;
        do{
            FileInputStream fReadPName = null;
            try {
                fReadPName =new FileInputStream("/proc/self/cmdline");
                byte[] buffer =new byte[1024];
                int readLen = fReadPName.read(buffer);
                // A read of zero or -1 bytes leaves the result null, so the ActivityManager
                // fallback runs.
                if(0 >= readLen) break;

                int index = 0;
                // cmdline holds NUL-separated arguments; scanning to the first 0 byte keeps only
                // the process name, within the first 1024 bytes read.
                while (index < readLen && buffer[index] != 0)
                {
                    index++;
                }

                procNameResult = new String(buffer, 0, index, "UTF-8");
                LogUtil.i(TAG, "getProcessNameByCmd: " + procNameResult);
                break;
            } catch (Exception e) {
                LogUtil.e(TAG, "getProcessNameByCmd err: " + e);
            }
            finally {
                if(null != fReadPName)
                {
                    try {
                        fReadPName.close();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "stream close err, skip it.");
                    }
                }
            }
        }while (false);

        return procNameResult;
    }

    private static String getProcessNameByAM(Context context)
    {
        String nameByAM;
        try{
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if(null != am)
            {
                List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                for(ActivityManager.RunningAppProcessInfo item: list)
                {
                    if(item.pid == pid)
                    {
                        nameByAM = item.processName;
                        LogUtil.i(TAG, "getProcessNameByAM: " + nameByAM);
                        return nameByAM;
                    }
                }
            }
        }catch (Exception e)
        {
            LogUtil.e(TAG, "getProcessNameByAM err: " + e);
        }

        // Reached when no entry has this pid, the service is missing or the lookup threw.
        return null;
    }

    /**
     * 判断当前进程是进程还是子进程
     * @param context 调用者的context
     * @return ProcessType一个状态值
     */
    public static ProcessType processType(Context context) {

        ProcessType p = sProcessType;
        if(null != p) return p;     // 原子操作，不需要枷锁简单判断

        synchronized (sProcessTypeLock)
        {
            p = sProcessType;
            if(null != p) return p;         // 解锁后需重新判断下是否已设置

            // A null context returns InValid without caching it.
            if (null == context) {
                LogUtil.e(TAG, "processType(), context is null");
                return ProcessType.InValid;
            }

            String packageName = context.getPackageName();
            String processName = getProcessName(context);

            // getProcessName returns "" when no name can be read, so that case ends here as
            // InValid and is not cached.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(processName)) {
                LogUtil.e(TAG, "processType(), packageName = ", packageName, ", processName = ", processName);
                return ProcessType.InValid;
            }

            ProcessType type;
            // Main process when the name equals the package name, e.g. "com.app"; a name like
            // "com.app:push" makes it a child process.
            if (packageName.equals(processName)) {
                type = ProcessType.MainProcess;
            } else {
                type = ProcessType.ChildProcess;
            }

            sProcessType = type;

            return type;
        }
    }


    /**
     * An implementation takes over the whole kill; the default runs only when none is set, so a
     * listener has to end the process itself if that is wanted.
     */
    public interface OpListener 
    {
        void onKill(int pid, String reason, Integer exitCurProcStatusCode);
    }
    
    /** 进程的类型
     *	0  主进程
     *	1 子进程
     *	2  非法值，一般是错误参数导致的
     */
    public enum ProcessType
    {
        MainProcess,
        ChildProcess,
        InValid,
    }

}
