/*
 * Adapts a list of tiles into recycler rows for a broadcast card list. The constructor wraps each
 * non-null tile with a view type; card rows inflate a hoverable card layout, and divider rows
 * inflate a line layout that is never bound. Binding a card loads the poster, corner mark, title,
 * subtitle, popularity and score, and hides the divider next to a missing popularity or score. It
 * routes clicks and focus to OnItemClickListener and tags the view with an exposure log built from
 * the adapter's public fields.
 */
package com.ju.vod.component.broadcast;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.view.round.CornerManager;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.vod.view.VodFocusRelativeLayout;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BroadcastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_DATA = 1;

    /**
     * Chooses the divider layout and SpaceViewHolder in onCreateViewHolder; onBindViewHolder binds
     * nothing for it.
     */
    private static final int ITEM_TYPE_LINE = 2;

    private final List<BroadcastBean> mData = new ArrayList<>();

    private OnItemClickListener mListener;

    /**
     * mediaId, isFullScreen, showts and productCode are read on every bind to build the exposure
     * tag, so they must be set before rows bind or the tags carry the older values.
     */
    public String mediaId;

    public boolean isFullScreen;

    public long showts;

    public String productCode;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Null tiles are skipped, so positions close up: for [A, null, B] the adapter has two rows, 0
     * = A and 1 = B.
     */
    public BroadcastAdapter(List<TileShowBean> tileShowBeans) {
        if (tileShowBeans != null) {
            for (int i = 0, size = tileShowBeans.size(); i < size; i++) {
                TileShowBean tileShowBean = tileShowBeans.get(i);
                if (tileShowBean != null) {
                    mData.add(new BroadcastBean(tileShowBean, ITEM_TYPE_DATA));
                }
            }
        }
    }

    /**
     * For a position outside the list, the base Adapter's default type (0) is returned, which
     * matches neither constant, so onCreateViewHolder would inflate the line layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < mData.size()) {
            BroadcastBean itemData = mData.get(position);
            if (itemData != null) {
                return itemData.type;
            }
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Only card views get hover event binding; line views are inflated without it.
        if (viewType == ITEM_TYPE_DATA) {
            View view = VodResManager.inflate(context, R.layout.vod_imp_view_item_dialog_broadcast_new, parent, false);
            JuHoverHelper.bindHoverEventOnView(context, view);
            return new CardViewHolder(view);
        }

        View view = VodResManager.inflate(context, R.layout.vod_imp_view_item_dialog_broadcast_line, parent, false);
        return new SpaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Divider rows (SpaceViewHolder) end here, since they have no data to show.
        CardViewHolder cardHolder = null;
        if (holder instanceof CardViewHolder) {
            cardHolder = (CardViewHolder) holder;
        }
        if (cardHolder == null) {
            return;
        }

        TileShowBean item = getItem(position);
        if (item != null) {
            // The listeners are replaced on every bind so a recycled view reports its current
            // tile; the focus callback reports the position captured at bind time.
            cardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, item);
                    }
                }
            });

            cardHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && mListener != null) {
                        mListener.onItemGainFocus(position);
                    }
                }
            });

            // 分割线默认显示
            cardHolder.line.setVisibility(View.VISIBLE);

            DataShowInfo showInfo = item.getShowInfo();
            if (showInfo != null) {
                // Loads the poster with all corners rounded by dimen_12 and a placeholder while it
                // loads.
                GlideUtils.loadImageView(cardHolder.itemView.getContext(), showInfo.getFrontPic(), R.drawable.loading_default_round_new, cardHolder.poster, GlideUtils.CornerType.ALL, ResourceUtils.getDimen(R.dimen.dimen_12));
                DataMarkCorner dataMark = Parser.getDataMark(showInfo.markCorner, 1);
                if (dataMark != null) {
                    GlideUtils.loadImageView(cardHolder.itemView.getContext(), dataMark.content, -1, cardHolder.mark);
                    CornerManager.clipCorner(cardHolder.mark, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_12));
                } else if (cardHolder.mark != null) {
                    cardHolder.mark.setImageDrawable(null);
                }
                String title = showInfo.getTitle();
                if (cardHolder.title != null) {
                    cardHolder.title.setText(title);
                }
                if (cardHolder.desc != null) {
                    cardHolder.desc.setText(showInfo.getSubTitle());
                }
            }

            // With no vod info the popularity text is hidden, but the divider stays as set above.
            DataVodInfo vodInfo = item.getVodInfo();
            // 热度
            if (vodInfo != null) {
                setupHeat(cardHolder, vodInfo.videoPopularity);
            } else if (cardHolder.heat != null) {
                cardHolder.heat.setVisibility(View.GONE);
            }
            // 评分
            String detailRate = VodDataUtils.getDetailRate(showInfo, vodInfo);
            // An invalid score hides both the score and the divider; a valid one is shown, while
            // the divider's state comes from the earlier steps.
            if (cardHolder.score != null) {
                if (VodDataUtils.isInvalidScore(detailRate)) {
                    cardHolder.line.setVisibility(View.GONE);
                    cardHolder.score.setVisibility(View.GONE);
                } else {
                    cardHolder.score.setText(detailRate);
                    cardHolder.score.setVisibility(View.VISIBLE);
                }
            }

            // root is null when the item view is not a VodFocusRelativeLayout, and then the focus
            // zoom config is skipped.
            if (cardHolder.root != null) {
                AnimationDrawHelper animationHelper = cardHolder.root.getAnimationHelper();
                // 放大焦点
                VodFocusAnimationFactory.setDetailItemConfig(cardHolder.itemView.getContext(), animationHelper);
            }
            // The tag is rebuilt on each bind from the current public fields and the bound tile.
            cardHolder.itemView.setTag(IdHelp.getViewDataTag(),
                    BroadcastDialog.buildCardExposureLog(mediaId, item, isFullScreen, showts, productCode));
        }
    }

    /**
     * When the formatted popularity is empty, both the heat text and the divider are hidden;
     * otherwise the value is shown after the fixed label.
     */
    private void setupHeat(CardViewHolder cardHolder, String videoPopularity) {
        if (cardHolder.heat != null) {
            String value = VodDataUtils.getVideoPopularity(videoPopularity);
            if (!TextUtils.isEmpty(value)) {
                cardHolder.heat.setText(String.format(Locale.getDefault(), "热度 %s", value));
                cardHolder.heat.setVisibility(View.VISIBLE);
            } else {
                cardHolder.line.setVisibility(View.GONE);
                cardHolder.heat.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Nullable
    private TileShowBean getItem(int position) {
        // Returns null for a position at or past the end of the list.
        if (mData != null && mData.size() > position) {
            return mData.get(position).data;
        }
        return null;
    }

    /**
     * Pairs a tile with the view type used for its row.
     */
    private static class BroadcastBean {

        public TileShowBean data;

        public int type;

        public BroadcastBean(TileShowBean bean, int type) {
            this.data = bean;
            this.type = type;
        }
    }

    /**
     * Fields are looked up by id once per holder and are null if the inflated layout lacks that
     * id; most of the binding code checks for this.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public VodFocusRelativeLayout root;

        public ImageView poster;

        public ImageView mark;

        /**
         * 标题
         */
        public TextView title;

        /**
         * 副标题
         */
        public TextView desc;

        /**
         * 热度
         */
        public TextView heat;

        /**
         * 评分
         */
        public TextView score;

        /**
         * 分割线
         */
        public View line;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof VodFocusRelativeLayout) {
                this.root = (VodFocusRelativeLayout) itemView;
            }
            poster = itemView.findViewById(R.id.item_broadcast_poster);
            mark = itemView.findViewById(R.id.item_broadcast_mark);
            title = itemView.findViewById(R.id.item_broadcast_title);
            desc = itemView.findViewById(R.id.item_broadcast_desc);
            heat = itemView.findViewById(R.id.item_broadcast_heat);
            score = itemView.findViewById(R.id.item_broadcast_score);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Holds a divider row; it keeps no view references because nothing is bound to it.
     */
    public static class SpaceViewHolder extends RecyclerView.ViewHolder {

        public SpaceViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * onItemClick receives the clicked view and its tile, and onItemGainFocus receives the adapter
     * position bound when the view gained focus.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, TileShowBean data);

        void onItemGainFocus(int position);
    }
}
