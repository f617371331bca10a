/*
 * Shows a user's nickname, circular avatar and member benefit strip inside a relative layout
 * inflated from member_logout_info_view. Construction inflates and wires the child views once.
 * Callers then use showUserInfo to pull the nickname and avatar URL from the platform account API,
 * and setVipInfo or setNoVipView to toggle the member badge and the benefit strip.
 */
package com.ju.component.member.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberVipInfo;
import com.ju.component.member.ui.BenifitScrollLayout;
import com.ju.component.member.ui.base.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class LogoutInfoView extends RelativeLayout {
    private static final String TAG = "LogoutInfoView";
    private TextView mVipTextNickName;
    private ImageView mVipImageHeader;
    private BenifitScrollLayout mVipLayout;
    private ImageView mUserImgMark;

    private Context mContext;

    public LogoutInfoView(Context context) {
        super(context);
        init(context);
    }

    public LogoutInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LogoutInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor routes here, so the child view fields are set once construction finishes.
     * Child clipping and padding clipping are turned off so children may draw outside their own
     * bounds.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.member_logout_info_view, this);
        setClipChildren(false);
        setClipToPadding(false);

        mVipImageHeader = (ImageView) view.findViewById(R.id.vip_image_head);
        mUserImgMark = view.findViewById(R.id.vip_image_head_mark);
        mVipTextNickName = view.findViewById(R.id.vip_text_nickname);

        mVipLayout = (BenifitScrollLayout) view.findViewById(R.id.member_vip_layout);
        mVipLayout.setDisplayType(5, 0, 0);
        // The benefit strip is made non-focusable so key focus does not land inside it.
        mVipLayout.setFocusable(false);
    }


    public void showUserInfo() {
        LogUtil.d(TAG, "showUserInfo");
        // Does nothing when the account API is absent. Otherwise the customer info is fetched
        // synchronously, once for the name and again for the header URL.
        if (PlatformContext.getInstance().getAccountInfoApi() != null) {
            String name = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName();
            mVipTextNickName.setText(name);
            String headerUrl = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
            // With an empty URL, the default avatar is set as the background and nothing is
            // loaded. With a URL, Glide shows the same default as a placeholder and crops the
            // loaded image to a circle.
            if (!TextUtils.isEmpty(headerUrl)) {
                GlideUtils.loadImageView(mContext, headerUrl, R.drawable.resource_account_default_img, mVipImageHeader,
                        new ITransformation[]{new ICropCircleTransformation(mContext)});
            } else {
                mVipImageHeader.setBackgroundResource(R.drawable.resource_account_default_img);
            }
        }
    }


    public void setVipInfo(List<MemberVipInfo> memberVipInfo) {
        LogUtil.d(TAG, "setVipInfo");
        // A null list hides only the badge and leaves the benefit strip's visibility as it was. An
        // empty but non-null list still shows both the badge and the strip.
        if (memberVipInfo != null) {
            mUserImgMark.setVisibility(View.VISIBLE);
            mVipLayout.setData(memberVipInfo, 1);
            mVipLayout.setVisibility(VISIBLE);
        } else {
            mUserImgMark.setVisibility(GONE);
        }
    }

    /**
     * Hides both the badge and the benefit strip, unlike the null case of setVipInfo.
     */
    public void setNoVipView() {
        mUserImgMark.setVisibility(View.GONE);
        mVipLayout.setVisibility(View.GONE);
    }
}
