/*
 * Renders a focusable header card with the signed-in user's avatar, phone or nickname, a
 * membership line and an optional platform account ID, or a sign-in prompt when nobody is logged
 * in. Callers pass business data through updateHeaderInfo and a host callback through
 * setUserListener. updateViewUserInfo then reads account and rights state and restyles the texts.
 * After initListener registers the account and rights listeners, each change they report runs
 * updateViewUserInfo again. Clicking the card reports to the host, then opens the login page or an
 * account page, or shakes the card; DPAD down hands focus to the tab row.
 */
package com.ju.component.rights.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.entity.PackageHeaderInfo;
import com.ju.component.rights.ui.exposure.RightsExposureRelativeLayout;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;

public class HeaderUserInfoView extends RightsExposureRelativeLayout {

    private static final String TAG = "HeaderUserInfoView";

    private Context mContext;
    private ImageView mImgUserAvatar;
    private TextView mTxtUserPhone;
    private TextView mTxtUserVip;
    private TextView mTxtPlatId;
    private RelativeLayout mContainer;

    private JuPointControlHoverListener mJuPointControlHoverListener;
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * Copied from PackageHeaderInfo in updateHeaderInfo; the text builders read them, and so do
     * the extras passed to the login page.
     */
    private String mVipCode;
    private String mProductCode;
    private String mVipTitle;
    private String mVipDesc;
    private String mDefaultTitle;
    private String mResourceId;
    private String mResourceType;
    /**
     * Passed unchanged to the host's onUserClick together with mProductCode.
     */
    private LogInfo mLogInfo;
    private IPackageHeaderActionListener mListener;
    /**
     * Both listeners return this handler from getCallbackHandler; it is bound to the main looper,
     * the only thread allowed to touch these views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Makes initListener register each listener at most once.
     */
    private boolean hasRegister;
    /**
     * When true, needJump returns false, so a logged-in click shakes the card instead of opening
     * the account page.
     */
    private boolean isVertical;//是否是竖屏

    /**
     * When false, the membership line stays hidden and the login page gets null extras.
     */
    private boolean showUserVip = true;//业务方决定是否展示用户权益

