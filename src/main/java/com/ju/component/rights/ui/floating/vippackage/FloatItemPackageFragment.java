/*
 * Shows a floating package-purchase panel that stacks a child BuyFragment above a RecommendView
 * inside a FloatRelativeLayout root. initData takes codes from the activity's intent extras, lets
 * values parsed from a tile bean replace them, and then normalizes them. The result feeds both the
 * BuyFragment arguments and the recommend request. Up and down focus searches on the root move
 * focus between the two areas and start an animated transition that switches the buy area between
 * a tall and a short height. A non-null mTransition marks a running transition and blocks further
 * focus moves and back handling. As the BuyFragment's action listener, the fragment also shows
 * progress, a failure view and dialogs, and reports button clicks on a worker thread.
 */
package com.ju.component.rights.ui.floating.vippackage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.api.IPackageActionListener;
import com.ju.component.rights.ui.dialog.PayCommonDialog;
import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.member.page.sdk.utils.MyTransitionHelper;
import com.ju.component.member.page.sdk.ProgressBarManager;
import com.ju.component.rights.ui.floating.vippackage.view.FloatRelativeLayout;
import com.ju.component.rights.ui.floating.vippackage.view.bean.ExtendInfo;
import com.ju.component.rights.ui.floating.vippackage.view.buy.BuyFragment;
import com.ju.component.rights.ui.floating.vippackage.view.recommend.RecommendView;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;
import java.util.Map;

