/*
 * Static helpers for the history template. buildHistoryProductCode splits a comma-separated
 * product-code string and maps each code, through getHistoryContent, to the UdContent entries to
 * query. Two of those mappings depend on plugin checks. isHideProgress and hideSubTitle decide,
 * from a history record's content type, product and passback JSON, whether card text should be
 * hidden. isDispatchingScroll reads RecyclerView's private scroll-dispatch counter by reflection,
 * caching the Field in a static.
 */
package com.ju.component.member.imp.template.template180;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.utils.PluginUtil;
import com.ju.component.userdata.entity.UdContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.PassBack;
import com.ju.video.util.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * for Template180
 */
public class HistoryUtils {
    private static final String TAG = "memberImp-Template180Utils";
    /**
     * Looked up lazily on the first call to getIsDispatchingScrollState and then reused for every
     * RecyclerView.
     */
    private static Field RECYCLERVIEW_mDispatchScrollCounter;

    /**
     * build list<UdContent> according to history code
     *
     * @param historyProductCode productCode
     * @return list<UdContent>
     */
    public static List<UdContent> buildHistoryProductCode(String historyProductCode) {
        List<UdContent> udContentList = new ArrayList<>();
        if (TextUtils.isEmpty(historyProductCode)) {
            LogUtil.e(TAG, "buildHistoryProductCode, productCode is null.");
            return udContentList;
        }
        LogUtil.d(TAG, "buildHistoryProductCode, productParam:", historyProductCode);
        // String.split drops trailing empty strings, so "," yields an empty array. "1, 21,,x"
        // yields ["1", " 21", "", "x"]: the empty entry is skipped, " 21" is trimmed to "21", and
        // "x" only logs.
        String[] split = historyProductCode.split(",");
        if (split.length == 0) {
            return udContentList;
        }
        for (String productCode : split) {
            if (TextUtils.isEmpty(productCode)) {
                continue;
            }
            List<UdContent> temp = getHistoryContent(productCode.trim());
            // Results are appended in input order. A repeated code adds its entries again.
            udContentList.addAll(temp);
        }
        return udContentList;
    }

    public static boolean isHideProgress(String contentType, int product) {
        // Product 3 is hidden only for the exact content type "21005".
        if (product == 3 && TextUtils.equals("21005", contentType)) {
            return true;
        }
        // Any content type made only of digits hides progress when the product is 0. Empty content
        // types are excluded, because isDigitsOnly returns true for "".
        if (!TextUtils.isEmpty(contentType)
                && TextUtils.isDigitsOnly(contentType)
                && product == 0) {
            return true;
        }

        return false;
    }

    public static boolean hideSubTitle(String passback) {
        boolean hide = false;
        if (!TextUtils.isEmpty(passback)) {
            PassBack passBack = JsonUtil.parse(passback, PassBack.class);
            // Either the explicit hide flag or the trailer flag hides the subtitle. Empty
            // passback, or JSON that parses to null, keeps the subtitle.
            if (passBack != null && (passBack.isHideSubTitle() || passBack.getIsTrailer())) {
                hide = true;
            }
        }
        return hide;
    }


    /**
     * show Kids
     *
     * @return boolean
     */
    public static boolean showKids() {
        return PluginUtil.hasPlugin("Child");
    }

    /**
     * show Fitness
     *
     * @return boolean
     */
    public static boolean showFitness() {
        return PluginUtil.hasPlugin("Fitness");
    }


    public static List<UdContent> getHistoryContent(String productCode) {
        List<UdContent> list = new ArrayList<>();
        // A switch on a null String throws NullPointerException. buildHistoryProductCode only
        // passes non-null values.
        switch (productCode) {
            case "1":
                list.add(new UdContent(0, null));
                break;

            case "2":
                list.add(new UdContent(1, null));
                break;

            case "21":
                // Kids history contributes two entries, and fitness one, only when the matching
                // plugin is installed. Otherwise the code adds nothing, the same as an unknown
                // code.
                if (HistoryUtils.showKids()) {
                    list.add(new UdContent(3, null));
                    list.add(new UdContent(4, null));
                }
                break;

            case "31":
                if (HistoryUtils.showFitness()) {
                    list.add(new UdContent(5, null));
                }
                break;

            case "36":
                list.add(new UdContent(6, null));
                break;

            case "70":
                list.add(new UdContent(10, null));
                break;

            case "114":
                list.add(new UdContent(13, null));
                break;

            default:
                LogUtil.e(TAG, "getHistoryContent, invalid productCode:", productCode);
                break;
        }
        return list;
    }


    public static boolean isDispatchingScroll(RecyclerView recyclerView) {
        int counter = getIsDispatchingScrollState(recyclerView);
        // A counter above zero means the RecyclerView is inside scroll dispatch. A null view or a
        // failed reflection gives 0, so this returns false.
        return counter > 0;
    }

    public static final int getIsDispatchingScrollState(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return 0;
        }
        try {
            if (RECYCLERVIEW_mDispatchScrollCounter == null) {
                RECYCLERVIEW_mDispatchScrollCounter = Tools.getField("androidx.recyclerview.widget.RecyclerView", "mDispatchScrollCounter");
            }
            return RECYCLERVIEW_mDispatchScrollCounter.getInt(recyclerView);
        } catch (Exception e) {
            LogUtil.e(TAG, "getIsDispatchingScrollState, e:", e);
        }
        return 0;
    }
}
