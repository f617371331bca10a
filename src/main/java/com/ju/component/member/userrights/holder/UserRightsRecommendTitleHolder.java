/*
 * Shows the header above the recommendations in one of three layouts chosen by info.viewType. Type
 * 5 shows the recommend image with height dimen_450. Type 7 shows the login button with height
 * dimen_820. Any other type shows only the title, also with height dimen_820. updateView stores
 * the type in mUiType and the login click reads it, so onLogin fires only when the last bound info
 * had viewType 7.
 */
package com.ju.component.member.userrights.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.ui.base.R;
import com.ju.component.member.userrights.adapter.UserRightsInfoAdapter;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

/***
 * 推荐title，根据展示样式区分：
 * 7：未登录，显示登录按钮；5：显示推荐图片；其它：仅显示标题
 */
public class UserRightsRecommendTitleHolder extends UserRightsInfoBaseHolder {
    private static final String TAG = "UserRightsRecommendTitleHolder";

    //推荐标题TextView
    private TextView mTitle;
    //推荐图片ImageView
    private ImageView mImg;
    //"立即登录"按钮
    private TextView mLoginBtn;
    /**
     * Holds the view type of the last bound info; before the first bind it is 0, so login clicks
     * do nothing.
     */
    private int mUiType;

    public UserRightsRecommendTitleHolder(View view, final UserRightsInfoAdapter.IItemClickListener listener) {
        super(view);
        mTitle = (TextView) view.findViewById(R.id.single_movie_recommend_title);
        mImg = (ImageView) view.findViewById(R.id.single_movie_recommend_img);
        mLoginBtn = (TextView) view.findViewById(R.id.record_login_btn);
        JuHoverHelper.bindHoverEventOnView(mLoginBtn.getContext(), mLoginBtn);
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "login");
                //未登录样式
                if(mUiType == 7) {
                    if(listener != null) {
                        listener.onLogin();
                    }
                }
            }
        });
        mLoginBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                MemberUtils.scaleFocus(view, hasFocus, 150L);
            }
        });
    }

    @Override
    public void updateView(UserRightsCardInfo info) {
        // A null or empty info.title falls back to this default string.
        String defaultTitle = itemView.getContext().getResources().getString(R.string.member_his_recommend_title);
        if(info == null) {
            return;
        }
        String title = defaultTitle;
        if (!TextUtils.isEmpty(info.title)) {
            title = info.title;
        }
        mTitle.setText(title);
        mUiType = info.viewType;
        // The button is hidden on every bind, so a holder reused after a type 7 bind does not keep
        // it.
        mLoginBtn.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if(layoutParams != null) {
            // For types other than 5 and 7, mImg keeps the visibility it had from the previous
            // bind.
            if(mUiType == 5) {
                mImg.setVisibility(View.VISIBLE);
                mImg.setBackgroundResource(R.drawable.member_common_recommend_img);
                layoutParams.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_450);
            } else {
                if(mUiType == 7) {
                    mImg.setVisibility(View.GONE);
                    mLoginBtn.setVisibility(View.VISIBLE);
                    mLoginBtn.setText("立即登录");
                }
                layoutParams.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_820);
            }
        }
        itemView.setLayoutParams(layoutParams);
    }
}
