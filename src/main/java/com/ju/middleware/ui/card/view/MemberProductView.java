/*
 * Shows a member product card. init builds an OptPointProductCardViewInfo with a rounded-poster
 * radius and a default background, and an OptMemberProductDrawManager that shares the view's
 * paint; the base class reaches both through getCardViewInfo and getDrawManager. updateView stores
 * a MyPointProductViewInfo in the card info before handing control to the base class, and focus
 * changes go straight to the draw manager.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptPointProductCardViewInfo;
import com.ju.middleware.ui.card.draw.OptMemberProductDrawManager;
import com.ju.middleware.ui.uitemplate.bean.MyPointProductViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewEffectUtils;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class MemberProductView extends OptBaseCardView {
    private static final String TAG = "MemberProductView";
    private OptPointProductCardViewInfo mCardViewInfo;
    private OptMemberProductDrawManager mDrawManager;

    public MemberProductView(Context context) {
        super(context);
    }

    public MemberProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        LogUtil.d(TAG, "init");
        mContext = context;
        mCardViewInfo = new OptPointProductCardViewInfo();
        // The dimension is cast to int, so a fractional pixel size is cut off, e.g. 12.75 px
        // becomes a radius of 12.
        mCardViewInfo.setPosterRadio((int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12));
        mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(context), DefaultDrawable.getResources());
        mDrawManager = new OptMemberProductDrawManager(this, context, mPaint);
        // Renders the card in a hardware layer, using the same paint the draw manager was given.
        setLayerType(LAYER_TYPE_HARDWARE, mPaint);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        // The focus extension is applied only when the card's direct parent is a
        // CompositeCardView; for any other parent this step is skipped.
        if(getParent() instanceof CompositeCardView){
            CardViewEffectUtils.setFocusExtend((CompositeCardView) getParent(),R.dimen.dimen_24,R.dimen.dimen_48);
        }
        // Other IShowInfo types leave the previously stored product info in place but still reach
        // the base update below.
        if (showInfo instanceof MyPointProductViewInfo) {
            mCardViewInfo.setMyPointProductViewInfo((MyPointProductViewInfo) showInfo);
        }
        super.updateView(showInfo);
    }

    @Override
    public void updateView(IShowInfo showInfo, View view) {
        // The extra view argument is ignored, so both overloads follow the same path.
        updateView(showInfo);
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
    }

    @Override
    public void focusStateChanged(boolean state) {
        // Focus changes are dropped while the draw manager has not been created.
        if (mDrawManager != null) {
            mDrawManager.focusStateChanged(state);
        }
    }
}
