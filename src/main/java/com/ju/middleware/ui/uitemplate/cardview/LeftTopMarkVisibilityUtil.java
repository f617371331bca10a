/*
 * Decides whether a card's top-left corner mark is shown, returning View.VISIBLE or View.INVISIBLE
 * from rights, focus, price, category, vendor and type codes. Fixed sets of id strings, filled
 * once in the static block and only read afterwards, drive the lookups. The public overload taking
 * showMark gates a private rule chain in which the first matching rule wins. A separate int-based
 * overload applies a shorter rule set of its own. setVendorIdAndCategoryId fills blank vendor and
 * category ids on a VideoEduViewInfo from the tile's vod info.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import java.util.HashSet;

/**
 * from VideoEduViewinfo获取 左上角显示信息
 */
public class LeftTopMarkVisibilityUtil {


    private static final String TAG = "LeftTopMarkVisibilityUtil";
    /**
     * Category ids are kept as strings so HashSet.contains can match them by equals against the
     * String ids passed in.
     */
    private static final String CATEGORY_ID_MOVE = String.valueOf(1004);
    private static final String CATEGORY_ID_CLIPS = String.valueOf(1020);
    private static final String CATEGORY_ID_MUSIC = String.valueOf(1006);

    private static final String CATEGORY_ID_TELEPLAY = String.valueOf(1001);//电视剧
    private static final String CATEGORY_ID_VARIETY_SHOW = String.valueOf(1002);//综艺
    private static final String CATEGORY_ID_CARTOON =  String.valueOf(1005); //动漫
    private static final String CATEGORY_ID_INFANT =  String.valueOf(1012); //少儿
    private static final String CATEGORY_ID_DOCUMENTARY = String.valueOf(1003);//纪录片

    private static final String VENDOR_ID_SOHU = "1001";
    private static final String VENDOR_ID_IQIYI = "1002";
    private static final String VENDOR_ID_TENCENT = "1011";
    private static final String VENDOR_ID_YOUKU = "1007";
    private static final String VENDOR_ID_FENGHUANG = "1016";
    private static final String VENDOR_ID_WASU = "1015";
    private static final String VENDOR_ID_WANGSU = "1018";
    private static final String VENDOR_ID_4K = "1017";
    private static final String VENDOR_ID_TVB = "1027";


    private static final HashSet<String> SHOWN_CATEGORIES = new HashSet<>();
    private static final HashSet<String> SHOWN_VENDORS = new HashSet<>();
    /**
     * Vendors here are a subset of SHOWN_VENDORS; in the private chain they exempt a category in
     * ALWAYS_HIDDEN_CATEGORIES from being hidden.
     */
    private static final HashSet<String> SPECIAL_VENDORS = new HashSet<>();
    /**
     * Type codes outside this set return VISIBLE early in the private chain; only these codes
     * reach the path, category and vendor checks.
     */
    private static final HashSet<String> HANDLE_TYPE_CODE = new HashSet<>();//除去电影
    /**
     * The private chain hides these categories unless the vendor is in SPECIAL_VENDORS; the int
     * overload exempts only VENDOR_ID_WASU.
     */
    private static final HashSet<String> ALWAYS_HIDDEN_CATEGORIES = new HashSet<>(); //电影以外影片永远不显示角标

