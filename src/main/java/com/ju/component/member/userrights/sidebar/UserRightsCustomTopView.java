/*
 * Inflates the user-rights header layout into itself and exposes its parts as public fields, so
 * the owning header can fill them and show or hide them: a user block with nickname, phone and
 * avatar, a no-login title, and an auto-pay button with its title.
 */
package com.ju.component.member.userrights.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.UIHelp;

public class UserRightsCustomTopView extends RelativeLayout {
    public RelativeLayout mUserLayoutContatiner;
    public RelativeLayout mUserLayout;
    public TextView mNickName;
    public TextView mTelPhone;
    public ImageView mHeader;
    public TextView mNoLoginTitle;
    public RelativeLayout mAutoPayContainer;
    public TextView mAutoPayTitleView;

    public UserRightsCustomTopView(Context context) {
        super(context);
        init(context);
    }

    public UserRightsCustomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserRightsCustomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById lookups below resolve against them.
        LayoutInflater.from(getContext()).inflate(R.layout.member_userrights_customer_header_view, this);

        this.setGravity(Gravity.CENTER_VERTICAL);
        // Clipping is turned off so that a focused container, scaled up on focus, can draw past
        // this view's bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // The layout itself takes no focus, so focus lands on the user and auto-pay containers.
        this.setFocusable(false);

        mUserLayoutContatiner = findViewById(R.id.user_layout_container);
        mUserLayout = findViewById(R.id.user_container);
        mNickName = findViewById(R.id.user_nick_name);
        mTelPhone = findViewById(R.id.user_tel_phone);
        mHeader = findViewById(R.id.user_header);

        mNoLoginTitle = findViewById(R.id.vip_no_login_title);

        mAutoPayContainer = findViewById(R.id.auto_pay);
        mAutoPayTitleView = findViewById(R.id.auto_pay_title);

        // Both containers call UIHelp.scaleView with 1.15 and 1 on every focus change;
        // UserRightsHeader later sets listeners on the same views that replace these.
        mUserLayoutContatiner.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UIHelp.scaleView(v, hasFocus, 1.15f, 1f);
            }
        });
        mAutoPayContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UIHelp.scaleView(v, hasFocus, 1.15f, 1f);
            }
        });
    }
}
