/*
 * Shows a gift-package claim page for a membership activity, identified by codes read from the
 * tile in the launching intent. initData checks login and, for activity code "201", the account's
 * phone check and birthday before calling receiveTypeForJump, which asks the server for the
 * activity's detail. The reply fills the shared fields packageStatus and isClickAble, then drives
 * setData (which layout and button are shown and focused) and getGiftInfo (the single row of gift
 * cards). Account and login pages are opened for a result, and onActivityResult either re-runs
 * initData or closes the page.
 */
package com.ju.component.member.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.member.base.activity.BaseCardActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.VipActivityDetailInfo;
import com.ju.component.member.entity.VipDrawedInfo;
import com.ju.component.member.global.Global;
import com.ju.component.member.interf.CommonCallBackListener;
import com.ju.component.member.leanbackpresenter.CommonContainsHeaderListRow;
import com.ju.component.member.leanbackpresenter.CommonUnfocusableListRow;
import com.ju.component.member.netBean.ClickHomePageBean;
import com.ju.component.member.netParam.ClickHomePageParam;
import com.ju.component.member.ticket.presenter.RightsGiftCardPresenter;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.utils.UIHelp;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.ListRow;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.basecinfo.bean.UserGradleInfoBean;
import com.ju.sysmember.basecinfo.param.BaseInfoParam;
import com.ju.sysmember.basecinfo.resp.BaseInfoReply;
import com.ju.sysonline.homepage.entity.DataUserInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 领取礼包页面
 */

public class RightsGiftReceiveActivity extends BaseCardActivity implements View.OnClickListener, CommonCallBackListener<Integer> {
    private static String TAG = RightsGiftReceiveActivity.class.getSimpleName();
    private DynamicTFTextView birthday_nick_name;
    private ImageView get_gift_icon;
    private Button btn_how_upgrade, btn_set_birthday, btn_known, btn_know_birthday, btn_confirm;
    private LinearLayout birthday_button_layout, gift_check_linear, insufficient_button_layout;
    private RelativeLayout layout_birthday_bag, can_receive_layout, can_not_receive_layout;
    private TextView insufficient_text_title;
    private int activityType;
    private String activityCode;
    private String activityInsCode;
    private String startVipLevel;
    /**
     * Stays 0 unless the tile sets it; 0 makes receiveTypeForJump pick packageStatus 2 and post
     * the refresh event, and any other value gives packageStatus 1.
     */
    private int drawedFlag = 0;
    private String vipLevel;
    /**
     * Set to 1 or 2 in receiveTypeForJump before setData reads it; setData's switch on it leaves
     * the layout untouched for any other value.
     */
    private int packageStatus;
    private FrameLayout container;
    private ArrayObjectAdapter mGiftListAdapter;
    private HeaderItem header;
    private List<VipDrawedInfo> drawedList;
    /**
     * Must be set before getGiftInfo runs, because it is read when the presenter and the row type
     * are built there. It is only ever set to true, never back to false.
     */
    private boolean isClickAble = false;

    // 查看按钮的埋点信息
    public static final String CUR_PAGE_TYPE = "97004";
    private static final String CUR_PAGE_TYPE_HOW = "97006_97006018";

    private ClickHomePageBean mHomePageBean = new ClickHomePageBean();

    private UserGradleInfoBean mBaseInfoBean = new UserGradleInfoBean();

    /**
     * Network callbacks post their work here so that view updates run on the main thread, whatever
     * thread the callback arrives on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Both codes get the same handling in onActivityResult: the phone number is read again and
     * initData re-runs or the page closes.
     */
    private static final int SECURITY_REQUEST_CODE = 0x01;
    private static final int BIRTHDAY_CHANGE_REQUEST_CODE = 0x02;

