/*
 * Drives a remote-control purchase screen for one title. It reads the launch arguments, then a
 * presenter chosen by page type loads a list of price options, shown in a vertical list beside a
 * payment QR panel. Focusing an option pushes its data into the QR panel and asks the presenter
 * for that option's QR image. A successful image starts order polling and a delayed scan-line
 * animation; both are stopped in onStop and resumed in onStart. Presenter callbacks report
 * success, tip, polling timeout or error results, and login and rights-change listeners,
 * registered in onCreateView and removed in onDestroyView, trigger reloads.
 */
package com.ju.component.rights.ui.fragment.singleunion;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.log.RLog;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.activity.PackagePaySuccessActivity;
import com.ju.component.rights.ui.activity.SinglePayActivity;
import com.ju.component.rights.ui.api.IFloatClickListener;
import com.ju.component.rights.ui.contract.ISingleUnionContract;
import com.ju.component.rights.ui.dialog.FullSinglePaySuccessDialog;
import com.ju.component.rights.ui.dialog.PayCommonDialog;
import com.ju.component.rights.ui.dialog.RightsVipDialog;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.floating.vippackage.OnBackPressedListener;
import com.ju.component.rights.ui.fragment.singleunion.holder.PackageViewHolder;
import com.ju.component.rights.ui.fragment.singleunion.holder.SingleItemDecoration;
import com.ju.component.rights.ui.fragment.singleunion.holder.SingleUnionBaseViewHolder;
import com.ju.component.rights.ui.presenter.SingleEpisodePresenter;
import com.ju.component.rights.ui.presenter.SingleUnionPresenter;
import com.ju.component.rights.ui.presenter.SuperEpisodePresenter;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.BrowseRelativeLayout;
import com.ju.component.rights.ui.view.OnFocusSearchListener;
import com.ju.component.rights.ui.view.PackageRightView;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.ElementFocusOnLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.JuLoadingDialog;
import com.ju.view.round.CornerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and also receives QR image callbacks, list item events, back
 * presses and float-panel clicks. The fields below hold view references, copied launch arguments
 * and the focused position, which these callbacks share.
 */
public class SingleUnionFragment extends BaseFragment<ISingleUnionContract.ISingleUnionPresenter> implements ISingleUnionContract.ISingleUnionView, IPackageQrListener, ISingleUnionItemChangeListener, OnBackPressedListener, IFloatClickListener {

    private static final String TAG = "rights-SingleUnionFragment";
    private BrowseRelativeLayout mContainerBg;
    private RelativeLayout mLeftContainer;
    private TextView mBottomDescTv;
    private TextView mMediaTitle;
    private TextView mMediaSubTitle;
    private ImageView mMediaImg;
    private ImageView mMediaShadow;
    private RightsExpoAutoFocusRecyclerView mRecyclerView;
    private SingleUnionLinearLayoutManager mLayoutManager;
    private PackageRightView mRightQrView;
    private JuLoadingDialog mLoadingView;
    private RelativeLayout mTipLayout;
    private ImageView mTipIconIv;
    private TextView mTipTextTv;
    private ImageView mQrScanImg;  // 扫描的动画
    private String mVideoPic;
    private String mVenderId;
    private String mMediaId;
    private String mGoodsName;
    private String mResourceType;
    private SingleUnionListAdapter mAdapter;
    /**
     * Page type read from the arguments. It picks the presenter in createPresenter and is passed
     * into the success dialog's log info.
     */
    private int mPageType;
    private String mCurpageType;
    /**
     * Set in onStop and cleared in onStart. While it is true, startPoll refuses to poll, so a QR
     * image that arrives while the page is stopped does not start polling until the page returns.
     */
    private boolean hasStop;

    private IViewStatusListener mViewStatusListener;
    /**
     * Adapter position of the option that last gained focus; it starts at 0. getCurrentListHolder,
     * onHoverBack, setRecyclerHolderUnselected and the DOWN focus handler all find the current
     * item through this index.
     */
    private int mCurrentPos;
    private String mProductCode;
    /**
     * Only one common dialog is kept; initDialogInfo dismisses a showing one before replacing the
     * reference.
     */
    private PayCommonDialog mPackageUiDialog;
    private String mTypeCode;
    private PageShowLogInfo mPageShowLogInfo;
    /**
     * Owns the image, click, focus and coupon behaviour of the activity button in the left column.
     */
    private final ActBtnHelper mActHelper = new ActBtnHelper();
    private RightsExposureContainerRelativeLayout mAcBtnContainer;
    private TextView mIvActBtn;
    /**
     * Product code used for every report. It falls back to mProductCode when the argument is
     * absent, and getCurrentPageIdMap replaces an empty value with "1".
     */
    private String mLogProductCode;
    /**
     * True while the focused option carries an auto-pay rule background and the QR float view is
     * shown; while it is true, the scan-animation message does not show the line.
     */
    private boolean isAutoPayStatus;
    private Animation mTranslateUpAnimation;
    private JuPointControlHoverListener mJuPointControlHoverListener;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Report data for the QR float, built from the first package option. It stays null when no
     * option qualifies, and reportAutoPay202000 then reports nothing.
     */
    private LogInfo mFloatLogInfo;
    /**
     * Set only when a status-1 login arrives with product code "1". The next rights change then
     * reloads once and clears it, so the reload is deferred instead of run at login time.
     */
    private boolean isLogin;

