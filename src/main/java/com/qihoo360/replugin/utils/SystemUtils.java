/*
 * Reads the block counts of the device's data partition through StatFs and packs block size,
 * total, available and free counts into a SpaceInfo.
 */
package com.qihoo360.replugin.utils;

import android.os.Environment;
import android.os.StatFs;

import com.qihoo360.common.helper.SpaceInfo;

public class SystemUtils {
     public static SpaceInfo getSystemDataSpaceInfo(){
         return SystemUtils.getSpaceInfo(Environment.getDataDirectory().getPath());
     }

    private static SpaceInfo getSpaceInfo(String path){
        StatFs sf = new StatFs(path);
        int bs = sf.getBlockSize();
        int total = sf.getBlockCount();
        // Available blocks are those usable by ordinary apps, so they can be fewer than free
        // blocks.
        int availa = sf.getAvailableBlocks();
        int free = sf.getFreeBlocks();
        return new SpaceInfo(bs, total, availa, free);
    }


}
