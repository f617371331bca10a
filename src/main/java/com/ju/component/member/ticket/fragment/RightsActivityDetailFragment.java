/*
 * Shows one activity's detail: a poster image and a single action button whose label and behaviour
 * depend on login state and on flags from the server reply. initBundle reads the routing
 * parameters from the launch bundle. initData sets the first button state and starts the detail
 * request, whose callback hands the reply to a main-thread handler. That handler fills the poster,
 * copies the flags and sets the host activity's result. onClick then acts on the copied flags, and
 * a successful login result reruns initData.
 */
package com.ju.component.member.ticket.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.component.member.base.fragment.MyBaseFragment;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.VipActivityDetailInfo;
import com.ju.component.member.global.Global;
import com.ju.component.member.netBean.ClickHomePageBean;
import com.ju.component.member.netParam.ClickHomePageParam;
import com.ju.component.member.obsolete.R;
import com.ju.component.member.utils.UIHelp;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.homepage.entity.DataUserInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uilib.button.FocusButton;

public class RightsActivityDetailFragment extends MyBaseFragment {

    private static final String TAG = "RightsActivity";
    /**
     * Used both as the result code set on the host activity after each detail refresh and as the
     * request code that onActivityResult accepts.
     */
    public static final int ISRESULTCODE = 100;
    public static final String CUR_PAGE_TYPE = "97003";
    public static final String CUR_ACCOUNT_PAGE_TYPE = "97006_97006002";
    public static final String VIP_ACTIVITY_INFO = "VIP_ACTIVITY_INFO";
    private ClickHomePageBean mHomePageBean = new ClickHomePageBean();
    private int showType;
    private int activityType;
    private boolean isLogin;//是否登录
    private String activityInsCode;//活动实例code
    private String activityCode;//活动自定义code
    private String startVipLevel;//开通等级
    private static final int MSG_REFRESH_UI = 1;
    /**
     * These flags are copied from the detail reply in handleMessage and stay 0 until the first
     * reply is applied; onClick picks its action from them.
     */
    private int drawedFlag;
    private int expiredFlag;
    private int openFlag;
    private int warmUpFlag;
    /**
     * Start address passed to UIHelp.commonSartAppUtil when no flag blocks the click; it is null
     * until a reply has been applied.
     */
    private String buttonStartUrl;
    private FocusButton button_text;
    private ImageView acvtivity_inrtoduction_bg;
    private RelativeLayout relative_container;
    private VipActivityDetailInfo mDetailInfo;

