/*
 * Holds the single OptTemplate177 view built by Template177Presenter and binds it to the first
 * item of the template data. load sets that view's focus tag and passes it the item's
 * TileShowBean. releaseRes forwards cleanup to the template view, while the preload and card hooks
 * do nothing here.
 */
package com.ju.vod.main.cinema.template.opt177;

import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.vod.imp.R;
import com.ju.vod.main.cinema.view.VodTicketSimpleView;

public class Template177ViewHolder extends BaseViewHolder {

    private final String TAG = "Template177ViewHolder";
    private OptTemplate177 mOptTemplate;
    private VodTicketSimpleView mTicketView;

    public Template177ViewHolder(View view) {
        super(view);
        LogUtil.i(TAG, "Template177ViewHolder create");
        mOptTemplate = (OptTemplate177)view;
        // The ticket view is looked up inside the template layout and marked as a grid item for
        // RowColumnGrid.
        mTicketView = (VodTicketSimpleView) mOptTemplate.findViewById(R.id.feeds_template_ticket);
        RowColumnGrid.markGridItem(mTicketView);
    }

    @Override
    public View getFirstLayout() {
        return mOptTemplate;
    }

    @Override
    public void onPageVisible(int position) {
        super.onPageVisible(position);
        LogUtil.d(TAG, "onPageVisible");
    }

    @Override
    public void onPageReleased() {
        super.onPageReleased();
        LogUtil.d(TAG, "onPageReleased");
    }

    @Override
    public void onPageInvisible(int position) {
        super.onPageInvisible(position);
        LogUtil.d(TAG, "onPageInvisible");
    }

    @Override
    public CompositeCardView[] getCards() {
        // No composite cards are exposed, so callers receive null.
        return null;
    }

    @Override
    public void updateCardViewShowInfo() {

    }

    @Override
    public void load() {
        LogUtil.d(TAG, "load");
        // Returns early when there is no template data or item list; an empty list also leaves the
        // view untouched.
        if (null == mTemplateData || null == mTemplateData.itemBeanList) {
            LogUtil.e(TAG, "updateCardViewShowInfo failed, null mTemplateData");
            return;
        } else if (mTemplateData.getItemBeanSize() > 0) {
            // Only the first item is bound, and later items are ignored.
            ItemBean item = mTemplateData.getItemBean(0);
            if (null == item) {
                return;
            }
            TileShowBean bean = item.getTag();
            // The focus tag is set from the item before the view is updated with its show bean.
            initFocusViewTag(mOptTemplate, item);
            mOptTemplate.updateView(bean);
        }
    }

    @Override
    public void preload() {

    }

    @Override
    public void preloadBgFirst() {

    }

    @Override
    public void releaseRes() {
        LogUtil.d(TAG, "releaseRes");
        if (null != mOptTemplate) {
            // Null check before forwarding the release to the template view.
            mOptTemplate.releaseRes();
        }
    }

}
