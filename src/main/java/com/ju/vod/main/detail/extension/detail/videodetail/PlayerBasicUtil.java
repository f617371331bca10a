package com.ju.vod.main.detail.extension.detail.videodetail;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.ability.SceneCodeValueBean;
import com.ju.middleware.ui.adapt.social.entity.fans.FansResponseBean;
import com.ju.middleware.ui.adapt.social.entity.nearby.CustomerInfo;
import com.ju.middleware.ui.adapt.social.entity.nearby.Tile;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.stat.logcat.ReportManager;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayerBasicUtil {
    private static final String TAG = "PlayerBasicUtil";

    /**
     * Maps the definition code to a localized label by exact string match; any code not listed
     * falls back to the SD label. defBit must not be null, because equals is called on it.
     */
    public static String getResolutionText(Context context, String defBit) {
        if (defBit.equals("91")) {
            return context.getResources().getString(R.string.vod_imp_resolution_himax);
        } else if (defBit.equals("81")) {
            return context.getResources().getString(R.string.vod_imp_resolution_zreal);
        } else if (defBit.equals("61")) {
            return context.getResources().getString(R.string.vod_imp_resolution_8K);
        } else if (defBit.equals("51")) {
            return context.getResources().getString(R.string.vod_imp_resolution_4K);
        } else if (defBit.equals("41")) {
            return context.getResources().getString(R.string.vod_imp_resolution_1080p);
        } else if (defBit.equals("31")) {
            return context.getResources().getString(R.string.vod_imp_resolution_uhd);
        } else if (defBit.equals("21")) {
            return context.getResources().getString(R.string.vod_imp_resolution_hd);
        } else {
            return context.getResources().getString(R.string.vod_imp_resolution_sd);
        }
    }

    /**
     * 下发版权依据
     * @param player
     * @param copyRightTag
     */
    public static void notifyPlayAbility(PlayerVideoView player, String copyRightTag) {
        if (player != null && "1".equals(copyRightTag) && player.getVideoInfo() != null) {
            BasePlayInfo basePlayInfo = player.getVideoInfo();
            String programId = basePlayInfo.getProgramId();
            String bootId = basePlayInfo.getEpisodeSeries();
            String categoryId = basePlayInfo.getCategoryId();
            SceneCodeValueBean sceneCodeValueBean = new SceneCodeValueBean();
            // The episode series goes into index only for category "1001"; every other category,
            // including a null one, gets "-1".
            if (String.valueOf(1001).equals(categoryId)) {
                sceneCodeValueBean.setIndex(bootId);
            } else {
                sceneCodeValueBean.setIndex("-1");
            }
            final String typeCode = basePlayInfo.getTypeCode();
            // For type code "15017" the bean is flagged as sport and keyed by the current page id
            // instead of the program id, e.g. typeCode "15017" gives sport=true and
            // id=getCurpageId().
            if ("15017".equals(typeCode)) {
                sceneCodeValueBean.setSport(true);
                sceneCodeValueBean.setId(basePlayInfo.getCurpageId());
            } else {
                sceneCodeValueBean.setSport(false);
                sceneCodeValueBean.setId(programId);
            }
            sceneCodeValueBean.setTitle(basePlayInfo.getTitle());
            AbilityManager.getInstance().setSceneCode("vodDetail", sceneCodeValueBean);
        }
    }

    /**
     * @param category
     * @return 分类对应的显示模式，未配置时为 "0"
     */
    public static String getDisplayMode(String category) {
        SpInfoVod spInfoVod = RightsManage.getInstance().getVod();
        if (spInfoVod != null && spInfoVod.getCategory_mode() != null) {
            // Returns the mode of the first entry whose category contains the given value; a
            // matching entry with an empty mode yields "0" rather than falling through to later
            // entries, and entries that are null or have a null category are skipped.
            for (SpInfoVod.BeanCategoryMode categoryMode : spInfoVod.getCategory_mode()) {
                if (categoryMode != null && categoryMode.getCategory() != null && categoryMode.getCategory().contains(category)) {
                    if (TextUtils.isEmpty(categoryMode.getMode())) {
                        return "0";
                    }
                    return categoryMode.getMode();
                }
            }
        }
        // Also reached when there is no VOD rights data or no entry matches.
        return "0";
    }

    /**
     * 上报业务错误
     */
    public static void reportBusinesserror(Context context, PlayerVideoView player) {
        boolean needReport = getNeedReportStatus(player);

        // The player check is still needed because getNeedReportStatus can return true for a null
        // player when the account is not ready.
        if (needReport && player != null) {
            BasePlayInfo basePlayInfo = player.getVideoInfo();
            if (basePlayInfo != null) {
                // The error carries the vendor id together with the fixed code values -100, -9001
                // and -90001.
                ErrorInfo errorInfo = new ErrorInfo(
                        basePlayInfo.getVendorId(),
                        -100,
                        -9001,
                        -90001
                );

                ReportManager.getInstance(context).prepareReportBusinessError(errorInfo);

            }
        }
    }

    public static boolean getNeedReportStatus(PlayerVideoView player) {

        boolean isPoundPoint = false;
        // The paywall case can only be judged with play info; without it isPoundPoint stays false.
        if (player != null && player.getVideoInfo() != null) {
            BasePlayInfo detail = player.getVideoInfo();
            boolean isBuy = detail.getIsBuyed();
            // 已购买但处于试看，或付费未购买
            isPoundPoint =
                    (isBuy && player.isPreview()) || ("1".equals(detail.getFee()) && !detail.getIsBuyed());
        }

        // The first two terms together form an exclusive or, so the account counts as ready only
        // when exactly one of login status and third-party logout is true and both the customer id
        // and the subscriber id are non-empty. For example, logged in, no third-party logout and
        // both ids present gives ready.
        boolean isAccountReady = (!VodLoginUtils.isHiLoginStatus() || !VodLoginUtils.isHiLoginThirdLogout())
                && (VodLoginUtils.isHiLoginStatus() || VodLoginUtils.isHiLoginThirdLogout())
                && !TextUtils.isEmpty(AccountManage.getInstance().getCustomerId())
                && !TextUtils.isEmpty(AccountManage.getInstance().getSubscriberId());

        // 账号条件不满足时一律上报
        boolean isNeedReport = !isAccountReady || isPoundPoint;

        // With a ready account, reporting therefore depends only on isPoundPoint.
        return isNeedReport;
    }

    /**
     * 从粉丝列表获取data
     *
     * @param data
     * @return
     */
    public static List<CustomerInfo> getListFromFansResponse(List<FansResponseBean.UserInfo> data) {
        // Always returns a new list, empty for null or empty input; null items are skipped, and
        // each remaining user becomes a fresh CustomerInfo with its id, nickname, profile url and
        // profile uuid copied over.
        List<CustomerInfo> infos = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (FansResponseBean.UserInfo item : data) {
                if (null != item) {
                    CustomerInfo customerInfo = new CustomerInfo();
                    customerInfo.customerId = item.customerId;
                    customerInfo.nickName = item.nickName;
                    customerInfo.profileUrl = item.profileUrl;
                    customerInfo.profileUuid = item.profileUuid;
                    infos.add(customerInfo);
                }
            }
        }
        return infos;
    }

    public static List<CustomerInfo> getListFromNearByResponse(List<Tile> data) {
        List<CustomerInfo> infos = new ArrayList<>();
        // Read once before the loop; when it is null, no entry is excluded.
        String customer = AccountManage.getInstance().getCustomerId();
        if (data != null && data.size() > 0) {
            for (Tile item : data) {
                // 全局排除自己
                if (item != null && item.customerInfo != null && (customer == null || !customer.equals(String.valueOf(item.customerInfo.customerId)))) {
                    // The tile's own CustomerInfo object is added, not a copy; the check above
                    // compares the tile's customer id in its String.valueOf form against the
                    // account's string id.
                    infos.add(item.customerInfo);
                }
            }
        }
        return infos;
    }

    /**
     * 判断跳广告的时候，view是否需要显示提示
     *
     * @param playerVideoView
     * @return
     */
    public static boolean needShowJumpAdTip(PlayerVideoView playerVideoView, String tag, IJuDetailPlayerContract.OnPlayerDataListener listener) {
        // The checks run in order and the first one that fails returns false: null view, unbought
        // content, missing listener, short video, kids tag, or live video.
        if (playerVideoView == null) return false;
        //非订购不展示
        if (!StatInfoGeneratorUtil.isBuied(playerVideoView.getVideoInfo())) return false;
        if (listener == null
                || listener.isShortDetail()/*短视频*/
                || PlayerExtensionUtils.isKidAllVideo(tag)
                || PlayerExtensionUtils.isLiveVideo(playerVideoView))
            return false;

        // Once all checks pass, the tip is needed only while the shared sShowJumpVipTip flag is
        // still false.
        return GlobalConstant.sShowJumpVipTip == false;
    }

    /**
     * 非试看时,view是否显示提示
     *
     * @param playerVideoView
     * @return
     */
    public static boolean needShowEnjoyVipTip(PlayerVideoView playerVideoView, String tag, IJuDetailPlayerContract.OnPlayerDataListener listener) {
        // Same checks as needShowJumpAdTip plus an early false during preview; the final answer
        // follows sShowEnjoyVipTip instead.
        if (playerVideoView == null || playerVideoView.isPreview())
            return false;
        //非订购不展示
        if (!StatInfoGeneratorUtil.isBuied(playerVideoView.getVideoInfo())) return false;
        if (listener == null
                || listener.isShortDetail()/*短视频*/
                || PlayerExtensionUtils.isKidAllVideo(tag)
                || PlayerExtensionUtils.isLiveVideo(playerVideoView))
            return false;

        return GlobalConstant.sShowEnjoyVipTip == false;
    }

    /*
     * 生成场景值：有播放信息时取其节目信息，否则使用传入的 id 和标题
     */
    public static SceneCodeValueBean getValueBean(BasePlayInfo videoView, String programId, String title){
        LogUtil.d(TAG, "getValueBean: videoView=", videoView, ", id=", programId, ",title=", title);
        SceneCodeValueBean valueBean = new SceneCodeValueBean();

        // With play info, the programId argument is overwritten and the title argument is ignored;
        // sport is forced to false.
        if (null != videoView){
            programId = videoView.getProgramId();
            updateValueBean(valueBean, videoView);
            valueBean.setId(programId);
            valueBean.setSport(false);
            valueBean.setTitle(videoView.getTitle());
        } else {
            // Without play info, only id and title are set, so index and sport keep whatever the
            // new bean holds.
            valueBean.setId(programId);
            valueBean.setTitle(title);
        }

        LogUtil.d(TAG, "getValueBean: id=", valueBean.getId(), ", index=", valueBean.getIndex(), ",title=", valueBean.getTitle());
        return valueBean;
    }

    private static void updateValueBean(SceneCodeValueBean valueBean, BasePlayInfo videoView) {
        if (null == videoView) return;
        String categoryId = videoView.getCategoryId();
        String seriesTitle = videoView.getSeriesTitle();
        String pubDate = videoView.getPubDate();
        String index = videoView.getEpisodeSeries();

        if (null == valueBean) return;
        // Index is set before parsing so that it is filled even when categoryId is not numeric.
        if (String.valueOf(1001).equals(categoryId)) {
            valueBean.setIndex(index);
        } else {
            valueBean.setIndex("-1");
        }

        int id = -1;
        // A null or non-numeric categoryId throws NumberFormatException, and the method then logs
        // and returns, so neither series title nor pub date is set. Example: categoryId "abc"
        // gives index "-1" and nothing more.
        try{
            id = Integer.parseInt(categoryId);
        } catch (NumberFormatException e){
            LogUtil.e(TAG, "Invalid categoryId format: ", categoryId, e);
            return;
        }

        // The two category checks are independent, so an id that matches both gets both fields.
        if (ContentDetailUtils.isTvSeriesCategory(id)) {
            valueBean.setSeriesTitle(seriesTitle);
        }

        if (ContentDetailUtils.isVarietyCategory(id)) {
            valueBean.setPubdate(pubDate);
        }

        LogUtil.d(TAG, "getValueBean: seriesTitle=", seriesTitle, ", pubdate=", pubDate);
    }

    public static SceneCodeValueBean getSportValueBean(PlayerVideoView playerVideoView, String id, String title){
        SceneCodeValueBean sceneCodeValueBean = new SceneCodeValueBean();

        // With play info, the bean matches the one notifyPlayAbility publishes; with no view or no
        // play info, it falls back to sport=true with the passed id and title and no index.
        if (null != playerVideoView) {
            BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
            if (null != basePlayInfo) {
                String programId = basePlayInfo.getProgramId();
                String bootId = basePlayInfo.getEpisodeSeries();
                String categoryId = basePlayInfo.getCategoryId();
                if (String.valueOf(1001).equals(categoryId)) {
                    sceneCodeValueBean.setIndex(bootId);
                } else {
                    sceneCodeValueBean.setIndex("-1");
                }
                final String typeCode = basePlayInfo.getTypeCode();
                if ("15017".equals(typeCode)) {
                    sceneCodeValueBean.setSport(true);
                    sceneCodeValueBean.setId(basePlayInfo.getCurpageId());
                } else {
                    sceneCodeValueBean.setSport(false);
                    sceneCodeValueBean.setId(programId);
                }
                sceneCodeValueBean.setTitle(basePlayInfo.getTitle());
            } else {
                sceneCodeValueBean.setSport(true);
                sceneCodeValueBean.setId(id);
                sceneCodeValueBean.setTitle(title);
            }
        } else {
            sceneCodeValueBean.setSport(true);
            sceneCodeValueBean.setId(id);
            sceneCodeValueBean.setTitle(title);
        }

        LogUtil.d(TAG, "getValueBean: id=", sceneCodeValueBean.getId(), ", index=", sceneCodeValueBean.getIndex(), ",title=", sceneCodeValueBean.getTitle());
        return sceneCodeValueBean;
    }

    public static void notifySportPlayAbility(BasePlayInfo basePlayInfo, String copyRightTag, String id, String title) {
        if ("1".equals(copyRightTag)) {
            if (null != basePlayInfo) {
                String programId = basePlayInfo.getProgramId();
                String bootId = basePlayInfo.getEpisodeSeries();
                String categoryId = basePlayInfo.getCategoryId();
                SceneCodeValueBean sceneCodeValueBean = new SceneCodeValueBean();
                if (String.valueOf(1001).equals(categoryId)) {
                    sceneCodeValueBean.setIndex(bootId);
                } else {
                    sceneCodeValueBean.setIndex("-1");
                }
                final String typeCode = basePlayInfo.getTypeCode();
                if ("15017".equals(typeCode)) {
                    sceneCodeValueBean.setSport(true);
                    sceneCodeValueBean.setId(basePlayInfo.getCurpageId());
                } else {
                    sceneCodeValueBean.setSport(false);
                    sceneCodeValueBean.setId(programId);
                }
                sceneCodeValueBean.setTitle(basePlayInfo.getTitle());
                AbilityManager.getInstance().setSceneCode("vodDetail", sceneCodeValueBean);
            } else {
                // Without play info, the fallback bean marks sport and uses the caller's id and
                // title, as getSportValueBean does.
                SceneCodeValueBean sceneCodeValueBean = new SceneCodeValueBean();
                sceneCodeValueBean.setSport(true);
                sceneCodeValueBean.setId(id);
                sceneCodeValueBean.setTitle(title);
                AbilityManager.getInstance().setSceneCode("vodDetail", sceneCodeValueBean);
            }
        }
    }
}
