/*
 * Feeds a VerticalGridView with one card per channel of the short-video detail page, built from
 * DetailChannelData that setChannelDataList copies into ChannelItem rows. Binding asks
 * DetailDataManager which channel is current. That decides whether the card shows the playing icon
 * and where its sub-title comes from: the current channel shows the title of the tile now playing,
 * and every other channel shows its first tile. Text colour follows focus and the public
 * selectedPosition. A focus listener and a single-payload refresh path recompute the colour
 * without a full rebind. Each bound card is tagged with an exposure-log object stamped with the
 * time the list was last set.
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
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.utils.PBThemeUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.md.common.preview.GradientTextView;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.exposure.IExposureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DetailChannelAdapter
 * Description: 短视频频道列表适配器
 */
public class DetailChannelAdapter extends RecyclerView.Adapter<DetailChannelAdapter.ViewHolder> {

    /**
     * Rows in display order; a row's index here is its adapter position, and getItemCount reports
     * its size.
     */
    private final List<ChannelItem> mData = new ArrayList<>();
    private final VerticalGridView mGridView;
    private final DetailDataManager mDataManager;
    /**
     * Position treated as selected when colouring text; bind compares only against it, while the
     * focus listener also accepts the manager's current channel index.
     */
    public int selectedPosition;
    /**
     * Time the channel list was last set, sent as the show timestamp in every exposure log built
     * by this adapter.
     */
    private long mShowTs;

    public DetailChannelAdapter(VerticalGridView gridView, DetailDataManager manager) {
        mGridView = gridView;
        mDataManager = manager;
    }

