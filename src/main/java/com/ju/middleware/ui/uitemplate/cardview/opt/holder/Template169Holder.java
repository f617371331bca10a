/*
 * Binds a single-item OptTemplate169 whose container view is the only focus and click target. load
 * takes item 0, tags the container and wires its click. It then posts updateView on the template
 * through a WeakReference, so the view update runs later on the UI thread without holding the
 * template alive. Container focus changes reach the template's focusChanged after
 * OptFocusChangeListener's delayed callback. The preload and show-info hooks do nothing, and
 * getCards returns null because no CompositeCardView is used.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplate169;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * @Description 169
 */
public class Template169Holder extends BaseViewHolder {
    private static final String TAG = "Template169Holder";

    private final ConstraintLayout mContainer;

    private final OptTemplate169 mTemplateView;

    public Template169Holder(OptTemplate169 view) {
        super(view);
        mTemplateView = view;
        mContainer = view.findViewById(R.id.container);
        // Focus is watched on the container, not on the template root.
        mContainer.setOnFocusChangeListener(new Opt169FocusChangeListener(mContainer));

        // Hover events on the container go through the shared hover listener from ViewUtils.
        JuHoverHelper.bindHoverEventOnView(view.getContext(), mContainer, false, ViewUtils.createHoverListener());
        // The whole template, not the inner container, is marked as the grid item.
        RowColumnGrid.markGridItem(view);
    }

    @Override
    public CompositeCardView[] getCards() {
        // Callers get null, not an empty array, because this template has no composite cards.
        return null;
    }

    @Override
    public View getFirstLayout() {
        // The container stands in as the first layout because it is the only focus target.
        return mContainer;
    }

    @Override
    public void preload() {
        /*nothing to do*/
    }

    @Override
    public void preloadBgFirst() {
        /*nothing to do*/
    }

    /**
     * 通知卡片刷新各自数据
     */
    @Override
    public void updateCardViewShowInfo() {
        /*nothing to do*/
    }

    @Override
    public void load() {
        LogUtil.d(TAG, "load");
        if (mTemplateData == null) {
            return;
        }
        // Only item 0 is used; any further items are ignored.
        if (mTemplateData.getItemBeanSize() > 0) {
            ItemBean itemBean = mTemplateData.getItemBean(0);
            if (itemBean == null) {
                return;
            }
            // The bean and its show info are read now, so the posted task uses this bind's values
            // even if the data changes later.
            TileShowBean tileShowBean = itemBean.getTag();
            initFocusViewTag(mContainer, itemBean);
            mContainer.setOnClickListener(mTemplateView.getClickListener());
            // If the template is collected before the posted task runs, the update is skipped.
            WeakReference<OptTemplate169> weakReference = new WeakReference<>(mTemplateView);
            mTemplateView.post(() -> {
                OptTemplate169 template169 = weakReference.get();
                if (template169 != null) {
                    template169.updateView(tileShowBean, itemBean.getShowInfo());
                }
            });
        }
    }

    @Override
    public void onPageVisible(int scrollIdle) {
        super.onPageVisible(scrollIdle);
        LogUtil.d(TAG, "onPageVisible");
    }

    @Override
    public void onPageReleased() {
        super.onPageReleased();
        LogUtil.d(TAG, "onPageReleased");
    }

    @Override
    public void onPageInvisible(int fromStatus) {
        super.onPageInvisible(fromStatus);
        LogUtil.d(TAG, "onPageInvisible");
    }

    @Override
    public void releaseRes() {
        LogUtil.d(TAG, "releaseRes");
        // All release work is delegated to the template view.
        mTemplateView.releaseRes();
    }

    private void onItemFocusChange(boolean hasFocus) {
        LogUtil.i(TAG, "onItemFocusChange hasFocus=", hasFocus);
        // The template itself reacts to focus; the holder only forwards the flag.
        mTemplateView.focusChanged(hasFocus);
    }

    class Opt169FocusChangeListener extends OptFocusChangeListener {
        public Opt169FocusChangeListener(View view) {
            super(view);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Adds nothing to the base focus handling; the work happens in delayFocusChange.
            super.onFocusChange(v, hasFocus);
        }

        @Override
        protected void delayFocusChange(View v, boolean hasFocus) {
            super.delayFocusChange(v, hasFocus);
            // Forwarded after the base delayed handling, so the template sees the settled focus
            // state.
            onItemFocusChange(hasFocus);
        }
    }
}
