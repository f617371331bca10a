/*
 * Shows an actor's portrait as a round image and draws a white ring around it while the view is
 * selected. updateView loads the poster through GlideUtils with a round placeholder, and
 * releaseRes puts that placeholder back; the ad variant first reports that no ad was shown. For
 * exposure reporting the view hands its data tag and hot-word tag to ExposureHelper. The other
 * card callbacks are empty and both getters return null.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.listener.EventListener;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ActorInfoCardView extends AppCompatImageView implements ICardView, IExposureView {

    private static final String TAG = "ActorInfoCardView";

    private float mStrokeWidth;
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Rect mRect;

    public ActorInfoCardView(Context context) {
        super(context);
        init(context);
    }

    public ActorInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActorInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this. The ring stroke is a fixed 4 px, not scaled by screen density,
     * and hover handling is attached through JuHoverHelper last.
     */
    public void init(Context context) {
        mStrokeWidth = 4;
        mRect = new Rect();
        mStrokePaint.setColor(Color.WHITE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        JuHoverHelper.bindHoverEventOnView(context, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is centered on the drawing rect, and its radius is half the rect's width plus
        // the stroke width. For a 100-px-wide view that is 50 + 4 = 54, so the ring sits just
        // outside the image edge.
        super.getDrawingRect(mRect);
        if (isSelected()) {
            canvas.drawCircle(mRect.centerX(), mRect.centerY(),
                    (mRect.right - mRect.left) / 2f + mStrokeWidth, mStrokePaint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Only selecting forces a redraw here. On deselect, View.setSelected already invalidates
        // when the state changes, so the ring is gone on the next draw.
        if (selected) {
            invalidate();
        }
    }

    @Override
    public void updateView(IShowInfo item) {
        //查询结果页，无调度，无广告
        if (item == null) {
            return;
        }
        LogUtil.d(TAG, "updateView posterUrl=", item.getPosterUrl(),
                ", view.size=", getWidth(), "x", getHeight());
        // The transformations list center-crop first and circle second, so the poster fills the
        // view before it is cut round.
        GlideUtils.loadImageView(getContext(),item.getPosterUrl(),
                getContext().getResources().getDrawable(R.drawable.loading_default_circle),
                this,
                new ITransformation[]{new ICenterCrop(getContext()),
                        new CircleTransView(getContext())});
    }

    @Override
    public void updateView(boolean autoPlay) {

    }

    @Override
    public void updateView(IShowInfo item, AdEntity adData, ICardViewCallback.IAdResultListener listener) {
        //查询结果页，无调度，无广告
        if(listener != null) {
            // Reports a negative ad result before delegating, even when item is null.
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
        // Replaces the loaded poster with the round placeholder, the same drawable updateView
        // shows while loading.
        setImageDrawable(getResources().getDrawable(R.drawable.loading_default_circle));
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
    public void setOtherEventListener(EventListener.IOtherEventListener otherEventListener) {

    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    @Nullable
    public IShowInfo getShowInfo() {
        return null;
    }

    @Override
    public IExposureInfo getExposureData() {
        // Both tags must already be set on this view by whoever binds it; getTag returns null for
        // a tag that was never set.
        return ExposureHelper
                .getExposureInfo(getTag(IdHelp.getViewDataTag()),
                        getTag(HotWordLayout.TAG_OBJECT),
                        getContext());
    }
}
