/*
 * Shows keyword filter results as a list of poster cards in a RecyclerView and turns key presses
 * and clicks on each card into page jumps. onCreateViewHolder asks CardViewFactory for a card
 * matching the tile's show type and places it in an inflated label layout. KeyWordFilterHolder
 * fills that card, places the title and requests an ad whose text can replace the title. Confirm
 * keys and clicks run performClick, which plays an animation, reports click logs and then jumps
 * using an action built from the item's TileShowBean. Every other key goes to the
 * IKeyWordPosterItemEvent passed in the constructor.
 */
package com.ju.component.common.filterpage.keywords;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uilib.animation.AnimationUtils;

import java.util.ArrayList;

public class KeyWordFilterPosterAdapter extends RecyclerView.Adapter {
    private static final String TAG = "KeyWordFilterPosterAdapter";
    private Context mContext;
    /**
     * Shared by every item's key listener, so a confirm press on any item within 200 ms of the
     * last accepted one is ignored, even on a different item.
     */
    private long mLastClickTime;
    private ArrayList<KeyWordPosterItemEntity> mEntityList = new ArrayList();
    /**
     * Drives getItemCount, getItemViewType and binding; positions passed to the listeners index
     * into this list.
     */
    private ArrayList<ItemBean> mItemList = new ArrayList();
    /**
     * Called for every non-confirm key without a null check, so the constructor argument must not
     * be null.
     */
    private IKeyWordPosterItemEvent mItemKeyEvent;

    public KeyWordFilterPosterAdapter(Context context, IKeyWordPosterItemEvent itemKeyEvent) {
        this.mContext = context;
        this.mItemKeyEvent = itemKeyEvent;
    }

