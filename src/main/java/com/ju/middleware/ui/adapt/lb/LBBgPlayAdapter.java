/*
 * Adapter for the big-background play list. Each row is an inflated LBBgPlayItemView holding a
 * card view chosen by the item's show type, sized to the width and height given at construction.
 * Holders created here bind data through LBBgPlayAdapterHolder, and releaseRes walks them to free
 * card resources. Key-down events from every row go through one ConfirmKeyOnKeyDownHelper.
 */
package com.ju.middleware.ui.adapt.lb;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.videoview.common.HIAdapter;

public class LBBgPlayAdapter extends HIAdapter<LBBgPlayItemData, LBBgPlayItemView, LBBgPlayAdapterHolder>
        implements View.OnKeyListener {
    /**
     * Fixed item width in pixels, used both for the card and for the row layout params.
     */
    protected int mIemWidth;
    protected int mItemHeight;

    private static final String TAG = "LBBgPlayAdapter";
    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper;

    public LBBgPlayAdapter(int width, int height) {
        mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);
        mIemWidth = width;
        mItemHeight = height;
    }

    @Override
    protected LBBgPlayItemView createView(Context context, int viewType) {
        // The trace section is closed in finally, so it stays balanced even if inflation throws.
        TraceUtil.begin("LBBgPlayAdapter.createView");
        try {
            LBBgPlayItemView view = createItemView(context);


            try {
                // The card type follows the view type, which is the item's show type. A
                // JuPlatException leaves the row without a card.
                ICardView ic = CardViewFactory.createCardView(context, viewType, mIemWidth, mItemHeight);
                if (ic != null) {
                    LogUtil.d(TAG, "viewType", viewType, "createView: ", ic.getClass().getSimpleName());

                    view.addCardView(ic);
                    // The hover listener is cleared on the card, leaving hover handling to the
                    // row, which binds its own in init.
                    if (ic instanceof View) {
                        ((View) ic).setOnHoverListener(null);
                    }
                }
            } catch (JuPlatException e) {
                e.printStackTrace();
            }
            // AbsListView layout params fix every row to the constructor size.
            view.setLayoutParams(new AbsListView.LayoutParams(mIemWidth, mItemHeight));
            view.setOnKeyListener(this);
            return view;
        } finally {
            TraceUtil.end();
        }
    }

    protected LBBgPlayItemView createItemView(Context context) {
        return (LBBgPlayItemView) MdUiResourceManager.inflate(context, R.layout.mdex_ui_lb_bg_play_list_item, null);
    }

    @Override
    protected LBBgPlayAdapterHolder createHolder(LBBgPlayItemView view) {
        return new LBBgPlayAdapterHolder(view);
    }

    @Override
    protected int getViewType(LBBgPlayItemData llhItemDataBeen, int position) {
        // Items without a tile show bean report -1.
        return llhItemDataBeen.getShowType();
    }

    public void releaseRes() {
        // Releases card resources for each holder kept in the base class's holderList.
        for (LBBgPlayAdapterHolder holder: holderList) {
            holder.releaseRes();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only key-down is forwarded; other actions return false, so they are not consumed here.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        return mOnKeyDownHelper.onKeyDown(keyCode, event, v);
    }
}