    static {
        SHOWN_CATEGORIES.add(CATEGORY_ID_MOVE);
        SHOWN_CATEGORIES.add(CATEGORY_ID_CLIPS);
        SHOWN_CATEGORIES.add(CATEGORY_ID_MUSIC);

        SHOWN_VENDORS.add(VENDOR_ID_WASU);
        SHOWN_VENDORS.add(VENDOR_ID_IQIYI);
        SHOWN_VENDORS.add(VENDOR_ID_TENCENT);
        SHOWN_VENDORS.add(VENDOR_ID_SOHU);
        SHOWN_VENDORS.add(VENDOR_ID_YOUKU);
        SHOWN_VENDORS.add(VENDOR_ID_FENGHUANG);
        SHOWN_VENDORS.add(VENDOR_ID_WANGSU);
        SHOWN_VENDORS.add(VENDOR_ID_4K);
        SHOWN_VENDORS.add(VENDOR_ID_TVB);


        //除去电影看后续下集，其他显示左上角角标
        SPECIAL_VENDORS.add(VENDOR_ID_WASU);
        SPECIAL_VENDORS.add(VENDOR_ID_4K);
        SPECIAL_VENDORS.add(VENDOR_ID_SOHU);
        SPECIAL_VENDORS.add(VENDOR_ID_TVB);


        HANDLE_TYPE_CODE.add("1001");
        HANDLE_TYPE_CODE.add("1013");//1013 片花 1001 电影
        HANDLE_TYPE_CODE.add("1017");

        ALWAYS_HIDDEN_CATEGORIES.add(CATEGORY_ID_TELEPLAY);
        ALWAYS_HIDDEN_CATEGORIES.add(CATEGORY_ID_VARIETY_SHOW);
        ALWAYS_HIDDEN_CATEGORIES.add(CATEGORY_ID_CARTOON);
        ALWAYS_HIDDEN_CATEGORIES.add(CATEGORY_ID_INFANT);
        ALWAYS_HIDDEN_CATEGORIES.add(CATEGORY_ID_DOCUMENTARY);




    }


    /**
     * 是否显示左上角悬浮的Mark
     * @param showMark
     * @param path
     * @param hasRights 是否有视频权限
     * @param hasFocus 是否有睿金的焦点
     * @return
     */
    public static int getLeftTopMarkVisibility(VideoEduViewInfo viewInfo, boolean showMark, String path, boolean hasRights, boolean hasFocus,
                                               String categoryId, String vendorId,String typeCode, long mPriceType, boolean knowledgePay) {
        // Path is logged on its own line after the other inputs.
        LogUtil.d(TAG,"getLeftTopMarkVisibility -> ","  showMark : ",showMark, "  hasRights : ",hasRights, "  hasFocus : ",hasFocus,
                "  categoryId : ",categoryId, "  vendorId : ",vendorId, "  typeCode : ",typeCode, "  price : ",mPriceType, " knowledgePay :", knowledgePay);
        LogUtil.d(TAG,"getLeftTopMarkVisibility -> ","  cornerPath : ",path);

        // A false showMark hides the mark even when hasRights is true; only a true value runs the
        // rule chain.
        if (showMark) {


            int ret = getLeftTopMarkVisibility(viewInfo, path, hasRights, hasFocus, categoryId, vendorId, typeCode, mPriceType, knowledgePay);
            LogUtil.d(TAG,"getLeftTopMarkVisibility showMark->  ret : " + (ret == View.VISIBLE ? "VISIBLE" : "INVISIBLE"));
            return ret;
        } else {
            LogUtil.i(TAG,"getLeftTopMarkVisibility ->  ret : INVISIBLE");
            return View.INVISIBLE;
        }
    }

