/*
 * Supplies the fixed report codes and labels that BaseLogComponent uses for logging in the
 * mini-video tab. initLogParam fills the inherited report fields, and the getters read them back
 * for menu, player-tip and pay-entry reports. The program id from getProgramId serves as the id in
 * the menu and pay entries. The current tile's id serves as the player-tip page id.
 */
package com.ju.component.publicbusiness.tab.component.log;

import com.ju.component.publicbusiness.detail.component.log.BaseLogComponent;
import com.ju.component.publicbusiness.detail.component.pay.PayEntryParamInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;

public class MiniVideoLogComponent extends BaseLogComponent {
    private static final String TAG = "MiniVideoLogComponent";

    /**
     * Sets the inherited fields the getters below return. The parent type for the menu and the pay
     * entry, the page type for 200002 and the preview page type all share 98159.
     */
    @Override
    protected void initLogParam() {
        menuPageId = "ScreenFullLowerKeyDialogNew";
        curPageType_menu = "98108";
        parentType_menu = "98159";
        curPageType_200002_page = "98159";
        curPageType_200002_pageId = "TabMiniVideoPageView";
        curPageType_290000 = "98128";
        parentType_290000 = "98159";
        curPageType_preview = "98159";
        needReportPreviewContentParams = true;
    }

    /**
     * Clears the last media id and last page-show report id before the base release runs.
     */
    @Override
    public void onRelease() {
        mLastMediaId = null;
        mLastPageShowReportId = null;
        super.onRelease();
    }

    @Override
    protected String getMenuParentType() {
        return parentType_menu;
    }

    @Override
    protected String getMenuParentId() {
        return getProgramId();
    }

    @Override
    protected String getSeriesExtra() {
        return "付费剧集";
    }

    @Override
    protected String getPlayerTipCurPageType() {
        return curPageType_preview;
    }

    @Override
    protected String getPlayerTipCurPageId() {
        TileShowBean tileShowBean = getTile();
        // The tile id is converted with String.valueOf, or an empty string is returned when there
        // is no tile.
        return tileShowBean != null ? String.valueOf(tileShowBean.getId()): "";
    }

    /**
     * All three ids are the program id. With the codes above, parenttype is "98159" while
     * curpagetype and sourcetype are both "98128".
     */
    @Override
    protected PayEntryParamInfo getPayEntryParamsInfo() {
        PayEntryParamInfo payEntryParamInfo = new PayEntryParamInfo();
        String programId = getProgramId();
        payEntryParamInfo.parenttype = parentType_290000;
        payEntryParamInfo.parentid = programId;
        payEntryParamInfo.curpagetype = curPageType_290000;
        payEntryParamInfo.curpageid = programId;
        payEntryParamInfo.sourcetype = curPageType_290000;
        payEntryParamInfo.sourceid = programId;
        return payEntryParamInfo;
    }

    /**
     * Tip types 1001 to 1003 each get their own click label, and any other type reports "-1".
     */
    @Override
    protected String getPlayerTipClickExtra(int tipType) {
        switch (tipType) {
            case 1003:
                return "试看结束";
            case 1002:
                return "试看主动跳转";
            case 1001:
                return "贴片广告";
            default:
                return "-1";
        }
    }

    /**
     * For exposure, 1002 and 1003 share one label, unlike the click labels.
     */
    @Override
    public String getPlayerTipExposureExtra(int tipType) {
        switch (tipType) {
            case 1002:
            case 1003:
                return "试看提示";
            case 1001:
                return "贴片广告";
            default:
                return "-1";
        }
    }

    @Override
    protected LogInfo getPlayerTipLogInfo() {
        return null;
    }
}
