/*
 * Draws the history card straight onto a canvas. It paints a background poster, a fixed title and
 * the newest history entry's name, then either that entry's poster inside a framed area or a
 * placeholder image when no entry poster is loaded. canUpdateView gates onUpdateView, which stores
 * the size and card data, decodes the local fallback bitmaps, works out the picture rectangles and
 * starts two asynchronous Glide loads. The two inner targets write the loaded bitmaps back into
 * shared fields and request a redraw, each first checking that it still belongs to the latest
 * update. onReleaseRes clears the cached bitmaps and sizes, so onDraw stops drawing until the next
 * update.
 */
package com.ju.template.member.card.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.template.member.card.bean.OptHistoryCardViewInfo;

import java.util.List;

public class OptHistoryDrawManager extends AbsDrawManager {

    private static final String TAG = "OptHistoryDrawManager";


    /**
     * Shared paint passed in by the owner. drawTitle, drawSubTitle and drawBgPoster change its
     * text size and colour, so later users of the same paint see those values.
     */
    protected Paint mPaint;
    protected int mWidth;
    protected int mHeight;
    protected boolean mIsFocus;

    private Context mContext;

    private Bitmap mNoneHistoryBitmap;
    /**
     * Poster of the newest history entry after the fillet step. It is null until
     * LastBgUrlSimpleTarget delivers it, and while it is null onDraw shows the placeholder
     * instead.
     */
    private Bitmap mLastHistoryBitmap;
    private Bitmap mEmptyHistoryListBitmap;
    /**
     * Starts as the local background decoded in onUpdateView and is replaced by the network poster
     * when MySimpleTarget delivers it.
     */
    private Bitmap mPosterBitmap;
    /**
     * Card height left after the bottom margin, recomputed on every draw.
     */
    protected int mRemainHeight = 0;
    private int mEmptyPicLeft;
    private int mEmptyPicTop;
    private int mEmptyPicRight;
    private int mEmptyPicBottom;
    private int mHistoryPicLeft;
    private int mHistoryPicTop;
    private int mHistoryPicRight;
    private int mHistoryPicBottom;


    /**
     * URL of the history poster most recently requested, or an empty string when the list is
     * empty. A finished load only counts when its own URL matches this value.
     */
    private String mLastPic;

    private LastBgUrlSimpleTarget mLastPicTarget;

    /**
     * Latest poster target. MySimpleTarget compares itself with this to ignore results from
     * earlier updates.
     */
    private MySimpleTarget mPosterTarget;

    private List<DataHistoryInfo> mHistoryInfos;


    private OptHistoryCardViewInfo mCardViewInfo;
    /**
     * Dimension values read once in the constructor. margin32 and textSize25 serve as text sizes,
     * and margin9 is passed to the fillet step for the history poster.
     */
    private int margin32;
    private int margin9;
    private int margin12;
    private int textSize25;

