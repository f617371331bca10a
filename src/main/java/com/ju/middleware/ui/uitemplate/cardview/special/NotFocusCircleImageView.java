/*
 * Shows a circular head image for a card: updateView(IShowInfo) takes the head image URL from a
 * PersonalViewInfo and hands it to GlideUtils with a circular placeholder, a center crop and a
 * CircleTransView transformation. Most other ICardView callbacks have empty bodies, and
 * getOtherEventListener and getShowInfo return null, so the view keeps no card state beyond its
 * drawing rect. Key presses go first to a ConfirmKeyOnKeyDownHelper and reach the superclass only
 * when the helper does not consume them.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.adhelper.view.AdAppCompatImageView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.PersonalViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;

public class NotFocusCircleImageView extends AdAppCompatImageView implements ICardView {

    private static final String TAG = "NotFocusCircleImageView";

    /**
     * Allocated once in init and refilled on each onDraw, so drawing itself does not allocate a
     * Rect.
     */
    private Rect mRect;

    /**
     * Built with the class TAG and consulted before the superclass in onKeyDown.
     */
    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);

    public NotFocusCircleImageView(Context context) {
        this(context, null);
        init();
    }

    public NotFocusCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public NotFocusCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mRect = new Rect();
    }

    @Override
    public void releaseRes() {

    }

    @Override
    public void updateView(IShowInfo info) {
        // update() runs before the null check, so it is called even when info is null; with null
        // info no image load is started.
        update();
        if (info == null){
            return;
        }
        // Stays empty unless info is a PersonalViewInfo, and the load below is issued either way.
        String url = "";
        if (info instanceof PersonalViewInfo){
            url = ((PersonalViewInfo) info).getHeadImagUrl();
        }
        // The transformations go in as an array, ICenterCrop first and CircleTransView second; the
        // loading_default_circle placeholder is read through MdUiResourceManager resources, not
        // the view's own.
        GlideUtils.loadImageView(getContext(), url, MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default_circle), this, new ITransformation[]{new ICenterCrop(getContext()), new CircleTransView(getContext())});
    }

    @Override
    public void updateView(boolean isProgress) {

    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener iOtherEventListener) {
    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    public void onUnbindViewHolder() {
    }

    @Override
    public IShowInfo getShowInfo() {
        return null;
    }

    @Override
    public void preLoadPoster(IShowInfo info, boolean toBigImage) {
    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData progressData) {
    }

    @Override
    public void onPageReleased() {
    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void updateView(IShowInfo file, AdEntity adInfo, ICardViewCallback.IAdResultListener listener) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Records the visible area, scroll offset included, after the image has been drawn.
        super.getDrawingRect(mRect);
    }

    @Override
    public void setSelected(boolean isSelect){
        super.setSelected(isSelect);
        // Only a change to selected forces an explicit redraw here.
        if (isSelect){
            invalidate();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result from the helper consumes the event, so the superclass never sees that key.
        if (mOnKeyDownHelper.onKeyDown(keyCode, event, this)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
