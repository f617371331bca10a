/*
 * Renders one setting option as a focusable card that wraps a button showing the card title.
 * updateUi shows or hides the button's check drawable by comparing the card's option value with
 * the setting's current passback value, then calls resetBgColor. resetBgColor picks the background
 * and text colour from the card's focus and that checked state. The card itself, not the inner
 * button, takes focus and hover, so the colours follow the card's focus.
 */
package com.ju.component.member.setting.widget.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ju.component.member.columnalbum.mainpage.v.cards.BaseCardView;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.ui.juui7.R;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;

public class SettingCardView extends BaseCardView {

    private static final String TAG = "juui7-SettingJuButton";
    private Context mContext;
    private JuButton mJuButton;
    /**
     * Checked state from the last updateUi; resetBgColor reads it, so it must be set before the
     * colours are reset.
     */
    private boolean isCheck = false;

    public SettingCardView(Context context) {
        super(context, null, R.style.TextCardStyle);
        this.mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.member_text_icon_card, this);
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
        mJuButton = findViewById(R.id.non_over_lapping_layout);
        // Hidden until updateUi finds that this card is the selected option.
        mJuButton.setDrawableVisible(2, View.GONE);
        // Focus and hover are taken off the inner button so the card is the focus target and
        // hasFocus in resetBgColor reflects it.
        mJuButton.setFocusable(false);
        mJuButton.setFocusableInTouchMode(false);
        mJuButton.setOnHoverListener(null);
        JuHoverHelper.bindHoverEventOnView(mContext, this);
    }

    public void updateUi(Card card) {
        LogUtil.i(TAG, "card:", card);
        mJuButton.setText(card.getTitle());
        // Without setting info only the title changes; the drawable, isCheck and colours keep
        // whatever state the view had from an earlier bind.
        if (card.getSettingInfo() == null) {
            return;
        }
        LogUtil.i(TAG, "card  getOptionValues = ", card.getOptionValues(), " =? ", card.getSettingInfo().getPassback());
        // Example: option value "1" and passback "1" make the drawable visible and isCheck true.
        // TextUtils.equals treats two nulls as equal, so a null option value counts as checked
        // when the passback is also null.
        if (TextUtils.equals(card.getSettingInfo().getPassback(), card.getOptionValues())) {
            mJuButton.setDrawableVisible(2, View.VISIBLE);
            isCheck = true;
        } else {
            mJuButton.setDrawableVisible(2, View.GONE);
            isCheck = false;
        }
        resetBgColor();
    }

    @Override
    public void resetBgColor() {
        if (mContext == null) {
            return;
        }
        // A focused card uses the focus background and the normal content colour even when
        // checked; the selected colour only shows on an unfocused checked card.
        if (hasFocus()) {
            setBackgroundResource(R.drawable.member_shape_r12_common_focus);
            mJuButton.setTextColor(mContext.getResources().getColor(R.color.member_his_lb_basic_card_content_text_color));
        } else {
            setBackgroundResource(R.drawable.member_shape_r12_0dffffff);
            if (isCheck) {
                // 获取选中色
                int color = PlatformContext.getInstance().getPlatService(IDrawableService.class).getColor(IDrawableService.ColorEnum.SELECTED);
                mJuButton.setTextColor(color);
            } else {
                mJuButton.setTextColor(mContext.getResources().getColor(R.color.member_his_lb_basic_card_content_text_color));
            }
        }
    }
}
