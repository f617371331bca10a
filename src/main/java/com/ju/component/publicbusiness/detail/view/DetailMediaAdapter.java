/*
 * Feeds the list of media tiles for one channel on the detail page. setMediaDataList converts
 * TileShowBean objects into MediaItemItem rows and records which channel they belong to. A tile
 * counts as playing only when both that channel and its position match the DetailDataManager's
 * current indices. Playing state and focus together pick the title colour, the playing icon and
 * the title's maximum width. Clicks are forwarded to a MediaAdapterListener. Each card also loads
 * an optional corner-mark image and carries an exposure-log tag.
 */
package com.ju.component.publicbusiness.detail.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.base.IShortVideoFocusContainer;
import com.ju.component.publicbusiness.detail.base.PBFocusAnimationFactory;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.utils.PBThemeUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.MediaAdapterListener;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.preview.GradientTextView;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.JuIconView;
import com.ju.view.exposure.IExposureInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DetailMediaAdapter extends RecyclerView.Adapter<DetailMediaAdapter.ViewHolder> {

    private static final String TAG = "DetailMediaAdapter";
    /**
     * Copy-on-write list, so iteration and get by the RecyclerView are not disturbed when
     * setMediaDataList or resetAdapter clear and refill it.
     */
    private final CopyOnWriteArrayList<MediaItemItem> mData = new CopyOnWriteArrayList<>();
    private final DetailDataManager mDataManager;
    private MediaAdapterListener mListener;
    /**
     * Channel whose tiles are currently held; compared with the manager's current channel to
     * decide playing state.
     */
    private int mChannelIndex;
    private long mShowTs;

    public DetailMediaAdapter(DetailDataManager manager) {
        mDataManager = manager;
    }

    @NonNull
    @Override
    public DetailMediaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = PublicBusinessResManager.inflate(parent.getContext(), R.layout.pub_imp_view_media_card_item, parent, false);
        // Hover handling is attached once per created view, not per bind.
        JuHoverHelper.bindHoverEventOnView(parent.getContext(), view);
        return new DetailMediaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailMediaAdapter.ViewHolder holder, final int position) {
        if (mData.size() > position) {
            MediaItemItem item = mData.get(position);
            // 标题
            holder.title.setText(item.title);
            // Corner mark. The mark view is tagged with its URL, so a late image for another mark is dropped.
            if (!TextUtils.isEmpty(item.mark)) {
                // The old image is cleared first so a recycled card does not briefly show the
                // previous tile's mark.
                holder.mark.setImageDrawable(null);
                holder.mark.setVisibility(View.VISIBLE);
                holder.mark.setTag(IdHelp.getViewDataTag(), item.mark);
                // A placeholder id of -1 is passed; the drawable is applied only through the
                // callback below.
                GlideUtils.loadImageWithTarget(holder.itemView.getContext(), item.mark, -1, new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        if (TextUtils.equals((String) holder.mark.getTag(IdHelp.getViewDataTag()), item.mark)) {
                            holder.mark.setImageDrawable(resource);
                        }
                    }
                });
            } else {
                // Rows without a mark URL, including tiles whose show info has no matching corner,
                // hide the mark view.
                holder.mark.setVisibility(View.GONE);
            }
            // 布局背景Drawable
            holder.setBackground(position, getItemCount());
            // 设置监听
            holder.itemView.setOnClickListener((v) -> {
                // Clicks do nothing until setListener has been called.
                if (mListener != null) {
                    holder.playingIcon.setVisibility(View.VISIBLE);
                    mListener.onItemClick(v, position);
                }
            });
            // 正在播放
            boolean isPlaying = isPlaying(position);
            if (isPlaying) {
                holder.playingIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playingIcon.setVisibility(View.GONE);
            }
            // Here the playing state is the selected flag, so the playing tile keeps the theme's
            // selected colours while unfocused.
            setupMediaTitleColor(holder.title, isPlaying, holder.itemView.hasFocus(), "#CCFFFFFF");
            // 获得焦点
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                // 字体配色跟随主题
                setupMediaTitleColor(holder.title, isPlaying(position), hasFocus, "#CCFFFFFF");
                if (hasFocus) {
                    holder.playingIcon.setImageDrawable(getPlayingIconFocus());
                } else {
                    holder.playingIcon.setImageDrawable(getPlayingIconNormal());
                }
                updateTitleMaxWidth(holder, isPlaying(position), hasFocus);
            });
            // 根据播放状态设置标题最大宽度
            updateTitleMaxWidth(holder, isPlaying, holder.itemView.hasFocus());

            holder.itemView.setTag(IdHelp.getViewDataTag(), getExposureInfo(item, position));
        }
    }

    /**
     * Chooses one of four dimension resources from the combination of playing and focused, e.g. a
     * playing tile without focus takes dimen_390.
     */
    private void updateTitleMaxWidth(@NonNull ViewHolder holder, boolean isPlaying, boolean hasFocus) {
        int maxWidth;
        if (isPlaying && hasFocus) {
            maxWidth = ResourceUtils.getDimen(R.dimen.dimen_272);
        } else if (isPlaying) {
            maxWidth = ResourceUtils.getDimen(R.dimen.dimen_390);
        } else if (hasFocus) {
            maxWidth = ResourceUtils.getDimen(R.dimen.dimen_308);
        } else {
            maxWidth = ResourceUtils.getDimen(R.dimen.dimen_426);
        }
        holder.title.setMaxWidth(maxWidth);
    }

    /**
     * Returns null when the row or its LogInfo is missing, so the card is not reported.
     */
    private IExposureInfo getExposureInfo(MediaItemItem item, int position) {
        if (item == null || item.logInfo == null) return null;

        LogInfo logInfo = item.logInfo;
        // The row index comes from the manager's current channel, not mChannelIndex.
        int channelIndex = mDataManager.getCurrentChannelIndex();
        CardExposureLog log = new CardExposureLog(
                logInfo.getNavid(),
                logInfo.getChannelid(),
                "",
                logInfo.getCurpagetype(),
                logInfo.getCurpageid(),
                String.valueOf(mShowTs),
                logInfo.getParenttype(),
                logInfo.getParentid(),
                "",
                String.valueOf(channelIndex + 1), // 视频列表楼层 从1开始
                logInfo.getColumnid(),
                String.valueOf(position + 1),  // 子元素对应列序，从1开始
                "114",
                logInfo.getObjecttype(),
                logInfo.getObjectid(),
                logInfo.getOriginal(),
                logInfo.getAlgid(),
                logInfo.getRecInfo(),
                "",
                "",
                "",
                ""
        );
        // Element type and id are fixed for every media card.
        log.elementtype = "PLAY_PAGE";
        log.elementid = "content_recommand_ele";
        return new CardExposureInfo(log);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private Drawable getPlayingIconFocus() {
        return PBThemeUtils.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS);
    }

    private Drawable getPlayingIconNormal() {
        return PBThemeUtils.getIcon(IDrawableService.IconEnum.PLAY_ANIME);
    }

    /**
     * 频道标题和封面描述文字
     *
     */
    private void setupMediaTitleColor(GradientTextView title, boolean isSelect, boolean hasFocus, String color) {
        // A missing text view is skipped.
        if (title == null) {
            return;
        }
        // Focus wins over playing state: focused text is always white. Unlike the channel adapter,
        // the colour is applied immediately, not posted.
        if (hasFocus) {
            title.setTextColor(Color.WHITE);
            title.setColor(Color.WHITE, Color.WHITE);
        } else if (isSelect) {
            int colorStart = PBThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED_START);
            int colorEnd = PBThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED_END);
            title.setTextColor(PBThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
            title.setColor(colorStart, colorEnd);
        } else {
            title.setTextColor(Color.parseColor(color));
            title.setColor(Color.parseColor(color), Color.parseColor(color));
        }
    }

    /**
     * The old rows are dropped and the channel index is set even when the new list is null or
     * empty. The show timestamp only changes when there is at least one tile. No notify call is
     * made here.
     */
    public void setMediaDataList(List<TileShowBean> mediaList, int channelIdx) {
        try {
            mData.clear();
            mChannelIndex = channelIdx;
            if (mediaList != null && !mediaList.isEmpty()) {
                // 记录曝光时间
                mShowTs = SystemTimeBean.Helper.currentTimeMillis();
                for (TileShowBean media : mediaList) {
                    MediaItemItem item = new MediaItemItem();
                    // Each tile must have show info; a null one throws inside the loop. The catch
                    // logs it and keeps the rows already added.
                    item.title = media.getShowInfo().getTitle();
                    item.mark = getCornerUrl(media.getShowInfo());
                    item.logInfo = media.getLogInfo();
                    mData.add(item);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setMediaDataList  Exception e : ", e);
        }
    }

    /**
     * Returns an empty string when there is no show info or Parser finds no mark for the requested
     * type, which makes binding hide the mark.
     */
    private String getCornerUrl(DataShowInfo showInfo) {
        String url = "";
        if (showInfo != null) {
            DataMarkCorner corner = Parser.getDataMark(showInfo.markCorner, 5);
            if (corner != null) {
                url = corner.content;
            }
        }
        return url;
    }

    /**
     * The check needs both indices to match, so a tile at the playing position in a different
     * channel is not shown as playing.
     */
    private boolean isPlaying(int position) {
        return (mChannelIndex == mDataManager.getCurrentChannelIndex()
                && position == mDataManager.getCurrentMediaIndex());
    }

    public void setListener(MediaAdapterListener listener) {
        mListener = listener;
    }

    public void resetAdapter() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Configures the focus animation and sizes the mark view once per created card; row-specific
     * content is set in binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView playingIcon;
        public GradientTextView title;
        public JuIconView mark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof IShortVideoFocusContainer) {
                IShortVideoFocusContainer container = (IShortVideoFocusContainer) itemView;
                PBFocusAnimationFactory.setShortVideoItemConfig(itemView.getContext(), container.getAnimationHelper());
            }
            playingIcon = (ImageView) itemView.findViewById(R.id.detail_media_card_playing);
            title = (GradientTextView) itemView.findViewById(R.id.detail_media_card_title);
            mark = (JuIconView) itemView.findViewById(R.id.detail_media_card_mark);
            // The mark image is limited in height and maximum width so wide corner images are
            // scaled to fit.
            mark.setImageHeight(ResourceUtils.getDimen(R.dimen.dimen_35));
            mark.setImageMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_162));
        }

        public ImageView getPlayingIcon() {
            return playingIcon;
        }

        public GradientTextView getTitle() {
            return title;
        }

        /**
         * Picks the rounded-corner variant from the card's place in the list: one card uses the
         * single drawable, otherwise first, last or middle. With itemCount 2, position 0 gets top
         * and position 1 gets bottom.
         */
        public void setBackground(int position, int itemCount) {
            if (itemCount == 1) {
                //只有一个item
                itemView.setBackground(JuThemeInitHelper.getThemeDrawable(ResourceUtils.getContext(), R.drawable.pub_imp_content_item_selector_single));
            } else if (position == 0) {  // 首个item
                itemView.setBackground(JuThemeInitHelper.getThemeDrawable(ResourceUtils.getContext(), R.drawable.pub_imp_content_item_selector_top));
            } else if (position == itemCount - 1) {  // 末尾item
                itemView.setBackground(JuThemeInitHelper.getThemeDrawable(ResourceUtils.getContext(), R.drawable.pub_imp_content_item_selector_bottom));
            } else {
                itemView.setBackground(JuThemeInitHelper.getThemeDrawable(ResourceUtils.getContext(), R.drawable.pub_imp_content_item_selector));
            }
        }
    }

    public static class MediaItemItem {
        public String title;
        public String mark;
        public LogInfo logInfo;
    }
}
