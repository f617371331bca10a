/*
 * Wraps one OptBaseCardView of factory type 2 inside a focus-title layout. initView inflates the
 * layout and swaps the card in for the placeholder view. Data, poster, visibility and release
 * calls are forwarded to the card only if it was created. The ad-aware updateView also shows the
 * data's title, or hides it when the title is empty.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

/**
 * 游戏专用视图，包装了 {@link FocusTitleRelativeLayout} 下的子布局
 *
 */
public class GameCardView extends FocusTitleRelativeLayout {
    private static final String TAG = "GameCardView";
    private OptBaseCardView mCardView;

    public GameCardView(Context context) {
        super(context);
        initView();
    }

    public GameCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GameCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setViewSize(int width, int height) {
    }

    private void initView() {
        MdUiResourceManager.inflate(getContext(), R.layout.mdex_ui_game_card_layout, this, true);
        View container = findViewById(R.id.place_view);
        try {
            // 2: 游戏类型卡片
            View cardView = CompositeCardViewFactory.create(getContext(), 2, null);
            if (cardView instanceof OptBaseCardView) {
                mCardView = (OptBaseCardView) cardView;
                mCardView.setBackgroundDrawable(DefaultDrawable.getDrawable(getContext()));
                // Inserted at the placeholder's index with its layout params so the card takes the
                // same slot, and only then is the placeholder removed.
                addViewInLayout(mCardView, indexOfChild(container), container.getLayoutParams(), true);
                removeView(container);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "TYPE_GAME card create fail");
        }
    }

    public void setType(int type) {

    }

    @Override
    public void onVisible() {
        if (mCardView != null) {mCardView.onVisible();}
    }

    @Override
    public void onInVisible() {
        if (mCardView != null) {mCardView.onInVisible();}
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //子视图不需要焦点时才由 GameCardView 本身获取焦点
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void preLoadPoster(IShowInfo data, boolean isFocus) {
        if (mCardView != null) {mCardView.preLoadPoster(data, isFocus);}
    }

    @Override
    public void updateView(IShowInfo data) {
        super.updateView(data);
        if (mCardView != null) {mCardView.updateView(data, null);}
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        if (mCardView != null) {mCardView.releaseRes();}
    }

    @Override
    public void updateView(boolean isRestore) {
        super.updateView(isRestore);
        if (mCardView != null) {mCardView.updateView(isRestore);}
    }

    @Override
    public void updateView(IShowInfo data, AdEntity adEntity, ICardViewCallback.IAdResultListener adResultListener) {
        super.updateView(data, adEntity, adResultListener);
        // Null data skips both the card update and the title change.
        if (mCardView != null && data != null) {
            // mCardView根据设置好的数据进行布局
            mCardView.updateView(data, null);
            String title = data.getTitle();
            // An empty title hides the title view rather than showing blank text.
            if (TextUtils.isEmpty(title)) {
                showNewTitle(false, "");
            } else {
                showNewTitle(true, title);
            }
        }
    }
}
