package com.ju.component.member.setting.widget.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.columnalbum.mainpage.v.cards.BaseCardView;
import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.ui.juui7.R;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

/**
 * Card of the bound music account: shows the nickname of the bound third-party account (the
 * card's extra), or the card's title when there is none.
 */
public class KugouBindCardView extends BaseCardView {

    private static final String TAG = "juui7-KugouBindCardView";
    private final Context mContext;
    private final JuButton mJuButton;

    public KugouBindCardView(Context context) {
        super(context, null, R.style.TextCardStyle);
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.member_text_icon_card, this);
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
        mJuButton = findViewById(R.id.non_over_lapping_layout);
        mJuButton.setDrawableVisible(2, View.GONE);
        // Focus and hover land on the card, not on the inner button.
        mJuButton.setFocusable(false);
        mJuButton.setFocusableInTouchMode(false);
        mJuButton.setOnHoverListener(null);
        JuHoverHelper.bindHoverEventOnView(mContext, this);
    }

    public void updateUi(Card card) {
        LogUtil.i(TAG, "card:", card);
        String text = card.getTitle();
        if (card.getExtra() instanceof ThirdBindInfoReply) {
            ThirdBindInfoReply bindInfo = (ThirdBindInfoReply) card.getExtra();
            if (!TextUtils.isEmpty(bindInfo.thirdNickName)) {
                text = bindInfo.thirdNickName;
            }
        }
        mJuButton.setText(text);
        resetBgColor();
    }

    @Override
    public void resetBgColor() {
        if (hasFocus()) {
            setBackgroundResource(R.drawable.member_shape_r12_common_focus);
            mJuButton.setTextColor(mContext.getResources().getColor(R.color.member_his_lb_basic_card_content_text_color));
        } else {
            setBackgroundResource(R.drawable.member_shape_r12_0dffffff);
            mJuButton.setTextColor(mContext.getResources().getColor(R.color.member_his_lb_basic_card_title_text_color));
        }
    }
}