    @NonNull
    @Override
    public DetailChannelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = PublicBusinessResManager.inflate(parent.getContext(), R.layout.pub_imp_view_channel_card_item, parent, false);
        return new DetailChannelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any notify call carrying exactly one payload takes the light path, whatever the payload
        // is: it updates only the icon, sub-title and colours. An empty or multi-payload list
        // falls back to a full bind.
        if (payloads.size() == 1) {
            refreshPayingStatus(holder, position, holder.itemView.hasFocus());
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DetailChannelAdapter.ViewHolder holder, final int position) {
        // Positions past the end of the list are ignored, so a bind that arrives after
        // resetAdapter leaves the card untouched.
        if (mData.size() > position) {
            // Position 0 always gets the first-card background, even when it is also the only
            // card.
            if (position == 0) { // 第一个节目
                holder.itemView.setBackground(JuThemeInitHelper.getThemeDrawable(holder.itemView.getContext(), R.drawable.pub_imp_detail_channel_card_item_selector));
            } else if (position == getItemCount() - 1) { // 最后一个节目
                holder.itemView.setBackground(JuThemeInitHelper.getThemeDrawable(holder.itemView.getContext(), R.drawable.pub_imp_detail_channel_card_item_selector_last));
            } else { // 中间节目
                holder.itemView.setBackground(JuThemeInitHelper.getThemeDrawable(holder.itemView.getContext(), R.drawable.pub_imp_detail_channel_card_item_selector_center));
            }
            ChannelItem item = mData.get(position);
            // 频道标题
            holder.title.setText(item.tabTitle);
            // 正在播放的频道
            boolean isPlaying = isPlaying(position);
            // 频道栏目栏子标题
            String subTitle = getSubTitle(position, isPlaying);
            // A non-empty title from the data manager overwrites the cached sub-title. An empty
            // result keeps what setChannelDataList or updateSubTitle stored earlier.
            if (!TextUtils.isEmpty(subTitle)) {
                item.subTitle = subTitle;
            }
            if (!TextUtils.isEmpty(item.subTitle)) {
                holder.subTitle.setText(item.subTitle);
            } else {
                holder.subTitle.setText("");
            }
            // 正在播放动画标识
            if (isPlaying) {
                holder.playingIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playingIcon.setVisibility(View.GONE);
            }
            // 字体配色跟随主题
            setupMediaTitleColor(holder.title, this.selectedPosition == position, holder.itemView.hasFocus(), "#CCFFFFFF");
            setupMediaTitleColor(holder.subTitle, this.selectedPosition == position, holder.itemView.hasFocus(), "#99FFFFFF");
            // 获得焦点时,cardItem改变图标
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                // Reads the holder's current adapter position rather than the bound one, so a
                // moved card is still judged correctly when focus changes.
                int pos = holder.getAdapterPosition();
                boolean isSelect = (pos == mDataManager.getCurrentChannelIndex() || pos == selectedPosition);
                setupMediaTitleColor(holder.title, isSelect, hasFocus, "#CCFFFFFF");
                setupMediaTitleColor(holder.subTitle, isSelect, hasFocus, "#99FFFFFF");
                if (hasFocus) {
                    holder.playingIcon.setImageDrawable(getPlayingIconFocus());
                } else {
                    holder.playingIcon.setImageDrawable(getPlayingIconNormal());
                }
            });
            // 设置曝光埋点
            holder.itemView.setTag(IdHelp.getViewDataTag(), getExposureInfo(item.logInfo, position, item));
        }
    }

    private IExposureInfo getExposureInfo(LogInfo logInfo, int indexItem, ChannelItem channelItem) {
        // Without LogInfo no exposure is reported for this card.
        if (logInfo == null) return null;

        // A null row gives an empty request id instead of failing.
        String channelrequestid = (channelItem == null) ? "" : channelItem.channelrequestid;
        CardExposureLog log = new CardExposureLog(
                logInfo.getNavid(),
                logInfo.getChannelid(),
                channelrequestid,
                logInfo.getCurpagetype(),
                logInfo.getCurpageid(),
                String.valueOf(mShowTs),
                logInfo.getParenttype(),
                logInfo.getParentid(),
                "",
                logInfo.getRowindex(),
                logInfo.getColumnid(),
                "",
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
        // Element type and id are fixed for every channel card; only the LogInfo fields and the
        // show timestamp vary.
        log.elementtype = "OTHER";
        // elementid：常量。
        log.elementid = "ai_video_detail_channel_ele";
        return new CardExposureInfo(log);
    }

    /**
     * Partial refresh for the payload path. It recomputes playing state from the manager and
     * reuses the focus state passed in, leaving the background, the main title text and the
     * exposure tag as they were bound.
     */
    private void refreshPayingStatus(@NonNull ViewHolder holder, final int position, boolean hasFocused) {
        boolean isPlaying = isPlaying(position);
        ImageView iconView = holder.getPlayingIcon();
        if (iconView != null) {
            if (isPlaying) {
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            if (hasFocused) {
                iconView.setImageDrawable(getPlayingIconFocus());
            } else {
                iconView.setImageDrawable(getPlayingIconNormal());
            }
        }

        String subTitle = getSubTitle(position, isPlaying);
        GradientTextView subTv = holder.getSubTitle();
        // Unlike full binding, this path neither caches the new sub-title into the row nor clears
        // the text when the lookup is empty.
        if (!TextUtils.isEmpty(subTitle) && subTv != null) {
            holder.getSubTitle().setText(subTitle);
        }
        // Only selectedPosition counts here, as in full binding.
        boolean isSelect = (position == this.selectedPosition);
        setupMediaTitleColor(holder.getTitle(), isSelect, hasFocused, "#CCFFFFFF");
        setupMediaTitleColor(subTv, isSelect, hasFocused, "#99FFFFFF");
    }

    /**
     * Returns an empty string when no title is found. The playing channel reads the manager's
     * current tile; others read the first tile of their channel data, e.g. a channel whose
     * mediaList is empty yields "".
     */
    private String getSubTitle(int position, boolean isPlaying) {
        String subTitle = "";
        if (isPlaying) {
            TileShowBean tileShowBean = mDataManager.getCurrentTileShowBean();
            if (tileShowBean != null && tileShowBean.getShowInfo() != null) {
                DataShowInfo showInfo = tileShowBean.getShowInfo();
                subTitle = showInfo.getTitle();
            }
        } else {
            DetailChannelData channelData = mDataManager.getChannelDataByPosition(position);
            if (channelData != null && !channelData.mediaList.isEmpty()) {
                TileShowBean tileShowBean = channelData.mediaList.get(0);
                if (tileShowBean != null && tileShowBean.getShowInfo() != null) {
                    DataShowInfo showInfo = tileShowBean.getShowInfo();
                    subTitle = showInfo.getTitle();
                }
            }
        }
        return subTitle;
    }

    private Drawable getPlayingIconFocus() {
        return ResourceUtils.getDrawable(R.drawable.style_play_anime_focus);
    }

    private Drawable getPlayingIconNormal() {
        return PBThemeUtils.getIcon(IDrawableService.IconEnum.PLAY_ANIME);
    }

    /**
     * 频道标题和封面描述文字
     *
     */
    private void setupMediaTitleColor(GradientTextView title, boolean isSelect, boolean hasFocus, String color) {
        // A missing text view is skipped, so callers can pass possibly-null views from the holder.
        if (title == null) {
            return;
        }
        // Focused text turns white at once, with both gradient ends white.
        if (hasFocus) {
            title.setTextColor(Color.WHITE);
            title.setColor(Color.WHITE, Color.WHITE);
        } else {
            // Posted so the decision runs after the current focus change has settled. If the card
            // has regained focus by then, the white text is kept rather than overwritten.
            mGridView.post(() -> {
                View itemView = mGridView.findContainingItemView(title);
                if (itemView != null && itemView.hasFocus()) {
                    return;
                }
                // 列表无焦点时选中项显示主题选中色
                if (isSelect && !mGridView.hasFocus()) {
                    // The theme's selected colours apply only when the whole grid has lost focus;
                    // while the user browses the grid, selected and unselected cards share the
                    // plain colour.
                    int colorStart = PBThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED_START);
                    int colorEnd = PBThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED_END);
                    title.setTextColor(PBThemeUtils.getColor(IDrawableService.ColorEnum.SELECTED));
                    title.setColor(colorStart, colorEnd);
                } else {
                    // The colour string is an ARGB hex code, e.g. "#CCFFFFFF" is white with
                    // partial alpha, and the same value is used for both gradient ends.
                    title.setTextColor(Color.parseColor(color));
                    title.setColor(Color.parseColor(color), Color.parseColor(color));
                }
            });
        }
    }

    /**
     * A channel is playing when its position equals the manager's current channel index, so
     * positions must line up with the manager's channel order.
     */
    private boolean isPlaying(int position) {
        return position == mDataManager.getCurrentChannelIndex();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A null list keeps the current rows and timestamp. A non-null list replaces all rows and
     * restamps the show time; no notify call is made here.
     */
    public void setChannelDataList(List<DetailChannelData> detailChannelDataList) {
        if (detailChannelDataList != null) {
            // 记录曝光时间
            mShowTs = SystemTimeBean.Helper.currentTimeMillis();
            mData.clear();
            for (DetailChannelData channelData : detailChannelDataList) {
                ChannelItem channelItem = new ChannelItem();
                channelItem.position = channelData.index;
                channelItem.tabId = channelData.id;
                channelItem.tabTitle = channelData.channelName;
                channelItem.subTitle = channelData.mediaTitle;
                channelItem.logInfo = channelData.logInfo;
                channelItem.channelrequestid = channelData.channelrequestid;
                mData.add(channelItem);
            }
        }
    }

    /**
     * 更新指定频道的子标题
     */
    public void updateSubTitle(String subTitle, long tabId) {
        // Empty sub-titles are ignored. Every row with a matching tabId is updated, but only the
        // stored value changes, so the text on screen stays until the card is bound again.
        if (!TextUtils.isEmpty(subTitle)) {
            for (ChannelItem item : mData) {
                if (item.tabId == tabId) {
                    item.subTitle = subTitle;
                }
            }
        }
    }

    /**
     * Empties the list and redraws, so the grid shows no cards.
     */
    public void resetAdapter() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the card's child views once and wires click and focus animation behaviour that does
     * not depend on the bound row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public GradientTextView title;
        public GradientTextView subTitle;
        public ImageView playingIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (GradientTextView) itemView.findViewById(R.id.detail_channel_card_title);
            subTitle = (GradientTextView) itemView.findViewById(R.id.detail_channel_card_sub_title);
            playingIcon = (ImageView) itemView.findViewById(R.id.detail_channel_card_playing);
            // 处理点击事件
            itemView.setOnClickListener(v -> {
                if (!v.hasFocus()) {
                    v.requestFocusFromTouch();
                }
            });
            // The focus animation is configured only when the inflated root implements
            // IShortVideoFocusContainer.
            if (itemView instanceof IShortVideoFocusContainer) {
                IShortVideoFocusContainer container = (IShortVideoFocusContainer) itemView;
                PBFocusAnimationFactory.setShortVideoItemConfig(itemView.getContext(), container.getAnimationHelper());
            }
        }

        public ImageView getPlayingIcon() {
            return playingIcon;
        }

        public GradientTextView getTitle() {
            return title;
        }

        public GradientTextView getSubTitle() {
            return subTitle;
        }
    }

    /**
     * Plain row copied from DetailChannelData; subTitle is mutable because binding and
     * updateSubTitle both replace it.
     */
    public static class ChannelItem {
        public int position;
        public long tabId;
        public String tabTitle;
        public String subTitle;
        public LogInfo logInfo;
        public String channelrequestid;
    }
}
