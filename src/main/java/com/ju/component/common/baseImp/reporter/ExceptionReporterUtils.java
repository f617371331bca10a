/*
 * Classifies why a column was filtered out of a page and reports a template-parse failure with
 * that class. getFilterType checks for null first, then invisibility, then related-template
 * settings, and otherwise falls back to a card-count shortfall. reportParseTemplateFail uses that
 * type to decide whether to look up the template's card count, and sends the event through
 * MdexReportUtils only when TemplateFilterUtils says this activity and column pair has not been
 * reported yet.
 */
package com.ju.component.common.baseImp.reporter;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.middleware.utils.MdexReportUtils;

public class ExceptionReporterUtils {
    private static final String TAG = ExceptionReporterUtils.class.getSimpleName();

    /**
     * Filter-type codes sent as strings in the report; "-1" marks a null column.
     */
    interface FilterType {
        String cardNumLess = "1";
        String invisible = "2";
        String templateRelated = "3";
        String other = "-1";
    }

    /**
     * A column counts as invisible when its visible flag is anything other than 1, or when its
     * template id is 11 whatever its visible flag.
     */
    private static boolean isFilterInvisible(ColumnShowBean colShowBean) {
        return colShowBean.getVisible() != 1 || colShowBean.getTemplateId() == 11;
    }

    private static boolean isRelatedTemplate(ColumnShowBean columnShow) {
        // All three conditions must hold: related display flag equal to 1, plus non-empty related
        // and sub-related ids.
        return (columnShow.getIsRelatedShow() == 1 && !TextUtils.isEmpty(columnShow.getRelatedId()) && !TextUtils.isEmpty(columnShow.getSubRelatedId()));
    }

    private static boolean isFilterRelated(ColumnShowBean columnShow) {
        return isRelatedTemplate(columnShow);
    }

    /**
     * Order matters: a column that is both invisible and related-template is reported as invisible
     * ("2"), not as "3".
     */
    public static String getFilterType(ColumnShowBean colShowBean) {
        if (colShowBean == null) {
            return FilterType.other;
        }
        if (isFilterInvisible(colShowBean)) {
            return FilterType.invisible;
        }
        if (isFilterRelated(colShowBean)) {
            return FilterType.templateRelated;
        }
        return FilterType.cardNumLess;
    }

    public static void reportParseTemplateFail(ColumnShowBean navChannelData, String activityName, String channelId, String requestId, String templateId) {
        String columnId;
        int parseTemplateId;
        if (navChannelData == null ) {
            LogUtil.w(TAG, "navChannelData == null || dataColumns == null");
            return;
        }
        if(TextUtils.isEmpty(activityName)) {
            LogUtil.w(TAG, "activityName is empty");
            return;
        }

        columnId = navChannelData.getColumnId();
        parseTemplateId = navChannelData.getTemplateId();
        String filterType = getFilterType(navChannelData);
        // The template's card count is looked up only for the card-number case; every other type
        // sends -1, so an invisible column gives displayCardNum -1.
        int displayCardNum = (FilterType.cardNumLess.equals(filterType)) ? TemplateFilterUtils.getTemplateCount(parseTemplateId) : -1;
        // Deduplication is keyed on activity name and column id, so the same column can still be
        // reported once per activity.
        boolean unReported = TemplateFilterUtils.unReported(activityName,columnId);
        LogUtil.d(TAG, "reportParseTemplateFail unReported=", unReported , ", ---activityName=" , activityName , ", ---columnId=" , columnId);
        if(unReported) {
            MdexReportUtils.report_099009(activityName, channelId ,filterType ,requestId,null,templateId,columnId,String.valueOf(parseTemplateId),displayCardNum);
        }
    }

}
