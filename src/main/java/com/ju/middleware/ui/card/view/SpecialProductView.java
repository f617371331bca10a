/*
 * Renders a MySpecialProductViewInfo through OptSpecialProductDrawManager and listens on the
 * default EventBus for RefreshCornerMarkEvent. When that event arrives and the shown product's
 * code now counts as a member purchase per MiddlewareEnv.chargeIsVip, the draw manager is told
 * rights have changed. The view registers in init, again on attach if not registered, and
 * unregisters on detach, so a reattached view resumes receiving events.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptSpecialProductCardViewInfo;
import com.ju.middleware.ui.card.draw.OptSpecialProductDrawManager;
import com.ju.middleware.ui.uitemplate.bean.MySpecialProductViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialProductView extends OptBaseCardView {
    private static final String TAG = "SpecialProductView";
    private OptSpecialProductDrawManager mDrawManager;
    private OptSpecialProductCardViewInfo mCardViewInfo;

    public SpecialProductView(Context context) {
        super(context);
    }

    public SpecialProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        LogUtil.d(TAG, "init");
        // Set explicitly because the default background below reads resources through mContext.
        mContext = context;
        mCardViewInfo = new OptSpecialProductCardViewInfo();
        mCardViewInfo.setPosterRadio((int)MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12));
        // Registering here means events can arrive before attach; onAttachedToWindow checks
        // isRegistered because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        // A default background drawable is stored on the card info for the draw manager to use.
        mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(mContext), R.drawable.loading_default);
        mDrawManager = new OptSpecialProductDrawManager(this, context, mPaint);
        // The card is drawn into a hardware layer using the shared paint.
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
        LogUtil.d(TAG, "showInfo");
        // Other info types keep the previously stored product, but the base update still runs.
        if (showInfo instanceof MySpecialProductViewInfo) {
            LogUtil.d(TAG, "updateView");
            mCardViewInfo.setMySpecialProductViewInfo(((MySpecialProductViewInfo) showInfo));
        }
        super.updateView(showInfo);
    }

    @Override
    public void updateView(IShowInfo showInfo, View convertView) {
        updateView(showInfo);
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
    }

    @Override
    public void focusStateChanged(boolean hasFocus) {
        // Guarded because focus changes may arrive before init has created the draw manager.
        if(mDrawManager != null) {
            mDrawManager.focusStateChanged(hasFocus);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void updateRightTitle(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        // With no product stored yet the event is ignored.
        MySpecialProductViewInfo myProduct = mCardViewInfo.getMySpecialProductViewInfo();
        if (myProduct != null) {
            String productCode = myProduct.getProductCode();
            //判断是否购买过
            if (MiddlewareEnv.getInstance().chargeIsVip(productCode)) {
                LogUtil.i(TAG, " is vip updateRightTitle view");
                mDrawManager.onRightsChanged();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the base detach so no event reaches a detached view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

}
