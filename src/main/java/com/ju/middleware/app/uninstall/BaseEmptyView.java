/*
 * Controls the placeholder view shown when an app-manager page has nothing to list, with its title
 * text and image. On creation it looks up the title container, title and image inside the given
 * root. When there is no network and the page type ends with one of the three page constants, it
 * stretches the title container to full height, drops its margins and centres it. The page then
 * calls showEmptyView, dismissEmptyView and setTitle to toggle and fill the placeholder.
 */
package com.ju.middleware.app.uninstall;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.network.NetworkUtil;
import com.ju.middleware.appapi.R;

public class BaseEmptyView {
    private static final String TAG = "BaseEmptyView";
    public static final String LAUNCHER_SUB_APP_UNINSTALL = "800318";
    public static final String LAUNCHER_SUB_APP_DOWNLOAD = "800319";
    public static final String LAUNCHER_SUB_APP_UPDATE = "800317";
    private View mRootView;
    private ImageView mImageView;
    private Context mContext;
    private TextView mTitleView;
    private LinearLayout mTipsView;
    private String mCurpageType;

    public BaseEmptyView(View rootView, String pageType) {
        super();
        mCurpageType = pageType;
        mRootView = rootView;
        mContext = rootView.getContext();
        mTipsView = (LinearLayout) mRootView.findViewById(R.id.ll_app_manager_empty_view_title);
        mTitleView = (TextView) mRootView.findViewById(R.id.tv_app_manager_empty_view_title);
        mImageView = (ImageView) mRootView.findViewById(R.id.tv_app_manager_empty_view);
        // Both conditions are checked only once, at construction, so a later change in
        // connectivity does not move the tips back. A null or empty page type keeps the default
        // layout.
        if (!NetworkUtil.isNetConnect(mContext) &&
                !TextUtils.isEmpty(mCurpageType) && (mCurpageType.endsWith(LAUNCHER_SUB_APP_DOWNLOAD) || mCurpageType.endsWith(LAUNCHER_SUB_APP_UPDATE) || mCurpageType.endsWith(LAUNCHER_SUB_APP_UNINSTALL))) {
            ViewGroup.LayoutParams params = mTipsView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Margins are cleared only when the parent gives margin-capable params. Otherwise only
            // the height and gravity change.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
            }
            mTipsView.setGravity(Gravity.CENTER);
        }
    }

    public void showEmptyView() {
        mRootView.setVisibility(View.VISIBLE);
    }

    public void dismissEmptyView() {
        mRootView.setVisibility(View.GONE);
    }

    public void setTitle(String title, int image) {
        mTitleView.setText(title);
        mImageView.setImageResource(image);
    }
}
