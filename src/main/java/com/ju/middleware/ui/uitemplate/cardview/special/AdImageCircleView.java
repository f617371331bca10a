/*
 * Image card that shows a poster cut to a circle and, when selected, draws a white focus ring, a
 * thin black inner ring and, outside the light theme, a glow drawable. updateView(IShowInfo)
 * stores the info and loads its poster; updateView(boolean) later swaps between the focus poster
 * and the normal poster for the known info types. releaseRes clears the load and restores the
 * placeholder. Subclasses change the decoration by overriding init and handleForegroundDrawable.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.adhelper.view.AdAppCompatImageView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;
import com.ju.middleware.ui.uitemplate.bean.GameAppCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.KidCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.ShopCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;

public class AdImageCircleView extends AdAppCompatImageView implements ICardView {
    private String TAG = "AdImageCircleView";

    /**
     * Glow drawable drawn around the selected view; subclasses replace it in init.
     */
    protected Drawable forgroundDrawable;
    /**
     * The drawing rect is refreshed on each onDraw and read when the decoration is drawn.
     */
    protected Rect mRect;
    private Paint mPaint;
    /**
     * Stroke widths for the white ring (dimen4) and the black ring (dimen2).
     */
    private int dimen4;
    private int dimen2;
    private int dimen10;
    private int dimen14;

    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);

    public AdImageCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor in the chain calls init, so this form runs it three times and the
     * two-argument form twice, and init must stay repeatable.
     */
    public AdImageCircleView(Context context) {
        this(context, null);
        init();
    }

    public AdImageCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    /**
     * This runs from the constructors, before subclass fields are initialized, so overrides must
     * not rely on them.
     */
    public void init() {
        forgroundDrawable = MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_circle_shadow);
        mRect = new Rect();

        Resources resources = MdUiResourceManager.getResources(getContext());
        this.dimen4 = resources.getDimensionPixelSize(R.dimen.dimen_4);
        this.dimen2 = resources.getDimensionPixelSize(R.dimen.dimen_2);
        String dimen10 = "dimen_10";
        this.dimen10 = ResourceUtil.getDimen(MdUiResourceManager.getContext(getContext()), dimen10, R.dimen.dimen_10);
        String dimen14 = "dimen_14";
        this.dimen14 = ResourceUtil.getDimen(MdUiResourceManager.getContext(getContext()), dimen14, R.dimen.dimen_14);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect must be refreshed before decorating. It is in the view's own coordinates,
        // including scroll, and the decoration is drawn over the image.
        super.getDrawingRect(mRect);
        handleForegroundDrawable(canvas);
    }

    /**
     * 绘制foreground
     *
     * @param canvas
     */
    protected void handleForegroundDrawable(Canvas canvas) {
        // Even the rings are drawn only when forgroundDrawable is non-null.
        if (isSelected() && null != forgroundDrawable) {
            {
                //聚焦状态白圈圈
                Paint paint = getPaintForOuterCircle();
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(dimen4);

                // The radius is half the longer side, e.g. 100 for a 200x180 rect. A stroke is
                // centred on its circle, so half the white ring falls outside that radius.
                int radius = Math.max(mRect.width(), mRect.height()) / 2;
                int centerX = mRect.centerX();
                int centerY = mRect.centerY();
                canvas.drawCircle(
                        centerX,
                        centerY,
                        radius, paint);

                //内侧黑色填充
                int radiusInner = radius - dimen2;
                // The black ring is centred dimen2 inside the white one.
                paint.setColor(Color.BLACK);
                paint.setStrokeWidth(dimen2);
                canvas.drawCircle(
                        centerX,
                        centerY,
                        radiusInner, paint);
            }

            if (!JuThemeInitHelper.isLightTheme()) {
                //聚焦状态外发光, 浅色主题不展示, 白圈外发光
                forgroundDrawable.setBounds(mRect.left - dimen10, mRect.top - dimen10, mRect.right + dimen10, mRect.bottom + dimen14);
                forgroundDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selecting asks for a redraw so the focus decoration appears at once; deselecting adds no
        // redraw of its own here.
        if (selected) {
            invalidate();
        }
    }

    private IShowInfo iShowInfo;

    @Override
    public void updateView(IShowInfo showInfo) {
        // update runs even when showInfo is null, and a null info leaves the previously stored one
        // in place.
        update();
        if (showInfo == null) {
            return;
        }
        iShowInfo = showInfo;
        String posterUrl = showInfo.getPosterUrl();
        // The loading placeholder shows until the poster arrives; the poster is center-cropped and
        // then cut to a circle.
        GlideUtils.loadImageView(getContext(), posterUrl, MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default_circle), this, new ITransformation[]{new ICenterCrop(getContext()), new CircleTransView(getContext())});
    }

    @Override
    public void updateView(boolean hasFocus) {
        update();
        // This works only on info stored by updateView(IShowInfo) or setiShowInfo.
        if (iShowInfo == null) {
            return;
        }
        String focusUrl = "";
        String picUrl = "";
        if (iShowInfo instanceof VideoEduViewInfo) {
            focusUrl = ((VideoEduViewInfo) (iShowInfo)).getFocusPosterUrl();
            picUrl = ((VideoEduViewInfo) (iShowInfo)).getPosterUrl();
        } else if (iShowInfo instanceof GameAppCardViewInfo) {
            focusUrl = ((GameAppCardViewInfo) (iShowInfo)).getFocusPosterUrl();
            picUrl = ((GameAppCardViewInfo) (iShowInfo)).getPosterUrl();
        } else if (iShowInfo instanceof ShopCardViewInfo) {
            focusUrl = ((ShopCardViewInfo) (iShowInfo)).getFocusPosterUrl();
            picUrl = ((ShopCardViewInfo) (iShowInfo)).getPosterUrl();
        } else if (iShowInfo instanceof KidCardViewInfo) {
            focusUrl = ((KidCardViewInfo) (iShowInfo)).getFocusPosterUrl();
            picUrl = ((KidCardViewInfo) (iShowInfo)).getPosterUrl();
        } else if (iShowInfo instanceof CarouselListInfo) {
            picUrl = ((CarouselListInfo) (iShowInfo)).getPosterUrl();
        }
        // When a focus poster exists, the focused state loads it and the unfocused state loads the
        // normal poster. Example: focus "f", poster "p" and hasFocus false load "p"; an empty
        // poster then loads nothing.
        if (!TextUtils.isEmpty(focusUrl)) {
            LogUtil.i(TAG, "updateView hasFocus = " + hasFocus + " picUrl = " + picUrl);
            if (!hasFocus) {
                focusUrl = picUrl;
            }
            if (!TextUtils.isEmpty(focusUrl)) {
                // The current image serves as the placeholder, so the old poster stays visible
                // until the new one arrives.
                Drawable drawable = getDrawable();
                GlideUtils.loadImageView(getContext(), focusUrl, drawable, this, new ITransformation[]{new ICenterCrop(getContext()), new CircleTransView(getContext())});
            }
        }
    }

    @Override
    public void updateView(IShowInfo iShowInfo, AdEntity adEntity, ICardViewCallback.IAdResultListener iAdResultListener) {
        update();
        // This delegates to the single-argument form, which calls update again.
        updateView(iShowInfo);
    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void onPageReleased() {
    }

    public void setiShowInfo(IShowInfo showInfo) {
        iShowInfo = showInfo;
    }

    /**
     * The stored info is kept, so a later updateView(boolean) can still reload posters.
     */
    @Override
    public void releaseRes() {
        GlideUtils.clear(getContext(), this);

        setImageBitmap(null);
        setImageDrawable(null);
        setImageDrawable(MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default_circle));

        release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //针对确认消费问题 - 此处处理确认长按消费问题
        if (mOnKeyDownHelper.onKeyDown(keyCode, event, this)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public IShowInfo getShowInfo() {
        return null;
    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener eventListener) {
    }

    @Override
    public void preLoadPoster(IShowInfo data, boolean isFocus) {
    }

    @Override
    public void onUnbindViewHolder() {
    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData progress) {
    }

    /**
     * One stroke paint is made lazily and reused across draws. Callers set colour and width each
     * time, and the stroke style draws rings rather than filled discs.
     */
    private Paint getPaintForOuterCircle() {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
        }
        return mPaint;
    }
}
