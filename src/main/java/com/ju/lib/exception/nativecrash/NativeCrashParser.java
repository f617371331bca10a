/*
 * Sets up native crash capture through xCrash and turns each tombstone it writes into a report for
 * the observer. The constructor runs init, which reads a shared on/off configuration file, or a
 * disabled default. Only when that is enabled does init register the crash callback and schedule a
 * delayed upload of tombstones left from earlier runs. Both paths end in sendThenDeleteCrashLog:
 * it parses the tombstone, drops a crash whose signal line matches the last saved one within the
 * repeat window, trims the report to a size cap, calls the observer, saves the crash record and
 * deletes the file. The per-process record file is the state carried from one crash to the next.
 */
package com.ju.lib.exception.nativecrash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.debug.AbsDebugHelper;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import xcrash.ICrashCallback;
import xcrash.TombstoneManager;
import xcrash.TombstoneParser;
import xcrash.XCrash;

/**
 * NativeCrash崩溃日志解析
 * 
 */
class NativeCrashParser {

	private final Context mContext;
	private final INativeCrashObserver mObserver;
	
    /**
     * If the configured main logcat line count is below this, capture of the main, events and
     * system logcat is turned off.
     */
    private static final int LOGCAT_MAIN_THRESHOLD = 100;  // 100 lines
    
    /**
     * Per-process directory under the app files directory, passed to xCrash as its log directory.
     */
    private String mTombstonesDirPath;
	private static final String TAG = "NativeCrashHandleCore";
	
	/**
	 * The switch config sits in one shared directory for all processes, while the crash record
	 * path is kept apart per process.
	 */
	private String mConfigPath;
    private String mRecordPath;
    private String mDebugJsonPath;
    private NativeCrashConfigure mConfigure;
    
