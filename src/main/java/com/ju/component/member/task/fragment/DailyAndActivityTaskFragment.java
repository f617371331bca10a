/*
 * Runs the member task-center screen: a toolbar header showing the account avatar and point total,
 * above a four-column grid of titled task groups and task cards. When the user is logged in,
 * initData loads the avatar and sends asynchronous BusinessLogicManager requests under a logic
 * name unique to this instance: code 4 fetches the task list and code 5 collects points. A card
 * click can also send code 9 to claim a reward. Every request carries the main-looper mHandler and
 * the single iCallback, which dispatches on the request code. mCustomTopView is created while
 * initWidget builds the toolbar menu, so the header code in initData, onStart and the listeners
 * relies on initWidget having run first. onDestroy clears the handler, unbinds the logic name and
 * unregisters the account listener.
 */
package com.ju.component.member.task.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.base.fragment.MyBaseFragment;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberDailyTaskBaseData;
import com.ju.component.member.entity.MemberDailyTaskCardData;
import com.ju.component.member.entity.MemberDailyTaskGetPointReply;
import com.ju.component.member.entity.MemberDailyTaskInfoReply;
import com.ju.component.member.entity.MemberDailyTaskInfoReply.MemberTaskListInfo;
import com.ju.component.member.entity.MemberDailyTaskInfoReply.MemberTaskListInfo.MemberTaskInfo;
import com.ju.component.member.entity.MemberDailyTaskTitleData;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.netBean.TotalPointsBean;
import com.ju.component.member.point.activity.PointMallActivity;
import com.ju.component.member.point.view.PointCustomTopView;
import com.ju.component.member.ui.AppFocusGridLayoutManager;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.CommonUIHelp;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.UIHelp;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.navigation.actionbar.JuAbsActionBar.JuTab;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uibase.base.IBasePresenter;

import obrania.view.FocusRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日任务和活动任务Fragment
 */
public class DailyAndActivityTaskFragment extends MyBaseFragment implements View.OnFocusChangeListener {

    private static final String TAG = "DailyAndActivityTaskFra";
    //标题栏
    private JuToolBar mJuToolBar;


    //领取积分提示布局
    private ConstraintLayout mPointReceived;
    private TextView mPointReceivedNum;

    private FocusRecyclerView mRecyclerView;

    /**
     * Grid span count; the span lookup gives each task card one of these columns and every other
     * row all of them.
     */
    private int COLUMN_SIZE = 4;
    //异步请求用到的logic的名字
    private String mLogicName = "com.ju.component.member.member.MemberLogic&_&" + String.valueOf(hashCode());
    /**
     * Main-looper handler passed with every business request and to the account API, and used for
     * the delayed banner hide; onDestroy clears its queue.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered in onCreateView and unregistered in onDestroyView.
     */
    private AddFriendsReceiver mReceiver;
    /**
     * Set to true by AddFriendsReceiver when a friend is added.
     */
    private boolean mAddFriend = false;
    private TotalPointsBean mVipPointBean = new TotalPointsBean();
    /**
     * Replaced with a new instance by initListUi each time a task-list reply is applied.
     */
    private DialyTaskAdapter mAdapter;
    private AppFocusGridLayoutManager mLlayoutManager;
    /**
     * Created on the first touch-mode scroll event in initHoverScroll and reused afterwards.
     */
    private JuPointHoverControl mJuPointHoverControl;

    //账号信息变化时更新头像
    private IAccountInfoChangeListener mAccountInfoListener = new IAccountInfoChangeListener() {
        // Ignores the passed info and re-reads the header URL synchronously from the account API.
        // It then loads that URL circle-cropped into the header image, with the default avatar as
        // placeholder. mCustomTopView must already exist from initWidget.
        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo info) {
            LogUtil.i(TAG, "accountDetailNotifyChange ", info);
            String headerUrl = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
            GlideUtils.loadImageView(mContext, headerUrl,
                    R.drawable.resource_account_default_img,
                    mCustomTopView.mImgHeader, new ICenterCrop(mContext),
                    new CircleTransView(mContext));
        }

