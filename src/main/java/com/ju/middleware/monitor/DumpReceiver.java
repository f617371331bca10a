/*
 * Receives a broadcast and writes a dump of middleware data; the intent's contents are never read.
 * It first loads the fixed list of component names through ComponentLoader. It then works out one
 * target directory and passes it to the factory-info dump and then to the plugin-mapping dump. The
 * component load always runs before either dump starts.
 */
package com.ju.middleware.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.MappingPluginInfoRepository;
import com.ju.middleware.ui.uitemplate.factory.FactoryInfoRepository;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 接收中间件dump的广播
 */
public class DumpReceiver extends BroadcastReceiver {

    private static final String TAG = "DumpReceiver";

    /**
     * Names handed to the component loader in this order; the list is static and is the same for
     * every broadcast.
     */
    private static String[] components = new String[]{
            "Account",
            "Rights",
            "UserData",
            "Member",
            "Edu",
            "Child",
            "Entertainment",
            "ShortVideo",
            "Widget",
            "HomePage",
            "Fitness",
            "Common",
            "Vod",
            "Sport",
            "HiListen",
            "HiSing",
            "Chorus",
            "Search",
            "MicroSchool",
            "SocialContact",
            "Fitness",
            "Music",
            "JuTvLive",
            "Cinema",
            "HisenseAbility"
    };

    private static final String DUMP_DIR = "/MiddlewareDump";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Arrays.asList gives a fixed-size list view backed by the array itself, not a copy.
        List<String> componentList = Arrays.asList(components);

        ComponentLoader.loadComponent(componentList);

        // The path is worked out once so both dumps write under the same directory.
        String path = getDumpPath(context);
        LogUtil.i(TAG, "onReceive: path=", path);
        LogUtil.i(TAG, "dump start");
        FactoryInfoRepository.dump(context, path);
        MappingPluginInfoRepository.dump(context, path);
        LogUtil.i(TAG, "dump end");
    }

    private String getDumpPath(Context context) {
        File publicDir = Environment.getExternalStorageDirectory().getAbsoluteFile();

        // The external storage root is preferred; if it does not exist, the app's private files
        // directory is used with the same folder suffix.
        if (publicDir.exists()) {
            return publicDir.getAbsolutePath() + DUMP_DIR;
        } else {
            return context.getFilesDir().getAbsolutePath() + DUMP_DIR;
        }
    }
}
