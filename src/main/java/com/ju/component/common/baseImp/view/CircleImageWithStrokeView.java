/*
 * Shows a poster image cut to a circle, loaded through GlideUtils with a placeholder drawable, a
 * center-crop transform and then a circle transform. When selected, onDraw adds a thin black ring
 * and a wider white ring around the image. Of the ICardView callbacks, only the updateView
 * overloads taking IShowInfo and releaseRes do any work; the others are empty or return null.
 */
package com.ju.component.common.baseImp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.component.common.baseImp.R;
import com.ju.frame.mvp.listener.EventListener;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;

/**
 * 带白色描边的圆形 Icon view
 */
public class CircleImageWithStrokeView extends AppCompatImageView implements ICardView {
    /**
     * Shared by both rings: onDraw changes its color and width for each ring, then restores white
     * and width 4.
     */
    private final Paint mStrokePaint;
    /**
     * Also used as the extra radius of the outer white ring in onDraw.
     */
    private float mStrokeWidth;
    private Rect mRect;

    public CircleImageWithStrokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public CircleImageWithStrokeView(Context context) {
        this(context, null);
    }

    public CircleImageWithStrokeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Called from the three-argument constructor, which the other two delegate to, so mStrokePaint
     * already exists when this runs.
     */
    public void init() {
        mStrokeWidth = 4.0f;
        mRect = new Rect();
        mStrokePaint.setColor(Color.WHITE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing rect includes scroll offsets, so the circles follow the visible area.
        super.getDrawingRect(mRect);
        if (isSelected()) {
            mStrokePaint.setColor(Color.BLACK);
            mStrokePaint.setStrokeWidth(2.0f);
            // A 100 px wide view gets the black ring at radius 50 and the white ring at radius 50
            // + 4 = 54, both centered on the rect.
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), (mRect.right - mRect.left) / 2f, mStrokePaint);
            // Restores white and width 4 so the paint matches init for the outer ring and for the
            // next draw.
            mStrokePaint.setColor(Color.WHITE);
            mStrokePaint.setStrokeWidth(4.0f);
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), (mRect.right - mRect.left) / 2f + mStrokeWidth, mStrokePaint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            invalidate();
        }
    }

    @Override
    public void onPageReloaded() {

    }

    @Override
    public void onPageReleased() {

    }

    @Override
    public void preLoadPoster(IShowInfo iShowInfo, boolean b) {

    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener iOtherEventListener) {

    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    public void updateView(boolean b) {

    }

    @Override
    public void updateView(IShowInfo iShowInfo) {
        if(iShowInfo == null){
            return;
        }
        // Center crop runs before the circle transform, so the circle is cut from an image that
        // has already been scaled and cropped to the view.
        GlideUtils.loadImageView(getContext(),iShowInfo.getPosterUrl(),getContext().getResources().getDrawable(R.drawable.loading_default_circle),this, new ITransformation[]{new ICenterCrop(getContext()), new CircleTransView(getContext())});
    }

    @Override
    public void updateView(IShowInfo iShowInfo, AdEntity adEntity, ICardViewCallback.IAdResultListener iAdResultListener) {
        // Always reports no ad result (false, null), then loads the poster exactly as the
        // one-argument overload does.
        if(iAdResultListener != null){
            iAdResultListener.adRsult(false,null);
        }
        updateView(iShowInfo);
    }

    @Override
    public IShowInfo getShowInfo() {
        return null;
    }

    @Override
    public void releaseRes() {
        // Replaces whatever poster was loaded with the placeholder drawable.
        setImageDrawable(getResources().getDrawable(R.drawable.loading_default_circle));
    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData iProgressData) {

    }

    @Override
    public void onUnbindViewHolder() {

    }

}
