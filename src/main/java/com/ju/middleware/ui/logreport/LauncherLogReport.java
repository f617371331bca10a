/*
 * Builds and sends click-report data for a launcher tile. beginContentClickReport reads the tile's
 * TileShowBean from the ItemBean. It then runs helpers that adjust the bean's product code and
 * LogInfo according to type code, show type and show-info class. It merges navigation and template
 * data found in view tags and reports through MdexReportUtils and LogReportManager. Finally it
 * fills the bean's LogData from the template's column data. The helpers run in a fixed order, and
 * later ones overwrite fields set by earlier ones, so reordering changes what is reported.
 */
package com.ju.middleware.ui.logreport;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IDeviceH5AbilityService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.ui.adapt.lb.LBListenerAdapter;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.bean.ImageCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.KidCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MusicVipViewInfo;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherLogReport {
    private static final String TAG = "LauncherLogReport";

    /**
     * 打点
     */
    public static ItemBean beginContentClickReport(final ItemBean item, View view) {
        if (item == null || view == null) {
            LogUtil.e(TAG, "item is null");
            return null;
        }

        TileShowBean bean = item.getTag();
        if (bean == null) {
            LogUtil.e(TAG, "mDataTile is null");
            return item;
        }

        // This runs before the check below, so a product code and objecttype set here can still be
        // overwritten there.
        checkCinemaPersonLog(bean, view.getContext());

        // && binds tighter than ||, so type code "8027" always matches. Type code "2005" matches
        // only when isSupportH5 is true and the H5 URL is non-empty. Either way, the product code
        // becomes "18" and objecttype becomes "8027".
        if ("8027".equals(bean.getTypeCode())
                || "2005".equals(bean.getTypeCode()) && isSupportH5() && !TextUtils.isEmpty(bean.getH5Url())) {
            bean.setProductCode("18");
            LogInfo logInfo = bean.getLogInfo();
            if (logInfo == null)
                logInfo = new LogInfo();
            logInfo.setObjecttype("8027");
            bean.setLogInfo(logInfo);
        }

        //音乐会员打点
        handleMusicVipLog(item, bean);
        //幼教status打点
        handleKidLog(item, bean);

        // Nav and channel values stay empty strings unless the view is tagged with NavChannelData;
        // they feed both the LogInfo below and the LogData at the end.
        Object navTag = view.getTag(IdHelp.getNavDataTag());
        String channelId = "";
        String channelName = "";
        String navId = "";
        if (navTag instanceof NavChannelData) {
            NavChannelData navChannelData = (NavChannelData) navTag;
            navId = navChannelData.getNavId();
            channelId = navChannelData.getChannelId();
            channelName = navChannelData.getChannelName();
        }

        // LogInfo gets column, nav and channel ids only when the view carries TemplateData. The
        // column id here comes from TemplateData itself, while the later srcGroupId comes from its
        // data columns.
        Object templateData = view.getTag(IdHelp.getTemplateDataTag());
        if (templateData instanceof TemplateData) {
            TemplateData data = (TemplateData) templateData;
            LogInfo logInfo = bean.getLogInfo();
            if (logInfo == null)
                logInfo = new LogInfo();
            logInfo.setColumnid(data.getColumnId());
            logInfo.setNavid(navId);
            logInfo.setChannelid(channelId);
            setExtra(view.getContext(), data, logInfo);
            bean.setLogInfo(logInfo);
        }

        // Runs after setExtra, so for a my-app card "myapp_new" replaces any extra set from the
        // play status.
        interceptLogInfo(item, bean);

        // Default element info is filled before both reports. The id returned by the first report
        // call is passed to the second.
        MdexReportUtils.setDefaultElementInfo(bean.getLogInfo(), bean);
        String id = MdexReportUtils.report_201000(view, LogReportUtils.product2ProductCode(LogReportManager.transformProductCode(bean.getProductCode())), bean.getLogInfo());
        LogReportManager.getInstance().report_201000(LogReportManager.transformProductCode(bean.getProductCode()), bean.getLogInfo(), id);

        // Without template data, both reports have already been sent, but LogData is left as it
        // was.
        if (!(templateData instanceof TemplateData)) {
            LogUtil.e(TAG, "data is null or data is not instance of TemplateData");
            return item;
        }
        TemplateData data = (TemplateData) templateData;
        String positionId = "" + bean.getIndex();
        String original = "" + bean.getOriginal();
        // algId is filled only when original is "1" and data columns exist; for example, original
        // "0" gives an empty algId.
        String algId = "1".equals(original) && data.getDataColumns() != null ? data.getDataColumns().getAlgId() : "";
        String columnId = data.getDataColumns() != null ? "" + data.getDataColumns().getColumnId() : "";
        LogData logData = bean.getLogData();
        if (logData == null)
            logData = new LogData();
        // The edu type is copied only when the view tag holds a DataEduType; otherwise any earlier
        // value in the LogData remains.
        Object object = view.getTag(IdHelp.getEduTypeTag());
        if (object != null && object instanceof DataEduType) {
            logData.setDataedutype((DataEduType) object);
        }
        logData.setOriginal(original);
        logData.setSrcEventCode("298999");
        logData.setChannelId(channelId);
        logData.setChannelName(channelName);
        // Row id is -1 when the template has no data columns.
        logData.setRowId(data.getDataColumns() != null ? data.getDataColumns().getIndex() : -1);
        logData.setSrcGroupId(columnId);
        logData.setSrcPositionId(positionId);
        logData.setAlgId(algId);
        bean.setLogData(logData);
        item.setTag(bean);
        return item;
    }

    /**
     * Acts only on templates flagged needUpdatePlayStatus, writing one of two fixed labels into
     * extra depending on whether the video view is visible in this context.
     */
    private static void setExtra(Context context, TemplateData data, LogInfo logInfo) {
        //自动播放组件设置一个打点
        if (data.needUpdatePlayStatus) {
            boolean isVideoPlay = LBListenerAdapter.getInstance().getVideoViewVisible(context);
            String isVideo = isVideoPlay ? "动态视频" : "图片";
            logInfo.setExtra(isVideo);
        }
    }

    /**
     * 幼教卡片打点:userStatus
     */
    private static void handleKidLog(ItemBean item, TileShowBean bean) {
        if (bean == null) {
            return;
        }
        if (!"21".equals(bean.getProductCode())) {
            return;
        }
        if (!"2005".equals(bean.getTypeCode())) {
            return;
        }
        IShowInfo iBean = item.getShowInfo();
        if (iBean instanceof KidCardViewInfo) {
            KidCardViewInfo viewInfo = (KidCardViewInfo) iBean;
            if (TextUtils.isEmpty(viewInfo.getStatus())) {
                LogUtil.i(TAG, "handleKidLog|no status");
                return;
            }
            LogInfo info = bean.getLogInfo();
            if (info != null) {
                info.setUserStatus(viewInfo.getStatus());
            } else {
                LogUtil.i(TAG, "handleKidLog|the logInfo is null!");
            }
        }

    }

    /**
     * 处理音乐会员卡片打点:extra,vipid等
     */
    private static void handleMusicVipLog(ItemBean item, TileShowBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getShowType() != 8301) {
            return;
        }
        LogInfo logInfo = bean.getLogInfo();
        if (logInfo == null)
            logInfo = new LogInfo();
        //设置objecttype
        logInfo.setObjecttype(bean.getTypeCode());
        //设置objectId（如果有）
        if (bean.getVipInfo() != null) {
            logInfo.setObjectid(String.valueOf(bean.getVipInfo().getVipId()));
        }
        //设置extra
        IShowInfo iBean = item.getShowInfo();
        if (iBean instanceof MusicVipViewInfo) {
            MusicVipViewInfo viewInfo = (MusicVipViewInfo) iBean;
            if (TextUtils.isEmpty(viewInfo.getStatus())) {
                logInfo.setExtraCode("-1");
            } else {
                logInfo.setExtraCode(viewInfo.getStatus());
            }
        }
        LogUtil.d(TAG, "handleMusicVipLog|info=", logInfo);
        bean.setLogInfo(logInfo);
    }

    /**
     * 我的应用卡片的extra设为myapp_new
     */
    private static void interceptLogInfo(ItemBean bean, TileShowBean item) {
        LogInfo logInfo = item.getLogInfo();
        if (logInfo == null) {
            logInfo = new LogInfo();
        }
        IShowInfo viewInfo = bean.showInfo;
        if (viewInfo instanceof ImageCardViewInfo) {
            if (((ImageCardViewInfo) viewInfo).isMyApp()) {
                logInfo.setExtra("myapp_new");
                item.setLogInfo(logInfo);
            }
        }
    }

    /**
     * 影院人物 数据统计
     */
    private static void checkCinemaPersonLog(TileShowBean tile, Context context) {
        if (tile == null || context == null) {
            return;
        }
        String typeCode = tile.getTypeCode();
        String subTypeCode = tile.getSubTypeCode();
        LogUtil.i(TAG, "typeCode = ", typeCode, ", subTypeCode = ", subTypeCode);
        LogInfo info = tile.getLogInfo();
        if (info == null)
            info = new LogInfo();
        if (TextUtils.equals(typeCode, "53008")) {
            tile.setProductCode("70");
            info.setObjecttype(typeCode + "_" + subTypeCode);
            info.setObjectid("-1");
            tile.setLogInfo(info);
        } else if ("com.jhk.tv.cinema".equals(context.getPackageName())) {
            if (TextUtils.equals(typeCode, "1010")) {
                info.setObjecttype("1010");
                if (tile.getVipInfo() != null) {
                    info.setObjectid(String.valueOf(tile.getVipInfo().getVipId()));
                }
                tile.setLogInfo(info);
            }
        }

    }

    /**
     * The flag event is posted before the network check, so it is sent even when the offline
     * dialog is shown instead. The click is reported when the network is available, when the show
     * type is 5 or 6, or when either special sub-page check passes.
     */
    private static void beginContentClickReportForWorldCup(View view) {
        Object object = view.getTag(IdHelp.getViewDataTag());
        if (object == null || !(object instanceof ItemBean)) {
            return;
        }
        EventBus.getDefault().post("LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG");
        ItemBean itemBean = (ItemBean) object;

        String typeCode = itemBean.getTag().getTypeCode();
        String subTypeCode = itemBean.getTag().getSubTypeCode();
        if (UnifiedAndroidUtil.isNetworkAvailable(view.getContext())
                || itemBean.getTag().getShowType() == 6
                || itemBean.getTag().getShowType() == 5
                || ViewUtils.isLauncherSpecialSubPage(typeCode, subTypeCode)
                || ViewUtils.isAppSpecialSubPage(typeCode, subTypeCode)) {
            beginContentClickReport(itemBean, view);
        } else {
            OfflineCounterUtil.showOfflineDialog(view.getContext());
        }
    }


    /**
     * Parses the content as JSON and returns the value of the first "startupUrl" entry whose key
     * is "packageName". For example, [{"key":"packageName","value":"a.b"}] under startupUrl gives
     * "a.b". It returns null for empty content or no match, and exceptions are printed and end the
     * search.
     */
    private static String getPackageName(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String packageName = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONArray jsonArray = jsonObject.optJSONArray("startupUrl");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                if ("packageName".equals(jsonObject1.optString("key"))) {
                    packageName = jsonObject1.optString("value");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * True only when the device H5 service reports ability 1.
     */
    private static boolean isSupportH5() {
        IDeviceH5AbilityService nativeAbilityService = MiddlewareApiImp.getServiceInternalUse(IDeviceH5AbilityService.class);
        return 1 == nativeAbilityService.getH5Ability();
    }
}
