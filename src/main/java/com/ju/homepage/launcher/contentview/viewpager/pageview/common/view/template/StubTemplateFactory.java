/*
 * Picks the stub template class for a column from the page's tab and the column's kind, or returns
 * null when none applies. The checks run in a fixed order and the first match wins: kids history
 * on educ tabs, mine history on page type 2, education-space history on the edu tab, then video
 * cache and over-limit add-tab columns on any page. Each created template gets a position from
 * getPosition and is marked first-page exactly when isMore is false.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template;

import android.text.TextUtils;

import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.IStubTemplateHost;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;

public class StubTemplateFactory {
    private static final String TAG = "StubTemplateFactory";

    public static BaseStubTemplate getStubTemplate(TemplateWrapper wrapper, PageParamEntity pageParamEntity, boolean isMore, int startPosition, long sideBarId, IStubTemplateHost iStubTemplateHost) {
        BaseStubTemplate template = null;
        ColumnShowBean columnShowBean = wrapper.mTemplate;
        // History checks pair the page kind with the column's history type, so a kids history
        // column on a non-educ tab falls through to the later checks.
        if ((isKidsType(pageParamEntity)) && TemplateFilterUtils.isHistoryType(TemplateFilterUtils.HistoryType.kids, columnShowBean)) {
            int position = getPosition(startPosition, isMore, iStubTemplateHost);
            LogUtil.i(TAG, "handleHistoryTemplate kids:", position);
            template = new KidsHistoryTemplate(wrapper, pageParamEntity, position, sideBarId, iStubTemplateHost, !isMore);
        } else if ((isMineType(pageParamEntity)) && TemplateFilterUtils.isHistoryType(TemplateFilterUtils.HistoryType.mine, columnShowBean)) {
            int position = getPosition(startPosition, isMore, iStubTemplateHost);
            LogUtil.i(TAG, "handleHistoryTemplate mine:", position);
            template = new MineHistoryTemplate(wrapper, pageParamEntity, position, sideBarId, iStubTemplateHost, !isMore);
        } else if ((isEduType(pageParamEntity)) && TemplateFilterUtils.isHistoryType(TemplateFilterUtils.HistoryType.edu, columnShowBean)) {
            int position = getPosition(startPosition, isMore, iStubTemplateHost);
            LogUtil.i(TAG, "handleHistoryTemplate edu:", position);
            template = new EduSpaceHistoryTemplate(wrapper, pageParamEntity, position, sideBarId, iStubTemplateHost, !isMore);
        } else if (TemplateFilterUtils.isVideoCacheType(columnShowBean)) {
            int position = getPosition(startPosition, isMore, iStubTemplateHost);
            LogUtil.i(TAG, "handleHistoryTemplate cache:", position);
            template = new CinemaVideoCacheTemplate(wrapper, pageParamEntity, position, sideBarId, iStubTemplateHost, !isMore);
        } else if (TemplateFilterUtils.isAddOVerLimitTemplate(columnShowBean)) {
            int position = getPosition(startPosition, isMore, iStubTemplateHost);
            LogUtil.i(TAG, "handleHistoryTemplate addTab:", position);
            template = new AddTabTemplate(wrapper, pageParamEntity, position, sideBarId, iStubTemplateHost, !isMore);
        }
        return template;
    }

    /**
     * 非第一页时，位置需要加上已加载的模板数据数量
     */
    private static int getPosition(int startPosition, boolean isMore, IStubTemplateHost iStubTemplateHost) {
        // Worked case: startPosition 2 on a later page with 10 loaded template items gives 12; on
        // the first page, or with no host, it stays 2.
        if (isMore) {
            if (iStubTemplateHost != null) {
                return startPosition + iStubTemplateHost.getLoadTemplateDataCount();
            }
        }
        return startPosition;
    }

    private static boolean isKidsType(PageParamEntity pageParamEntity) {
        // Matches exactly "educ" or "educ-english"; TextUtils.equals also takes a null tab type
        // name without throwing.
        if (!(TextUtils.equals("educ", pageParamEntity.tabTypeName)) && !(TextUtils.equals("educ-english", pageParamEntity.tabTypeName))) {
            return false;
        }
        return true;
    }

    private static boolean isEduType(PageParamEntity pageParamEntity) {
        String tabTypeName = pageParamEntity.tabTypeName;
        // Exact match, so the "educ" tab checked by isKidsType does not count as edu.
        if (TextUtils.equals(tabTypeName, "edu")) {
            return true;
        }
        return false;
    }

    private static boolean isMineType(PageParamEntity pageParamEntity) {
        long type = pageParamEntity.type;
        // 2: 我的页类型
        if (type == 2L) {
            return true;
        }
        return false;
    }
}
