/*
 * Base RecyclerView adapter for series lists in the detail bottom dialog. It holds the item list,
 * the playing index and the listeners, inflates each row from the subclass's layout id and wraps
 * it in the subclass's holder. It also gives subclasses showPlayAnim, which prefixes the playing
 * item's title with a scaled play icon. Setters return the adapter so calls can be chained.
 * setDataList refreshes the whole list, while setDataListNoRefresh leaves notifying to the caller.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.series;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.utils.PBThemeUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;

import java.util.List;

public abstract class DetailSeriesBaseAdapter<T, HOLDER extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<HOLDER> {
    public static final String TAG = "DetailSeriesBaseAdapter";
    protected Context mContext;
    /**
     * Index of the playing item, for subclasses; nothing here checks it against the list size.
     */
    protected int mPlayingIndex = 0;
    protected List<T> mList;
    protected VideoDetailDataManager mDataManager;
    protected BottomKeyListener mKeyListener;
    protected long mExposureCreateTime;
    protected DetailSeriesBaseAdapter.OnClickItemListener mClickListener = null;
    protected DetailSeriesBaseAdapter.OnKeyItemListener mKeyItemListener;
    protected IItemDetailDataListener<T> mItemListener = null;

    public DetailSeriesBaseAdapter(Context context) {
        this.mContext = context;
    }

    public DetailSeriesBaseAdapter setItemListener(IItemDetailDataListener<T> itemlistener) {
        this.mItemListener = itemlistener;
        return this;
    }

    public DetailSeriesBaseAdapter setBottomKeyListener(BottomKeyListener listener) {
        this.mKeyListener = listener;
        return this;
    }

    public DetailSeriesBaseAdapter setPlayingIndex(int playingIndex) {
        this.mPlayingIndex = playingIndex;
        return this;
    }

    public DetailSeriesBaseAdapter setDataList(List<T> list) {
        this.mList = list;
        this.notifyDataSetChanged();
        return this;
    }

    public void setDataListNoRefresh(List<T> list) {
        this.mList = list;
    }

    /**
     * The layout comes from getLayoutId, and hover events are bound before the subclass builds its
     * holder. The view-type argument is ignored, so every row uses the same layout.
     */
    public HOLDER onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = PublicBusinessResManager.inflate(this.mContext, this.getLayoutId(), viewGroup, false);
        JuHoverHelper.bindHoverEventOnLayoutInflater(this.mContext, view, null);
        return this.getViewHolder(view);
    }

    /**
     * Returns null instead of throwing for a negative or past-the-end position, or when the list
     * is null and the count is 0.
     */
    protected T getItemData(int position) {
        return position >= 0 && this.getItemCount() > position ? this.mList.get(position) : null;
    }

    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    public DetailSeriesBaseAdapter setClickItemListener(DetailSeriesBaseAdapter.OnClickItemListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }

    public void setKeyItemListener(DetailSeriesBaseAdapter.OnKeyItemListener keyItemListener) {
        this.mKeyItemListener = keyItemListener;
    }

    /**
     * For the playing item, sets focus or selected text colour and puts the theme's play icon,
     * scaled to a dimen_29 square, in an ImageSpan before the title. Other items get the focus
     * colour and the plain title. When the title is empty or the context is null, it only logs.
     */
    protected void showPlayAnim(boolean isPlaying, boolean focused, TextView textView, String title) {
        if (!TextUtils.isEmpty(title) && this.mContext != null) {
            if (isPlaying) {
                Drawable drawable;
                if (focused) {
                    drawable = PBThemeUtils.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS);
                    textView.setTextColor(PBThemeUtils.getColor(IDrawableService.ColorEnum.TEXT_FOCUS));
                } else {
                    drawable = PBThemeUtils.getIcon(IDrawableService.IconEnum.PLAY_ANIME);
                    textView.setTextColor(PBThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
                }

                Bitmap bitmap = this.drawableToBitmap(drawable);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                int imageWidth = ResourceUtils.getDimen(R.dimen.dimen_29);
                ImageSpan span = new ImageSpan(this.mContext, this.imageScale(bitmap, imageWidth, imageWidth), 0);
                // The leading space is the character the ImageSpan replaces, since the span covers
                // [0,1).
                spannableStringBuilder.append(" ");
                spannableStringBuilder.append(title);
                spannableStringBuilder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannableStringBuilder);
            } else {
                textView.setTextColor(PBThemeUtils.getColor(IDrawableService.ColorEnum.TEXT_FOCUS));
                textView.setText(title);
            }

        } else {
            LogUtil.i(TAG, "showPlayAnim TextUtils.isEmpty(title) || getContext() == null title=", title);
        }
    }

    /**
     * Reuses a BitmapDrawable's own bitmap. Otherwise it renders the drawable into a new ARGB_8888
     * bitmap at its intrinsic size, or 1x1 when either intrinsic dimension is not positive, as
     * with a colour drawable that reports -1.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas, or the drawable would draw at whatever bounds it had
        // before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales width and height separately, so non-square sources are stretched. For example, a
     * 58x40 bitmap scaled to 29x29 uses factors 0.5 and 0.725. Filtering is on.
     */
    private Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scale_w = (float) dst_w / (float) src_w;
        float scale_h = (float) dst_h / (float) src_h;
        matrix.postScale(scale_w, scale_h);
        Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
        return dstbmp;
    }

    /**
     * Layout resource inflated for every row.
     */
    protected abstract int getLayoutId();

    /**
     * Wraps an inflated row in the subclass's holder type.
     */
    protected abstract HOLDER getViewHolder(View view);

    public void setExposureCreateTime(long mExposureCreateTime) {
        this.mExposureCreateTime = mExposureCreateTime;
    }

    public interface OnDetailClickItemListener {
        boolean onKeyUp(View view, int position);

        void onClickItem(View view, int position);
    }

    public interface OnKeyItemListener {
        boolean onKeyDown();

        boolean onKeyUp();

        void onKeyRight(int nextPos);
    }

    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }
}