    /**
     * 是否显示左上角悬浮的Mark
     * @param path
     * @param hasRights 是否有视频权限
     * @param hasFocus 是否有睿金的焦点
     * @return
     */
    private static int getLeftTopMarkVisibility(VideoEduViewInfo viewInfo, String path, boolean hasRights, boolean hasFocus,
                                               String categoryId, String vendorId, String typeCode, long mPriceType, boolean knowledgePay) {

        //如果有权限，显示
        if (hasRights) {
            // Rights are checked first, so they win over every later rule, including the
            // knowledgePay rule that would otherwise hide the mark.
            return View.VISIBLE;
        }
        //高清晰度显示
        if(viewInfo != null && viewInfo.getIsAdvanced() == 1) {
            return View.VISIBLE;
        }

        // With focus, any one of price type 1, knowledgePay or a point-fee flag of 1 shows the
        // mark; viewInfo is null-checked before it is read.
        if (hasFocus && (mPriceType == 1L || knowledgePay || (viewInfo != null && viewInfo.getIsPointFee() == 1))) {
            //如果有焦点且是免费的,或者kpService返回收费状态
            return View.VISIBLE;
        }
        // Reaching here with knowledgePay true means hasFocus was false, because the focused case
        // already returned above.
        if(knowledgePay) {
            //kpService判定收费，但无焦点
            return View.INVISIBLE;
        }

        //处理电影电视剧
        if( !HANDLE_TYPE_CODE.contains(typeCode) ) {
            // A null typeCode is not in the set, so it also shows; for example typeCode "1002"
            // returns VISIBLE here.
            return View.VISIBLE;
        }

        //非第一层数据源
        if (TextUtils.isEmpty(path)){
            // A null or empty path hides the mark for the handled type codes.
            return View.INVISIBLE;
        }


        //电视剧片花，非考拉局点，综艺，动漫，隐藏
        if(ALWAYS_HIDDEN_CATEGORIES.contains(categoryId) && !SPECIAL_VENDORS.contains(vendorId)) {
            // Example: categoryId "1001" with vendorId "1002" is hidden; with vendorId "1015" it
            // is a special vendor and falls through to the focus checks.
            return View.INVISIBLE;
        }

        // Without focus every remaining case ends at the final INVISIBLE.
        if (hasFocus) {
            //该接口反回为空
            //电影片花，科学馆 华为局点
            if (TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(vendorId)) {
                // When both ids are empty, only type codes 1001 and 1013 show; 1017 is hidden.
                if ("1001".equals(typeCode)
                        || "1013".equals(typeCode)) {
                    //电影片花显示
                    return View.VISIBLE;
                }
                return View.INVISIBLE;
            }

            // A shown category is enough on its own: categoryId "1004" with an empty vendorId
            // returns VISIBLE. Otherwise the vendor set decides.
            if (SHOWN_CATEGORIES.contains(categoryId)) {
                return View.VISIBLE;
            }

            if (SHOWN_VENDORS.contains(vendorId)) {
                return View.VISIBLE;
            }


        }
        return View.INVISIBLE;
    }


    /**
     * 该方法是为了解决推荐页的数据和正常流程的数据区分开来
     */
    public static int getLeftTopMarkVisibility(String path, boolean showMark, boolean hasRights, int category_id
            , int venderId, long price, int type) {

        // Unlike the other public overload, a true showMark shows the mark at once instead of only
        // gating the rules.
        if(showMark) {
            return View.VISIBLE;
        }
        // Rights with price 1 show the mark before the path check, so they also cover the
        // recommendation list that has no path.
        if(hasRights && price == 1) { //免费单独显示
            return View.VISIBLE;
        }

        // An empty path hides the mark only when type is 0; any other type falls through to the
        // category check.
        if(TextUtils.isEmpty(path)) { //推荐List 没有path  另外内容单独打标
            if (type == 0) {
                return View.INVISIBLE;
            }
        }



        // The ints are turned into strings for the lookup. Example: category 1002 with vendor 1002
        // is hidden, while vendor 1015 falls through.
        if( ALWAYS_HIDDEN_CATEGORIES.contains(String.valueOf(category_id)) && !VENDOR_ID_WASU.equals(String.valueOf(venderId)) ) {
            return View.INVISIBLE;
        }

        // Past the category filter, rights alone decide, whatever the price.
        if(hasRights) {
            return View.VISIBLE;
        }

        return View.INVISIBLE;
    }

    //为了兼容老代码的数据，先放一放，等dp切换到TileShowBean后在统一优化，应该是没多少数据在使用
    public static void setVendorIdAndCategoryId(VideoEduViewInfo viewInfo, TileShowBean bean) {
        // A null argument makes this a no-op.
        if(viewInfo == null || bean == null) return;

        // Only blank ids are filled; an id already set on viewInfo is kept, and the vod value is
        // turned into a string with String.valueOf.
        if(TextUtils.isEmpty(viewInfo.getVendorId()) && bean.getVodInfo() != null) {
            viewInfo.setVendorId(String.valueOf(bean.getVodInfo().getVenderId()));
        }
        if(TextUtils.isEmpty(viewInfo.getCategoryId()) && bean.getVodInfo() != null) {
            viewInfo.setCategoryId(String.valueOf(bean.getVodInfo().getCategory_id()));
        }
    }
}
