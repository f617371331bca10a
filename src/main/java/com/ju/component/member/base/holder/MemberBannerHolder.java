/*
 * Binds the history banner: a single focusable, full-width card whose image comes from a banner
 * shared across the page (UserRecordFragment.sBannerInfo), not from the bound item. The
 * constructor sets focus animation, fixed layout size and listeners, and it marks the holder as
 * not a regular card. A click always reports the banner with empty ids and a true flag. Focus
 * changes report the card's vertical position to the record adapter, and down or right presses are
 * handed to its onKey.
 */
package com.ju.component.member.base.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.component.member.base.adapter.MemberCardAdapter;
import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.base.holder.api.IUserRecordAdapterListener;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.history.UserRecordFragment;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.view.round.CornerManager;

public class MemberBannerHolder extends MemberCardBaseHolder {
    private static final String TAG = "MemberCacheCardHolder";
    private ImageView mBannerPic;
    private MemberCardInfo mInfo;

    public MemberBannerHolder(View view, IHolderBaseListener holderListener,
                              final MemberCardAdapter.ICardClickListener cardClickListener) {
        super(view);
        isCardView = false;
        mHolderBaseListener = holderListener;
        initHoverListener();

        mBannerPic = view.findViewById(R.id.history_banner_pic);
        view.setFocusable(true);

        // The focus animation is configured only when the root view can supply an animation
        // helper. Other roots get no animation setup.
        if (view instanceof IMemberFocusContainer) {
            IMemberFocusContainer container = (IMemberFocusContainer) view;
            MemberFocusAnimUtils.setUserRightsItemConfig(view.getContext(), container.getAnimationHelper());
        }
        if (view instanceof MemberFocusAnimRelativeLayout) {
            ((MemberFocusAnimRelativeLayout) view).setShowFocusBoxReDraw(true);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // The stored info is passed with empty ids and the flag set to true; the
                        // actor holder always passes false.
                        if (cardClickListener != null) {
                            cardClickListener.onCardClick(itemView, mInfo,
                                    "", "", true);
                    }
            }
        });

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The card's current Y offset goes with each focus change, so the adapter can use
                // its on-screen position.
                if (holderListener instanceof IUserRecordAdapterListener && itemView != null) {
                    ((IUserRecordAdapterListener) holderListener).onLoginCard(hasFocus, itemView.getY());
                }
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only the press of DPAD_DOWN or DPAD_RIGHT is delegated. The adapter's result
                    // decides whether the event is consumed; any other key returns false.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (holderListener instanceof IUserRecordAdapterListener) {
                            return ((IUserRecordAdapterListener) holderListener).onKey(itemView);
                        }
                    }
                }
                return false;
            }
        });

        // Replaces any inflated layout params with a fixed size of dimen_1520 by dimen_180, using
        // RelativeLayout params.
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1520),
                view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_180)));
    }

    @Override
    public void updateView(MemberCardInfo info, int position, int mode) {
        super.updateView(info, position, mode);
        if (info == null) {
            return;
        }
        LogUtil.i(TAG, "updateView info = ", info);
        mInfo = info;
        // Only the item bean is tagged. Unlike the actor card, no position tag is set.
        itemView.setTag(IdHelp.getViewDataTag(), info.itemBean);

        // Clips the banner image corners with a radius of dimen_12. This is repeated on every
        // update.
        CornerManager.clipCorner(mBannerPic, 1, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
        updatePicView();
    }

    @Override
    protected void preloadPicView() {
        super.preloadPicView();
        mBannerPic.setImageDrawable(DefaultDrawable.getDrawable(mBannerPic.getContext()));
    }

    @Override
    protected void loadPicView() {
        super.loadPicView();
        // The image comes from the shared banner info, not from mInfo. When no banner exists, the
        // image view is hidden rather than left on the default drawable.
        if (itemView.getContext() != null && MemberUtils.bannerExist()) {
            GlideUtils.loadImageView(itemView.getContext(), UserRecordFragment.sBannerInfo.historyBannerImg,
                    DefaultDrawable.getDrawable(itemView.getContext()), mBannerPic,
                    new ITransformation[]{new FitXYTransformation(itemView.getContext())});
            mBannerPic.setVisibility(View.VISIBLE);
        } else {
            mBannerPic.setVisibility(View.GONE);
        }
    }
}
