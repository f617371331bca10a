/*
 * Login card shown in the member-center history and follow-up lists, with a fixed 1520x180
 * dimension size. Clicks, focus changes and D-pad down or right presses reach the listener only
 * when it is an IUserRecordAdapterListener. With any other listener the card still draws and takes
 * focus but reports nothing. updateView sets the data tag, a fixed voice tag and a background
 * chosen by pageType.
 */
package com.ju.component.member.base.holder;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.base.holder.api.IUserRecordAdapterListener;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.ui.history.R;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;

/**
 * 用户中心播放播放历史追看页面登录卡片
 */
public class MemberLoginHolder extends MemberCardBaseHolder {

    private ImageView mLoginPic;

    public MemberLoginHolder(View itemView, IHolderBaseListener listener) {
        super(itemView);
        isCardView = false;
        mHolderBaseListener = listener;
        initHoverListener();
        mLoginPic = itemView.findViewById(R.id.login_pic);
        itemView.setFocusable(true);
        // Focus animation settings apply only when the inflated row implements
        // IMemberFocusContainer.
        if (itemView instanceof IMemberFocusContainer) {
            IMemberFocusContainer container = (IMemberFocusContainer) itemView;
            MemberFocusAnimUtils.setUserRightsItemConfig(itemView.getContext(), container.getAnimationHelper());
        }
        if (itemView instanceof MemberFocusAnimRelativeLayout) {
            ((MemberFocusAnimRelativeLayout) itemView).setShowFocusBoxReDraw(true);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener instanceof IUserRecordAdapterListener) {
                    ((IUserRecordAdapterListener) listener).onLogin(itemView);
                }
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (listener instanceof IUserRecordAdapterListener && itemView != null) {
                    ((IUserRecordAdapterListener) listener).onLoginCard(hasFocus, itemView.getY());
                }
            }
        });

        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    if (listener instanceof IUserRecordAdapterListener) {
                        // The listener's result decides whether down and right presses are
                        // consumed; all other keys fall through with false.
                        return ((IUserRecordAdapterListener) listener).onKey(itemView);
                    }
                }
                return false;
            }
        });

        // Replaces any layout params from the inflated layout with the fixed width and height.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1520), itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_180)));
    }

    @Override
    public void updateView(MemberCardInfo memberCardInfo, int selectedPId, int mCurrentProdType) {
        super.updateView(memberCardInfo, selectedPId, mCurrentProdType);
        // A null info still clears mViewUpdated in super but leaves the tags and background from
        // the previous bind.
        if (memberCardInfo == null) {
            return;
        }
        itemView.setTag(IdHelp.getViewDataTag(), memberCardInfo.itemBean);
        // The voice tag is the fixed "log in now" text, whatever the data.
        VoiceUtils.setVoiceTag(itemView, "立即登录");
        // pageType 1 and 2 pick the history and collect backgrounds; any other value uses the
        // generic record background.
        if (memberCardInfo.pageType == 1) {
            mLoginPic.setBackgroundResource(R.drawable.member_history_record_long_login_bg);
        } else if (memberCardInfo.pageType == 2) {
            mLoginPic.setBackgroundResource(R.drawable.member_collect_record_long_login_bg);
        } else {
            mLoginPic.setBackgroundResource(R.drawable.member_record_long_login_bg);
        }
    }

}