    /**
     * 512 * 1024 = 524288 bytes, compared with the UTF-8 byte length of the report JSON.
     */
    private static final int MAX_FILE_SIZE = 512 * 1024;
	/**
	 * Read once when the class loads, so changing the log level later has no effect on this
	 * process.
	 */
	private static final boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);
	private static final int MILLIS_PER_SECOND = 1000;
	/**
	 * Lower bound, in seconds, for the delay before leftover tombstones are uploaded.
	 */
	private static final int MIN_DELAY_REPORT_TIME = 30;
	
    NativeCrashParser(Context context,INativeCrashObserver observer) {
    	this.mContext = context;
    	this.mObserver = observer;
    	
        init();
	}

    /**
     * Only the file is written; mConfigure in memory is not replaced, so the new settings apply
     * when a later instance runs init. A save failure is only printed.
     */
    void updateConfigure(NativeCrashConfigure config){
        try {
            FileProcess.saveObjectToFile(config, mConfigPath);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Reflects the configuration read during init, not any later updateConfigure call.
	 */
	boolean enable(){
    	boolean enable = mConfigure != null && mConfigure.enable;
    	LogUtil.i(TAG, "xCrash enable:",enable);
    	return enable;
    }
	
    private void init() {
    	LogUtil.i(TAG, "xCrash SDK init: start");
		final String processName = getOriginProcessName();
		final String fileName = mContext.getFilesDir().getPath() + File.separator + "nativeCrash";
		
		// Allow multi process to get config file.
		mConfigPath = fileName + File.separator + "switch.config";
		// Keying the record by process name gives each process its own last-crash record for the
		// repeat check.
		mRecordPath = fileName + File.separator + processName + File.separator + "crash.record";
		mTombstonesDirPath = mContext.getFilesDir().getPath() + File.separator + "tombstones" + File.separator + processName;
		mDebugJsonPath = mTombstonesDirPath + File.separator + "debug.json";

		// A read failure is treated as a damaged file, and the file is deleted so the next start
		// falls back to defaults.
		try {
            mConfigure = FileProcess.readObjectFromFile(mConfigPath, NativeCrashConfigure.class);
        } catch (JuPlatException e) {
            e.printStackTrace();
			// 解析异常，表示文件损坏，删除即可
            FileProcess.deleteFile(mConfigPath);
        }
		// The default has enable false, so without a config file xCrash is never installed.
		if(mConfigure == null) {
            mConfigure = getDefaultConfig();
        }
		
		if(!mConfigure.enable){
			LogUtil.i(TAG, "Don't init XCrash by NativeSwitch");
			return;
		}
        // Example: logcatMainLines 100 gives main 100, events 50 and system 50; a value of 99
        // gives 0 for all three.
        int mainLines = mConfigure.logcatMainLines;
        mainLines = mainLines < LOGCAT_MAIN_THRESHOLD ? 0 : mainLines;
        int eventsLines = mConfigure.logcatMainLines < LOGCAT_MAIN_THRESHOLD ? 0 : 50;
        int systemLines = mConfigure.logcatMainLines < LOGCAT_MAIN_THRESHOLD ? 0 : 50;

        XCrash.init(this.mContext,new XCrash.InitParameters()
            .setAppVersion(com.ju.lib.utils.system.Package.getVersionName(mContext,mContext.getPackageName()))
            .setLogDir(mTombstonesDirPath) //set the log path.
            .disableJavaCrashHandler() // disable Java crash handler by default.
            .disableAnrCrashHandler() // disable ANR handler by default.
            .enableNativeCrashHandler() // enable the native crash handler by default.
            .setNativeRethrow(true)  // rethrow the native signal to the next signal handler.
            .setNativeLogCountMax(10)  // set the maximum number of Tombstone files.
            .setNativeCallback(mXCrashCallback)  // set the native crash callback.
            .setPlaceholderCountMax(3) // set the placeholder count for reducing the file descriptor usage.
            .setPlaceholderSizeKb(128) // set the placeholder size for reducing the file descriptor usage.
            .setNativeDumpAllThreads(mConfigure.dumpAllThreads) // backtrace of other threads
            .setNativeDumpAllThreadsWhiteList(mConfigure.getDumpAllThreadsWhiteList()) // only dump matched threads
            .setNativeDumpAllThreadsCountMax(mConfigure.dumpAllThreadsCountMax) //  the maximum number of threads to dump
            .setNativeDumpMap(mConfigure.dumpMap) // memory map
            .setNativeDumpNetwork(mConfigure.dumpNetworkInfo) // network connections
            .setNativeDumpFds(mConfigure.dumpFds) // fds
            .setNativeLogcatSystemLines(systemLines)
            .setNativeLogcatEventsLines(eventsLines)
            .setNativeLogcatMainLines(mainLines)
        );
    	
		// 有未上报的tombstone文件时延迟启动上报
		if(TombstoneManager.getNativeTombstones().length > 0) {
			// Example: delayReportTime 10 is raised to 30 seconds, while 60 stays 60.
			int delySecond = mConfigure.delayReportTime < MIN_DELAY_REPORT_TIME ? MIN_DELAY_REPORT_TIME : mConfigure.delayReportTime;
			// The upload first waits out the delay on the main looper and then waits for that
			// queue to go idle. The work itself is then handed to a pool thread, so tombstone
			// parsing and file I/O stay off the main thread.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					LogUtil.i(TAG,"Looper.myQueue().addIdleHandler");
					Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
						@Override
						public boolean queueIdle() {
							LogUtil.i(TAG,"Looper.myQueue().addIdleHandler,queueIdle()");
							ThreadManager.getPool().execute(new Runnable() {
								@Override
								public void run() {
									// The tombstone list is fetched again here because files may
									// have changed since init checked it.
									if(TombstoneManager.getNativeTombstones().length > 0){
										for(File file : TombstoneManager.getNativeTombstones()){
											sendThenDeleteCrashLog(file.getAbsolutePath(),null);
										}
									}
								}
							});
							// Returning false removes this idle handler, so the upload is
							// scheduled only once.
							return false;
						}
					});
				}
			}, delySecond*MILLIS_PER_SECOND);
		}
		LogUtil.i(TAG, "xCrash SDK init: end,LogDir=",mTombstonesDirPath,",switchConfigPath=",mConfigPath,",crashRecordPath=",mRecordPath,",mDebugJsonPath=",mDebugJsonPath);
	}

	
    /**
     * Colons are replaced so the name can serve as a directory name, for example "app:remote"
     * becomes "app_remote". A null process name falls back to a fixed name.
     */
    private String getOriginProcessName() {
		final String processName = ProcessUtil.getProcessName(mContext);
		
		if(processName == null) {
			return "com.fenmevik.tv.vod.default";
		} else {
			return processName.replaceAll(":", "_");
		}
	}

    /**
     * Used when no readable config exists. Dumping starts out disabled, and both the report delay
     * and the repeat window are 60 seconds.
     */
    private NativeCrashConfigure getDefaultConfig(){
        NativeCrashConfigure configure = new NativeCrashConfigure();
        configure.enable = false;
        configure.dumpAllThreads = true;
        configure.dumpAllThreadsCountMax = 10;
        configure.dumpAllThreadsWhiteList = null;
        configure.dumpMap = true;
        configure.dumpNetworkInfo = true;
        configure.logcatMainLines = 100;
        configure.dumpFds = true;
        configure.delayReportTime = 60;
        configure.repeatLimitTime = 60;
        return configure;
    }

	/**
	 * The last reported crash, saved as JSON through the generated mapper. crashKey holds the
	 * signal line built in sendThenDeleteCrashLog, and crashTime holds the tombstone's crash time
	 * text.
	 */
	@JsonObject
	static class NativeCrashRecord implements Serializable{
		@JsonField
		public String crashTime;
		@JsonField
		public String crashKey;
		
		public NativeCrashRecord(){
			
		}
		
		public NativeCrashRecord(String time, String key){
			this.crashTime = time;
			this.crashKey = key;
		}

		@Override
		public String toString() {
			return "NativeCrashRecord{" +
					"crashTime='" + crashTime + '\'' +
					", crashKey='" + crashKey + '\'' +
					'}';
		}
	}
	
    /**
     * Keys looked up in the map that TombstoneParser.parse returns for a tombstone.
     */
    private static final String KEY_PID = "pid";
    private static final String KEY_TID = "tid";
    private static final String KEY_CRASH_TIME = "Crash time";
    private static final String KEY_START_TIME = "Start time";
    private static final String KEY_TNAME = "tname";
    private static final String KEY_PNAME = "pname";
    private static final String KEY_SIGNAL = "signal";
    private static final String KEY_CODE = "code";
    private static final String KEY_FAULT_ADDR = "fault addr";
    private static final String KEY_REGISTERS = "registers";
    private static final String KEY_BACKTRACE = "backtrace";
    private static final String KEY_JAVA_STACKTRACE = "java stacktrace";
    private static final String KEY_ABORT = "Abort message";
    
	/**
	 * Writes the parsed tombstone as JSON to debug.json and overwrites any earlier copy. Any
	 * failure is only logged, and the writer is closed in every case.
	 */
	private void debug(String logPath,String emergency) {
        FileWriter writer = null;
        try{
            File debugFile = new File(mDebugJsonPath);
            debugFile.createNewFile();
            writer = new FileWriter(debugFile,false);
            Map<String, String> data = TombstoneParser.parse(logPath,emergency);
            JSONObject jsonObject = new JSONObject(data);
            writer.write(jsonObject.toString());
        }catch (Exception e){
            LogUtil.d(TAG,"debug failed",e);
        }finally{
            try{
                if (writer != null) {
                    writer.close();
                }
            }catch (Exception e){
            }
        }
    }
	
	/**
	 * Only acts when emergency text is present. A null emergency is logged and nothing is reported
	 * from this callback.
	 */
	private ICrashCallback mXCrashCallback = new ICrashCallback(){
        public void onCrash(String logPath,String emergency) throws Exception{
            LogUtil.i(TAG,"log path: " + (logPath != null ? logPath : "(null)") + ", emergency: " + (emergency != null ? emergency : "(null)"));
            if(emergency != null) {
                if(DEBUG){
                    debug(logPath,emergency);
                }
                sendThenDeleteCrashLog(logPath, emergency);
            }
        }
    };
    
	/**
	 * Each outcome except a failure inside the debug backup deletes the tombstone. That covers a
	 * reported crash, a dropped repeat and an exception, so a handled file is not picked up again
	 * at the next start.
	 */
	protected void sendThenDeleteCrashLog(String logPath,String emergency) {

		LogUtil.i(TAG, ">>sendThenDeleteCrashLog");
		
		try {
            Map<String, String> data = TombstoneParser.parse(logPath,emergency);
            JSONObject jsonObject = new JSONObject(data);
			String processMessage = "pid: " +  jsonObject.optString(KEY_PID) + ", tid: " + jsonObject.optString(KEY_TID) + ", name: " + jsonObject.optString(KEY_TNAME) +
        	                        " >>> " + jsonObject.optString(KEY_PNAME) + " <<<";
			String  signal = "signal " + jsonObject.optString(KEY_SIGNAL) + ", code " + jsonObject.optString(KEY_CODE) + ", fault addr " + jsonObject.optString(KEY_FAULT_ADDR);
			String  startTime = jsonObject.optString(KEY_START_TIME);
			String  crashTime = jsonObject.optString(KEY_CRASH_TIME);
			LogUtil.i(TAG,"startTime=\n",startTime);
            LogUtil.i(TAG,"crashTime=\n",crashTime);
            LogUtil.i(TAG,"processMessage=\n",processMessage);
            LogUtil.i(TAG,"signal=\n",signal);

            // The crash time strings are parsed with this pattern: date and time with milliseconds
            // and a numeric zone offset.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
            NativeCrashRecord record = getCrashRecord();
            String lastCrashTimeString = record.crashTime;
            LogUtil.i(TAG, "lastCrashTimeString=",lastCrashTimeString);
            // With no saved time, as on the first crash or after an unreadable record, the repeat
            // check is skipped.
            if(lastCrashTimeString != null){
                long lastCrashTimeLong = sdf.parse(lastCrashTimeString).getTime();
                long currentCrashTime = sdf.parse(crashTime).getTime();
                LogUtil.i(TAG, "lastCrashTimeLong=",lastCrashTimeLong,"currentCrashTime="+currentCrashTime);
                // Example: with repeatLimitTime 60 the window is 60000 ms. A crash 45000 ms before
                // or after the saved one with the same signal line is deleted without a report.
                // Math.abs makes the order of the two times irrelevant.
                if(Math.abs(currentCrashTime-lastCrashTimeLong) <= (mConfigure.repeatLimitTime * MILLIS_PER_SECOND)){
                    String lastCrashKey = record.crashKey;
                    LogUtil.i(TAG, "lastCrashKey=",lastCrashKey);
                    if (lastCrashKey.equals(signal)){
                        TombstoneManager.deleteTombstone(logPath);
                        LogUtil.i(TAG, "signal is Equals,TombstoneManager.deleteTombstone(logPath),return");
                        return;
                    }
                }
            }

            String registers = jsonObject.optString(KEY_REGISTERS);
            String backtrace = jsonObject.optString(KEY_BACKTRACE);
            String javaStackTrace = jsonObject.optString(KEY_JAVA_STACKTRACE);
			String abort = jsonObject.optString(KEY_ABORT);
            LogUtil.i(TAG,"registers=\n",registers);
            LogUtil.i(TAG,"backtrace=\n",backtrace);
            LogUtil.i(TAG,"javaStackTrace=\n",javaStackTrace);
            LogUtil.i(TAG,"reason=\n",abort);
            // Uses the full parsed map, trimmed when its JSON exceeds MAX_FILE_SIZE.
            String crashReport = getReduceNativeCrashReport(data);
			mObserver.reportNativeCrash(crashTime, processMessage, signal, registers, backtrace, javaStackTrace,abort,crashReport);
			LogUtil.i(TAG, "TombstoneManager.deleteTombstone(logPath); Start");
            // Saved after reporting so that the next crash is compared with this one.
            saveCrashRecord(crashTime,signal);

            // 调试模式下保留文件
            if(DEBUG || AbsDebugHelper.isLogDebug()) {
                File tombstones = new File(logPath);
                long crashTimeLong = sdf.parse(crashTime).getTime();
                boolean result = tombstones.renameTo(mContext.getDatabasePath("xCrash_" + crashTimeLong + ".db"));
                LogUtil.i(TAG, "copy tombstones:" + result);
                final boolean finalResult = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext,"完成Native崩溃文件备份:" + finalResult,Toast.LENGTH_LONG).show();
                    }
                });
            }

            TombstoneManager.deleteTombstone(logPath);
            LogUtil.i(TAG, "TombstoneManager.deleteTombstone(logPath); end");

        } catch (Exception e) {
        	// Deleting here too means a tombstone that cannot be parsed or reported is not retried
        	// on every start.
        	TombstoneManager.deleteTombstone(logPath);
			LogUtil.e(TAG, "sendThenDeleteCrashLog failed,error=",e);
		}	

	}

    /**
     * Returns the map as JSON, trimmed in up to three steps when its UTF-8 size exceeds
     * MAX_FILE_SIZE. Trimming changes the caller's map in place. If the encoding lookup fails, the
     * untrimmed JSON is returned.
     */
    private String getReduceNativeCrashReport(Map<String, String> data) {
        JSONObject jsonObject = new JSONObject(data);
        String crashReport = jsonObject.toString();
        //校验文件大小是否超过限制
        try {
            int crashReportSize = crashReport.getBytes("utf-8").length;
            LogUtil.i(TAG, "origin crashReportSize=",crashReportSize,",maxFileSize=",MAX_FILE_SIZE);
            if(crashReportSize > MAX_FILE_SIZE) {
                String otherThreadTortombs = jsonObject.optString("other threads");
                if (otherThreadTortombs != null) {
                    int maxFileSize = MAX_FILE_SIZE;
                    // Example: a 600000-byte report gives reduceLength 600000 - 524288 = 75712.
                    int reduceLength = crashReportSize - maxFileSize;
                    LogUtil.i(TAG,"reduceLength=",reduceLength,",otherThreads.length()=",otherThreadTortombs.length());
                    // If "other threads" is longer than the excess, that many characters are cut
                    // from its end. Otherwise it is dropped together with the memory map and
                    // network info.
                    if (otherThreadTortombs.length() > reduceLength) {
                        otherThreadTortombs = otherThreadTortombs.substring(0, otherThreadTortombs.length() - reduceLength);
                        data.remove("other threads");
                        data.put("other threads", otherThreadTortombs);
                    } else {
                        data.remove("other threads");
                        data.remove("memory map");
                        data.remove("network info");
                    }
                    jsonObject = new JSONObject(data);
                    crashReport = jsonObject.toString();
                    crashReportSize = crashReport.getBytes("utf-8").length;
                    LogUtil.i(TAG,"reduced crashReportSize=",crashReportSize);
                    //如果进一步裁剪还是超过阀值，只获取stack信息
                    if(crashReportSize > MAX_FILE_SIZE) {
                        crashReport = jsonObject.optString("stack");
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "getReduceNativeCrashReport failed,error=",e);
        }
        return crashReport;
    }

    /**
     * A missing record gives one with a null time and an empty key, which skips the repeat check.
     * An unreadable file is deleted first.
     */
    private NativeCrashRecord getCrashRecord() {
        NativeCrashRecord record = null;
        try {
            record = FileProcess.readObjectFromFile(mRecordPath, NativeCrashRecord.class);
        } catch (JuPlatException e) {
            e.printStackTrace();
            FileProcess.deleteFile(mRecordPath);
        }
        if(record == null) {
            record = new NativeCrashRecord(null,"");
        }
        return record;
    }

    /**
     * Overwrites the previous record with the latest crash; a failure is only printed, so the next
     * repeat check sees the older record.
     */
    private void saveCrashRecord(String crashTime,String crashKey) {
        try {
            FileProcess.saveObjectToFile(new NativeCrashRecord(crashTime, crashKey), mRecordPath);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }

}
