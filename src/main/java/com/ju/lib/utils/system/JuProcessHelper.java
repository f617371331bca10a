/*
 * Static process helpers for the app. init stores whether this is the main process and a component
 * context. killAllProcess uses these to post an ApplicationQuitEvent, then kills every other
 * process whose name starts with the package name, and finally the calling process. getProcessName
 * finds the current process in the ActivityManager list by pid. pmClear runs the pm clear shell
 * command through execRuntimeProcess and closes the child's three streams.
 */
package com.ju.lib.utils.system;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.JuPrinter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ApplicationQuitEvent;

import java.io.IOException;
import java.util.List;

public class JuProcessHelper {
	
	private static final String TAG = "ProcessHelper";
	/**
	 * Written by init and false until init runs, so before that killAllProcess skips the quit
	 * event.
	 */
	private static boolean sIsMainProcess ;
	private static IComponentContext sComponentContext;
	/**
	 * The context argument is not stored; only the flag and the component context are kept for
	 * killAllProcess.
	 */
	public static synchronized void  init(Application context , IComponentContext componentContext , boolean isMainProcess) {
		sIsMainProcess = isMainProcess ;
		sComponentContext = componentContext ;
	}
	public static synchronized String getProcessName(Application context) {
        if (context == null) {
           JuPrinter.printException("application is null");
           return null;
        }
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // Returns null when the list is missing or no entry has this pid together with a name.
        if(list == null) return null;
        for(RunningAppProcessInfo appProcess : list){
            if(appProcess.pid == android.os.Process.myPid() && null != appProcess.processName){
                return appProcess.processName;
            }
        }

        return null;
	}

	/**
	 * @param context
	 */
	public static void killAllProcess(Application context){
        if (context == null) {
            JuPrinter.printException("application is null");
            return;
        }
        // Only the main process with a component context posts the quit event; the kills below run
        // either way.
        if (sIsMainProcess && sComponentContext != null) {
            LogUtil.i(TAG ,  "isMainProcess , killAllProcess() , finish all activities first .");
            sComponentContext.getService(IEventDistributionService.class).postEvent(new ApplicationQuitEvent(null, "ProcessHelper.killAllProcess()"));
        }
        	ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        	List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
        	LogUtil.i(TAG, "killAllProcess second .");
        	if(list != null){
        		String ownPackageName = context.getPackageName();
        		
        		for(RunningAppProcessInfo appProcess : list){
        		    if(null == appProcess) continue;
        		    // Skips this process so it is killed last, and matches by package-name prefix,
        		    // so a process named with the package plus a suffix such as ":remote" is
        		    // included.
        		    if(appProcess.pid != android.os.Process.myPid() && null != appProcess.processName && appProcess.processName.startsWith(ownPackageName)){
        		        LogUtil.i(TAG, "killAllProcess, name = ",appProcess.processName);
		                ProcessUtil.killProcess(appProcess.pid, "ProcessHelper-killAllProcess 1" , null);
        		    }
        		}
        		
        	}
        	// 最后kill自己
        	ProcessUtil.killProcess(android.os.Process.myPid(), "ProcessHelper-killAllProcess 2" , null);
    }
    
    /**
     * Returns the started Process, or null when exec throws any of the four caught exceptions,
     * whose stack traces are printed.
     */
    public static java.lang.Process execRuntimeProcess(String commond) {
		java.lang.Process process = null;
		try {
			process = Runtime.getRuntime().exec(commond);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return process;
	}
    
    /**
	 * 通过手机内置命令清理数据
	 * @param packageName
	 */
	public static void pmClear(String packageName) {
		java.lang.Process process = execRuntimeProcess("pm clear " + packageName);
		if (process == null) {
			LogUtil.e(TAG, "pm clear ", packageName,  "FAILED !");
		}else {
			LogUtil.e(TAG, "pm clear ", packageName,  "SUCCESS !");
			// Closes the child's three stream ends on this side; the command's output is never
			// read.
			closeProcessStreams(process);
		}
	}

	private static void closeProcessStreams(java.lang.Process process) {
		java.io.Closeable[] streams = {process.getOutputStream(), process.getInputStream(), process.getErrorStream()};
		for (java.io.Closeable stream : streams) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