        // Hands the account API the main-looper handler, so a callback delivered through it can
        // touch views.
        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }

        // Secret-info changes are ignored; only detail changes refresh the avatar.
        @Override
        public void customerInfoNotifyChange(AccountSecretEntity entity, int type) {

        }
    };


    /**
     * 请求码100返回时：成功则刷新数据，取消则关闭页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "requestCode is ", requestCode, "resultCode is ", resultCode);
        // Only request code 100 is handled. For that code, any result other than OK or CANCELED is
        // ignored, and so is every other request code.
        if (requestCode == 100) {
            // Activity.RESULT_OK
            if (resultCode == FragmentActivity.RESULT_OK) {
                // A successful result reruns the whole logged-in setup, including all requests and
                // listener registration.
                initData();
            } else if (resultCode == FragmentActivity.RESULT_CANCELED) {
                // Canceling finishes the whole host activity, not just this fragment.
                if (null != mContext)
                    mContext.finish();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView form a pair. Moving one without the
        // other either leaves the receiver registered or makes unregisterReceiver throw for a
        // receiver that was never registered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalmevik.tv.SOCIAL_CONTACT_CHANGED");
        mReceiver = new AddFriendsReceiver();
        if (null != getContext())
            getContext().registerReceiver(mReceiver, intentFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (null != getContext())
            getContext().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start moves focus to the header points layout and requests the task list again.
        // This means the list is rebuilt whenever the fragment becomes visible again, for example
        // after a started task app is left.
        mCustomTopView.mHeaderPointLayout.requestFocus();
        getDailyTaskInfo();
    }

    class AddFriendsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "****** onReceive action——————>", action);
            // Only this action with opType "add" sets the flag; other actions and operation types
            // leave it unchanged.
            if ("com.zalmevik.tv.SOCIAL_CONTACT_CHANGED".equals(action)) {
                String opType = intent.getStringExtra("opType");
                if ("add".equals(opType)) {
                    mAddFriend = true;
                }
            }
        }
    }


    public DailyAndActivityTaskFragment() {
    }

    public static DailyAndActivityTaskFragment newInstance() {
        DailyAndActivityTaskFragment fragment = new DailyAndActivityTaskFragment();
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    /**
     * When logged in, this shows loading and sets the avatar, using the default drawable when the
     * URL is empty. It then requests the point total, the task list (code 4) and point collection
     * (code 5), and registers mAccountInfoListener for avatar updates. When logged out, it opens
     * login instead and sends none of these requests.
     */
    @Override
    public void initData() {
        //登录、未登录 头布局等显示不同处理
        if (PlatformContext.getInstance().isHiLogin()) {
            showLoading();
            //更新头像
            String headerUrl = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
            if (!TextUtils.isEmpty(headerUrl)) {
                GlideUtils.loadImageView(mContext, headerUrl,
                        R.drawable.resource_account_default_img,
                        mCustomTopView.mImgHeader, new ICenterCrop(mContext),
                        new CircleTransView(mContext));
            } else {
                mCustomTopView.mImgHeader.setBackgroundResource(R.drawable.resource_account_default_img);
            }
            getUserPoint();
            getDailyTaskInfo();
            receivePoint();
            // The register API may be absent, so the listener is registered only when it exists;
            // onDestroy applies the same check before unregistering.
            if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
                PlatformContext.getInstance().getAccountRegisterApi().register(mAccountInfoListener);
            }
        } else {
            //未登录状态跳转到登录页面
            UIHelp.showLogin(this, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_fragment_daily_task;
    }

    /**
     * Scroll state is tracked only on devices with point control and only while the hover helper
     * is in touch mode. isScrolling is a static flag shared with the hover listener, so it is
     * reset to false once scrolling goes idle, even outside touch mode.
     */
    private void initHoverScroll() {
        if (MemberUtils.supportPointControl()) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode) {
                        // The hover control is created only once a touch-mode scroll event
                        // arrives.
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            JuPointControlHoverListener.isScrolling = true;
                            // While a drag or fling is in progress, the hover control is given the
                            // list so it can set its temporary focus state.
                            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            JuPointControlHoverListener.isScrolling = false;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initWidget(View root) {
        mJuToolBar = root.findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setTitle(getString(R.string.member_uibase_task_center));
        // This must run before any use of mCustomTopView below, because buildMenus is where that
        // header view is created.
        updateToolBarMenu();

        mPointReceived = root.findViewById(R.id.daily_task_point_received);
        mPointReceivedNum = root.findViewById(R.id.daily_task_point_received_title);

        mRecyclerView = root.findViewById(R.id.daily_task_result);

        // The scroll listener is attached to mRecyclerView, so the list view has to be looked up
        // before this call.
        initHoverScroll();
        initListUi();

        // The fragment handles clicks and focus on these two header controls itself. onClick and
        // onFocusChange match them by the ids layout_point and btn_task.
        mCustomTopView.mBtnTextView.setText(getString(R.string.member_uibase_main_tab_name_point));
        // 添加监听
        mCustomTopView.mHeaderPointLayout.setOnClickListener(this);
        mCustomTopView.mBtnTextView.setOnClickListener(this);
        //焦点监听
        mCustomTopView.mHeaderPointLayout.setOnFocusChangeListener(this);
        mCustomTopView.mBtnTextView.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(getContext(), mCustomTopView.mHeaderPointLayout);
        JuHoverHelper.bindHoverEventOnView(getContext(), mCustomTopView.mBtnTextView);
        // extrMap collects the page-type codes for the page-show log. Each code is taken from the
        // parsed tile first. If the tile gives an empty value, the plain bundle keys "typeCode"
        // and "subTypeCode" are used instead.
        HashMap<String, String> extrMap = new HashMap<>();
        if (mBundle != null) {
            TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(mBundle);
            String typeCode = "";
            String subTypeCode = "";
            if (tileShowBean != null) {
                typeCode = tileShowBean.getTypeCode();
                subTypeCode = tileShowBean.getSubTypeCode();
            }
            if (TextUtils.isEmpty(typeCode)) {
                typeCode = mBundle.getString("typeCode");
            }
            if (TextUtils.isEmpty(subTypeCode)) {
                subTypeCode = mBundle.getString("subTypeCode");
            }

            if (!TextUtils.isEmpty(subTypeCode)) {
                extrMap.put("subtypecode", subTypeCode);
            }
            if (!TextUtils.isEmpty(typeCode)) {
                extrMap.put("typecode", typeCode);
            }

            // The page type becomes typeCode_subTypeCode only when both codes exist; for example,
            // "A" and "B" give "A_B". With just one code present, the map still gets that key, but
            // the page type stays as it was and falls back to "-1" below if empty.
            if (!TextUtils.isEmpty(typeCode) && !TextUtils.isEmpty(subTypeCode)) {
                LogUtil.i(TAG, "typeCode is ", typeCode, " subTypeCode is ", subTypeCode);
                mCurpagetype = typeCode + "_" + subTypeCode;
            }
        }

        // The show duration is the elapsedRealtime difference from mCreateTime. For example, a
        // create time of 10000 and a current time of 10350 give 350.
        long currentTime = SystemClock.elapsedRealtime();
        long totaltime = currentTime - mCreateTime;
        mCurpageid = "-1";

        if (TextUtils.isEmpty(mCurpagetype)) {
            mCurpagetype = "-1";
        }

        // The same page type, id and duration go to two reporters: the page-show log built here
        // and the Push report_200002 below.
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(mCurpagetype)
                .curpageid(mCurpageid)
                .showduration(totaltime)
                .eventresult("1")
                .productcode("9")
                .timeticks("-1")
                .parentid("-1")
                .parenttype("-1")
                .extra("-1")
                .status("-1")
                .userpkg("-1")
                .component("-1")
                .pageActivity(getActivity(), extrMap)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);

        //Push日志上报
        LogReportManager.getInstance().report_200002(Product.OTHER, mCurpagetype, mCurpageid, totaltime, "1");
    }

    /**
     * Builds a fresh adapter and grid layout manager on every call. dealDailyListInfo calls this
     * again before each setData, so each task-list reply installs a new adapter instead of
     * updating the old one.
     */
    private void initListUi() {
        mAdapter = new DialyTaskAdapter();
        mLlayoutManager = new AppFocusGridLayoutManager(this.getContext(), COLUMN_SIZE);
        // With COLUMN_SIZE 4, a title followed by five cards lays out as three rows: the title
        // row, a row of four cards, then one card alone.
        mLlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                //卡片占一列，标题占整行
                if (type == 2) {
                    return 1;
                } else {
                    return mLlayoutManager.getSpanCount();
                }
            }
        });
        mRecyclerView.setLayoutManager(mLlayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        if (mContext == null) {
            return;
        }

        int id = v.getId();
        // The points layout opens the my-points route with position 1 and activity request code 0,
        // then logs the click to both reporters. The page stays open.
        if (id == R.id.layout_point) {
            //点击右上角积分布局，进入积分
            Bundle bundle = new Bundle();
            bundle.putInt("position", 1);
            JuUriRequest juUriRequest = new JuUriRequest(mContext, "MemberUI", "/member/myPoints");
            juUriRequest.putExtras(bundle)
                    .activityRequestCode(0)
                    .start();


            //上报日志
            LogReporter.getInstance().report(
                    new SecondPageClickLogInfo.Builder()
                            .curpagetype(mCurpagetype)
                            .curpageid(mCurpageid)
                            .objecttype("9900")
                            .objectid(getResources().getString(R.string.member_uibase_log_point_detail))
                            .productcode("9")
                            .build());
            //Push日志上报
            LogReportManager.getInstance().reportButton_202000(Product.OTHER, mCurpagetype, mCurpageid, "9900", getResources().getString(R.string.member_uibase_log_point_detail), "-1");
        }

        // The mall button opens PointMallActivity and finishes the host activity before logging.
        // The log calls still run, because finish only schedules the close.
        if (id == R.id.btn_task) {
            PointMallActivity.show(mContext, new Intent());
            mContext.finish();
            //上报日志
            LogReporter.getInstance().report(
                    new SecondPageClickLogInfo.Builder()
                            .curpagetype(mCurpagetype)
                            .curpageid(mCurpageid)
                            .objecttype("97006_97006011")
                            .objectid("积分商城")
                            .productcode("9")
                            .build());
            //Push日志上报
            LogReportManager.getInstance().reportButton_202000(Product.OTHER, mCurpagetype, mCurpageid, "97006_97006011", "积分商城", "-1");
        }

        // Base handling runs after both branches, for every clicked view.
        super.onClick(v);
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        // Only the two header controls scale on focus; any other view passed here is ignored.
        if (id == R.id.layout_point || id == R.id.btn_task) {
            ViewUtils.scaleView(view, hasFocus);
        }
    }


    /**
     * 获取用户当前积分
     */
    private void getUserPoint() {
        // Called from initData and again after a successful point collection. On failure the call
        // is only logged, so the previous total stays on screen.
        CommonUIHelp.getTotalPoints(mContext, new com.ju.api.base.ICallback<String>() {

            @Override
            public void onSuccess(String data) {
                //积分为空时不更新
                if (!TextUtils.isEmpty(data)) {
                    mCustomTopView.mTxtPoint.setText(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.i(TAG, "get points error");
            }

        });
    }

    /**
     * 获取任务列表
     */
    public void getDailyTaskInfo() {
        // Loading is shown before request code 4 is sent. Both the success and failure paths for
        // code 4 dismiss it.
        showLoading();
        try {
            LogUtil.d(TAG, "getDailyTaskInfo");
            //4：获取任务列表
            BusinessLogicManager.getInstance(getContext()).get(mLogicName, new BusinessRequest(4, null, null, mHandler, iCallback));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取积分
     */
    public void receivePoint() {
        // Request code 5 shows no loading indicator. Its reply changes the UI only when points
        // were actually granted; see dealDailyPoint.
        try {
            LogUtil.d(TAG, "getPoint");
            //5：领取积分
            BusinessLogicManager.getInstance(getContext()).get(mLogicName, new BusinessRequest(5, null, null, mHandler, iCallback));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared callback for codes 4, 5 and 9. Success dispatches on request.getRequestCode(), and
     * every failure goes to dealFailure, which uses the same codes. Any other code is ignored.
     */
    ICallback iCallback = new ICallback() {
        @Override
        public void onSuccess(Object data, IRequest request) {
            if (request == null) {
                LogUtil.i(TAG, "****** onSuccess request is null");
                return;
            }
            LogUtil.i(TAG, "onSuccess request.getRequestCode()=", request.getRequestCode());
            switch (request.getRequestCode()) {
                case 4: //任务列表
                    // Loading is dismissed before the type check. A reply of the wrong type
                    // therefore still clears the indicator but leaves the list unchanged.
                    dismissLoading();
                    if (!(data instanceof MemberDailyTaskInfoReply)) {
                        LogUtil.d(TAG, "GET_DAILY_LIST_INFO data is null");
                        return;
                    }
                    MemberDailyTaskInfoReply replyData = (MemberDailyTaskInfoReply) data;
                    dealDailyListInfo(replyData);
                    break;
                case 5: //领取积分
                    dealDailyPoint(data);
                    break;
                case 9: //领取奖励
                    dismissLoading();
                    if (mContext != null) {
                        JuToast.showToast(mContext, "领取成功，已为您放入“我的奖品”界面", 2000);
                    }
                    // After a claim, the list is requested again, which shows loading once more,
                    // so the cards are rebuilt from fresh data.
                    getDailyTaskInfo();
                    break;
            }
        }

        @Override
        public void onFailure(final int errorCode, String errorMsg, IRequest request) {
            LogUtil.d(TAG, "onFailure");
            dealFailure(request);
        }

        @Override
        public void onProgress(Object data, IRequest request) {

        }
    };

    /**
     * Failures for codes 4 and 9 clear the loading indicator and show a toast. A code 5 failure is
     * only logged, matching the fact that it was sent without loading. Unknown codes and a null
     * request do nothing.
     */
    private void dealFailure(IRequest request) {
        if (request == null) {
            LogUtil.i(TAG, "****** onFailure request is null");
            return;
        }
        switch (request.getRequestCode()) {
            case 4: //任务列表
                dismissLoading();

                if (mContext != null) {
                    JuToast.showToast(mContext, R.string.member_uibase_sockettimeout, 2000);
                }
                break;
            case 5: //领取积分
                LogUtil.d(TAG, "get_daily_point request failure");
                break;
            case 9: //领取奖励
                dismissLoading();
                if (getContext() != null) {
                    JuToast.showToast(getContext(), "奖品领取失败，请稍后再试吧", 2000);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Only a reply with code "0" and a positive amount has any effect; an amount of 0 leaves the
     * UI untouched. On success it refreshes the header total and posts "refresh_data" on the
     * default EventBus. It then shows the banner with the amount formatted into the add-point
     * string.
     */
    private void dealDailyPoint(Object data) {
        if (!(data instanceof MemberDailyTaskGetPointReply)) {
            LogUtil.d(TAG, "GET_DAILY_POINT data is null");
            return;
        }

        MemberDailyTaskGetPointReply reply = (MemberDailyTaskGetPointReply) data;
        if (reply != null && "0".equals(reply.code) && reply.amount > 0) {
            //成功了请求一次接口，刷新自己的积分
            getUserPoint();
            //发送消息，刷新我的界面的积分，如果没有的话，下次请求也刷新。
            EventBus.getDefault().post("refresh_data");

            //显示积分变化
            mPointReceived.setVisibility(View.VISIBLE);
            if (mContext != null) {
                String addPointString = mContext.getResources().getString(R.string.member_uibase_task_point_add);
                String addString = String.format(addPointString, reply.amount);

                mPointReceivedNum.setText(addString);
            }
            //2秒后隐藏积分变化
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null && mPointReceived != null) {
                        mPointReceived.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }


    /**
     * Flattens the grouped reply into one list. Each non-null group with at least one task
     * contributes one card per task, preceded by a title item when the group description is
     * non-empty. For example, groups "Daily" with 3 tasks, "" with 2 tasks and one with none give
     * 6 items: one title, then 5 cards.
     */
    private void dealDailyListInfo(MemberDailyTaskInfoReply replyData) {

        if (replyData != null) {
            List<MemberDailyTaskBaseData> dataValues = new ArrayList<>();
            List<MemberTaskListInfo> taskListInfos = replyData.taskInfoList;
            // A reply with no groups leaves the adapter showing its previous data; only a null
            // reply reaches the timeout toast.
            if (taskListInfos != null && taskListInfos.size() > 0) {
                LogUtil.d(TAG, "taskDataList =", taskListInfos.size());
                for (int i = 0; i < taskListInfos.size(); i++) {
                    MemberTaskListInfo taskListInfo = taskListInfos.get(i);
                    if (taskListInfo != null) {
                        List<MemberTaskInfo> taskInfos = taskListInfo.taskList;
                        if (taskInfos != null && taskInfos.size() > 0) {
                            if (!TextUtils.isEmpty(taskListInfo.taskListDesc)) {
                                MemberDailyTaskTitleData titleData = new MemberDailyTaskTitleData();
                                titleData.title = taskListInfo.taskListDesc;
                                LogUtil.d(TAG, "titlepositions is ", dataValues.size());
                                dataValues.add(titleData);
                            }

                            LogUtil.d(TAG, "taskInfoList =", taskInfos.size());
                            for (MemberTaskInfo data : taskInfos) {
                                // Each task's fields are copied into a card item, so the adapter
                                // and click handlers read only these copies.
                                MemberDailyTaskCardData taskCardData = new MemberDailyTaskCardData();
                                taskCardData.picture = data.picture;
                                taskCardData.type = data.type;
                                taskCardData.vipTaskId = data.vipTaskId;
                                taskCardData.targetUrl = data.targetUrl;
                                taskCardData.taskName = data.taskName;
                                taskCardData.frequency = data.frequency;
                                taskCardData.frequencyType = data.frequencyType;
                                taskCardData.finishCount = data.finishCount;
                                taskCardData.externalSource = data.externalSource;
                                taskCardData.receiveStatus = data.receiveStatus;
                                taskCardData.receiveStatusDesc = data.receiveStatusDesc;
                                dataValues.add(taskCardData);
                            }
                        }
                    }
                }
                LogUtil.d(TAG, "setData =", dataValues.size());
                // A new adapter and layout manager are installed right before setData; see
                // initListUi.
                initListUi();
                mAdapter.setData(dataValues);
            }
        } else { //数据解析异常的情况下 toast提示
            LogUtil.d(TAG, "reply is null or  reply code != 0");
            JuToast.showToast(mContext, R.string.member_uibase_sockettimeout, 2000);
        }
    }


    @Override
    public void onDestroy() {
        // The pending handler work is dropped first, so a delayed banner hide cannot run after
        // teardown. Next, this instance's logic name is unbound, and the account listener is
        // unregistered.
        try {
            mHandler.removeCallbacksAndMessages(null);
            BusinessLogicManager.getInstance(getContext()).unBindBusinessLogic(mLogicName);
            if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
                PlatformContext.getInstance().getAccountRegisterApi().unRegister(mAccountInfoListener);
            }
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Created in buildMenus and placed in the toolbar as a custom menu tab. It holds the avatar,
     * the point text and the two header controls used throughout the fragment.
     */
    private PointCustomTopView mCustomTopView;

    /**
     * Reuses the header view once it exists, so rebuilding the menu keeps the same instance. The
     * container is made non-focusable, while its inner controls still request focus.
     */
    private ArrayList<JuTab> buildMenus() {
        if (mCustomTopView == null) {
            mCustomTopView = new PointCustomTopView(getContext());
            mCustomTopView.setFocusable(false);
        }
        JuCommonTab tabBuilder = new JuCommonTab(0, null, "", false);
        tabBuilder.setCustomView(mCustomTopView);
        ArrayList<JuTab> menus = new ArrayList<>();
        menus.add(tabBuilder);
        LogUtil.d(TAG, "buildMenus, list:", menus);
        return menus;
    }

    /**
     * 更新toolbar
     */
    private void updateToolBarMenu() {
        ArrayList<JuTab> menus = buildMenus();
        // The left padding matches the value already set in initWidget.
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setMenu(menus);
        mJuToolBar.setShakePolicy(5);
    }

    /**
     * On any D-pad direction key-down, focus is forced back to the header points layout and the
     * event is consumed by returning true. Key-ups, other keys, or a missing header return false,
     * so normal handling continues.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        //方向键按下时，将焦点移到顶部积分布局
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mCustomTopView != null && mCustomTopView.mHeaderPointLayout != null) {
                    mCustomTopView.mHeaderPointLayout.requestFocus();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 活动任务和日常任务列表
     */
    private class DialyTaskAdapter extends RecyclerView.Adapter {

        /**
         * Holds the flat item list from dealDailyListInfo. setData stores the given reference and
         * ignores null, so this list is never null.
         */
        private List<MemberDailyTaskBaseData> mDatas = new ArrayList<>();

        public void setData(List<MemberDailyTaskBaseData> data) {
            if (data != null) {
                mDatas = data;
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder Holder = null;
            // Type 1 inflates a title row and type 2 a task card. Card views that implement
            // IMemberFocusContainer also get the daily-task focus animation settings.
            switch (viewType) {
                case 1: //标题
                    View titleRoot = LayoutInflater.from(mContext).inflate(R.layout.member_daily_task_item_title_layout, mRecyclerView, false);
                    Holder = new ItemTitleHolder(titleRoot);
                    break;
                case 2: //任务卡片
                    View cardItemView = LayoutInflater.from(mContext).inflate(R.layout.member_daily_task_item_data_layout, mRecyclerView, false);
                    if (cardItemView instanceof IMemberFocusContainer) {
                        IMemberFocusContainer container = (IMemberFocusContainer) cardItemView;
                        MemberFocusAnimUtils.setDailyTaskConfig(cardItemView.getContext(), container.getAnimationHelper());
                    }

                    Holder = new ItemDataHolder(cardItemView);
                    break;
            }
            return Holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LogUtil.d(TAG, "onBindViewHolder");
            if (holder instanceof ItemTitleHolder) {
                ItemTitleHolder view = (ItemTitleHolder) holder;
                view.update(mDatas.get(position));
            } else if (holder instanceof ItemDataHolder) {
                ItemDataHolder view = (ItemDataHolder) holder;
                view.update(mDatas.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // An out-of-range position or a null entry yields 0, which the span lookup treats as a
            // full-width row.
            if (mDatas != null && mDatas.size() > position && mDatas.get(position) != null) {
                return mDatas.get(position).getType();
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions; stable ids are not enabled in this code.
            return position;
        }
    }


    private class ItemTitleHolder extends RecyclerView.ViewHolder {
        //分组标题
        private final DynamicTFTextView mItemTitle;

        public ItemTitleHolder(View itemView) {
            super(itemView);
            mItemTitle = (DynamicTFTextView) itemView.findViewById(R.id.daily_task_item_title);
        }

        /**
         * Data that is not a title item leaves the previous text in place.
         */
        public void update(MemberDailyTaskBaseData data) {
            if (data != null && (data instanceof MemberDailyTaskTitleData)) {
                MemberDailyTaskTitleData cardData = (MemberDailyTaskTitleData) data;
                mItemTitle.setText(cardData.title);
            }
        }
    }

    //列表中普通记录更新
    private class ItemDataHolder extends RecyclerView.ViewHolder {
        //最外层布局，用于设置点击监听
        private FocusRelativeLayout parent;
        //标题
        private final TextView mItemTitle;
        //子title，进度
        private final TextView mItemSubTitle;
        //子title，状态
        private final TextView mItemSubTitleStatus;
        //背景图片
        private final ImageView mcardBg;

        public ItemDataHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.daily_task_item_layout);
            mItemTitle = itemView.findViewById(R.id.daily_task_item_data_title);
            mItemSubTitle = itemView.findViewById(R.id.daily_task_item_data_sub_title);
            mItemSubTitleStatus = itemView.findViewById(R.id.daily_task_item_data_status);
            mcardBg = itemView.findViewById(R.id.daily_task_item_data_bg);
        }

        /**
         * Binds the task name and progress, passing finishCount then frequency as the two format
         * arguments, and loads the background image with rounded corners. Nothing is bound when
         * mContext is null. A new click listener capturing this card's data is set on every bind.
         */
        public void update(final MemberDailyTaskBaseData data) {
            if (mContext == null) {
                return;
            }

            if (data != null && (data instanceof MemberDailyTaskCardData)) {
                final MemberDailyTaskCardData cardData = (MemberDailyTaskCardData) data;
                mItemTitle.setText(cardData.taskName);
                //设置进度
                String processStr = getString(R.string.member_uibase_task_process);
                String processFormat = String.format(processStr, cardData.finishCount, cardData.frequency);
                mItemSubTitle.setText(processFormat);

                String imgUrl = cardData.picture;
                GlideUtils.loadImageAsBitmap(mContext, imgUrl, DefaultDrawable.getDrawable(mContext), mcardBg, GlideUtils.CornerType.ALL,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12), new ICenterCrop(mContext));

                // The status line appears only for externalSource 1 and is hidden otherwise, so
                // recycled card views do not keep a stale status.
                if (cardData.externalSource == 1) {
                    mItemSubTitleStatus.setVisibility(View.VISIBLE);
                    mItemSubTitleStatus.setText(cardData.receiveStatusDesc);
                } else {
                    mItemSubTitleStatus.setVisibility(View.GONE);
                }

                //设置点击进入
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every click logs to both reporters before acting, whatever the task
                        // state.
                        String target = cardData.targetUrl;
                        //每日任务数据上报
                        LogReporter.getInstance().report(
                                new SecondPageClickLogInfo.Builder()
                                        .curpagetype(mCurpagetype)
                                        .curpageid(mCurpageid)
                                        .objecttype("97009")
                                        .objectid(String.valueOf(cardData.vipTaskId))
                                        .productcode("9")
                                        .elementtype(getElementType(target))
                                        .elementView(v, "task_eve_ele", null)
                                        .userpkg("-1")
                                        .component("-1")
                                        .build());
                        //Push日志上报
                        LogInfo logInfo = new LogInfo();
                        logInfo.setCurpagetype(mCurpagetype);
                        logInfo.setCurpageid(mCurpageid);
                        logInfo.setObjecttype("97009");
                        logInfo.setObjectid(String.valueOf(cardData.vipTaskId));
                        logInfo.userpkg = "-1";
                        logInfo.elementid = "task_eve_ele";
                        LogReportManager.getInstance().report_202000(Product.OTHER, logInfo, "-1");

                        // External tasks branch on receiveStatus: 0 opens the target, 1 claims the
                        // reward with request code 9, and 2 shows an already-claimed toast. Any
                        // other status does nothing. Non-external tasks always open the target.
                        if (cardData.externalSource == 1) {
                            switch (cardData.receiveStatus) {

                                case 0://未完成
                                    goToTask(target);
                                    break;
                                case 1: //可领取
                                    getReward(cardData);
                                    break;
                                case 2://已领取
                                    JuToast.showToast(getContext(), "您已经领取过奖励了哦~", 2000);
                                    break;

                            }
                        } else {
                            goToTask(target);
                        }
                        LogUtil.d(TAG, "target=", target);
                    }

                    // Starts the target through StartAppUtil only when the URL is non-empty;
                    // otherwise it shows the jump-failed toast.
                    private void goToTask(final String target) {
                        if (!TextUtils.isEmpty(target)) {
                            StartAppUtil.startApp(mContext, ((MemberDailyTaskCardData) data).targetUrl);

                        } else {
                            JuToast.showToast(mContext, R.string.member_uibase_jumpfailed, 2000);
                        }
                    }
                });

            }

        }

        /**
         * Resolves the report element type from the partner entry parsed out of the target URL. A
         * null entry or an empty helper result yields "OTHER".
         */
        private String getElementType(String targetUrl) {
            String ret;
            ThirdPartnerEntry thirdPartnerEntry = MemberUtils.getThirdPartnerEntry(targetUrl);
            if (thirdPartnerEntry != null) {
                String typeCode = thirdPartnerEntry.getTypeCode();
                String subTypeCode = thirdPartnerEntry.getSubTypeCode();
                String productcode = thirdPartnerEntry.getProductCode();
                ret = ReportElementTypeHelper.getElementType(typeCode, subTypeCode, productcode);
            } else {
                ret = "";
            }
            if (TextUtils.isEmpty(ret)) {
                ret = "OTHER";
            }
            return ret;
        }

        /**
         * Shows loading, then sends request code 9 with the form fields and the task id as the
         * third argument. The success or failure path for code 9 dismisses the loading and shows
         * the outcome toast.
         */
        private void getReward(MemberDailyTaskCardData cardData) {
            try {
                LogUtil.d(TAG, "getReward");
                showLoading();
                Map<String, String> postData = new HashMap<>();
                postData.put("vipTaskId", String.valueOf(cardData.vipTaskId));
                postData.put("termType", "tv");
                postData.put("frequencyType", String.valueOf(cardData.frequencyType));
                postData.put("rewardSource", "1");
                postData.put("type", String.valueOf(cardData.type));
                //9：领取奖励
                BusinessLogicManager.getInstance(mContext).get(mLogicName, new BusinessRequest(9, postData, cardData.vipTaskId, mHandler, iCallback));
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }

    }
}
