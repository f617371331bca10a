/*
 * Holds one UI template's data: title, item list, source column, template id, display and audit
 * values, and optional nested sub-templates. For template id -5, the constructor saves a copy of
 * the initial items. parseAdInfo then swaps the visible list for ad-derived items when any are
 * found, and falls back to the saved copy when ads vanish after having been present.
 * isLastScrollableHasAd carries the ad state from one parseAdInfo call to the next. Two static
 * helpers check a span count against template id -1.
 */
package com.ju.middleware.ui.uitemplate.base.bean;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.adapt.lb.AppleAdHelper;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateData implements Serializable {
    private static final String TAG = "TemplateData";

    /**
     * Matches the titleVisible value that TemplateTitle's comment defines as hidden.
     */
    public static final int TITLE_INVISIBLE = 0;
    public TemplateTitle title;
    public ArrayList<ItemBean> itemBeanList;
    private ColumnShowBean mDataColumns;
    /**
     * Defaults to 1, and stays 1 when parsed JSON omits displayMode.
     */
    private int displayMode = 1;

    /**
     * 模板ID
     */
    public int mTemplateId;
    /**
     * 是否需要更新PlayStatus
     */
    public boolean needUpdatePlayStatus = false;
    public boolean supportDynamicVideo = false;
    private boolean showCarousel; // 标记本模版是否显示横幅

    /**
     * VIP视图是否可见
     */
    private boolean isVipViewVisible;

    /**
     * 该模板使用的column id
     */
    private String columnId;

    private int auditFlag;

    private long auditSidebarId;

    /**
     * 苹果模板未加载广告时，需要显示默认(原始)数据
     */
    private ArrayList<ItemBean> mOriginalItemBeanList;
    /**
     * parseAdInfo sets this to true once any ads are parsed and never clears it; only setAdUpdated
     * can reset it.
     */
    private boolean mAdUpdated;
    /**
     * Records whether the previous parseAdInfo call found ads. It decides whether a call that
     * finds no ads restores the saved items or leaves the list as is.
     */
    private boolean isLastScrollableHasAd;

    /**
     * 子模板数据
     */
    private TemplateData[] mSubTemplateDatas;
    /**
     * 是否是在导航宫格中新增的模板或者是跳转规则超过上限的模板
     */
    private boolean isAddOrJumpOverLimitNavigationTemplate = false;


    public TemplateData() {

    }

    /**
     * The template id comes from dataColumns, or 0 when it is null. With template logging on, the
     * passed TemplateTitle itself is changed, not copied: title "Movies" with id 12 becomes
     * "TemplateId<12>Movies".
     */
    public TemplateData(TemplateTitle title, ArrayList<ItemBean> itemBeanList, ColumnShowBean dataColumns) {
        this.title = title;
        this.itemBeanList = itemBeanList;
        mDataColumns = dataColumns;
        mTemplateId = dataColumns != null ? dataColumns.getTemplateId() : 0;
        if (title != null && ProperUtils.isOpenTemplateLog1()) {
            this.title.title = "TemplateId<" + mTemplateId + ">" + title.title;
        }
        // 苹果广告模板保存一份原始数据
        if (mTemplateId == -5) {
            // The copy is a new list holding the same ItemBean objects, so later replacing
            // itemBeanList keeps the original order and entries. A null or empty list saves
            // nothing, and useOriginalItemBean then has nothing to restore.
            if (itemBeanList != null && itemBeanList.size() > 0) {
                mOriginalItemBeanList = new ArrayList<>();
                mOriginalItemBeanList.addAll(itemBeanList);
            }
        }
    }

    public boolean isAdUpdated() {
        return mAdUpdated;
    }

    public ArrayList<ItemBean> getItemBeanList() {
        return itemBeanList;
    }

    /**
     * Returns null instead of throwing for a missing list or an index outside 0..size-1.
     */
    public ItemBean getItemBean(int position) {
        if (itemBeanList == null) {
            return null;
        }
        if (position < 0 || position >= itemBeanList.size()) {
            return null;
        }
        return itemBeanList.get(position);
    }

    public void setItemBeanList(ArrayList<ItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }

    public TemplateTitle getTitle() {
        return title;
    }

    public int getTempLateId() {
        return mTemplateId;
    }

    public int getItemBeanSize() {
        if (itemBeanList == null) {
            return 0;
        }
        return itemBeanList.size();
    }

    /**
     * Trace over successive calls: ads then no ads then no ads gives replace, restore, untouched.
     * No ads then ads gives untouched, replace. mAdUpdated turns true on the first call that finds
     * ads.
     */
    public void parseAdInfo(Context context, ColumnShowBean data) {
        // 解析广告信息
        ArrayList<ItemBean> itemBeanList = AppleAdHelper.parser(context, data, mOriginalItemBeanList);
        boolean currentHasAd = itemBeanList != null && itemBeanList.size() > 0;
        if (currentHasAd) {
            mAdUpdated = true;
        }

        if (data != null && data.getTemplateId() == -5) {
            LogUtil.d(TAG, "parseAdInfo() isLastScrollableHasAd = ", isLastScrollableHasAd,
                    ", currentHasAd = ", currentHasAd);
        }
        if (isLastScrollableHasAd) {
            // 上次有过广告：这次有广告则更新数据，否则恢复原始数据
            if (currentHasAd) {
                this.itemBeanList = itemBeanList;
            } else {
                useOriginalItemBean();
            }
        } else {
            // 上次没有广告的情况下，如果这次有广告则更新数据
            if (currentHasAd) {
                this.itemBeanList = itemBeanList;
            }
        }
        // Saved last, so the next call compares against this call's result and not an older one.
        isLastScrollableHasAd = currentHasAd;
    }

    /**
     * Restores into a new list, so edits through the public itemBeanList field cannot change the
     * saved original. With nothing saved, the current list stays as it is.
     */
    private void useOriginalItemBean() {
        LogUtil.d(TAG, "useOriginalItemBean()");

        if (mOriginalItemBeanList != null && mOriginalItemBeanList.size() > 0) {
            this.itemBeanList = new ArrayList<>();
            this.itemBeanList.addAll(mOriginalItemBeanList);
        } else {
            LogUtil.w(TAG, "useOriginalItemBean() list is empty");
        }
    }


    /**
     * True for template id -1 at any span count of 2 or less, including 0 or negative: spanCount 1
     * gives true, 3 gives false. data must not be null.
     */
    public static boolean upToTwoCardTemplate(int spanCount, TemplateData data) {
        return spanCount <= 2 && data.getTempLateId() == -1;
    }

    /**
     * Unlike upToTwoCardTemplate, matches only a span count of exactly 2.
     */
    public static boolean isTwoCardTemplate(int spanCount, TemplateData data) {
        return spanCount == 2 && data.getTempLateId() == -1;
    }

    public boolean isShowCarousel() {
        return showCarousel;
    }

    public void setShowCarousel(boolean showCarousel) {
        this.showCarousel = showCarousel;
    }

    @Override
    public String toString() {
        // Shows only the title, nesting TemplateTitle's own text, e.g.
        // TemplateData{title='TemplateTitle{title='X'}'}.
        return "TemplateData{" +
                "title='" + title + '\'' +
                '}';
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public ColumnShowBean getDataColumns() {
        return mDataColumns;
    }

    public void setDataColumns(ColumnShowBean dataColumns) {
        mDataColumns = dataColumns;
    }

    public boolean isVipViewVisible() {
        return isVipViewVisible;
    }

    public void setVipViewVisible(boolean vipViewVisible) {
        isVipViewVisible = vipViewVisible;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(int auditFlag) {
        this.auditFlag = auditFlag;
    }

    public long getAuditSidebarId() {
        return auditSidebarId;
    }

    public void setAuditSidebarId(long auditSidebarId) {
        this.auditSidebarId = auditSidebarId;
    }

    public void setAdUpdated(boolean adUpdated) {
        mAdUpdated = adUpdated;
    }

    public TemplateData[] getSubTemplateDatas() {
        return mSubTemplateDatas;
    }

    public void setSubTemplateDatas(TemplateData[] subTemplateDatas) {
        mSubTemplateDatas = subTemplateDatas;
    }

    public boolean isAddOrJumpOverLimitNavigationTemplate() {
        return isAddOrJumpOverLimitNavigationTemplate;
    }

    public void setAddOrJumpOverLimitNavigationTemplate(boolean addOrJumpOverLimitNavigationTemplate) {
        isAddOrJumpOverLimitNavigationTemplate = addOrJumpOverLimitNavigationTemplate;
    }
}
