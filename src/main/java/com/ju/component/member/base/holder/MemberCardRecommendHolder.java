/*
 * Binds one recommended content card in the member-center list to a CompositeCardView and forwards
 * clicks, focus and keys to the adapter's listeners. updateView stores the MemberCardInfo, resets
 * the card, takes the click ids from the TileShowBean, resizes the card by page type and writes
 * the view tags. It then calls the base updatePicView, which runs preloadPicView (default
 * background, show info, background preload, title). Unless a long scroll is underway, it also
 * runs loadPicView for the ad-aware full image. The item view, not the inner card, holds focus,
 * and the handlers read mInfo, mId and mThirdId from the latest updateView.
 */
package com.ju.component.member.base.holder;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.member.base.adapter.MemberCardAdapter;
import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.base.holder.api.IUserRecordAdapterListener;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.history.UserRecordFragment;
import com.ju.component.member.ui.history.R;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;

/**
 * @file: MemberCardRecommendHolder.java
 * @Description: 卡片推荐vh
 */
public class MemberCardRecommendHolder extends MemberCardBaseHolder {
    private static final String TAG = "MemberCardRecommendHolder";

    private CompositeCardView mCardView;
    private MemberCardInfo mInfo;
    private String mId;
    private String mThirdId;
    private final CardViewOnclickListener mCardViewOnclickListener;

