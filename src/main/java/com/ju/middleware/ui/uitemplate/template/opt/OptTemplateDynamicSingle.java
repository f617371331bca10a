/*
 * Builds a row of cards under a title, choosing one of two layout strategies at construction from
 * TemplateStatusUtils.isTemplateFocus(). When that returns false, it inflates a title-only
 * RelativeLayout and adds CompositeCardView cards in code, chaining each card to the right of the
 * one before through mLastCardViewId. When it returns true, it inflates a prebuilt layout sized
 * for 4, 8 or 12 cards and adds no cards itself. notifyTemplateVisible forwards visibility to the
 * direct children, and exposure views are gathered from the whole subtree.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.utils.TemplateStatusUtils;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateDynamicSingle extends OptBaseTemplate implements IExposureViewGroup {

    private RelativeLayout mRootView;

    /**
     * Pixel size of dimen_48, read once in the constructor and used as the left margin of every
     * card after the first.
     */
    private final int mDimen48;

    /**
     * Id of the card added most recently. addCardView reads it for the RIGHT_OF rule before
     * overwriting it, so cards must be added in position order.
     */
    private int mLastCardViewId;

    /**
     * Found by the same id in both layouts, so both constructor branches set it.
     */
    public DynamicTFTextView mTitleView;

    public OptTemplateDynamicSingle(Context context, int channelVideoCnt) {
        super(context);
        Resources resources = MdUiResourceManager.getResources(context);
        mDimen48 = resources.getDimensionPixelSize(R.dimen.dimen_48);
        // Only this branch sets mRootView and calls initCard. In the other branch mRootView stays
        // null, so addCardView would add nothing there.
        if(!TemplateStatusUtils.isTemplateFocus()) {
            mRootView = (RelativeLayout) MdUiResourceManager.inflate(context,
                    R.layout.opt_template_dynamic_single_only_title, this, true);
            mTitleView = (DynamicTFTextView) mRootView.findViewById(R.id.template_dynamic_template_title);
            initCard(context, channelVideoCnt);
        } else {
            // Picks the layout from the count: up to 4 (zero and negative included) gives the
            // 4-card layout, 5 to 8 the 8-card one, and anything above 8 the 12-card one. For
            // example, 6 maps to opt_template_dynamic_single_8.
            int res = R.layout.opt_template_dynamic_single_12;
            if(channelVideoCnt <= 4){
                res = R.layout.opt_template_dynamic_single_4;
            } else if(channelVideoCnt <= 8) {
                res = R.layout.opt_template_dynamic_single_8;
            }
            MdUiResourceManager.inflate(getContext(), res, this, true);
            mTitleView = (DynamicTFTextView) findViewById(R.id.template_dynamic_template_title);
        }
        // Turned off so that children such as focused cards can draw outside this template's
        // bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Creates cnt cards for positions 0 to cnt-1, and a zero or negative cnt adds none. Each card
     * is focusable, takes focus before its descendants, gets an OptFocusChangeListener bound to
     * itself, and is marked as a grid item after it is added.
     */
    private void initCard(Context context, int cnt) {
        if (cnt <= 0)
            return;
        for (int i = 0; i < cnt; i++) {
            CompositeCardView view = new CompositeCardView(getContext(), null);
            view.setFocusable(true);
            view.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
            OptFocusChangeListener jOnFocusChangeListener = new OptFocusChangeListener(view);
            jOnFocusChangeListener.setCardView(view);
            view.setOnFocusChangeListener(jOnFocusChangeListener);
            addCardView(context, view, i);
            RowColumnGrid.markGridItem(view);
        }
    }

    /**
     * Position 0 sits below the title and stays visible. Every later position is top-aligned with
     * card_1, placed right of the previous card with a mDimen48 gap, and starts GONE. For three
     * cards, card_2 is RIGHT_OF card_1 and card_3 is RIGHT_OF card_2.
     */
    private void addCardView(Context context, View view, int position) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            params.addRule(RelativeLayout.BELOW, mTitleView.getId());
        }
        if (position > 0) {
            //本方法隐式依赖 opt_template_dynamic_single_only_title，通过view的tag设置围焦框粒度
            params.leftMargin = mDimen48;
            // Relies on position 0 having been added first under the id
            // template_dynamic_single_card_1.
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.template_dynamic_single_card_1);
            params.addRule(RelativeLayout.RIGHT_OF, mLastCardViewId);

            view.setVisibility(View.GONE);
        }
        // The next card's RIGHT_OF rule uses this id, kept in mLastCardViewId.
        view.setId(getCardViewId(position));
        mLastCardViewId = view.getId();
        // Every card, the first included, gets the same tag string.
        view.setTag(MdUiResourceManager.getResources(context).getString(R.string.show_focus_frame));

        if (mRootView != null) {
            mRootView.addView(view, params);
        }
    }

    /**
     * Positions 0 to 11 map to card_1 through card_12. Any other position, such as 12, gets a
     * freshly generated id, which still chains correctly because the next card reads it from
     * mLastCardViewId.
     */
    private int getCardViewId(int position) {
        switch (position) {
            case 0:
                return R.id.template_dynamic_single_card_1;
            case 1:
                return R.id.template_dynamic_single_card_2;
            case 2:
                return R.id.template_dynamic_single_card_3;
            case 3:
                return R.id.template_dynamic_single_card_4;
            case 4:
                return R.id.template_dynamic_single_card_5;
            case 5:
                return R.id.template_dynamic_single_card_6;
            case 6:
                return R.id.template_dynamic_single_card_7;
            case 7:
                return R.id.template_dynamic_single_card_8;
            case 8:
                return R.id.template_dynamic_single_card_9;
            case 9:
                return R.id.template_dynamic_single_card_10;
            case 10:
                return R.id.template_dynamic_single_card_11;
            case 11:
                return R.id.template_dynamic_single_card_12;
        }
        return View.generateViewId();
    }

    @Override
    public void notifyTemplateVisible(int visible) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                continue;
            }
            if (view instanceof IVisibleState) {
                IVisibleState vs = (IVisibleState) view;
                if (visible == 1) {
                    vs.onVisible();
                } else if (visible == 2) {
                    vs.onInVisible();
                }
            }
        }
    }

    @Override
    protected int interceptOrDispatchKeyEvent(int keyCode, int action, View directionView) {
        return super.interceptOrDispatchKeyEvent(keyCode, action, directionView);
    }

    @Override
    protected TextView getTitleView() {
        // While mTitleUseSelfParam is set, the base template gets no title view, whatever
        // mTitleView holds.
        return mTitleUseSelfParam ? null : mTitleView;
    }

    private boolean mTitleUseSelfParam = false;

    public void setmTitleUseSelfParam(boolean mTitleUseSelfParam){
        this.mTitleUseSelfParam = mTitleUseSelfParam;
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }
}
