/*
 * Shows an app card drawn by MdMyAppDrawManager over an OptImageViewInfo with a rounded poster
 * radius. updateView passes the ImageCardViewInfo's my-app flag to the draw manager before the
 * base update. While the view is attached to a window it listens for MyAppCardViewRefreshEvent,
 * which makes the draw manager fetch app info again.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.eventbus.MyAppCardViewRefreshEvent;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptImageViewInfo;
import com.ju.middleware.ui.card.draw.MdMyAppDrawManager;
import com.ju.middleware.ui.uitemplate.bean.ImageCardViewInfo;
import com.ju.middleware.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAppCardView extends OptBaseCardView {
    private static final String TAG = "MyAppCardView";
    private OptImageViewInfo mCardViewInfo;
    private MdMyAppDrawManager mDrawManager;

    @Override
    protected void init(Context context) {

        mContext = context;
        mCardViewInfo = new OptImageViewInfo();
        // getDimensionPixelOffset cuts off the fraction, e.g. 12.75 px gives a radius of 12.
        int radio = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12);
        mCardViewInfo.setPosterRadio(radio);
        mDrawManager = new MdMyAppDrawManager(this, context, mPaint);
    }

    public MyAppCardView(Context context) {
        super(context);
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
        LogUtil.d(TAG, "updateView");
        ImageCardViewInfo imageCardViewInfo = null;
        if (showInfo instanceof ImageCardViewInfo) {
            imageCardViewInfo = (ImageCardViewInfo) showInfo;
        }
        // Anything other than an ImageCardViewInfo, null included, returns before the base update,
        // so the card keeps its previous content.
        if(imageCardViewInfo == null) return;
        boolean isMyApp = imageCardViewInfo.isMyApp();
        LogUtil.i(TAG, "isMyApp ", isMyApp, "showInfo", imageCardViewInfo);
        // The flag is set before the base update, so that update runs with the new value already
        // in place.
        mDrawManager.setMyApp(isMyApp);
        super.updateView(showInfo);
    }

    /**
     * Delivered off the main thread, so the draw manager's getAppInfo call runs there too.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MyAppCardViewRefreshEvent event) {
        LogUtil.i(TAG, "onEvent: " );
        mDrawManager.getAppInfo(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "onAttachedToWindow: ");
        // The registration lasts from attach to detach, so refresh events reach only attached
        // cards.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "onDetachedFromWindow: ");
        EventBusUtils.unregister(this);
    }
}
