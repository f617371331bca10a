/*
 * Row view of the play list that hosts one card view beneath a cover view. The adapter adds the
 * card through addCardView. updataView then fades the cover according to playing state and tags
 * the card with the item and template data. Focus changes are passed on to the card as selected
 * state, and exposure data is read from the card.
 */
package com.ju.middleware.ui.adapt.lb;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.cardview.AnimRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class LBBgPlayItemView extends AnimRelativeLayout implements IExposureView {

    private static final String TAG = "LBBgPlayItemView";

    private ICardView mCardView;
    private View mViewCover;

    public LBBgPlayItemView(Context context) {
        super(context);
        init();
    }

    public LBBgPlayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LBBgPlayItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Children are not clipped to the row bounds or its padding.
        setClipChildren(false);
        setClipToPadding(false);
        JuHoverHelper.bindHoverEventOnView(getContext(), this, true, ViewUtils.createHoverListener());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The inflated layout must contain this id. The background depends on whether corner
        // clipping is supported.
        mViewCover = findViewById(R.id.lb_bg_play_list_item_cover);
        mViewCover.setBackground(
                DefaultDrawable.canClipCorner() ? MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_lb_bg_play_list_item_view_cover)
                        : MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_lb_bg_play_list_item_view_cover_low_version));

    }

    @Override
    protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        LogUtil.d(TAG, "onFocusChanged-gainFocus:" + hasFocus, mCardView);
        if (mCardView != null) {
            ((View) mCardView).setSelected(hasFocus);
            mCardView.updateView(hasFocus);
        }
    }

    public void addCardView(ICardView cardView) {
        this.mCardView = cardView;
        // Index 0 places the card beneath the cover and any other children, filling the row.
        addView((View) cardView, 0, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ICardView getCardView() {
        return mCardView;
    }


    public void updataView(LBBgPlayItemData lbBgPlayItemData) {
        if (mViewCover != null) {
            // The cover fades in over 300 ms only when it is needed and the item is not playing;
            // otherwise it fades out.
            if (lbBgPlayItemData.needCover && !lbBgPlayItemData.isPlaying) {
                mViewCover.animate().alpha(1.0f).setDuration(300).start();
            } else {
                mViewCover.animate().alpha(0.0f).setDuration(300).start();
            }
        }
        // These tags let code reading the card view find the item bean and template data.
        if(lbBgPlayItemData != null && mCardView instanceof View) {
            ((View) mCardView).setTag(IdHelp.getViewDataTag(), lbBgPlayItemData.itemBean);
            ((View) mCardView).setTag(IdHelp.getTemplateDataTag(), lbBgPlayItemData.templateData);
        }
    }
    @Override
    public IExposureInfo getExposureData() {
        LogUtil.d(TAG, "getExposureData mCardView=", mCardView);
        // Exposure data is taken from the card, not from the row.
        return ExposureHelper.getExposureData((View)mCardView);
    }
}
