/*
 * Runs a daily sign-in page: a header with the user's avatar and point total, and a seven-column
 * grid of reward cards. After a login check, initData loads the avatar and points and requests
 * sign info, and a single callback dispatches every business reply by request code: 1 for sign
 * info, 2 for signing today and 3 for claiming a gift. A sign-info reply fills the grid and, if
 * the user has not signed today, immediately starts a sign request; a successful sign or claim
 * sets mRefreshMainPageData and fetches sign info again. The adapter reads that flag to animate
 * newly completed cards, and the animation's end clears it. Card clicks come back through
 * callBack, which chooses between signing, claiming, a tips dialog and a toast.
 */
package com.ju.component.member.task.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.base.adapter.BaseListAdapter;
import com.ju.component.member.base.fragment.MyBaseFragment;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.dialog.SignTaskTipsDialog;
import com.ju.component.member.entity.RewardSignTask;
import com.ju.component.member.entity.SignTaskInfo;
import com.ju.component.member.entity.VipTaskReceiveRewardReply;
import com.ju.component.member.entity.VipTaskReply;
import com.ju.component.member.focus.MemberFocusConstraintLayout;
import com.ju.component.member.interf.TaskCallBackInterface;
import com.ju.component.member.netBean.TotalPointsBean;
import com.ju.component.member.obsolete.R;
import com.ju.component.member.utils.CommonUIHelp;
import com.ju.component.member.utils.UIHelp;
import com.ju.component.member.utils.ViewHolder;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.router.JuUriRequest;
import com.ju.uibase.base.IBasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignTaskFragment extends MyBaseFragment implements TaskCallBackInterface<RewardSignTask>, View.OnFocusChangeListener {
    private static final String TAG = "SignTaskFragment";

    /**
     * Stays empty unless initBundle finds a task id in the saved state; getSigninInfo shows a
     * toast and sends nothing while it is empty, and every request sends it as "taskId".
     */
    private String taskId = "";
    private GridView mSignTaskGridView;
    private SignTaskAdapter mSignTaskAdapter;
    private ImageView mSignTaskTodayDone;
    private List<RewardSignTask> mRewardSignTask;
    /**
     * Copied from signedToday on each successful sign-info reply; callBack uses it to decide
     * whether clicking the next unfinished card signs or only shows the tips dialog.
     */
    private boolean isSignToday = false;
    private int GRID_COLUMN_SIZE = 7;
    private TextView mSignTaskPoint;

    /**
     * The hash code makes the name differ for each fragment instance; the same string is passed to
     * every BusinessLogicManager.get call and to unBindBusinessLogic in onDestroy.
     */
    private String mLogicName = "com.ju.component.member.member.MemberLogic&_&" + String.valueOf(hashCode());

    /**
     * Main-looper handler passed into every BusinessRequest and also returned to the account
     * service as the listener's callback handler.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cards of this reward type go through the claim flow (hasReceived, getMemberGift) instead of
     * showing a reward amount on the card.
     */
    private int CARD_IS_GIFT_TYPE = 0;//奖励类型(0:礼品,10:积分,20:体验)

    private int REWARDTYPE_POINT = 10;

    private int REWARDTYPE_EXP = 20;
    private TotalPointsBean mVipPointBean = new TotalPointsBean();

    /**
     * Replaced by each successful code-1 reply; a reply without signInfo leaves the grid and the
     * today-done badge unchanged.
     */
    private SignTaskInfo mSignTaskInfo;//任务数据

    public static SignTaskFragment newInstance() {
        return new SignTaskFragment();
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        // Only a non-null saved state is parsed; without one, or without sign info in the parsed
        // tile, taskId keeps its previous value.
        if (savedInstanceState != null) {
            TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(savedInstanceState);
            if (null == tileShowBean || null == tileShowBean.getSignInfo()) {
                return;
            }
            // Appending "" turns the task id into the String that the business requests send.
            taskId = tileShowBean.getSignInfo().getTaskId() + "";
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_fragment_sign_task;
    }

    private ImageView mSignTaskBg;
    private ImageView mSignTaskHeadIcon;
    private LinearLayout mSignTaskHeadUserLayout, mSignTaskHeadPrizeLayout, mSignTaskHeadExplainLayout;


    @Override
    protected void initWidget(View root) {

        mSignTaskBg = root.findViewById(R.id.img_bg);

        mSignTaskHeadUserLayout = root.findViewById(R.id.sign_task_heaad_user_layout);
        mSignTaskHeadPrizeLayout = root.findViewById(R.id.sign_task_heaad_prize_layout);
        mSignTaskHeadExplainLayout = root.findViewById(R.id.sign_task_heaad_explain_layout);
        mSignTaskGridView = root.findViewById(R.id.sign_task_grid);
        mSignTaskPoint = root.findViewById(R.id.sign_task_point);
        mSignTaskHeadIcon = root.findViewById(R.id.sign_task_head_icon);
        mSignTaskTodayDone = root.findViewById(R.id.sign_task_today_done);

        // The fragment passes itself as the adapter's TaskCallBackInterface, so a card click
        // arrives in callBack below.
        mSignTaskAdapter = new SignTaskAdapter(mContext, this);
        mSignTaskGridView.setNumColumns(GRID_COLUMN_SIZE);
        mSignTaskGridView.setAdapter(mSignTaskAdapter);
        // All three header layouts share this fragment's onClick, but only the user layout is
        // handled here; the others reach only super.onClick.
        mSignTaskHeadUserLayout.setOnClickListener(this);
        mSignTaskHeadPrizeLayout.setOnClickListener(this);
        mSignTaskHeadExplainLayout.setOnClickListener(this);

        // Focus on any of the three header layouts scales it through onFocusChange.
        mSignTaskHeadUserLayout.setOnFocusChangeListener(this);
        mSignTaskHeadPrizeLayout.setOnFocusChangeListener(this);
        mSignTaskHeadExplainLayout.setOnFocusChangeListener(this);

        JuHoverHelper.bindHoverEventOnView(getContext(), mSignTaskHeadUserLayout);
        JuHoverHelper.bindHoverEventOnView(getContext(), mSignTaskHeadPrizeLayout);
        JuHoverHelper.bindHoverEventOnView(getContext(), mSignTaskHeadExplainLayout);
    }

    @Override
    protected void initData() {
        // Without a login, the login UI is shown instead; onActivityResult calls initData again
        // when that screen returns RESULT_OK.
        if (PlatformContext.getInstance().isHiLogin()) {
            showLoading();
            // The account info is read synchronously; an empty header URL falls back to the
            // default avatar as a background resource.
            String headUrl = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
            if (!TextUtils.isEmpty(headUrl)) {
                GlideUtils.loadImageView(mContext, headUrl, R.drawable.resource_account_default_img, mSignTaskHeadIcon,
                        new ICenterCrop(mContext), new CircleTransView(mContext));
            } else {
                mSignTaskHeadIcon.setBackgroundResource(R.drawable.resource_account_default_img);

            }
            // Cleared before the first fetch so the first bind draws completed cards statically
            // instead of animating them.
            mRefreshMainPageData = false;
            getSigninInfo();
            getUserPoint();

            // Registered here and unregistered in onDestroy so avatar changes keep updating the
            // header while the page lives.
            if (null != PlatformContext.getInstance().getAccountRegisterApi()) {
                PlatformContext.getInstance().getAccountRegisterApi().register(mAccountInfoListener);
            }
        } else {
            UIHelp.showLogin(this, false);
        }
    }

    /**
     * @描述 获取签到信息和展示数据
     */
    private void getSigninInfo() {
        if (mContext == null) {
            return;
        }

        // An empty task id would make the backend request meaningless, so the user gets a "try
        // later" toast and no request is sent.
        if (TextUtils.isEmpty(taskId)) {
            LogUtil.i(TAG, "task id  is null");
            JuToast.showToast(mContext, mContext.getResources().getString(R.string.member_uibase_data_empty_try_later), 3500); // 任务id为空
            return;
        }
        try {
            LogUtil.d(TAG, "getSigninInfo");
            Map<String, Object> businessParams = new HashMap<>();
            businessParams.put("taskId", taskId);
            // Request code 1 is matched by case 1 in iCallback, which dismisses the loading
            // indicator and hands the reply to dealSignInfo.
            BusinessLogicManager.getInstance(mContext).get(mLogicName, new BusinessRequest(1, businessParams, null, mHandler, iCallback));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    private void getUserPoint() {
        CommonUIHelp.getTotalPoints(mContext, new com.ju.api.base.ICallback<String>() {
            @Override
            public void onSuccess(String points) {
                // An empty result leaves the previous point text in place; failures are only
                // logged.
                if (!TextUtils.isEmpty(points)) {
                    mSignTaskPoint.setText(points);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.i(TAG, "get points error");
            }
        });
    }


    private void dealMemberGift(Object data) {
        if (data instanceof VipTaskReceiveRewardReply && mContext != null) {
            VipTaskReceiveRewardReply vipTaskReceiveRewardReply = (VipTaskReceiveRewardReply) data;
            // Success requires a non-null error object whose code is "0"; a reply with no error
            // object counts as a failure and shows the error toast.
            if (vipTaskReceiveRewardReply != null && vipTaskReceiveRewardReply.error != null && "0".equals(vipTaskReceiveRewardReply.error.code)) {
                String prizeName = vipTaskReceiveRewardReply.productName;
                // A missing product name is formatted as an empty string rather than passing null
                // into the format string.
                String content = String.format(getString(R.string.member_uibase_sing_task_gift_received), TextUtils.isEmpty(prizeName) ? "" : prizeName);
                JuToast.showToast(mContext, content, 3500);//领取成功
                // Set before the refetch so the next bind animates the newly claimed gift card.
                mRefreshMainPageData = true;
                getSigninInfo();
            } else {
                LogUtil.d(TAG, "GET_MEMBER_GIFT error");
                JuToast.showToast(mContext, R.string.member_uibase_sing_task_gift_error, 3500);//领取失败
            }
        } else {
            LogUtil.d(TAG, "GET_MEMBER_GIFT data is null");
        }
    }

    private void dealTodaySign(Object data) {
        if (!(data instanceof VipTaskReply)) {
            LogUtil.d(TAG, "TODAT_SIGNIN data is null");
            return;
        }

        // A non-zero code is ignored without a toast; only a "0" code triggers the refresh that
        // shows the new card state.
        if ("0".equals(((VipTaskReply) data).code)) {
            // With the flag true, the reply to this refetch makes the adapter animate the card
            // that was just completed.
            mRefreshMainPageData = true;
            getSigninInfo();
        }

    }

    ICallback iCallback = new ICallback() {
        @Override
        public void onSuccess(Object data, IRequest request) {
            if (request == null) {
                LogUtil.i(TAG, "****** onSuccess request is null");
                return;
            }
            LogUtil.i(TAG, "onSuccess request.getRequestCode()=", request.getRequestCode());
            // The codes match the BusinessRequest codes created in getSigninInfo (1), sign (2) and
            // getMemberGift (3); other codes are ignored.
            switch (request.getRequestCode()) {
                case 2://今日签到
                    dealTodaySign(data);
                    break;
                case 1://签到信息
                    // The page-show duration is measured from mCreateTime, and the same duration
                    // is sent to both reporters with result "1".
                    long duration = SystemClock.elapsedRealtime() - mCreateTime;
                    LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                            .curpagetype(mCurpagetype)
                            .curpageid(mCurpageid)
                            .showduration(duration)
                            .eventresult("1")
                            .productcode("9")
                            .timeticks("-1")
                            .build());
                    LogReportManager.getInstance().report_200002(Product.OTHER,
                            mCurpagetype,
                            mCurpageid,
                            duration,
                            "1"
                    );
                    // Only the sign-info path dismisses the loading indicator, which matches
                    // showLoading being called before that request in initData.
                    dismissLoading();
                    dealSignInfo(data);
                    break;
                case 3://领取礼品
                    dealMemberGift(data);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg, IRequest request) {
            LogUtil.d(TAG, "onFailure");
            if (request == null) {
                LogUtil.i(TAG, "****** onFailure request is null");
                return;
            }
            switch (request.getRequestCode()) {
                case 2:
                    LogUtil.d(TAG, "TODAY_SIGNIN  request failure");
                    break;
                case 1:
                    // A failed sign-info request is the only failure the user sees as a toast;
                    // sign and gift failures are only logged.
                    dismissLoading();
                    if (mContext != null) {
                        JuToast.showToast(mContext, R.string.member_uibase_sockettimeout, 2000);//网络
                    }
                    // Mirrors the success report with result "0", so the page-show event is sent
                    // once whichever way the first fetch ends.
                    long duration = SystemClock.elapsedRealtime() - mCreateTime;
                    LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                            .curpagetype(mCurpagetype)
                            .curpageid(mCurpageid)
                            .showduration(duration)
                            .eventresult("0")
                            .productcode("9")
                            .timeticks("-1")
                            .build());
                    LogReportManager.getInstance().report_200002(Product.OTHER,
                            mCurpagetype,
                            mCurpageid,
                            duration,
                            "0"
                    );
                    break;
                case 3:
                    LogUtil.d(TAG, "GET_MEMBER_GIFT  request failure");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgress(Object data, IRequest request) {

        }
    };

    /**
     * Set false in initData, so the first load draws cards without animation. Set true after a
     * successful sign or gift claim, so the next bind animates newly completed cards. A card
     * animation resets it when it ends, so later binds draw completed cards statically.
     */
    private boolean mRefreshMainPageData;

    private void dealSignInfo(Object data) {
        if (data instanceof VipTaskReply && mContext != null) {
            VipTaskReply vipTaskReply = (VipTaskReply) data;
            // Any non-"0" code shows the network toast and returns before the grid or background
            // is touched.
            if (vipTaskReply == null || !"0".equals(vipTaskReply.code)) {
                LogUtil.d(TAG, "reply is null or  reply code != 0");
                JuToast.showToast(mContext, R.string.member_uibase_sockettimeout, 2000);//网络
                return;
            }

            mSignTaskInfo = vipTaskReply.signInfo;
            if (mSignTaskInfo != null) {
                LogUtil.d(TAG, "signTaskInfo=", mSignTaskInfo.backgroundImge);
                // Falls back to the bundled sign-task background when the reply's image cannot be
                // loaded, and rounds all corners by dimen_12.
                GlideUtils.loadImageView(mContext, mSignTaskInfo.backgroundImge, R.drawable.member_bg_sign_task,
                        mSignTaskBg, GlideUtils.CornerType.ALL,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                        new ICenterCrop(mContext));
                isSignToday = mSignTaskInfo.signedToday;
                mRewardSignTask = mSignTaskInfo.rewardSignTaskList;
                // A null list keeps whatever cards the adapter already holds.
                if (mRewardSignTask != null) {
                    mSignTaskAdapter.updateItem(mRewardSignTask);
                }
                // Signing happens automatically when the page opens: an unsigned day sends a
                // code-2 request, whose "0" reply triggers a second sign-info fetch with
                // mRefreshMainPageData true.
                if (isSignToday) {
                    mSignTaskTodayDone.setVisibility(View.VISIBLE);
                } else {
                    sign();
                }
            }
        } else {
            LogUtil.d(TAG, "GET_SIGNIN_INFO data is null");
        }
    }

    /**
     * @描述 签到
     */
    private void sign() {
        try {
            LogUtil.d(TAG, "sign");
            Map<String, Object> businessParams = new HashMap<>();
            businessParams.put("taskId", taskId);//任务id
            // Request code 2; its reply is handled by dealTodaySign.
            BusinessLogicManager.getInstance(mContext).get(mLogicName, new BusinessRequest(2, businessParams, null, mHandler, iCallback));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取会员礼品
     */
    public void getMemberGift(String rewardTaskId) {
        try {
            LogUtil.d(TAG, "getMemberGift");
            Map<String, Object> businessParams = new HashMap<>();
            // Sends both the page task id and the clicked card's rewardTaskId; the code-3 reply
            // goes to dealMemberGift.
            businessParams.put("taskId", taskId);//任务id
            businessParams.put("rewardTaskId", rewardTaskId);
            BusinessLogicManager.getInstance(mContext).get(mLogicName, new BusinessRequest(3, businessParams, null, mHandler, iCallback));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // The business logic is unbound under the same per-instance name used for the
            // requests, and the account listener registered in initData is removed before
            // super.onDestroy.
            BusinessLogicManager.getInstance(mContext).unBindBusinessLogic(mLogicName);
            if (null != PlatformContext.getInstance().getAccountRegisterApi()) {
                PlatformContext.getInstance().getAccountRegisterApi().unRegister(mAccountInfoListener);
            }
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the points header opens the points page, passing position 1 in the extras, and then
        // reports the click to both reporters with object type "9900".
        if (v.getId() == R.id.sign_task_heaad_user_layout) {//积分
            Bundle bundle = new Bundle();
            bundle.putInt("position", 1);
            // The request code is 0, so the result of this screen is not handled by
            // onActivityResult's request-code-100 branch.
            new JuUriRequest(mContext, "MemberUI", "/member/myPoints").putExtras(bundle).activityRequestCode(0).start();
            //积分明细按钮点击上报
            String objectType = "9900";
            String objectId = "积分明细";
            LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                    .curpagetype(mCurpagetype)
                    .curpageid(mCurpageid)
                    .objecttype(objectType)
                    .objectid(objectId)
                    .build());
            LogReportManager.getInstance().reportButton_202000(Product.OTHER,
                    mCurpagetype,
                    mCurpageid,
                    objectType,
                    objectId,
                    "-1"
            );

        }

        super.onClick(v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // The grid cards are not handled here; they set their own focus listener in the adapter.
        if (id == R.id.sign_task_heaad_user_layout || id == R.id.sign_task_heaad_prize_layout
                || id == R.id.sign_task_heaad_explain_layout) {
            ViewUtils.scaleView(v, hasFocus);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mContext == null) {
            return;
        }
        // Only request code 100 is handled: RESULT_OK reloads the page, RESULT_CANCELED finishes
        // the host activity, and any other result does nothing.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                initData();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                mContext.finish();
            }
        }

    }

    private SignTaskTipsDialog mSignTaskTipsDialog;

    private void ShowTipsDialog(RewardSignTask itemRewardSignTask) {
        if (mContext == null) {
            return;
        }
        // One dialog is created lazily and reused; each call replaces its data with the clicked
        // card before showing it.
        if (mSignTaskTipsDialog == null) {
            mSignTaskTipsDialog = new SignTaskTipsDialog(mContext);
        }
        mSignTaskTipsDialog.setData(itemRewardSignTask);
        // Skips show while the activity is finishing, since showing a dialog on a finishing
        // activity can fail.
        if (!mContext.isFinishing()) {
            mSignTaskTipsDialog.show();
        }

    }

    @Override
    public boolean callBack(RewardSignTask reset, int position) {
        // Every path returns false; clicks are ignored until a sign-info reply has supplied a
        // non-empty card list.
        if (mContext == null || mRewardSignTask == null || mRewardSignTask.size() == 0) {
            return false;
        }
        LogUtil.d(TAG, "onItemClick mRewardSignTask =", mRewardSignTask.size());
        //点击的类型（status ：0（未完成）1（已完成）)
        if (reset.status == 0) {//未完成
            // Index seq - 2 is the card before this one when the list holds cards in seq order
            // starting at 1; for example seq 3 checks index 1, the seq-2 card.
            if (reset.rewardSignTaskSeq > 1) {//1.排除第一个
                //signInfos.status 为1为已经签到
                if (mRewardSignTask.size() > reset.rewardSignTaskSeq - 2 && mRewardSignTask.get(reset.rewardSignTaskSeq - 2).status == 1) {
                    // The previous card is done, so this is the next card: it signs if today is
                    // not signed yet, otherwise the user must wait and sees the tips dialog.
                    if (!isSignToday) {//没签到
                        sign();
                    } else {//已经签到
                        ShowTipsDialog(reset);
                    }
                } else {

                    // Reached when the previous card is unfinished or seq - 2 is past the end of
                    // the list, so the card is not yet reachable.
                    ShowTipsDialog(reset);
                }
            } else {
                // The first card (seq 1 or lower) always sends a sign request, whatever
                // isSignToday says.
                sign();
            }
        } else if (reset.status == 1) {//1（已完成）
            //礼品的领取状态，（rewardType = 0&status = 1判断礼品是否领取）
            if (reset.rewardType == CARD_IS_GIFT_TYPE) {
                if (!reset.hasReceived) {//没领取
                    getMemberGift(reset.rewardTaskId);
                } else {//已领取
                    JuToast.showToast(mContext, mContext.getResources().getString(R.string.member_uibase_task_already_sign_today), 3500);//已领取

                }

            } else {
                // Index seq is the card after this one under the same ordering; with seven cards,
                // seq 7 fails the size check and gets the "come back tomorrow" toast.
                if (mRewardSignTask.size() > reset.rewardSignTaskSeq) {
                    //下一个任务已经完成
                    if (mRewardSignTask.get(reset.rewardSignTaskSeq).status == 1) {
                        // The next card is done too, so this reward was collected earlier; the
                        // toast appends rewardNum and rewardTypeDesc to the message.
                        JuToast.showToast(mContext, mContext.getResources().getString(R.string.member_uibase_task_already_sign) + reset.rewardNum + reset.rewardTypeDesc, 3500);//已领取奖励
                    } else if (isSignToday) {
                        JuToast.showToast(mContext, R.string.member_error_code_225002, 3500);// 明天再来签到吧
                    } else {
                        JuToast.showToast(mContext, mContext.getResources().getString(R.string.member_uibase_task_already_sign) + reset.rewardNum + reset.rewardTypeDesc, 3500);//已领取奖励

                    }
                } else {
                    JuToast.showToast(mContext, R.string.member_error_code_225002, 3500);// 明天再来签到吧
                }
            }
        }

        return false;
    }

    @Override
    public boolean callBack(RewardSignTask reset, int position, View view) {
        // The overload that takes a View never acts and always reports false.
        return false;
    }

    /**
     * An inner class so that binding can read the fragment's mRefreshMainPageData and
     * mRewardSignTask and call getUserPoint.
     */
    class SignTaskAdapter extends BaseListAdapter<RewardSignTask> {
        private TaskCallBackInterface<RewardSignTask> commonCallBackListener;

        public SignTaskAdapter(Context context, TaskCallBackInterface<RewardSignTask> commonCallBackListener) {
            super(context);
            this.commonCallBackListener = commonCallBackListener;
        }

        @Override
        protected void convert(ViewHolder holder, final RewardSignTask itemTaskData, final int position) {
            // A missing context, holder or item leaves the recycled row exactly as it was last
            // bound.
            if (mContext == null || holder == null || itemTaskData == null) {
                LogUtil.d(TAG, "convert data is null");
                return;
            }

            final MemberFocusConstraintLayout card = holder.getView(R.id.sign_task_item_card);
            TextView signTaskItemCardDays = holder.getView(R.id.sign_task_item_card_days);
            TextView signTaskItemCardDesc = holder.getView(R.id.sign_task_item_card_desc);
            ImageView signTaskItemCardBg = holder.getView(R.id.sign_task_item_card_bg);
            ImageView signTaskItemHasSign = holder.getView(R.id.sign_task_item_has_sign);
            JuHoverHelper.bindHoverEventOnView(card.getContext(), card);
            // The click passes position 0 whatever the row; the fragment's callBack decides only
            // from the card's own fields and the list.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d(TAG, "holdView click");
                    commonCallBackListener.callBack(itemTaskData, 0);
                }
            });

            // A focused card gets the rounded white outline, and the background is removed when
            // focus leaves.
            card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.setBackgroundResource(R.drawable.member_shape_r12_ffffffff_width4);
                    } else {
                        v.setBackgroundResource(0);
                    }
                }
            });

            signTaskItemCardDays.setText(itemTaskData.rewardTaskName);
            // Only point and experience cards show "amount  description"; gift cards hide the
            // text.
            if (itemTaskData.rewardType == REWARDTYPE_POINT || itemTaskData.rewardType == REWARDTYPE_EXP) {
                signTaskItemCardDesc.setText(itemTaskData.rewardNum + "  " + itemTaskData.rewardTypeDesc);
                signTaskItemCardDesc.setVisibility(View.VISIBLE);
            } else {
                signTaskItemCardDesc.setVisibility(View.GONE);
            }
            // Clears the earlier load on this image view before the branches below start a new one
            // or leave it empty until an animation ends.
            GlideUtils.clear(mContext, signTaskItemCardBg);

            // With the flag false, completed cards are drawn statically, except unclaimed gifts,
            // which show the claim label. With the flag true, a received gift animates, an
            // unreceived gift shows the claim label, and other cards go to updateCardItem.
            if (itemTaskData.status == 1) {//已完成
                if (!mRefreshMainPageData && (itemTaskData.rewardType != CARD_IS_GIFT_TYPE || itemTaskData.hasReceived)) {//不是礼品(0)或是礼品已经领取
                    GlideUtils.loadImageView(mContext, itemTaskData.picture, DefaultDrawable.getDrawable(mContext),
                            signTaskItemCardBg, GlideUtils.CornerType.ALL,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                            new ICenterCrop(mContext));
                    signTaskItemHasSign.setVisibility(View.VISIBLE);
                } else if (itemTaskData.rewardType == CARD_IS_GIFT_TYPE) {//礼品(0)，判断是否领取
                    if (itemTaskData.hasReceived) {
                        // Reached only with the flag true, right after a claim, so the
                        // just-claimed gift plays the sign animation.
                        showItemAnim(card, signTaskItemHasSign, signTaskItemCardBg, itemTaskData);
                    } else {//未领取
                        // An unclaimed finished gift swaps its title for the claim prompt and
                        // shows no signed mark until claimed.
                        signTaskItemCardDays.setText(mContext.getResources().getString(R.string.member_uibase_sing_task_click));
                        GlideUtils.loadImageView(mContext, itemTaskData.picture, DefaultDrawable.getDrawable(mContext),
                                signTaskItemCardBg, GlideUtils.CornerType.ALL,
                                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                                new ICenterCrop(mContext));
                    }
                } else {//不是礼品
                    updateCardItem(itemTaskData, position, card, signTaskItemHasSign, signTaskItemCardBg);
                }

            } else {//未完成
                // Unfinished cards hide the signed mark, which a recycled row may still show from
                // an earlier bind.
                signTaskItemHasSign.setVisibility(View.GONE);
                GlideUtils.loadImageView(mContext, itemTaskData.picture, DefaultDrawable.getDrawable(mContext),
                        signTaskItemCardBg, GlideUtils.CornerType.ALL,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                        new ICenterCrop(mContext));
            }


        }

        private void updateCardItem(final RewardSignTask itemTaskData, final int position, final ConstraintLayout itemLayout, final ImageView signTaskItemHasSign, final ImageView signTaskItemCardBg) {
            if (mContext == null) {
                return;
            }
            // Picks which finished card animates after a refresh: the last card, or a card whose
            // next card is unfinished, i.e. the most recently completed one.
            if (itemTaskData.rewardType != CARD_IS_GIFT_TYPE && position == mRewardSignTask.size() - 1) {//不是礼品且是最后一张
                showItemAnim(itemLayout, signTaskItemHasSign, signTaskItemCardBg, itemTaskData);
            } else if (itemTaskData.rewardType != CARD_IS_GIFT_TYPE) {//不是礼品
                // Example: seven cards with the first three done; position 2 sees index 3
                // unfinished and animates, while positions 0 and 1 draw statically with the signed
                // mark.
                if (position + 1 < mRewardSignTask.size()) {
                    RewardSignTask nextRewardSignTask = mRewardSignTask.get(position + 1);
                    // A null next entry falls through to the static branch, the same as a finished
                    // next card.
                    if (nextRewardSignTask != null && nextRewardSignTask.status == 0) {//下一张未完成
                        showItemAnim(itemLayout, signTaskItemHasSign, signTaskItemCardBg, itemTaskData);
                    } else {//下一张已完成
                        GlideUtils.loadImageView(mContext, itemTaskData.picture, DefaultDrawable.getDrawable(mContext),
                                signTaskItemCardBg, GlideUtils.CornerType.ALL,
                                mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                                new ICenterCrop(mContext));
                        signTaskItemHasSign.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        protected int getLayoutId(int type, RewardSignTask itemTaskData) {
            return R.layout.member_item_card_sign_task;
        }

        /**
         * 展示卡片签到动画，结束后显示已签到状态
         *
         * @param itemLayout
         * @param signTaskItemHasSign
         * @param signTaskItemCardBg
         */
        protected void showItemAnim(final ConstraintLayout itemLayout, final ImageView signTaskItemHasSign, final ImageView signTaskItemCardBg, final RewardSignTask itemTaskData) {
            if (mContext == null) {
                return;
            }
            // The animation runs on the whole card; the image and the signed mark appear only when
            // it ends, so the card reveals its completed state after the motion.
            final Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.member_sign_task_item_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the flag here makes any later rebind draw completed cards
                    // statically, so the animation is not replayed on scroll or refresh.
                    mRefreshMainPageData = false;
                    GlideUtils.loadImageView(mContext, itemTaskData.picture, DefaultDrawable.getDrawable(mContext),
                            signTaskItemCardBg, GlideUtils.CornerType.ALL,
                            mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                            new ICenterCrop(mContext));
                    signTaskItemHasSign.setVisibility(View.VISIBLE);
                    // Only point rewards change the header total, so only they fetch points again.
                    if (itemTaskData.rewardType == REWARDTYPE_POINT) {
                        getUserPoint();
                    }
                    if (itemTaskData.rewardType == REWARDTYPE_POINT || itemTaskData.rewardType == REWARDTYPE_EXP) {
                        // Point and experience rewards post "refresh_data" on the default
                        // EventBus; gift cards post nothing.
                        EventBus.getDefault().post("refresh_data");
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            itemLayout.startAnimation(animation);
        }
    }


    /**
     * Keeps the header avatar in step with account changes between registration in initData and
     * removal in onDestroy.
     */
    private IAccountInfoChangeListener mAccountInfoListener = new IAccountInfoChangeListener() {
        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo customerInfo) {
            LogUtil.i(TAG, "-----accountDetailNotifyChange ", customerInfo);
            // Reads the header URL again from the account API instead of using the customerInfo
            // argument, and passes it without the empty check done in initData, giving the default
            // avatar as the placeholder drawable.
            String headUrl = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
            GlideUtils.loadImageView(mContext, headUrl, R.drawable.resource_account_default_img, mSignTaskHeadIcon,
                    new ICenterCrop(mContext), new CircleTransView(mContext));
        }

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity secrectInfo, int type) {

        }

        @Override
        public Handler getCallbackHandler() {
            // Hands the account service the same main-looper handler used for business requests.
            return mHandler;
        }
    };
}
