/*
 * A base RecyclerView adapter for episode selector lists. Subclasses supply the layout id and the
 * holder factory. By default items are read from mList, while the playing index, listeners,
 * managers, exposure time and show source are stored through setters, several of which return the
 * adapter for chaining. It inflates each row with hover support and provides showPlayAnim, which
 * puts a scaled play icon before the title of the playing row.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.ItemDataListener;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.main.utils.VodUtils;

import java.util.List;

public abstract class VideoSeriesBaseAdapter<T, HOLDER extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<HOLDER> {

    public static final String TAG = "VideoSeriesBaseAdapter";

    /**
     * Starts at 0, so the first row counts as playing until setPlayingIndex is called.
     */
    protected int mPlayingIndex = 0;

    protected List<T> mList;
    protected Context mContext;

    protected OnClickItemListener mClickListener = null;
    protected ItemDataListener<T> mItemListener = null;
    protected OnItemFocusListener mFocusListener;
    protected OnKeyItemListener mKeyItemListener;

    protected abstract int getLayoutId();

    protected abstract HOLDER getViewHolder(View view);

    protected VideoDetailDataManager mDataManager;
    protected VideoSeriesManager mVideoSeriesManager;
    protected long mExposureCreateTime;
    protected int mShowSource;

    private IDrawableService iDrawableService;

    public VideoSeriesBaseAdapter(Context context) {
        mContext = context;
        // The drawable service is looked up once and supplies the play icons and title colours
        // used in showPlayAnim.
        iDrawableService = VodApiImp.getPlatService(IDrawableService.class);
    }

    public VideoSeriesBaseAdapter setItemListener(ItemDataListener<T> listener) {
        mItemListener = listener;
        return this;
    }

    public void setVideoSeriesManager(VideoSeriesManager videoSeriesManager) {
        mVideoSeriesManager = videoSeriesManager;
    }

    /**
     * Does not notify, so visible rows show the new index only after their next bind.
     */
    public VideoSeriesBaseAdapter setPlayingIndex(int index) {
        mPlayingIndex = index;
        return this;
    }

    public VideoSeriesBaseAdapter setDataList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Unlike setDataList, this leaves the caller to notify the adapter of the change.
     */
    public void setDataListNoRefresh(List<T> list) {
        this.mList = list;
    }


    @Override
    public HOLDER onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(),
                parent, false);
        JuHoverHelper.bindHoverEventOnView(mContext, view, true);
        return getViewHolder(view);
    }

    protected T getItemData(int position) {
        // The bound check uses getItemCount(), so a null mList gives a count of 0 and this returns
        // null.
        if (position >= 0 && getItemCount() > position) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public VideoSeriesBaseAdapter setClickItemListener(OnClickItemListener listener) {
        mClickListener = listener;
        return this;
    }

    public VideoSeriesBaseAdapter setFocusListener(OnItemFocusListener focusListener) {
        mFocusListener = focusListener;
        return this;
    }

    public void setKeyItemListener(OnKeyItemListener keyItemListener) {
        mKeyItemListener = keyItemListener;
    }

    /**
     * 设置播放动画
     *
     * @param titleText
     * @param title
     */
    protected void showPlayAnim(boolean isPlaying, boolean hasFoucs, TextView titleText, String title) {
        // For an empty title or a missing context the text view is left as it was.
        if (TextUtils.isEmpty(title) || mContext == null) {
            LogUtil.i(TAG, "showPlayAnim TextUtils.isEmpty(title) || getContext() == null");
            return;
        }
        if (isPlaying) {
            //播放动画
            Drawable stylePlayAnim = hasFoucs ? VodUtils.getStylePlayAnimeFocus(iDrawableService) : VodUtils.getStylePlayAnime(iDrawableService);
            int color = hasFoucs ? VodUtils.getTextFocusColor(iDrawableService) : VodUtils.getTextSelectedColor(iDrawableService);
            titleText.setTextColor(color);
            Bitmap playAnimsBitmap = drawableToBitmap(stylePlayAnim);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The icon is scaled to a square dimen_29 on each side, whatever its source size.
            final int offsetSize = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_29);
            ImageSpan imageSpan = new ImageSpan(JuApplication.sContext, imageScale(playAnimsBitmap, offsetSize, offsetSize), ImageSpan.ALIGN_BOTTOM);
            // The space at index 0 is a placeholder that the image span covers over [0,1). For
            // example, the title "Ep 3" becomes " Ep 3" with the icon drawn over the space.
            spannableStringBuilder.append(" ");
            spannableStringBuilder.append(title);
            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleText.setText(spannableStringBuilder);
        } else {
            // A row that is not playing shows the plain title in the style_text_focus colour.
            titleText.setTextColor(mContext.getResources().getColor(R.color.style_text_focus));
            titleText.setText(title);
        }
    }

    /**
     * drawable转成bitmap
     *
     * @param drawable
     * @return
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly; otherwise the drawable is rendered
        // into a new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap bitmap;
            // A drawable with no intrinsic size, such as a plain colour, is rendered into a 1x1
            // bitmap instead.
            if (drawable.getIntrinsicWidth() > 0
                    && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * bitmap缩放
     *
     * @param originBitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    private Bitmap imageScale(Bitmap originBitmap, int newWidth, int newHeight) {
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled separately, so the aspect ratio is not kept. For example, a 58x40
        // bitmap scaled to 29x29 gives factors 0.5 and 0.725, and a 1x1 fallback is scaled by the
        // full target size.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(originBitmap, 0, 0, width, height,
                matrix, true);
        return newBM;
    }

    public interface OnItemFocusListener {
        void onItemFocus(View view, int position);
    }


    public interface OnClickItemListener {
        void onClickItem(View view, int position, boolean isAppoint);
    }

    public void setExposureCreateTime(long exposureCreateTime) {
        mExposureCreateTime = exposureCreateTime;
    }


    public interface OnKeyItemListener {
        boolean onKeyUp();

        boolean onKeyDown();

        boolean onKeyLeft(int position);

        void onKeyRight(int position);
    }


    /**
     * Elsewhere in this code only the value 1 changes behaviour: it adds exposure page fields and
     * sets the click flag.
     */
    public void setShowSource(int source) {
        mShowSource = source;

    }

    /**
     * Returns false when no data manager is set.
     */
    protected boolean isMiniShortVideo() {
        return mDataManager != null && mDataManager.isMiniShortVideo();
    }

}
