/*
 * Header row shown above the recommendations; it can also act as a prompt with a login or bind
 * button. updateView picks the title text, which is a string resource unless the info carries a
 * title. It also picks the header image from typeCode and the UI type from the UI_* constants,
 * which sets the row height and the button state. Normal and bind-error rows are short, while
 * login and bind rows are tall and show the button. Clicks are routed by the stored mUiType to
 * onLogin or onBind, and with point control, D-pad presses while hovering move focus to the
 * button.
 */
package com.ju.component.member.base.holder;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.base.holder.api.IUserConcertRecordListener;
import com.ju.component.member.base.holder.api.IUserRecordAdapterListener;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;

/**
 * @file: MemberCardRecommendTitleHolder.java
 * @Description: 卡片推荐标题vh
 */
public class MemberCardRecommendTitleHolder extends MemberCardBaseHolder {
    private static final String TAG = "MemberCardRecommendTitleHolder";
    /**
     * These values are compared with memberCardInfo.uiType; UI_NO_RECOMMEND has no branch of its
     * own and falls into the tall-row path with the button hidden.
     */
    public static final int UI_NO_RECOMMEND = 1;
    public static final int UI_NORMAL = 2;
    public static final int UI_BTN_LOGIN = 3;
    public static final int UI_BTN_BIND = 4;
    public static final int UI_BIND_ERROR = 5;
    /**
     * Fixed at construction; in the normal and bind-error states it picks the 410 height dimension
     * instead of 480.
     */
    private boolean hasTab;

    private TextView mTitle;
    private ImageView mImg;
    private TextView mLoginBtn;
    /**
     * Kept from the last bind that had info; a null info leaves the previous value in place.
     */
    private int mUiType;

    public MemberCardRecommendTitleHolder(View itemView, IHolderBaseListener listener, boolean hasTab) {
        super(itemView);
        isCardView = false;
        this.hasTab = hasTab;
        mTitle = itemView.findViewById(R.id.single_movie_recommend_title);
        mImg = itemView.findViewById(R.id.single_movie_recommend_img);
        mLoginBtn = itemView.findViewById(R.id.record_login_btn);
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "login");
                // mUiType is read at click time, so the click follows the latest bind; in other
                // states the click only logs.
                if (mUiType == UI_BTN_LOGIN) {
                    if (listener instanceof IUserRecordAdapterListener) {
                        ((IUserRecordAdapterListener) listener).onLogin(v);
                    }
                } else if (mUiType == UI_BTN_BIND) {
                    // Bind requests go to whichever of the two listener interfaces the listener
                    // implements, checked in this order.
                    if (listener instanceof IUserRecordAdapterListener) {
                        ((IUserRecordAdapterListener) listener).onBind();
                    } else if (listener instanceof IUserConcertRecordListener) {
                        ((IUserConcertRecordListener) listener).onBind();
                    }
                }
            }
        });
        mLoginBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MemberUtils.scaleFocus(v, hasFocus, 150L);
            }
        });
        initLoginHoverListener();

    }

    private void initLoginHoverListener() {
        if (MemberUtils.supportPointControl()) {
            // Unlike the base initHoverListener, hover is bound on the login button rather than
            // the whole row, and D-pad presses move focus to the button instead of notifying the
            // listener.
            if (mJuPointHoverControl == null) {
                mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) && mLoginBtn != null) {
                            //控球时悬停相应的，焦点直接跳转mLoginBtn
                            mLoginBtn.requestFocus();
                            // requestFocusFromTouch is also called so the button takes focus even
                            // when the window is in touch mode.
                            mLoginBtn.requestFocusFromTouch();
                            return true;
                        }
                        return false;
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
            }
            mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), mLoginBtn, false, mJuPointControlHoverListener);
        }

    }

    @Override
    public void updateView(MemberCardInfo memberCardInfo, int selectedPId, int mCurrentProdType) {
        super.updateView(memberCardInfo, selectedPId, mCurrentProdType);
        // The string resource is the fallback; for example, an info with an empty title or a null
        // info still shows the resource text.
        String recommendTitle = itemView.getContext().getResources().getString(R.string.member_his_recommend_title);
        if (memberCardInfo != null && !TextUtils.isEmpty(memberCardInfo.title)) {
            recommendTitle = memberCardInfo.title;
        }
        mTitle.setText(recommendTitle);
        // The button is hidden at the start of every bind and is shown again only by the login or
        // bind branches below.
        mLoginBtn.setVisibility(View.GONE);
        if (memberCardInfo != null) {
            mUiType = memberCardInfo.uiType;
        }
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Without info or layout params, the image and height stay as they were.
        if (memberCardInfo != null && params != null) {
            // typeCode is matched against two fixed code lists; any other value, including null,
            // gets the common image.
            if (isKugouType(memberCardInfo.typeCode)) {
                mImg.setBackgroundResource(R.drawable.member_kg_recommend_img);
            } else if (isKidsType(memberCardInfo.typeCode)) {
                mImg.setBackgroundResource(R.drawable.member_kids_recommend_img);
            } else {
                mImg.setBackgroundResource(R.drawable.member_common_recommend_img);
            }
            if (mUiType == UI_NORMAL || mUiType == UI_BIND_ERROR) {
                if (hasTab) {
                    params.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_410);
                } else {
                    params.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_480);
                }
            } else {
                if (mUiType == UI_BTN_LOGIN) {
                    mLoginBtn.setVisibility(View.VISIBLE);
                    mLoginBtn.setText("立即登录");
                } else if (mUiType == UI_BTN_BIND) {
                    mLoginBtn.setVisibility(View.VISIBLE);
                    mLoginBtn.setText("立即绑定");
                    // Only the bind state pulls focus onto the button during the bind.
                    mLoginBtn.requestFocus();
                }
                params.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_820);
                // A right press on the button is consumed and plays a horizontal shake, so focus
                // does not move sideways off it.
                mLoginBtn.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            UIHelp.beginShakeHorAnimaiton(mLoginBtn);
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
        // Params are set back on the view so the new height takes effect.
        if (params != null) {
            itemView.setLayoutParams(params);
        }
    }

    private boolean isKidsType(String typeCode) {
        return "8003128".equals(typeCode) || "8003129".equals(typeCode) || "97006061".equals(typeCode);
    }

    private boolean isKugouType(String typeCode) {
        return "83001".equals(typeCode) || "83003".equals(typeCode) || "83002".equals(typeCode) || "83012".equals(typeCode) || "83006".equals(typeCode) ||
                "8003109".equals(typeCode) || "8003110".equals(typeCode) || "98001".equals(typeCode) || "97006056".equals(typeCode);
    }

    public void loginBtnFocus() {
        mLoginBtn.requestFocus();
    }
}
