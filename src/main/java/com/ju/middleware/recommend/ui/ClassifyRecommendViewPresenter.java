/*
 * Leanback presenter that shows a ColumnShowBean as a TemplateClassifyRecommendView. Creating a
 * holder builds the view and a Parser from the parent's context. Binding parses the column into
 * TemplateData and pushes that into the view, so a holder must be created before any bind. Items
 * of other types leave the view untouched.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;

public class ClassifyRecommendViewPresenter extends Presenter {

    private static final String TAG = "ClassifyRecommendViewPresenter";
    private Context mContext;
    /**
     * Shared by every holder this presenter binds, and replaced each time a holder is created.
     */
    private Parser mParser;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        TemplateClassifyRecommendView view = new TemplateClassifyRecommendView(parent.getContext());
        mContext = parent.getContext();
        mParser = new Parser(mContext);

        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item instanceof ColumnShowBean) {
            ColumnShowBean dataColumn = (ColumnShowBean) item;
            try {
                // Runs before parse so the parser reads the column after this update.
                dataColumn.updateOtherInfo();
                TemplateData td = mParser.parse(dataColumn);
                LogUtil.d("AppointmentRecommendViewPresenter", "getPresenter(), item is DataColumn, templateId: ", dataColumn.getTemplateId());
                ((TemplateClassifyRecommendView)viewHolder.view).updateView(td);
                // Set explicitly because an earlier failed bind may have left this recycled view
                // invisible.
                viewHolder.view.setVisibility(View.VISIBLE);
            } catch (JuPlatException e) {
                // A parse failure is logged, and the view is hidden so it does not show its previous content.
                viewHolder.view.setVisibility(View.INVISIBLE);
                LogUtil.e(TAG, "onBindViewHolder(), RelatedRecommendView error!");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
