/*
 * Item view for one saved login in the login-history list. updateView binds a HistoryInfo, picks
 * VIP or plain styling from its benefit list, shows the last-login mark and loads a round avatar.
 * A focus change reports this position to the adapter's listener, selects and scales the content,
 * and starts or stops the benefit scroller. The menu key toggles a delete overlay, and while it
 * shows, a click calls itemDelete instead of itemClick. Back dismisses the overlay, and where
 * supported a long press calls itemDelete directly.
 */
package com.ju.component.account.ui.login.holder;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.entity.HistoryInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.adapter.LoginHistoryAdapter;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.login.view.BenifitScrollLayout;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;

public class LoginHistoryHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "LoginHistoryHolder";
    /**
     * True only when the bound entry has more than one benefit; it gates starting and stopping the
     * scroller on focus changes.
     */
    private boolean needScroll;
    private HistoryInfo mInfo;
    private TextView mUserName;
    private TextView mUserPhone;
    private TextView mNoVip;
    private BenifitScrollLayout mVipLayout;
    private ImageView mUserImg;
    private FocusRelativeLayout mHistoryContent;
    private ImageView mLastLoginMark;
    private ImageView mDeleteView;
    private int mCount;
    /**
     * Set to true by the first updateView with non-null info; until then the menu key and long
     * press do nothing.
     */
    private boolean isData;
    /**
     * Tracks whether the menu key opened the delete overlay, which decides whether a click deletes
     * or selects.
     */
    private boolean isDeleteMode = false;

    public LoginHistoryHolder(View itemView,
            LoginHistoryAdapter.IHistoryItemListener listener) {
        super(itemView);
        mLastLoginMark = itemView.findViewById(R.id.history_item_mark);
        mHistoryContent = itemView.findViewById(R.id.history_content_layout);
        mUserImg = itemView.findViewById(R.id.history_user_img);
        mUserName = itemView.findViewById(R.id.history_user_name);
        mUserPhone = itemView.findViewById(R.id.history_user_phone);
        mNoVip = itemView.findViewById(R.id.history_no_vip);
        mVipLayout = itemView.findViewById(R.id.history_vip_layout);
        mDeleteView = itemView.findViewById(R.id.history_delete_view);
        mVipLayout.setDisplayType(1, 1, 0);

        // Hover is cleared on the inner layout and bound on itemView at the end of the constructor
        // instead.
        mHistoryContent.setOnHoverListener(null);

        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_411), itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_640)));

        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener is told first, then the content is selected and scaled, with 1.08f
                // and 1.0f passed to AccountUiHelp.scaleView.
                updateFocusStatus(hasFocus, listener);
                mHistoryContent.setSelected(hasFocus);
                AccountUiHelp.scaleView(mHistoryContent, hasFocus,
                        1.08f, 1.0f);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeleteMode) {
                    LogUtil.d(TAG, "item click delete");
                    // The overlay is hidden and the flag cleared before itemDelete, so the holder
                    // is back in normal mode whatever the listener does.
                    mDeleteView.setVisibility(View.GONE);
                    isDeleteMode = false;
                    if (null != listener) {
                        listener.itemDelete(mInfo);
                    }
                } else {
                    LogUtil.d(TAG, "item click");
                    isDeleteMode = false;
                    if (null != listener) {
                        listener.itemClick(mInfo);
                    }
                }
            }
        });

        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN reaches itemKey; ACTION_UP and every other action return false.
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        return itemKey(event);

                    case KeyEvent.ACTION_UP:
                    default:
                        break;
                }

                return false;
            }
        });

        // The long press skips the overlay and deletes at once. It is registered only when
        // DeviceAbility reports function 2, and it acts only once data is bound.
        if (DeviceAbility.INFO.isFuncSuport(2)) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isData) {
                        if (null != listener) {
                            listener.itemDelete(mInfo);
                        }

                        return true;
                    }

                    return false;
                }
            });
        }

        if (null != itemView) {
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(),
                    itemView);
        }
    }

    private boolean itemKey(KeyEvent event) {
        switch (event.getKeyCode()) {
            // Back always clears delete mode but is consumed only when the overlay was showing;
            // otherwise it returns false so other handlers get the key.
            case KeyEvent.KEYCODE_BACK:
                isDeleteMode = false;
                if (mDeleteView.getVisibility() == View.VISIBLE) {
                    mDeleteView.setVisibility(View.GONE);
                    return true;
                }
                break;

            // Menu is always consumed, even before any data is bound, when actionMenu does
            // nothing.
            case KeyEvent.KEYCODE_MENU:
                actionMenu();
                return true;

            default:
                break;
        }

        return false;
    }

    /**
     * Toggles the overlay and isDeleteMode together from the overlay's current visibility, so the
     * two stay in step.
     */
    private void actionMenu() {
        if (isData) {
            if (mDeleteView.getVisibility() == View.VISIBLE) {
                isDeleteMode = false;
                mDeleteView.setVisibility(View.GONE);
            } else {
                isDeleteMode = true;
                mDeleteView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateFocusStatus(boolean hasFocus,
            LoginHistoryAdapter.IHistoryItemListener listener) {
        if (hasFocus) {
            if (null != listener) {
                // The listener receives this holder's layout position when it gains focus.
                listener.resetLastHolder(getLayoutPosition());
            }

            if (needScroll) {
                mVipLayout.startScroll();
            }
        } else {
            if (needScroll) {
                mVipLayout.stopScroll();
            }
        }
    }

    /**
     * Lets code outside the holder leave delete mode; the overlay is hidden only if it is showing.
     */
    public void resetDeleteFloat() {
        isDeleteMode = false;
        if (mDeleteView.getVisibility() == View.VISIBLE) {
            LogUtil.d(TAG, "resetDeleteFloat");
            mDeleteView.setVisibility(View.GONE);
        }
    }

    public void updateView(HistoryInfo info, int count) {
        if (null == info) {
            return;
        }

        MyLog.d("updateView info is ", info);

        mCount = count;
        mInfo = info;
        // needScroll is reset before buildVipInfoView, so a recycled holder that once showed
        // several benefits does not keep scrolling for an entry with one.
        needScroll = false;
        isData = true;

        buildVipInfoView(info);

        int pos = getLayoutPosition();
        LogUtil.d(TAG, "updateView position is ", pos);

        // The mark is hidden only when lastLoginFlag is empty and the position is above 0, so it
        // always shows at position 0. For example, at position 0 with an empty flag it is visible,
        // and at position 2 with an empty flag it is hidden.
        if (TextUtils.isEmpty(info.lastLoginFlag) && pos > 0) {
            mLastLoginMark.setVisibility(View.GONE);
        } else {
            mLastLoginMark.setVisibility(View.VISIBLE);
        }

        // Must run after buildVipInfoView, because the text colours follow the mVipLayout
        // visibility set there.
        buildNamePhone(info);

        // With an empty profileUrl no load starts and the image view shows the default image.
        if (!TextUtils.isEmpty(info.profileUrl)) {
            GlideUtils.loadImageView(itemView.getContext(), info.profileUrl,
                    R.drawable.resource_account_default_img, mUserImg,
                    new ICropCircleTransformation(itemView.getContext()));
        } else {
            mUserImg.setImageResource(R.drawable.resource_account_default_img);
        }
    }

    private void buildVipInfoView(HistoryInfo info) {
        // A null or empty list shows the no-VIP text on the plain background. One benefit shows
        // the layout without scrolling, and two or more also set needScroll.
        if (info.benifitList != null && info.benifitList.size() > 0) {
            if (info.benifitList.size() > 1) {
                MyLog.d("buildVipInfoView needScroll is ", needScroll);

                needScroll = true;
            }

            mVipLayout.setVisibility(View.VISIBLE);
            mVipLayout.setData(info.benifitList, 0);
            mNoVip.setVisibility(View.GONE);
            mHistoryContent.setBackgroundResource(R.drawable.account_history_item_bg_vip);
        } else {
            mNoVip.setVisibility(View.VISIBLE);
            mVipLayout.setVisibility(View.GONE);
            mHistoryContent.setBackgroundResource(R.drawable.account_history_item_bg_no_vip);
        }
    }

    private void buildNamePhone(HistoryInfo info) {
        // A VIP entry gets the ffd9b4-based name and phone colours, and a plain entry gets the
        // white-based pair.
        if (mVipLayout.getVisibility() == View.VISIBLE) {
            mUserName.setTextColor(itemView.getContext().getResources()
                    .getColor(R.color.color_ffffd9b4));
            mUserPhone.setTextColor(itemView.getContext().getResources()
                    .getColor(R.color.color_80ffd9b4));
        } else {
            mUserName.setTextColor(itemView.getContext().getResources()
                    .getColor(R.color.color_ffffffff));
            mUserPhone.setTextColor(itemView.getContext().getResources()
                    .getColor(R.color.color_81ffffff));
        }

        mUserName.setText(info.nickName);
        // An empty or null mobile hides the phone line entirely instead of leaving a blank row.
        if (!TextUtils.isEmpty(info.mobile)) {
            mUserPhone.setText(info.mobile);

            mUserPhone.setVisibility(View.VISIBLE);
        } else {
            mUserPhone.setVisibility(View.GONE);
        }
    }
}