    public OptHistoryDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mPaint = paint;
        margin32 = getDimen(R.dimen.dimen_32);
        margin9 = getDimen(R.dimen.dimen_9);
        margin12 = getDimen(R.dimen.dimen_12);
        textSize25 = getDimen(R.dimen.dimen_25);
    }

    /**
     * Every redraw request from this class goes through here, including those made from load
     * callbacks.
     */
    private void invalidateSafely(){
        invalidateNotDefToken();
    }


    /**
     * Returns false for a null or non-history card info, a missing target view, or a zero or
     * negative measured size. onUpdateView casts without its own check, so a non-history info has
     * to be stopped here.
     */
    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        if (!(cardViewInfo instanceof OptHistoryCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }
        if (viewMeasuredwidth <= 0 || viewMeasuredheight <= 0) {
            LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =", viewMeasuredwidth,
                    ",viewMeasuredheight = ", viewMeasuredheight);
            return false;
        }
        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        LogUtil.d(TAG, "onUpdateView width is ", viewMeasuredwidth, " height is ", viewMeasuredheight);
        mWidth = viewMeasuredwidth;
        mHeight = viewMeasuredheight;
        mCardViewInfo = (OptHistoryCardViewInfo) cardViewInfo;
        mHistoryInfos = mCardViewInfo.getHistoryInfos();

        // The fallback bitmaps are decoded again on every update, which also restores them after
        // onReleaseRes has nulled them.
        mNoneHistoryBitmap = BitmapFactory.decodeResource(MdUiResourceManager.getResources(mContext), R.drawable.mdex_ui_middle_no_history_pic);
        mEmptyHistoryListBitmap = BitmapFactory.decodeResource(MdUiResourceManager.getResources(mContext),R.drawable.mdex_ui_empty_history_list_bg);
        mPosterBitmap = BitmapFactory.decodeResource(MdUiResourceManager.getResources(mContext), R.drawable.mdex_ui_member_no_history_bg);

        // The empty-list frame runs from a little right of the centre to near the right edge. Its
        // top and bottom insets are equal because its bottom is the height minus its top.
        mEmptyPicLeft = mWidth / 2 + getDimen(R.dimen.dimen_15);
        mEmptyPicTop = getDimen(R.dimen.dimen_45);
        mEmptyPicRight = mWidth - getDimen(R.dimen.dimen_33);
        mEmptyPicBottom = mHeight - mEmptyPicTop;

        // The history poster starts slightly left of the centre, is a fixed dimen_200 wide and
        // uses the same mirrored insets. For example, a 600 px wide card with dimen_12 at 12 px
        // puts its left edge at 288.
        mHistoryPicLeft = mWidth / 2 - getDimen(R.dimen.dimen_12);
        mHistoryPicTop = getDimen(R.dimen.dimen_37);
        mHistoryPicRight = mHistoryPicLeft + getDimen(R.dimen.dimen_200);
        mHistoryPicBottom = mHeight - mHistoryPicTop;
        LogUtil.d(TAG, "mHistoryInfos is = ", mHistoryInfos);
        // Cleared first so a previous entry's poster is not shown while the new one loads. Only
        // the first history entry is fetched.
        mLastHistoryBitmap = null;
        if (mHistoryInfos != null && mHistoryInfos.size() > 0) {
            int width = getDimen(R.dimen.dimen_220);
            int height = getDimen(R.dimen.dimen_126);
            loadImage1(mHistoryInfos.get(0).getPoster_url(), width, height);
        } else {
            // An empty marker makes any history load still pending from an earlier update fail the
            // URL match in its callbacks.
            mLastPic = "";
        }

        // Reset before the new load, so a poster from an earlier update can no longer be applied.
        // With an empty URL the local background decoded above stays in use.
        mPosterTarget = null;
        if (!TextUtils.isEmpty(mCardViewInfo.getPosterUrl())) {
            try {
                MySimpleTarget mySimpleTarget = new MySimpleTarget();
                mPosterTarget = mySimpleTarget;
                Drawable default_vertical = DefaultDrawable.getDrawable(mContext);
                // Loads the poster at the full card size with a fit-XY transformation and the
                // default drawable as placeholder. Exceptions thrown while starting the load are
                // caught, so the update still ends with a redraw request.
                GlideUtils.loadImageWithTargetAsBitmap(mContext, mCardViewInfo.getPosterUrl(), default_vertical, mWidth, mHeight, mySimpleTarget, new ITransformation[]{new FitXYTransformation(mContext)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e(TAG, "onUpdateView(), cardViewInfo.getPosterUrl() is empty");
        }
        invalidateSafely();
    }

    /**
     * Stops without drawing after release (zero size) or when the bottom margin is taller than the
     * card. Otherwise it paints in a fixed order, so later pieces lie on top of the background.
     */
    @Override
    public void onDraw(Canvas canvas, int bottomMarginHeight) {
        LogUtil.d(TAG, "onDraw");
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }
        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomMarginHeight) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight,
                    ", bottomOffset =", bottomMarginHeight);
            return;
        }
        mRemainHeight = mHeight - bottomMarginHeight;
        drawBgPoster(canvas);
        drawTitle(canvas);
        drawSubTitle(canvas);
        // A loaded history poster is drawn over the empty-list frame. Without one, only the
        // placeholder is drawn.
        if (mLastHistoryBitmap != null) {
            drawEmptyHistoryListPoster(canvas);
            try {
                drawHistoryPosterBitmap(canvas, mLastHistoryBitmap);
            } catch (Exception e) {
                LogUtil.d(TAG, "updateView Exception = ", e);
            }
        } else {
            if (mNoneHistoryBitmap != null) {
                // Scale the placeholder down when it is taller than the card
                int bitmapWidth = mNoneHistoryBitmap.getWidth();
                int bitmapHeight = mNoneHistoryBitmap.getHeight();
                if (bitmapHeight > mHeight) {
                    bitmapWidth = bitmapWidth * 139 / 178;
                    bitmapHeight = bitmapHeight * 139 / 178;
                }
                // Anchored to the bottom-right corner. A 178 by 178 bitmap on a 150 px tall card
                // is first shrunk to 139 by 139, so its rect starts at mWidth - 139, 11.
                Rect noneHistoryRect = new Rect(mWidth - bitmapWidth, mHeight - bitmapHeight, mWidth, mHeight);
                canvas.drawBitmap(mNoneHistoryBitmap, null, noneHistoryRect, null);
            }
        }
    }


    private void drawEmptyHistoryListPoster(Canvas canvas) {
        LogUtil.i(TAG, "drawEmptyHistoryListPoster ");
        Rect emptyHistoryListRect = new Rect(mEmptyPicLeft, mEmptyPicTop, mEmptyPicRight, mEmptyPicBottom);
        // Stretches the whole frame bitmap into the rectangle computed in onUpdateView.
        canvas.drawBitmap(mEmptyHistoryListBitmap, null, emptyHistoryListRect, null);
    }


    /**
     * Only records focus. No redraw is requested, and the draw methods here do not read the flag.
     */
    @Override
    public void updateView(boolean isFocus) {
        LogUtil.d(TAG, "updateView isFocus is ", isFocus);
        mIsFocus = isFocus;
    }


    /**
     * Records the URL before the load starts, so the new target's callbacks can tell whether they
     * are still current.
     */
    private void loadImage1(String pic, int width, int height) {
        LogUtil.i(TAG, "loadImage1 = ", pic);
        mLastPic = pic;
        mLastPicTarget = new LastBgUrlSimpleTarget(pic);
        GlideUtils.loadImageWithTargetAsBitmap(mContext, pic, 0, width, height, mLastPicTarget);
    }


    /**
     * Uses the first history entry's title and draws nothing for an empty list or an empty title.
     */
    private void drawSubTitle(Canvas canvas) {
        String name = "";
        if (mHistoryInfos != null && mHistoryInfos.size() > 0) {
            name = mHistoryInfos.get(0).getTitle();
        }

        if (TextUtils.isEmpty(name)) {
            return;
        }
        mPaint.setTextSize(textSize25);
        mPaint.setColor(Color.parseColor("#B2FFFFFF"));

        // Names over seven characters keep their first six plus an ellipsis, so a ten-character
        // name becomes six characters and three dots, while a seven-character name is drawn whole.
        if (name.length() > 7) {
            name = name.substring(0, 6) + "...";
        }
        mPaint.measureText(name);
        // The baseline sits dimen_72 above the bottom, moved down by dimen_25, at the same x
        // offset as the title.
        canvas.drawText(name, getDimen(R.dimen.dimen_36), mHeight - getDimen(R.dimen.dimen_72) + getDimen(R.dimen.dimen_25), mPaint);
    }


    private void drawTitle(Canvas canvas) {
        mPaint.setTextSize(margin32);
        mPaint.setColor(Color.WHITE);
        String title = "历史/收藏";
        mPaint.measureText(title);
        // The baseline is dimen_36 from the left and dimen_72 from the top.
        canvas.drawText(title, getDimen(R.dimen.dimen_36), getDimen(R.dimen.dimen_72), mPaint);
        LogUtil.i(TAG, "drawTitle ");
    }


    private void drawBgPoster(Canvas canvas) {
        LogUtil.d(TAG, "drawBgPoster ", mPosterBitmap);
        // mPosterBitmap is null after release or a cleared load, and then no background is drawn.
        if (mPosterBitmap != null) {
            Rect headerRect = new Rect(0, 0, mWidth, mHeight);
            mPaint.setColor(Color.WHITE);
            super.drawImageBitmap(canvas, headerRect, mPosterBitmap, mPaint);
        }
    }

    private void drawHistoryPosterBitmap(Canvas canvas, Bitmap bitmap) {
        if (bitmap == null) {
            LogUtil.e(TAG, "drawImageBitmap  bitmap is null");
            return;
        }
        // Stretches the bitmap into the rectangle from onUpdateView, whatever the bitmap's own
        // size.
        Rect lastHistoryRect = new Rect(mHistoryPicLeft, mHistoryPicTop, mHistoryPicRight, mHistoryPicBottom);
        canvas.drawBitmap(bitmap, null, lastHistoryRect, null);
    }


    /**
     * Receives the card poster load. A failure keeps the poster already set and only asks for a
     * redraw. A success is applied only while this target is still mPosterTarget.
     */
    private class MySimpleTarget extends ICustomTarget<Bitmap> {
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
            invalidateSafely();
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            if (this != mPosterTarget) {
                return;
            }
            mPosterBitmap = resource;
            invalidateSafely();
        }

        /**
         * Clearing drops the poster field, so drawBgPoster skips the background until another
         * bitmap arrives.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
            mPosterBitmap = null;
        }
    }

    /**
     * Hands the current background bitmap, local or loaded, to the base class.
     */
    @Override
    protected Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }


    /**
     * Receives the newest history entry's poster and acts only while its URL still equals
     * mLastPic. An empty URL never matches, so in that case it does nothing.
     */
    private class LastBgUrlSimpleTarget extends ICustomTarget<Bitmap> {
        private String mTargetLastPic;

        public LastBgUrlSimpleTarget(String pic) {
            mTargetLastPic = pic;
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.i(TAG, "loadImage1 onLoadFailed ");
            if (!TextUtils.isEmpty(mTargetLastPic) && mTargetLastPic.equals(mLastPic)) {
                invalidateSafely();
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "loadImage1 onResourceReady ", mTargetLastPic, "--", mLastPic);
            if (!TextUtils.isEmpty(mTargetLastPic) && mTargetLastPic.equals(mLastPic)) {
                // The loaded bitmap goes through PosterClipUtils.fillet with margin9 before it is
                // stored for drawing.
                mLastHistoryBitmap = PosterClipUtils.fillet(resource, margin9,15);
                invalidateSafely();
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            mLastHistoryBitmap = null;
        }
    }

    /**
     * Reads a dimension as a whole-pixel offset from the module's resources. Draw methods call
     * this again on every frame.
     */
    private int getDimen(int id) {
        return MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(id);
    }


    /**
     * Zero sizes make onDraw return early until onUpdateView runs again, which also decodes the
     * dropped local bitmaps anew. The card info loses only its poster URL.
     */
    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "releaseRes");
        mWidth = 0;
        mHeight = 0;
        mNoneHistoryBitmap = null;
        mLastHistoryBitmap = null;
        mEmptyHistoryListBitmap = null;
        mPosterBitmap = null;
        mRemainHeight = 0;
        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }
    }
}
