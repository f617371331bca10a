/*
 * Translates product codes between three forms: integer terminal codes, member name strings and
 * online numeric strings. It also builds the per-terminal request list, with filter terms, used to
 * fetch watch history. The maps are not exact inverses: some codes appear in only one direction
 * and several fall back to a default, so a round trip can change the value. The switch-on-String
 * methods dereference their argument, so passing null throws NullPointerException.
 */
package com.ju.component.userdata.main.utils.convert;

import com.ju.component.userdata.entity.UdContent;
import com.ju.component.userdata.main.history.entity.UdContentInternal;
import com.ju.component.userdata.main.history.entity.UdMediaFilterInfo;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductConvertUtils {
    private static final String TAG = "ud-ProductConvertUtils";
    public static final String PRODUCT_CODE_ALL_TOPIC = "ALL_TOPIC";

    /**
     * Terminals 3 and 4 both give HIKID. Any code outside 0 to 13 is logged and returns an empty
     * string; for example, 14 gives "".
     */
    public static String terminal2Member(int product) {
        switch (product) {
            case 0:
                return "HIVOD";
            case 1:
                return "HIEDU";
            case 2:
                return "HIMOD";
            case 3:
            case 4:
                return "HIKID";
            case 5:
                return "fitness";
            case 6:
                return "knowledge";
            case 7:
                return "actor";
            case 8:
                return "spintv";
            case 9:
                return "hiting";
            case 10:
                return "hometheater";
            case 11:
                return "hometheateractor";
            case 12:
                return "music";
            case 13:
                return "hxglplaylet";
            default:
                LogUtil.w(TAG, "convertProductCode, unHandled productCode:", product);
                return "";
        }
    }

    /**
     * Unlike the other lookups, this one does not log on a miss, and unknown names give -1. HIMOD
     * has no entry, so terminal2Member(2) followed by member2terminal gives -1. HIKID always comes
     * back as 3, never 4.
     */
    public static int member2terminal(String member) {
        switch (member) {
            case "HIVOD":
                return 0;
            case "HIEDU":
                return 1;
            case "HIKID":
                return 3;
            case "fitness":
                return 5;
            case "knowledge":
                return 6;
            case "actor":
                return 7;
            case "spintv":
                return 8;
            case "hiting":
                return 9;
            case "hometheater":
                return 10;
            case "hometheateractor":
                return 11;
            case "music":
                return 12;
            case "hxglplaylet":
                return 13;
            default:
                return -1;
        }
    }

    /**
     * Terminal 7 maps to the word "actor" rather than a number. Terminals 2 and 11 have no online
     * code and, like out-of-range values, are logged and return an empty string.
     */
    public static String terminal2OnLine(int terminal) {
        switch (terminal) {
            case 0:
                return "1";
            case 1:
                return "2";
            case 3:
            case 4:
                return "21";
            case 5:
                return "31";
            case 6:
                return "36";
            case 7:
                return "actor";
            case 8:
                return "38";
            case 9:
                return "48";
            case 10:
                return "70";
            case 12:
                return "83";
            case 13:
                return "114";
            default:
                LogUtil.w(TAG, "terminal2OnLine, unHandled product:", terminal);
                return "";
        }
    }

    /**
     * An unrecognised string is logged and returns 0, the same result as "1", so callers cannot
     * tell a miss from terminal 0.
     */
    public static int onLine2Terminal(String product) {
        switch (product) {
            case "1":
                return 0;
            case "2":
                return 1;
            case "21":
                return 3;
            case "31":
                return 5;
            case "36":
                return 6;
            case "38":
                return 8;
            case "48":
                return 9;
            case "70":
                return 10;
            case "83":
                return 12;
            case "114":
                return 13;
            case "actor":
                return 7;
            default:
                LogUtil.w(TAG, "onLine2Terminal, unHandled product:", product);
                return 0;
        }
    }

    /**
     * Misses fall back to HIVOD after a warning. "38" and "actor", which onLine2Terminal accepts,
     * have no member here and also give HIVOD.
     */
    public static String onLine2Member(String product) {
        switch (product) {
            case "1":
                return "HIVOD";
            case "2":
                return "HIEDU";
            case "21":
                return "HIKID";
            case "31":
                return "fitness";
            case "36":
                return "knowledge";
            case "48":
                return "hiting";
            case "70":
                return "hometheater";
            case "83":
                return "music";
            case "114":
                return "hxglplaylet";
            default:
                LogUtil.w(TAG, "onLine2Member, unHandled product:", product);
                return "HIVOD";
        }
    }

    /**
     * Known members return from inside the switch. Every other name, including spintv, actor and
     * hometheateractor, is logged and falls through to the fixed result "8".
     */
    public static String member2onLine(String product) {
        switch (product) {
            case "HIVOD":
                return "1";
            case "HIEDU":
                return "2";
            case "HIKID":
                return "21";
            case "fitness":
                return "31";
            case "knowledge":
                return "36";
            case "hiting":
                return "48";
            case "music":
                return "83";
            case "hometheater":
                return "70";
            case "hxglplaylet":
                return "114";
            default:
                LogUtil.w(TAG, "onLine2Member, unHandled product:", product);
                break;
        }
        return "8";
    }

    /**
     * Uses isNeedKid false, so a kid terminal gets the kid filter, and wraps the terminal in a
     * UdContent with a null second argument.
     */
    public static List<UdContentInternal> getHistoryContent(int terminal) {
        return getHistoryContent(false, new UdContent(terminal, null));
    }

    /**
     * 观看记录， 内容过滤拉取
     * 获取需要过滤的term
     *
     * @param isNeedKid 是否需要儿童
     */
    public static List<UdContentInternal> getHistoryContent(boolean isNeedKid, UdContent udContent) {
        // Returns one UdContentInternal per terminal to query, each pairing a UdContent with the
        // filter terms for that product, or with null where no filter applies. The list is never
        // empty.
        List<UdContentInternal> filterMediaList = new ArrayList();
        switch (udContent.product) {
            // Reuses the caller's UdContent as is, together with a fixed filter list. Cases 1, 5
            // and 6 follow the same pattern.
            case 0:
                // 点播
                UdMediaFilterInfo udMediaFilterInfo = new UdMediaFilterInfo(new String[]{"1009",
                                                                            "1025",
                                                                            "15007",
                                                                            "1011",
                                                                            "1020",
                                                                            "15001",
                                                                            "19006"});

                filterMediaList.add(new UdContentInternal(udContent, udMediaFilterInfo));
                break;
            case 3:
            case 4:
                // 儿童, 两个终端一并拉取
                UdMediaFilterInfo udMediaFilterInfo1 = null;
                // When isNeedKid is true the filter stays null, so both kid terminals are fetched
                // unfiltered.
                if (!isNeedKid) {
                    udMediaFilterInfo1 = new UdMediaFilterInfo(new String[]{"21005"});
                }
                // Both terminals are queried whichever of 3 or 4 was passed, each with a fresh
                // UdContent and the same filter object. For example, getHistoryContent(4) yields
                // entries for 3 and 4, both filtered by "21005".
                filterMediaList.add(new UdContentInternal(new UdContent(3, null), udMediaFilterInfo1));
                filterMediaList.add(new UdContentInternal(new UdContent(4, null), udMediaFilterInfo1));
                break;
            case 1:
                // 教育
                UdMediaFilterInfo udMediaFilterInfo2 = new UdMediaFilterInfo(new String[]{"2010",
                                                                             "2018",
                                                                             "2011",
                                                                             "2019"});
                filterMediaList.add(new UdContentInternal(udContent, udMediaFilterInfo2));
                break;
            case 5:
                // 健身
                UdMediaFilterInfo udMediaFilterInfo3 = new UdMediaFilterInfo(new String[]{"31004",
                                                                             "31005"});
                filterMediaList.add(new UdContentInternal(udContent, udMediaFilterInfo3));
                break;
            case 6:
                // 知识
                UdMediaFilterInfo udMediaFilterInfo4 = new UdMediaFilterInfo(new String[]{"36000",
                                                                             "36001"});
                filterMediaList.add(new UdContentInternal(udContent, udMediaFilterInfo4));
                break;
            case 10:
                // 家庭影院, 不过滤
                filterMediaList.add(new UdContentInternal(udContent, null));
                break;
            default:
                // Any other product, such as 2 or 12, gets a fresh UdContent holding only the
                // product code and no filter, so the caller's second constructor argument is not
                // carried over.
                filterMediaList.add(new UdContentInternal(new UdContent(udContent.product, null), null));
                break;
        }
        return filterMediaList;
    }

}
