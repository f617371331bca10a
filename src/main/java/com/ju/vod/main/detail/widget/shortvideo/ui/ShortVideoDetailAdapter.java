/*
 * Feeds a RecyclerView of short-video tiles: each row shows a thumbnail, a title drawn from video,
 * show or uploader data, a duration, and a playing animation on the row that matches
 * mPlayingPosition. The host supplies the list with setVideoListData, moves the playing marker
 * with notifyPosition, and can give a fallback duration through onPositionChange. Each row's
 * holder handles its own click, focus and key events. Clicks and most keys go to the
 * ItemClickCallBack, focus changes scale the row and marquee its title, and a down press on the
 * last row is absorbed with a shake.
 */
package com.ju.vod.main.detail.widget.shortvideo.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.mediaplayer.util.TimeProcessor;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.ViewUtils;

import java.util.List;

public class ShortVideoDetailAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ShortVideoDetailAdapter";
    /**
     * Starts at 0, so the first row shows the playing animation before any notifyPosition call.
     */
    private int mPlayingPosition = 0;
    private Context mContext;
    /**
     * Last row view that had a focus change; it is deselected at the start of the next one.
     */
    private View mLastView;
    private List<TileShowBean> mTilesList ;
    private ItemClickCallBack mItemClickCallBack;
    /**
     * Milliseconds, used as the displayed duration for any row whose own time length is missing or
     * zero.
     */
    private int mVideoduration;

    public ShortVideoDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent the root element's layout attributes are ignored and the RecyclerView
        // supplies default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_creator_short_haspic_selector_adapter, null);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binds only when the list exists, the index is in range and the item is non-null;
        // otherwise the holder is left as it is.
        if (mTilesList != null && i>=0 && i<mTilesList.size() && null != mTilesList.get(i)) {
            TileShowBean data = mTilesList.get(i);
            String imagePath = "";
            if (null != data && viewHolder instanceof ImageViewHolder) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
                // Holders are reused, so visibility is reset on every bind; the corner-mark image
                // starts hidden and is passed to setCornorMark below.
                imageViewHolder.itemView.setVisibility(View.VISIBLE);
                imageViewHolder.progressBar.setVisibility(View.GONE);
                imageViewHolder.picImage.setVisibility(View.VISIBLE);
                imageViewHolder.picLeftImage.setVisibility(View.GONE);
                // Own time length is in seconds and is scaled to milliseconds, e.g. 95 becomes
                // 95000; the fallback needs at least 1000 ms, so 999 divides to 0 and hides the
                // label.
                if (data.getVodInfo() != null && data.getVodInfo().getTimeLength()>0) {
                    imageViewHolder.duration.setText(TimeProcessor.getTimeString(data.getVodInfo().getTimeLength()*1000, false));
                    imageViewHolder.duration.setVisibility(View.VISIBLE);
                }else if(mVideoduration/1000 > 0) {
                    imageViewHolder.duration.setText(TimeProcessor.getTimeString(mVideoduration, false));
                    imageViewHolder.duration.setVisibility(View.VISIBLE);
                }else {
                    imageViewHolder.duration.setText("");
                    imageViewHolder.duration.setVisibility(View.GONE);
                }
                LogUtil.i(TAG, "position = ", i, ", mPlayingPosition = ", mPlayingPosition);
                // The playing row always shows the duration view, even when the branch above hid
                // it and left its text empty.
                if (mPlayingPosition == i) {
                    imageViewHolder.playAnim.setVisibility(View.VISIBLE);
                    imageViewHolder.duration.setVisibility(View.VISIBLE);
                } else {
                    imageViewHolder.playAnim.setVisibility(View.GONE);
                }
                if (data.getShowInfo() != null) {
                    imageViewHolder.titleView.setText(getItemTitle(data,i));
                    imagePath = data.getShowInfo().getFrontPic();
                    ContentDetailUtils.setCornorMark(mContext, data, imageViewHolder.picLeftImage);
                }
                // Resizes the image to fixed dimens before loading so every thumbnail has the same
                // size and the rounded corners use the dimen_12 radius.
                if (!TextUtils.isEmpty(imagePath)) {
                    ViewGroup.LayoutParams params = imageViewHolder.picImage.getLayoutParams();
                    params.width = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_220);
                    params.height = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_124);
                    imageViewHolder.picImage.setLayoutParams(params);
                    GlideUtils.loadImageView(mContext, imagePath, DefaultDrawable.getDrawable(mContext), imageViewHolder.picImage, GlideUtils.CornerType.ALL, ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12));
                } else {
                    imageViewHolder.picImage.setImageDrawable(DefaultDrawable.getDrawable(mContext));
                }
            }
        }
    }

    /**
     * Acts as click, focus and key listener for its own row and stores itself as the view tag,
     * which the click and focus handlers read back.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {
        View itemView;
        TextView titleView;
        ImageView picImage;
        ImageView picLeftImage;
        TextView genresView;
        ProgressBar progressBar;
        ImageView playAnim;
        AnimationDrawable anim;
        TextView duration;

        public ImageViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.movie_title);
            picImage = (ImageView) v.findViewById(R.id.movie_image);
            picLeftImage = (ImageView) v.findViewById(R.id.movie_image_left);
            genresView = (TextView) v.findViewById(R.id.movie_lable);
            progressBar = (ProgressBar) v.findViewById(R.id.progress_short_vertical_item);
            playAnim = v.findViewById(R.id.play_anim);
            anim = (AnimationDrawable)playAnim.getBackground();
            duration = v.findViewById(R.id.movie_duration);
            itemView = v;
            v.setTag(this);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnKeyListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            onItemViewFocusChanged(v, hasFocus);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's current position, so the bean sent to the callback
            // follows the row even after items move.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) itemView.getTag();
            if (holder != null) {
                int i = holder.getLayoutPosition();
                TileShowBean data = mTilesList.get(i);
                if (mItemClickCallBack != null) {
                    mItemClickCallBack.onItemClick(data, i);
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            int currentPosition = getLayoutPosition();

            LogUtil.i(TAG, "onKey(), currentPosition: ", currentPosition);

            // Down on the last row shakes and consumes; down on any other row returns false for
            // default focus movement; every other key, including up on any row and key releases,
            // goes to the callback, e.g. with 5 rows a down press on row 4 shakes while on row 2
            // focus moves.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && currentPosition == 0){
                if (mItemClickCallBack != null) {
                    return mItemClickCallBack.onItemHandleKey(v, keyCode, event);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN){
                int count = getItemCount();
                if (currentPosition == count -1) {
                    int direction = UnifiedViewTool.getKeyDirect(keyCode);
                    UnifiedViewTool.shakeAnimation(direction, v);
                    return true;
                }
            } else {
                if (mItemClickCallBack != null) {
                    return mItemClickCallBack.onItemHandleKey(v, keyCode, event);
                }
            }
            // Also reached when no callback is set, leaving the key to default handling.
            return false;
        }
    }

    /**
     * Prefers the video title, then the show title; with neither, the uploader nickname and the
     * 1-based position fill the format string, e.g. position 2 passes "3".
     */
    private String getItemTitle(TileShowBean bean,int position){
        String title = "";
        if(null!=bean.getShowInfo()){
            if(!TextUtils.isEmpty(bean.getShowInfo().getVideoTitle())){
                title = bean.getShowInfo().getVideoTitle();
            }else if(!TextUtils.isEmpty(bean.getShowInfo().getTitle())){
                title = bean.getShowInfo().getTitle();
            }else {
                LogUtil.i(TAG,"not set title");
            }
        }


        if(TextUtils.isEmpty(title) && null != bean.getFeedInfo()){
            if(!TextUtils.isEmpty(bean.getFeedInfo().getNickName())){
                title = mContext.getResources().getString(R.string.vod_imp_ugc_shard_name,
                        bean.getFeedInfo().getNickName(),String.valueOf(position+1));
            }
        }
        return title;
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so nothing is bound before data arrives.
        if (mTilesList != null) {
            LogUtil.d(TAG, "mTilesList--", mTilesList.size());
            return mTilesList.size();
        }
        return 0;
    }

    /**
     * The list is kept by reference and no refresh is triggered, so the caller must notify the
     * adapter; list must be non-null because toString is called on it.
     */
    public void setVideoListData(List<TileShowBean> list){
        mTilesList = list;
        LogUtil.i(TAG, "mTilesList--", list.toString());
    }

    /**
     * Rebinds both the old and new playing rows so the animation moves, e.g. 0 to 3 rebinds rows 0
     * and 3; a negative position rebinds only the old row and leaves no row marked.
     */
    public void notifyPosition(int position) {
        if (mPlayingPosition >= 0) {
            notifyItemChanged(mPlayingPosition);
        }
        mPlayingPosition = position;
        if (mPlayingPosition >= 0) {
            notifyItemChanged(mPlayingPosition);
        }
    }

    public interface ItemClickCallBack {
        /**
         * 条目被点击的回调
         * @param data
         * @param position
         */
        void onItemClick(TileShowBean data, int position);

        /**
         * 外部处理键盘事件
         * @param v
         * @param keyCode
         * @param event
         * @return
         */
        boolean onItemHandleKey(View v, int keyCode, KeyEvent event);
    }

    public void setOnItemClickCallback(ItemClickCallBack callback) {
        mItemClickCallBack = callback;
    }

    /**
     * Only stores the value; rows show it at their next bind.
     */
    public void onPositionChange(int duration){
        mVideoduration = duration ;
    }

    /**
     * Deselects the previously recorded view first, then applies the new state to this view when
     * it carries a holder tag, and records it either way.
     */
    private void onItemViewFocusChanged(View view, boolean hasFocus) {
        if (view == null) {
            return;
        }
        handleItemViewSelected(mLastView, false);
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        if (holder != null) {
            if (hasFocus) {
                handleItemViewSelected(view, true);
            } else {
                handleItemViewSelected(view, false);
            }
        }
        mLastView = view;
    }

    /**
     * Selection turns on the title marquee, which needs the view selected to scroll, and scales
     * the row to 1.05 over 250 ms; deselection restores end ellipsis and scale 1.0.
     */
    private void handleItemViewSelected(View convertView, boolean selected) {
        if (null != convertView) {
            convertView.setSelected(selected);
            TextView title = (TextView) convertView.findViewById(R.id.movie_title);
            if (title != null) {
                title.setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                title.setSelected(selected);
            }
            ViewCompat.animate(convertView).scaleX(selected ? 1.05f : 1.0f)
                    .scaleY(selected ? 1.05f : 1.0f)
                    .setDuration(250).setInterpolator(new DecelerateInterpolator()).start();
        }
    }

}
