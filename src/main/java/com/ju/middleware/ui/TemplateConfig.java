/*
 * Provides layout measures for channel templates: the total width, the card margin and the number
 * of items per row. Positive values in a HolderConfig take precedence over dimensions read once
 * from resources. It also reports widget support, which needs both the app info flag and mode type
 * 0.
 */
package com.ju.middleware.ui;

import android.content.res.Resources;

import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.data.env.MdDataEnv;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

public final class TemplateConfig {
    private static final int TOTAL_WIDTH;
    private static final int CARD_MARGIN;
    public static final int OLD_TOTAL_WIDTH;
    public static final int OLD_CARD_MARGIN;

    static {
        // Read once when the class loads. If MdDataEnv has no Resources at that moment, all four
        // values stay 0 for as long as the class is loaded.
        Resources sResources = MdDataEnv.getResources();
        TOTAL_WIDTH = sResources != null ? sResources.getDimensionPixelOffset(R.dimen.template_config_total_width) : 0;
        CARD_MARGIN = sResources != null ? sResources.getDimensionPixelOffset(R.dimen.template_config_card_margin) : 0;
        OLD_TOTAL_WIDTH = sResources != null ? sResources.getDimensionPixelOffset(R.dimen.template_config_total_width_old) : 0;
        OLD_CARD_MARGIN = sResources != null ? sResources.getDimensionPixelOffset(R.dimen.template_config_card_margin_old) : 0;
    }

    /**
     * @return 频道列表的总宽度，优先使用holderConfig中的配置
     */
    public static int getTotalWidth(TemplateWrapper.HolderConfig holderConfig) {
        // A HolderConfig value of 0 or less counts as unset.
        if (holderConfig != null && holderConfig.getTotalWidth() > 0) {
            return holderConfig.getTotalWidth();
        }
        return TOTAL_WIDTH;
    }

    /**
     * @return 目前频道列表卡片的间隔
     */
    public static int getCardMargin(TemplateWrapper.HolderConfig holderConfig) {
        if (holderConfig != null && holderConfig.getCardMargin() > 0){
            return holderConfig.getCardMargin();
        }
        return CARD_MARGIN;
    }

    /**
     * 根据资源位宽度计算一行可展示的item个数
     */
    public static int getDynamicItemCount(ColumnShowBean columnShowBean, TemplateWrapper.HolderConfig holderConfig) {
        //当前资源位宽度无法确定时，返回默认个数
        if (columnShowBean == null || columnShowBean.getRecWidth() == 0) {
            // Without a known item width the count cannot be derived, so it falls back to 4.
            return 4;
        }
        // The item count starts from the OLD dimensions, not from TOTAL_WIDTH and CARD_MARGIN.
        int totalWidth = OLD_TOTAL_WIDTH;
        int cardMargin = OLD_CARD_MARGIN;
        if (holderConfig != null){
            totalWidth = holderConfig.getTotalWidth() > 0 ? holderConfig.getTotalWidth() : totalWidth;
            cardMargin = holderConfig.getCardMargin() > 0 ? holderConfig.getCardMargin() : cardMargin;
        }
        // Each item takes its width plus one margin, but the last item has no trailing margin, so
        // one margin is added to the total. Example: total 1600, margin 40, width 360 gives 1640 /
        // 400 = 4, since integer division drops the 0.1.
        return (totalWidth + cardMargin) / (columnShowBean.getRecWidth() + cardMargin);
    }

    /**
     * 当前开机模式是否支持小程序
     * @return
     */
    public static boolean supportWidget() {
        boolean supportWidget = false;
        // A missing service or app info leaves the flag false, so the result is false.
        IAppInfoService appInfoService = MiddlewareApiImp.getService(IAppInfoService.class);
        if (appInfoService != null) {
            IAppInfoService.AppInfo appInfo = appInfoService.getAppInfo();
            if (appInfo != null){
                supportWidget = appInfo.supportWidget;
            }
        }
        boolean isWholeMode = false;
        IModeService modeService = MiddlewareApiImp.getService(IModeService.class);
        if (modeService != null) {
            // Only mode type 0 counts as whole mode.
            isWholeMode = modeService.getModeType() == 0;
        }
        return supportWidget && isWholeMode;
    }
}
