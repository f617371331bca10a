/*
 * Shows a membership card with the user's avatar, nickname, rights text, a promotion bubble and a
 * VIP purchase button; when the user is not logged in, a login button takes the place of the
 * personal details. updateView is the entry point. It stores the show info and hands focus from
 * the parent CompositeCardView to the two buttons. refreshRightsDataInfo then fills the text and
 * URL fields from the shared card-info map, updateCardInfo and updatePersonalInfo push those
 * fields into the child views, and the two log-info builders attach report data to the buttons.
 * While the view is attached, card-info and account listeners receive changes through a
 * main-looper handler and rerun updateView or updatePersonalInfo. Image loads complete
 * asynchronously, so the button-art callbacks check the current focus flag before applying a
 * result.
 */
package com.ju.component.rights.ui.uitemplate.cardview.newvipcard;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.rights.api.IVipCardInfoChangeListener;
import com.ju.component.rights.imp.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.component.rights.ui.uitemplate.RightsResManager;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsFocusAnimButton;
import com.ju.component.rights.utils.RightsFocusAnimTextView;
import com.ju.component.rights.utils.RightsImpUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedForMatUtil;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.bean.TileShowBeanShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.middleware.ui.utils.IExposureViewGroup;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.template.member.exposure.MemberExpoUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.round.CornerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IExposureViewGroup so that exposure reporting can ask which of the two buttons is
 * currently on screen.
 */
public class NewVipCardView extends RelativeLayout implements IExposureViewGroup {
    private static final String TAG = "NewVipCardView";
    /**
     * Avatar loaded into the header view when the account's header URL fails to load; the whole
     * string is passed unchanged to GlideUtils.
     */
    private static final String DEFAULT_HEADER_SRC = "Component@Rights@file:///android_asset/rights_imp_resource_account_default_img.png";
    /**
     * Outline image set as the header view's background, while the avatar itself goes into the
     * image drawable, so both can show at once.
     */
    private static final String DEFAULT_HEADER_OUTLINE_SRC = "Component@Rights@file:///android_asset/rights_imp_account_headerout_line.png";
    private ImageView mBgImage;
    private ImageView mHeaderImage;
    private ImageView mLogoImage;
    private TextView mTvNickName;
    private RightsFocusAnimButton mLoginBtn;
    private RightsFocusAnimTextView mVipBtn;
    private TextView mTvRightsDesc;
    private TextView mTvBubbleDesc;

    private Context mContext;
    private TileShowBeanShowInfo mShowInfo;
    private String mResourceId;
    private String mResourceType;
    private String mProductCode;

    /**
     * Card texts and image URLs, filled by refreshRightsDataInfo and setDefaultDesc and read by
     * the view and log methods. When the card map has no entry for the resource, they keep the
     * values from the previous refresh.
     */
    private String mVipBtnDesc;
    private String mRightsDesc;
    private String mBubbleDesc;
    private String mBubbleType;
    private String mNickName;
    private String mHeaderUrl;
    private String mCardBgUrl;
    private String mFocusPicUrl;
    private String mUnFocusPicUrl;
    /**
     * isLogin is read again by each updatePersonalInfo. localFocus records whether the VIP button
     * container holds focus; it selects the focused or unfocused button art and lets late image
     * loads be dropped.
     */
    private boolean isLogin;
    private boolean isVip;
    private boolean localFocus;
    /**
     * Handler on the main looper. Both listeners return it as their callback handler, and
     * runOnMainThread posts to it from other threads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Card entry for the current resource, taken from the card map. It supplies the user package,
     * the rotation-strategy fields and the logo URL.
     */
    private MoreVipCardInfo.VipCardInfo mVipInfo;
    private RelativeLayout mVipBtnContainer;
    /**
     * Per-button copies of the tile's log info, rebuilt on each updateView and used both for the
     * exposure tags and for the click reports.
     */
    private LogInfo mLoginLogInfo;
    private LogInfo mVipLogInfo;