    /**
     * Only account detail changes refresh the card; customerInfoNotifyChange is left empty and
     * ignored.
     */
    private IAccountInfoChangeListener mLoginStatusListener = new IAccountInfoChangeListener() {
        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
            LogUtil.d(TAG, "accountDetailNotifyChange");
            updateViewUserInfo();
        }

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity account, int result) {

        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    private IRightsChangeListener mRightsChangeListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            LogUtil.d(TAG, "IRightsChangeListener onChange");
            updateViewUserInfo();
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Host callbacks: onHoverBack comes from the pointer-hover key listener, and the other two
     * come from the container's click and key listeners.
     */
    public interface IPackageHeaderActionListener {
        void onHoverBack();

        /**
         * 用户头像点击回调
         *
         * @param logInfo 上报参数
         * @param pCode   产品Code
         */
        void onUserClick(LogInfo logInfo, String pCode);

        /**
         * 需要焦点到向tab移动回调
         *
         * @param direction 焦点移动方向
         */
        void focusToTab(int direction);
    }

    public boolean canHasFocus() {
        return true;
    }

    public HeaderUserInfoView(Context context) {
        super(context);
        init(context);
    }

    public HeaderUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout with this view as parent, so the children are attached here. Clipping is
     * turned off so the container can draw beyond its bounds when focus scales it to 1.1.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rights_common_header_user_info, this);
        setClipChildren(false);
        setClipToPadding(false);
        mContainer = view.findViewById(R.id.pacakge_user_info_container);
        mImgUserAvatar = view.findViewById(R.id.img_user_avatar);
        mTxtUserPhone = view.findViewById(R.id.txt_user_phone);
        mTxtPlatId = view.findViewById(R.id.txt_plat_id);
        mTxtUserVip = view.findViewById(R.id.user_vip_info_txt);
        mContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewUtils.scaleView(v, hasFocus, 1.1f, 1f);
            }
        });
        // The host is notified before navigation, so it receives the log info even when the click
        // only ends in a shake.
        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "onClick()");
                if (mListener != null) {
                    mListener.onUserClick(mLogInfo, mProductCode);
                }
                showOtherLoginPage();
            }
        });

        // Acts only on ACTION_DOWN. DOWN asks the host to move focus to the tabs and is consumed
        // even with no host set. LEFT and RIGHT shake the card and are consumed, which keeps focus
        // here. UP and other keys return false and get default handling.
        mContainer.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (mListener != null) {
                        mListener.focusToTab(View.FOCUS_DOWN);
                    }
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    ViewUtils.beginShakeHorAnimaiton(v);
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ViewUtils.beginShakeHorAnimaiton(v);
                    return true;
                }
                return false;
            }
        });
        initHoverListener();
    }

    /**
     * False when pointer control is unsupported, because the hover control is then never created.
     */
    public boolean isHoverViewFocus() {
        return mJuPointHoverControl != null && mJuPointHoverControl.isTempViewFocued(null);
    }

    /**
     * Does nothing unless pointer control is supported. The hover control is created only once.
     * Its key listener sends any arrow-key press to the host's onHoverBack and consumes it, and
     * all other keys pass through.
     */
    private void initHoverListener() {
        if (PaymentUtil.supportPointControl()) {
            if (mJuPointHoverControl == null) {
                mJuPointHoverControl = new JuPointHoverControl(new OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN
                                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                            if (mListener != null) {
                                mListener.onHoverBack();
                            }
                            return true;
                        }
                        return false;
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
            }
            mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
            JuHoverHelper.bindHoverEventOnView(getContext(), mContainer, false, mJuPointControlHoverListener);
        }
    }

    /**
     * 注册账户与权益的监听
     */
    public void initListener() {
        if (hasRegister) {
            return;
        }
        hasRegister = true;
        RightsAccountApi.getInstance().register(mLoginStatusListener);
        RightsAssistantUtil.getInstance().registerRightsChangeListener(mRightsChangeListener);
    }

    /**
     * The version type comes from a shared constant and is sent for tracking. The other values are
     * whatever updateHeaderInfo last stored, and they may be null.
     */
    private Bundle getPackageExtra() {
        if (showUserVip) {
            Bundle bundle = new Bundle();
            bundle.putString("resourceId", mResourceId);
            bundle.putString("resourceType", mResourceType);
            bundle.putString("productCode", mProductCode);
            bundle.putString("vipCode", mVipCode);
            bundle.putString("packageVersionType", String.valueOf(PackageTools.PKG_VS_TYPE));//埋点参数
            return bundle;
        } else {
            return null;
        }
    }

    /**
     * 展示其他方式登录页
     */
    private void showOtherLoginPage() {
        // Logged out: open the login page. Logged in with needJump true: open the member account
        // page with request code 5. Otherwise: shake the card.
        if (!RightsAccountApi.getInstance().isHiLogin()) {//1、没有账号登录，跳转登录页
            Bundle extras = getPackageExtra();
            PaymentTools.jumpLoginPage(mContext, extras);
        } else if (needJump()) {
            // Errors while building or starting the route are logged, so the click does not crash
            // the view.
            try {
                JuUriRequest juUriRequest = new JuUriRequest(mContext, "MemberUI", "/member/myAccount");
                juUriRequest.putExtra("isDependThirdAccount", true);
                juUriRequest.activityRequestCode(5);
                juUriRequest.start();
            } catch (Exception e) {
                LogUtil.e(TAG, e, "Exception e=");
            }
        } else {
            ViewUtils.beginShakeHorAnimaiton(HeaderUserInfoView.this); //切换用户无响应，抖动
        }
    }

    /**
     * True only when the device is neither of the two checked types and the layout is not
     * vertical.
     */
    private boolean needJump() {
        return !PaymentTools.isJuTv(mContext) && !PaymentTools.isCookerMusic(mContext) && !isVertical;
    }

    public void showUserVip(boolean show){
        showUserVip = show;
    }

    /**
     * 设置UserVipView标题信息
     *
     * @param vipInfo Vip业务信息
     * @param mLogInfo 日志信息
     */
    public void updateHeaderInfo(PackageHeaderInfo vipInfo, LogInfo mLogInfo) {
        // vipInfo must not be null, because toString is called on it here.
        LogUtil.d(TAG, "info is ", vipInfo.toString());
        mVipCode = vipInfo.vipCode;
        this.mLogInfo = mLogInfo;
        mProductCode = vipInfo.productCode;
        mResourceId = vipInfo.resourceId;
        mResourceType = vipInfo.resourceType;
        mDefaultTitle = vipInfo.defaultTitle;
        mVipDesc = vipInfo.vipDesc;
        mVipTitle = vipInfo.vipTitle;
        // Redraws right away with the new data, using the current login state.
        updateViewUserInfo();
    }

    /**
     * Returns an empty string when mResourceId is empty or the bought end time is not positive.
     * Otherwise it formats that time with "." separators. Callers treat an empty result as "not a
     * member".
     */
    private String getVipDate() {
        if (TextUtils.isEmpty(mResourceId)) {
            return "";
        } else {
            long validTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, mResourceId);
            LogUtil.d(TAG, "validTime--", validTime);
            if (validTime > 0) {
                return UnifiedForMatUtil.formatTime2Date(validTime, ".", ".");
            } else {
                return "";
            }
        }
    }

    /**
     * Ends by always making the whole card visible, whether or not a user is logged in.
     */
    public void updateViewUserInfo() {
        LogUtil.d(TAG, "updateViewUserInfo");
        if (RightsAccountApi.getInstance().isHiLogin()) {
            LogUtil.d(TAG, "is login");
            mTxtUserPhone.setVisibility(View.VISIBLE);
            mTxtUserVip.setVisibility(showUserVip?View.VISIBLE:View.GONE);
            updateUserInfo(RightsAccountApi.getInstance().getCustomerInfo().getHeaderUrl(),
                    RightsAccountApi.getInstance().getCustomerInfo().getNickName(),
                    RightsAccountApi.getInstance().getCustomerInfo().getMobilePhone());
        } else {
            LogUtil.d(TAG, "is not login");
            // Logged-out state: default avatar, a sign-in prompt in the phone line, and both the
            // membership line and the platform ID line hidden.
            mImgUserAvatar.setImageResource(R.drawable.rights_resource_account_default_img);
            mTxtUserPhone.setText(R.string.rights_sign_in_to_sync_vip_info);
            ColorStateList colorStateList1 = mContext.getResources().getColorStateList(R.color.rights_selector_ff331d07_b3ffffff);
            mTxtUserPhone.setTextColor(colorStateList1);
            mTxtUserVip.setVisibility(GONE);
            mTxtPlatId.setVisibility(GONE);
        }
        setVisibility(View.VISIBLE);
    }

    private void updateUserInfo(String headerUrl, String nickName, String phone) {
        LogUtil.d(TAG, "headerUrl=", headerUrl, "nickName =", nickName, "phone=", phone);
        // Loads the avatar with a circle crop, using the default account drawable as fallback.
        GlideUtils.loadImageView(mContext, headerUrl, R.drawable.rights_resource_account_default_img,
                mImgUserAvatar, new ITransformation[]{new ICropCircleTransformation(mContext)});

        String formatNick = PaymentUtil.formatNickName(nickName);
        LogUtil.d(TAG, "formatNick is ", formatNick);
        // Uses the account's display phone when it is non-empty, and otherwise the formatted
        // nickname.
        String formatPhone = RightsAccountApi.getInstance().getCustomerInfo().disPlayPhone;
        LogUtil.d(TAG, "formatPhone is ", formatPhone);
        if(!TextUtils.isEmpty(formatPhone)){

            mTxtUserPhone.setText(formatPhone);
        }else {
            mTxtUserPhone.setText(formatNick);
        }
        // An empty vipDate selects the non-member colors here and in updatePlatFormId.
        String vipTitle = getEndTime();
        String vipDate = getVipDate();
        String platFormId = getPlatformId();
        if (TextUtils.isEmpty(vipDate)) { //未开通会员
            ColorStateList colorStateList1 = mContext.getResources().getColorStateList(R.color.rights_selector_ff331d07_b3ffffff);
            mTxtUserPhone.setTextColor(colorStateList1);
            mTxtUserVip.setTextColor(mContext.getResources().getColor(R.color.color_b3ffffff));
        } else { //已开通会员
            ColorStateList colorStateList1 = mContext.getResources().getColorStateList(R.color.rights_selector_ff331d07_ffffe3c5);
            mTxtUserPhone.setTextColor(colorStateList1);
            mTxtUserVip.setTextColor(mContext.getResources().getColor(R.color.color_ffffe3c5));

        }

        // Uses the smaller dimension when a platform ID line is shown as well.
        if (TextUtils.isEmpty(platFormId)) {//无平台id
            mTxtUserPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_24));
        } else {
            mTxtUserPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_22));
        }
        // A non-empty mVipDesc is rendered as HTML and replaces title plus date. Otherwise the two
        // are joined with no separator, so an empty date leaves just the title.
        if (TextUtils.isEmpty(mVipDesc)) {
            mTxtUserVip.setText(vipTitle + vipDate);
        } else {
            mTxtUserVip.setText(Html.fromHtml(mVipDesc));
        }
        updatePlatFormId(vipDate, platFormId);
    }

    /**
     * 展示平台ID
     * @return 平台ID，不展示时为空串
     */
    private String getPlatformId() {
        // Returns an empty string on the checked device type. Otherwise the account's showUserId
        // is returned only when the license equals "icntv".
        if (PaymentTools.isWeiDuanJu(mContext)) {
            LogUtil.d(TAG, "getPlatformId, do not show platId cause is newTv");
            return "";
        }
        String license = LicenseManager.getLicense();
        if("icntv".equals(license)) {
            return RightsAccountApi.getInstance().getCustomerInfo().showUserId;
        }else{
            LogUtil.d(TAG, "getPlatformId, do not show platId cause license is ", license);
            return "";
        }
    }


    /**
     * 获取要展示的权益到期时间文案
     *
     * @return text 到期时间文案
     */
    private String getEndTime() {
        // Logged in, with a non-empty resource id and a positive end time: mVipTitle, or the
        // default tip when mVipTitle is empty. In every other case: mDefaultTitle, or the
        // welcome-to-buy string. If an exception occurs it is logged, and whatever was assigned so
        // far is returned, possibly an empty string.
        String vipTitle = "";
        try {
            if (RightsAccountApi.getInstance().isHiLogin()) {
                long validTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, mResourceId);
                LogUtil.d(TAG, "validTime--", validTime);
                // An empty resource id is treated as end time 0, so it always counts as not
                // bought.
                if ((TextUtils.isEmpty(mResourceId) ? 0 : validTime) > 0) {
                    if (TextUtils.isEmpty(mVipTitle)) {
                        // The default is stored in the field, so later calls reuse it until
                        // updateHeaderInfo overwrites it.
                        mVipTitle = getResources().getString(R.string.rights_default_vip_tip);
                    }
                    vipTitle = mVipTitle;
                }
            }
            if (TextUtils.isEmpty(vipTitle)) {
                vipTitle = TextUtils.isEmpty(mDefaultTitle) ? getResources().getString(R.string.rights_welcome_to_buy_vip) : mDefaultTitle;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e, "getVipData error:");
        }
        return vipTitle;
    }

    /**
     * Removes only the rights listener; the account listener is removed by unRegisterListener.
     */
    public void unRegisterRightsListener() {
        if (mRightsChangeListener != null) {
            RightsAssistantUtil.getInstance().unregisterRightsChangeListener(mRightsChangeListener);
        }
    }

    public void unRegisterListener() {
        if (mLoginStatusListener != null) {
            RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
        }
    }

    /**
     * isVertical is stored here, so call this before clicks are expected, or needJump sees false.
     */
    public void setUserListener(IPackageHeaderActionListener listener, boolean isVertical) {
        mListener = listener;
        this.isVertical = isVertical;
    }

    /**
     * Shows "账号ID：" plus the ID, colored by membership state, or hides the line when the ID is
     * empty.
     */
    private void updatePlatFormId(String vipDate, String platFormId) {
        LogUtil.i(TAG, "platFormId is ", platFormId);
        if (!TextUtils.isEmpty(platFormId)) {//无平台id时不展示
            mTxtPlatId.setText("账号ID：" + platFormId);
            if (TextUtils.isEmpty(vipDate)) { //未开通会员
                ColorStateList colorStateList = mContext.getResources().getColorStateList(R.color.rights_selector_ff331d07_80ffffff);
                mTxtPlatId.setTextColor(colorStateList);
            } else {
                ColorStateList colorStateList = mContext.getResources().getColorStateList(R.color.rights_selector_ff331d07_ffffe3c5);
                mTxtPlatId.setTextColor(colorStateList);
            }
            mTxtPlatId.setVisibility(VISIBLE);
        } else {
            mTxtPlatId.setVisibility(GONE);
        }
    }

}
