/*
 * Writes each factory registry of the program to its own JSON file for inspection. dump pairs each
 * mapping annotation class with the map that the matching factory returns from getDumpMessage and
 * passes both to dumpToFile, which names the file after the annotation's simple name inside a
 * FactoryInfo folder. convertMap turns keys and values into strings and sorts them through a
 * TreeMap, so entry order in a file is stable across runs. A failure while saving one file is
 * printed and does not stop the remaining dumps.
 */
package com.ju.middleware.ui.uitemplate.factory;

import android.content.Context;

import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.middleware.annotation.BosSceneTypeMapping;
import com.ju.middleware.annotation.CardViewClickReportMapping;
import com.ju.middleware.annotation.CardViewTypeMapping;
import com.ju.middleware.annotation.CompositeCardViewTypeMapping;
import com.ju.middleware.annotation.EventHandlerTypeMapping;
import com.ju.middleware.annotation.ExposureMapping;
import com.ju.middleware.annotation.HolderTypeMapping;
import com.ju.middleware.annotation.JumpCodeMapping;
import com.ju.middleware.annotation.JumpRouterMapping;
import com.ju.middleware.annotation.PresenterTemplateIdMapping;
import com.ju.middleware.annotation.TemplateFilter;
import com.ju.middleware.annotation.TemplateMapping;
import com.ju.middleware.annotation.ThirdJumpMapping;
import com.ju.middleware.annotation.TypeActionMapping;
import com.ju.middleware.data.online.entity.action.JumpMap;
import com.ju.middleware.helper.jump.in.JumpRouter;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.ui.uitemplate.cardview.holder.SinglelineAdpter;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class FactoryInfoRepository {

    public static void dump(Context context, String destPath) {

        dumpToFile(context, destPath, BosSceneTypeMapping.class, BosSceneTypeFactory.getDumpMessage());
        dumpToFile(context, destPath, CardViewClickReportMapping.class, CardViewClickReportFactory.getDumpMessage());
        dumpToFile(context, destPath, CardViewTypeMapping.class, CardViewFactory.getDumpMessage());
        // Only creators stored through addOneCreator appear here; the fixed tables of the default
        // creator are not part of this map, and each value is written as its String.valueOf text.
        dumpToFile(context, destPath, CompositeCardViewTypeMapping.class, CompositeCardViewFactory.getDumpMessage());
        dumpToFile(context, destPath, EventHandlerTypeMapping.class, EventHandlerFactory.getDumpMessage());
        dumpToFile(context, destPath, ExposureMapping.class, ExposureFactory.getDumpMessage());
        dumpToFile(context, destPath, HolderTypeMapping.class, SinglelineAdpter.HolderFactory.getDumpMessage());
        dumpToFile(context, destPath, JumpCodeMapping.class, JumpMap.getDumpMessage());
        dumpToFile(context, destPath, JumpRouterMapping.class, JumpRouter.getDumpMessage());
        dumpToFile(context, destPath, PresenterTemplateIdMapping.class, PresenterFactory.getDumpMessage());
        dumpToFile(context, destPath, TemplateMapping.class, TemplateFactory.getDumpMessage());
        dumpToFile(context, destPath, ThirdJumpMapping.class, ThirdJump.getInstance().getDumpMessage());
        dumpToFile(context, destPath, TypeActionMapping.class, VideoEduClickEventHandler.TypeActionFactory.getDumpMessage());
        dumpToFile(context, destPath, TemplateFilter.class, TemplateFilterFactory.getDumpMessage());
    }

    private static void dumpToFile(Context context,
                                   String destPath,
                                   final Class<?> cls,
                                   final Map<?, ?> map) {

        // Example: destPath "out" with ExposureMapping gives
        // "out/FactoryInfo/ExposureMapping.json".
        String desc = destPath + "/FactoryInfo/" + cls.getSimpleName() + ".json";

        try {
            // For a null map convertMap returns null, and that null is what gets passed to
            // saveObjectToFile.
            FileProcess.saveObjectToFile(convertMap(map), desc);
        } catch (Exception e) {
            // Catching Exception here keeps one failed write from aborting the rest of dump's
            // fourteen calls.
            e.printStackTrace();
        }
    }

    private static String convertMap(final Map<?, ?> map) {

        // Keys are compared as strings, so numeric keys sort as text: keys 4, 10 and 6001 come out
        // as "10", "4", "6001".
        final Map<String, String> sortedMap = new TreeMap<>();

        if (map == null) {
            return null;
        }

        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            // String.valueOf turns a null key or value into "null", and distinct keys with the
            // same text keep only the value put last.
            sortedMap.put(String.valueOf(key), String.valueOf(val));
        }

        return JsonUtil1.toJson(sortedMap);
    }
}
