/*
 * Converts raw DataColumns into visible TemplateWrapper rows. parseColumns filters columns, sets
 * page type 1 on them and expands them itself. It then passes them to the CacheManager singleton,
 * which filters and expands again and parses the templates. Only wrappers whose template exists
 * and has getVisible() equal to 1 are kept, and the first kept row can optionally be flagged.
 */
package com.ju.component.member.columnalbum.utils;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.ArrayList;
import java.util.List;

public class ColumnHelper {

    private static final String TAG = "---ColumnHelper";
    /**
     * Created eagerly when the class loads; the class holds no state.
     */
    private static ColumnHelper INSTANCE = new ColumnHelper();

    public static ColumnHelper getInstance() {
        return INSTANCE;
    }

    public List<TemplateWrapper> parseColumns(boolean markFirstRow, Context context, List<DataColumns> originalColumns, DataEduType mDataEduType) {
        List<TemplateWrapper> contentDatas = new ArrayList<>();
        List<ColumnShowBean> columnShowBeans = ColumnShowBean.parse(originalColumns);
        // Callers must handle two results: null here, when ColumnShowBean.parse returns null, or a
        // possibly empty list otherwise.
        if (columnShowBeans == null) {
            LogUtil.i(TAG, "handleDataSuccess() originalColumns =  null");
            return null;
        }
        List<ColumnShowBean> columns = new ArrayList<>();
        for (ColumnShowBean column : columnShowBeans) {
            if (column != null && TemplateFilterUtils.checkTemplateAvailable(column, false, false)) {
                try {
                    // A failure is printed and the column is still expanded and kept.
                    column.updateOtherInfoWithPageType(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                columns.addAll(TransferTemplateParser.transferTemplate(column));
            }
        }

        ColumnShowBean[] results = columns.toArray(new ColumnShowBean[columns.size()]);
        // No nav channel data is attached, and isShort is false.
        List<TemplateWrapper> data = CacheManager.getINSTANCE(context).getContentData(results, null, false, mDataEduType);
        for (TemplateWrapper c : data) {
                // Wrappers with no template, or with a visibility other than 1, are dropped.
                if (c.mTemplate != null && c.mTemplate.getVisible() == 1) {
                    contentDatas.add(c);
                }
        }

        // The flag goes on the first wrapper that survived filtering. For example, if wrappers 0
        // and 1 were hidden, wrapper 2 gets isFirstRow.
        if (markFirstRow) {
            if (contentDatas.size() > 0) {
                contentDatas.get(0).isFirstRow = true;
            }
        }
        return contentDatas;
    }
}
