/*
 * Static helpers shared by the view-node code: comparing string maps, casting to IViewNode,
 * building a page map for a view, and naming event types. Another helper decides whether a log
 * info is a page-show event from a fixed table that maps app keys to event codes. The reflection
 * readers log failures and return an empty string or a default instead of throwing.
 */
package com.ju.middleware.app.init.viewnode;

import android.view.View;

import com.ju.lib.datareportV2.api.IReportConfig;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;
import com.ju.lib.datareportV2.view.IViewNodeHandler;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewNodeUtils {
    public static final String TAG = ViewNodeUtils.class.getSimpleName();

    public static final String JUUI_APP_KEY = "1175082301";
    public static final String SEARCH_APP_KEY = "1194876737";

    /**
     * Maps an app key to the event codes that count as page shows for it; filled once in the
     * static block and only read afterwards.
     */
    private static final Map<String, Set<String>> pageShowEventMaps;

    static {
        pageShowEventMaps = new HashMap<>();
        pageShowEventMaps.put(JUUI_APP_KEY, getJuuiPageShowEventCode());
        pageShowEventMaps.put(SEARCH_APP_KEY, getSearchPageShowEventCode());
    }

    private static Set<String> getSearchPageShowEventCode() {
        Set<String> codeList = new HashSet<>();
        codeList.add("200002");
        codeList.add("200404");
        codeList.add("206000");
        return codeList;
    }

    private static Set<String> getJuuiPageShowEventCode() {
        Set<String> codeList = new HashSet<>();
        codeList.add("200002");
        codeList.add("200010");
        return codeList;
    }

    /**
     * Throws so that the class is never instantiated, even through reflection.
     */
    private ViewNodeUtils() {
        throw new ExceptionInInitializerError(ViewNodeUtils.class.getSimpleName() + " can't and needn't be newly constructed!");
    }

    /**
     * Null and empty maps count as equal. Otherwise the sizes must match and each key of mapX must
     * map to an equal value in mapY; a null value in mapX matches a key that is absent or null in
     * mapY. Example: {a=null} against {b=null} has equal size, and mapY.get("a") is null, so the
     * result is true.
     */
    public static boolean isSameMap(Map<String, String> mapX, Map<String, String> mapY) {
        boolean isMapXEmpty = NullUtils.isMapEmpty(mapX);
        boolean isMapYEmpty = NullUtils.isMapEmpty(mapY);
        if (isMapXEmpty) {
            return isMapYEmpty;
        }
        if (isMapYEmpty) {
            return false;
        }

        if (mapX.size() != mapY.size()) {
            return false;
        }
        Set<Map.Entry<String, String>> entrySet = mapX.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                if (mapY.get(key) != null) {
                    return false;
                }
            } else {
                String mapYValue = mapY.get(key);
                if (!value.equals(mapYValue)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns obj cast to IViewNode, or null for null or any other type.
     */
    public static IViewNode getViewNode(Object obj) {
        IViewNode viewNode = null;
        if (obj instanceof IViewNode) {
            viewNode = (IViewNode) obj;
        }
        if (viewNode == null) {
            return null;
        }
        return viewNode;
    }

    public static Map<String, String> getPageNodeMapByView(View view) {
        IReportConfig reportConfig = LogReporter.getInstance().getReportConfig();
        // Without a report config there is no handler to ask, so an empty map is returned; the
        // same happens for a view that has no page node.
        if (reportConfig == null) {
            return Collections.emptyMap();
        }
        IViewNodeHandler iViewNodeHandler = reportConfig.getViewNodeHandler();
        IViewNode iViewNode = iViewNodeHandler.getPageNodeByView(view);
        if (iViewNode == null) {
            return Collections.emptyMap();
        }
        // pageid holds the view id, and pageextendviewmapstr holds the extend map flattened by
        // PageNode.mapToStr.
        Map<String, String> pageNodeMap = new HashMap<>(2);
        pageNodeMap.put("pageid", iViewNode.getViewId());
        pageNodeMap.put("pageextendviewmapstr", PageNode.mapToStr(iViewNode.getExtendViewMap()));
        return pageNodeMap;
    }

    /**
     * True unless the app key has an entry in pageShowEventMaps and the event code is in its set.
     * Example: event code 206000 is a page show under SEARCH_APP_KEY but not under JUUI_APP_KEY,
     * and under an unlisted app key no event is a page show.
     */
    public static boolean isNotPageShowEvent(AbsLogInfo absLogInfo) {
        if (absLogInfo == null) {
            return true;
        }
        String appKey = absLogInfo.getAppKey();
        if (NullUtils.isEmpty(appKey)) {
            return true;
        }

        Set<String> pageShowEventCodeList = pageShowEventMaps.get(appKey);
        if (NullUtils.isCollectionEmpty(pageShowEventCodeList)) {
            return true;
        }
        String eventCode = absLogInfo.getEventCode();
        if (NullUtils.isEmpty(eventCode)) {
            return true;
        }
        return !pageShowEventCodeList.contains(eventCode);
    }

    /**
     * Reads a declared field of the runtime class and turns a String, Integer, Long, Float or
     * Double into text; any other type, a null value, a missing field or an access failure yields
     * an empty string.
     */
    public static String getStringValByReflect(Object obj, String fieldName) {
        if (obj == null) {
            return "";
        }

        if (NullUtils.isEmpty(fieldName)) {
            return "";
        }

        String valStr = "";
        Class<?> objClass = obj.getClass();
        try {
            Field field = objClass.getDeclaredField(fieldName);
            field.setAccessible(true);

            Object val = field.get(obj);
            if (val instanceof String) {
                valStr = (String) val;
            } else if (val instanceof Integer) {
                valStr = LogStringUtils.intToStr((Integer) val);
            } else if (val instanceof Long) {
                valStr = LogStringUtils.longToStr((Long) val);
            } else if (val instanceof Float) {
                valStr = LogStringUtils.floatToStr((Float) val);
            } else if (val instanceof Double) {
                valStr = LogStringUtils.doubleToStr((Double) val);
            }
        } catch (Exception e) {
            LogReportUtils.e(objClass.getSimpleName(), "getStringValByReflect() fail", "->", "fieldName =", fieldName);
        }
        return valStr;
    }

    /**
     * Unboxes the field as an Integer; a missing field, a null value or a non-Integer value fails
     * the lookup, cast or unboxing, which is logged and leaves defIntVal.
     */
    public static int getIntValByReflect(Object obj, String fieldName, int defIntVal) {
        if (obj == null) {
            return defIntVal;
        }

        if (NullUtils.isEmpty(fieldName)) {
            return defIntVal;
        }

        int value = defIntVal;
        Class<?> objClass = obj.getClass();
        try {
            Field field = objClass.getDeclaredField(fieldName);
            field.setAccessible(true);

            Object val = field.get(obj);
            value = (Integer) val;
        } catch (Exception e) {
            LogReportUtils.e(objClass.getSimpleName(), "getIntValByReflect() fail", "->", "fieldName =", fieldName);
        }
        return value;
    }

    /**
     * Same lookup, with 0 as the default.
     */
    public static int getIntValByReflect(Object obj, String fieldName) {
        return getIntValByReflect(obj, fieldName, 0);
    }

    /**
     * Names the event types; EVENT_TYPE_VIDEO_PLAY maps to play_operation, while
     * EVENT_TYPE_OTHERS, EVENT_TYPE_EXCEPTION, EVENT_APP_OPERATION, EVENT_TYPE_UNKNOWN and any
     * other value give an empty string.
     */
    public static String getEventTypeStr(int eventType) {
        String eventTypeStr = "";
        switch (eventType) {
            case ViewNodeManagerInner.EVENT_TYPE_PAGE_DISPLAY:
                eventTypeStr = "page_display";
                break;
            case ViewNodeManagerInner.EVENT_TYPE_ELEMENT_EXPOSE:
                eventTypeStr = "element_expose";
                break;
            case ViewNodeManagerInner.EVENT_TYPE_ELEMENT_CLICK:
                eventTypeStr = "element_click";
                break;
            case ViewNodeManagerInner.EVENT_TYPE_ELEMENT_FOCUS:
                eventTypeStr = "element_focus";
                break;
            case ViewNodeManagerInner.EVENT_TYPE_VIDEO_PLAY:
                eventTypeStr = "play_operation";
                break;
            default:
                break;
        }
        return eventTypeStr;
    }
}
