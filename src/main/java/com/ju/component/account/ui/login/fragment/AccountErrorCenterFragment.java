/*
 * Centre-layout error screen. It supplies the layout, binds a title view after the base widgets,
 * shows every setTitle call in that view, and provides default texts for the main content and the
 * scan-page button.
 */
package com.ju.component.account.ui.login.fragment;

import android.widget.TextView;

import com.ju.component.account.ui.R;

public class AccountErrorCenterFragment extends AccountErrorBaseFragment {
    private String TAG=AccountErrorCenterFragment.class.getSimpleName();
    private TextView mTipTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.account_error_center_view;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTipTitle = (TextView) mRoot.findViewById(R.id.account_error_title);
    }

    @Override
    protected String getMainContentText() {
        // With no context, the content falls back to an empty string.
        if(getContext()!=null){
            return getContext().getResources().getString(R.string.account_error_content);
        }
        return "";
    }

    @Override
    protected void setTitle(String mainTitle) {
        // mTipTitle is bound in initWidget, before initData first calls setTitle.
        mTipTitle.setText(mainTitle);

    }

    @Override
    protected String getScanText() {
        return "重新播放";
    }

}
