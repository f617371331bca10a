/*
 * Watches how many file descriptors this process has open by counting the entries in its /proc fd
 * directory every 20 seconds on its own thread. When the count first reaches 900, and later 1000,
 * it calls DumpUtils.dumpHprof and has a shell write a listing of the fd directory into a file
 * under the app cache. Each threshold is handled at most once per detector. start() must be used
 * rather than run() directly, and exit() ends the loop.
 */
package com.ju.middleware.app.monitor;

import android.content.Context;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FdLeakDetector extends Thread{

    private static final String TAG = FdLeakDetector.class.getSimpleName();
    /**
     * 20*1000 = 20000 ms between samples. This is also the longest wait before exit() takes
     * effect, since the flag is only checked after each sleep.
     */
    private static final int FD_DETECT_INTERVAL = 20*1000;
    private static final int FD_DETECT_LEVEL1 = 900;
    private static final int FD_DETECT_LEVEL2 = 1000;
    /**
     * Volatile because exit() is called from another thread while run() reads this flag on every
     * pass.
     */
    private volatile boolean running;
    /**
     * Once set, these flags are never cleared, so dumping at the same threshold again needs a new
     * detector.
     */
    private boolean mLevel1Detected = false;
    private boolean mLevel2Detected = false;
    private String mFdPath = null;
    private Context mApplicationContext = null;

    public FdLeakDetector(Context context) {
        super();
        int pid = android.os.Process.myPid();
        // For example, pid 1234 gives "/proc/1234/fd", where each entry is one open descriptor.
        mFdPath = "/proc/"+pid+"/fd";
        // The application context, not the one passed in, is what the long-lived thread keeps.
        mApplicationContext = context.getApplicationContext();
    }

    private int getFdCount() {
        File fdDir = new File(mFdPath);
        File[] subFiles = fdDir.listFiles();
        // listFiles returns null when the directory cannot be read. The resulting -1 makes run()
        // skip that sample, because it only acts on counts above zero.
        if (subFiles != null) {
            return subFiles.length;
        }
        return -1;
    }

    private String runCommand(String cmd) {
        String ret = "";
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        Process process = null;
        try {
            // Running through "sh -c" lets the command use shell syntax, such as the ">"
            // redirection built in dumpLog.
            ProcessBuilder processBuilder = new ProcessBuilder("sh", "-c", cmd);
            // Merging stderr into stdout means reading one stream drains all output. The method
            // returns "" if anything fails.
            processBuilder.redirectErrorStream(true);
            process = processBuilder.start();

            is = process.getInputStream();
            isr  = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            ret = sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "fail to run command:" + cmd);
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "runCommand fail to close");
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        return ret;
    }

    @Override
    public void start() {
        // The flag is set before super.start() so that run(), which returns at once when the flag
        // is false, sees true on the new thread.
        running = true;
        super.start();
    }

    public void exit() {
        running = false;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        try {
            while (running) {
                int fdCount = getFdCount();
                if (fdCount > 0) {
                    LogUtil.i(TAG, "fd count:", fdCount);
                    // Because of the else-if, at most one dump happens per pass. For example, a
                    // jump from 850 straight to 1010 writes fd900.txt on that pass and fd1000.txt
                    // on the next one, 20 s later.
                    if (!mLevel1Detected && fdCount >= FD_DETECT_LEVEL1) {
                        String name = "fd" + FD_DETECT_LEVEL1 + ".txt";
                        dumpLog(name);
                        mLevel1Detected = true;
                    } else if (!mLevel2Detected && fdCount >= FD_DETECT_LEVEL2) {
                        String name = "fd" + FD_DETECT_LEVEL2 + ".txt";
                        dumpLog(name);
                        mLevel2Detected = true;
                    }
                }
                // sleep() swallows interruptions, so interrupting this thread does not stop it;
                // only exit() does.
                sleep();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } 
    }

    private static String getLogPath(Context context, String caseName) {
        // For example, caseName "fd-leak" gives <cacheDir>/fd-leak, created along with any missing
        // parents.
        String path = context.getCacheDir() + File.separator + caseName;
        File f = new File(path);
        if (!f.exists()) {
            boolean ret = f.mkdirs();
            Log.i(TAG, path + " ，mkdir success " + ret);
        }
        return path;
    }

    private void dumpLog(String fileName) {
        String tempLogPath = getLogPath(mApplicationContext, "fd-leak") + "/" + fileName;
        DumpUtils.dumpHprof(mApplicationContext, "fd-leak");
        // The shell redirects the listing into a file such as fd-leak/fd900.txt, so runCommand
        // reads back little or nothing, and its result is not used.
        String command = "ls -all " + mFdPath + " > " + tempLogPath;
        runCommand(command);
    }

    private void sleep() {
        try {
            Thread.sleep(FD_DETECT_INTERVAL);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
