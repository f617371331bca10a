/*
 * A search-result card that meets the ICardView contract with almost no behavior of its own, built
 * on the exposure-tracking ExposureConstraintGroup. Its only active path is updateView. The ad
 * variant at once reports that no ad was shown, then falls through to the item variant, which just
 * logs the poster address and the current view size. The remaining callbacks are empty, both
 * getters return null, and the lifecycle-callback setter only stores its argument.
 */
package com.ju.component.search.result.view;

import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ju.component.search.report.view.ExposureConstraintGroup;
import com.ju.frame.mvp.listener.EventListener;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;

public class AccurateCardView extends ExposureConstraintGroup implements ICardView {

    private static final String TAG = "AccurateCardView";

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    public AccurateCardView(Context context) {
        super(context);
    }

    public AccurateCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void updateView(IShowInfo item) {
        //查询结果页，无调度，无广告
        if (item == null) {
            // A null item is ignored without logging.
            return;
        }
        LogUtil.d(TAG, "updateView posterUrl=", item.getPosterUrl(),
                ", view.size=", getWidth(), "x", getHeight());
    }

    @Override
    public void updateView(boolean autoPlay) {

    }

    @Override
    public void updateView(IShowInfo item, AdEntity adData, ICardViewCallback.IAdResultListener listener) {
        //查询结果页，无调度，无广告
        if(listener != null) {
            // Answers the listener with a negative result and no data before delegating, even when
            // item is null.
            listener.adRsult(false, null);
        }
        updateView(item);
    }

    @Override
    public void preLoadPoster(IShowInfo item, boolean isSharedElementEnter) {

    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData data) {

    }

    @Override
    public void releaseRes() {

    }

    @Override
    public void onUnbindViewHolder() {

    }

    @Override
    public void onPageReleased() {

    }

    @Override
    public void onPageReloaded() {

    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener eventListener) {

    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        // Returns null, so callers get no listener back even after calling setOtherEventListener,
        // whose body is empty.
        return null;
    }

    @Override
    @Nullable
    public IShowInfo getShowInfo() {
        // updateView does not keep the item, so this returns null.
        return null;
    }

    public void setActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        mActivityLifecycleCallbacks = callbacks;
    }
}