    /**
     * 套餐卡片信息变化通知.
     */
    private IVipCardInfoChangeListener mNewCardInfoChangeListener = new IVipCardInfoChangeListener() {
        @Override
        public void onChange() {
            LogUtil.i(TAG, "INewVipCardInfoChangeListener onChange()");
            updateView(mShowInfo);
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * 账户信息变化通知.
     */
    private IAccountInfoChangeListener mDetailInfoListener = new IAccountInfoChangeListener() {

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int actionType) {

        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo customerInfo) {
            LogUtil.i(TAG, "accountDetailNotifyChange ");
            if (customerInfo == null)
                return;

            // Picks the display phone first and falls back to the nickname, the same order
            // updatePersonalInfo uses, so the comparison below matches what is on screen.
            String nickName = customerInfo.disPlayPhone;
            if (TextUtils.isEmpty(nickName)) {
                nickName = RightsAccountApi.getInstance().getCustomerInfo().getNickName();
            }
            String headerUrl = customerInfo.getHeaderUrl();
            LogUtil.d(TAG, "headerUrl = ",headerUrl,"mHeaderUrl = ",mHeaderUrl,"nickName = ",nickName,"mNickName = ",mNickName);
            // Refreshes when either value is empty or differs from what was last shown. For
            // example, an unchanged URL and an unchanged name skip the reload, but an empty header
            // URL always triggers it.
            if (TextUtils.isEmpty(headerUrl) || TextUtils.isEmpty(nickName) ||
                    !headerUrl.equals(mHeaderUrl) || !nickName.equals(mNickName)){
                updatePersonalInfo();
            }

        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    public NewVipCardView(Context context) {
        super(context);
        init(context);
    }

    public NewVipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewVipCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    /**
     * Inflates the layout into this view, wires both click handlers and starts loading the header
     * outline; the data-driven content waits for updateView.
     */
    private void initView(Context context) {
        // The card itself takes no focus; D-pad focus goes to the login button and to the VIP
        // button container.
        setFocusable(false);
        setClipToPadding(false);
        setClipChildren(false);  //放大后不截取右下方
        mContext = context;
        View view = RightsResManager.inflate(context, R.layout.rights_layout_new_vip_card, this, true);
        mVipBtnContainer = view.findViewById(R.id.vip_btn_container);
        mBgImage = view.findViewById(R.id.iv_card_bg);
        mHeaderImage = view.findViewById(R.id.iv_header);
        mLogoImage = view.findViewById(R.id.iv_logo);
        mTvNickName = view.findViewById(R.id.tv_nick_name);
        mTvRightsDesc = view.findViewById(R.id.tv_rights_desc);
        mLoginBtn = view.findViewById(R.id.login_btn);
        mVipBtn = view.findViewById(R.id.vip_btn);
        mTvBubbleDesc = view.findViewById(R.id.tv_bubble_desc);
        // Opens the login page, then reports the click using the fixed product code "8" and the
        // login log info built by setLoginBtnLogInfo.
        mLoginBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                LogUtil.d(TAG, "mLoginBtn onClick");
                RightsImpUtils.jumpLoginPage(mContext);

                //input key event 记录
                String logJson = MdexReportUtils.report_201000(v, "8", mLoginLogInfo);
                //上报数据
                LogReportManager.getInstance().report_201000(Product.SUPERAPP, mLoginLogInfo, logJson);
            }
        });
        // Above API 23, the login button draws in a software layer.
        if (Build.VERSION.SDK_INT > 23) {
            mLoginBtn.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // Fills the user package and event code into mVipLogInfo and serializes it as the jump
        // parameters, then reports the click and opens the package page. If serialization throws,
        // params stays an empty string and the jump still happens.
        mVipBtnContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "mVipBtn onClick");
                String params = "";
                if (mVipInfo != null && !TextUtils.isEmpty(mVipInfo.us)) {
                    mVipLogInfo.userpkg = mVipInfo.us;
                }
                // Both fields are set before serialization, so they appear in the params passed to
                // the package page as well as in the report.
                mVipLogInfo.eventcode = "201000";
                try {
                    params = JsonUtil.serialize(mVipLogInfo);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }

                //input key event 记录
                String logJson = MdexReportUtils.report_201000(v, mProductCode, mVipLogInfo);
                //上报数据
                Product product = LogReportManager.transformProductCode(mProductCode);
                LogReportManager.getInstance().report_201000(product, mVipLogInfo, logJson);

                RightsImpUtils.jumpToPackageVip(mContext, mResourceId, mProductCode, mResourceType, params);
            }
        });

        setDefaultOutline();
    }

    /**
     * Input that is not a TileShowBeanShowInfo leaves the previous mShowInfo in place, and the
     * rest of the refresh still runs with it.
     */
    public void updateView(final IShowInfo uiTemplateBase) {
        LogUtil.d(TAG, "updateView, showInfo:", uiTemplateBase);
        if (uiTemplateBase instanceof TileShowBeanShowInfo) {
            mShowInfo = (TileShowBeanShowInfo) uiTemplateBase;
        }

        // The focus hand-off touches the parent view, so it runs on the main thread. Called from
        // another thread, it is posted and may run after the steps below.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 禁止父卡片获取焦点
                dealFocusEvent(false);
            }
        });
        // Data is refreshed before it is pushed into the views. The VIP log info comes last
        // because it reads the button text and rights text that updateCardInfo has just set.
        refreshRightsDataInfo();
        updateCardInfo();
        setLoginBtnLogInfo();
        setVipBtnLogInfo();
    }


    /**
     * With false, the parent CompositeCardView stops being focusable or clickable, hides its
     * bounds and drops hover, so focus lands on the child buttons; updateView only passes false.
     * If the parent is not a CompositeCardView, the method only logs an error.
     */
    private void dealFocusEvent(final boolean focusable) {
        LogUtil.d(TAG, "dealFocusEvent, focusable:", focusable, ", hashCode:", hashCode());
        ViewParent viewParent = getParent();
        if (viewParent instanceof CompositeCardView) {
            final CompositeCardView cardView = (CompositeCardView) viewParent;
            cardView.setFocusable(focusable);
            cardView.setClickable(focusable);// 点击事件
            cardView.setFocusableInTouchMode(focusable);
            cardView.setmIsShowBounds(focusable);
            if (focusable) {
                JuHoverHelper.bindHoverEventOnView(cardView.getContext(), cardView);
            } else {
                cardView.setOnHoverListener(null);
            }


            // Gives the VIP container the parent card's right-hand neighbour, so moving right from
            // the button leaves the card the way moving right from the card would.
            int nextFocusRightId = cardView.getNextFocusRightId();
            mVipBtnContainer.setNextFocusRightId(nextFocusRightId);

            TileShowBean tileShowBean = new TileShowBean();
            // Falls back to an empty TileShowBean, so onChildFocused always receives a bean even
            // before show info arrives.
            final TileShowBean finalShowBean = mShowInfo != null ? mShowInfo.getTileShowBean() : tileShowBean;

            // Tells the parent card that a child gained focus, so the parent can react as if the
            // card itself were focused.
            mLoginBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        cardView.onChildFocused(v, finalShowBean);
                    }
                }
            });
            // The container holds focus, but the change is forwarded to mVipBtn so its focus
            // animation still runs. Gaining focus enlarges the container and shows the focused
            // art; losing focus reverses both.
            mVipBtnContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mVipBtn.onFocusChanged(hasFocus, View.FOCUS_RIGHT, null);
                    if (hasFocus) {
                        LogUtil.d(TAG, "mVipBtn onFocusChange,mFocusPicUrl = ", mFocusPicUrl, "mVipBtnDesc = ", mVipBtnDesc);
                        // localFocus is set before updateFocusData because the load callback
                        // applies the image only when localFocus matches the requested state.
                        localFocus = true;
                        cardView.onChildFocused(v, finalShowBean);
                        // 放大
                        UIHelp.setViewBigger(v);
                        updateFocusData();
                    } else {
                        localFocus = false;
                        //缩小
                        UIHelp.setViewSmall(v);
                        updateUnfocusData();
                    }
                }
            });
            // Hover binding lets pointer hover move focus onto the two buttons now that the
            // parent's hover listener is removed.
            JuHoverHelper.bindHoverEventOnView(mContext, mLoginBtn);
            JuHoverHelper.bindHoverEventOnView(mContext, mVipBtnContainer);
        } else {
            LogUtil.e(TAG, "setParentFocusable, parent is not instanceof CompositeCardView");
        }
    }

    /**
     * With a focus image URL, the image becomes the button background with rounded corners and the
     * text is cleared, so the image carries the label. Without one, the focused shape drawable and
     * the text label are used.
     */
    private void updateFocusData() {
        if (!TextUtils.isEmpty(mFocusPicUrl)) {
            loadBtnBg(mVipBtn,
                    mFocusPicUrl,
                    RightsResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40),
                    true);
            mVipBtn.setText("");
        } else {
            mVipBtn.setBackgroundResource(R.drawable.rights_shape_vip_card_focus);
            mVipBtn.setText(mVipBtnDesc);
        }
    }

    /**
     * Same choice as updateFocusData, using the unfocused image URL and the normal shape drawable.
     */
    private void updateUnfocusData() {
        if (!TextUtils.isEmpty(mUnFocusPicUrl)) {
            loadBtnBg(mVipBtn, mUnFocusPicUrl,
                    RightsResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40),
                    false);
            mVipBtn.setText("");
        } else {
            mVipBtn.setBackgroundResource(R.drawable.rights_shape_vip_card_normal);
            mVipBtn.setText(mVipBtnDesc);
        }
    }

    /**
     * Clones the tile's log info, so the overrides below change only the login copy; a fresh
     * LogInfo is used when there is no tile.
     */
    private void setLoginBtnLogInfo() {
        try {
            LogInfo baseLogInfo = getlogInfo();
            if (baseLogInfo != null) {
                mLoginLogInfo = (LogInfo) baseLogInfo.clone();
            } else {
                mLoginLogInfo = new LogInfo();
            }
        } catch (CloneNotSupportedException e) {
            LogUtil.e(TAG, e);
        }

        // The page, object and content fields are overwritten with fixed values that identify the
        // login entry, whatever the tile carried.
        mLoginLogInfo.content_params = "-1";
        mLoginLogInfo.setCurpageid("-1");
        mLoginLogInfo.setCurpagetype("-1");
        mLoginLogInfo.setObjecttype("97006_97006001");
        mLoginLogInfo.setObjectid("-1");
        mLoginLogInfo.elementid = "vipxjkzhrk_ele";
        mLoginLogInfo.elementType = "SECOND_PAGE";

        //exposure event
        MemberExpoUtils.setViewTag(MemberExpoUtils.buildItemBean(mLoginLogInfo, "8"), mLoginBtn);
    }

    /**
     * Builds the VIP button's log info from a clone of the tile's log info, with the resource id
     * as object id and the card's display and strategy data as JSON parameters.
     */
    private void setVipBtnLogInfo() {
        try {
            LogInfo baseLogInfo = getlogInfo();
            if (baseLogInfo != null) {
                mVipLogInfo = (LogInfo) baseLogInfo.clone();
            } else {
                mVipLogInfo = new LogInfo();
            }
        } catch (CloneNotSupportedException e) {
            LogUtil.e(TAG, e);
        }
        mVipLogInfo.setCurpageid("-1");
        mVipLogInfo.setCurpagetype("-1");
        mVipLogInfo.setObjecttype("1010");
        mVipLogInfo.setObjectid(mResourceId);
        mVipLogInfo.elementid = "vipxjksytrk_ele";
        mVipLogInfo.elementType = "VIP";

        // Extra records the button label only for a text-style button. For example, with no focus
        // image and the text equal to mVipBtnDesc, that label is logged; with a focus image URL
        // set, "-1" is logged.
        if (TextUtils.isEmpty(mFocusPicUrl) && !TextUtils.isEmpty(mVipBtn.getText().toString())) {
            mVipLogInfo.setExtra(mVipBtn.getText().toString());
        } else {
            mVipLogInfo.setExtra("-1");
        }

        JSONObject content_params = new JSONObject();
        try {
            content_params.put("posterurl", mCardBgUrl);
            // Uses the rendered text, so any bold or font markup from the rights description is
            // already gone from the logged string.
            content_params.put("copywriting", mTvRightsDesc.getText().toString());
            mVipLogInfo.content_params = content_params.toString();
        } catch (Exception e) {
            LogUtil.d(TAG, e, "e = ");
        }

        JSONObject com_params = new JSONObject();
        try {
            // The rotation fields are added only when the card has a strategy id; withpromotion is
            // added only when a bubble type was chosen; cashierForm is always "0".
            if (mVipInfo != null && !TextUtils.isEmpty(mVipInfo.strategyId)) {
                com_params.put("ifRotate", "1");
                com_params.put("rotateStrategySetUserstatus", mVipInfo.strategySetUserstatus);
                com_params.put("rotateStrategySetId", mVipInfo.strategySetId);
                com_params.put("rotateStrategyId", mVipInfo.strategyId);
                com_params.put("rotateStrategyUserstatus", mVipInfo.strategyUserstatus);
            }
            if (!TextUtils.isEmpty(mBubbleType)) {
                com_params.put("withpromotion", mBubbleType);
            }
            com_params.put("cashierForm", "0");

            mVipLogInfo.common_params = com_params.toString();
        } catch (JSONException e) {
            LogUtil.e(TAG, "setupLogInfo error ", e);
        }

        //exposure event
        MemberExpoUtils.setViewTag(MemberExpoUtils.buildItemBean(mVipLogInfo, mProductCode), mVipBtn);
    }

    /**
     * Reloads product code, resource id and type, VIP state and card texts. Without vip info,
     * mResourceId keeps its previous value and the lookups below use it.
     */
    private void refreshRightsDataInfo() {
        if (isValid()) {
            mProductCode = mShowInfo.getTileShowBean().getProductCode();
        }
        DataVipInfo dataVipInfo = getVipInfo();
        if (dataVipInfo != null) {
            // Both values go through String.valueOf, so they become strings before they are used
            // as map keys and jump parameters.
            mResourceId = String.valueOf(dataVipInfo.getVipId());
            mResourceType = String.valueOf(dataVipInfo.getVipType());
        }

        // isVip is set again on every refresh. A match in the rights info
        // marks the user as VIP for this product and resource.
        isVip = RightsAssistantUtil.getInstance().getResourceRightsInfo(mProductCode, mResourceId) != null;
        LogUtil.d(TAG, "mProductCode = ", mProductCode, "mResourceId = ", mResourceId, "mResourceType = ", mResourceType, "isVip = ", isVip);

        // The card map is keyed by resource id. A null map means the card data is not yet
        // available: it is requested, and until then the texts come from setDefaultDesc.
        HashMap<String, MoreVipCardInfo.VipCardInfo> cardInfos = RightsAssistantUtil.getInstance().getCardInfoMap();
        if (cardInfos != null) {
            MoreVipCardInfo.VipCardInfo cardInfo = cardInfos.get(mResourceId);
            LogUtil.d(TAG, "cardInfo is", cardInfo);
            if (cardInfo != null) {
                mVipInfo = cardInfo;
                mRightsDesc = cardInfo.renewDesc;
                mVipBtnDesc = cardInfo.dv742Button;
                mFocusPicUrl = cardInfo.contactFocusImage;
                mUnFocusPicUrl = cardInfo.contactImage;
                // Bubble priority: coupon text first; otherwise the promotion prompt, with any
                // countdown text appended (prompt "A" plus countdown "B" gives "AB"); otherwise
                // both the bubble and its type are cleared.
                if (!TextUtils.isEmpty(cardInfo.termCouponTouchDesc)) {
                    mBubbleDesc = cardInfo.termCouponTouchDesc;
                    mBubbleType = "优惠券信息";
                } else if (!TextUtils.isEmpty(cardInfo.bubblePromptDesc)) {
                    String countDesc = cardInfo.termCountdownDesc;
                    mBubbleDesc = cardInfo.bubblePromptDesc;
                    mBubbleType = "营销文案";
                    if (!TextUtils.isEmpty(countDesc))
                        mBubbleDesc += countDesc;
                } else {
                    mBubbleDesc = "";
                    mBubbleType = "";
                }
                LogUtil.d(TAG, "mBubbleDesc is", mBubbleDesc);
                String resultDesc = cardInfo.nearDateDesc;
                String vipDesc = cardInfo.vipTitle;
                // When nearDateDesc is present, it replaces renewDesc, with any vipTitle placed in
                // front.
                if (!TextUtils.isEmpty(resultDesc)) {
                    //生效日期解析
                    mRightsDesc = resultDesc.replaceAll("#", "</font></b> ")
                            .replaceAll("\\$", Matcher.quoteReplacement(" <b><font color=\"#ef7519\">"));
                    if (!TextUtils.isEmpty(vipDesc))
                        mRightsDesc = vipDesc + mRightsDesc;
                }
            }
        } else {
            LogUtil.d(TAG, "cardInfoMap is null ");
            RightsAssistantUtil.getInstance().requestVipCardInfo();
        }

        // Defaults fill whatever the card entry left empty, including the case where the card map
        // is missing.
        setDefaultDesc();
    }


    /**
     * Only empty values are filled. The button text depends on VIP state. A VIP whose end time is
     * zero or negative keeps an empty rights text, which updatePersonalInfo then hides.
     */
    private void setDefaultDesc() {
        if (TextUtils.isEmpty(mVipBtnDesc)) {
            if (isVip) {
                mVipBtnDesc = "续费VIP";
            } else {
                mVipBtnDesc = "开通VIP";
            }
        }
        if (TextUtils.isEmpty(mRightsDesc)) {
            if (isVip) {
                long validTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, mResourceId);
                LogUtil.d(TAG, "validTime--", validTime);
                if (validTime > 0) {
                    mRightsDesc = "套餐有效期至" + UnifiedForMatUtil.formatTime2Date(validTime, ".", ".");
                }
            } else {
                mRightsDesc = "欢迎购买VIP";
            }
        }
    }

    private boolean isValid() {
        return mShowInfo != null && mShowInfo.getTileShowBean() != null;
    }

    /**
     * VIP users get the front picture and others the anonymous one. The button art follows
     * localFocus, so a refresh keeps the look of the current focus state.
     */
    private void updateCardInfo() {
        DataShowInfo dataShowInfo = getShowInfo();
        if (dataShowInfo != null) {
            mCardBgUrl = dataShowInfo.getFrontPicAnonymous();
            if (isVip) {
                mCardBgUrl = dataShowInfo.getFrontPic();
            }
            LogUtil.d(TAG, "mCardBgUrl is", mCardBgUrl);
            loadCardBg(mBgImage, mCardBgUrl);
        }
        LogUtil.d(TAG, "localFocus is", localFocus);
        if (localFocus) {
            updateFocusData();
        } else {
            updateUnfocusData();
        }
        //login status
        updatePersonalInfo();
    }

    /**
     * Loads the avatar with a circle crop and falls back to the default avatar on failure. It then
     * shows the bubble if its text is non-empty and switches between the logged-in details and the
     * login button.
     */
    private void updatePersonalInfo() {
        mHeaderUrl = RightsAccountApi.getInstance().getCustomerInfo().getHeaderUrl();
        GlideUtils.loadImageWithTarget(mContext,
                mHeaderUrl, 0, 0,
                mHeaderImage.getWidth(), mHeaderImage.getHeight(), new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        LogUtil.d(TAG, "updatePersonalInfo, onResourceReady");
                        if (resource != null) {
                            mHeaderImage.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable drawable) {
                        LogUtil.d(TAG, "updatePersonalInfo, onLoadFailed");
                        GlideUtils.loadImageView(mContext,
                                DEFAULT_HEADER_SRC, 0,
                                mHeaderImage);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }
                }, new ICropCircleTransformation(mContext));

        // Login state is read fresh on every call, so an account change reflected here swaps the
        // layout.
        isLogin = RightsAccountApi.getInstance().isHiLogin();
        LogUtil.d(TAG, "mBubbleDesc is ", mBubbleDesc);
        if (!TextUtils.isEmpty(mBubbleDesc)) {
            mTvBubbleDesc.setVisibility(VISIBLE);
            mTvBubbleDesc.setText(mBubbleDesc);
        } else {
            mTvBubbleDesc.setVisibility(GONE);
        }

        if (isLogin) {
            mTvNickName.setVisibility(VISIBLE);
            mTvRightsDesc.setVisibility(VISIBLE);
            mLoginBtn.setVisibility(GONE);

            // Display phone first, nickname as fallback; the account listener compares against
            // this value.
            mNickName = RightsAccountApi.getInstance().getCustomerInfo().disPlayPhone;
            if (TextUtils.isEmpty(mNickName)) {
                mNickName = RightsAccountApi.getInstance().getCustomerInfo().getNickName();
            }
            mTvNickName.setText(mNickName);


            // Text colours differ for VIP and non-VIP users.
            if (isVip) {
                mTvNickName.setTextColor(mContext.getResources().getColor(R.color.color_ffffd9b4));
                mTvRightsDesc.setTextColor(mContext.getResources().getColor(R.color.color_b3ffe3c4));
            } else {
                mTvNickName.setTextColor(mContext.getResources().getColor(R.color.color_ccffffff));
                mTvRightsDesc.setTextColor(mContext.getResources().getColor(R.color.color_b3ffffff));
            }
            if (!TextUtils.isEmpty(mRightsDesc)) {
                mTvRightsDesc.setVisibility(VISIBLE);
                // The text is parsed as HTML so the bold and font tags built from nearDateDesc
                // render as styling.
                mTvRightsDesc.setText(Html.fromHtml(mRightsDesc));
            } else {
                mTvRightsDesc.setVisibility(GONE);
            }
            if (mVipInfo != null && !TextUtils.isEmpty(mVipInfo.vipLogo)) {
                loadVipLogo(mVipInfo.vipLogo);
            } else {
                mLogoImage.setVisibility(View.GONE);
            }
            //重置vipBtnLoayout
            RelativeLayout.LayoutParams relativeParams = (LayoutParams) mVipBtnContainer.getLayoutParams();
            relativeParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_188);
            mVipBtnContainer.setLayoutParams(relativeParams);
        } else {
            mLogoImage.setVisibility(View.GONE);
            mTvNickName.setVisibility(GONE);
            mTvRightsDesc.setVisibility(GONE);
            mLoginBtn.setVisibility(VISIBLE);
            mLoginBtn.setText("立即登录");
            RelativeLayout.LayoutParams relativeParams = (LayoutParams) mVipBtnContainer.getLayoutParams();
            relativeParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_200);
            mVipBtnContainer.setLayoutParams(relativeParams);
        }

    }

    /**
     * Each of these three getters returns null when no show info or tile bean is stored, and their
     * callers check for null.
     */
    private DataShowInfo getShowInfo() {
        if (mShowInfo != null && mShowInfo.getTileShowBean() != null) {
            return mShowInfo.getTileShowBean().getShowInfo();
        }
        return null;
    }

    private DataVipInfo getVipInfo() {
        if (mShowInfo != null && mShowInfo.getTileShowBean() != null) {
            return mShowInfo.getTileShowBean().getVipInfo();
        }
        return null;
    }

    private LogInfo getlogInfo() {
        if (mShowInfo != null && mShowInfo.getTileShowBean() != null) {
            return mShowInfo.getTileShowBean().getLogInfo();
        }
        return null;
    }

    /**
     * The logo becomes visible only after its image loads and is hidden on failure. isVip is read
     * when the load completes, not when it starts.
     */
    private void loadVipLogo(String url) {
        LogUtil.d(TAG, "loadVipLogo  logoUrl = ", url, ", w:", mLogoImage.getWidth(), ", h:", mLogoImage.getHeight());
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageWithTarget(mContext,
                    url, 0, 0,
                    mLogoImage.getWidth(),
                    mLogoImage.getHeight(), new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(final Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if (resource != null) {
                                mLogoImage.setVisibility(View.VISIBLE);
                                mLogoImage.setBackground(resource);
                                if (isVip) {
                                    mLogoImage.setLayerType(ImageView.LAYER_TYPE_NONE, null);  //取消灰色
                                } else {
                                    LogUtil.d(TAG, "no vip setgreycolor");
                                    ColorMatrix cm = new ColorMatrix();
                                    // Saturation 0 removes all colour. Applying the filter through
                                    // the paint of a hardware layer greys the whole logo for
                                    // non-VIP users; LAYER_TYPE_NONE for VIP users removes that
                                    // filter.
                                    cm.setSaturation(0);
                                    Paint paint = new Paint();
                                    paint.setColorFilter(new ColorMatrixColorFilter(cm));
                                    mLogoImage.setLayerType(View.LAYER_TYPE_HARDWARE, paint);  //灰色
                                }
                            }

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable drawable) {
                            mLogoImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {

                        }
                    }, new FitXYTransformation(mContext));
        } else {
            mLogoImage.setVisibility(View.GONE);
        }

    }

    /**
     * Loads button art as a background. A result is applied only if localFocus still equals the
     * requested state, so a focused image arriving after focus has left does not replace the
     * unfocused art. Corner clipping is applied at once, independent of the load.
     */
    private void loadBtnBg(final View targetView, String url, int raduis, final boolean focus) {
        if (!TextUtils.isEmpty(url)) {
            LogUtil.d(TAG, "loadBtnBg, bgUrl:", url, ", w:", targetView.getWidth(), ", h:", targetView.getHeight());
            GlideUtils.loadImageWithTarget(mContext,
                    url,
                    0, 0,
                    targetView.getWidth(),
                    targetView.getHeight(), new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            LogUtil.d(TAG, "loadBtnBg onResourceReady localFocus = ", localFocus, "focus = ", focus);
                            if (resource != null && localFocus == focus) {
                                targetView.setBackground(resource);
                            }

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable drawable) {
                            LogUtil.d(TAG, "loadCardBg onLoadFailed e = ", e);
                            // On failure, only the VIP button falls back to its text label and the
                            // shape drawable matching the current focus state.
                            int vipId = targetView.getId();
                            if (vipId == R.id.vip_btn) {
                                mVipBtn.setText(mVipBtnDesc);
                                if (localFocus) {
                                    mVipBtn.setBackgroundResource(R.drawable.rights_shape_vip_card_focus);
                                } else {
                                    mVipBtn.setBackgroundResource(R.drawable.rights_shape_vip_card_normal);
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {

                        }
                    }, new FitXYTransformation(mContext));
            CornerManager.clipCorner(targetView, 1, raduis);
        }
    }

    /**
     * Loads the card background with dimen_12 corners. A failed load only logs, so whatever
     * background was already set stays.
     */
    private void loadCardBg(final View targetView, String url) {
        if (!TextUtils.isEmpty(url)) {
            LogUtil.d(TAG, "loadCardBg, bgUrl:", url, ", w:", targetView.getWidth(), ", h:", targetView.getHeight());
            GlideUtils.loadImageWithTarget(mContext,
                    url,
                    0, 0,
                    targetView.getWidth(),
                    targetView.getHeight(), new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            LogUtil.d(TAG, "loadCardBg onResourceReady");
                            if (resource != null) {
                                targetView.setBackground(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable drawable) {
                            LogUtil.d(TAG, "loadCardBg onLoadFailed e = ", e);
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {

                        }
                    }, new FitXYTransformation(mContext));
            CornerManager.clipCorner(targetView, 1, RightsResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12));
        }
    }

    /**
     * Cancels the image loads and clears the three image views; the listeners are removed
     * separately in onDetachedFromWindow.
     */
    public void release() {
        LogUtil.i(TAG, "release ");
        releaseImageView(mBgImage);
        releaseImageView(mHeaderImage);
        releaseImageView(mLogoImage);
    }

    /**
     * The pending load is cleared first, so a late callback does not set a new image after the
     * view has been emptied.
     */
    private void releaseImageView(final ImageView imageView) {
        if (imageView != null) {
            GlideUtils.clear(mContext, imageView);
            imageView.setImageBitmap(null);
            imageView.setImageDrawable(null);
            imageView.setImageResource(0);
        }
    }


    /**
     * Only logs; focus handling is done by the listeners set in dealFocusEvent.
     */
    public void focusStateChanged(Context context, IShowInfo showInfo, boolean isHasFocus) {
        LogUtil.i(TAG, "focusStateChanged, context:", context, ", showInfo:", showInfo, ", isHasFocus:", isHasFocus);
    }

    /**
     * The listeners are registered only while the view is attached, and onDetachedFromWindow
     * removes the same two instances; the two methods must stay paired.
     */
    @Override
    protected void onAttachedToWindow() {
        LogUtil.i(TAG, "onAttachedToWindow()");
        super.onAttachedToWindow();
        if (mNewCardInfoChangeListener != null) {
            RightsAssistantUtil.getInstance().registerCardInfoChangeListener(mNewCardInfoChangeListener);
        }
        if (mDetailInfoListener != null) {
            RightsAccountApi.getInstance().register(mDetailInfoListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.i(TAG, "onDetachedFromWindow()");
        super.onDetachedFromWindow();
        if (mNewCardInfoChangeListener != null) {
            RightsAssistantUtil.getInstance().unregisterCardInfoChangeListener(mNewCardInfoChangeListener);
        }
        if (mDetailInfoListener != null) {
            RightsAccountApi.getInstance().unRegister(mDetailInfoListener);
        }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible. The login button is
     * therefore listed only when the user is logged out, and the VIP button whenever the card is
     * on screen.
     */
    @Override
    public ArrayList<IExposureView> findExposureViewList() {
        ArrayList<IExposureView> list = new ArrayList<IExposureView>();
        if (mLoginBtn.isShown()) {
            list.add(mLoginBtn);
        }
        if (mVipBtn.isShown()) {
            list.add(mVipBtn);
        }
        LogUtil.d(TAG, "findExposeViewList:", list);
        return list;
    }

    /**
     * Runs the task inline on the main thread; from any other thread it is posted to mHandler and
     * runs later, not before this method returns.
     */
    public void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            LogUtil.e(TAG, "runOnMainThread, runnable is null.");
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * The outline becomes the header view's background while the avatar is set as its image, so
     * the outline frames the avatar and survives avatar reloads.
     */
    private void setDefaultOutline() {
        GlideUtils.loadImageWithTarget(mContext, DEFAULT_HEADER_OUTLINE_SRC,
                0, 0, mHeaderImage.getWidth(), mHeaderImage.getHeight(), new ICustomTarget<Drawable>() {
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        LogUtil.d(TAG, "setDefaultOutline, onResourceReady");
                        if (resource != null) {
                            mHeaderImage.setBackground(resource);
                        }
                    }

                    public void onLoadFailed(Exception e, Drawable drawable) {
                        LogUtil.d(TAG, "setDefaultOutline, onLoadFailed");
                    }

                    public void onLoadCleared(Drawable drawable) {
                    }
                }, new FitXYTransformation(mContext));
    }
}