    /**
     * Null input changes nothing. With isNewSearch true the entity list is replaced and everything is
     * redrawn; otherwise the new entries are appended after the old size.
     */
    public void updateData(ArrayList<KeyWordPosterItemEntity> entities, boolean isNewSearch) {
        if (entities == null) {
            return;
        }
        if (isNewSearch) {
            this.mEntityList.clear();
            this.mEntityList.addAll(entities);
            notifyDataSetChanged();
            return;
        }
        this.mEntityList.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * Null input changes nothing. With isNewSearch true the list is replaced; otherwise items are appended.
     * Example: with 8 items, appending 4 inserts the range that starts at 8 with count 4.
     */
    public void updatePosterData(ArrayList<ItemBean> entities, boolean isNewSearch) {
        if (entities == null) {
            return;
        }
        if (isNewSearch) {
            this.mItemList.clear();
            this.mItemList.addAll(entities);
            notifyDataSetChanged();
            return;
        }
        // Taken before addAll so it is the index of the first appended item.
        int itemCount = getItemCount();
        this.mItemList.addAll(entities);
        notifyItemRangeInserted(itemCount, entities.size());
        notifyItemRangeChanged(itemCount, entities.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView attaches it later with
        // the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_keyword_label_item_holder, parent, false);
        View view = null;
        // A card is built only when the list is non-empty and its first entry is non-null;
        // otherwise nothing is added to label_card_view.
        if (this.mItemList != null && !this.mItemList.isEmpty()) {
            try {
                if (this.mItemList.get(0) != null) {
                    // viewType is the show type from getItemViewType; a JuPlatException is printed
                    // and leaves view null, so the holder gets no card.
                    view = (View) CardViewFactory.createCardView(this.mContext, viewType);
                }
            } catch (JuPlatException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e(TAG, "onCreateViewHolder()  mItemList is empty");
        }
        if (view != null) {
            ViewGroup cardLayout = (ViewGroup) itemView.findViewById(R.id.label_card_view);
            // The container wraps its content, so its height follows the fixed card height set
            // below.
            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cardLayout.setLayoutParams(layoutParams);
            }
            int dimensionPixelOffset = cardLayout.getResources().getDimensionPixelOffset(R.dimen.dimen_194);
            // -1 is the MATCH_PARENT value, so the poster fills the width and gets the fixed
            // dimen_194 height.
            if (view instanceof FocusTitleRelativeLayout) {
                ((FocusTitleRelativeLayout) view).setPosterSize(-1, dimensionPixelOffset);
            }
            // The holder constructor reads the card as child 0 of this layout, so it must be added
            // before the holder is built on the next line.
            cardLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelOffset);
        }
        return new KeyWordFilterHolder(this.mContext, itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure, such as an out-of-range position or a null tag, falls back to view type 0.
        try {
            return this.mItemList.get(position).getTag().getShowType();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ((KeyWordFilterHolder) viewHolder).updateView(this.mItemList.get(position));
        viewHolder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Confirm keys are always consumed, even when they are throttled or
                // canPerformConfirmKeyDown refuses them. Example: presses at 1000, 1150 and 1250
                // ms start clicks at 1000 and 1250 only, because 150 is not over 200.
                if (CommonUtil.isConfirmKey(keyCode)) {
                    if (CommonUtil.canPerformConfirmKeyDown(view, keyEvent)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - KeyWordFilterPosterAdapter.this.mLastClickTime > 200) {
                            KeyWordFilterPosterAdapter.this.mLastClickTime = currentTimeMillis;
                            LogUtil.d(KeyWordFilterPosterAdapter.TAG, "itemView onKey: isConfirmKey=true");
                            KeyWordFilterPosterAdapter.this.performClick(view, position);
                        }
                    }
                    return true;
                }
                // The entity argument is always null here; the receiver decides from position and
                // keyCode whether the key is consumed.
                return KeyWordFilterPosterAdapter.this.mItemKeyEvent.onPosterItemKeyEvent(null, position, view, keyCode, keyEvent);
            }
        });
        JuHoverHelper.bindHoverEventOnView(this.mContext, viewHolder.itemView);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Touch and mouse clicks skip the 200 ms throttle used for confirm keys.
                KeyWordFilterPosterAdapter.this.performClick(view, position);
            }
        });
        RowColumnGrid.markGridItem(viewHolder.itemView);
    }

    private void performClick(final View view, final int position) {
        // The item is read from mItemList when the click starts, using the position captured at
        // bind time, and is used after the click animation ends.
        final ItemBean clickedItem = (position >= 0 && position < getItemCount()) ? this.mItemList.get(position) : null;
        // The jump waits until the click animation ends. An out-of-range position gives a null
        // item, which is only logged at that point.
        AnimationUtils.startAnimation(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ItemBean itemBean = clickedItem;
                if (itemBean == null) {
                    LogUtil.e(KeyWordFilterPosterAdapter.TAG, "onClick() itemBean is null");
                    return;
                }
                // Reported before the tile check; reportOnClickEventLog does its own null checks
                // on the tag.
                KeyWordFilterPosterAdapter.this.reportOnClickEventLog(itemBean);
                TileShowBean tag = itemBean.getTag();
                if (tag == null) {
                    LogUtil.e(KeyWordFilterPosterAdapter.TAG, "onClick() data tile is null");
                    return;
                }
                // The target action comes from the tile's type, subtype and product codes, and the
                // whole tile travels as a serializable extra.
                String action = TileShowBean.getAction(tag.getTypeCode(), tag.getSubTypeCode(), tag.getProductCode());
                new JumpBuilder(view.getContext(), action).putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tag).toJump();
            }
        });
    }

    @Override
    public int getItemCount() {
        ArrayList<ItemBean> itemList = this.mItemList;
        if (itemList == null) {
            return 0;
        }
        return itemList.size();
    }

    private void reportOnClickEventLog(ItemBean itemBean) {
        // Nothing is reported unless the tile and its log data exist.
        if (itemBean != null && itemBean.getTag() != null && itemBean.getTag().getLogData() != null) {
            TileShowBean tag = itemBean.getTag();
            Product transformProductCode = LogReportManager.transformProductCode(tag.getProductCode());
            if (tag.getLogInfo() != null) {
                // The tile's LogInfo is changed in place: curpageid takes the old parentid, or
                // "-1" when it is empty, and parentid becomes "-1". Example: parentid "12" gives
                // curpageid "12". A second click on the same tile then sees parentid "-1" and sets
                // curpageid to "-1".
                String parentid = TextUtils.isEmpty(tag.getLogInfo().getParentid()) ? "-1" : tag.getLogInfo().getParentid();
                LogInfo logInfo = tag.getLogInfo();
                logInfo.setCurpageid(parentid);
                logInfo.setParentid("-1");
                tag.setLogInfo(logInfo);
            }
            // Two reports carry the same updated LogInfo: one with the raw product code, one with
            // the Product converted from it.
            SecondPageClickReporter.reportButtonV2_202000(tag.getProductCode(), tag.getLogInfo(), "");
            LogReportManager.getInstance(this.mContext).report_202000(transformProductCode, tag.getLogInfo(), "");
        }
    }

    /**
     * Holds the label container, the card found as its first child, and the title view. A focus
     * listener set in the constructor drives all focus visuals.
     */
    public static class KeyWordFilterHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public View mGroup;
        public RelativeLayout mLayout;
        public ICardView mLabelCardView;
        public ControllableMarqueeTV mTitle;

        public KeyWordFilterHolder(Context context, View group) {
            super(group);
            this.mContext = context;
            this.mGroup = group;
            this.mLayout = (RelativeLayout) group.findViewById(R.id.label_card_view);
            this.mLabelCardView = (ICardView) this.mLayout.getChildAt(0);
            this.mTitle = (ControllableMarqueeTV) this.mGroup.findViewById(R.id.tv_label_item_title);
            // These focus scale values apply only to cards that support IViewAnimation.
            if (this.mLabelCardView instanceof IViewAnimation) {
                ((IViewAnimation) this.mLabelCardView).getAnimationHelper().getFocus().setFocusScale(1.12f, 1.16f, 0.400000006f);
            }
            group.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // On API 21 and above, the focused item is raised to elevation 1 and lowered
                    // to 0 on blur; older versions only request a layout on gaining focus.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ViewCompat.setElevation(view, hasFocus ? 1.0f : 0.0f);
                    } else if (hasFocus) {
                        view.requestLayout();
                    }
                    // The card is found again by the factory's id, and the focus frame by the
                    // show_focus_frame tag; both follow the focus state.
                    View findViewById = view.findViewById(CardViewFactory.getCardViewId());
                    if (findViewById instanceof ICardView) {
                        ((ICardView) findViewById).updateView(hasFocus);
                    }
                    View findViewWithTag = view.findViewWithTag(view.getResources().getString(R.string.show_focus_frame));
                    if (findViewWithTag != null) {
                        findViewWithTag.setSelected(hasFocus);
                    }
                    KeyWordFilterHolder.this.mLayout.setSelected(hasFocus);
                    // The title marquee runs only while the item has focus.
                    if (hasFocus) {
                        KeyWordFilterHolder.this.mTitle.startMarqueeIfNeed();
                    } else {
                        KeyWordFilterHolder.this.mTitle.stopMarquee();
                    }
                    if (KeyWordFilterHolder.this.mLabelCardView instanceof FocusTitleRelativeLayout) {
                        ((FocusTitleRelativeLayout) KeyWordFilterHolder.this.mLabelCardView).onMyFocusChanged(hasFocus);
                    }
                    if (KeyWordFilterHolder.this.mLabelCardView instanceof IViewAnimation) {
                        ((IViewAnimation) KeyWordFilterHolder.this.mLabelCardView).doFocusAnimation(hasFocus, null);
                    }
                }
            });
        }

        public void updateView(final ItemBean itemBean) {
            // Without a card nothing is bound: not the title, the item tag or the ad.
            if (this.mLabelCardView == null) {
                LogUtil.e(KeyWordFilterPosterAdapter.TAG, "updateView() card view is null");
                return;
            }
            // Resources are released before any early return, so a recycled holder bound to null
            // keeps none of its old content.
            this.mLabelCardView.releaseRes();
            if (itemBean == null) {
                return;
            }
            this.mLabelCardView.updateView(itemBean.getShowInfo());
            String title = itemBean.getShowInfo().getTitle();
            this.mTitle.setText(title);
            // Only FocusTitleRelativeLayout cards pick where the title goes. A non-empty title
            // that canDisplayNewTile accepts is drawn inside the card and the separate title view
            // is hidden; otherwise the card's title is cleared and the title view is shown.
            if (this.mLabelCardView instanceof FocusTitleRelativeLayout) {
                if (!TextUtils.isEmpty(title)) {
                    if (((FocusTitleRelativeLayout) this.mLabelCardView).canDisplayNewTile(itemBean)) {
                        ((FocusTitleRelativeLayout) this.mLabelCardView).showNewTitle(true, title);
                        this.mTitle.setVisibility(View.GONE);
                    } else {
                        ((FocusTitleRelativeLayout) this.mLabelCardView).showNewTitle(false, "");
                        this.mTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((FocusTitleRelativeLayout) this.mLabelCardView).showNewTitle(false, "");
                    this.mTitle.setVisibility(View.VISIBLE);
                }
            }
            // The bean is stored on the item view so code holding only the view can reach its
            // data.
            this.itemView.setTag(itemBean);
            final TileShowBean tag = itemBean.getTag();
            AdEntity adEntity = null;
            if (tag != null) {
                // Ad content from an earlier bind is cleared before building the ad request, so
                // the tile holds only what this request returns.
                tag.setAdContentInfo(null);
                adEntity = tag.buildAdEntity();
            }
            this.mLabelCardView.updateView(itemBean.getShowInfo(), adEntity, new ICardViewCallback.IAdResultListener() {
                @Override
                public void adRsult(boolean isSuceess, AdContentInfo adContentInfo) {
                    LogUtil.i(KeyWordFilterPosterAdapter.TAG, "updateView() :" + isSuceess + ",adContentInfo:" + adContentInfo);
                    // On success with content, the title becomes the ad text (null becomes "") and
                    // the content is stored on the tile. Success with null content leaves the
                    // title as it is. Failure restores the show title.
                    if (isSuceess) {
                        if (KeyWordFilterHolder.this.mTitle != null && adContentInfo != null) {
                            String text = adContentInfo.getText();
                            if (text == null) {
                                text = "";
                            }
                            KeyWordFilterHolder.this.mTitle.setText(text);
                        }
                        if (tag != null) {
                            tag.setAdContentInfo(adContentInfo);
                            return;
                        }
                        return;
                    }
                    if (KeyWordFilterHolder.this.mTitle != null && itemBean != null && itemBean.getShowInfo() != null) {
                        KeyWordFilterHolder.this.mTitle.setText(itemBean.getShowInfo().getTitle());
                    }
                }
            });
        }
    }
}
