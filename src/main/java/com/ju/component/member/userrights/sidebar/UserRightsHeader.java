/*
 * Top bar for the user-rights page: a toolbar with a title and one custom tab that holds a
 * UserRightsCustomTopView. Page data arrives through the TopBarViewAdapter's setData, which stores
 * the row's type codes and auto-pay button data and then calls updateUserInfo. That method picks
 * the visible parts of the top view from the login state and from whether the current sub type is
 * the VIP row. While attached, an account listener runs the same refresh on account detail
 * changes. Clicks open the account page, the login flow or the auto-pay page, and each click is
 * reported through report202000 using the stored codes.
 */
package com.ju.component.member.userrights.sidebar;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.page.sdk.browse.topbar.TopBarViewAdapter;
import com.ju.component.member.ui.base.R;
import com.ju.component.member.userrights.entity.UserRightsHeaderInfo;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.ArrayList;

public class UserRightsHeader extends RelativeLayout implements TopBarViewAdapter.Provider {
    private static final String TAG = "UserRightsHeader";
    /**
     * Bound to the main looper and returned from getCallbackHandler, so account callbacks that
     * honour it touch the views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The codes and auto-pay fields stay null until setData receives a UserRightsHeaderInfo, so
     * isVip is false and the auto-pay button stays hidden before then.
     */
    private String mTypeCode;
    private String mSubTypeCode;
    private String mAutoPayUrl;
    private String mAutoPayTitle;

    private UserRightsCustomTopView mCustomTopView;
    private JuToolBar mJuToolBar;