    /**
     * Bound to the main looper, so the refresh touches views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_REFRESH_UI) {
                // When logged in, showType 3 hides the button and any other value shows and
                // focuses it with the server label; when logged out, the login label is shown
                // whatever showType is.
                if (isLogin) {
                    if (showType == 3) {
                        button_text.setVisibility(View.GONE);
                    } else {
                        button_text.setVisibility(View.VISIBLE);
                        button_text.requestFocus();
                        button_text.setText(mDetailInfo.buttonLabel);
                    }
                } else {
                    button_text.setVisibility(View.VISIBLE);
                    button_text.requestFocus();
                    button_text.setText(R.string.member_uibase_main_point_header_btn_login);
                }
                // mDetailInfo is assigned before MSG_REFRESH_UI is sent, so it is already set when
                // this line runs.
                GlideUtils.loadImageView(mContext,mDetailInfo.posterPicUrl,UIHelp.getBgDrawable(mContext),acvtivity_inrtoduction_bg);
                drawedFlag = mDetailInfo.drawedFlag;
                openFlag = mDetailInfo.openFlag;
                expiredFlag = mDetailInfo.expiredFlag;
                warmUpFlag = mDetailInfo.warmUpFlag;
                buttonStartUrl = mDetailInfo.buttonStartUrl;
                // Reports ISRESULTCODE with an empty intent to the caller of the host activity on
                // every refresh; this is skipped when the fragment has no context.
                Intent intent = new Intent();
                if (mContext != null) {
                    mContext.setResult(ISRESULTCODE, intent);
                }
            }
        }
    };

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            // Tile data parsed from the jump bundle takes precedence; plain extras are read only
            // when the tile or its ext info is missing, and absent extras yield 0 for the ints and
            // null for the strings.
            TileShowBean bean = JumpUtil.getInstance().parseDataTile(bundle);
            if (bean != null && bean.getMyExtInfo() != null) {
                DataUserInfo userInfo = bean.getMyExtInfo();
                showType = userInfo.getShowType();
                activityType = userInfo.getActivityType();
                activityInsCode = userInfo.getActivityInsCode();
                activityCode = userInfo.getActivityCode();
                startVipLevel = userInfo.getStartVipLevel();
            } else {
                showType = bundle.getInt("showType");
                activityType = bundle.getInt("activityType");
                activityInsCode = bundle.getString("activityInsCode");
                activityCode = bundle.getString("activityCode");
                startVipLevel = bundle.getString("startVipLevel");
            }
            LogUtil.i(TAG, "showType ",showType,"  activityType ",activityType,"  activityInsCode ",activityInsCode
                    ," activityCode ",activityCode ,"  startVipLevel ",startVipLevel);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.member_fragment_activity_detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_text) {
            if (isLogin) {
                // The checks run in order, the first match wins, and each applies only when
                // warmUpFlag is 0. For example, openFlag 2 with expiredFlag 1 shows the
                // insufficient-level toast, not the expired one, and any nonzero warmUpFlag goes
                // straight to the start URL. Before a reply is applied every flag is 0, so a click
                // shows the second toast.
                if (openFlag == 2 && warmUpFlag == 0) {
                    JuToast.showToast(mContext,R.string.member_uibase_insufficient_level, 3500);
                } else if (openFlag == 0 && warmUpFlag == 0) {
                    JuToast.showToast(mContext,R.string.member_uibase_super_sufficient_level, 3500);
                } else if (expiredFlag == 1 && warmUpFlag == 0) {
                    JuToast.showToast(mContext,R.string.member_uibase_activity_expired, 3500);
                } else {
                    UIHelp.commonSartAppUtil(mContext, buttonStartUrl);
                }
                // Both reporters run after the action whichever branch was taken, using the
                // button's current text as the object id.
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE)
                        .objecttype("9900")
                        .objectid(button_text.getText().toString())
                        .productcode("9")
                        .build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null, "9900", button_text.getText().toString(), null);
            } else {
                // Opens login; a result with request code ISRESULTCODE and RESULT_OK reruns
                // initData in onActivityResult.
                UIHelp.showLogin(this,false);
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE)
                        .objecttype(CUR_ACCOUNT_PAGE_TYPE)
                        .productcode("9")
                        .build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null, CUR_ACCOUNT_PAGE_TYPE, null, null);
            }
        }
    }

    @Override
    protected void initWidget(View view) {
        button_text = view.findViewById(R.id.button_text);
        acvtivity_inrtoduction_bg = view.findViewById(R.id.acvtivity_inrtoduction_bg);
        button_text.setOnClickListener(this);
        button_text.requestFocus();
        JuHoverHelper.bindHoverEventOnView(getContext(), button_text);
    }

    @Override
    protected void initData() {
        // With a login and a non-empty activityCode, the button stays hidden until handleMessage
        // decides its state from the reply; without a login, the login label is shown at once.
        if (PlatformContext.getInstance().isHiLogin()) {
            isLogin = true;
            if (!TextUtils.isEmpty(activityCode)) {
                button_text.setVisibility(View.GONE);
            }
        } else {
            isLogin = false;
            button_text.setVisibility(View.VISIBLE);
            button_text.requestFocus();
            button_text.setText(R.string.member_uibase_main_point_header_btn_login);
        }
        // Fetched in both cases, because the poster and the flags come only from the reply.
        getActivityIntro();
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ISRESULTCODE && resultCode == Activity.RESULT_OK) {
            // Rereads the login state and refetches the detail so the button matches the new
            // login.
            initData();
        }
    }

    /**
     * 活动介绍
     */
    private void getActivityIntro() {
        try {
            // A failing onCreate is only printed, and the request below is still sent.
            mHomePageBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "getActivityIntro ");
        ClickHomePageParam clickHomePageParam = new ClickHomePageParam();
        clickHomePageParam.setAccessToken(Global.getToken());
        clickHomePageParam.setActivityCode(activityCode);
        clickHomePageParam.setActivityInsCode(activityInsCode);
        // Sent as text: activityType 2 becomes "2", and a type the bundle never set is sent as
        // "0".
        clickHomePageParam.setActivityType(activityType + "");
        clickHomePageParam.setVipLevel(startVipLevel);
        clickHomePageParam.deviceId = DeviceAbility.INFO.getDeviceId(mContext);
        clickHomePageParam.devSerial = PlatformContext.getInstance().getAccountInfoApi().getUUID();
        mHomePageBean.request2(clickHomePageParam, new AbsRequestBean.ICallback<VipActivityDetailInfo>() {
            @Override
            public void onSuccess(VipActivityDetailInfo data) {
                // The reply is stored on the main thread, and the refresh follows as a separate
                // message; a null reply is only logged and leaves the previous state in place.
                mHandler.post(new Runnable() {
                    public void run() {
                        if (data != null) {
                            mDetailInfo = data;
                            mHandler.sendEmptyMessage(MSG_REFRESH_UI);
                        } else {
                            LogUtil.i(TAG, "resp = ", data);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest req, HiResponse.Trace traceData, Exception e) {
                mHandler.post(new Runnable() {
                    public void run() {
                        // Shows only a network-error toast; the button and the flags keep whatever
                        // state they had.
                        if (mContext != null) {
                            JuToast.showToast(mContext,R.string.member_uibase_internet_error, 2000);
                        }
                    }
                });
            }
        });
    }

}
