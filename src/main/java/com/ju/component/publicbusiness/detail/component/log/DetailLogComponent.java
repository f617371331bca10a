/*
 * Supplies the detail page's logging values to BaseLogComponent. initLogParam fills the inherited
 * page-type fields, and curPageType_290000 set there is later read when building pay entry
 * parameters. Extra labels are chosen from the page type code, plus the tip type for player tips.
 * Player tip and pay entry fields are copied from the tile LogInfo, and the screen-switch and
 * pre-play hooks do nothing here.
 */
package com.ju.component.publicbusiness.detail.component.log;

import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.pay.PayEntryParamInfo;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.syscommon.entity.LogInfo;

/**
 * <p> 播放器日志组件 <p/>
 */
public class DetailLogComponent extends BaseLogComponent {
    private static final String TAG = "DetailLogComponent";

    @Override
    protected void initLogParam() {
        menuPageId = "ShortVideoAIDetailBottomDialogView";//选集组件埋点

        // 埋点公共参数
        curPageType_menu = "98151"; // 菜单-当前页类型
        parentType_menu = ""; // 菜单-向上层级类型
        curPageType_200002_page = ""; // 选集-当前页类型
        parentType_290000 = ""; // 解锁弹框-向上层级类型
        curPageType_290000 = "98128"; // 解锁弹框-当前页类型
        curPageType_preview = ""; // 试看弹框-当前页类型
        // Turned off for this page, unlike the page types above that are only set to values.
        needReportPreviewContentParams = false;
    }

    /**
     * 获取菜单向上层级类型
     */
    @Override
    protected String getMenuParentType() {
        return getPageTypeCode();
    }

    /**
     * 菜单向上层级id
     */
    @Override
    protected String getMenuParentId() {
        // Page type code "1029" uses the page id. Any other code uses the current sidebar id
        // turned into text, so sidebar id 5 gives "5", or "" when mPlayingContext is null.
        return TextUtils.equals(getPageTypeCode(), "1029") ? getPageId()
                : mPlayingContext != null ? mPlayingContext.getCurrentSidebarId() + "" : "";
    }

    @Override
    protected String getSeriesExtra() {
        // Only codes "1028" and "1029" get a label. Any other code, including null, yields "-1".
        String pageTypeCode = getPageTypeCode();
        if (TextUtils.equals(pageTypeCode, "1028")) {
            return "AI\u968f\u5fc3\u770b\u96c6\u9526_\u4ed8\u8d39\u5267\u96c6";
        } else if (TextUtils.equals(pageTypeCode, "1029")) {
            return "\u4eba\u5de5\u968f\u5fc3\u770b\u96c6\u9526_\u4ed8\u8d39\u5267\u96c6";
        } else {
            return "-1";
        }
    }

    @Override
    protected String getPlayerTipClickExtra(int tipType) {
        // Only code "1028" takes the first label of each pair. Every other code, "1029" included,
        // takes the second. Tip types other than 1001, 1002 and 1003 give "-1".
        boolean equals = TextUtils.equals(getPageTypeCode(), "1028");
        if (tipType == 1003) {
            return equals ? "AI\u968f\u5fc3\u770b\u96c6\u9526_\u8bd5\u770b\u7ed3\u675f" : "\u4eba\u5de5\u968f\u5fc3\u770b\u96c6\u9526_\u8bd5\u770b\u7ed3\u675f";
        } else if (tipType == 1002) {
            return equals ? "AI\u968f\u5fc3\u770b\u96c6\u9526_\u8bd5\u770b\u4e3b\u52a8\u8df3\u8f6c" : "\u4eba\u5de5\u968f\u5fc3\u770b\u96c6\u9526_\u8bd5\u770b\u4e3b\u52a8\u8df3\u8f6c";
        } else if (tipType == 1001) {
            return equals ? "AI\u968f\u5fc3\u770b\u96c6\u9526_\u5f00\u901aVIP\u514d\u5e7f\u5f15\u5bfc" : "\u4eba\u5de5\u968f\u5fc3\u770b\u96c6\u9526_\u5f00\u901aVIP\u514d\u5e7f\u5f15\u5bfc";
        } else {
            return "-1";
        }
    }

    /**
     * 获取播放器提示 关联srcExt曝光参数
     */
    @Override
    public String getPlayerTipExposureExtra(int tipType) {
        boolean equals = TextUtils.equals(getPageTypeCode(), "1028");
        // Unlike the click extra, tip types 1002 and 1003 share one exposure label here.
        if (tipType == 1003 || tipType == 1002) {
            return equals ? "AI\u968f\u5fc3\u770b\u96c6\u9526_\u8bd5\u770b\u63d0\u793a" :"\u4eba\u5de5\u968f\u5fc3\u770b\u96c6\u9526_\u8bd5\u770b\u63d0\u793a";
        } else if (tipType == 1001) {
            return equals ? "AI\u968f\u5fc3\u770b\u96c6\u9526_\u5f00\u901aVIP\u514d\u5e7f\u5f15\u5bfc" :"\u4eba\u5de5\u968f\u5fc3\u770b\u96c6\u9526_\u5f00\u901aVIP\u514d\u5e7f\u5f15\u5bfc";
        } else {
            return "-1";
        }
    }

    @Override
    protected String getPlayerTipCurPageType() {
        LogInfo playerTipLogInfo = getPlayerTipLogInfo();
        return playerTipLogInfo != null ? playerTipLogInfo.getCurpagetype() : "";
    }

    @Override
    protected String getPlayerTipCurPageId() {
        LogInfo playerTipLogInfo = getPlayerTipLogInfo();
        return playerTipLogInfo != null ? playerTipLogInfo.getCurpageid() : "";
    }

    @Override
    protected LogInfo getPlayerTipLogInfo() {
        // Player tip page type and id therefore come from the tile LogInfo and fall back to ""
        // when it is null.
        return getTileLogInfo();
    }

    @Override
    protected PayEntryParamInfo getPayEntryParamsInfo() {
        LogInfo tileLogInfo = getTileLogInfo();
        // Without tile log info no pay entry parameters are built and null goes to the caller.
        if (tileLogInfo == null) {
            return null;
        }

        PayEntryParamInfo info = new PayEntryParamInfo();
        // The tile's object becomes the parent, its current page becomes the source, and the
        // current page is the unlock dialog type from initLogParam with the program id.
        info.parenttype = tileLogInfo.getObjecttype();//向上层级类型
        info.parentid = tileLogInfo.getObjectid();//向上层级ID

        info.curpagetype = curPageType_290000;//当前页类型
        info.curpageid = getProgramId();//当前页ID

        info.sourcetype = tileLogInfo.getCurpagetype();//来源页类型
        info.sourceid = tileLogInfo.getCurpageid();//来源页Id

        return info;
    }

    @Override
    public boolean onActivityResume() {
        // Always returns false for this component.
        return false;
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatusLast, boolean isPlaying) {
        //do nothing
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo dataSource, boolean requestByUser, boolean append, long playPosition) {
        //do nothing
    }
}
