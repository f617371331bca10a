/*
 * Shows a card with a rounded, center-cropped poster background and one text line read from
 * FamilyDataManager's message-board data. findStrategyViewTraversal must run first to bind the two
 * views. updateView then subscribes this object to the default EventBus, loads the background and
 * fills the text. Each FamilyMsgBoardEvent re-reads the shared message-board data and refreshes
 * only the text. release unsubscribes, clears the background image and hides the text.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.social.FamilyDataManager;
import com.ju.middleware.ui.adapt.social.event.FamilyMsgBoardEvent;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭留言板卡片
 */
public class FamilyMsgBoardCardViewStrategy implements ICompositeViewUpdateStrategy {
    private static final String TAG = "FamilyMsgBoardCardViewStrategy";

    private ImageView mBgImageView;
    private TextView mContentTV;

    @Override
    public void setIsSmallView(boolean isSmallView) {
    }

    @Override
    public void findStrategyViewTraversal(View view, int indexOfParent) {
        mBgImageView = (ImageView) view.findViewById(R.id.iv_bg);
        mContentTV = (TextView) view.findViewById(R.id.tv_content);
    }

    /**
     * Runs on the main thread because refreshUI touches views. It is received only while
     * registered, that is between updateView and release.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyMsgBoardEvent event) {
        LogUtil.i(TAG, "onEvent-message : FamilyMsgBoardEvent");
        refreshUI();
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo) {
        LogUtil.i(TAG, "updateView()");
        // The isRegistered check lets updateView run again on a rebound card, since EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With a null showInfo the load still runs, using an empty URL and the drawable from
        // DefaultDrawable.
        String url = "";
        if (showInfo != null) {
            url = showInfo.getPosterUrl();
        }
        GlideUtils.loadImageView(
                context,
                url,
                DefaultDrawable.getDrawable(context),
                mBgImageView,
                GlideUtils.CornerType.ALL,
                MdUiResourceManager.getResources(context).getDimensionPixelSize(R.dimen.dimen_12),
                new ITransformation[]{new ICenterCrop(context)}
        );
        refreshUI();
    }

    /**
     * Reads the text from the FamilyDataManager singleton each time, not from showInfo. Null or
     * empty text hides the view and clears any text left by an earlier binding.
     */
    private void refreshUI() {
        String content = FamilyDataManager.getInstance().getFamilyMsgBoardData();
        if (!TextUtils.isEmpty(content)) {
            mContentTV.setText(content);
            mContentTV.setVisibility(View.VISIBLE);
        } else {
            mContentTV.setText("");
            mContentTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo, View child) {
        updateView(context, view, showInfo);
    }

    @Override
    public void attachToWindow() {
    }

    @Override
    public void detachFromWindow() {
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {
    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {
    }

    @Override
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        releaseImageView(mBgImageView);
        mContentTV.setVisibility(View.GONE);
    }

    /**
     * Clears the Glide request for the view using the view's own context, then drops any bitmap,
     * drawable or resource it shows.
     */
    private void releaseImageView(ImageView imageView) {
        GlideUtils.clear(imageView.getContext(), imageView);
        imageView.setImageBitmap(null);
        imageView.setImageDrawable(null);
        imageView.setImageResource(0);
    }

    @Override
    public void onUnbindViewHolder() {
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isFocus) {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void onPageReleased() {
    }
}