    /**
     * Copies the whole bundle into the intent's extras; initBundle later reads the tile back from
     * that intent.
     */
    public static void show(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, RightsGiftReceiveActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Reads the tile from getIntent(), not from the bundle argument; the bundle only has to be
     * non-null. Always returns true, so a missing tile leaves the fields at their defaults: null
     * codes, type 0 and drawedFlag 0.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(getIntent());
            if (tileShowBean != null && tileShowBean.getMyExtInfo() != null) {
                DataUserInfo dataUserInfo = tileShowBean.getMyExtInfo();
                // vipLevel takes the level's display name, while startVipLevel keeps the raw level
                // that is sent to the server.
                activityType = dataUserInfo.getActivityType();
                activityInsCode = dataUserInfo.getActivityInsCode();
                activityCode = dataUserInfo.getActivityCode();
                startVipLevel = dataUserInfo.getStartVipLevel();
                drawedFlag = dataUserInfo.getDrawedFlag();
                vipLevel = dataUserInfo.getStartVipLevelName();
            }
        }
        return true;
    }

    /**
     * Binds the views and wires the click listener for the five buttons; vertical_view comes from
     * the base class and gets a 15 px left padding.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        vertical_view.setPadding(15, 0, 0, 0);
        get_gift_icon = findViewById(R.id.get_gift_icon);
        gift_check_linear = findViewById(R.id.gift_check_linear);
        insufficient_text_title = findViewById(R.id.insufficient_text_title);
        insufficient_button_layout = findViewById(R.id.insufficient_button_layout);
        layout_birthday_bag = findViewById(R.id.layout_birthday_bag);
        can_receive_layout = findViewById(R.id.can_receive_layout);
        can_not_receive_layout = findViewById(R.id.can_not_receive_layout);
        birthday_button_layout = findViewById(R.id.birthday_button_layout);
        birthday_nick_name = findViewById(R.id.birthday_nick_name);
        container = findViewById(R.id.container);
        btn_set_birthday = findViewById(R.id.btn_set_birthday);
        btn_know_birthday = findViewById(R.id.btn_know_birthday);
        btn_know_birthday.setOnClickListener(this);
        btn_set_birthday.setOnClickListener(this);
        btn_how_upgrade = findViewById(R.id.btn_how_upgrade);
        btn_how_upgrade.setOnClickListener(this);
        btn_known = findViewById(R.id.btn_known);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        btn_known.setOnClickListener(this);
        JuHoverHelper.bindHoverEventOnView(this, btn_set_birthday);
        JuHoverHelper.bindHoverEventOnView(this, btn_how_upgrade);
        JuHoverHelper.bindHoverEventOnView(this, btn_known);
        JuHoverHelper.bindHoverEventOnView(this, btn_confirm);
    }


    private void setBirthDayLayout() {
        layout_birthday_bag.setVisibility(View.VISIBLE);
    }

    private void setNormalLayout() {
        layout_birthday_bag.setVisibility(View.GONE);
    }

    /**
     * Picks the visible layout from openFlag, and from expiredFlag and packageStatus when openFlag
     * is 1. A null reply changes nothing. Example: openFlag 1, expiredFlag 0, packageStatus 1
     * shows the already-received icon and the confirm button, and sets isClickAble.
     */
    private void setData(VipActivityDetailInfo vipActivityDetailInfo) {
        if (vipActivityDetailInfo == null) {
            return;
        }
        switch (vipActivityDetailInfo.openFlag) {
            case 0:// 等级小的活动
                // Under openFlag 0, activity code "201" gets its own message text; every other
                // code gets the second message.
                if ("201".equals(activityCode)) {
                    insufficient_text_title.setText("\u62b1\u6b49\uff0c\u8be5\u6d3b\u52a8\u5c1a\u672a\u5f00\u542f\uff0c\u8fd4\u56de\u9996\u9875\u67e5\u770b\u66f4\u591a\u6d3b\u52a8");
                } else {
                    insufficient_text_title.setText("\u62b1\u6b49\uff0c\u60a8\u5f53\u524d\u7b49\u7ea7\u4e0d\u80fd\u53c2\u52a0\u6b64\u6d3b\u52a8\uff0c\u8fd4\u56de\u9996\u9875\u67e5\u770b\u66f4\u591a\u6d3b\u52a8");
                }
                btn_confirm.setText(getResources().getString(R.string.member_uibase_get_it));
                btn_confirm.setVisibility(View.VISIBLE);
                insufficient_text_title.setVisibility(View.VISIBLE);
                insufficient_button_layout.setVisibility(View.GONE);
                get_gift_icon.setVisibility(View.GONE);
                gift_check_linear.setVisibility(View.GONE);
                btn_confirm.requestFocus();
                break;
            case 1:// 可以领取
                if (vipActivityDetailInfo.expiredFlag == 1) {
                    insufficient_text_title.setText("\u62b1\u6b49\uff0c\u8be5\u6d3b\u52a8\u5df2\u8fc7\u671f\uff0c\u8fd4\u56de\u9996\u9875\u67e5\u770b\u66f4\u591a\u6d3b\u52a8");
                    btn_confirm.setText(getResources().getString(R.string.member_uibase_get_it));
                    btn_confirm.setVisibility(View.VISIBLE);
                    insufficient_text_title.setVisibility(View.VISIBLE);
                    insufficient_button_layout.setVisibility(View.GONE);
                    get_gift_icon.setVisibility(View.GONE);
                    gift_check_linear.setVisibility(View.GONE);
                    btn_confirm.requestFocus();
                } else {
                    isClickAble = true;
                    // With packageStatus 2 the icon keeps its layout image; only status 1 swaps in
                    // the already-received drawable.
                    switch (packageStatus) {
                        case 1:// 已领取
                            get_gift_icon.setImageResource(R.drawable.member_ic_already_received);
                            break;
                        case 2:// 可领取
                            break;
                        default:
                            return;
                    }
                    get_gift_icon.setVisibility(View.VISIBLE);
                    gift_check_linear.setVisibility(View.VISIBLE);
                    btn_confirm.setVisibility(View.VISIBLE);
                    gift_check_linear.setVisibility(View.VISIBLE);
                    insufficient_text_title.setVisibility(View.GONE);
                    insufficient_button_layout.setVisibility(View.GONE);
                    btn_confirm.requestFocus();
                }
                break;
            case 2:// 等级不足
                // The title text is filled in later by the asynchronous level request, so right
                // after this case the title shows whatever text it had before.
                getCurrentVipLevel();
                btn_confirm.setText(getResources().getString(R.string.member_uibase_get_it));
                btn_confirm.setVisibility(View.GONE);
                insufficient_text_title.setVisibility(View.VISIBLE);
                insufficient_button_layout.setVisibility(View.VISIBLE);
                get_gift_icon.setVisibility(View.GONE);
                gift_check_linear.setVisibility(View.GONE);
                btn_how_upgrade.requestFocus();
                break;
            case 3:// 活动关闭
                insufficient_text_title.setText("\u62b1\u6b49\uff0c\u8be5\u6d3b\u52a8\u5df2\u7ed3\u675f\uff0c\u8fd4\u56de\u9996\u9875\u67e5\u770b\u66f4\u591a\u6d3b\u52a8");
                btn_confirm.setText(getResources().getString(R.string.member_uibase_get_it));
                btn_confirm.setVisibility(View.VISIBLE);
                insufficient_text_title.setVisibility(View.VISIBLE);
                insufficient_button_layout.setVisibility(View.GONE);
                get_gift_icon.setVisibility(View.GONE);
                gift_check_linear.setVisibility(View.GONE);
                btn_confirm.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the user's current grade. If onCreate throws, the error is only printed
     * and the request is still sent.
     */
    private void getCurrentVipLevel() {
        try {
            mBaseInfoBean.onCreate(RightsGiftReceiveActivity.this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        BaseInfoParam baseInfoBean = new BaseInfoParam();
        mBaseInfoBean.request2(baseInfoBean, new AbsRequestBean.ICallback<BaseInfoReply>() {
            @Override
            public void onSuccess(final BaseInfoReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultCode 0 fills the title's format string, with the required
                        // level name from the tile first and the user's current level name second.
                        // Any other code leaves the title unchanged.
                        if (data != null && data.resultCode == 0) {
                            String s = getString(R.string.member_uibase_insufficient_text_title);
                            insufficient_text_title.setText(String.format(s, vipLevel, data.levelName));
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // A failed request is only logged, so the title keeps its existing text.
                LogUtil.i(TAG, "getCurrentVipLevel ", e);
            }
        });
    }

    /**
     * Sends the activity codes, token, device id and serial, and shows a loading indicator until
     * the reply or failure is handled. isSetBirthDay is false only on the birthday path when no
     * birthday is set; then setData is skipped and the set-birthday buttons stay visible.
     */
    private void receiveTypeForJump(final boolean isSetBirthDay) {
        showLoading();
        try {
            mHomePageBean.onCreate(RightsGiftReceiveActivity.this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "receiveTypeForJump ");
        ClickHomePageParam clickHomePageBean = new ClickHomePageParam();
        clickHomePageBean.setAccessToken(Global.getToken());
        clickHomePageBean.setActivityCode(activityCode);
        clickHomePageBean.setActivityInsCode(activityInsCode);
        // activityType is an int field but the parameter takes a string, so it is concatenated to
        // text.
        clickHomePageBean.setActivityType(activityType + "");
        clickHomePageBean.setVipLevel(startVipLevel);
        clickHomePageBean.deviceId = DeviceAbility.INFO.getDeviceId(RightsGiftReceiveActivity.this);
        clickHomePageBean.devSerial = PlatformContext.getInstance().getAccountInfoApi().getUUID();
        mHomePageBean.request2(clickHomePageBean, new AbsRequestBean.ICallback<VipActivityDetailInfo>() {
            @Override
            public void onSuccess(final VipActivityDetailInfo vipActivityDetailInfo) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // mCreateTime comes from the base class, so the reported show duration
                            // runs from that moment until this reply arrives.
                            long elapsed = SystemClock.elapsedRealtime() - mCreateTime;
                            // 页面展示
                            PageShowLogInfo pageShowLogInfo = new PageShowLogInfo.Builder().curpagetype("99008").curpageid(activityCode).showduration(elapsed)
                                    .eventresult("1").productcode("8").timeticks("-1")
                                    .build();
                            LogReporter.getInstance().report(pageShowLogInfo);
                            LogReportManager.getInstance().report_200002(Product.SUPERAPP, "99008", activityCode, elapsed, "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A null body is treated like a network failure: loading is dismissed and
                        // the timeout toast is shown.
                        if (vipActivityDetailInfo != null) {
                            if (drawedFlag == 0) {
                                packageStatus = 2;// 礼包状态 1已领取 2 立即领取
                            } else {
                                packageStatus = 1; // 礼包状态 1已领取 2 立即领取
                            }
                            // The refresh event is posted only for a not-yet-drawn package whose
                            // activity is open (openFlag 1) and not expired.
                            if (drawedFlag == 0) {
                                if (vipActivityDetailInfo.openFlag == 1 && vipActivityDetailInfo.expiredFlag != 1) {// 可以领取并且未过期，通知刷新申请卡片
                                    EventBus.getDefault().post("refresh_data");
                                }
                            }
                            if (isSetBirthDay) {// 判断设置生日是否调用
                                if ("201".equals(activityCode)) {//生日礼包活动
                                    // On the birthday path with an open, unexpired activity, only
                                    // the confirm button is shown. setData is not called, so the
                                    // birthday layout shown by initData stays in place.
                                    if (vipActivityDetailInfo.openFlag == 1 && vipActivityDetailInfo.expiredFlag != 1) {//可以领取 并且未过期
                                        isClickAble = true;
                                        btn_confirm.setVisibility(View.VISIBLE);
                                        btn_confirm.requestFocus();
                                    } else {
                                        setNormalLayout();
                                        setData(vipActivityDetailInfo);
                                    }

                                } else {//非生日活动
                                    setNormalLayout();
                                    setData(vipActivityDetailInfo);
                                }
                            } else {
                                // The set-birthday button row is shown, and the level-upgrade row
                                // that setData might show is hidden.
                                birthday_button_layout.setVisibility(View.VISIBLE);
                                insufficient_button_layout.setVisibility(View.GONE);
                            }
                            // Runs after isClickAble may have been set above, so the card row's
                            // focus mode matches the state just chosen.
                            getGiftInfo(vipActivityDetailInfo);
                            dismissLoading();
                        } else {
                            dismissLoading();
                            JuToast.showToast(RightsGiftReceiveActivity.this, R.string.member_uibase_sockettimeout, 2000);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // Any failure ends the same way as a null reply: loading is dismissed and a 2000
                // ms timeout toast is shown.
                LogUtil.i(TAG, "e = ", e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        JuToast.showToast(RightsGiftReceiveActivity.this, R.string.member_uibase_sockettimeout, 2000);
                    }
                });
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_get_gift;
    }

    /**
     * Re-runs from onActivityResult, so each branch sets its own visibility and background rather
     * than relying on earlier state.
     */
    @Override
    protected void initData() {
        // When the user is not logged in, only the login page is opened. Its result comes back
        // through the request code 100 branch in onActivityResult.
        if (PlatformContext.getInstance().isHiLogin()) {
            if ("201".equals(activityCode)) {//生日活动
                setBirthDayLayout();
                // Order of checks: valid account detail first, then a checked phone (value 1),
                // then a birthday value other than "-1". The first check that fails decides which
                // branch runs.
                if (PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).isDetailInfoValid) {
                    if (PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getMobilePhoneChecked() == 1) {
                        if (!"-1".equals(PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).birthdayExt)) {//设置了生日
                            birthday_button_layout.setVisibility(View.GONE);
                            container.setBackgroundResource(R.drawable.member_bg_birthday);
                            can_receive_layout.setVisibility(View.VISIBLE);
                            can_not_receive_layout.setVisibility(View.GONE);
                            String format = String.format(getResources().getString(R.string.member_uibase_text_happy_birthday), PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName());
                            birthday_nick_name.setText(format);
                            // With a birthday set, the happy-birthday layout is shown with the
                            // account nickname, and the request runs in birthday mode (true).
                            receiveTypeForJump(true);
                        } else {//未设置生日
                            gift_check_linear.setVisibility(View.GONE);
                            btn_set_birthday.requestFocus();
                            container.setBackgroundResource(R.drawable.member_bg_birthday_not_open);
                            can_receive_layout.setVisibility(View.GONE);
                            can_not_receive_layout.setVisibility(View.VISIBLE);
                            // Without a birthday, focus goes to the set-birthday button, and the
                            // request runs with false so that setData does not replace this
                            // layout.
                            receiveTypeForJump(false);
                        }
                    } else {//未绑定手机号
                        // Opens the account page at index 3 for a result. Returning from it
                        // re-checks the phone number in onActivityResult.
                        JuUriRequest juUriRequest = new JuUriRequest(this, "MemberUI", "/member/myAccount");
                        juUriRequest.putExtra("index", 3);
                        juUriRequest.activityRequestCode(SECURITY_REQUEST_CODE).start();
                    }
                } else {//账户详情信息无效
                    // When the account detail is not valid, only a toast is shown; no request is
                    // sent and the page stays open.
                    JuToast.showToast(this, R.string.member_uibase_sockettimeout, 2000);
                }
            } else {
                // Codes other than "201" hide the birthday panel and always request in mode true,
                // so setData picks the layout.
                container.setBackgroundDrawable(UIHelp.getBgDrawable(this));
                setNormalLayout();
                receiveTypeForJump(true);
            }
        } else {
            UIHelp.showLogin(this, false);
        }
    }

    /**
     * Rebuilds the adapter on each call with the current isClickAble, then tags the gift list's
     * ends. Example: three gifts give indexes 0, unchanged, 1, and a single gift gets 2.
     */
    private void getGiftInfo(VipActivityDetailInfo vipActivityDetailInfo) {
        mGiftListAdapter = new ArrayObjectAdapter(new RightsGiftCardPresenter(this, isClickAble, this));
        if (vipActivityDetailInfo != null) {
            drawedList = vipActivityDetailInfo.drawedList;
            // An empty or missing list returns before the rows adapter is touched, so whatever row
            // was shown before stays on screen.
            if (drawedList == null || drawedList.size() < 1) {
                return;
            }
            if (drawedList.size() == 1) {
                drawedList.get(0).index = 2;
            } else {
                drawedList.get(0).index = 0;
                drawedList.get(drawedList.size() - 1).index = 1;
            }
            // The adapter is new, so clear() has nothing to remove; addAll inserts the tagged list
            // at position 0.
            mGiftListAdapter.clear();
            mGiftListAdapter.addAll(0, drawedList);
        }
        header = new HeaderItem(getResources().getString(R.string.member_uibase_give_gifts));
        ListRow listRow = null;
        // A non-clickable state uses a row whose cards cannot take focus; the clickable state uses
        // a row with a header.
        if (!isClickAble) {
            listRow = new CommonUnfocusableListRow(header, mGiftListAdapter);
        } else {
            listRow = new CommonContainsHeaderListRow(header, mGiftListAdapter);
        }
        // The rows adapter comes from the base class and holds only this one row after the call.
        mRowsAdapter.clear();
        mRowsAdapter.add(listRow);
    }

    /**
     * Three buttons just close the page. The other two open a member page and report the click to
     * both reporters.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_known || id == R.id.btn_confirm || id == R.id.btn_know_birthday) {
            finish();
        } else if (id == R.id.btn_how_upgrade) {
            // Page key 5 selects which page the common member screen shows; it is not opened for a
            // result.
            JuUriRequest juUriRequest = new JuUriRequest(this, "MemberUI", "/member/commonBack");
            juUriRequest.putExtra("BUNDLE_KEY_PAGE", 5);
            juUriRequest.start();
            LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                    .curpagetype(CUR_PAGE_TYPE)
                    .objecttype(CUR_PAGE_TYPE_HOW)
                    .productcode("9").build());
            LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null, CUR_PAGE_TYPE_HOW, null, null);
        } else if (id == R.id.btn_set_birthday) {
            // Opened for a result, so returning runs onActivityResult, which re-runs initData when
            // a phone number is present and re-checks the birthday.
            JuUriRequest request = new JuUriRequest(this, "MemberUI", "/member/myAccount");
            request.activityRequestCode(BIRTHDAY_CHANGE_REQUEST_CODE).start();
            LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                    .curpagetype(CUR_PAGE_TYPE)
                    .objecttype("9900")
                    .productcode("9")
                    .objectid(btn_set_birthday.getText().toString()).build());
            LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null, "9900", btn_set_birthday.getText().toString(), null);
        }
    }

    /**
     * Both account request codes decide by whether the account now has a phone number: a non-empty
     * number re-runs initData and an empty one closes the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SECURITY_REQUEST_CODE || requestCode == BIRTHDAY_CHANGE_REQUEST_CODE) {
            String phoneNumber = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getMobilePhone();
            LogUtil.i(TAG, "phoneNumber = ", phoneNumber);
            if (!TextUtils.isEmpty(phoneNumber)) {

                initData();
            } else {
                finish();
            }
        }
        // Request code 100 is handled separately: RESULT_OK re-runs initData, and any other result
        // closes the page.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                initData();
            } else {
                finish();
            }
        }
    }

    /**
     * Moves focus in response to a value sent back by the card presenter. 0 moves it to the
     * upgrade button, 1 or 2 to the confirm button, and any other value is ignored.
     */
    @Override
    public void callBack(Integer integer) {
        if (integer == 0) {
            btn_how_upgrade.requestFocus();
            MyLog.d(TAG, " btn_how_upgrade.requestFocus();");
        } else if (integer == 1 || integer == 2) {
            MyLog.d(TAG, "btn_confirm.requestFocus();");
            btn_confirm.requestFocus();
        }
    }

    /**
     * The key event is passed to the Matrix trace interceptor before normal dispatch; the return
     * value is the base class's.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * The focus change is passed on to Matrix's method tracing after the base class has handled
     * it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

}
