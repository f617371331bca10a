/*
 * Inflates an agreement and privacy header holding one FocusButton whose label can be replaced and
 * whose tap opens the agreement privacy page through the router. Every constructor runs init, but
 * hover and click handling are attached in onFinishInflate, which runs only when the view is
 * inflated from XML.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.account.ui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.router.JuUriRequest;
import com.ju.uilib.button.FocusButton;

public class UserLoginHeaderView extends RelativeLayout {

    private static final String TAG = "UserLoginHeaderView";

    private FocusButton mBtnAgree;

    public UserLoginHeaderView(Context context) {
        super(context);
       init();
    }

    public UserLoginHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
       
    }

    public UserLoginHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Empty or null text keeps the current label.
     */
    public void setContent(String limit) {
        if (!TextUtils.isEmpty(limit)) {
            mBtnAgree.setText(limit);
        }
    }

    private void init() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout as children of this view.
        mLayoutInflater.inflate(R.layout.account_login_agree_privacy_head_view, this);
        mBtnAgree = (FocusButton) findViewById(R.id.btn_agree);

        this.setClipToPadding(false);
        this.setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // mBtnAgree is also looked up in init, and setContent depends on it.
        mBtnAgree = (FocusButton) findViewById(R.id.btn_agree);
        //添加 hover
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnAgree);
        mBtnAgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a router request from this view's context with "AccountUI" and
                // "/agreementPrivacy" and starts it.
                JuUriRequest request = new JuUriRequest(getContext(), "AccountUI", "/agreementPrivacy");
                request.start();
            }
        });
    }
}