    private IAccountInfoChangeListener accountInfoChangeListener = new IAccountInfoChangeListener() {
        @Override
        public void customerInfoNotifyChange(AccountSecretEntity changeData, int status) {
        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo info) {
            updateUserInfo();
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    private final TopBarViewAdapter mTitleViewAdapter = new TopBarViewAdapter() {
        @Override
        public void setData(Object data) {
            LogUtil.d(TAG,"mTitleViewAdapter setData");
            // Data of any other type, including null, is ignored and leaves the stored codes
            // unchanged.
            if (data instanceof UserRightsHeaderInfo) {
                UserRightsHeaderInfo info = (UserRightsHeaderInfo) data;
                mTypeCode = info.typeCode;
                mSubTypeCode = info.subTypeCode;
                mAutoPayUrl = info.btnUrl;
                mAutoPayTitle = info.btnTitle;
                updateUserInfo();
            }
        }

        @Override
        public void setAnimationEnabled(boolean enabled) {
        }
    };

    /**
     * Runs when no one is logged in. On the VIP row the container stays visible with the login
     * prompt and the default avatar in place of the user block. On other rows the container and
     * the auto-pay button are both hidden.
     */
    private void updateNoLoginBtnStatus() {
        //没有登录，先判断是不是VIP，然后显示登录入口
        if (isVip()) {
            mCustomTopView.mUserLayoutContatiner.setVisibility(View.VISIBLE);
            mCustomTopView.mUserLayout.setVisibility(View.GONE);
            mCustomTopView.mNoLoginTitle.setVisibility(View.VISIBLE);
            mCustomTopView.mHeader.setImageResource(R.drawable.resource_account_default_img);
        } else {
            mCustomTopView.mUserLayoutContatiner.setVisibility(View.GONE);
            mCustomTopView.mAutoPayContainer.setVisibility(View.GONE);
        }
    }

    private void updateAutoBtnStatus() {
        //判断是否是VIP，显示或者隐藏自动续费按钮，
        if (isVip()) {
            // A button that is already visible is left unchanged, so a new title or URL takes
            // effect only after it has been hidden again, for example on a non-VIP row.
            if (mCustomTopView.mAutoPayContainer.getVisibility() == View.VISIBLE) {
                return;
            }
            //根据是否有跳转链接来决定是否显示自动续费按钮
            if (TextUtils.isEmpty(mAutoPayUrl)) {
                mCustomTopView.mAutoPayContainer.setVisibility(View.GONE);
            } else {
                //显示自动续费按钮
                if (!TextUtils.isEmpty(mAutoPayTitle)) {
                    mCustomTopView.mAutoPayTitleView.setText(mAutoPayTitle);
                }
                mCustomTopView.mAutoPayContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mCustomTopView.mAutoPayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The login branch runs first because updateAutoBtnStatus depends only on the row, not on the
     * login state. It can show or hide the auto-pay button in either state.
     */
    private void updateUserInfo() {
        //更新需要显示和隐藏的东东
        if (PlatformContext.getInstance().isHiLogin()) {
            updateLoginBtnStatus();
        } else {
            updateNoLoginBtnStatus();
        }
        updateAutoBtnStatus();
    }


    private void updateLoginBtnStatus() {
        // If the account API or its customer info is missing, nothing is changed here, so the
        // views keep whatever state they had before.
        if (PlatformContext.getInstance().getAccountInfoApi() != null && PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class) != null) {
            String headImgUrl = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
            String tel = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getMobilePhone();
            String nickName = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName();
            String disPlayPhone = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).disPlayPhone;
            // With an empty avatar URL the image is not reloaded, and the current image in the
            // view stays.
            if (!TextUtils.isEmpty(headImgUrl)) {
                GlideUtils.loadImageViewNoPlace(getContext(), headImgUrl, R.drawable.resource_account_default_img, mCustomTopView.mHeader,new ICenterCrop(this.getContext()), new CircleTransView(this.getContext()));
            }
            updateUserInfo(nickName, tel, disPlayPhone);
            mCustomTopView.mNoLoginTitle.setVisibility(View.GONE);
            mCustomTopView.mUserLayout.setVisibility(View.VISIBLE);
            mCustomTopView.mUserLayoutContatiner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The nick is cleared when empty. The phone line is hidden when tel is empty or the nick
     * already equals the phone in raw or display form, so the same number is not shown twice.
     */
    private void updateUserInfo(String nick, String tel, String disPlayPhone) {
        LogUtil.d(TAG, "nickName =", nick, "phone=", tel);
        String formatNick = MemberUtils.formatNickName(nick);
        LogUtil.d(TAG, "formatNick is ", formatNick);
        if (!TextUtils.isEmpty(nick)) {
            mCustomTopView.mNickName.setText(formatNick);
        } else {
            mCustomTopView.mNickName.setText("");
        }

        LogUtil.d(TAG, "disPlayPhone is ", disPlayPhone);
        // The formatted nick is also compared with the display phone, so a nick that only matches
        // once formatted still hides the phone line.
        if (TextUtils.isEmpty(tel) || TextUtils.equals(nick, tel) || TextUtils.equals(nick, disPlayPhone) || TextUtils.equals(formatNick, disPlayPhone)) {
            mCustomTopView.mTelPhone.setVisibility(GONE);
        } else {
            mCustomTopView.mTelPhone.setText(disPlayPhone);
            mCustomTopView.mTelPhone.setVisibility(VISIBLE);
        }
    }

    public UserRightsHeader(Context context) {
        this(context, null);
    }

    public UserRightsHeader(Context context, AttributeSet attrs) {
        // The two shorter constructors go through the three-argument one, which is where all setup
        // happens.
        this(context, attrs, R.attr.browseTitleViewStyle);
    }

    public UserRightsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this view, so the toolbar is found among this view's own
        // children.
        View relativeLayout = LayoutInflater.from(context).inflate(R.layout.member_user_rights_header_view, this);
        mJuToolBar = relativeLayout.findViewById(R.id.ju_toolbar);

        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        // The custom top view must exist before buildMenus, because the single tab wraps it as its
        // custom view.
        mCustomTopView = new UserRightsCustomTopView(getContext());
        updateToolBarMenu(buildMenus());

        JuHoverHelper.bindHoverEventOnView(context, mCustomTopView.mUserLayoutContatiner);
        JuHoverHelper.bindHoverEventOnView(context, mCustomTopView.mAutoPayContainer);


        // In touch mode the two containers must also take focus on touch, or the focus scaling and
        // key handling would never apply to them.
        if (JuHoverHelper.sTouchMode) {
            mCustomTopView.mUserLayoutContatiner.setFocusableInTouchMode(true);
            mCustomTopView.mAutoPayContainer.setFocusableInTouchMode(true);
        }
        setClipToPadding(false);
        setClipChildren(false);

        mCustomTopView.mUserLayoutContatiner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to the account page; otherwise the login screen opens. The
                // report names the chosen action in either case.
                if (PlatformContext.getInstance().isHiLogin()) {
                    report202000("我的", "9900");
                    new JuUriRequest(getContext(), "MemberUI","/member/myAccount").start();
                } else {
                    report202000("登录", "9900");
                    UIHelp.showLogin(getContext(), false);
                }
            }
        });

        mCustomTopView.mAutoPayContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report runs before the jump, so it uses the type codes that are current at
                // the time of the click.
                report202000("-1", "97006_97006031");
                //跳转
                TileShowBean item = new TileShowBean();
                item.setH5Url(mAutoPayUrl);
                item.setTypeCode("8027");
                new JumpBuilder(getContext(), "com.ju.main.vip.BosToolActivity")
                        .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", item)
                        .putExtra("NOT_POLLING_SSO", true)
                        .toJump();
                // After the jump, a broadcast with isAutoBtn set to true tells receivers that the
                // purchase flow came from this button.
                if (getContext() != null) {
                    Intent autoBtnIntent = new Intent("com.ju.rights.package.buyed");
                    autoBtnIntent.putExtra("isAutoBtn", true);
                    getContext().sendBroadcast(autoBtnIntent);
                }
            }
        });

        //向上点自动续费，摇动动画
        mCustomTopView.mAutoPayContainer.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming DPAD_UP on key-down keeps focus from leaving upward and plays a shake
                // instead; every other key returns false and gets default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    MemberUtils.beginShakeVerAnimation(v);
                    return true;
                }
                return false;
            }
        });

        // These replace the identical listeners set in UserRightsCustomTopView.init, keeping the
        // same 1.15 and 1 scaling.
        mCustomTopView.mUserLayoutContatiner.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UIHelp.scaleView(v, hasFocus, 1.15f, 1f);
            }
        });
        mCustomTopView.mAutoPayContainer.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                UIHelp.scaleView(v, hasFocus, 1.15f, 1f);
            }
        });
        //设置页面标题
        setPageTitle();
    }


    @Override
    public TopBarViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The search first looks only inside this header; when no view in that direction is found,
        // it falls back to the parent's search, so focus can leave the header.
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (nextFocus != null) {
            return nextFocus;
        } else {
            return super.focusSearch(focused, direction);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach pairs the listener with the window
        // lifetime, so a detached header gets no account updates.
        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().register(accountInfoChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().unRegister(accountInfoChangeListener);
        }
    }

    private boolean isVip() {
        //判断是VIP，而不是判断标题的可用状态
        boolean isVip = false;
        // This is the sub type code the data source gives its first row, so only that row counts
        // as VIP; before setData the code is null and the answer is false.
        if ("97006045".equals(mSubTypeCode)) {
            isVip = true;
        }
        return isVip;
    }

    private void report202000(String objectId, String objectType) {
        LogInfo logInfo = new LogInfo();
        // mSubTypeCode may still be unset before setData, so it is only compared against. The page
        // type joins both codes, e.g. "97006" and "97006060" give "97006_97006060". curpageId
        // follows the row, and any other row gives "-1".
        logInfo.setCurpagetype(mTypeCode + "_" + mSubTypeCode);
        logInfo.setObjecttype(objectType);
        String curpageId = "";
        if("97006060".equals(mSubTypeCode)){
            //点播
            curpageId = "singlePointVodAndEdu";
        }else if("8003224".equals(mSubTypeCode)){
            //付费剧集
            curpageId = "singlePointVodMultiUnlock";
        }else{
            curpageId = "-1";
        }
        logInfo.setCurpageid(curpageId);
        logInfo.setObjectid(objectId);
        // The same values are sent twice, once through LogReporter's builder and once through
        // LogReportManager, and every field not listed is filled with "-1".
        logInfo.setOriginal("3");
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(mTypeCode + "_" + mSubTypeCode)
                .curpageid(curpageId)
                .objecttype(objectType)
                .objectid(objectId)
                .original("3")
                .productcode("8")
                .algid("-1")
                .columnid("-1")
                .parentid("-1")
                .parenttype("-1")
                .posindex(LogStringUtils.strToInt("-1"))
                .rowindex(LogStringUtils.strToInt("-1"))
                .component("-1")
                .extra("-1")
                .extracode("-1")
                .userpkg("-1")
                .build());


        LogReportManager.getInstance().report_202000(Product.SUPERAPP, logInfo, "-1");
    }

    /**
     * The default title is used unless the scene parameters exist and give a non-empty topic.
     */
    private void setPageTitle(){
        //场景参数中获取topic
        String title = "我的订购信息";
        StaticSceneResp.PageParams.PackageConfig sceneParams = MemberUtils.getSceneParams();
        if (sceneParams != null && !TextUtils.isEmpty(sceneParams.buyedVipInfoTopic)) {
            title = sceneParams.buyedVipInfoTopic;
        }

        LogUtil.d(TAG, "title-- ", title);

        mJuToolBar.setTitle(title);

    }
    private ArrayList<JuAbsActionBar.JuTab> buildMenus() {
        // A single tab carries the whole custom top view. Its empty name means nothing but the
        // custom view is shown.
        JuCommonTab tab = new JuCommonTab(0, null, "", false);

        tab.setCustomView(mCustomTopView);

        ArrayList<JuAbsActionBar.JuTab> list = new ArrayList<>();
        list.add(tab);
        LogUtil.d(TAG, "buildMenus, list:", list);
        return list;
    }

    /**
     * The left padding repeats the constructor's value, taken from the other resource package's
     * dimension. The menu is cleared in both branches, so a null or empty list leaves the toolbar
     * with no tabs.
     */
    private void updateToolBarMenu(ArrayList<JuAbsActionBar.JuTab> tabList) {
        mJuToolBar.setCustomPaddingLeft(this.getResources().getDimensionPixelOffset(com.ju.component.member.ui.juui7.R.dimen.dimen_84));
        mJuToolBar.setShakePolicy(1);

        if (tabList != null && !tabList.isEmpty()) {
            mJuToolBar.clearMenu();
            mJuToolBar.setMenu(tabList);
        } else {
            mJuToolBar.clearMenu();
        }
    }
}