    /**
     * Resets the payment UUID and the polling sid, then reads the UUID again before any view or
     * presenter call uses it. getPaymentSid returns the same PayUtil value, so QR and report ids
     * follow this reset; initBundle also runs here, before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayUtil.resetPaymentUUID();
        RightsUtils.setPollingSid("");
        PayUtil.getPaymentUUID();
        initBundle();
    }

    /**
     * Message codes for mHandler: the first shows and starts the scan line, the second hides it
     * after the animation ends and schedules the next run.
     */
    private static final int MSG_QR_SCAN_ANIM = 1;
    private static final int MSG_RESET_UI = 2;
    /**
     * Bound to the main looper, so its messages may touch views. It is also returned as the
     * callback handler for both the login and rights listeners, and onDestroyView clears all of
     * its messages.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_QR_SCAN_ANIM:
                    // The line is shown only when no auto-pay float is active and the QR float is
                    // not visible. If this message is skipped, no animation ends, so nothing
                    // reschedules it until a later start call.
                    boolean qrVisibity = mRightQrView.isFloatVisibile();
                    if (!isAutoPayStatus && !qrVisibity) {
                        mQrScanImg.setVisibility(View.VISIBLE);
                        mQrScanImg.startAnimation(mTranslateUpAnimation);
                    }
                    break;
                case MSG_RESET_UI:
                    // Reached from onAnimationEnd. After hiding the line it schedules the next
                    // run, so on devices that are not low-performance the scan repeats about every
                    // 7.5 seconds: a 6 second wait plus the 1.5 second move.
                    mQrScanImg.clearAnimation();
                    mQrScanImg.setVisibility(View.GONE);
                    startDelayAnim();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Handles account changes on mHandler. Status 1 stops exposure tracing on the activity button
     * and the list, then either marks isLogin for product code "1" or reloads at once. Status 3
     * reloads, and every other status only clears isLogin.
     */
    private final IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity account, int status) {
            LogUtil.i(TAG, "customerLoginStatusNotifyChange type is ", status, "isLogin is ", isLogin);
            if (status == 1) {
                // Tracing is stopped before the reload; fresh data restarts it through the layout
                // listeners set in updateRecyclerView and updateActData.
                RightsExposureHelper.exposureTrace(getActivity(), mAcBtnContainer, false);
                exposureTrace(false);
                // For product code "1" the reload waits for mRightsChangeListener, which reloads
                // only while isLogin is true.
                if ("1".equals(mProductCode)) {
                    isLogin = true;
                } else {
                    isLogin = false;
                    ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.loadData(getArguments());
                    }
                }
            } else if (status == 3) {
                isLogin = false;
                ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.loadData(getArguments());
                }
            } else {
                isLogin = false; // 其他状态也需要注意置为未登录
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
    /**
     * Finishes the deferred reload. For product code "1" after a status-1 login, the first rights
     * change reloads data and clears isLogin, so later changes are ignored until the next such
     * login.
     */
    private IRightsChangeListener mRightsChangeListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            LogUtil.d(TAG, "onChange,isLogin is ", isLogin);
            if ("1".equals(mProductCode) && isLogin) {
                isLogin = false;
                ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.loadData(getArguments());
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
    /**
     * Attached to the list. On DOWN it may put the current item into its left state, but it
     * returns null in every case, so the normal focus search still picks the next view.
     */
    private final OnFocusSearchListener mOnListFocusSearchListener = new OnFocusSearchListener() {
        @Override
        public View onFocusSearch(View focused, int direction) {
            LogUtil.i(TAG, "onListFocusSearch focused " + focused + " + direction " + direction);
            if (direction == View.FOCUS_DOWN) {
                return handleListFocusSearchDown(focused);
            }
            return null;
        }
    };
    /**
     * Attached to the page container. LEFT while the list holds focus returns the focused view, so
     * focus stays in place. DOWN toward a visible activity button deselects the list item and the
     * QR float before normal search moves focus.
     */
    private final OnFocusSearchListener mOnFocusSearchListener = new OnFocusSearchListener() {
        @Override
        public View onFocusSearch(View focused, int direction) {
            LogUtil.i(TAG, "onFocusSearch focused " + focused + " + direction " + direction);
            if (direction == View.FOCUS_LEFT) {
                return handleFocusSearchLeft(focused);
            } else if (direction == View.FOCUS_DOWN) {
                return handleFocusSearchDown(focused);
            }
            return null;
        }
    };

    /**
     * initView must run first because initReportParam uses the list and QR views it finds. Both
     * listeners registered here are removed again in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.rights_single_union_fragment, container, false);
        initView(rootView);
        initReportParam();
        initAnim();
        RightsAccountApi.getInstance().register(mLoginStatusListener);
        RightsAssistantUtil.getInstance().registerRightsChangeListener(mRightsChangeListener);
        return rootView;
    }

    /**
     * Sets up the presenter's QR manager with this fragment as listener and sizes taken from
     * dimension resources, then requests the first load. Results come back through updateViewData
     * or the dialog and tip callbacks.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RLog.i(TAG, "onActivityCreated");
        ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
        if (presenter != null) {
            int qrViewSize = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_456);
            int borderWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_2);
            presenter.initQrManager(getContext(), this, qrViewSize, borderWidth);
            presenter.loadData(getArguments());
        }
    }

    /**
     * Hides loading, stops the scan line, destroys the presenter and resets the payment UUID. It
     * then drops pending handler messages and unregisters both listeners before the base class
     * destroys the view.
     */
    @Override
    public void onDestroyView() {
        LogUtil.i(TAG, "onDestroyView");
        showLoadingDialog(false);
        clearQrAnim();
        ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
        PayUtil.resetPaymentUUID();
        // Passing null removes every pending message, including a scheduled scan or reset, so none
        // of them runs against views that are being destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoginStatusListener != null) {
            RightsAccountApi.getInstance().unRegister(mLoginStatusListener);
        }
        if (mRightsChangeListener != null) {
            unRegisterRightsListener();
        }
        super.onDestroyView();
    }

    /**
     * Gives the list and the QR view the log product code and the page-id map used in their own
     * exposure reports.
     */
    private void initReportParam() {
        mRecyclerView.setProductCode(mLogProductCode);

        Map<String, String> idMap = getCurrentPageIdMap();
        mRecyclerView.setExtendMap(idMap);
        mRightQrView.setPageIdExtendMap(idMap);
    }

    /**
     * Copies launch arguments into fields. With no arguments every field keeps its default, for
     * example mPageType stays 0, so createPresenter picks SingleEpisodePresenter. A present bundle
     * without pageType gives 8, and a missing logProductCode falls back to productCode.
     */
    private void initBundle() {
        LogUtil.d(TAG, "initBundleParams");
        Bundle bundle = getArguments();
        if (bundle == null) {
            LogUtil.w(TAG, "initBundleParams, bundle is null.");
            return;
        }
        mVideoPic = bundle.getString("vVideoPicUrl");
        mPageType = bundle.getInt("pageType", 8);
        mCurpageType = bundle.getString("parenttype");
        mGoodsName = bundle.getString("goodsName");
        mTypeCode = bundle.getString("typeCode");
        mProductCode = bundle.getString("productCode");
        mLogProductCode = bundle.getString("logProductCode", mProductCode);
        mMediaId = bundle.getString("resourceId");
        mResourceType = bundle.getString("resourceType");
        mVenderId = bundle.getString("venderId");
    }

    /**
     * Finds every view and sets the list up for key navigation: no item animator, a 50 ms key
     * scroll time, fixed size, a clip offset and item spacing. The QR view is unlocked,
     * initialised and told to report float clicks to floatOnClick.
     */
    private void initView(View rootView) {
        mContainerBg = rootView.findViewById(R.id.container_bg);
        mAcBtnContainer = rootView.findViewById(R.id.iv_activity_btn_container);
        mLeftContainer = rootView.findViewById(R.id.left_midia_container);
        mRecyclerView = rootView.findViewById(R.id.left_list);
        mRecyclerView.setHoverControlAbility(false);
        mRightQrView = rootView.findViewById(R.id.right_qr_view);
        mRightQrView.setFloatLockStatus(false);
        mRightQrView.init(true);
        mRightQrView.setFloatClickListener(this);
        mQrScanImg = rootView.findViewById(R.id.scan_img);

        mBottomDescTv = rootView.findViewById(R.id.bottom_txt);
        mTipLayout = rootView.findViewById(R.id.tip_layout);
        mTipIconIv = rootView.findViewById(R.id.icon_tip);
        mTipTextTv = rootView.findViewById(R.id.text_tip);
        mMediaImg = rootView.findViewById(R.id.media_poster);
        mMediaShadow = rootView.findViewById(R.id.media_shadow_poster);
        mMediaTitle = rootView.findViewById(R.id.media_title);
        mMediaSubTitle = rootView.findViewById(R.id.media_sub_title);
        mIvActBtn = rootView.findViewById(R.id.iv_activity_btn);

        // These two listeners steer remote-control movement between the list, the QR panel and the
        // activity button.
        mRecyclerView.setOnFocusSearchListener(mOnListFocusSearchListener);
        mContainerBg.setOnFocusSearchListener(mOnFocusSearchListener);

        mActHelper.setCouponListener(mIvActBtn, this, getContext());
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setKeyScrollTime(50);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setClipOffsetStart(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_30));
        mRecyclerView.addItemDecoration(new SingleItemDecoration(getContext()));
        // Rounds the poster's corners with a radius taken from resources.
        CornerManager.clipCorner(mMediaImg, 7, getResources().getDimensionPixelOffset(R.dimen.dimen_12));

        // The same sub-page background is the default for both the page and the tip overlay;
        // updateBg may later replace the page's.
        Drawable subPageBackground = PaymentUtil.getDrawable(IDrawableService.BgEnum.SUB_PAGE);
        mContainerBg.setBackground(subPageBackground);
        mTipLayout.setBackground(subPageBackground);
        // Must be focusable because showTip moves focus onto this overlay.
        mTipLayout.setFocusable(true);
        dealFocusAndClickEvent();
    }

    /**
     * Forwards clicks and focus changes of the activity button container to ActBtnHelper, and
     * scales the container to 1.05 while it has focus.
     */
    private void dealFocusAndClickEvent() {
        mAcBtnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActHelper.onClick(v);
            }
        });
        mAcBtnContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mActHelper.onFocusChange(v, hasFocus);
                ViewUtils.scaleView(v, hasFocus, 1.05f, 1.0f);
            }
        });

        initHoverListener();
    }

    /**
     * Runs only where pointer control is supported. It builds a hover control whose key listener
     * turns any arrow press into onHoverBack, and it binds a hover listener to the activity button
     * that clears the list and QR selection when the pointer enters.
     */
    private void initHoverListener() {
        if (PaymentUtil.supportPointControl()) {
            // Created once and reused if this method runs again.
            if (mJuPointHoverControl == null) {
                mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only ACTION_DOWN of the four arrow keys is consumed; key releases and
                        // other keys pass through. For example, pressing RIGHT while a view is
                        // hovered returns focus to the current list item.
                        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                            onHoverBack();
                            return true;
                        }
                        return false;
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
            }

            mJuPointControlHoverListener = new JuPointControlHoverListener() {
                @Override
                public void onActionHoverEnter(View hoverView, boolean isHover, MotionEvent e) {
                    if (isHover) {
                        setRecyclerHolderUnselected();
                        mRightQrView.setOrFloatViewNoFocus();
                    }
                    super.onActionHoverEnter(hoverView, isHover, e);
                }
            };

            // The same control instance is also handed to the list below.
            mJuPointControlHoverListener.setmHoverControlProxy(mJuPointHoverControl);

            JuHoverHelper.bindHoverEventOnView(getContext(), mAcBtnContainer, false, mJuPointControlHoverListener);
            mRecyclerView.setJuPointHoverControl(mJuPointHoverControl);
        }
    }

    /**
     * Null info is ignored; otherwise the host listener shows the coupon's name and description,
     * when a listener is set.
     */
    @Override
    public void showCouponDialog(SingleUnionPriceInfo.MktSettingInfo info) {
        if (info == null) {
            return;
        }
        if (mViewStatusListener != null) {
            mViewStatusListener.showCouponDialog(info.couponName, info.couponDesc, true);
        }
    }

    /**
     * Acts only when the list has more than one item and the current one is the last; then the
     * whole view is brought on screen immediately. With 3 items, mCurrentPos 2 scrolls and
     * mCurrentPos 1 does nothing.
     */
    @Override
    public void scrollCurrentPosition(View view) {
        int count = mLayoutManager.getItemCount();
        if (view != null && count > 1 && mCurrentPos == (count - 1)) {
            Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
            mRecyclerView.requestChildRectangleOnScreen(view, rect, true);
        }
    }

    /**
     * A pointer entering an item's action area deselects the current list item.
     */
    @Override
    public void onActHolderActionHoverEnter(View hoverView, boolean isHover, MotionEvent e) {
        if (isHover) {
            setRecyclerHolderUnselected();
        }
    }

    /**
     * Scrolls the current item into the layout, then waits for one global layout so its holder
     * exists before focusing it. The listener removes itself on its first call.
     */
    @Override
    public void onHoverBack() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(mCurrentPos);
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.d(TAG, "onHoverBack onGlobalLayout");
                    if (mRecyclerView != null) {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    SingleUnionBaseViewHolder holder = getCurrentListHolder();
                    if (holder != null && holder.itemView != null) {
                        holder.itemView.requestFocus();
                    }
                }
            });
        }
    }

    /**
     * Hides the activity button when there is no price info or marketing setting. Otherwise it
     * loads the button image, tags it for reports and starts exposure tracing after its next
     * layout.
     */
    @Override
    public void updateActData(SingleUnionPriceInfo priceInfo) {
        LogUtil.i(TAG, "info is ", priceInfo);
        if (priceInfo == null || priceInfo.mktSettingInfo == null) {
            mAcBtnContainer.setVisibility(View.GONE);
            return;
        }
        mAcBtnContainer.setVisibility(View.VISIBLE);
        mActHelper.loadActBtnPic(priceInfo);
        LogInfo logInfo = priceInfo.logInfo;
        mAcBtnContainer.setProductCode(mLogProductCode);
        RightsExposureHelper.setViewLogTag(mIvActBtn, logInfo, mLogProductCode, priceInfo.showts);
        mIvActBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mIvActBtn onGlobalLayout");
                // Removed on the first call so that tracing starts only once per data update.
                mIvActBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RightsExposureHelper.exposureTrace(getActivity(), mAcBtnContainer, true);
            }
        });
    }

    /**
     * Entry point for loaded data, ignored when the page is inactive. A null or empty list shows
     * the retry dialog and reports "0"; a non-empty list fills the page, reports "1" and builds
     * the QR float's log info.
     */
    @Override
    public void updateViewData(List<SingleUnionPriceInfo> dataList, String bottomDesc, String bgUrl, String fullSingleTip, int alignType) {
        LogUtil.d(TAG, "updateViewData dataList:", dataList, ", bottomDesc:", bottomDesc, ", pageBgUrl:", bgUrl,
                "alignType:", alignType);
        if (!isActive()) {
            LogUtil.i(TAG, "updateViewData, do nothing cause is not active");
            return;
        }

        showLoadingDialog(false);
        if (dataList == null || dataList.size() == 0) {
            LogUtil.d(TAG, "updateViewData, dataList is empty, dataList:", dataList);
            if (getContext() != null) {
                showError(getContext().getString(R.string.rights_text_data_error));
            }
            report200002("0");
            return;
        }
        updateViewInternal(dataList, bottomDesc, bgUrl, fullSingleTip, alignType);
        report200002("1");
        setQrViewLogInfo(dataList);
    }

    /**
     * Hides any tip overlay first, so data loaded after showTip shows the list again. It then
     * applies the layout, poster, list, background and footer.
     */
    private void updateViewInternal(List<SingleUnionPriceInfo> dataList, String bottomDesc, String bgUrl, String fullSingleTip,
                                    int alignType) {
        mTipLayout.setVisibility(View.GONE);
        updateAlignType(alignType);
        updateMedia();
        updateRecyclerView(dataList);
        updateBg(bgUrl);
        updateBottomDesc(bottomDesc);
    }

    /**
     * alignType 1 centres the QR panel vertically and places the left column at a top margin with
     * a wrap-content list. Types 2, 3 and 4 centre the left column, align the QR panel to its
     * bottom and give the list a fixed height from a dimension resource. Any other value keeps the
     * earlier layout, but the scan line is realigned in every case.
     */
    private void updateAlignType(int alignType) {
        if (alignType == 1) {
            setQrCenter();
            setLeftContainerMagin();
            setListHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (alignType == 2) {
            setLeftContainerCenter();
            setQrAlign();
            setListHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_382));
        } else if (alignType == 3) {
            setLeftContainerCenter();
            setQrAlign();
            setListHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_542));
        } else if (alignType == 4) {
            setLeftContainerCenter();
            setQrAlign();
            setListHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_582));
        }
        setScanQrAlign();
    }

    /**
     * Pins the scan line to the QR panel's top and to the parent's right edge with fixed margins,
     * so its start position follows the QR panel in every alignment.
     */
    private void setScanQrAlign() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_513),
                getResources().getDimensionPixelOffset(R.dimen.dimen_68));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.right_qr_view);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_70);
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_128);
        mQrScanImg.setLayoutParams(params);
    }

    /**
     * Edits the list's existing layout params, so their other values are kept.
     */
    private void setListHeight(int listHegiht) {
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height = listHegiht;
        mRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the QR panel's params with new ones, so earlier rules such as CENTER_VERTICAL are
     * dropped; it is fixed-size, right-aligned and bottom-aligned with the left column.
     */
    private void setQrAlign() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_497),
                getResources().getDimensionPixelOffset(R.dimen.dimen_662));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_78);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.left_midia_container);
        mRightQrView.setLayoutParams(params);
    }

    /**
     * Same size and right margin as setQrAlign, but centred vertically in the parent.
     */
    private void setQrCenter() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_497),
                getResources().getDimensionPixelOffset(R.dimen.dimen_662));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_78);
        mRightQrView.setLayoutParams(params);
    }

    /**
     * Full-width left column starting a fixed distance from the top, used by alignType 1.
     */
    private void setLeftContainerMagin() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_209);
        mLeftContainer.setLayoutParams(params);
    }

    /**
     * Full-width left column centred vertically, used by alignType 2 to 4.
     */
    private void setLeftContainerCenter() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mLeftContainer.setLayoutParams(params);
    }

    /**
     * Each show creates a new loading dialog; hide dismisses one only if it is showing. Exceptions
     * are logged and not rethrown, so teardown paths such as onDestroyView can call it without
     * guarding.
     */
    @Override
    public void showLoadingDialog(boolean show) {
        LogUtil.d(TAG, "showLoadingDialog  isShow is ", show);
        try {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (show) {
                mLoadingView = JuLoadingDialog.show(activity);
            } else if (mLoadingView != null && mLoadingView.isShowing()) {
                mLoadingView.safeDismiss();
                mLoadingView = null;
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "showLoadingDialog, e:", ex);
        }
    }

    /**
     * Handles presenter results other than payment. Code 1001 sets the successful activity result
     * and shows the bought tip, code 1002 shows the offline tip, and any other code is only
     * logged.
     */
    @Override
    public void dealExtraAction(int payResultCode) {
        LogUtil.i(TAG, "dealExtraAction");
        if (!isActive()) {
            LogUtil.i(TAG, "dealExtraAction, do nothing cause is not active");
            return;
        }
        showLoadingDialog(false);
        if (payResultCode == 1001) {
            setPayResult();
            showTip(R.drawable.rights_icon_buyed, "您已购买，可直接观看");
        } else if (payResultCode == 1002) {
            showTip(R.drawable.rights_icon_offline, "商品已下线");
        } else {
            LogUtil.i(TAG, "dealExtraAction resultCode is error");
        }
    }

    /**
     * Shows the login-success toast while the page is active; qrSid is only logged.
     */
    @Override
    public void onLogin(String qrSid) {
        LogUtil.d(TAG, "onLogin, qrCodeSid:", qrSid);
        if (!isActive()) {
            LogUtil.i(TAG, "onLogin, do nothing cause is not active");
            return;
        }
        JuToast.showToast(getContext(), R.string.rights_my_loginSuccess, 2000);
    }

    /**
     * Sets the host activity's result to OK with payResult TRADE_SUCCESS, so the caller that
     * started it can see a purchase.
     */
    private void setPayResult() {
        LogUtil.d(TAG, "setPayResult");
        Intent intent = new Intent();
        intent.putExtra("payResult", "TRADE_SUCCESS");
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            LogUtil.w(TAG, "setPayResult, activity is null.");
        }
    }

    /**
     * After a successful payment the result is set first. Type 2 shows the single-purchase dialog,
     * which finishes the activity when dismissed. Any other type opens the package success screen
     * for result with request code 1007, passing the gift data, a single-page flag and the product
     * code.
     */
    @Override
    public void updateSuccessView(List<String> validList, PackageGiftInfo payGiftInfo, int type) {
        if (!isActive()) {
            LogUtil.i(TAG, "updateSuccessView, do nothing cause is not active");
            return;
        }
        setPayResult();
        if (type != 2) {
            LogUtil.d(TAG, "updateSuccessView full");
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, PackagePaySuccessActivity.class);
            PackageGiftInfo.GiftDataInfo giftDataInfo = payGiftInfo.data;
            intent.putExtra("payGiftInfo", giftDataInfo);
            intent.putExtra("fromSingle", 1);
            intent.putExtra("productCode", mProductCode);
            // resourceId is added only when the gift data carries a non-empty one.
            if (giftDataInfo != null && !TextUtils.isEmpty(giftDataInfo.resourceId)) {
                intent.putExtra("resourceId", giftDataInfo.resourceId);
            }
            getActivity().startActivityForResult(intent, 1007);
        } else {
            LogUtil.d(TAG, "updateSuccessView single");
            if (getContext() != null) {
                FullSinglePaySuccessDialog payTipDialog = new FullSinglePaySuccessDialog(getContext());
                payTipDialog.setLogInfos(SinglePayActivity.sLogInfo, mMediaId, PayUtil.getPaymentUUID(), mLogProductCode,
                        mPageType);
                // Only the first valid-period text is shown.
                if (validList != null && validList.size() > 0) {
                    payTipDialog.setValidTxt(validList.get(0));
                }

                payTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
                payTipDialog.safeShow();
            }
        }
    }

    /**
     * Builds a new layout manager and adapter on every load, then selects position 0. The
     * pre-focus callback runs onItemChange for item 0, so the QR panel fills without a key press.
     * Exposure tracing starts after the list's first layout.
     */
    private void updateRecyclerView(List<SingleUnionPriceInfo> dataList) {
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mList onGlobalLayout");
                mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                exposureTrace(true);
            }
        });
        // A new manager each time means the item counts read by the focus and scroll helpers
        // always match the current data.
        mLayoutManager = new SingleUnionLinearLayoutManager(mRecyclerView, getContext(), RecyclerView.VERTICAL, false);
        mLayoutManager.setTouchModeCanScroll(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SingleUnionListAdapter(getActivity(), this);
        mAdapter.setData(dataList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setSelection(0, true, new AutoFocusRecyclerView.OnItemPreRequestFocusListener() {
            @Override
            public void onItemPreRequestFocus(View itemView, boolean hasFocus) {
                LogUtil.i(TAG, "updateRecyclerView, setSelection, hasFocus:", hasFocus, ", view:", itemView);
                if (hasFocus) {
                    onItemChange(itemView, true, 0, mAdapter.getItemData(0));
                }
            }
        });
    }

    /**
     * Loads a remote background when a URL is given. On a failed load, or with no URL, it falls
     * back to the bundled single-union background.
     */
    private void updateBg(String bgUrl) {
        if (!TextUtils.isEmpty(bgUrl)) {
            GlideUtils.loadImageWithTarget(getActivity(), bgUrl, 0, 0, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> glideAnimation) {
                    mContainerBg.setBackground(drawable);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    mContainerBg.setBackgroundResource(R.drawable.rights_single_union_bg);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        } else {
            mContainerBg.setBackgroundResource(R.drawable.rights_single_union_bg);
        }
    }

    /**
     * Empty text falls back to a fixed built-in notice; the footer is made visible either way.
     */
    private void updateBottomDesc(String bottomDesc) {
        if (!TextUtils.isEmpty(bottomDesc)) {
            mBottomDescTv.setText(bottomDesc);
        } else {
            mBottomDescTv.setText("应版权方要求，此片需要单独购买");
        }
        mBottomDescTv.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the page-show event twice, as a PageShowLogInfo through LogReporter and through
     * LogReportManager. resultPage is "1" when data is shown and "0" for empty data, and the
     * parent type falls back to "-1" without a type code. getPageShowLogInfo exposes the kept
     * builder result.
     */
    private void report200002(String resultPage) {
        Product realProductCode = LogReportManager.transformProductCode(mLogProductCode);
        HashMap<String, String> map = new HashMap<>();
        map.put("productcode", mLogProductCode);
        long curTime = SystemClock.elapsedRealtime();
        // Elapsed realtime does not jump with wall-clock changes, so the stay time stays
        // consistent.
        long stayTime = curTime - mCreateTime;
        String parentId = mMediaId;
        String parentType;
        if (!TextUtils.isEmpty(mTypeCode)) {
            parentType = mTypeCode;
        } else {
            parentType = "-1";
        }
        String common_params = PackageTools.buildCommonParams(SinglePayActivity.sLogInfo, "0", "");
        mPageShowLogInfo = new PageShowLogInfo.Builder().curpagetype(mCurpageType).curpageid(mMediaId).parentid(parentId)
                .parenttype(parentType).eventresult(resultPage).qrcodeid(getPaymentSid()).common_params(common_params)
                .productcode(mLogProductCode).component("-1").extra("-1").status("-1")
                .userpkg("-1").vsessionid("-1").timeticks("0").pageActivity(getActivity(), map).build();
        LogReporter.getInstance().report(mPageShowLogInfo);

        LogReportManager.getInstance().report_200002(realProductCode, mCurpageType, mMediaId, stayTime, resultPage, parentType,
                parentId, 0L, "-1", "-1", getPaymentSid(), common_params, "-1");
    }

    /**
     * Keeps the built float log info in mFloatLogInfo for reportAutoPay202000; it is null when no
     * package option exists.
     */
    private void setQrViewLogInfo(List<SingleUnionPriceInfo> dataList) {
        // 给右侧二维码view设置上报参数
        mRightQrView.setPageInfo(mLogProductCode, getPaymentSid());
        LogInfo logInfo = buildFloatLogInfo(dataList);
        mRightQrView.setFloatLogInfo(logInfo);
        mFloatLogInfo = logInfo;
    }

    /**
     * Shows the poster and its shadow only after the image loads. With no URL or a failed load,
     * the poster becomes invisible but keeps its space and the shadow is removed. The title is set
     * from goodsName every time.
     */
    public void updateMedia() {
        LogUtil.d(TAG, "refreshLeftUi, mVideoPic:", mVideoPic, ", mGoodsName = ", mGoodsName);

        FragmentActivity activity = getActivity();
        Context context = getContext();
        if (activity == null || context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }
        if (!TextUtils.isEmpty(mVideoPic)) {
            GlideUtils.loadImageWithTarget(activity, mVideoPic, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> glideAnimation) {
                    mMediaImg.setImageDrawable(drawable);
                    mMediaImg.setVisibility(View.VISIBLE);
                    mMediaShadow.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mMediaImg.setVisibility(View.INVISIBLE);
                    mMediaShadow.setVisibility(View.GONE);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            mMediaImg.setVisibility(View.INVISIBLE);
            mMediaShadow.setVisibility(View.GONE);
        }
        mMediaTitle.setText(mGoodsName);
    }

    /**
     * Resets the unique id kept by PackageTools; getUniqueId reads the current value back.
     */
    @Override
    public void resetRequestData() {
        PackageTools.resetFullSingleUniqueId();
    }

    @Override
    public String getUniqueId() {
        return PackageTools.getFullSingleUniqueId();
    }

    @Override
    public String getPaymentSid() {
        return PayUtil.getPaymentUUID();
    }

    /**
     * Page types 6 and 9 use SuperEpisodePresenter, 5 uses SingleUnionPresenter and every other
     * value uses SingleEpisodePresenter. For example, the default pageType 8 picks
     * SingleEpisodePresenter.
     */
    @Override
    protected ISingleUnionContract.ISingleUnionPresenter createPresenter(Context context) {
        if (mPageType == 6 || mPageType == 9) {
            return new SuperEpisodePresenter(context, this, true);
        } else if (mPageType == 5) {
            return new SingleUnionPresenter(context, this, true);
        } else {
            return new SingleEpisodePresenter(context, this, true);
        }
    }

    /**
     * Null until report200002 has run once.
     */
    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }


    /**
     * Shown when polling reaches its limit. The negative button closes the dialog and finishes the
     * activity; the positive button restarts payment status polling and keeps the page open.
     */
    @Override
    public void onPayMaxPollTimes(String failTitle, String failPrice) {
        LogUtil.d(TAG, "onPayMaxPollTimes");
        if (!isActive()) {
            LogUtil.i(TAG, "onPayMaxPollTimes, do nothing cause is not active");
            return;
        }
        showLoadingDialog(false);
        if (getContext() == null) {
            return;
        }
        RightsVipDialog maxDialog = new RightsVipDialog(getContext());
        maxDialog.setHoverCancel(false);
        // Back cannot dismiss the dialog, so the user has to choose one of the two buttons.
        maxDialog.setCancelable(false);
        maxDialog.setCommonTitle(getContext().getResources().getString(R.string.rights_my_pay_btn_not_pay_tip));
        maxDialog.setNegativeButton(getContext().getResources().getString(R.string.rights_my_pay_btn_repay),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        maxDialog.safeDismiss();
                        getActivity().finish();
                    }
                });
        maxDialog.setPositiveButton(getString(R.string.rights_my_pay_btn_goon), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPresenter() != null) {
                    getPresenter().startPayStatuesPoll();
                }
                maxDialog.safeDismiss();
            }
        });
        maxDialog.safeShow();
    }

    /**
     * On focus gain it scrolls a last item fully into view, collapses other touch cards, records
     * the position, refreshes the QR panel for the new option, shows its valid time and reports
     * the focus. On focus loss it returns the holder at mCurrentPos to its normal card.
     */
    @Override
    public void onItemChange(View view, boolean hasFocus, int pos, SingleUnionPriceInfo info) {
        LogUtil.d(TAG, "itemChange, hasFocus:", hasFocus, ", pos:", pos, ", info:", info);

        if (info == null) {
            LogUtil.d(TAG, "itemChange, info is null.");
            return;
        }
        if (hasFocus) {
            checkLastItemScroll(pos);
            checkOtherHolderHeight(hasFocus, pos);
            // Recorded before the QR refresh, so later lookups through getCurrentListHolder, such
            // as a float click, find this item.
            mCurrentPos = pos;
            // Stops the previous option's scan; onQrImageReady schedules it again once the new
            // image arrives.
            clearQrAnim();
            updateQrViewInfo(info);
            if (!TextUtils.isEmpty(info.valideTime)) {
                mMediaSubTitle.setText(info.valideTime);
                mMediaSubTitle.setVisibility(View.VISIBLE);
            } else {
                mMediaSubTitle.setVisibility(View.GONE);
            }
            report202005(view, info.logInfo);
        } else {
            SingleUnionBaseViewHolder holder = getCurrentListHolder();
            if (holder != null) {
                holder.setNormalFocusCard(false);
            }
        }
    }

    /**
     * Only the last position scrolls; for example, with 4 items pos 3 scrolls to itself and pos 2
     * does nothing.
     */
    private void checkLastItemScroll(int pos) {
        int itemCount = mLayoutManager.getItemCount();
        if (pos == itemCount - 1) {
            mLayoutManager.scrollToPosition(pos);
        }
    }

    /**
     * Only on touch-capable devices: every PackageViewHolder except the current position gets its
     * unfocused card. Positions that are not laid out return no holder and are skipped.
     */
    private void checkOtherHolderHeight(boolean hasFocus, int currentPos) {
        if (PaymentUtil.supportTouch()) {
            if (mRecyclerView == null) {
                return;
            }
            if (hasFocus) {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int count = layoutManager.getItemCount();
                    for (int i = 0; i < count; i++) {
                        if (i != currentPos) {
                            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                            if (holder instanceof PackageViewHolder) {
                                ((PackageViewHolder) holder).setUnFocusCard();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Derives the package float's log info from the item's: the item's page becomes the parent,
     * the page type is a fixed code and the page id is the option's resource id. Extra and
     * qrcodeid are carried over.
     */
    private LogInfo getPackageFloatLogInfo(LogInfo itemLogInfo, String resourceId, String common_params) {
        LogInfo packageLogInfo = new LogInfo();
        packageLogInfo.setParentid(itemLogInfo.getCurpageid());
        packageLogInfo.setParenttype(itemLogInfo.getCurpagetype());
        packageLogInfo.setCurpagetype("98126_005");
        packageLogInfo.setCurpageid(resourceId);
        packageLogInfo.setExtra(itemLogInfo.getExtra());

        packageLogInfo.qrcodeid = itemLogInfo.qrcodeid;
        packageLogInfo.common_params = common_params;
        return packageLogInfo;
    }

    /**
     * Pushes the focused option's display and report data into the QR panel. A non-empty
     * autoPayRuleBg turns on the float view with its images and sets isAutoPayStatus, which keeps
     * the scan line hidden. Finally the presenter is asked for this option's QR image, which
     * arrives in onQrImageReady.
     */
    private void updateQrViewInfo(SingleUnionPriceInfo info) {
        mRightQrView.setQrFloatCommonParams(info.commonParams);
        // A missing item log info is replaced by an empty one, so the derived info can still be
        // built.
        LogInfo packageLogInfo = getPackageFloatLogInfo(info.logInfo != null ? info.logInfo : new LogInfo(),
                info.resourceId, info.commonParams);
        mRightQrView.setPackageLogInfo(packageLogInfo);
        mRightQrView.setAliLogo(info.showAliLogo);
        mRightQrView.setRcmdTitle(info.aliRecommendTitle);
        mRightQrView.setType(info.qrPrice, info.payImgType);
        if (info.logInfo != null) {
            mRightQrView.setExposureLogInfo(info.logInfo.getCurpagetype(), info.logInfo.getObjectid(),
                    info.logInfo.getCurpageid(), info.showts);
        }
        if (!TextUtils.isEmpty(info.autoPayRuleBg)) {
            isAutoPayStatus = true;
            mRightQrView.setFloatImgUrl(info.floatFocusUrl, info.floatUnSelectedUrl);
            mRightQrView.setQrFloatView(true);
        } else {
            isAutoPayStatus = false;
            mRightQrView.setQrFloatView(false);
        }
        // The panel becomes visible once an option has been focused.
        if (mRightQrView.getVisibility() == View.GONE) {
            mRightQrView.setVisibility(View.VISIBLE);
        }
        ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.createQrImage(info.priceSid);
        }
    }

    /**
     * A click matters only for an option with an auto-pay rule; that click enlarges the current
     * card and exposes the QR image.
     */
    @Override
    public void onItemClick(SingleUnionPriceInfo info, int position) {
        LogUtil.d(TAG, "itemClick, info is ", info, " pos is ", position);
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.autoPayRuleBg)) {
            setItemBiggerIfNeed();
        }
    }

    /**
     * BACK on a list item asks the current holder to restore its normal card; the holder's return
     * value decides whether the key is consumed.
     */
    @Override
    public boolean onItemKeyDown(SingleUnionPriceInfo info, int position, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SingleUnionBaseViewHolder holder = getCurrentListHolder();
            if (holder != null) {
                return holder.setNormalFocusCard(true);
            }
        }
        return false;
    }

    /**
     * When the holder really switches to the big card, the auto-pay float is dropped:
     * isAutoPayStatus clears so the scan may run, the QR image is exposed and the float hidden.
     * The selection is then re-applied and a click report sent. It returns true whenever a holder
     * exists, even if nothing changed.
     */
    private boolean setItemBiggerIfNeed() {
        SingleUnionBaseViewHolder holder = getCurrentListHolder();
        if (holder != null) {
            boolean hasShow = holder.setBigFocusCard();
            LogUtil.d(TAG, "setItemBigger hasShow is ", hasShow);
            if (hasShow) {
                isAutoPayStatus = false;
                checkAnimStatus();  // 控制二维码扫描动画
                mRightQrView.exposureQrImg(true);
                mRightQrView.setQrFloatView(false);
                mRecyclerView.setSelection(mCurrentPos);
                reportAutoPay202000(holder.itemView);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the holder at mCurrentPos only when it is a PackageViewHolder. Other view types,
     * items that are not laid out, or no layout manager yet all give null.
     */
    private SingleUnionBaseViewHolder getCurrentListHolder() {
        if (mLayoutManager != null && mRecyclerView != null) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurrentPos);
            if (viewHolder instanceof PackageViewHolder) {
                return (PackageViewHolder) viewHolder;
            }
        }
        LogUtil.w(TAG, "getCurrentListHolder, return null.");
        return null;
    }

    /**
     * An empty log product code becomes "1" and is kept in the field, so later reports use it too.
     */
    private Map<String, String> getCurrentPageIdMap() {
        Map<String, String> tmpMap = new HashMap<>();
        if (TextUtils.isEmpty(mLogProductCode)){
            mLogProductCode = "1";
        }
        tmpMap.put("productcode", mLogProductCode);
        return RightsExposureHelper.getExposureExMap("SinglePayActivity", tmpMap);
    }

    /**
     * Starts or stops exposure tracing of the list for the current activity; it does nothing when
     * detached.
     */
    private void exposureTrace(boolean isStart) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            LogUtil.w(TAG, "exposureTrace, activity is null.");
            return;
        }
        if (isStart) {
            ExposureManager.startTrace(activity, mRecyclerView);
        } else {
            ExposureManager.stopTrace(activity, mRecyclerView);
        }
    }

    /**
     * Returns the first option whose goodsSceneType is 1, or null if none matches.
     */
    private SingleUnionPriceInfo findPackagePriceInfo(List<SingleUnionPriceInfo> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        for (SingleUnionPriceInfo priceInfo : dataList) {
            if (priceInfo.goodsSceneType == 1) {
                return priceInfo;
            }
        }
        return null;
    }

    /**
     * Builds the QR float's report data from the package option. Its resource id becomes the page
     * id while a presenter exists, and the parent type, parent id and extra come from the launch
     * arguments. Without a package option the result is null.
     */
    private LogInfo buildFloatLogInfo(List<SingleUnionPriceInfo> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            LogUtil.e(TAG, "getFloatLogInfo, data is null.");
            return null;
        }
        SingleUnionPriceInfo priceInfo = findPackagePriceInfo(dataList);
        if (priceInfo == null) {
            LogUtil.d(TAG, "getFloatLogInfo, no package price info.");
            return null;
        }
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("1010");
        if (getPresenter() != null) {
            logInfo.setCurpageid(priceInfo.resourceId);
        }
        logInfo.setObjecttype("9900");
        logInfo.setObjectid("二维码显示");
        logInfo.setParenttype(mCurpageType);
        logInfo.setExtra(mTypeCode);
        logInfo.setParentid(mMediaId);
        logInfo.common_params = priceInfo.commonParams;
        logInfo.elementid = "qr_popup_ele";
        logInfo.elementType = "PIC_OR";
        return logInfo;
    }

    /**
     * When DOWN from a position that is not the last leads to an item of view type 2, the current
     * item gets onItemLeave. It never redirects focus itself; for example, at position 0 of 3 with
     * item 1 of type 2, item 0 is left.
     */
    private View handleListFocusSearchDown(View focused) {
        LogUtil.d(TAG, "handleListFocusSearchDown");

        // At the last position, for example 2 of 3 items, there is no next item, so nothing
        // happens.
        if (mCurrentPos >= (mLayoutManager.getItemCount() - 1)) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            LogUtil.w(TAG, "handleListFocusSearchDown, manager is null.");
            return null;
        }
        View nextItemView = layoutManager.findViewByPosition(mCurrentPos + 1);
        if (nextItemView == null) {
            LogUtil.w(TAG, "handleListFocusSearchDown, nextItemView is null.");
            return null;
        }
        int nextViewType = layoutManager.getItemViewType(nextItemView);
        if (nextViewType == 2) {
            setRecyclerHolderUnselected();
        }
        return null;
    }

    /**
     * Returning the focused view blocks LEFT moves out of the list; when the list does not hold
     * focus, the normal search applies.
     */
    private View handleFocusSearchLeft(View focused) {
        RightsExpoAutoFocusRecyclerView recyclerView = mRecyclerView;
        if (recyclerView.hasFocus()) {
            return focused;
        }
        return null;
    }

    private View handleFocusSearchDown(View focused) {
        // Acts only when the activity button is shown and not already focused, so DOWN presses
        // from inside it change nothing.
        if (mAcBtnContainer.isShown() && !mAcBtnContainer.hasFocus()) {
            setRecyclerHolderUnselected();
            mRightQrView.setOrFloatViewNoFocus();
        }
        return null;
    }

    /**
     * Calls onItemLeave on the holder at mCurrentPos; with no manager or no laid-out item it only
     * logs a warning.
     */
    public void setRecyclerHolderUnselected() {
        LogUtil.i(TAG, "setRecyclerHolderUnselected");
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            LogUtil.w(TAG, "setRecyclerHolderUnselected, manager is null.");
            return;
        }
        View itemView = layoutManager.findViewByPosition(mCurrentPos);
        if (itemView == null) {
            LogUtil.w(TAG, "setRecyclerHolderUnselected, itemView is null.");
            return;
        }

        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(itemView);
        if (viewHolder instanceof SingleUnionBaseViewHolder) {
            ((SingleUnionBaseViewHolder) viewHolder).onItemLeave();
        }
    }

    /**
     * Reports a float click with mFloatLogInfo, through LogReporter and through LogReportManager.
     * Without a log product code it uses "8" in the builder and Product.SUPERAPP for the manager.
     */
    private void reportAutoPay202000(View holderView) {
        LogInfo logInfo = mFloatLogInfo;
        if (logInfo == null) {
            LogUtil.e(TAG, "reportAutoPay202000, mFloatLogInfo is null.");
            return;
        }
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder.curpageid(logInfo.getCurpageid());
        Product realProduct = Product.SUPERAPP;
        if (!TextUtils.isEmpty(mLogProductCode)) {
            realProduct = LogReportManager.transformProductCode(mLogProductCode);
            builder.productcode(mLogProductCode);
        } else {
            builder.productcode("8");
        }
        HashMap<String, String> map = new HashMap<>();
        ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
        // common_params goes into both reports only while a presenter exists.
        if (presenter != null) {
            map.put("common_params", logInfo.common_params);
            builder.common_params(logInfo.common_params);
        }
        LogReporter.getInstance().report(builder.curpagetype(logInfo.getCurpagetype()).objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid()).parenttype(logInfo.getParenttype()).parentid(logInfo.getParentid())
                .algid("-1").columnid("-1").component("-1").extra(logInfo.getExtra()).extracode("-1").original("-1")
                .posindex(LogStringUtils.strToInt("-1")).rowindex(LogStringUtils.strToInt("-1")).userpkg("-1")
                .elementView(holderView, logInfo.elementid, null).elementtype(logInfo.elementType).build());
        LogReportManager.getInstance().report_202000(realProduct, logInfo, logInfo.getExtra(), map);
    }

    /**
     * Reports focus on a price button through both reporters, including the account's customer and
     * subscriber ids; items without log info are not reported.
     */
    private void report202005(View view, LogInfo logInfo) {
        if (logInfo == null) {
            return;
        }
        ElementFocusOnLogInfo.Builder builder = new ElementFocusOnLogInfo.Builder();
        LogReporter.getInstance().report(builder.curpagetype(logInfo.getCurpagetype()).curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype()).objectid(logInfo.getObjectid()).uniqueid(logInfo.uniqueid)
                .qrcodeid(logInfo.qrcodeid).productcode(mLogProductCode).common_params(logInfo.common_params)
                .extra(logInfo.getExtra()).component("-1").elementtype("BUTTON").elementView(view, "tag_price_ele", null)
                .customerid(RightsAccountApi.getInstance().getCustomerId())
                .subscriberid(RightsAccountApi.getInstance().getSubscriberId()).build());
        Product realProductCode = LogReportManager.transformProductCode(mLogProductCode);
        LogReportManager.getInstance().report_202005(realProductCode, logInfo, null);
    }


    /**
     * Hides loading and the scan line, then shows a cancellable error dialog. Retry reloads with
     * the original arguments; the exit button, or cancelling, finishes the activity.
     */
    public void showError(String errorTxt) {
        LogUtil.i(TAG, "showError, title:", errorTxt);
        showLoadingDialog(false);
        clearQrAnim();
        buildDialogView(getString(R.string.rights_text_retry), getString(R.string.rights_text_exit_page),
                PayCommonDialog.DialogType.ERRORDIALOG, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getPresenter() != null) {
                            ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
                            presenter.loadData(getArguments());
                        }
                    }
                }, null, errorTxt);
    }

    /**
     * Both buttons check isActive again when clicked, so a click after the fragment detaches does
     * nothing. The negative button always finishes the activity after running its own listener.
     */
    private void buildDialogView(String posBtnText, String negBtnText, PayCommonDialog.DialogType type, boolean cancelable,
                                 final View.OnClickListener posListener, final View.OnClickListener negListener,
                                 String errorTxt) {
        if (!isActive()) {
            return;
        }
        initDialogInfo(type, cancelable, errorTxt);
        mPackageUiDialog.setPositiveButton(posBtnText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isActive()) {
                    return;
                }
                if (posListener != null) {
                    posListener.onClick(v);
                }
                mPackageUiDialog.safeDismiss();
            }
        });
        mPackageUiDialog.setNegativeButton(negBtnText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isActive()) {
                    return;
                }
                if (negListener != null) {
                    negListener.onClick(v);
                }
                mPackageUiDialog.safeDismiss();
                getActivity().finish();
            }
        });
        mPackageUiDialog.safeShow();
    }

    /**
     * Dismisses a showing dialog before creating the new one, so only the latest is shown. Error
     * dialogs also finish the activity when cancelled.
     */
    private void initDialogInfo(PayCommonDialog.DialogType type, boolean cancelable, String errorTxt) {
        if (mPackageUiDialog != null && mPackageUiDialog.isShowing()) {
            mPackageUiDialog.safeDismiss();
        }
        mPackageUiDialog = new PayCommonDialog(getContext(), type);
        mPackageUiDialog.setCancelable(cancelable);
        if (type == PayCommonDialog.DialogType.ERRORDIALOG) {
            mPackageUiDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(errorTxt)) {
            mPackageUiDialog.setCommonError(errorTxt);
        }
    }

    /**
     * Only a successful image starts polling and schedules the scan. A failed image is still
     * passed to the QR view and cancels any pending scan.
     */
    @Override
    public void onQrImageReady(Bitmap bitmap, boolean isPositive) {
        LogUtil.d(TAG, "onQrImageReady, success:", isPositive);
        if (!isAdded()) {
            LogUtil.i(TAG, "onQrImageReady, do nothing cause not added.");
            return;
        }
        if (isPositive) {
            // 二维码请求成功之后再去拉取订单
            startPoll();
        }
        mRightQrView.setQrImg(bitmap, isPositive);
        startQrAnim(isPositive);
    }

    /**
     * Resumes only after a real stop, so the first start leaves polling and animation to the
     * QR-ready path.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (hasStop) {
            hasStop = false;
            startDelayAnim(); //  启动二维码动画
            startPoll();// 启动轮询
        }
    }

    /**
     * hasStop is set here, so a QR image arriving while the page is stopped does not start
     * polling.
     */
    @Override
    public void onStop() {
        super.onStop();
        hasStop = true;
        clearQrAnim();
        stopPoll();
    }

    /**
     * No polling while detached or stopped; onStart calls this again after clearing hasStop.
     */
    private void startPoll() {
        if (!isAdded()) {
            LogUtil.w(TAG, "startPoll, do nothing, not added.");
            return;
        }
        if (hasStop) {
            LogUtil.w(TAG, "startPoll, do nothing, hasStop.");
            return;
        }
        ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.pollAction(true);
        }
    }

    private void stopPoll() {
        ISingleUnionContract.ISingleUnionPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.pollAction(false);
        }
    }

    /**
     * Requires an activity, a context and the added state. Most presenter callbacks return early
     * when this is false.
     */
    private boolean isActive() {
        FragmentActivity activity = getActivity();
        boolean added = isAdded();
        if (activity != null && getContext() != null && added) {
            return true;
        }
        LogUtil.w(TAG, "isActive, invalid context OR not Added, activity:", activity, ", added:", added);
        return false;
    }

    /**
     * true schedules the scan; false only cancels a pending start and leaves a running animation
     * alone.
     */
    private void startQrAnim(boolean startAnim) {
        if (startAnim) {
            startDelayAnim();
        } else if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
            mHandler.removeMessages(MSG_QR_SCAN_ANIM);
        }
    }

    /**
     * Replaces any pending scan message with one due in 6 seconds. Low-performance devices get no
     * scan at all, though a pending message is still removed.
     */
    private void startDelayAnim() {
        if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
            mHandler.removeMessages(MSG_QR_SCAN_ANIM);
        }
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() != DeviceCompatibilityHelper.DevicePerformance.low) {
            LogUtil.d(TAG, "startDelayAnim is not lowDevice");
            mHandler.sendEmptyMessageDelayed(MSG_QR_SCAN_ANIM, 6000);
        } else {
            LogUtil.d(TAG, "startDelayAnim is lowDevice");
        }
    }

    /**
     * Builds the scan-line motion once: a 1.5 second linear move down by a resource distance that
     * holds its end position. Its end posts MSG_RESET_UI, which hides the line and schedules the
     * next run.
     */
    private void initAnim() {
        if (mTranslateUpAnimation == null && getContext() != null) {
            mTranslateUpAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_405));
            mTranslateUpAnimation.setDuration(1500);
            mTranslateUpAnimation.setInterpolator(new LinearInterpolator());
            mTranslateUpAnimation.setFillEnabled(true);
            mTranslateUpAnimation.setFillAfter(true);
            mTranslateUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mHandler.sendEmptyMessage(MSG_RESET_UI);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Schedules the scan only when the QR view already holds an image; otherwise any pending start
     * is dropped.
     */
    private void checkAnimStatus() {
        PackageRightView rightView = mRightQrView;
        if (rightView != null && rightView.hasQrImg()) {
            startDelayAnim();
        } else if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
            mHandler.removeMessages(MSG_QR_SCAN_ANIM);
        }
    }

    /**
     * Hides the line, stops its animation and cancels a pending start.
     */
    private void clearQrAnim() {
        mQrScanImg.setVisibility(View.GONE);
        mQrScanImg.clearAnimation();
        if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
            mHandler.removeMessages(MSG_QR_SCAN_ANIM);
        }
    }

    /**
     * Covers the page with the tip overlay: loading, scan and polling stop, shake is disabled and
     * focus moves to the overlay. onBackPressed then finishes the activity.
     */
    public void showTip(int iconRes, String title) {
        LogUtil.i(TAG, "showTip, title:", title);

        if (!isActive()) {
            return;
        }

        showLoadingDialog(false);
        clearQrAnim();
        stopPoll();
        mTipIconIv.setImageResource(iconRes);
        mTipTextTv.setText(title);
        setViewShakeEnable(mTipLayout, false);
        mTipLayout.setVisibility(View.VISIBLE);
        mTipLayout.requestFocus();
    }

    /**
     * Consumes BACK only while the tip overlay is visible and an activity exists; otherwise the
     * host handles the key.
     */
    @Override
    public boolean onBackPressed() {
        if (mTipLayout.getVisibility() == View.VISIBLE) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to the host listener; without one, nothing happens.
     */
    private void setViewShakeEnable(View view, boolean isEnable) {
        if (mViewStatusListener != null) {
            LogUtil.d(TAG, "setViewShakeEnable");
            mViewStatusListener.setShakeEnable(view, isEnable);
        }
    }

    /**
     * Set by the host; coupon dialogs and shake control depend on it.
     */
    public void setViewStatusListener(IViewStatusListener listener) {
        mViewStatusListener = listener;
    }

    private void unRegisterRightsListener() {
        if (mRightsChangeListener != null) {
            RightsAssistantUtil.getInstance().unregisterRightsChangeListener(mRightsChangeListener);
        }
    }

    /**
     * A click on the QR float is replayed as a click on the current list item's view.
     */
    @Override
    public void floatOnClick() {
        SingleUnionBaseViewHolder holder = getCurrentListHolder();
        if (holder != null && holder.itemView != null) {
            holder.itemView.performClick();
        }
    }
}
