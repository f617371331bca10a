/*
 * Turns a list of tile beans into poster cards for a RecyclerView and keeps each card's playing,
 * focus and title colour state in line with the channel and media index held by the detail data
 * manager. setMediaDataList copies each bean into a MediaItemItem, working out corner mark, score
 * and up to three tags up front, so binding only reads prepared fields. Poster loads can be held
 * back in two ways: a one-time delay for the first card posted on the playing context's main
 * handler, and a pending map filled while scrolling and replayed when setScrollingStatus(false) is
 * called. Focus and click listeners share the last unfocused holder and position, so gaining focus
 * on another card can clear the old card's playing background.
 */
package com.ju.component.publicbusiness.tab.minivideo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.detail.base.IShortVideoFocusContainer;
import com.ju.component.publicbusiness.detail.base.PBExposureFocusConstraintLayout;
import com.ju.component.publicbusiness.detail.base.PBFocusAnimationFactory;
import com.ju.component.publicbusiness.detail.component.pay.util.PayUtils;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.PBThemeUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.RightsAssistantUtil;
import com.ju.component.publicbusiness.detail.utils.RightsManage;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.publicbusiness.tab.base.MediaAdapterListener;
import com.ju.component.publicbusiness.tab.guessvideo.MediaItemItem;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.view.JuIconView;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.round.CornerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TabMiniVideoMediaAdapter extends RecyclerView.Adapter<TabMiniVideoMediaAdapter.MediaItemViewHolder> {
    private static final String TAG = "TabMiniVideoMediaAdapter";
    /**
     * Each adapter instance keeps its own list; setMediaDataList or resetAdapter changes only what
     * this instance reports and binds.
     */
    private final List<MediaItemItem> mData = new ArrayList<>();

    /**
     * Every view ever bound is added here so setFocusAnimationEnable can switch focus animation on
     * all of them when scrolling starts or stops; the set removes duplicates but is never emptied.
     */
    private final HashSet<View> mItemView = new HashSet<>();
    /**
     * Poster loads held back while scrolling, keyed by target ImageView, so a recycled view keeps
     * only the newest URL asked for it before scrolling stops.
     */
    private final HashMap<ImageView, String> mDisplayItem = new HashMap<>();

    private final IDetailPlayingContext mPlayingContext;
    private final DetailDataManager mDataManager;

    /**
     * When true, doLoadPoster queues loads instead of starting them, and newly bound cards get
     * focus animation turned off.
     */
    private boolean mIsScrolling;

    private MediaAdapterListener mListener;

    /**
     * Holder and position recorded when a card loses focus; the next card to gain focus at a
     * different position uses them to hide the old card's playing background and reset its title
     * colour.
     */
    private MediaItemViewHolder mLastPlayingViewHolder;
    private int mLastPosition;

    private String mChannelRequestId;
    /**
     * Time of the last non-empty setMediaDataList call, sent as a string in every exposure log
     * built afterwards.
     */
    private long mShowTs;
    /**
     * Compared with the data manager's current channel index in isPlaying, so a card counts as
     * playing only in the channel this adapter was filled for.
     */
    private int mChannelIndex;

    /**
     * URLs that have already had a delayed load posted; a URL in this set is loaded at once on
     * later binds instead of being delayed again.
     */
    private final Set<String> mLoadedImage = new HashSet<>();
    /**
     * Delay in milliseconds for the first poster; loadPoster sets it to 0 as soon as any position
     * above 0 is bound, so it stays in force only until setLoadImageDelay is called again.
     */
    private long loadDelay;

    public TabMiniVideoMediaAdapter(IDetailPlayingContext context, DetailDataManager manager) {
        mPlayingContext = context;
        mDataManager = manager;
    }

    /**
     * Clears the list before checking the input, so null or empty beans leave the adapter with no
     * items while mShowTs keeps its earlier value. No notify call is made here; getItemCount
     * reports the new size at once. If an exception is thrown midway, items added before it stay
     * in the list and the rest are dropped.
     */
    public void setMediaDataList(List<TileShowBean> beans, int channelIndex) {
        try {
            mData.clear();
            mChannelIndex = channelIndex;
            if (beans == null || beans.isEmpty()) {
                return;
            }
            mShowTs = SystemTimeBean.Helper.currentTimeMillis();
            // Null beans are skipped, so item positions can be fewer than the bean list's size and
            // do not map one to one onto bean indexes.
            for (TileShowBean bean : beans) {
                if (bean != null) {
                    MediaItemItem item = new MediaItemItem();
                    item.productCode = bean.getProductCode();
                    if (bean.getShowInfo() != null) {
                        item.title = bean.getShowInfo().getTitle();
                        item.poster = bean.getShowInfo().getPostPic();
                        item.subTitle = bean.getShowInfo().getSubTitle();
                    }
                    if (bean.getVodInfo() != null) {
                        item.tags = mediaTag(bean.getVodInfo());
                        item.updateMark = bean.getVodInfo().getUpdateMark();
                        item.categoryId = bean.getVodInfo().getCategory_id();
                    }
                    item.logInfo = bean.getLogInfo();
                    item.mark = getCornerUrl(bean);
                    item.douBanScore = getDetailRateForTile(bean);
                    mData.add(item);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "setMediaDataList  Exception e : ", e);
        }
    }

    /**
     * Keeps at most three non-empty child categories in their original order; for example ["a",
     * "", "b", "c", "d"] gives ["a", "b", "c"], because the size check after "c" stops the loop. A
     * null vodInfo gives null, while a null category array gives an empty list.
     */
    private List<String> mediaTag(DataVodInfo vodInfo) {
        if (vodInfo == null) {
            return null;
        }
        String[] childCategory = vodInfo.getChildCategory();
        List<String> tagList = new ArrayList<>();
        if (childCategory == null) {
            return tagList;
        }
        for (String tag : childCategory) {
            if (!TextUtils.isEmpty(tag)) {
                tagList.add(tag);
            }
            if (tagList.size() == 3) {
                break;
            }
        }
        return tagList;
    }

    public void setChannelRequestId(String channelRequestId) {
        this.mChannelRequestId = channelRequestId;
    }

    public void setListener(MediaAdapterListener mListener) {
        this.mListener = mListener;
    }

    public void setLoadImageDelay(long delay) {
        this.loadDelay = delay;
    }

    /**
     * Returns the mark URL to show on the card, or an empty string when there is no show info or
     * no parsed mark, which makes onBindViewHolder hide the mark view.
     */
    private String getCornerUrl(TileShowBean bean) {
        if (bean == null) {
            return "";
        }
        int buyType = 0;
        if (bean.getVodInfo() != null) {
            buyType = bean.getVodInfo().buyType;
        }
        DataShowInfo dataShowInfo = bean.getShowInfo();
        if (dataShowInfo != null) {
            DataMarkCorner markCorner = Parser.getDataMark(dataShowInfo.markCorner, 1);
            if (markCorner == null) {
                return "";
            }
            // The free mark only shows for non single-pay media that has not been bought yet
            if (markCorner.freeFlag && !PayUtils.isSinglePayMedia(buyType)) {
                if (isBuy(bean)) {
                    return markCorner.content;
                } else {
                    return markCorner.freeContent;
                }
            } else {
                return markCorner.content;
            }
        }

        return "";
    }

    /**
     * Collects the rights fields as strings, defaulting to empty strings and buyType 0 when
     * vodInfo is missing, and passes them to RightsAssistantUtil. Only the first VIP id is used
     * when several are present.
     */
    private boolean isBuy(TileShowBean bean) {
        String isFee = "";
        String vipId = "";
        int buyType = 0;
        String vender = "";
        String secondVender = "";
        if (bean == null) {
            return false;
        }
        DataVodInfo vodInfo = bean.getVodInfo();
        if (vodInfo != null) {
            isFee = String.valueOf(vodInfo.getIs_fee());
            if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
                vipId = String.valueOf(vodInfo.getVipId()[0]);
            }
            buyType = vodInfo.buyType;
            vender = String.valueOf(vodInfo.getVenderId());
            secondVender = String.valueOf(vodInfo.secondVender);
        }
        return RightsAssistantUtil.getInstance().isDetailBuyedStatus(isFee, PayUtils.isSinglePayMedia(buyType),
                bean.getMediaId(), vipId, vender, secondVender);
    }

    /**
     * The Douban score wins only when the display switch is on and the score is non-empty;
     * otherwise the show info score is used, and an empty string means no score view.
     */
    private String getDetailRateForTile(TileShowBean dataTileBean) {
        if (dataTileBean != null) {
            if (isShowDoubanRate() && dataTileBean.getVodInfo() != null
                    && !TextUtils.isEmpty(dataTileBean.getVodInfo().getDoubanScore())) {
                return dataTileBean.getVodInfo().getDoubanScore();
            } else if (dataTileBean.getShowInfo() != null
                    && !TextUtils.isEmpty(dataTileBean.getShowInfo().getScore())) {
                return dataTileBean.getShowInfo().getScore();
            }
        }
        return "";
    }

    /**
     * True only when the VOD settings exist and their Douban display value is exactly 1; a null
     * settings object gives false.
     */
    public static boolean isShowDoubanRate() {
        SpInfoVod spInfoVod = RightsManage.getInstance().getVod();
        if (spInfoVod != null) {
            int douban_display_script = spInfoVod.getDouban_display_script();
            return douban_display_script == 1;
        }
        return false;
    }

    @NonNull
    @Override
    public MediaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = PublicBusinessResManager.inflate(parent.getContext(), R.layout.pub_imp_view_mini_media_card_item,
                parent, false);
        return new MediaItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            refreshPlayingStatus(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Shows the playing background and selected state when the card is focused or is the current
     * media. The position is bounds-checked because a payload update can arrive after the list has
     * shrunk.
     */
    private void refreshPlayingStatus(MediaItemViewHolder holder, int position) {
        if (mData.size() <= position) {
            return;
        }
        MediaItemItem itemData = mData.get(position);
        if (itemData == null) {
            return;
        }
        boolean isPlaying = isPlaying(position);
        final boolean hasFocus = holder.itemView.hasFocus();
        holder.itemView.setSelected(hasFocus || isPlaying);

        if (!hasFocus && !isPlaying) {
            holder.mPlayingBg.setVisibility(View.GONE);
        } else {
            holder.mPlayingBg.setVisibility(View.VISIBLE);
        }
        setupMediaTitleColor(holder.mTitle, holder.itemView.hasFocus(), isPlaying);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaItemViewHolder holder, int position) {
        // Added before the bounds check so that even a view bound past the list's end gets its
        // focus animation switched later.
        mItemView.add(holder.itemView);
        setFocusAnimation(holder.itemView, !mIsScrolling);
        if (mData.size() <= position) {
            return;
        }
        MediaItemItem itemData = mData.get(position);
        loadPoster(holder.mPoster, itemData.poster, position);

        if (!TextUtils.isEmpty(itemData.mark)) {
            // Clearing the old drawable and tagging the view with this mark URL first lets the
            // async callback below drop a result meant for an earlier item on this recycled
            // holder.
            holder.mMark.setImageDrawable(null);
            holder.mMark.setVisibility(View.VISIBLE);
            holder.mMark.setTag(IdHelp.getViewDataTag(), itemData.mark);

            GlideUtils.loadImageWithTarget(holder.itemView.getContext(), itemData.mark, -1,
                    new ICustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable drawable) {

                        }

                        @Override
                        public void onResourceReady(Drawable drawable, GlideAnimation animation) {
                            Object markTag = holder.mMark.getTag(IdHelp.getViewDataTag());
                            // Only applies the drawable if the tag still holds this item's mark
                            // URL; a holder rebound to another item meanwhile has a different tag
                            // and keeps its own mark.
                            if (markTag instanceof String && TextUtils.equals((String) markTag, itemData.mark)) {
                                holder.mMark.setImageDrawable(drawable);
                            }
                        }
                    });
        } else {
            holder.mMark.setVisibility(View.GONE);
        }

        holder.mTitle.setText(itemData.title);
        boolean playing = isPlaying(position);
        setPlayIconVisible(playing, holder.mPlayingBg);
        setupMediaTitleColor(holder.mTitle, holder.itemView.hasFocus(), playing);

        if (!TextUtils.isEmpty(itemData.subTitle)) {
            holder.mSubtitle.setText(itemData.subTitle);
            holder.mSubtitle.setVisibility(View.VISIBLE);
        } else {
            holder.mSubtitle.setText("");
            holder.mSubtitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemData.douBanScore)) {
            holder.mScore.setText(itemData.douBanScore);
            holder.mScore.setVisibility(View.VISIBLE);
        } else {
            holder.mScore.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemData.updateMark)) {
            holder.mTotal.setText(itemData.updateMark);
            holder.mTotal.setVisibility(View.VISIBLE);
        } else {
            holder.mTotal.setVisibility(View.GONE);
        }

        // Must run after the score and total visibility are set above, because the margin depends
        // on both.
        updateTotalPosition(holder);

        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Shows the playing background right away on click, before the listener reacts.
                holder.mPlayingBg.setVisibility(View.VISIBLE);
                mListener.onItemClick(v, position);
            }
        });

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            LogUtil.d(TAG, "--mLastPosition-", mLastPosition, "--position--", position, "--hasFocus-", hasFocus);
            boolean isPlaying = isPlaying(position);
            setupMediaTitleColor(holder.mTitle, hasFocus, isPlaying);
            // On focus gain a different previously left card is switched back to not playing even
            // if it still is; on focus loss the playing background falls back to the real playing
            // state and this card becomes the one to clear next.
            if (hasFocus) {
                if (mLastPosition != position && mLastPlayingViewHolder != null) {
                    setPlayIconVisible(false, mLastPlayingViewHolder.mPlayingBg);
                    setupMediaTitleColor(mLastPlayingViewHolder.mTitle, false, false);
                }
                setPlayIconVisible(true, holder.mPlayingBg);
                if (mListener != null) {
                    mListener.onItemFocus(v, position);
                }
            } else {
                setPlayIconVisible(isPlaying, holder.mPlayingBg);
                mLastPlayingViewHolder = holder;
                mLastPosition = position;
            }
        });
        // Attaches exposure data to the card under the shared view data tag key; it is null when
        // the item has no log info.
        holder.itemView.setTag(IdHelp.getViewDataTag(), getExposureInfo(itemData, position));
    }

    /**
     * Gives the update mark a left margin of dimen_6 only when the score is shown beside it, and 0
     * otherwise, so the text sits flush when the score is hidden.
     */
    private void updateTotalPosition(MediaItemViewHolder holder) {
        if (holder.mTotal.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams params = holder.mTotal.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams heightParam = (ConstraintLayout.LayoutParams) params;
                heightParam.leftMargin = holder.mScore.getVisibility() == View.VISIBLE ?
                        ResourceUtils.getDimen(R.dimen.dimen_6) : 0;
                holder.mTotal.setLayoutParams(heightParam);
            }
        }
    }

    /**
     * A card is playing only when both the channel index and the media index match the data
     * manager, so the same position in another channel is never marked.
     */
    private boolean isPlaying(int position) {
        LogUtil.i(TAG, "isPlaying(position)222-- --position-", position);
        return mChannelIndex == mDataManager.getCurrentChannelIndex() &&
                position == mDataManager.getCurrentMediaIndex();
    }

    private void setFocusAnimation(View itemView, boolean isAnimation) {
        if (itemView instanceof PBExposureFocusConstraintLayout) {
            ((PBExposureFocusConstraintLayout) itemView).enableFocusAnimation(isAnimation);
        }
    }

    /**
     * Focused cards and cards that are neither focused nor playing both get the focus text colour;
     * only a card that is playing without focus gets the selected colour.
     */
    private void setupMediaTitleColor(TextView textView, boolean hasFocus, boolean isPlaying) {
        if (textView == null) {
            return;
        }

        if (hasFocus) {
            textView.setTextColor(PBThemeUtils.getColor(IDrawableService.ColorEnum.TEXT_FOCUS));
        } else {
            if (isPlaying) {
                textView.setTextColor(PBThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
            } else {
                textView.setTextColor(PBThemeUtils.getColor(IDrawableService.ColorEnum.TEXT_FOCUS));
            }
        }
    }

    private void setPlayIconVisible(boolean isPlaying, FrameLayout layout) {
        if (layout != null) {
            if (isPlaying) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the view to the default background and tags it with the URL before any load starts,
     * so late callbacks for an older URL can be spotted and ignored.
     */
    private void loadPoster(final ImageView imageView, final String url, int position) {
        imageView.setImageDrawable(null);
        imageView.setTag(url);
        imageView.setBackground(DefaultDrawable.getDrawable(imageView.getContext()));
        // Only the first item is loaded with a delay
        if (position > 0) {
            loadDelay = 0;
        }
        // A delayed load is posted only when a main handler exists and this URL has not been
        // delayed before; otherwise the poster loads at once.
        if (loadDelay > 0) {
            Handler handler = getHandler();
            if (handler != null && !mLoadedImage.contains(url)) {
                handler.postDelayed(() -> doLoadPoster(imageView, url), loadDelay);
                mLoadedImage.add(url);
            } else {
                doLoadPoster(imageView, url);
            }
        } else {
            doLoadPoster(imageView, url);
        }
    }

    /**
     * Returns null when there is no playing context, which makes loadPoster load without delay.
     */
    private Handler getHandler() {
        Handler sHandler = null;
        if (mPlayingContext != null) {
            sHandler = mPlayingContext.getMainHandler();
        }
        return sHandler;
    }

    /**
     * While scrolling, the request is parked in mDisplayItem and started later by
     * setScrollingStatus; null view or URL is ignored.
     */
    private void doLoadPoster(final ImageView imageView, final String url) {
        if (imageView == null || url == null) {
            return;
        }
        if (mIsScrolling) {
            mDisplayItem.put(imageView, url);
            return;
        }
        ICustomTarget<Bitmap> imageTarget = new ICustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The tag set in loadPoster must still equal this URL; if the view was rebound to
                // another poster, this result is dropped.
                Object tag = imageView.getTag();
                if (!url.equals(tag)) {
                    return;
                }
                imageView.setImageBitmap(resource);
                // The default background is removed only once a real bitmap is showing.
                imageView.setBackground(null);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                Object tag = imageView.getTag();
                if (!url.equals(tag)) {
                    return;
                }
                // Puts the default background back so a failed load looks the same as a card still
                // waiting.
                imageView.setBackground(DefaultDrawable.getDrawable(imageView.getContext()));
                imageView.setImageDrawable(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        // Requests the bitmap at the card's poster size with center crop, so the decoded image
        // fits the card.
        int width = ResourceUtils.getDimen(R.dimen.dimen_159);
        int height = ResourceUtils.getDimen(R.dimen.dimen_244);
        GlideUtils.loadImageWithTargetAsBitmap(imageView.getContext(), url,
                DefaultDrawable.getDrawable(imageView.getContext()), width, height, imageTarget,
                new ITransformation[]{new ICenterCrop(imageView.getContext())});
    }

    /**
     * Also passes the scrolling state to the data manager's image preloading and turns focus
     * animation off for all tracked views while scrolling.
     */
    public void setScrollingStatus(boolean isScrolling) {
        LogUtil.i(TAG, "setScrollingStatus ", isScrolling);
        mIsScrolling = isScrolling;
        mDataManager.setPreloadImageEnable(!mIsScrolling);
        setFocusAnimationEnable(!isScrolling);
        if (!isScrolling) {
            // The pending map is copied and cleared before replaying, so the loop runs over a
            // separate map and the pending map starts empty for the next scroll.
            HashMap<ImageView, String> hashMap = new HashMap<>(mDisplayItem);
            mDisplayItem.clear();
            Set<Map.Entry<ImageView, String>> set = hashMap.entrySet();
            for (Map.Entry<ImageView, String> entry : set) {
                doLoadPoster(entry.getKey(), entry.getValue());
            }
        }
    }

    public boolean getScrollStatus() {
        return mIsScrolling;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    private void setFocusAnimationEnable(boolean isAnimation) {
        Set<View> set = mItemView;
        for (View view : set) {
            setFocusAnimation(view, isAnimation);
        }
    }

    @Nullable
    private IExposureInfo getExposureInfo(MediaItemItem item, int position) {
        if (item == null || item.logInfo == null) {
            return null;
        }
        LogInfo logInfo = item.logInfo;
        CardExposureLog log = new CardExposureLog(logInfo.getNavid(),
                logInfo.getChannelid(), mChannelRequestId, logInfo.getCurpagetype(), logInfo.getCurpageid(),
                String.valueOf(mShowTs), logInfo.getParenttype(), logInfo.getParentid(), "",
                "1", logInfo.getColumnid(), String.valueOf(position + 1), "114", logInfo.getObjecttype(),
                logInfo.getObjectid(), logInfo.getOriginal(), logInfo.getAlgid(), logInfo.getRecInfo(),
                "", "", "", "");
        log.elementtype = "PLAY_PAGE";
        log.elementid = "content_recommand_ele";
        log.content_params = logInfo.content_params;
        return new CardExposureInfo(log);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void resetAdapter() {
        // Clears this adapter's list only.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds the child views of one card; the constructor also sets the mark image size limits and
     * clips the card corners.
     */
    public static class MediaItemViewHolder extends RecyclerView.ViewHolder {

        ImageView mPoster;

        JuIconView mMark;

        FrameLayout mPlayingBg;

        ImageView mPlayingIcon;

        TextView mTitle;

        TextView mSubtitle;

        TextView mScore;

        TextView mTotal;

        public MediaItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Focus animation is configured only for item views that implement the short video
            // focus container.
            if (itemView instanceof IShortVideoFocusContainer) {
                PBFocusAnimationFactory.setShortVideoItemConfig(itemView.getContext(),
                        ((IShortVideoFocusContainer) itemView).getAnimationHelper());
            }
            mPoster = itemView.findViewById(R.id.pub_imp_mini_media_poster);
            mMark = itemView.findViewById(R.id.pub_imp_mini_media_card_mark);
            mPlayingBg = itemView.findViewById(R.id.pub_imp_mini_media_card_playing_bg);
            mPlayingIcon = itemView.findViewById(R.id.pub_imp_mini_media_card_playing);
            mTitle = itemView.findViewById(R.id.pub_imp_mini_media_title);
            mSubtitle = itemView.findViewById(R.id.pub_imp_mini_media_subtitle);
            mScore = itemView.findViewById(R.id.pub_imp_mini_media_score);
            mTotal = itemView.findViewById(R.id.pub_imp_mini_media_total);
            mMark.setImageHeight(ResourceUtils.getDimen(R.dimen.dimen_35));
            mMark.setImageMaxWidth(ResourceUtils.getDimen(R.dimen.dimen_159));

            CornerManager.clipCorner(itemView, 6, ResourceUtils.getDimen(R.dimen.dimen_12));
        }
    }
}
