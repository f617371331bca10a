/*
 * Shows a vertical list of recommended videos as RecyclerView cards. setMediaDataList turns
 * TileShowBean tiles into MediaItemItem rows, and onBindViewHolder fills each card with its title,
 * subtitle, poster, corner mark, and score or update text. Playing and focus state come from
 * DetailDataManager through isPlaying, which checks that this list's mChannelIndex is the current
 * channel. A bind with a non-empty payload only refreshes that state. Poster loads can be delayed
 * through loadDelay and are queued in mDisplayItem while mIsScrolling is set;
 * setScrollingStatus(false) then flushes the queue. Each card carries an exposure-report object as
 * its data tag.
 */
package com.ju.component.publicbusiness.tab.guessvideo;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.ju.component.publicbusiness.detail.utils.ResourceUtils.getDimen;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.base.IShortVideoFocusContainer;
import com.ju.component.publicbusiness.detail.base.PBExposureFocusConstraintLayout;
import com.ju.component.publicbusiness.detail.base.PBFocusAnimationFactory;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.PBThemeUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.RightsManage;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.MediaAdapterListener;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.preview.GradientTextView;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.round.CornerManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TabGuessVideoMediaAdapter extends RecyclerView.Adapter<TabGuessVideoMediaAdapter.ViewHolder> {
    private static final String TAG = "DetailMediaAdapter";

    /**
     * Rows in adapter order, so a row's index equals the card's adapter position. setMediaDataList
     * and resetAdapter clear it and refill it.
     */
    private final CopyOnWriteArrayList<MediaItemItem> mData = new CopyOnWriteArrayList<>();
    private final DetailDataManager mDataManager;
    private final IDetailPlayingContext mPlayingContext;
    private MediaAdapterListener mListener;
    /**
     * Play icon and position of the card that most recently lost focus. When a different card
     * gains focus, that icon is hidden.
     */
    private ImageView mLastPlayingView;
    private int mLastPosition;
    private String mChannelRequestId;
    /**
     * While true, poster loads are queued instead of started, and focus animations are switched
     * off.
     */
    private boolean mIsScrolling;
    /**
     * Delay in milliseconds for poster loads. It only applies while positive, and binding any
     * position above 0 sets it back to 0.
     */
    private long loadDelay;
    /**
     * Time the current list was set. Every exposure log sends it as the show timestamp.
     */
    private long mShowTs;
    /**
     * Channel this list belongs to. isPlaying compares it with the data manager's current channel.
     */
    private int mChannelIndex;
    /**
     * URLs whose load has already been posted with a delay, so a later bind of the same URL loads
     * at once. Only resetAdapter clears it.
     */
    private final Set<String> mLoadedImage = new HashSet<>();
    /**
     * Poster loads deferred during scrolling, keyed by view. If a recycled view is bound again,
     * only its latest URL is kept.
     */
    private final HashMap<ImageView, String> mDisplayItem = new HashMap<>();
    /**
     * Every card view bound since the data was last set, so focus animation can be toggled on all
     * of them together.
     */
    private final HashSet<View> mItemView = new HashSet<>();

    public TabGuessVideoMediaAdapter(DetailDataManager dataManager, IDetailPlayingContext playingContext) {
        mDataManager = dataManager;
        mPlayingContext = playingContext;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card view itself.
        final View view = PublicBusinessResManager.inflate(parent.getContext(), R.layout.pub_imp_view_guess_media_card_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload means only the playing/focus state changed, so text, poster and
        // listeners are not bound again.
        if (!payloads.isEmpty()) {
            refreshPlayingStatus(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Updates the selected state, play icon, title color, edge background and title width for one
     * card. A position beyond the data or a null row is ignored.
     */
    private void refreshPlayingStatus(@NonNull ViewHolder holder, int position) {
        if (mData.size() <= position) {
            return;
        }
        MediaItemItem data = mData.get(position);
        if (data == null) {
            return;
        }
        final boolean isPlaying = isPlaying(position);
        final boolean hasFocus = holder.itemView.hasFocus();
        // A card counts as selected when it has focus or is the playing item. The icon follows the
        // same rule.
        holder.itemView.setSelected(hasFocus || isPlaying);
        if (hasFocus || isPlaying) {
            holder.playingIcon.setVisibility(VISIBLE);
        } else {
            holder.playingIcon.setVisibility(GONE);
        }
        setupMediaTitleColor(holder.title, holder.itemView.hasFocus());
        // The background depends on the item count, so it is refreshed here as well.
        holder.setBackground(position, getItemCount());
        updateTitleMaxWidth(holder, isPlaying);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The view is recorded before the range check, so later scroll-state changes reach it even
        // when no row is bound.
        mItemView.add(holder.itemView);
        setFocusAnimation(holder.itemView, !mIsScrolling);
        // The data can be cleared before a pending bind runs. In that case only the animation
        // state is applied.
        if (mData.size() <= position) {
            return;
        }
        final MediaItemItem itemData = mData.get(position);
        holder.title.setText(itemData.title);
        holder.tag.setText(itemData.subTitle);
        holder.setBackground(position, getItemCount());
        // The click handler keeps the position from bind time. It shows the icon before telling
        // the listener.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                holder.playingIcon.setVisibility(VISIBLE);
                mListener.onItemClick(v, position);
            }
        });
        boolean isPlaying = isPlaying(position);
        setPlayIconVisible(isPlaying, holder.playingIcon);
        setupMediaTitleColor(holder.title, holder.itemView.hasFocus());
        // On gaining focus, the icon of the last card that lost focus is hidden if it is a
        // different position. This card then shows the focus-style icon and the listener is told.
        // On losing focus, the icon stays visible only if this position is playing, and the card
        // becomes the "last" one.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            setupMediaTitleColor(holder.title, hasFocus);
            LogUtil.d(TAG, "--mLastPosition-", mLastPosition, "--position--", position, "--hasFocus-", hasFocus);
            if (hasFocus) {
                if (mLastPosition != position) {
                    setPlayIconVisible(false, mLastPlayingView);
                }
                setPlayIconVisible(hasFocus, holder.playingIcon);
                holder.playingIcon.setImageDrawable(getPlayingIconFocus());
                if (mListener != null) {
                    mListener.onItemFocus(v, position);
                }
            } else {
                setPlayIconVisible(isPlaying(position), holder.playingIcon);
                holder.playingIcon.setImageDrawable(getPlayingIconNormal());
                mLastPlayingView = holder.playingIcon;
                mLastPosition = position;
            }
        });
        loadPoster(holder.poster, itemData.poster, position);
        // Rounds the poster corners with the dimen_12 radius.
        CornerManager.clipCorner(holder.poster, 1, getDimen(R.dimen.dimen_12));
        if (!TextUtils.isEmpty(itemData.mark)) {
            // The old mark image is cleared first, so a recycled card does not show the previous
            // row's mark while the new one loads.
            holder.mark.setImageDrawable(null);
            holder.mark.setVisibility(VISIBLE);
            // The mark URL is stored as a data tag. The load callback can then drop results for a
            // card that has since been bound to another mark.
            holder.mark.setTag(IdHelp.getViewDataTag(), itemData.mark);
            GlideUtils.loadImageWithTarget(holder.itemView.getContext(), itemData.mark, -1, new ICustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    Object tagObj = holder.mark.getTag(IdHelp.getViewDataTag());
                    if (tagObj instanceof String) {
                        if (TextUtils.equals((String) tagObj, itemData.mark)) {
                            holder.mark.setImageDrawable(resource);
                        }
                    }
                }
            });
        } else {
            holder.mark.setVisibility(GONE);
        }
        // Cards whose category id passes isContentTypeMovie show only the score. All others show
        // only the update mark. Either text is hidden when it is empty.
        if (isContentTypeMovie(itemData.categoryId)) {
            if (!TextUtils.isEmpty(itemData.douBanScore)) {
                holder.mScoreTv.setText(itemData.douBanScore);
                holder.mScoreTv.setVisibility(VISIBLE);
            } else {
                holder.mScoreTv.setVisibility(GONE);
            }
            holder.mTotalTv.setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(itemData.updateMark)) {
                holder.mTotalTv.setText(itemData.updateMark);
                holder.mTotalTv.setVisibility(VISIBLE);
            } else {
                holder.mTotalTv.setVisibility(GONE);
            }
            holder.mScoreTv.setVisibility(GONE);
        }
        // The title gets a narrower maximum (dimen_390) when the card is playing and dimen_426
        // otherwise.
        updateTitleMaxWidth(holder, isPlaying);
        // The exposure info is null when the row has no LogInfo.
        holder.itemView.setTag(IdHelp.getViewDataTag(), getExposureInfo(itemData, position));
    }


    /**
     * A null view is ignored. mLastPlayingView stays null until some card first loses focus.
     */
    private void setPlayIconVisible(boolean visible, @Nullable ImageView view) {
        if (view == null) {
            return;
        }
        if (visible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    private void updateTitleMaxWidth(ViewHolder holder, boolean isPlaying) {
        int maxWidth = isPlaying ? getDimen(R.dimen.dimen_390) : getDimen(R.dimen.dimen_426);
        holder.title.setMaxWidth(maxWidth);
    }

    /**
     * 推荐节目曝光上报信息
     */
    private IExposureInfo getExposureInfo(MediaItemItem mediaItemData, int position) {
        // Without LogInfo there is nothing to report, so the card gets a null tag.
        if (mediaItemData == null || mediaItemData.logInfo == null) {
            return null;
        }
        LogInfo logInfo = mediaItemData.logInfo;
        // Most fields come from the row's LogInfo. The position is sent 1-based, so adapter
        // position 2 is reported as "3".
        CardExposureLog log = new CardExposureLog(
                logInfo.getNavid(),
                logInfo.getChannelid(),
                mChannelRequestId,
                logInfo.getCurpagetype(),
                logInfo.getCurpageid(),
                String.valueOf(mShowTs),
                logInfo.getParenttype(),
                logInfo.getParentid(),
                "",
                "1",
                logInfo.getColumnid(),
                String.valueOf((position + 1)),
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
        log.elementtype = "PLAY_PAGE";
        log.elementid = "content_recommand_ele";
        log.content_params = logInfo.content_params;
        return new CardExposureInfo(log);
    }

    /**
     * Resets the view to the placeholder and tags it with the URL before loading, so late
     * callbacks for an earlier URL are ignored. For example, with loadDelay 300 the first bind of
     * position 0 posts the load 300 ms later and records the URL. Rebinding position 0 with that
     * URL loads at once, and binding position 1 sets the delay to 0 for all later loads.
     */
    private void loadPoster(ImageView view, String url, int position) {
        view.setImageDrawable(null);
        view.setTag(url);
        view.setBackground(DefaultDrawable.getDrawable(view.getContext()));
        if (position > 0) {
            loadDelay = 0;
        }
        if (loadDelay > 0) {
            final Handler handler = getHandler();
            // With no main handler, or with a URL already scheduled once, the load starts
            // immediately.
            if (handler == null || mLoadedImage.contains(url)) {
                doLoadPoster(view, url);
            } else {
                handler.postDelayed(() -> doLoadPoster(view, url), loadDelay);
                mLoadedImage.add(url);
            }
        } else {
            doLoadPoster(view, url);
        }
    }

    /**
     * Main-thread handler from the playing context. It is null when no context was given.
     */
    private Handler getHandler () {
        if (mPlayingContext != null) {
            return mPlayingContext.getMainHandler();
        }
        return null;
    }

    /**
     * Starts a bitmap load unless the view or URL is null. While scrolling, it only queues the
     * pair.
     */
    private void doLoadPoster(ImageView imageView, String url) {
        if (imageView == null || url == null) {
            return;
        }

        // 滑动中暂不加载，停止滑动后再统一加载
        if (mIsScrolling) {
            // A later URL for the same view replaces the queued one.
            mDisplayItem.put(imageView, url);
            return;
        }
        final ICustomTarget<Bitmap> target = new ICustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The URL tag is compared because the view may have been recycled for another
                // poster before the bitmap arrived.
                final Object tag = imageView.getTag();
                if (!url.equals(tag)) {
                    return;
                }
                imageView.setImageBitmap(resource);
                imageView.setBackground(null);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                final Object tag = imageView.getTag();
                if (!url.equals(tag)) {
                    return;
                }
                // On failure, the placeholder background comes back and no image is shown.
                imageView.setBackground(DefaultDrawable.getDrawable(imageView.getContext()));
                imageView.setImageDrawable(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        };
        // The bitmap is requested at the dimen_236 × dimen_132 card size and stretched with
        // FitXYTransformation.
        final int width = getDimen(R.dimen.dimen_236);
        final int height = getDimen(R.dimen.dimen_132);
        FitXYTransformation fitXYTransformation = new FitXYTransformation(imageView.getContext());
        final ITransformation[] transformations = new ITransformation[]{
                fitXYTransformation
        };
        GlideUtils.loadImageWithTargetAsBitmap(imageView.getContext(), url,
                DefaultDrawable.getDrawable(imageView.getContext()), width, height, target, transformations);
    }
    public boolean getScrollStatus() {
        return mIsScrolling;
    }

    /**
     * Besides the flag, this turns the data manager's image preloading and all recorded cards'
     * focus animations off while scrolling and back on afterwards. When scrolling stops, the
     * queued loads are copied and the queue cleared before loading, so each deferred view is
     * loaded once with its last URL.
     */
    public void setScrollingStatus(boolean isScrolling) {
        LogUtil.i(TAG, "setScrollingStatus ", isScrolling);
        mIsScrolling = isScrolling;
        mDataManager.setPreloadImageEnable(!mIsScrolling);
        setFocusAnimationEnable(!mIsScrolling);
        if (!isScrolling) {
            final HashMap<ImageView, String> display = new HashMap<>(mDisplayItem);
            mDisplayItem.clear();
            for (Map.Entry<ImageView, String> entry : display.entrySet()) {
                doLoadPoster(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Position of the card that most recently lost focus. resetAdapter sets it back to 0.
     */
    public int getLastPosition(){
        return mLastPosition;
    }

    private void setFocusAnimationEnable(boolean enable) {
        for (View view : mItemView) {
            setFocusAnimation(view, enable);
        }
    }

    /**
     * Only PBExposureFocusConstraintLayout views support toggling. Other views are left unchanged.
     */
    private void setFocusAnimation(View v, boolean enable) {
        if (v instanceof PBExposureFocusConstraintLayout) {
            ((PBExposureFocusConstraintLayout)v).enableFocusAnimation(enable);
        }
    }

    /**
     * Takes effect only for binds that happen while no position above 0 has yet been bound since
     * the value was set.
     */
    public void setLoadImageDelay(long delay) {
        loadDelay = delay;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private Drawable getPlayingIconNormal() {
        return PBThemeUtils.getIcon(IDrawableService.IconEnum.PLAY_ANIME);
    }
    private Drawable getPlayingIconFocus() {
        return PBThemeUtils.getIcon(IDrawableService.IconEnum.PLAY_ANIME_FOCUS);
    }


    /**
     * A focused title is white. Otherwise it uses color_CCFFFFFF. A null view is ignored.
     */
    private void setupMediaTitleColor(GradientTextView title, boolean isFocused) {
        if (title == null) {
            return;
        }
        if (isFocused) {
            title.setTextColor(Color.WHITE);
        } else {
            title.setTextColor(ResourceUtils.getColor(R.color.color_CCFFFFFF));
        }
    }


    /**
     * Replaces the rows and forgets recorded views, but does not notify the adapter itself. A null
     * or empty list leaves the adapter empty and keeps the old mShowTs. Null tiles are skipped, so
     * a row index can differ from the source list index. Any exception is logged, and the rows
     * added before it are kept.
     */
    public void setMediaDataList(List<TileShowBean> list, int channelIndex) {
        try {
            mData.clear();
            mItemView.clear();
            mChannelIndex = channelIndex;
            if (list == null || list.isEmpty()) {
                return;
            }
            mShowTs = SystemTimeBean.Helper.currentTimeMillis();
            for (TileShowBean tile : list) {
                if (tile == null) {
                    continue;
                }
                final MediaItemItem item = new MediaItemItem();
                item.productCode = tile.getProductCode();
                if (tile.getShowInfo() != null) {
                    item.title = tile.getShowInfo().getTitle();
                    // The first-frame picture is preferred, with the front picture as fallback
                    // when it is empty.
                    item.poster = tile.getShowInfo().getFirstFramePic();
                    if (TextUtils.isEmpty(item.poster))
                        item.poster = tile.getShowInfo().getFrontPic();
                    item.subTitle = tile.getShowInfo().getSubTitle();
                }
                if (tile.getVodInfo() != null) {
                    item.tag = tile.getVodInfo().categoryName;
                    item.updateMark = tile.getVodInfo().getUpdateMark();
                    item.categoryId = tile.getVodInfo().getCategory_id();
                }
                item.logInfo = tile.getLogInfo();
                item.mark = getCornerUrl(tile.getShowInfo());
                // Stored under douBanScore, but it may hold a score from another source (see
                // getDetailRateForTile).
                item.douBanScore = getDetailRateForTile(tile);
                mData.add(item);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setMediaDataList  Exception e : ", e);
        }
    }

    /**
     * Returns the Douban score when display is allowed and the score is non-empty. Otherwise it
     * returns the show info score, or "" if neither exists. For example, with display off and a
     * show score of "8.1", the result is "8.1" even if a Douban score exists.
     */
    private String getDetailRateForTile(TileShowBean tile) {
        if (tile != null) {
            //如果可以展示豆瓣评分，优先展示豆瓣评分，如果豆瓣评分也不存在，则展示别的评分
            if (isShowDoubanRate() && tile.getVodInfo() != null && !TextUtils.isEmpty(tile.getVodInfo().getDoubanScore())) {
                return tile.getVodInfo().getDoubanScore();
            } else {
                if (tile.getShowInfo() != null && !TextUtils.isEmpty(tile.getShowInfo().getScore())) {
                    return tile.getShowInfo().getScore();
                }
            }
        }
        return "";
    }

    /**
     * 是否显示豆瓣评分
     */
    public static boolean isShowDoubanRate() {
        // True only when VOD rights are present and their Douban display flag equals 1.
        SpInfoVod vod = RightsManage.getInstance().getVod();
        if (vod != null) {
            return vod.getDouban_display_script() == 1;
        }
        return false;
    }

    /**
     * Returns the content of the corner mark Parser.getDataMark selects with argument 1, or "" if
     * there is none. An empty result hides the mark on the card.
     */
    private String getCornerUrl(DataShowInfo showInfo) {
        if (showInfo != null) {
            DataMarkCorner dataMark = Parser.getDataMark(showInfo.markCorner, 1);
            if (dataMark != null) {
                return dataMark.content;
            }
        }
        return "";
    }

    private boolean isPlaying(int position) {
        LogUtil.i(TAG, "isPlaying(position)-- --position-",  position);

        // For example, if the current channel is 2 and the current media index is 3, only position
        // 3 of the adapter built for channel 2 counts as playing. The data manager's focus
        // position counts too, and every position in other channels' adapters is false.
        return mChannelIndex == mDataManager.getCurrentChannelIndex() &&
                (position == mDataManager.getCurrentMediaIndex() ||
                        position == mDataManager.getCurrentMediaFocusPosition());
    }

    public void setListener(MediaAdapterListener listener) {
        mListener = listener;
    }

    public void setChannelRequestId(String id) {
        mChannelRequestId = id;
    }

    /**
     * Unlike setMediaDataList, this also forgets the URLs scheduled with a delay, notifies the
     * RecyclerView, and resets the last focus position.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void resetAdapter() {
        mData.clear();
        mItemView.clear();
        mLoadedImage.clear();
        notifyDataSetChanged();
        mLastPosition = 0;
    }

    private boolean isContentTypeMovie(int contentType) {
        return contentType == 1004 || contentType == 1008;
    }

    /**
     * Looks up the card's child views once. If the card is an IShortVideoFocusContainer, it also
     * applies the short-video focus animation settings.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView playingIcon;
        public GradientTextView title;
        public ImageView poster;
        public TextView tag;
        public TextView mScoreTv;
        public TextView mTotalTv;
        public ImageView mark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof IShortVideoFocusContainer) {
                IShortVideoFocusContainer container = (IShortVideoFocusContainer) itemView;
                PBFocusAnimationFactory.setShortVideoItemConfig(itemView.getContext(), container.getAnimationHelper());
            }
            playingIcon = itemView.findViewById(R.id.pub_imp_guess_media_card_playing);
            title = itemView.findViewById(R.id.pub_imp_guess_media_title);
            poster = itemView.findViewById(R.id.pub_imp_guess_media_poster);
            tag = itemView.findViewById(R.id.pub_imp_guess_media_tag);
            mScoreTv = itemView.findViewById(R.id.pub_imp_guess_media_score);
            mTotalTv = itemView.findViewById(R.id.pub_imp_guess_media_total);
            mark = itemView.findViewById(R.id.pub_imp_guess_media_card_mark);
        }

        public ImageView getPlayingIcon() {
            return playingIcon;
        }

        public GradientTextView getTitle() {
            return title;
        }

        /**
         * Picks the selector drawable by edge. A single item gets the single style. With three
         * items, positions 0, 1 and 2 get top, middle and bottom.
         */
        public void setBackground(int position, int itemCount) {
            if (itemCount == 1) {
                itemView.setBackground(JuThemeInitHelper.getThemeDrawable(ResourceUtils.getContext(), R.drawable.pub_imp_content_item_selector_single));
            } else if (position == 0) {
                itemView.setBackground(JuThemeInitHelper.getThemeDrawable(ResourceUtils.getContext(), R.drawable.pub_imp_content_item_selector_top));
            } else if (position == itemCount - 1) {
                itemView.setBackground(JuThemeInitHelper.getThemeDrawable(ResourceUtils.getContext(), R.drawable.pub_imp_content_item_selector_bottom));
            } else {
                itemView.setBackground(JuThemeInitHelper.getThemeDrawable(ResourceUtils.getContext(), R.drawable.pub_imp_content_item_selector));
            }
        }
    }
}
