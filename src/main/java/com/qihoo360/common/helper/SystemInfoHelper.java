/*
 * Reads device facts through static methods. It gets total RAM from /proc/meminfo, caching it
 * after the first nonzero read, and the first non-loopback network address. It also gets block
 * counts for the external storage and data directories. Both storage getters delegate to
 * getSpaceInfo, which wraps StatFs block counts in a SpaceInfo.
 */
package com.qihoo360.common.helper;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 获取一些系统信息的helper
 *
 */
public class SystemInfoHelper {
    private final static String TAG = "SystemInfoHelper";
    /**
     * Cached byte total; 0 means not yet read or the last read failed, so getTotalMemory reads the
     * file again.
     */
    private static long sTotalMemory = 0;

    /**
     * 获取总内存
     *
     * @return 内存大小
     */
    public static long getTotalMemory() {
        if (sTotalMemory > 0) {
            return sTotalMemory;
        }

        long totalMemory = 0;

        try {
            FileReader reader = new FileReader("/proc/meminfo");
            // memory file will be short, so make buffer size 8k
            BufferedReader bufReader = new BufferedReader(reader, 8192);
            String readLine = "";
            readLine = bufReader.readLine();
            if (readLine != null) {
                // The first line of /proc/meminfo is MemTotal, e.g. "MemTotal:   2048000 kB"
                // splits into ["MemTotal:", "2048000", "kB"]; index 1 is in kB, so times 1024
                // gives 2097152000 bytes.
                String[] memInfo = readLine.split("\\s+");
                for (String l : memInfo) {
                    Log.i(readLine, l + "\t");
                }
                totalMemory = Long.parseLong(memInfo[1]) * 1024;
            }
            bufReader.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sTotalMemory = totalMemory;
        return sTotalMemory;
    }

    /**
     * 网络上获取当前ip地址
     *
     * @return 当前ip地址
     */
    public static String getIpAddress() {
        try {
            // Returns the first non-loopback address in enumeration order, not filtered by address
            // family, so an IPv6 text form can be returned.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        return sAddr;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        // Returned when no non-loopback address exists or enumeration throws.
        return "127.0.0.1";
    }


    /**
     * 获取sd卡的空间大小
     *
     * @return 空间大小
     */
    public static SpaceInfo getSdCardSpaceInfo() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            return getSpaceInfo(sdcardDir.getPath());
        }
        // null when external storage is not mounted, so callers must check.
        return null;
    }

    /**
     * 获取data文件目录的空间大小
     *
     * @return 系统文件目录空间信息
     */
    public static SpaceInfo getSystemDataSpaceInfo() {
        File dataDir = Environment.getDataDirectory();
        return getSpaceInfo(dataDir.getPath());
    }

    private static SpaceInfo getSpaceInfo(String rootPath) {
        // These are block counts, not bytes; multiply by blockSize to get bytes.
        StatFs sf = new StatFs(rootPath);
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        long availCount = sf.getAvailableBlocks();
        long freeCount = sf.getFreeBlocks();
        return new SpaceInfo(blockSize, blockCount, availCount, freeCount);
    }

}
