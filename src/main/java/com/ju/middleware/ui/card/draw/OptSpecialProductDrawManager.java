/*
 * Draws a product card in two bands. The top band is a picture loaded asynchronously from the
 * product's picture URL. The bottom band is a bundled bitmap carrying the product title on the
 * left and an action label on the right. onUpdateView sizes the bands, picks the bottom bitmaps,
 * reads the product code and its VIP status from MiddlewareEnv, and starts the picture load; the
 * load callbacks fill mTopCardBitmap or fall back to the card info's default background. onDraw
 * paints the bands, then the title, then the label, all through the shared mPaint, and focus and
 * VIP status only change colors, bitmaps and label text.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.api.resource.ResourceIdBean;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptSpecialProductCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MySpecialProductViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.video.sdk.SDKManager;

public class OptSpecialProductDrawManager extends AbsDrawManager {
    private static final String TAG = "OptSpecialProductDrawManager";
    private Context mContext;
    private OptSpecialProductCardViewInfo mCardViewInfo;
    protected int mWidth;
    protected int mHeight;
    private Bitmap mTopCardBitmap;
    private Bitmap mBottomCardFocusBitmap;
    private Bitmap mBottomCardUnFocusBitmap;
    /**
     * Top band, from y 0 down to dimen_315; rebuilt on each onUpdateView.
     */
    private Rect mTopBgRect;
    /**
     * Bottom band, from dimen_315 to the card height. If dimen_315 is 315 px and the height is
     * 400, this strip is 85 px tall.
     */
    private Rect mBottomBgRect;
    /**
     * Recomputed on every drawProductTitle call from the current title and text size.
     */
    private int mProductTitleWidth = 0;
    private boolean needEllipsize = false;
    protected Paint mPaint;
    private Resources mResources;
    protected boolean isHasFocus;

    private String mProductCode;

    /**
     * Chooses the right-hand label: buy-now when true, open-member otherwise.
     */
    private boolean mIsVip = false;

    public OptSpecialProductDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mPaint = paint;
        mResources = MdUiResourceManager.getResources(context);
    }

    /**
     * Re-reads VIP status for the stored product code. Called before onUpdateView, it looks up a
     * null code.
     */
    public void onRightsChanged() {
        mIsVip = MiddlewareEnv.getInstance().chargeIsVip(mProductCode);
        invalidate();
    }

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        if (!(cardViewInfo instanceof OptSpecialProductCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }
        if (viewMeasuredwidth <= 0 || viewMeasuredheight <= 0) {
            LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =", viewMeasuredwidth, ",viewMeasuredheight = ", viewMeasuredheight);
            return false;
        }
        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int w, int h) {
        LogUtil.i(TAG, "updateView width is ", w, " height is ", h);
        mWidth = w;
        mHeight = h;
        // canClipCorner selects between the plain bottom bitmaps and the right-corner variants,
        // for both focus states.
        if (DefaultDrawable.canClipCorner()) {
            mBottomCardFocusBitmap = createBitmap(R.drawable.mdex_ui_welfare_bottom_pic_focus);
            mBottomCardUnFocusBitmap = createBitmap(R.drawable.mdex_ui_welfare_bottom_pic);
        } else {
            mBottomCardFocusBitmap = createBitmap(R.drawable.mdex_ui_welfare_bottom_pic_focus_right_corner);
            mBottomCardUnFocusBitmap = createBitmap(R.drawable.mdex_ui_welfare_bottom_pic_right_corner);
        }

        mTopBgRect = new Rect(0, 0, mWidth, getDimen(R.dimen.dimen_315));
        mBottomBgRect = new Rect(0, getDimen(R.dimen.dimen_315), mWidth, mHeight);
        if (cardViewInfo instanceof OptSpecialProductCardViewInfo) {
            mCardViewInfo = (OptSpecialProductCardViewInfo) cardViewInfo;
            MySpecialProductViewInfo myMenuButtonViewInfo = mCardViewInfo.getMySpecialProductViewInfo();
            if (myMenuButtonViewInfo != null) {
                // With no view info the code keeps whatever an earlier update stored.
                mProductCode = myMenuButtonViewInfo.getProductCode();
            }
            mIsVip = MiddlewareEnv.getInstance().chargeIsVip(mProductCode);
            LogUtil.i(TAG,"mProductCode is ",mProductCode,"mIsVip = ",mIsVip);
            // Without a picture URL, mTopCardBitmap is not reset, so an earlier picture or default
            // background remains.
            if (mCardViewInfo.getMySpecialProductViewInfo() != null && !TextUtils.isEmpty(mCardViewInfo.getMySpecialProductViewInfo().getPicture())) {
                try {
                    // The picture is requested at width mWidth and height dimen_210 but drawn into
                    // mTopBgRect, whose height is dimen_315.
                    loadImageWithTargetAsBitmap(DefaultDrawable.getDrawable(mContext), mWidth, getDimen(R.dimen.dimen_210), mCardViewInfo.getMySpecialProductViewInfo().getPicture(), new MySimpleTarget(getTargetView()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
            }
        } else {
            LogUtil.e(TAG, "onUpdateView(), cardViewInfo is invalid");
        }
    }

    private void loadImageWithTargetAsBitmap(Drawable loadingDrawable, int width, int h, String posterUrl, MySimpleTarget simpleTarget) {
        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", width, ",height=", h, ", poster=", posterUrl);
        GlideUtils.loadImageWithTargetAsBitmap(mContext, posterUrl,
                loadingDrawable, width, h, simpleTarget);
    }

    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {
        public MySimpleTarget(View v) {
            super(v);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // On failure the card info's default background fills the top band instead of leaving
            // it empty.
            if (mCardViewInfo != null) {
                mTopCardBitmap = mCardViewInfo.getDefaultBg();
                invalidate();
            }
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
        }

        @Override
        public void onResourceReady(Bitmap resource,
                                    GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            mTopCardBitmap = resource;
            invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (mCardViewInfo != null) {
                // After a clear the top band falls back to the default background; it becomes null
                // only when no info has been set.
                mTopCardBitmap = mCardViewInfo.getDefaultBg();
            } else {
                mTopCardBitmap = null;
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas, int bottomOffset) {
        LogUtil.i(TAG,"onDraw ");
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }
        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomOffset) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =", bottomOffset);
            return;
        }
        // Without product info nothing is drawn at all, not even the bottom band.
        if (mCardViewInfo == null || mCardViewInfo.getMySpecialProductViewInfo() == null) {
            LogUtil.e(TAG, "onDraw(), cardViewInfo is invalid");
            return;
        }
        // 绘制顶部图片和底部背景
        drawTopBgAndBottomBg(canvas);
        // 绘制商品名称
        drawProductTitle(canvas);

        // 绘制右侧按钮文字
        drawRightTitle(canvas);
    }

    private void drawRightTitle(Canvas canvas) {
        if (mCardViewInfo == null || mCardViewInfo.getMySpecialProductViewInfo() == null) {
            LogUtil.e(TAG, "drawProductTitle(), cardViewInfo is invalid");
            return;
        }
        // 文字颜色
        if (isHasFocus) {
            // Focused: color_1A1613 in fake bold; unfocused: color_FFDEBC regular.
            mPaint.setColor(getColor(R.color.color_1A1613));
            mPaint.setFakeBoldText(true);
        } else {
            mPaint.setColor(getColor(R.color.color_FFDEBC));
            mPaint.setFakeBoldText(false);
        }
        // Same baseline as the title, dimen_40 above the bottom edge, so title and label share one
        // line. Text size is not set here, so the label uses whatever size mPaint holds, which is
        // dimen_30 after drawProductTitle has drawn a non-empty title.
        float y = mHeight - getDimen(R.dimen.dimen_40);
        String openMember = null;
        if(mIsVip){
            // Strings come from resources built on SDKManager's context rather than mContext.
            openMember = MdUiResourceManager.getResources(SDKManager.getContext()).getString(R.string.str_buy_now);

        }else{
            openMember = MdUiResourceManager.getResources(SDKManager.getContext()).getString(R.string.str_open_member);
        }


        float openMemberWidth = mPaint.measureText(openMember);
        // Right-aligns the label: width 400, margin 24 and text width 96 give x = 280.
        float x = mWidth - getDimen(R.dimen.dimen_24) - openMemberWidth;
        canvas.drawText(openMember, x, y, mPaint);
    }


    private void drawProductTitle(Canvas canvas) {
        if (mCardViewInfo == null || mCardViewInfo.getMySpecialProductViewInfo() == null) {
            LogUtil.e(TAG, "drawProductTitle(), cardViewInfo is invalid");
            return;
        }
        MySpecialProductViewInfo myMenuButtonViewInfo = mCardViewInfo.getMySpecialProductViewInfo();
        if (myMenuButtonViewInfo == null) {
            return;
        }
        String title = myMenuButtonViewInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // 文字大小
            mPaint.setTextSize(getDimen(R.dimen.dimen_30));
            // 文字颜色
            if (isHasFocus) {
                mPaint.setColor(getColor(R.color.color_1A1613));
                mPaint.setFakeBoldText(false);
            } else {
                mPaint.setColor(getColor(R.color.color_ffffff));
                mPaint.setFakeBoldText(false);
            }
            // getTextBounds gives the tight glyph bounds, while getEllipsizeContent measures
            // advance widths, so the two widths can differ slightly.
            mProductTitleWidth = getFontBounds(title).width();
            // dimen_250 is held back for the label and margins. With width 400, 150 px remain, so
            // a 200 px title is shortened.
            if(mProductTitleWidth > (mWidth - getDimen(R.dimen.dimen_250))) {
                needEllipsize = true;
            } else {
                needEllipsize = false;
            }

            float y = mHeight - getDimen(R.dimen.dimen_40);
            if(needEllipsize) {
                canvas.drawText(getEllipsizeContent(title,mWidth - getDimen(R.dimen.dimen_250)),getDimen(R.dimen.dimen_12),y,mPaint);
            }else{
                canvas.drawText(title, getDimen(R.dimen.dimen_12), y, mPaint);
            }

        }
    }

    /**
     * Greedy: each character is kept while the kept prefix plus that character plus "..." fits,
     * and the loop stops at the first one that does not. With limit 150, "..." 20 wide and 30 px
     * characters, four characters fit (140) and a fifth would need 170. "..." is appended even for
     * empty content.
     */
    private String getEllipsizeContent(String content, int nTotalWidth) {
        StringBuilder strBuilder = new StringBuilder();
        final String strEllipsis = "...";
        float fEllipsisWidth = mPaint.measureText(strEllipsis);
        if(!TextUtils.isEmpty(content)) {
            char arrChars[] = content.toCharArray();
            int len = arrChars.length;
            for(int index = 0; index < len; index ++) {
                String strChar = arrChars[index] + "";
                float fTempWidth = mPaint.measureText(strChar);
                if((fTempWidth + mPaint.measureText(strBuilder.toString()) + fEllipsisWidth) <= nTotalWidth) {
                    strBuilder.append(arrChars[index]);
                }else{
                    break;
                }
            }
        }
        strBuilder.append(strEllipsis);
        return strBuilder.toString();
    }

    private Rect getFontBounds(String text) {
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    private void drawTopBgAndBottomBg(Canvas canvas) {
        // Top picture first, then the bottom strip, so the strip covers any overlap.
        if (mTopCardBitmap != null) {
            drawImageBitmap(canvas, mTopBgRect, mTopCardBitmap);
        }
        if (isHasFocus) {
            drawImageBitmap(canvas, mBottomBgRect, mBottomCardFocusBitmap);
        } else {
            drawImageBitmap(canvas, mBottomBgRect, mBottomCardUnFocusBitmap);
        }
    }

    /**
     * Gets a Bitmap for a bundled drawable id through a ResourceIdBean built on the module's
     * resources.
     */
    private Bitmap createBitmap(int id) {
        ResourceIdBean resourceIdBean = new ResourceIdBean(MdUiResourceManager.getResources(mContext),id);
        return resourceIdBean.getDrawableBitmap();
    }

    private void drawImageBitmap(Canvas canvas, Rect rect, Bitmap bitmap) {
        LogUtil.i(TAG,"drawImageBitmap rect=",rect);
        super.drawImageBitmap(canvas, rect, bitmap, mPaint);
    }

    /**
     * Only records focus, like focusStateChanged; neither requests a redraw.
     */
    @Override
    public void updateView(boolean isFocus) {
        LogUtil.i(TAG, "updateView(boolean isFocus)", isFocus);
        isHasFocus = isFocus;
    }

    @Override
    public void onReleaseRes() {
        // Zeroing the size makes onDraw return early. mProductCode and mIsVip are kept.
        mWidth = 0;
        mHeight = 0;
        mTopCardBitmap = null;
        mBottomCardFocusBitmap = null;
        mBottomCardUnFocusBitmap = null;
        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }
    }

    public void focusStateChanged(boolean isFocus) {
        isHasFocus = isFocus;
    }

    /**
     * Returns 0 when no resources were obtained in the constructor, which collapses every offset
     * and band boundary to 0.
     */
    public int getDimen(int id) {
        int nDimen = 0;
        if (mResources != null) {
            nDimen = mResources.getDimensionPixelSize(id);
        }
        return nDimen;
    }

    /**
     * Falls back to 0, a fully transparent color, when resources are missing.
     */
    public int getColor(int id) {
        int nColor = 0;
        if (mResources != null) {
            nColor = mResources.getColor(id);
        }
        return nColor;
    }

    /**
     * Returns null when resources are missing.
     */
    public Drawable getDrawable(int id) {
        Drawable drawable = null;
        if (mResources != null) {
            drawable = mResources.getDrawable(id);
        }
        return drawable;
    }
}