    public MemberCardRecommendHolder(View itemView, IHolderBaseListener listener, MemberCardAdapter.ICardClickListener clickListener) {
        super(itemView);
        this.mHolderBaseListener = listener;
        initHoverListener();
        mCardView = itemView.findViewById(R.id.single_movie_card);
        mCardViewOnclickListener = new CardViewOnclickListener();
        mCardView.setBgViewDefBg();
        // The card's own hover listener is removed; the only hover binding this holder adds is the
        // one initHoverListener puts on the item view when point control is supported.
        mCardView.setOnHoverListener(null);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The adapter callback runs first with the data of the latest bind (all null
                    // before the first updateView), then the generic card click handler runs.
                    clickListener.onCardClick(v, mInfo, mId, mThirdId, false);
                }
                if (mCardViewOnclickListener != null) {
                    mCardViewOnclickListener.onClick(v);
                }
            }
        });
        OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(itemView);
        focusChangeListener.setCardView(mCardView);
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Position is read at the moment focus changes, so it reflects the current layout
                // rather than the position at bind time.
                int position = getLayoutPosition();
                if (hasFocus) {
                    if (listener != null) {
                        // onFirstLine is reported only when focus is gained, while onFirstLineCard
                        // receives both gain and loss.
                        listener.onFirstLine(position);
                    }
                }
                if (clickListener != null) {
                    clickListener.onFirstLineCard(hasFocus, position);
                }
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (listener instanceof IUserRecordAdapterListener) {
                    // Positions below this count are treated as the top line: 5, or 6 when the
                    // history banner is shown. For example, with the banner a card at layout
                    // position 5 still takes this path, but one at position 6 does not.
                    int mCardRecommendTopLineCount = ((IUserRecordAdapterListener) listener).isShowHistoryBanner() ? 1 + 5 : 5;
                    // Up from a top-line card goes to btnRequest(true) unless sPageMode is 2, and
                    // its result decides whether the key is consumed; every other case returns
                    // false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && getLayoutPosition() < mCardRecommendTopLineCount) {
                        if (UserRecordFragment.sPageMode != 2
                                && listener instanceof IUserRecordAdapterListener) {
                            return ((IUserRecordAdapterListener) listener).btnRequest(true);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void updateView(MemberCardInfo memberCardInfo, int selectedPId, int mCurrentProdType) {
        super.updateView(memberCardInfo, selectedPId, mCurrentProdType);
        if (memberCardInfo == null) {
            return;
        }
        mInfo = memberCardInfo;
        LogUtil.d(TAG, "upateView info is ", memberCardInfo);
        ItemBean itemBean = memberCardInfo.itemBean;
        // Releases the previous binding's resources before new data is applied and moves
        // focusability from the inner card to the item view.
        this.resetCardView(itemBean);
        TileShowBean tileShowBean = itemBean.getTag();
        // Ids are cleared first, so a bean without a TileShowBean doesn't keep the previous card's
        // ids for clicks.
        mId = null;
        mThirdId = null;
        if (tileShowBean != null) {
            mId = String.valueOf(tileShowBean.getId());
            mThirdId = tileShowBean.getThirdSrcId();
            tileShowBean.setAdContentInfo(null);
            // Resizing happens only when a TileShowBean exists; otherwise the card keeps its
            // previous size.
            resizeCardLayout(memberCardInfo.page);
        }

        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
        itemView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_view_type_tag"), itemBean.type);
        itemView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_view_tag_id"), itemBean.getCardViewId());
        // Must come after mInfo is assigned, because both picture hooks read mInfo.itemBean.
        updatePicView();
        // setTag without a key stores selectedPId in the view's default tag slot, separate from
        // the keyed tags above.
        itemView.setTag(selectedPId);
    }

    private void resetCardView(ItemBean itemBean) {
        mCardView.releaseRes();
        mCardView.setFocusable(false);
        itemView.setFocusable(true);
    }

    /**
     * Page type 2 uses the 396x222 dimension pair; any other value, including 0, uses 344x194.
     */
    private void resizeCardLayout(int pageType) {
        ViewGroup.LayoutParams params = mCardView.getLayoutParams();
        if (pageType == 2) {
            int cardWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_396);
            int cardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_222);
            params.width = cardWidth;
            params.height = cardHeight;
        } else {
            int cardWidth = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_344);
            int cardHeight = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_194);
            params.width = cardWidth;
            params.height = cardHeight;
        }
        mCardView.setLayoutParams(params);
    }

    @Override
    protected void loadPicView() {
        super.loadPicView();
        LogUtil.d(TAG, "loadPicView: title=", mInfo.title);
        ItemBean itemBean = mInfo.itemBean;
        // A TileShowBean is required because the ad position id comes from it; missing data only
        // logs, leaving the preloaded state on screen.
        if (itemBean == null || itemBean.getTag() == null) {
            LogUtil.e(TAG, "loadPicView, invalid itemBean:", itemBean);
            return;
        }
        TileShowBean tileShowBean = itemBean.getTag();
        tileShowBean.setAdContentInfo(null);
        mCardView.updateViewWithAd(itemBean, itemView, tileShowBean.getAdPosId(), null);
    }

    @Override
    protected void preloadPicView() {
        super.preloadPicView();
        ItemBean itemBean = mInfo.itemBean;
        if (itemBean == null) {
            LogUtil.e(TAG, "preload, invalid itemBean:", itemBean);
            return;
        }
        mCardView.setBgViewDefBg();
        mCardView.updateShowInfo(itemBean.showInfo);
        mCardView.preloadStrategy(itemBean.type);
        mCardView.preloadBgPic(itemBean);
        // Stays 0 when the listener is not an IUserRecordAdapterListener, which leads to the
        // plain-title branch.
        int pageType = 0;
        if (mHolderBaseListener instanceof IUserRecordAdapterListener) {
            pageType = ((IUserRecordAdapterListener) mHolderBaseListener).getPageType();
        }
        LogUtil.d(TAG, "pageType = ", pageType);
        // Page type 3 hands title display to the template helper with templateData; other types
        // show the bean's own title, or hide it with empty text when there is no show info.
        if (pageType == 3) {
            ViewHolderUtils.showTitleByFlag2NonTemplate(mCardView, itemView, itemBean, mInfo.templateData);
        } else {
            if (itemBean.getShowInfo() == null) {
                mCardView.showNewTitle(false, "");
            } else {
                mCardView.showNewTitle(true, itemBean.getShowInfo().getTitle());
                // The voice tag is set only when show info exists, so a reused view without show
                // info keeps its earlier voice tag.
                VoiceUtils.setVoiceTag(itemView, itemBean.getShowInfo().getVoiceTitle());
            }
        }
    }
}
