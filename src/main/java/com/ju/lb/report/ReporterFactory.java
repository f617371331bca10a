/*
 * Builds the IReporter for a numeric playback scene. It first asks a factory registered for that
 * scene in a static map. If no factory is registered, the context provider is null, or the factory
 * returns null, it picks a built-in reporter by scene number. Unknown scenes get BaseReporter.
 * register must run before createLogReporter for an override to take effect.
 */
package com.ju.lb.report;

import android.util.Log;

import com.ju.api.context.IContextProvider;
import com.ju.lb.interfaces.IReporter;
import com.ju.lb.interfaces.IReporterFactory;

import java.util.HashMap;
import java.util.Map;

public class ReporterFactory {

    private static final String TAG = ReporterFactory.class.getSimpleName();
    /**
     * One map is shared by every caller for the life of the process. Registering the same scene
     * twice keeps only the last factory, and unregister drops it so the built-in reporter applies
     * again.
     */
    private static Map<Integer, IReporterFactory> sFactoryMap = new HashMap<>();

    public static void register(Integer scene, IReporterFactory reporterFactory) {
        if (reporterFactory != null)
            sFactoryMap.put(scene, reporterFactory);
    }

    public static void unregister(Integer scene) {
        sFactoryMap.remove(scene);
    }

    public static IReporter createLogReporter(IContextProvider contextProvider, int scene) {
        Log.i(TAG, "createLogReporter-scene:" + scene);
        // A registered factory is skipped when contextProvider is null. The built-in reporters
        // below are still constructed with that null provider.
        if (sFactoryMap.containsKey(scene) && sFactoryMap.get(scene) != null && contextProvider != null) {
            IReporter reporter = sFactoryMap.get(scene).createLogReporter(contextProvider.getContext(), scene);
            if (reporter != null)
                return reporter;
        }

        // Example: scene 12 falls through to the same ChannelReporter as scene 2. A scene with no
        // case, such as 5, reaches default and gets BaseReporter.
        switch (scene) {
            case 1://图片
                return new ImageReporter(contextProvider);
            case 2://直播视频
            case 12:
                return new ChannelReporter(contextProvider);

            case 4://新闻视频
                return new NewsReporter(contextProvider);
            case 3://短视频
                return new ShortVideoReporter(contextProvider);
            case 8://后台播放
                return new BgPlayReporter(contextProvider);
            case 22://轮播卡
                return new RoundCardReporter(contextProvider);
            case 14://电影院
                return new CinemaReporter(contextProvider);
            default:
                return new BaseReporter(contextProvider);
        }
    }
}
