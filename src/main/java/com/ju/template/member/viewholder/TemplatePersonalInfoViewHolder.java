/*
 * Binds a member personal-info template: it reads the template's item list by position, fills the
 * account header for logged-in, platform or not-logged-in users, loads local icons and backgrounds
 * through GlideUtils, and runs a scrolling list of membership cards beside a renew button. load()
 * hands item 0 to updatePersonInfo, which sets mLogInfo and isWeiduanj, before item 1 reaches
 * updateRightsInfo. Each button's report data is an ItemBean built by a getter and attached to its
 * view, and clicks attach such a bean before calling the shared CardViewOnclickListener. Focus
 * changes start, stop or defer the card scrolling.
 */
package com.ju.template.member.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.data.utils.ProductConvertUtils;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.bean.PersonalViewInfo;
import com.ju.middleware.ui.uitemplate.bean.RightsVipViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.special.AdImageCircleView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewEffectUtils;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.utils.LocalImageUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.template.member.card.view.FocusAnimTextView;
import com.ju.template.member.card.view.ScrollBenifitLayout;
import com.ju.template.member.exposure.MemberExpoUtils;
import com.ju.template.member.template.OptTemplatePersonalInfo;
import com.ju.template.member.utils.MemberUtil;
import com.ju.view.focus.JuViewTagUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the single OptTemplatePersonalInfo item view. It listens to focus on its own buttons and,
 * as IRenewStatusListener, receives the card that ScrollBenifitLayout currently shows, so the
 * renew text and the bubble follow the scroll.
 */
