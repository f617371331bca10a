/*
 * Static helpers for ads shown on the home page. getChild163BgUrl gives the mini background URL
 * only when the ad's type, or the type nested in the JSON of a wrapper ad, equals AD_TYPE_CHILD.
 * startOpenDoorAnim checks the template type, the item count and the view array before passing the
 * work to OpenDoorAdHelper. createAdContentInfo turns a DataAdInfo into the AdContentInfo that
 * FeedsAdReportHelper builds its reports from, and writes click paths and monitoring URL lists
 * into it as JSON strings. The class keeps no state beyond its constants.
 */
package com.ju.middleware.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.MagicFocusBean;
import com.ju.lib.adhelper.floatad.adopendoor.OpenDoorAdHelper;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.sysonline.homepage.ad.ClickContentEntity;
import com.ju.sysonline.homepage.ad.ContentObjectEntity;
import com.ju.sysonline.homepage.ad.UrlInfo;
import com.ju.sysonline.homepage.entity.DataAdInfo;

import java.util.List;

public class AdUtils {
    private static final String TAG = AdUtils.class.getName();
    private static final int AD_TYPE_CHILD = 50;// 快视角
    private static final int AD_FEEDS_FLAG = 1;
    /**
     * The open-door animation runs only when the template holds exactly this many items.
     */
    private static final int OPEN_DOOR_AD_ITEM_COUNT = 2;

    // 返回：快视角背景图地址
    public static String getChild163BgUrl(AdContentInfo info) {
        // The mini URL is checked first, so an ad with an empty mini URL gives null even if its
        // type matches.
        if (info == null || TextUtils.isEmpty(info.getMiniAdUrl())) {
            LogUtil.i(TAG, "getAdUrl() ad is null or invalid--->>", info);
            return null;
        }
        int type = info.getAdType();
        // 类型53时，真实类型在adUrl的json中(main.type)
        if (type == 53) {
            try {
                // Bad JSON throws and is caught below, which leaves type at 53, so the method
                // returns null.
                MagicFocusBean bean = JsonUtil1.fromJson(info.getAdUrl(), MagicFocusBean.class);
                // isDigitsOnly keeps text such as "abc" away from parseInt. A digit string too
                // long for an int still throws NumberFormatException, which is caught below and
                // keeps 53. Example: main.type "50" sets type to 50, and the mini URL is returned.
                if (bean != null && bean.main != null && !TextUtils.isEmpty(bean.main.type) && TextUtils.isDigitsOnly(bean.main.type)) {
                    type = Integer.parseInt(bean.main.type);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e, "getAdUrl() Exception");
            }
        }

        // 只有投放快视角，才行
        if (type == AD_TYPE_CHILD) {
            return info.getMiniAdUrl();
        }

        return null;
    }

    // 启动拉幕广告动画
    public static void startOpenDoorAnim(AdContentInfo adInfo, Context context, int itemCount, int templateType, View[] CompositeCardView) {
        if (adInfo == null) {
            LogUtil.w(TAG, "startOpenDoorAnim: adInfo is null, return!");
            return;
        }
        LogUtil.i(TAG, "startOpenDoorAd: first Template Id = ", templateType);
        // Only template types -1 and -5 are accepted. Any other value returns without animating.
        if (templateType != -1
                && templateType != -5) {
            LogUtil.w(TAG, "startOpenDoorAnim: Template Type don't support, return!");
            return;
        }
        LogUtil.i(TAG, "startOpenDoorAnim: Template itemCount = ", itemCount);
        if (itemCount != OPEN_DOOR_AD_ITEM_COUNT) {
            LogUtil.w(TAG, "startOpenDoorAnim: Template itemCount don't support, return!");
            return;
        }
        // The array must be non-null and non-empty. Its elements and the context are not checked
        // here and go straight to the helper.
        if (CompositeCardView == null || CompositeCardView.length <= 0) {
            LogUtil.w(TAG, "startOpenDoorAnim: CompositeCardView is null, return!");
            return;
        }
        OpenDoorAdHelper.startOpenDoorNormalAd(adInfo, context, CompositeCardView, templateType);
    }

    // 是否为feeds流广告
    public static boolean isFeedAd(ColumnShowBean columnBean) {
        if (columnBean == null) {
            return false;
        }
        // A column counts as a feed ad only when its advert column value is exactly 1.
        if (columnBean.getAdvertColumn() == AD_FEEDS_FLAG) {
            LogUtil.i(TAG, "isFeedAd!");
            return true;
        }
        return false;
    }

    // 广告信息转换
    public static AdContentInfo createAdContentInfo(DataAdInfo dataAdInfo) {
        AdContentInfo adContentInfo;
        if (dataAdInfo == null) {
            return null;
        }
        // The object is returned even if parsing fails part way. Fields set before the exception
        // stay, and later ones keep their defaults. Example: a non-numeric ad id throws at
        // Long.parseLong, so every field stays unset.
        adContentInfo = new AdContentInfo();
        try {
            String id = dataAdInfo.getAdid();
            if (!TextUtils.isEmpty(id)) {
                adContentInfo.setAdId(Long.parseLong(id));
            }
            adContentInfo.setPolicyId(dataAdInfo.getPolicyId());
            adContentInfo.setAdCode(dataAdInfo.getAdCode());
            // A null or non-numeric ad type throws here. The catch then skips the expiry, click
            // and monitoring fields.
            adContentInfo.setAdType(Integer.parseInt(dataAdInfo.getAdType()));
            adContentInfo.setExpire(dataAdInfo.getExpire());
            // Fixed at 1, the same outside ad type that FeedsAdReportHelper sets on its exposure
            // report.
            adContentInfo.setOutSideAdType(1);
            ClickContentEntity clickContentEntity = dataAdInfo.getClickContent();
            if (clickContentEntity != null) {
                String clickType = clickContentEntity.getAdLinkType();
                if (!TextUtils.isEmpty(clickType)) {
                    adContentInfo.setClicktype(Integer.parseInt(clickType));
                }
                List<ContentObjectEntity> clickPath = clickContentEntity.getContent();
                if (clickPath != null && clickPath.size() > 0) {
                    // Each non-null entry overwrites the click path, so the last one wins.
                    // Example: entries [A, null, B] store the URL of B as JSON.
                    for (ContentObjectEntity clickPathListBean : clickPath) {
                        if (clickPathListBean == null) {
                            continue;
                        }
                        adContentInfo.setClickPath(JsonUtil1.toJson(clickPathListBean.getUrl()));
                    }
                }
            }
            List<UrlInfo> clickMonUrlBeanList = dataAdInfo.getClickMonUrl();
            if (clickMonUrlBeanList != null && clickMonUrlBeanList.size() > 0) {
                // The whole list becomes one JSON string. An empty or null list leaves the field
                // unset.
                String clickMonUrlJsonString = JsonUtil1.toJson(clickMonUrlBeanList);
                LogUtil.i(TAG, "createAdContentInfo clickMonJson = ", clickMonUrlJsonString);
                adContentInfo.setClickMonUrl(clickMonUrlJsonString);
            }
            List<UrlInfo> monUrlInfoList = dataAdInfo.getMonUrl();
            if (monUrlInfoList != null && monUrlInfoList.size() > 0) {
                String monUrlJsonString = JsonUtil1.toJson(monUrlInfoList);
                LogUtil.i(TAG, "createAdContentInfo monJson = ", monUrlJsonString);
                adContentInfo.setMonUrl(monUrlJsonString);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "createAdContentInfo() Exception");
        }
        LogUtil.i(TAG, "createAdContentInfo adContentInfo = ", adContentInfo);

        return adContentInfo;
    }
}
