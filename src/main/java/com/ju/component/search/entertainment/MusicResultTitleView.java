/*
 * A RelativeLayout that inflates a fixed title layout into itself and implements the card-view and
 * visibility callbacks as no-ops. Both getters return null and the update methods ignore their
 * data, so the view always shows the same static content.
 */
package com.ju.component.search.entertainment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ju.component.search.imp.R;
import com.ju.frame.mvp.listener.EventListener;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;

public class MusicResultTitleView extends RelativeLayout implements ICardView, IVisibleState {

    private static final String TAG = "MusicResultTitleView";

    public MusicResultTitleView(Context context) {
        super(context);
        init();
    }

    public MusicResultTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicResultTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this view as the root attaches the layout's children directly to it; all
     * three constructors call this, so code and XML creation get the same content.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_imp_music_result_title_view, this);
    }

    @Override
    public void updateView(boolean isupdate) {

    }

    /**
     * Always null, so callers asking this card for its show info get nothing back.
     */
    @Override
    public IShowInfo getShowInfo() {
        return null;
    }

    @Override
    public void updateView(IShowInfo s) {

    }

    @Override
    public void releaseRes() {

    }

    @Override
    public void onUnbindViewHolder() {

    }

    @Override
    public void preLoadPoster(IShowInfo data, boolean isHorizontal) {

    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener listener) {

    }

    /**
     * The listener given to setOtherEventListener is not stored, so this is always null.
     */
    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    public void updateView(IShowInfo showInfo, AdEntity adConfig, ICardViewCallback.IAdResultListener adResultListener) {

    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData progressData) {

    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }

    @Override
    public void onPageReleased() {
    }
}