public class TemplatePersonalInfoViewHolder extends BaseViewHolder implements View.OnFocusChangeListener,
           ScrollBenifitLayout.IRenewStatusListener {
    private static final String TAG = "TemplatePersonalInfoViewHolder";

    /**
     * Jump address taken from the TileShowBean of item 4 during load(). It keeps its previous
     * value when the list has fewer than five items or that item has no tag, and it is read only
     * by the H5 fallback in gotoRenewPage.
     */
    private String h5Url = "";

    // 头像
    private AdImageCircleView mHeaderView;

    // 皇冠图标
    private ImageView mIvCrown;
    // 左侧背景
    private RelativeLayout mLeftBg;
    // 右侧背景
    private RelativeLayout mRightBg;

    // 用户信息容器
    private RelativeLayout mUserInfoContainer;
    // 账号名称
    private TextView mTvName;
    // 等级图标
    private ImageView mIvGrade;
    // 等级文字
    private TextView mTvLevel;
    // 积分图标
    private ImageView mIvIntegral;
    // 积分文字
    private TextView mTvIntegral;
    // 平台账号用户信息容器
    private RelativeLayout mPlatformUserInfoContainer;
    // 平台账号名称
    private TextView mTvPlatformName;

    // 平台账号等级
    private TextView mTvPlatformLevel;
    // 平台账号等级图标
    private ImageView mIvPlatformGrade;
    // 平台 账号积分图标
    private ImageView mIvPlatformIntegral;
    // 平台账号积分文字
    private TextView mTvPlatformIntegral;
    // 平台账号ID
    private TextView mPlatformId;
    // 未登录状态文字提示
    private TextView mLoginButton;
    // 账号管理按钮文字
    private TextView mTvAccountManagerBtn;

    // 登录按钮
    private FocusRelativeLayout mBtnLogin;
    // 左侧内容容器
    private LinearLayout mLeftContent;
    // 个人信息按钮
    private RelativeLayout mBtnAccountManager;
    // 个人信息图标
    private ImageView mIconAccountManager;
    // 会员福利按钮
    private RelativeLayout mBtnWelFare;
    // 会员福利图标
    private ImageView mIconWelFare;
    // 续费按钮容器
    private RelativeLayout mRenewContainer;
    // 续费按钮
    private FocusAnimTextView mBtnRenew;
    // 气泡文案
    private TextView mTvBubbleDesc;
    // 个人信息按钮
    private FocusRelativeLayout mWdjAccountManager;
    // 权益按钮
    private RelativeLayout mBtnVip;
    // 权益图标
    private ImageView mIconVip;
    // 等级权益按钮
    private RelativeLayout mBtnLegal;
    // 等级权益图标
    private ImageView mIconLegal;
    // 续费管理按钮
    private RelativeLayout mBtnRenewManager;
    // 续费管理图标
    private ImageView mIconRenewManager;
    // 卡密兑换按钮
    private RelativeLayout mBtnCardExchange;
    // 卡密兑换图标
    private ImageView mIconCardExchange;
    // 滚动权益视图
    private ScrollBenifitLayout mSmoothLayout;

    // 按钮图标的宽度
    private int btnWidth;

    // 按钮图标的高度
    private int btnHeight;

    /**
     * Main-looper handler, so the delayed focus check in dealTemplateFocusEvent runs on the UI
     * thread that owns the views.
     */
    private Handler mHandler;
    /**
     * Report info of item 0, or an empty LogInfo when that item has no tag; most bean getters
     * clone it as their base. Until load() sets it, it is null, so the clone inside those getters
     * throws, the exception is caught and the getter keeps the fresh LogInfo it created first.
     */
    private LogInfo mLogInfo;

    /**
     * Product code of the card at the scroll index, written by buildRenewLogInfo and passed to
     * MemberExpoUtils.buildItemBean for the renew button's report bean.
     */
    private String mProductCode;

    /**
     * 是否为推荐生成的权益列表(即用户的权益列表为空) true --> 是 ; false --> 否
     */
    private boolean isRecommend = true;

    /**
     * 滚动展示的权益列表
     */
    private List<DataTile.VipInfo> vipInfoList = new ArrayList<>();
    /**
     * Filled only in recommendation mode, index for index with vipInfoList, so position i of the
     * scroll list maps to the recommendation bean at i. In purchased mode it stays empty, which is
     * how buildRenewLogInfo and gotoPackagePage tell the two modes apart and fall back to
     * vipInfoList.
     */
    private List<TileShowBean> tileShowBeans = new ArrayList<>();
    public static final String BUNDLE_PACKAGE_VIP_ID = "package_vip_id";
    public static final String KEY_PRODUCTCODE = "productCode";
    private CardViewOnclickListener mCardViewOnclickListener;

    /**
     * Element ids written into LogInfo.elementid by the matching bean getter, one per button:
     * single purchase, account manager, grade rights, user rights, renew manager, login, vip renew
     * and card exchange.
     */
    private static String SINGLE_ELEMENT_ID = "single_purchased_ele";

    private static String ACCOUNT_MANAGER_ELEMENT_ID = "account_manager_ele";

    private static String GRADE_ELEMENT_ID = "grade_rights_ele";

    private static String USER_RIGHTS_ELEMENT_ID = "my_orders_ele";

    private static String RENEW_ELEMENT_ID = "renew_manager_ele";

    private static String LOGIN_ELEMENT_ID = "account_btn_login_ele";

    private static String VIP_RENEW_ELEMENT_ID = "vip_renew_ele";

    private static String CARD_EXCHANGE_ELEMENT_ID = "card_exchange_ele";

    /**
     * Click handler for the renew manager, card exchange and renew container buttons. Each id goes
     * to its own goto method, which builds the bean and performs the jump.
     */
    private View.OnClickListener mCustomerInfoViewClick =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Without an item list nothing is opened and the scroll keeps running, because this
            // return comes before stopScroll.
            if (mTemplateData.itemBeanList == null) {
                LogUtil.i(TAG, "itemBeanList is null ");
                return;
            }
            // 点击时停止滚动
            stopScroll();
            if(id == R.id.btn_renew_manager){
                // 续费管理
                gotoRenewPage();
            } else if (id == R.id.btn_card_exchange) {
                // 卡密兑换
                gotoCardExcPage();
            } else if (id == R.id.btn_renew_container) {
                gotoPackagePage();
            }
        }
    };

    /**
     * Click handler for the welfare, rights, login, account manager and grade buttons. Each branch
     * builds a fresh ItemBean, stores it on the clicked button under IdHelp.getViewDataTag() and
     * passes that button to the shared CardViewOnclickListener, so the listener gets the view with
     * its data attached; a null bean skips the click.
     */
    private View.OnClickListener mAccountInfoViewClick =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (mTemplateData.itemBeanList == null) {
                LogUtil.i(TAG, "itemBeanList is null ");
                return;
            }
            // 点击时停止滚动
            stopScroll();
            if (id == R.id.btn_member_welfare) {
                // 会员福利
                ItemBean bean = getSingleItemBean();
                if(bean != null) {
                    mBtnWelFare.setTag(IdHelp.getViewDataTag(), bean);
                    mCardViewOnclickListener.onClick(mBtnWelFare);
                }
            } else if(id == R.id.btn_mine_vip){
                // 权益
                ItemBean bean = getUserRightsItemBean();
                if(bean != null) {
                    mBtnVip.setTag(IdHelp.getViewDataTag(), bean);
                    mCardViewOnclickListener.onClick(mBtnVip);
                }
            } else if(id == R.id.layout_login_btn_play){
                // 登录
                ItemBean bean = getLoginBtnItemBean();
                if(bean != null) {
                    mBtnLogin.setTag(IdHelp.getViewDataTag(), bean);
                    mCardViewOnclickListener.onClick(mBtnLogin);
                }
            } else if(id == R.id.btn_account_manager || id == R.id.account_manager_wdj){
                // 账号管理
                ItemBean bean = getAccountManagerItemBean();
                if(bean != null) {
                    // Both account manager ids arrive here; isWeiduanj, not the clicked id,
                    // decides which of the two views is tagged and passed on.
                    if(isWeiduanj){
                        mWdjAccountManager.setTag(IdHelp.getViewDataTag(), bean);
                        mCardViewOnclickListener.onClick(mWdjAccountManager);
                    } else {
                        mBtnAccountManager.setTag(IdHelp.getViewDataTag(), bean);
                        mCardViewOnclickListener.onClick(mBtnAccountManager);
                    }
                }
            } else if(id == R.id.btn_legal_rights){
                // 等级权益
                ItemBean bean = getGradeItemBean();
                if(bean != null) {
                    mBtnLegal.setTag(IdHelp.getViewDataTag(), bean);
                    mCardViewOnclickListener.onClick(mBtnLegal);
                }
            }
        }
    };

    public static final String RESOURCE_ID = "vipId";

    public static final String RESOURCE_TYPE = "resource";

    private OptTemplatePersonalInfo mTemplate;
    private Resources mResources;
    private Context mContext;

    /**
     * Set in updatePersonInfo from MemberUtil.isWeiDuanJu() before the header, crown and account
     * layouts are chosen; it stays false until item 0 has been bound.
     */
    private boolean isWeiduanj;
    /**
     * False only for platform users, meaning a non-empty third-party user id together with the
     * license string checked in updatePersonInfo; showLoginView reads it to pick the normal or the
     * platform info container.
     */
    private boolean isNormalUi;


    /**
     * The item view must be an OptTemplatePersonalInfo, otherwise the cast throws
     * ClassCastException. The plugin context and resources are stored before initViews because it
     * resolves dimensions and binds hover helpers with them.
     */
    public TemplatePersonalInfoViewHolder(View itemView) {
        super(itemView);
        mTemplate = (OptTemplatePersonalInfo)itemView;
        mContext = mTemplate.getPluginContext();
        mResources = mTemplate.getPluginResources();
        mHandler = new Handler(Looper.getMainLooper());
        mCardViewOnclickListener = new CardViewOnclickListener();
        initViews();
    }

    /**
     * Finds every child view once and wires listeners. Each focusable button gets this holder as
     * focus listener and a hover listener from ViewUtils. The account, login, welfare, rights and
     * grade buttons share mAccountInfoViewClick, while renew manager, card exchange and renew
     * container share mCustomerInfoViewClick. btnWidth and btnHeight, read last, are the decode
     * size for the button icons in initViewBg.
     */
    private void initViews() {
        mHeaderView = (AdImageCircleView) mTemplate.findViewById(R.id.iv_header);
        mLeftBg = (RelativeLayout) mTemplate.findViewById(R.id.left_bg);
        mRightBg = (RelativeLayout) mTemplate.findViewById(R.id.right_bg);
        mIvCrown = (ImageView) mTemplate.findViewById(R.id.iv_crown);
        mUserInfoContainer = (RelativeLayout) mTemplate.findViewById(R.id.user_info_container);

        mTvName = (TextView) mTemplate.findViewById(R.id.tv_nick_name);
        mIvGrade = (ImageView) mTemplate.findViewById(R.id.iv_grade);
        mTvLevel = (TextView) mTemplate.findViewById(R.id.tv_level);
        mIvIntegral = (ImageView) mTemplate.findViewById(R.id.iv_integral);
        mTvIntegral = (TextView) mTemplate.findViewById(R.id.tv_integral);
        mPlatformUserInfoContainer = (RelativeLayout) mTemplate.findViewById(R.id.user_info_platform_container);
        mTvPlatformName = (TextView) mTemplate.findViewById(R.id.tv_platform_nick_name);
        mIvPlatformGrade = (ImageView) mTemplate.findViewById(R.id.iv_platform_grade);
        mTvPlatformLevel = (TextView) mTemplate.findViewById(R.id.tv_platform_level);
        mIvPlatformIntegral = (ImageView) mTemplate.findViewById(R.id.iv_platform_integral);
        mTvPlatformIntegral = (TextView) mTemplate.findViewById(R.id.tv_platform_integral);
        mPlatformId = (TextView) mTemplate.findViewById(R.id.tv_platform_id);
        mTvBubbleDesc = (TextView) mTemplate.findViewById(R.id.tv_bubble_desc);
        mTvAccountManagerBtn = (TextView) mTemplate.findViewById(R.id.tv_account_manager_wdj);
        mBtnLogin = (FocusRelativeLayout)mTemplate.findViewById(R.id.layout_login_btn_play);
        mLoginButton = (TextView)mTemplate.findViewById(R.id.login_button);
        mBtnLogin.setOnClickListener(mAccountInfoViewClick);
        mBtnLogin.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtnLogin, false, ViewUtils.createHoverListener());
        mLeftContent = (LinearLayout) mTemplate.findViewById(R.id.left_content);
        mBtnAccountManager = (RelativeLayout) mTemplate.findViewById(R.id.btn_account_manager);
        mWdjAccountManager = (FocusRelativeLayout) mTemplate.findViewById(R.id.account_manager_wdj);
        mWdjAccountManager.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(mContext, mWdjAccountManager, false, ViewUtils.createHoverListener());
        mIconAccountManager = (ImageView)mTemplate.findViewById(R.id.icon_account_manager);
        mBtnAccountManager.setOnClickListener(mAccountInfoViewClick);
        mWdjAccountManager.setOnClickListener(mAccountInfoViewClick);
        mBtnAccountManager.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtnAccountManager, false, ViewUtils.createHoverListener());
        mBtnLegal = (RelativeLayout) mTemplate.findViewById(R.id.btn_legal_rights);
        mIconLegal = (ImageView)mTemplate.findViewById(R.id.icon_legal_rights);
        mBtnLegal.setOnFocusChangeListener(this);
        mBtnLegal.setOnClickListener(mAccountInfoViewClick);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtnLegal, false, ViewUtils.createHoverListener());
        mBtnVip = (RelativeLayout) mTemplate.findViewById(R.id.btn_mine_vip);
        mIconVip = (ImageView)mTemplate.findViewById(R.id.icon_mine_vip);
        mBtnVip.setOnFocusChangeListener(this);
        mBtnVip.setOnClickListener(mAccountInfoViewClick);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtnVip, false, ViewUtils.createHoverListener());
        mBtnWelFare = (RelativeLayout) mTemplate.findViewById(R.id.btn_member_welfare);
        mIconWelFare = (ImageView)mTemplate.findViewById(R.id.icon_member_welfare);
        mBtnWelFare.setOnFocusChangeListener(this);
        mBtnWelFare.setOnClickListener(mAccountInfoViewClick);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtnWelFare, false, ViewUtils.createHoverListener());
        mBtnRenewManager = (RelativeLayout) mTemplate.findViewById(R.id.btn_renew_manager);
        mIconRenewManager = (ImageView)mTemplate.findViewById(R.id.icon_renew_manager);
        mBtnRenewManager.setOnFocusChangeListener(this);
        mBtnRenewManager.setOnClickListener(mCustomerInfoViewClick);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtnRenewManager, false, ViewUtils.createHoverListener());
        mBtnCardExchange = (RelativeLayout) mTemplate.findViewById(R.id.btn_card_exchange);
        mIconCardExchange = (ImageView)mTemplate.findViewById(R.id.icon_card_exchange);
        mBtnCardExchange.setOnFocusChangeListener(this);
        mBtnCardExchange.setOnClickListener(mCustomerInfoViewClick);
        JuHoverHelper.bindHoverEventOnView(mContext, mBtnCardExchange, false, ViewUtils.createHoverListener());
        // Marks the card exchange button with the value last_focused under the card index tag key
        // that JuViewTagUtils resolves.
        mBtnCardExchange.setTag(JuViewTagUtils.getViewTagValue("R.id.id_middleware_template_card_index"), "last_focused");
        mSmoothLayout = (ScrollBenifitLayout) mTemplate.findViewById(R.id.smoothLayout);
        // Registers this holder so setRenewStatus is called with each card the scroll layout
        // reports.
        mSmoothLayout.setListener(this);
        mRenewContainer = (RelativeLayout) mTemplate.findViewById(R.id.btn_renew_container);
        mBtnRenew = (FocusAnimTextView)mTemplate.findViewById(R.id.btn_renew);
        mRenewContainer.setOnFocusChangeListener(this);
        mRenewContainer.setOnClickListener(mCustomerInfoViewClick);
        JuHoverHelper.bindHoverEventOnView(mContext, mRenewContainer, false, ViewUtils.createHoverListener());
        btnWidth = mResources.getDimensionPixelSize(R.dimen.dimen_110);
        btnHeight = mResources.getDimensionPixelSize(R.dimen.dimen_121);
        LogUtil.i(TAG, "height = ", btnWidth, btnHeight);
    }

    /**
     * Starts seven loads: the right background and six button icons. When an icon is ready it
     * becomes the background of its ImageView and the parent button gets a theme selector, the
     * member selector for the account manager and grade buttons and the rights selector for the
     * other four; a cleared load removes the drawable. It runs again on every personal info bind.
     */
    private void initViewBg() {
        // 获取右侧背景
        int viewCode = DefaultDrawable.canClipCorner() ?
                R.drawable.mdex_ui_icon_right_bg : R.drawable.mdex_ui_icon_right_bg_right_angle;
        GlideUtils.loadImageWithTarget(mContext, LocalImageUtils.
                getMiddlewareLocalResUrl(viewCode),
                0,
                0,
                mResources.getDimensionPixelSize(R.dimen.dimen_1040),
                mResources.getDimensionPixelSize(R.dimen.dimen_323),
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        updateBg(mRightBg, null);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                        updateBg(mRightBg, resource);
                    }
                },
                new FitXYTransformation(mContext));
        // 获取个人信息图标
        GlideUtils.loadImageWithTarget(mContext, LocalImageUtils.
                        getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_account_manager),
                0,
                0,
                btnWidth,
                btnHeight,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        updateDrawable(mIconAccountManager, null);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                        updateDrawable(mIconAccountManager, resource);
                        updateLeftBtnBg(mBtnAccountManager);
                    }
                },
                new FitXYTransformation(mContext));

        // 获取等级权益图标
        GlideUtils.loadImageWithTarget(mContext, LocalImageUtils.
                        getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_grade_rights),
                0,
                0,
                btnWidth,
                btnHeight,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        updateDrawable(mIconLegal, null);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                        LogUtil.i(TAG, "BOUND IS", resource.getBounds());
                        updateDrawable(mIconLegal, resource);
                        updateLeftBtnBg(mBtnLegal);
                    }
                },
                new FitXYTransformation(mContext));
        // 获取权益图标
        GlideUtils.loadImageWithTarget(mContext, LocalImageUtils.
                        getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_mine_vip),
                0,
                0,
                btnWidth,
                btnHeight,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        updateDrawable(mIconVip, null);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                        updateDrawable(mIconVip, resource);
                        updateRightBtnBg(mBtnVip);
                    }
                },
                new FitXYTransformation(mContext));
        // 获取会员福利图标
        GlideUtils.loadImageWithTarget(mContext, LocalImageUtils.
                        getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_member_welfare),
                0,
                0,
                btnWidth,
                btnHeight,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        updateDrawable(mIconWelFare, null);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                        updateDrawable(mIconWelFare, resource);
                        updateRightBtnBg(mBtnWelFare);
                    }
                },
                new FitXYTransformation(mContext));
        // 获取续费管理图标
        GlideUtils.loadImageWithTarget(mContext, LocalImageUtils.
                        getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_renew),
                0,
                0,
                btnWidth,
                btnHeight,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        updateDrawable(mIconRenewManager, null);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                        updateDrawable(mIconRenewManager, resource);
                        updateRightBtnBg(mBtnRenewManager);
                    }
                },
                new FitXYTransformation(mContext));
        // 获取卡密兑换图标
        GlideUtils.loadImageWithTarget(mContext, LocalImageUtils.
                        getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_card_exchange),
                0,
                0,
                btnWidth,
                btnHeight,
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        updateDrawable(mIconCardExchange, null);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                        updateDrawable(mIconCardExchange, resource);
                        updateRightBtnBg(mBtnCardExchange);
                    }
                },
                new FitXYTransformation(mContext));
    }

    /**
     * A null view is ignored; a null drawable removes the background, which is what the cleared
     * callbacks rely on.
     */
    private void updateBg(View view, Drawable drawable){
        if(view == null){
            return;
        }
        view.setBackground(drawable);
    }

    /**
     * Chooses one of four selectors from theme and corner support; for example a light theme on a
     * device that cannot clip corners gets mdex_ui_rights_bg_right_angle_light_selector.
     */
    private void updateRightBtnBg(View view){
        if(view == null){
            return;
        }
        boolean isFourAngle = DefaultDrawable.canClipCorner();
        if (JuThemeInitHelper.isLightTheme()){
            view.setBackground( mResources.getDrawable(isFourAngle ? R.drawable.mdex_ui_rights_bg_light_selector : R.drawable.mdex_ui_rights_bg_right_angle_light_selector));
        } else{
            view.setBackground( mResources.getDrawable(isFourAngle ? R.drawable.mdex_ui_rights_bg_selector : R.drawable.mdex_ui_rights_bg_right_angle_selector));
        }
    }

    /**
     * Same four-way choice as updateRightBtnBg but from the member selector set, used by the
     * account manager and grade buttons.
     */
    private void updateLeftBtnBg(View view){
        if(view == null){
            return;
        }
        boolean isFourAngle = DefaultDrawable.canClipCorner();
        if (JuThemeInitHelper.isLightTheme()){
            view.setBackground( mResources.getDrawable(isFourAngle ? R.drawable.mdex_ui_member_bg_light_selector : R.drawable.mdex_ui_member_bg_right_angle_light_selector));
        } else{
            view.setBackground( mResources.getDrawable(isFourAngle ? R.drawable.mdex_ui_member_bg_selector : R.drawable.mdex_ui_member_bg_right_angle_selector));

        }
    }

    /**
     * Sets the icon as the view's background rather than its image content, so it is drawn
     * stretched to the view bounds.
     */
    private void updateDrawable(ImageView view, Drawable drawable){
        if(view == null){
            return;
        }
        view.setBackgroundDrawable(drawable);
    }

    /**
     * 按钮获焦时放大并滚动权益列表，失焦时根据当前焦点位置决定是否停止滚动
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Six function buttons grow by 13 percent and start the card scroll on focus. On focus
        // loss, if the renew container already holds focus the scroll stops at once; otherwise the
        // stop-or-resume decision waits in dealTemplateFocusEvent. The renew container grows by 6
        // percent, forwards its focus state to mBtnRenew so the text view's own focus handling
        // follows it, and pauses the scroll while it is focused.
        final int id = v.getId();
        if(id == R.id.btn_account_manager
                || id == R.id.btn_legal_rights
                || id == R.id.btn_mine_vip
                || id == R.id.btn_member_welfare
                || id == R.id.btn_renew_manager ||
                id == R.id.btn_card_exchange){
            LogUtil.i(TAG,"hasFocus  = ", hasFocus);
            if(hasFocus){
                mSmoothLayout.startScroll();
                ViewUtils.scaleViewBigger(v, 1.13f);
            } else {
                if (mRenewContainer.hasFocus()){
                    mSmoothLayout.stopScroll();
                    ViewUtils.scaleViewSmaller(v);
                }else {
                    dealTemplateFocusEvent();
                    ViewUtils.scaleViewSmaller(v);
                }
            }
        } else if (id == R.id.btn_renew_container) {
            mBtnRenew.onFocusChanged(hasFocus, 66, null);
            if (hasFocus) {
                ViewUtils.scaleViewBigger(v, 1.06f);
                mSmoothLayout.stopScroll();
            } else {
                ViewUtils.scaleViewSmaller(v);
                dealTemplateFocusEvent();
            }
        } else if(id == R.id.layout_login_btn_play){
            dealLoginFocusEvent(v, hasFocus);
        } else if(id == R.id.account_manager_wdj){
            CardViewEffectUtils.onFocusChanged(v, hasFocus);
        }
    }

    /**
     * Login button focus uses the card focus effect of CardViewEffectUtils instead of scaling, and
     * otherwise follows the same start, stop or defer rule as the function buttons.
     */
    private void dealLoginFocusEvent(View v, boolean hasFocus) {
        CardViewEffectUtils.onFocusChanged(v, hasFocus);

        if (hasFocus) {
            mSmoothLayout.startScroll();
        } else {
          // Like the function buttons, this checks the renew container.
          if (mRenewContainer.hasFocus()) {
              mSmoothLayout.stopScroll();
          } else {
              dealTemplateFocusEvent();
          }
        }
    }

    /**
     * 延时等待焦点切换完成，再根据模板是否持有焦点决定停止或继续滚动
     */
    private void dealTemplateFocusEvent() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mTemplate== null){
                    return;
                }
                // Runs 200 ms after a focus loss, once focus has settled. For example, moving from
                // the welfare button to another template leaves this template without focus, so
                // the scroll stops; moving from welfare to the rights button keeps focus inside,
                // so scrolling resumes.
                if (!mTemplate.hasFocus()){
                    mSmoothLayout.stopScroll();
                }else{
                    mSmoothLayout.startScroll();
                }
            }
        }, 200);
    }

    /**
     * Not-logged-in layout. Low devices get the plain not-logged-in background, others the
     * no-picture artwork, both decoded at the 508 by 323 dimens. The name view shows a login
     * prompt picked by isWeiduanj; the grade and integral row, the platform container, the left
     * button column and mWdjAccountManager are hidden; the login button is shown and tagged with
     * its report bean.
     */
    private void showNotLogInView(){
        if(MemberUtil.isLowDevice()){
            int viewCode = DefaultDrawable.canClipCorner() ?
                    R.drawable.mdex_ui_icon_account_not_login_bg : R.drawable.mdex_ui_icon_account_not_login_bg_right_angle;
            GlideUtils.loadImageWithTarget(mContext,
                    LocalImageUtils.getMiddlewareLocalResUrl(viewCode),
                    0,
                    0,
                    mResources.getDimensionPixelSize(R.dimen.dimen_508),
                    mResources.getDimensionPixelSize(R.dimen.dimen_323),
                    new ICustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            updateBg(mLeftBg, null);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                            updateBg(mLeftBg, resource);
                        }
                    },
                    new FitXYTransformation(mContext));
        }else {
            GlideUtils.loadImageWithTarget(mContext,
                    LocalImageUtils.getMiddlewareLocalResUrl(R.drawable.mdex_ui_login_no_pic),
                    0,
                    0,
                    mResources.getDimensionPixelSize(R.dimen.dimen_508),
                    mResources.getDimensionPixelSize(R.dimen.dimen_323),
                    new ICustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            updateBg(mLeftBg, null);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                            updateBg(mLeftBg, resource);
                        }
                    },
                    new FitXYTransformation(mContext));
        }

        mTvName.setText(isWeiduanj ? MdUiResourceManager.getResources(mContext
        ).getString(R.string.t149_wdj_no_login_tip) : MdUiResourceManager.getResources(mContext).getString(R.string.t149_juui_no_login_tip));
        setUserInfoVisibile(View.GONE);
        mUserInfoContainer.setVisibility(View.VISIBLE);
        mPlatformUserInfoContainer.setVisibility(View.GONE);
        mLeftContent.setVisibility(View.GONE);
        mBtnLogin.setVisibility(View.VISIBLE);
        // The login text is only made visible here; showLoginView hides it again only in its
        // isWeiduanj branch.
        if(MemberUtil.isWeiDuanJu()){
            mLoginButton.setVisibility(View.VISIBLE);
        }
        mWdjAccountManager.setVisibility(View.GONE);
        buildloginBtnLog();
    }

    /**
     * Toggles only the grade and integral views of the normal container; the name view is
     * untouched, and the platform views have their own container.
     */
    private void setUserInfoVisibile(int visibility) {
        mIvGrade.setVisibility(visibility);
        mTvLevel.setVisibility(visibility);
        mIvIntegral.setVisibility(visibility);
        mTvIntegral.setVisibility(visibility);
    }

    /**
     * 构建登录按钮的上报ItemBean
     */
    private void buildloginBtnLog(){
        LogUtil.d(TAG, "buildloginBtnLog");
        // The login bean is built from scratch on each call and does not depend on the item list.
        ItemBean itemBean = getLoginBtnItemBean();
        MemberExpoUtils.setViewTag(itemBean, mBtnLogin);
    }

    /**
     * 构建账号管理按钮的上报ItemBean
     */
    private void buildAccountManagerLog(){
        LogUtil.d(TAG, "buildAccountManagerLog");
        ItemBean accountManagerItemBean = getAccountManagerItemBean();

        // In isWeiduanj mode only mWdjAccountManager is tagged; the grade rights button gets its
        // bean only in the other mode.
        if (isWeiduanj){
            MemberExpoUtils.setViewTag(accountManagerItemBean, mWdjAccountManager);
        } else {
            MemberExpoUtils.setViewTag(accountManagerItemBean, mBtnAccountManager);
            ItemBean gradeItemBean = getGradeItemBean();
            MemberExpoUtils.setViewTag(gradeItemBean, mBtnLegal);
        }
    }

    /**
     * Logged-in layout in three forms. The isWeiduanj form reuses the not-logged-in background,
     * hides the info row and left buttons and shows mWdjAccountManager; otherwise the account
     * background is used and isNormalUi picks the normal or platform container, loading grade and
     * integral icons into that container's views. Every form hides the login button, sets the
     * account manager text background by theme and tags the account buttons.
     */
    private void showLoginView() {
        int resId;
        if(isWeiduanj){
            resId = DefaultDrawable.canClipCorner() ?
                    R.drawable.mdex_ui_icon_account_not_login_bg : R.drawable.mdex_ui_icon_account_not_login_bg_right_angle;
            setUserInfoVisibile(View.GONE);
            mUserInfoContainer.setVisibility(View.VISIBLE);
            mPlatformUserInfoContainer.setVisibility(View.GONE);
            mLeftContent.setVisibility(View.GONE);
            mWdjAccountManager.setVisibility(View.VISIBLE);
            mLoginButton.setVisibility(View.GONE);
        } else {
            resId = DefaultDrawable.canClipCorner() ?
                    R.drawable.mdex_ui_icon_account_bg : R.drawable.mdex_ui_icon_account_bg_right_angle;
            if(isNormalUi){
                // 普通用户信息
                setUserInfoVisibile(View.VISIBLE);
                mUserInfoContainer.setVisibility(View.VISIBLE);
                mPlatformUserInfoContainer.setVisibility(View.GONE);
                GlideUtils.loadImageAsBitmap(mContext,
                        LocalImageUtils.getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_grade), null, mIvGrade);
                GlideUtils.loadImageAsBitmap(mContext,
                        LocalImageUtils.getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_integral), null, mIvIntegral);
            } else {
                // 平台用户信息
                mUserInfoContainer.setVisibility(View.GONE);
                mPlatformUserInfoContainer.setVisibility(View.VISIBLE);
                GlideUtils.loadImageAsBitmap(mContext,
                        LocalImageUtils.getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_grade), null, mIvPlatformGrade);
                GlideUtils.loadImageAsBitmap(mContext,
                        LocalImageUtils.getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_integral), null, mIvPlatformIntegral);
            }
            // The left button column is shown for both the normal and the platform form.
            mLeftContent.setVisibility(View.VISIBLE);
            mWdjAccountManager.setVisibility(View.GONE);
        }
        // Loaded after the branch so resId is the background chosen for the current form.
        GlideUtils.loadImageWithTarget(mContext,
                LocalImageUtils.getMiddlewareLocalResUrl(resId),
                0,
                0,
                mResources.getDimensionPixelSize(R.dimen.dimen_508),
                mResources.getDimensionPixelSize(R.dimen.dimen_323),
                new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        updateBg(mLeftBg, null);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                        updateBg(mLeftBg, resource);
                    }
                },
                new FitXYTransformation(mContext));
        mBtnLogin.setVisibility(View.GONE);
        if (JuThemeInitHelper.isLightTheme()){
            mTvAccountManagerBtn.setBackground( mResources.getDrawable(R.drawable.mdex_ui_account_manager_light_bg));
        } else{
            mTvAccountManagerBtn.setBackground( mResources.getDrawable(R.drawable.mdex_ui_account_manager_bg));
        }
        buildAccountManagerLog();
    }

    /**
     * Focus entry point: the login button while it is visible, that is in the not-logged-in
     * layout, otherwise mBtnAccountManager in every mode.
     */
    @Override
    public View getFirstLayout() {
        if (mBtnLogin != null && mBtnLogin.getVisibility() == View.VISIBLE){
            return mBtnLogin;
        }
        return mBtnAccountManager;
    }

    @Override
    public void onPageReloaded() {
        super.onPageReloaded();
    }

    /**
     * preloadBgFirst, updateCardViewShowInfo and preload do nothing here; all binding happens in
     * load().
     */
    @Override
    public void preloadBgFirst(){

    }

    @Override
    public void updateCardViewShowInfo() {

    }

    @Override
    public void preload(){

    }

    /**
     * Walks the item list by position: item 0 carries the personal info and the base LogInfo, item
     * 1 the rights list, item 4 the H5 address. Items 2, 3 and 5 are only logged here and are read
     * later by the bean getters. Null entries are skipped, and positions past 5 are ignored.
     */
    @Override
    public void load() {
        if(mTemplateData.itemBeanList == null){
            return;
        }
        for(int i=0; i < mTemplateData.itemBeanList.size(); i++){
            ItemBean itemBean = mTemplateData.itemBeanList.get(i);
            LogUtil.i(TAG,"load" );
            if(itemBean == null){
                continue;
            }
            TileShowBean tileShowBean = itemBean.getTag();
            final IShowInfo showInfo = itemBean.getShowInfo();
            // Item 0 must come before item 1: updatePersonInfo sets isWeiduanj, which
            // setCrownParams reads, and mLogInfo is set just before it so the exposure getters
            // have a base to clone.
            if(i == 0){
                LogUtil.i(TAG," load 1  showInfo=", showInfo);
                // A missing tag still gives a non-null base LogInfo, so later clones of mLogInfo
                // succeed.
                if (tileShowBean != null) {
                    mLogInfo = tileShowBean.getLogInfo();
                } else {
                    mLogInfo = new LogInfo();
                }
                updatePersonInfo(showInfo);
            } else if (i == 1) {
                LogUtil.i(TAG,"load 2");
                updateRightsInfo(tileShowBean, showInfo);
            } else if (i == 2) {
                LogUtil.i(TAG,"load 3 vips");
            } else if (i == 3) {
                LogUtil.i(TAG,"load 4 account");
            } else if (i == 4) {
                // A missing tag keeps the previous h5Url.
                if (tileShowBean != null) {
                    h5Url = tileShowBean.getH5Url();
                }
                LogUtil.i(TAG,"load 5 h5url", h5Url);
            } else if (i == 5) {
                LogUtil.i(TAG,"load 6");
            }
        }
    }

    /**
     * Only RightsVipViewInfo is handled. Lists, crown and isRecommend are reset first, then one of
     * two modes fills vipInfoList: the user's own cards, with the crown shown and the renew text
     * taken from the first card, or recommendations converted to VipInfo. With neither, both lists
     * stay empty and notifyVipListView hides the renew button and the scroll list. The bubble is
     * refreshed before notifyVipListView, whose report data reads the bubble state.
     */
    private void updateRightsInfo(TileShowBean tileShowBean, IShowInfo showInfo) {
        if(showInfo instanceof RightsVipViewInfo){
            isRecommend = true;
            vipInfoList.clear();
            tileShowBeans.clear();
            String vipId ="";
            mIvCrown.setVisibility(View.GONE);
            final RightsVipViewInfo rightsVipViewInfo = (RightsVipViewInfo) showInfo;
            // A non-empty own-card list wins over recommendations, and the crown is shown only in
            // that mode.
            if(rightsVipViewInfo.vipInfos != null && rightsVipViewInfo.vipInfos.size() > 0){
                LogUtil.i(TAG,"updateRightsInfo vipInfos = ", rightsVipViewInfo.vipInfos);
                vipInfoList.addAll(rightsVipViewInfo.vipInfos);
                mIvCrown.setVisibility(View.VISIBLE);
                setCrownParams();
                isRecommend = false;
                GlideUtils.loadImageAsBitmap(mContext,
                        LocalImageUtils.getMiddlewareLocalResUrl(R.drawable.mdex_ui_icon_crown), null, mIvCrown);
                DataTile.VipInfo vipInfo = rightsVipViewInfo.vipInfos.get(0);
                if(vipInfo != null){
                    vipId = vipInfo.vipCode;
                    int isOffLine = vipInfo.isOffLine;
                    // An isOffLine of 1 shows the stop-sale text, any other value the renew text;
                    // setRenewStatus applies the same rule as the scroll moves on.
                    if(isOffLine == 1){
                        mBtnRenew.setText(mResources.getString(R.string.template_stop_sale));
                    } else {
                        mBtnRenew.setText(mResources.getString(R.string.mdex_ui_renew));
                    }
                }
            } else if(rightsVipViewInfo.recList != null && rightsVipViewInfo.recList.size() > 0){
                mBtnRenew.setText(mResources.getString(R.string.mdex_ui_buy_now));
                isRecommend = true;
                LogUtil.i(TAG,"updateRightsInfo");
                // Each recommendation becomes a VipInfo with title, slogan and the numeric id as
                // text. Only entries with both a code and a slogan are kept, and the source bean
                // is added in the same step so both lists stay aligned; for example three
                // recommendations where the second lacks a slogan give two entries, and index 1
                // maps to the third recommendation.
                for (TileShowBean tileShowBean1 : rightsVipViewInfo.recList){
                    DataTile.VipInfo vipInfo = new DataTile.VipInfo();
                    if (titleNotNull(tileShowBean1)){
                        vipInfo.vipName = tileShowBean1.getShowInfo().getTitle();
                        vipInfo.slogan = tileShowBean1.getShowInfo().getSlogan();
                    }
                    if (tileShowBean1.getVipInfo() != null) {
                        vipInfo.vipCode = String.valueOf(tileShowBean1.getVipInfo().getVipId());
                    }
                    if (isOnlineValidData(vipInfo)) {
                        vipInfoList.add(vipInfo);
                        tileShowBeans.add(tileShowBean1);
                    }
                }
                if (vipInfoList != null && vipInfoList.size() > 0) {
                    DataTile.VipInfo vipInfo = vipInfoList.get(0);
                    if(vipInfo != null){
                        vipId = vipInfo.vipCode;
                    }
                }
            }
            refreshBubbleDesc(vipId);
            notifyVipListView(tileShowBean);
        }
    }

    /**
     * True only when the bean, its show info and a non-empty title all exist.
     */
    private boolean titleNotNull(TileShowBean tileShowBean1) {
        if (tileShowBean1 == null) {
            return false;
        }

        return tileShowBean1.getShowInfo() != null && !TextUtils.isEmpty(tileShowBean1.getShowInfo().getTitle());
    }

    /**
     * Keeps an entry only when both vipCode and slogan are non-empty; the name is not required.
     * Example: code 12 with a slogan and no title is kept.
     */
    private boolean isOnlineValidData(DataTile.VipInfo recList) {
        if (recList == null) {
            return false;
        }

        return !TextUtils.isEmpty(recList.vipCode) && !TextUtils.isEmpty(recList.slogan);
    }

    /**
     * Order matters here: icons and backgrounds load, the right-hand buttons get report tags,
     * isWeiduanj is read, then header margin and name width follow that flag. A head image address
     * that is empty or the literal text null counts as not logged in; any other value loads the
     * avatar, fills the name, level and integral views of both containers and switches to the
     * logged-in layout.
     */
    private void updatePersonInfo(IShowInfo showInfo){
        if(showInfo instanceof PersonalViewInfo){
            PersonalViewInfo personalViewInfo = (PersonalViewInfo)showInfo;
            LogUtil.i(TAG, " updatePersonInfo  = ", personalViewInfo);

            initViewBg();
            buildExposureLog();
            isWeiduanj = MemberUtil.isWeiDuanJu();
            setHeaderParams();
            mTvName.setMaxWidth(isWeiduanj ? MdUiResourceManager.getResources(mContext).
                    getDimensionPixelOffset(R.dimen.dimen_345) : MdUiResourceManager.getResources(mContext).
                    getDimensionPixelOffset(R.dimen.dimen_360));
            if (TextUtils.isEmpty(personalViewInfo.getHeadImagUrl()) || TextUtils.equals(personalViewInfo.getHeadImagUrl(), "null")) {
                showNotLogInView();
                // The default avatar is cropped to a circle like the user's own.
                GlideUtils.loadImageView(mContext,
                        LocalImageUtils.getMiddlewareLocalResUrl(R.drawable.resource_account_default_img),
                        null,
                        mHeaderView,
                        new ITransformation[]{new ICropCircleTransformation(mContext)});
            } else {
                GlideUtils.loadImageView(mContext,
                        personalViewInfo.getHeadImagUrl(),
                        R.drawable.resource_account_default_img,
                        mHeaderView,
                        new ITransformation[]{new ICropCircleTransformation(mContext)});
                mTvName.setText(personalViewInfo.getNickName());
                mTvPlatformName.setText(personalViewInfo.getNickName());
                // Level text defaults to LV0; otherwise the value gets an l prefix and is
                // upper-cased, so 3 becomes L3 and v3 becomes LV3.
                String currentLevel = "LV0";
                if(!TextUtils.isEmpty(personalViewInfo.getCurrentLevel())){
                    currentLevel = "l" + personalViewInfo.getCurrentLevel();
                    currentLevel = currentLevel.toUpperCase();
                }
                mTvLevel.setText(currentLevel);
                mTvPlatformLevel.setText(currentLevel);
                mTvIntegral.setText(String.valueOf(personalViewInfo.getExpValue()));
                mTvPlatformIntegral.setText(String.valueOf(personalViewInfo.getExpValue()));

                String id = personalViewInfo.getThirdPlatformUserId();
                String license = MemberUtil.getLicense();
                LogUtil.d(TAG, "license is ", "license");
                // isNormalUi is decided here, before showLoginView reads it; platform users also
                // get their third-party id in mPlatformId behind a fixed label.
                if(!TextUtils.isEmpty(id) && "icntv".equals(license)){
                    // 平台用户，显示平台账号ID
                    isNormalUi = false;
                    mPlatformId.setText("账号ID：" + personalViewInfo.getThirdPlatformUserId());
                } else {
                    isNormalUi = true;
                }
                showLoginView();
            }
        } else {
            LogUtil.i(TAG, "updatePersonInfo; showInfo is not instanceof PersonalViewInfo ");
        }
    }

    /**
     * Assumes the avatar sits in a RelativeLayout, since the cast throws otherwise; the left
     * margin is the 24 dimen in isWeiduanj mode and the 12 dimen otherwise.
     */
    private void setHeaderParams(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeaderView.getLayoutParams();
        params.leftMargin = isWeiduanj ? MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_24) :
                MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_12);
        mHeaderView.setLayoutParams(params);
    }

    /**
     * Same pattern for the crown with the 117 and 105 dimens; it must run after isWeiduanj is set
     * for the current bind.
     */
    private void setCrownParams(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvCrown.getLayoutParams();
        params.leftMargin = isWeiduanj ? MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_117) :
                MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_105);
        mIvCrown.setLayoutParams(params);
    }

    /**
     * Tags the four right-hand buttons with beans built from items 2, 3, 4 and 5; the renew and
     * card exchange getters change those items' own TileShowBean and LogInfo in place.
     */
    private void buildExposureLog(){
        MemberExpoUtils.setViewTag(getUserRightsItemBean(), mBtnVip);
        MemberExpoUtils.setViewTag(getSingleItemBean(), mBtnWelFare);
        MemberExpoUtils.setViewTag(getRenewItemBean(), mBtnRenewManager);
        MemberExpoUtils.setViewTag(getCardExItemBean(), mBtnCardExchange);

    }

    /**
     * Bean for card exchange from item 5. When that item exists, its own TileShowBean and LogInfo
     * are rewritten in place, not copied: H5 address cleared, fixed product and type codes,
     * element id and position index 6. With five or fewer items a new empty ItemBean is returned;
     * null comes back only when there is no template data, no list or no tag on item 5.
     */
    private ItemBean getCardExItemBean(){
        LogUtil.d(TAG, "getCardExBean");
        if (mTemplateData == null || mTemplateData.itemBeanList == null) {
            return null;
        }

        ItemBean itemBeans = new ItemBean();
        if (mTemplateData.itemBeanList.size() > 5 && mTemplateData.itemBeanList.get(5) != null) {

            itemBeans = mTemplateData.itemBeanList.get(5);

            if (itemBeans == null) {
                return null;
            }

            TileShowBean tileShowBean = itemBeans.getTag();
            if (tileShowBean == null) {
                return null;
            }
            tileShowBean.setH5Url("");
            tileShowBean.setProductCode("8");
            tileShowBean.setTypeCode("1021");

            LogInfo logInfo = tileShowBean.getLogInfo();
            if (logInfo != null) {
                logInfo.elementid = CARD_EXCHANGE_ELEMENT_ID;
                logInfo.elementType = "SECOND_PAGE";
                logInfo.setObjectid("-1");
                logInfo.setObjecttype("1021");
                logInfo.setPosindex("6");
                tileShowBean.setLogInfo(logInfo);
            }

            itemBeans.setTag(tileShowBean);
        }
        return itemBeans;
    }

    /**
     * Bean for renew management from item 4, rewritten in place like the card exchange bean, with
     * position index 5; it also tags mBtnRenewManager directly. A null result, for example when
     * item 4 has no tag, sends gotoRenewPage to its H5 fallback.
     */
    private ItemBean getRenewItemBean(){
        LogUtil.d(TAG, "getRenewBean");
        if (mTemplateData == null || mTemplateData.itemBeanList == null) {
            return null;
        }

        ItemBean itemBeans = new ItemBean();
        if (mTemplateData.itemBeanList.size() > 4 && mTemplateData.itemBeanList.get(4) != null) {
            itemBeans = mTemplateData.itemBeanList.get(4);
            if (itemBeans == null) {
                return null;
            }
            TileShowBean tileShowBean = itemBeans.getTag();
            if (tileShowBean == null) {
                return null;
            }
            tileShowBean.setProductCode("8");
            tileShowBean.setTypeCode("8027");

            LogInfo logInfo = tileShowBean.getLogInfo();
            if (logInfo != null) {
                logInfo.elementid = RENEW_ELEMENT_ID;
                logInfo.elementType = "SECOND_PAGE";
                logInfo.setObjectid("-1");
                logInfo.setObjecttype("8027");
                logInfo.setPosindex("5");
                tileShowBean.setLogInfo(logInfo);
            }
            itemBeans.setTag(tileShowBean);
            MemberExpoUtils.setViewTag(itemBeans, mBtnRenewManager);
        }
        return itemBeans;
    }

    /**
     * Bean for the welfare button from item 3. Unlike the in-place getters it clones mLogInfo and
     * swaps a missing tag for a new TileShowBean, so when item 3 exists it ends up carrying fixed
     * codes and a LogInfo with position index 4.
     */
    private ItemBean getSingleItemBean(){
        LogUtil.d(TAG, "getSingleBean");
        LogInfo mExLogInfo = new LogInfo();
        try {
            mExLogInfo = (LogInfo) mLogInfo.clone();
        } catch (Exception e) {
            LogUtil.e(TAG, "itemBeanList is null ");
        }

        if (mTemplateData == null || mTemplateData.itemBeanList == null) {
            return null;
        }

        ItemBean itemBeans = new ItemBean();
        if (mTemplateData.itemBeanList.size() > 3 && mTemplateData.itemBeanList.get(3) != null) {
            itemBeans = mTemplateData.itemBeanList.get(3);
            if (itemBeans == null) {
                return null;
            }
            TileShowBean tileShowBean = itemBeans.getTag();
            if(tileShowBean == null){
                tileShowBean = new TileShowBean();
            }
            tileShowBean.setTypeCode("97006");
            tileShowBean.setSubTypeCode("97006060");
            tileShowBean.setProductCode("8");
            if (mExLogInfo != null) {
                mExLogInfo.setPosindex("4");
                mExLogInfo.setObjectid("97006060");
                mExLogInfo.setObjecttype("97006_97006060");
                mExLogInfo.elementid = SINGLE_ELEMENT_ID;
                mExLogInfo.elementType = "SECOND_PAGE";
                tileShowBean.setLogInfo(mExLogInfo);
            }
            itemBeans.setTag(tileShowBean);
        }
        return itemBeans;
    }

    /**
     * Same steps as getSingleItemBean, but for item 2, the rights button, with position index 3
     * and its own sub-type and element id.
     */
    private ItemBean getUserRightsItemBean(){
        LogUtil.d(TAG, "getUserRightsBean");
        LogInfo mExLogInfo = new LogInfo();
        try {
             mExLogInfo = (LogInfo) mLogInfo.clone();
        } catch (Exception e) {
            LogUtil.e(TAG, "itemBeanList is null ");
        }

        if (mTemplateData == null || mTemplateData.itemBeanList == null) {
            return null;
        }

        ItemBean itemBeans = new ItemBean();
        if (mTemplateData.itemBeanList.size() > 2 && mTemplateData.itemBeanList.get(2) != null) {
            itemBeans = mTemplateData.itemBeanList.get(2);
            if (itemBeans == null) {
                return null;
            }
            TileShowBean tileShowBean = itemBeans.getTag();
            if(tileShowBean == null){
                tileShowBean = new TileShowBean();
            }
            tileShowBean.setTypeCode("97006");
            tileShowBean.setSubTypeCode("97006045");
            tileShowBean.setProductCode("8");
            if (mExLogInfo != null) {
                mExLogInfo.setPosindex("3");
                mExLogInfo.setObjectid("97006045");
                mExLogInfo.setObjecttype("97006_97006045");
                mExLogInfo.elementid = USER_RIGHTS_ELEMENT_ID;
                mExLogInfo.elementType = "SECOND_PAGE";
                tileShowBean.setLogInfo(mExLogInfo);
            }
            itemBeans.setTag(tileShowBean);
        }
        return itemBeans;
    }

    /**
     * Login bean made from scratch, so it needs no item list: fixed codes, show time from the data
     * columns and position index -1. Position indexes across the getters run 1 for account
     * manager, 2 grade, 3 rights, 4 welfare, 5 renew and 6 card exchange.
     */
    private ItemBean getLoginBtnItemBean(){
        LogUtil.d(TAG, "getLoginBtnItemBean");
        LogInfo mExLogInfo = new LogInfo();
        try {
            mExLogInfo = (LogInfo) mLogInfo.clone();
        } catch (Exception e) {
            LogUtil.e(TAG, "itemBeanList is null ");
        }

        ItemBean itemBeans = new ItemBean();
        TileShowBean tileShowBean = new TileShowBean();

        tileShowBean.setSubTypeCode("97006001");
        tileShowBean.setProductCode("8");
        tileShowBean.setShowts(getShowTs());
        if (mExLogInfo != null) {
            mExLogInfo.setPosindex("-1");
            mExLogInfo.setObjectid("-1");
            mExLogInfo.setObjecttype("97006_97006001");
            mExLogInfo.elementid = LOGIN_ELEMENT_ID;
            mExLogInfo.elementType = "SECOND_PAGE";
            tileShowBean.setLogInfo(mExLogInfo);
        }
        itemBeans.setTag(tileShowBean);

        return itemBeans;
    }

    /**
     * Empty text when there is no template data or no data columns.
     */
    private String getShowTs(){
        if(mTemplateData == null || mTemplateData.getDataColumns() == null){
            LogUtil.d(TAG, "getShowTs, invalid templateData:",mTemplateData);
            return "";
        }
        //展示时间
        return mTemplateData.getDataColumns().getShowts();
    }

    /**
     * Account manager bean built from scratch with bean index 0 and position index 1; like the
     * login bean it never returns null.
     */
    private ItemBean getAccountManagerItemBean(){
        LogUtil.d(TAG, "getAccountManagerItemBean");
        LogInfo mExLogInfo = new LogInfo();
        try {
            mExLogInfo = (LogInfo) mLogInfo.clone();
        } catch (Exception e) {
            LogUtil.e(TAG, "itemBeanList is null ");
        }

        ItemBean itemBeans = new ItemBean();
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setTypeCode("97006");
        tileShowBean.setSubTypeCode("97006002");
        tileShowBean.setIndex(0);
        tileShowBean.setProductCode("8");
        tileShowBean.setShowts(getShowTs());
        if (mExLogInfo != null) {
            mExLogInfo.setPosindex("1");
            mExLogInfo.setObjectid("97006002");
            mExLogInfo.setObjecttype("97006_97006002");
            mExLogInfo.elementid = ACCOUNT_MANAGER_ELEMENT_ID;
            mExLogInfo.elementType = "SECOND_PAGE";
            tileShowBean.setLogInfo(mExLogInfo);
        }
        itemBeans.setTag(tileShowBean);

        return itemBeans;
    }

    /**
     * Grade rights bean, built like the account manager one but with bean index 1 and position
     * index 2.
     */
    private ItemBean getGradeItemBean(){
        LogUtil.d(TAG, "getGradeItemBean");
        LogInfo mExLogInfo = new LogInfo();
        try {
            mExLogInfo = (LogInfo) mLogInfo.clone();
        } catch (Exception e) {
            LogUtil.e(TAG, "itemBeanList is null ");
        }

        ItemBean itemBeans = new ItemBean();
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setTypeCode("97006");
        tileShowBean.setSubTypeCode("97006014");
        tileShowBean.setProductCode("8");
        tileShowBean.setIndex(1);
        tileShowBean.setShowts(getShowTs());
        if (mExLogInfo != null) {
            mExLogInfo.setPosindex("2");
            mExLogInfo.setObjectid("97006014");
            mExLogInfo.setObjecttype("97006_97006014");
            mExLogInfo.elementid = GRADE_ELEMENT_ID;
            mExLogInfo.elementType = "SECOND_PAGE";
            tileShowBean.setLogInfo(mExLogInfo);
        }
        itemBeans.setTag(tileShowBean);

        return itemBeans;
    }

    /**
     * With cards, the renew button and scroll list are shown and the list is reset and refilled
     * with scroll count 1, type 3 and a 549 by 90 dimen size; without cards both are hidden and
     * scrolling stops. In both cases the renew button's report tag is rebuilt afterwards for the
     * current scroll index.
     */
    private void notifyVipListView(TileShowBean vipTileBean) {
        LogUtil.i(TAG,  " load  vipInfoList  ", vipInfoList);
        if (vipInfoList.size() > 0) {
            mBtnRenew.setVisibility(View.VISIBLE);
            mRenewContainer.setVisibility(View.VISIBLE);
            mSmoothLayout.resetData();
            mSmoothLayout.setScrollCount(1);
            mSmoothLayout.setListLayoutParams(MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_549),
                    MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_90));
            mSmoothLayout.setType(3);
            mSmoothLayout.setData(vipInfoList);
            mSmoothLayout.setVisibility(View.VISIBLE);
        } else {
            mBtnRenew.setVisibility(View.GONE);
            mRenewContainer.setVisibility(View.GONE);
            mSmoothLayout.stopScroll();
            mSmoothLayout.setVisibility(View.GONE);
        }
        appendVipListViewLogInfo(vipTileBean);
    }

    /**
     * Called on clicks; it uses selfStopScroll rather than the stopScroll used by the focus logic.
     */
    private void stopScroll(){
        if(mSmoothLayout != null){
            mSmoothLayout.selfStopScroll();
        }
    }

    /**
     * 构建续费上报信息
     *
     * @param tileShowBean
     * @return
     */
    private LogInfo buildRenewLogInfo(TileShowBean tileShowBean){
        if (tileShowBean == null) {
            LogUtil.e(TAG, "appendVipListViewLogInfo, tileShowBean is null.");
            return null;
        }

        // The index comes from the scroll layout; a negative value means no current card and
        // yields null.
        int index = mSmoothLayout.getCurrentIndex();
        if (index < 0) {
            LogUtil.i(TAG,  "appendVipListViewLogInfo, index  is -1 ");
            return null;
        }

        LogInfo mExLogInfo = null;
        try {
            // Clones the LogInfo of the passed bean; if that bean has no LogInfo the clone throws,
            // is caught below and null is returned.
            mExLogInfo = (LogInfo) tileShowBean.getLogInfo().clone();
            mExLogInfo.setPosindex("-1");
            mExLogInfo.setObjecttype("1010");

            mExLogInfo.elementid = VIP_RENEW_ELEMENT_ID;
            mExLogInfo.elementType = "VIP";
            String payText = !TextUtils.isEmpty(mBtnRenew.getText()) ? mBtnRenew.getText().toString() : "" ;
            // Content params use the button's current text, so the stop-sale, renew or buy-now
            // label set earlier is reported; common params read the bubble, which
            // refreshBubbleDesc has already set.
            mExLogInfo.content_params = MdexReportUtils.format(MemberExpoUtils.getContentParam(mExLogInfo.elementType, mExLogInfo.content_params, payText, "-1", true));
            mExLogInfo.common_params = getCommonParams();
            // A non-empty tileShowBeans means recommendation mode: the matching bean supplies
            // product code and vip id and receives this LogInfo. Otherwise the purchased card at
            // the index supplies them, with its product code converted by ProductConvertUtils.
            if (tileShowBeans.size() > 0 && index < tileShowBeans.size()) {
                TileShowBean bean = tileShowBeans.get(index);
                if (bean != null) {
                    mProductCode = bean.getProductCode();
                    if (bean.getVipInfo() != null) {
                        mExLogInfo.setObjectid(String.valueOf(bean.getVipInfo().getVipId()));
                    }
                    // The recommendation bean keeps this LogInfo until gotoPackagePage reuses the
                    // same bean and stores its own.
                    bean.setLogInfo(mExLogInfo);
                }
            } else if (index < vipInfoList.size()) {
                DataTile.VipInfo vipInfo = vipInfoList.get(index);
                if(vipInfo != null){
                    LogUtil.i(TAG,  "load vipInfo  is ", vipInfo.vipName);
                    mProductCode = ProductConvertUtils.convertProductCode(vipInfo.productCode);
                    mExLogInfo.setObjectid(vipInfo.vipCode);
                }
            }

        } catch (Exception e) {
            LogUtil.i(TAG,  "buildRenewLogInfo, e:", e);
            LogUtil.i(TAG,  "appendVipListViewLogInfo, return null. ");
            return null;
        }
        return mExLogInfo;
    }

    /**
     * Builds the renew button's report bean from the current card. A null LogInfo from
     * buildRenewLogInfo is handed on unchanged to MdexReportUtils and MemberExpoUtils.
     */
    private void appendVipListViewLogInfo(TileShowBean tileShowBean) {

        LogInfo mExLogInfo = buildRenewLogInfo(tileShowBean);
        MdexReportUtils.setDefaultElementInfo(mExLogInfo, tileShowBean);
        String showts = getShowTs();
        ItemBean bean =  MemberExpoUtils.buildItemBean(mExLogInfo, mProductCode, showts);
        MemberExpoUtils.setViewTag(bean, mBtnRenew);
    }

    /**
     * Opens the package page for the card at the scroll index. Its LogInfo is a clone of mLogInfo,
     * not of the card bean, with rec info -1 when empty. In recommendation mode the card's own
     * bean is reused; for purchased cards a new bean gets a DataVipInfo and a converted product
     * code. With an index beyond both lists the empty new bean is still attached to the renew
     * container and clicked.
     */
    private void gotoPackagePage() {
        String vipId= "";

        int index = mSmoothLayout.getCurrentIndex();
        if (index < 0) {
            LogUtil.i(TAG,  "load index  is -1 ");
            return;
        }

        TileShowBean tileShowBean = new TileShowBean();
        LogUtil.i(TAG,  "load index  is ",index, " ; tile size =", tileShowBeans.size(), " ; vip size = ", vipInfoList.size());
        LogInfo mExLogInfo = new LogInfo();
        try {
            mExLogInfo = (LogInfo) mLogInfo.clone();
            if (mExLogInfo != null) {
                mExLogInfo.setPosindex("-1");
                mExLogInfo.setObjecttype("1010");
                if (TextUtils.isEmpty(mExLogInfo.getRecInfo())) {
                    mExLogInfo.setRecInfo("-1");
                }

                mExLogInfo.elementid = VIP_RENEW_ELEMENT_ID;
                mExLogInfo.elementType = "VIP";
                String payText = !TextUtils.isEmpty(mBtnRenew.getText()) ? mBtnRenew.getText().toString() : "" ;
                // Unlike buildRenewLogInfo, content params come from mLogInfo's element type and
                // params rather than from the clone.
                mExLogInfo.content_params = MdexReportUtils.format(MemberExpoUtils.getContentParam(mLogInfo.elementType, mLogInfo.content_params, payText, "-1", true));
                mExLogInfo.common_params = getCommonParams();

            }
        } catch (Exception e) {
            LogUtil.i(TAG,  "gotoPackagePage exception");
        }

        if (tileShowBeans.size() > 0 && index < tileShowBeans.size()) {
            tileShowBean = tileShowBeans.get(index);
            if (tileShowBean != null) {
                tileShowBean.setTypeCode("1010");
                if (mExLogInfo != null) {
                    mExLogInfo.setObjectid(tileShowBean.getVipInfo() != null ?
                            String.valueOf(tileShowBean.getVipInfo().getVipId()) : vipId);
                    tileShowBean.setLogInfo(mExLogInfo);
                }
            }
        } else if (index < vipInfoList.size()) {
            DataTile.VipInfo vipInfo = vipInfoList.get(index);
            if(vipInfo == null){
                return;
            }
            LogUtil.i(TAG,  "load vipInfo  is ", vipInfo.vipName);
            vipId = vipInfo.vipCode;
            if (mExLogInfo != null) {
                mExLogInfo.setObjectid(vipId);
                tileShowBean.setLogInfo(mExLogInfo);
                tileShowBean.setTypeCode("1010");
                DataVipInfo dataVipInfo = new DataVipInfo();
                // Vip id and type are set only when TextUtils.isDigitsOnly accepts the code;
                // otherwise DataVipInfo keeps its defaults.
                if (TextUtils.isDigitsOnly(vipInfo.vipCode)) {
                    dataVipInfo.setVipId(Integer.parseInt(vipInfo.vipCode));
                    dataVipInfo.setVipType(vipInfo.vipType);
                }
                tileShowBean.setVipInfo(dataVipInfo);
                tileShowBean.setProductCode(ProductConvertUtils.convertProductCode(vipInfo.productCode));
            }
        }
        ItemBean itemBean = new ItemBean();
        itemBean.setTag(tileShowBean);
        // The bean travels on the renew container under IdHelp.getViewDataTag(), the same key the
        // other click paths use.
        mRenewContainer.setTag(IdHelp.getViewDataTag(), itemBean);

        mCardViewOnclickListener.onClick(mRenewContainer);
    }

    /**
     * The button is tagged and clicked whenever getCardExItemBean returns non-null, including the
     * empty bean it returns for a short list.
     */
    private void gotoCardExcPage(){
        ItemBean itemBean = getCardExItemBean();
        if(itemBean != null) {
            mBtnCardExchange.setTag(IdHelp.getViewDataTag(), itemBean);
            mCardViewOnclickListener.onClick(mBtnCardExchange);
        }
    }

    /**
     * Uses the item 4 bean when getRenewItemBean gives one. Otherwise it jumps straight to
     * BosToolActivity with a new bean carrying the renew type code, h5Url and mLogInfo itself, not
     * a clone, so setDefaultElementInfo works on the shared LogInfo.
     */
    private void gotoRenewPage() {

        ItemBean itemBean = getRenewItemBean();

        if(itemBean != null) {
            mBtnRenewManager.setTag(IdHelp.getViewDataTag(), itemBean);
            mCardViewOnclickListener.onClick(mBtnRenewManager);
        }
        // 无续费数据时直接进入H5页面
        else {
            JumpBuilder builder = new JumpBuilder(view.getContext(), "com.ju.main.vip.BosToolActivity");
            TileShowBean tileShowBean = new TileShowBean();
            tileShowBean.setTypeCode("8027");
            MdexReportUtils.setDefaultElementInfo(mLogInfo, tileShowBean);
            tileShowBean.setLogInfo(mLogInfo);
            tileShowBean.setH5Url(h5Url);
            LogUtil.i(TAG,  "H5Url is  ", h5Url);

            builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
            builder.toJump();
        }

    }

    /**
     * Page visibility is passed on to the template view after the base class handles it.
     */
    @Override
    public void onPageVisible(int index) {
        super.onPageVisible(index);
        if(mTemplate != null){
            mTemplate.onPageVisible();
        }
    }

    /**
     * Mirrors onPageVisible for the hidden state.
     */
    @Override
    public void onPageInvisible(int index) {
        super.onPageInvisible(index);
        if(mTemplate != null){
            mTemplate.onPageInvisible();
        }
    }

    /**
     * No CompositeCardView children; this template manages its own views.
     */
    @Override
    public CompositeCardView[] getCards() {
        return null;
    }

    /**
     * Stops scrolling and drops the two large background drawables; the button icons keep theirs
     * until the next initViewBg.
     */
    @Override
    public void onPageReleased() {
        super.onPageReleased();
        if(mSmoothLayout != null){
            mSmoothLayout.stopScroll();
        }
        // 取消对背景的引用
        mLeftBg.setBackground(null);
        mRightBg.setBackground(null);
    }

    @Override
    public void releaseRes() {
    }

    /**
     * Called with the card the scroll layout reports. Own cards show stop-sale or renew from
     * isOffLine; recommendations show buy now whatever their state. The bubble is then refreshed
     * for that card's code.
     */
    @Override
    public void setRenewStatus(DataTile.VipInfo vipInfo) {
        LogUtil.d(TAG, "setRenewStatus, vipInfo = ", vipInfo);
        if(vipInfo == null){
            return;
        }
        int isOffLine = vipInfo.isOffLine;
        if(!isRecommend){
            if(isOffLine == 1){
                mBtnRenew.setText(mResources.getString(R.string.template_stop_sale));
            } else {
                mBtnRenew.setText(mResources.getString(R.string.mdex_ui_renew));
            }
        } else {
            mBtnRenew.setText(mResources.getString(R.string.mdex_ui_buy_now));
        }
        String vipId = vipInfo.vipCode;
        LogUtil.d(TAG, "setRenewStatus, vipId = ", vipId);
        refreshBubbleDesc(vipId);
    }


    /**
     * Looks up card info for the code in MiddlewareEnv; the bubble is hidden when there is no
     * entry or its prompt text is empty, and shown with that text otherwise.
     */
    private void refreshBubbleDesc(String vipId) {
        //刷新气泡文案
        MoreVipCardInfo.VipCardInfo vidCardInfo = MiddlewareEnv.getInstance().getVidCardInfo(vipId);
        if(vidCardInfo == null){
            mTvBubbleDesc.setVisibility(View.GONE);
            return;
        }
        String text = vidCardInfo.bubblePromptDesc;
        LogUtil.d(TAG, "bubblePromptDesc = ", text);
        if(!TextUtils.isEmpty(text)){
            mTvBubbleDesc.setText(text);
            mTvBubbleDesc.setVisibility(View.VISIBLE);
        } else {
            mTvBubbleDesc.setVisibility(View.GONE);
        }
    }

    // 收银台上报的公共参数
    private String getCommonParams() {
        // Builds a JSON object with cashierForm 0 and adds withpromotion with a fixed label only
        // while the bubble is visible with text; on JSONException the empty string is returned.
        JSONObject commonParamObj = new JSONObject();
        String commonParam = "";
        try {
            commonParamObj.put("cashierForm", "0");
            if(mTvBubbleDesc.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mTvBubbleDesc.getText())){
                commonParamObj.put("withpromotion", "营销文案");
            }
            commonParam = commonParamObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commonParam;
    }


}