public class FloatItemPackageFragment extends FloatItemBaseFragment implements IPackageActionListener, FloatItemBaseFragment.OnItemStartScreenListener,
        BuyFragment.OnVipInfoRequestedListener, FloatItemBaseFragment.OnFloatClickListener, OnBackPressedListener {

    private static final String TAG = "RightsJuui-FloatingItemPackageFragment";

    /**
     * Set from SystemClock.elapsedRealtime() in initData, so it counts time since boot rather than
     * wall-clock time and is reset on every view creation.
     */
    protected long mCreateTime;

    /**
     * Only one dialog is held at a time; buildDialogView dismisses a showing one before it
     * replaces this reference.
     */
    private PayCommonDialog mPackageUiDialog;

    private RecommendView mRecommendView;
    private BuyFragment mBuyFragment;
    /**
     * True while the tall buy-area height is in use. startTransitionInternal updates it before
     * animating, and focus search and the transition-end callback read it to decide which area
     * should hold focus.
     */
    private boolean mShowingNormalStyle = true;

    /**
     * Loaded by createTransition and cleared in its end callback, so a non-null value means a
     * transition is still running (see isInLeftbarTransition).
     */
    private Object mTransition;
    /**
     * Filled from the tile bean in getDataFromTile, or created lazily by setLogInfo on the first
     * reported click; it is mutated on the thread-pool thread in reportButtonClick.
     */
    private LogInfo mLogInfo;
    private String mTypeCode;

    private String mVipCode;
    private String mResourceId;
    private String mProductCode;
    private String mResourceType;
    private String mMediaId;
    private String mCategoryId;

    private String mLogMediaType;
    private String mLogMediaId;
    private String mLogOriginal;
    private String mLogSourceType;
    private String mResourcePackageName;//跳转包名
    private String mPreviousRecInfo;//外层的推荐位信息
    private OnFloatClickListener mOnFloatClickListener;

    /**
     * Gets its root view at the end of onCreateView; showLoadingDialog only toggles it.
     */
    final ProgressBarManager mProgressBarManager = new ProgressBarManager();

    private FloatRelativeLayout mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView, hashCode:", hashCode());

        View root = inflater.inflate(R.layout.rights_floating_vip_package_fragment, container, false);
        // initData must run before initViews, because initBuyFragment copies the fields set here
        // into the BuyFragment arguments.
        initData();
        initViews(root);

        try {
            // The resource and category ids are wrapped in an ExtendInfo and serialized to JSON.
            // Any exception from serialization or loading is only logged, so the view is still
            // returned without recommendations.
            mRecommendView.loadRecommends(mMediaId, mProductCode, JsonUtil1.toJson(new ExtendInfo(mResourceId, mCategoryId)), mPreviousRecInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "onCreateView Exception");
        }
        mProgressBarManager.setRootView((ViewGroup) root);
        return root;
    }

    /**
     * Passes the normalized codes to BuyFragment through its arguments and registers this fragment
     * for vip info, float clicks and package actions. commit() is asynchronous, so
     * mBuyFragment.getView() stays null until the child transaction runs; later code checks for
     * that before using the view.
     */
    private void initBuyFragment() {
        mBuyFragment = new BuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productCode", mProductCode);
        bundle.putString("vipCode", mVipCode);
        bundle.putString("resourceId", mResourceId);
        bundle.putString("resourceType", mResourceType);
        bundle.putString("resourcePackageName", mResourcePackageName);
        bundle.putString("typeCode", mTypeCode);
        bundle.putString("logMediaType", mLogMediaType);
        bundle.putString("logMediaId", mLogMediaId);
        bundle.putString("logOriginal", mLogOriginal);
        bundle.putString("logSourceType", mLogSourceType);
        bundle.putString("previous_recinfo", mPreviousRecInfo);
        mBuyFragment.setArguments(bundle);
        mBuyFragment.setVipInfoRequestedListener(this);
        mBuyFragment.setOnFloatClickListener(this);
        mBuyFragment.setActionListener(this);
        // replace removes any fragment already in the container, so a repeated call leaves only
        // the new BuyFragment there.
        getChildFragmentManager().beginTransaction().replace(R.id.buy_view_container, mBuyFragment).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView, hashCode:", hashCode());

        // Clears the polling sid when the view goes away, matching the reset that initData does
        // when a view is created.
        RightsUtils.setPollingSid(null);
    }

    private void initViews(View root) {
        mRootView = (FloatRelativeLayout) root.findViewById(R.id.floating_root_view);
        mRecommendView = (RecommendView) root.findViewById(R.id.recommend_view);
        // The root forwards descendant-focus requests and focus searches to the two listeners
        // declared at the end of the class; that is how up/down keys switch areas.
        mRootView.setOnChildFocusListener(mOnChildFocusListener);
        mRootView.setOnFocusSearchListener(mOnFocusSearchListener);

        initBuyFragment();
    }

    /**
     * Changes only the height of the buy area's layout params, to dimen_634 for the normal style
     * or dimen_398 otherwise. Because this runs after beginDelayedTransition, the change is
     * animated. It needs the BuyFragment view to exist, which the data-ready check in the caller
     * is relied on for.
     */
    private void showBuyFragment(boolean normalStyle) {
        LogUtil.i(TAG, "showLeftBar, show: " + normalStyle);

        View view = mBuyFragment.getView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.height = getResources()
                .getDimensionPixelSize(normalStyle ? R.dimen.dimen_634 : R.dimen.dimen_398);
        view.setLayoutParams(params);
    }

    private void startTransitionInternal(boolean normalStyle) {
        LogUtil.i(TAG, "startTransitionInternal, normalStyle:", normalStyle);

        // Skips the transition when the fragment manager is already destroyed, so no view is
        // resized on a dead fragment.
        if (getFragmentManager().isDestroyed()) {
            return;
        }

        // Until the buy data is ready nothing changes, not even mShowingNormalStyle, so a later
        // key press can try again.
        if (!isBuyFragmentDataReady()) {
            return;
        }

        // Stored before the transition starts, so the end callback and any focus search during the
        // animation see the target style.
        mShowingNormalStyle = normalStyle;

        createTransition(normalStyle);

        // beginDelayedTransition has to come before the size and state changes below; otherwise
        // they would be applied without animation.
        MyTransitionHelper.beginDelayedTransition(mRootView, mTransition);
        mBuyFragment.onTransitionStart(normalStyle);
        mRecommendView.onTransitionStart(normalStyle);
        showBuyFragment(normalStyle);
    }

    private void createTransition(final boolean normalStyle) {
        // A fresh transition object is loaded for each switch, with a listener that captures the
        // requested style.
        mTransition = MyTransitionHelper.loadTransition(PaymentUtil.getContext(this), R.transition.rights_float_vip_package_in_out);
        MyTransitionHelper.addTransitionListener(mTransition, new MyTransitionHelper.MyTransitionListener() {
            @Override
            public void onTransitionStart(Object transition) {

            }

            @Override
            public void onTransitionEnd(Object transition) {
                LogUtil.i(TAG, "onTransitionEnd");

                // Clearing this field first re-enables focus search and back handling for the
                // focus requests made below.
                mTransition = null;

                mRecommendView.onTransitionEnd();
                //小图时，整个焦点不在推荐列表时，焦点落在推荐列表上
                if (!mShowingNormalStyle && !mRecommendView.hasFocus()) {
                    mRecommendView.requestFocus();
                }

                // Receives the style captured when the transition was created, while the focus
                // checks around it read the current field.
                mBuyFragment.onTransitionEnd(normalStyle);
                //大图时，整个焦点不在产品列表时，焦点落在产品列表上
                if (mShowingNormalStyle && mBuyFragment.getView() != null && !mBuyFragment.getView().hasFocus()) {
                    mBuyFragment.getView().requestFocus();
                }
            }
        });
    }

    /**
     * True once the RecommendView has its data; focus search uses it so the downward move waits
     * for content.
     */
    private boolean isMainFragmentDataReady() {
        return mRecommendView.isDataReady();
    }

    private boolean isBuyFragmentDataReady() {
        return mBuyFragment.isDataReady();
    }

    /**
     * True only between createTransition and the transition's end callback.
     */
    private boolean isInLeftbarTransition() {
        return mTransition != null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initData() {
        Activity activity = getActivity();
        // getActivity() must be non-null here, which holds while onCreateView runs. A missing
        // extras bundle is replaced by an empty one, so the default values in the getString calls
        // below apply.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        LogUtil.d(TAG, "initData, mBundle:", bundle.toString());

        // Intent extras are read first, with defaults for product, resource type, media, category,
        // log source type and previous recinfo.
        mCreateTime = SystemClock.elapsedRealtime();
        mVipCode = bundle.getString("package_vip_id");
        mResourceId = bundle.getString("vipId");
        mProductCode = bundle.getString("productCode", "");
        mResourceType = bundle.getString("resource", "1");
        mMediaId = bundle.getString("mediaId", "0");
        mCategoryId = bundle.getString("categoryId", "0");
        mLogMediaType = bundle.getString("logMediaType");
        mLogMediaId = bundle.getString("logMediaId");
        mLogOriginal = bundle.getString("logOriginal");
        mLogSourceType = bundle.getString("logSourceType", "0");
        mPreviousRecInfo = bundle.getString("previous_recinfo", "-1");//外层的推荐位信息

        // Tile values then replace the extras read above, and the checks below normalize whatever
        // results.
        getDataFromTile();

        // This covers both a missing extra and an empty product code taken from the tile bean.
        if (TextUtils.isEmpty(mProductCode)) {
            //ProductCode异常兜底值设为1
            mProductCode = "1";
        }

        //若教育相关的vipCode和resourceId一致
        if ("2".equals(mProductCode) || "21".equals(mProductCode) || "31".equals(mProductCode)) {
            // For product codes 2, 21 and 31, a missing id is copied from the other one. For
            // example, vipCode "55" with vipId absent gives resourceId "55", and vipCode "-1" with
            // resourceId "7" gives vipCode "7". Both set, or both missing, only logs. The resource
            // type is forced to "3" in every case.
            if (!TextUtils.isEmpty(mVipCode) && !"-1".equals(mVipCode) && (TextUtils.isEmpty(mResourceId) || "0".equals(mResourceId))) {
                //若vipCode有值且不等于-1,resourceId为空
                mResourceId = mVipCode;
            } else if ((TextUtils.isEmpty(mVipCode) || "-1".equals(mVipCode)) && !TextUtils.isEmpty(mResourceId) && !"0".equals(mResourceId)) {
                //若vipCode为空或等于-1,resourceId有值且不等于0
                mVipCode = mResourceId;
            } else {
                LogUtil.i(TAG, "edu vipCode and resourceId is error");
            }
            //教育类资源类型默认值
            mResourceType = "3";

        }

        // For product code 42 PaymentTools.getProvinceId() runs on the shared thread pool instead
        // of the UI thread; its return value is not kept here.
        if ("42".equals(mProductCode)) {
            RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    PaymentTools.getProvinceId();
                }
            });
        }

        //外部跳转包名(用于日志上报)
        mResourcePackageName = bundle.getString("resourcePackageName");
        LogUtil.i(TAG, "mProductCode:", mProductCode, ", mVipCode:", mVipCode, ", mResourceId:", mResourceId, ", mResourceType:", mResourceType, ", mMediaId:", mMediaId, ", mCategoryId:", mCategoryId, ", mPreviousRecInfo:", mPreviousRecInfo);

        // Runs on every initData, so each newly created view resets the payment UUID and polling
        // sid before the UUID is requested again.
        RightsUtils.resetPaymentUUID();
        RightsUtils.setPollingSid(null);
        RightsUtils.getPaymentUUID();  // 生成paymentUUID
    }

    /**
     * Reads the intent extras again and, when JumpUtil parses a tile bean from them, overwrites
     * the vip, resource, log, type, product, media and category fields. The overwrite happens even
     * when the bean's values are null, which is why initData checks the product code afterwards.
     */
    private void getDataFromTile() {
        Bundle bundle = getActivity().getIntent().getExtras();
        TileShowBean mTileShowBean = JumpUtil.getInstance().parseDataTile(bundle);
        if (mTileShowBean != null) {
            if (mTileShowBean.getVipInfo() != null) {
                mVipCode = mTileShowBean.getVipInfo().getPackageVipId();
                mResourceId = String.valueOf(mTileShowBean.getVipInfo().getVipId());
            }
            // The tile id is used when there is no vip info, or when the vip id turns into the
            // string "0". For example, vipId 0 with tile id 123 gives mResourceId "123".
            if (mTileShowBean.getVipInfo() == null || "0".equals(mResourceId)) {
                mResourceId = String.valueOf(mTileShowBean.getId());
            }
            mLogInfo = mTileShowBean.getLogInfo();
            mTypeCode = mTileShowBean.getTypeCode();
            mProductCode = mTileShowBean.getProductCode();
            if (mTileShowBean.getVodInfo() != null) {
                mResourceType = mTileShowBean.getVodInfo().getSubColumnId();
            }
            mMediaId = String.valueOf(mTileShowBean.getVideoId());
            mCategoryId = mTileShowBean.getChorusCode();
        }

    }

    /**
     * Only toggles the shared ProgressBarManager; no dialog object is created.
     */
    @Override
    public void showLoadingDialog(boolean show) {
        LogUtil.i(TAG, "showLoadingDialog, show:", show);

        if (show) {
            mProgressBarManager.show();
        } else {
            mProgressBarManager.hide();
        }
    }

    @Override
    public void reportButtonClick(String objectType, View view, String btnTitle, String vipCode, String resourceId, String productCode, String adLogInfo, Map<String, String> map) {
        // The context check happens on the calling thread before the work moves to the pool.
        if (!isValidContext()) {
            return;
        }
        // The report is built off the UI thread. The passed objectType is stored on mLogInfo,
        // while both reports below send object type 9900.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                String objectid = btnTitle;
                // mLogInfo is null only when no tile bean supplied it and no earlier click created
                // it; setLogInfo then fills the page type and page id.
                if (mLogInfo == null) {
                    setLogInfo(vipCode, resourceId, productCode);
                }
                try {
                    // The visible text of a TextView wins over btnTitle; if reading it throws, the
                    // exception is logged and btnTitle is kept.
                    if (view instanceof TextView) {
                        objectid = ((TextView) view).getText().toString();
                    }
                } catch (Exception e) {
                    LogUtil.i(TAG, e, "getBtn error is ");
                }
                mLogInfo.setObjecttype(objectType);
                mLogInfo.setObjectid(objectid);
                // The page type is recomputed and written into mLogInfo on every click, replacing
                // any value the tile bean or setLogInfo put there.
                String curpagetype = PaymentUtil.getCurPageType("8003", "8003200");
                mLogInfo.setCurpagetype(curpagetype);
                HashMap<String, String> extraMap = new HashMap<String, String>();
                // Both reports carry recinfo "-1" and the previous recinfo taken from the
                // launching intent or its default "-1".
                extraMap.put("recinfo", "-1");
                extraMap.put("previous_recinfo", mPreviousRecInfo);
                SecondPageClickLogInfo log = new SecondPageClickLogInfo.Builder()
                        .curpagetype(mLogInfo.getCurpagetype())
                        .curpageid(mLogInfo.getCurpageid())
                        .objecttype("9900")
                        .objectid(objectid)
                        .previous_recinfo(mPreviousRecInfo)
                        .productcode(productCode)
                        .build();
                LogReporter.getInstance().report(log);

                LogReportManager.getInstance().reportButton_202000(
                        LogReportManager.transformProductCode(productCode),
                        mLogInfo.getCurpagetype(),
                        mLogInfo.getCurpageid(),
                        "9900",
                        objectid,
                        "",
                        "-1",
                        "-1",
                        "-1",
                        "-1",
                        "-1",
                        extraMap
                );
            }
        });
    }

    /**
     * The page id is the vipCode when that is non-empty, else the resourceId. Values already on
     * mLogInfo take priority: with an existing page id "9" and vipCode "55", the page id stays
     * "9". The source package name is always overwritten.
     */
    protected void setLogInfo(String vipCode, String resourceId, String productCode) {
        if (mLogInfo == null) {
            mLogInfo = new LogInfo();
        }
        String curpagetype = PaymentUtil.getCurPageType("8003", "8003200");
        String curpageid;
        if (TextUtils.isEmpty(vipCode)) {
            curpageid = resourceId;
        } else {
            curpageid = vipCode;
        }
        if (!TextUtils.isEmpty(mLogInfo.getCurpagetype())) {
            curpagetype = mLogInfo.getCurpagetype();
        }
        if (!TextUtils.isEmpty(mLogInfo.getCurpageid())) {
            curpageid = mLogInfo.getCurpageid();
        }
        mLogInfo.setCurpagetype(curpagetype);
        mLogInfo.setCurpageid(curpageid);
        //外部跳转包名(用于日志上报)
        mLogInfo.setSrcPackageName(mResourcePackageName);
    }

    @Override
    public void showErrorView(String title, View.OnClickListener mRetryOnClickListener, View.OnClickListener mCancelOnClickListener, String msg) {
        LogUtil.i(TAG, "showErrorView, title:", title, ", positiveListener:", mRetryOnClickListener, ", negativeListener:", mCancelOnClickListener);

        // Only the logged values use the title and listeners; what is shown is the fixed failure
        // layout placed over mRootView.
        addLoadingFailedView(getContext(), mRootView);
    }

    /**
     * A failure view already on the parent is found by its tag and reused, so repeated calls add
     * at most one full-size failure view on top of the parent.
     */
    public boolean addLoadingFailedView(final Context context, final ViewGroup parent) {
        LogUtil.i(TAG, "addLoadingFailedView");
        if (context == null) {
            return false;
        }

        if (parent == null) {
            LogUtil.i(TAG, "addLoadingFailedView, parent is null.");
            return false;
        }

        // The tag is the layout resource id itself, so the lookup finds a failure view inflated by
        // an earlier call.
        View loadingFailedView = parent.findViewWithTag(R.layout.rights_float_load_fail);
        if (loadingFailedView == null) {
            loadingFailedView = LayoutInflater.from(context).inflate(R.layout.rights_float_load_fail, parent, false);
            loadingFailedView.setTag(R.layout.rights_float_load_fail);
        }
        // Returns true only when the view was newly attached. A view that already has a parent is
        // left as it is, so a second call returns false.
        if (loadingFailedView.getParent() == null) {
            parent.addView(loadingFailedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LogUtil.i(TAG, "addLoadingFailedView addView.");
            return true;
        } else {
            LogUtil.i(TAG, "addLoadingFailedView, this view(" + loadingFailedView + ") has attached to window,"
                    + "do not need to addView,do nothing.");
            return false;
        }
    }

    @Override
    public void showPollMaxTime(String repokayText, String repokalText, View.OnClickListener mPollrepolkayListener, View.OnClickListener mPollrepolkalListener, String commonError) {
        // Builds a non-cancelable dialog with no stay info and an empty error text, so its buttons
        // run the given listeners and close the dialog without sending click reports.
        buildDialogView(repokayText, repokalText, PayCommonDialog.DialogType.POLLMAXTIMEDIALOG, false, mPollrepolkayListener, mPollrepolkalListener, "", null, false);
    }

    /**
     * showPayLoading is used as the cancelable flag. Stay info controls both the extra content and
     * whether the button clicks are reported. Every button first runs its caller's listener and
     * then dismisses the dialog; the negative button also finishes the activity.
     */
    private void buildDialogView(String repokayText, String repokalText,
                                 PayCommonDialog.DialogType msgType, boolean showPayLoading, View.OnClickListener mNetworkOkOnClickListener,
                                 View.OnClickListener mNetworkCancelOnClickListener, String commonErrorMsg, final UnifiedPackageStayInfo stayInfo, final boolean isPointExchange) {
        if (!isValidContext()) {
            return;
        }
        // Any dialog still showing is dismissed first, so at most one dialog built here is
        // visible.
        if (mPackageUiDialog != null && mPackageUiDialog.isShowing()) {
            mPackageUiDialog.safeDismiss();
        }
        mPackageUiDialog = new PayCommonDialog(getContext(), msgType);
        mPackageUiDialog.setCancelable(showPayLoading);
        if (!TextUtils.isEmpty(commonErrorMsg)) {
            mPackageUiDialog.setCommonError(commonErrorMsg);
        }
        // A point-exchange stay shows the point value, coupon text and background; any other stay
        // shows only the background image as an icon.
        if (stayInfo != null) {
            if (isPointExchange) {
                mPackageUiDialog.setStayText(String.valueOf(stayInfo.pointValue), stayInfo.couponDesc, stayInfo.retainBgImg);
            } else {
                mPackageUiDialog.setPayStayIcon(stayInfo.retainBgImg);
            }
        }
        mPackageUiDialog.setPositiveButton(repokayText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time because the dialog can still be clicked after the
                // fragment has detached.
                if (!isValidContext()) {
                    return;
                }
                if (mNetworkOkOnClickListener != null) {
                    mNetworkOkOnClickListener.onClick(v);
                }
                // Dismissal comes after the caller's listener, so that listener still runs while
                // the dialog is showing.
                mPackageUiDialog.safeDismiss();
                if (stayInfo != null) {
                    HashMap<String, String> extraMap = new HashMap<String, String>();
                    extraMap.put("recinfo", "-1");
                    extraMap.put("previous_recinfo", mPreviousRecInfo);
                    // Uses the same mapping as getCurpageType: point exchange gives 98114,
                    // anything else 98113.
                    String curPageType = isPointExchange ? "98114" : "98113";
                    final SecondPageClickLogInfo log = new SecondPageClickLogInfo.Builder()
                            .curpagetype(curPageType)
                            .objecttype("9900")
                            .objectid(repokayText)
                            .previous_recinfo(mPreviousRecInfo)
                            .productcode(mProductCode)
                            .build();
                    LogReporter.getInstance().report(log);
                    LogReportManager.getInstance().reportButton_202000(
                            LogReportManager.transformProductCode(mProductCode),
                            curPageType,
                            "-1",
                            "9900",
                            repokayText,
                            "",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            extraMap
                    );
                }
            }
        });
        mPackageUiDialog.setNegativeButton(repokalText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidContext()) {
                    return;
                }
                if (mNetworkCancelOnClickListener != null) {
                    mNetworkCancelOnClickListener.onClick(v);
                }
                mPackageUiDialog.safeDismiss();
                // finish() does not stop this method, so the click report below is still sent
                // after the finish request.
                getActivity().finish();
                if (stayInfo != null) {
                    HashMap<String, String> extraMap = new HashMap<String, String>();
                    extraMap.put("recinfo", "-1");
                    extraMap.put("previous_recinfo", mPreviousRecInfo);
                    final SecondPageClickLogInfo log = new SecondPageClickLogInfo.Builder()
                            .curpagetype(getCurpageType(isPointExchange))
                            .objecttype("9900")
                            .objectid(repokalText)
                            .previous_recinfo(mPreviousRecInfo)
                            .productcode(mProductCode)
                            .build();
                    LogReporter.getInstance().report(log);
                    LogReportManager.getInstance().reportButton_202000(
                            LogReportManager.transformProductCode(mProductCode),
                            getCurpageType(isPointExchange),
                            "-1",
                            "9900",
                            repokalText,
                            "",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            "-1",
                            extraMap
                    );
                }
            }
        });
        mPackageUiDialog.safeShow();
    }

    /**
     * Valid only while both a context and an activity are attached. Dialogs, reports and dialog
     * button clicks all return early without it.
     */
    private boolean isValidContext() {
        if (getContext() == null || getActivity() == null) {
            LogUtil.e(TAG, "getContext is null");
            return false;
        }
        return true;
    }

    @Override
    public boolean onItemStartScreen(Fragment startFragment) {
        // Forwards to the parent fragment when it listens too, but always returns false whether or
        // not it forwarded.
        if (getParentFragment() instanceof OnItemStartScreenListener) {
            ((OnItemStartScreenListener) getParentFragment()).onItemStartScreen(startFragment);
        }
        return false;
    }

    @Override
    public void onVipInfoRequested(FloatVipInfoResp vipInfo) {
        LogUtil.d(TAG, "onVipInfoRequested, vipInfo:", vipInfo);

        // Vip info received by BuyFragment is passed on to the recommend view.
        mRecommendView.setVipInfo(vipInfo);
    }

    @Override
    public void onFloatClick(int focusType) {
        // Copied into a local so the null check and the call use the same listener even if the
        // field is replaced in between.
        OnFloatClickListener listener = mOnFloatClickListener;
        if (listener != null) {
            listener.onFloatClick(focusType);
        }
    }

    public void setOnFloatClickListener(OnFloatClickListener listener) {
        mOnFloatClickListener = listener;
    }

    @Override
    public boolean onBackPressed() {

        // Returning true consumes the key. An empty or missing recommend list, or focus outside
        // that list, returns false so the default back action runs. During a transition the key is
        // swallowed.
        LogUtil.i(TAG, "onBackPressed");

        if (mRecommendView == null ||
                mRecommendView.getRecyclerView() == null ||
                mRecommendView.getRecyclerView().getAdapter() == null ||
                mRecommendView.getRecyclerView().getAdapter().getItemCount() == 0) {
            LogUtil.i(TAG, "onBackPressed, mRecommendView recyclerView invalid.");
            return false;
        }

        if (isInLeftbarTransition()) {
            LogUtil.i(TAG, "onBackPressed, do nothing duration of transitioning.");
            return true;
        }

        if (!mRecommendView.hasFocus()) {
            LogUtil.i(TAG, "onBackPressed, mRecommendView.hasFocus: false");
            return false;
        }

        // Scrolls the list to its top and runs the upward focus search. The returned view is
        // ignored here. When the short style was showing, that search starts the transition to the
        // tall style, and its end callback moves focus into the buy area.
        View v = mRecommendView.scrollToTop();
        if (v != null) {
            mOnFocusSearchListener.onFocusSearch(v, View.FOCUS_UP);
        }

        return true;
    }

    private final FloatRelativeLayout.OnChildFocusListener mOnChildFocusListener = new FloatRelativeLayout.OnChildFocusListener() {
        @Override
        public void onRequestChildFocus(View child, View focused) {
        }

        @Override
        public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
            // When the root is asked to focus a descendant, the buy area gets the first chance.
            // Returning false falls back to the layout's own search.
            LogUtil.i(TAG, "onRequestFocusInDescendants, direction " + direction);

            // Reporting the request as handled once the child manager is destroyed keeps focus
            // from going into views that are being torn down.
            if (getChildFragmentManager().isDestroyed()) {
                return true;
            }

            if (mBuyFragment != null && mBuyFragment.getView() != null) {
                if (mBuyFragment.getView().requestFocus(direction, previouslyFocusedRect)) {
                    return true;
                }
            }

            LogUtil.i(TAG, "onRequestFocusInDescendants, by default, direction " + direction);
            return false;
        }
    };
    //上下键在购买区与推荐列表之间切换焦点，并切换大小图
    private final FloatRelativeLayout.OnFocusSearchListener mOnFocusSearchListener = new FloatRelativeLayout.OnFocusSearchListener() {
        @Nullable
        @Override
        public View onFocusSearch(View focused, int direction) {
            // Returning focused keeps focus where it is, returning a view redirects focus there,
            // and null leaves the search to the default. Only a move from the buy area down and
            // from the recommend list up is redirected here.
            LogUtil.i(TAG, "onFocusSearch focused " + focused + " + direction " + direction);

            // While a transition runs, focus stays put, so the sizes and focus targets stay
            // consistent until the end callback.
            if (isInLeftbarTransition()) {
                return focused;
            }

            if (direction == View.FOCUS_DOWN) {
                // Moving down needs both areas' data; otherwise focus stays in the buy area
                // instead of entering an empty list.
                if (!isBuyFragmentDataReady()) {
                    LogUtil.i(TAG, "onFocusSearch buyFragment data is not ready.");
                    return focused;
                }

                if (!isMainFragmentDataReady()) {
                    LogUtil.i(TAG, "onFocusSearch, mMainFragment content is not ready.");
                    return focused;
                }

                if (mBuyFragment != null && mBuyFragment.getView() != null &&
                        mBuyFragment.getView().hasFocus()) {
                    LogUtil.i(TAG, "onFocusSearch,1111");

                    // Leaving the buy area shrinks it to the short style; it is already short when
                    // the flag is false.
                    if (mShowingNormalStyle) {
                        startTransitionInternal(false);
                    }

                    return mRecommendView;
                }

            } else if (direction == View.FOCUS_UP) {
                // Moving up is redirected only from the recommend list and only when the buy view
                // has something focusable, and it restores the tall style.
                if (mRecommendView.hasFocus() && mBuyFragment != null
                        && mBuyFragment.getView() != null && mBuyFragment.getView().hasFocusable()) {
                    LogUtil.i(TAG, "onFocusSearch,1112");

                    if (!mShowingNormalStyle) {
                        startTransitionInternal(true);
                    }

                    return mBuyFragment.getView();
                }
            }
            LogUtil.i(TAG, "onFocusSearch, by default. focused " + focused + " + direction " + direction);

            return null;
        }
    };

    /**
     * Maps the point-exchange flag to the page type used by the negative-button report.
     */
    private String getCurpageType(boolean isPointExchange) {
        return isPointExchange ? "98114" : "98113";
    }
}
