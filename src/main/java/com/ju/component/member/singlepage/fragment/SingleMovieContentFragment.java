/*
 * Shows a four-column grid of purchased single-title cards for one left-menu entry, described by a
 * SingleMovieLeftInfo that must be supplied through setLeftInfo before the view or presenter is
 * built. The presenter, chosen by subtype code, loads the data and calls back into updateView,
 * showErrorView and showLoadingView. updateView rebuilds the layout manager and adapter and starts
 * exposure tracing once the list is laid out. A broadcast receiver sets a flag on purchase, and
 * onStart reloads when it is set. Card clicks and the page show are reported to the log services,
 * and pointer-hover arrow keys move focus onto the first fully visible card.
 */
package com.ju.component.member.singlepage.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.adapter.MemberCardAdapter;
import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowFragment;
import com.ju.component.member.base.holder.MemberCardBaseHolder;
import com.ju.component.member.base.holder.MemberCardRecommendTitleHolder;
import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.base.holder.api.IUserConcertRecordListener;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.singlepage.entity.SingleMovieLeftInfo;
import com.ju.component.member.ui.AppFocusGridLayoutManager;
import com.ju.component.member.ui.MemberItemDecoration;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.view.MemberExposureRecyclerView;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.syscommon.entity.LogInfo;
import com.ju.video.common.IOPCallback;
import com.ju.video.play.Constants;
import com.ju.video.sdk.SDKManager;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.JuLoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 单片页面fragment
 */
public class SingleMovieContentFragment extends IPageShowFragment<ISingleMovieContract.ISingleTicketPresenter> implements ISingleMovieContract.ISingleTicketView, MemberCardAdapter.ICardClickListener,
        IHolderBaseListener, IUserConcertRecordListener {
    private static final String TAG = "SingleMovieContentFragment";
    private MemberExposureRecyclerView mList;
    private MemberCardAdapter mAdapter;
    private AppFocusGridLayoutManager mLayoutManager;
    /**
     * Read without null checks in onViewCreated, createPresenter and onCardClick, so it must be
     * set before the view is created.
     */
    private SingleMovieLeftInfo mLeftInfo;
    private JuToolBar mJuToolBar;
    private JuLoadingDialog mLoadingView;
    private SingleChangeReceiver mSingleChangeReceiver;
    private static final String SINGLE_MOVIE_BUYED = "com.ju.rights.single.buyed";
    /**
     * Set by SingleChangeReceiver when a purchase broadcast arrives; onStart consumes it and
     * clears it, so one broadcast triggers at most one reload.
     */
    private boolean needRequest;
    /**
     * Last non-negative row position reported to onFirstLine; compared against the threshold of 5
     * to detect a jump back to the top area.
     */
    private int mLastPos;
    private TextView mErrorView;
    /**
     * The list most recently passed to updateView; its size bounds the positions that getCardView
     * will look up.
     */
    private List<MemberCardInfo> mRecordList;
    /**
     * Must be set before initHoverControl runs, because that method decides from it whether to
     * attach hover control; the layout listener also reads it.
     */
    private boolean hasData;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Extra value used in click reports; set by updateView from whether the data is a
     * recommendation, and overwritten per click for subtype 97006056.
     */
    private String mReportExtra;
    private View mRootView;
    /**
     * Taken in onCreate before super runs, so the page-show duration measured in onViewCreated
     * covers the whole span from creation to view setup.
     */
    private long mStartTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        // Captured before super.onCreate so that any work the base class does during creation
        // counts toward the reported show duration.
        mStartTime = SystemClock.elapsedRealtime();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.member_single_ticket_content_fragment, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mJuToolBar = mRootView.findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        mJuToolBar.setTitle("已购单片");
        mList = mRootView.findViewById(R.id.single_ticket_list);
        mList.setKeyScrollTime(100);
        mList.setHasFixedSize(true);
        mList.addItemDecoration(new MemberItemDecoration());
        initReceiver();
        mErrorView = mRootView.findViewById(R.id.single_movie_error_tip);
        HashMap<String, String> extraInfo = new HashMap<String, String>();
        // mLeftInfo is dereferenced here; a missing setLeftInfo call fails with a
        // NullPointerException at this point.
        extraInfo.put("subtypecode", mLeftInfo.subTypeCode);
        mList.setExpoExInfo(getActivity(), extraInfo);
        // The page type is the prefix 97006 joined to the subtype code with an underscore, so a
        // subtype code X gives 97006_X; reportClick builds the same string for clicks.
        String curpageType = "97006" + "_" + mLeftInfo.subTypeCode;
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(curpageType)
                .curpageid(mLeftInfo.sceneCode)
                .showduration(duration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1")
                .component("-1")
                .extra("-1")
                .parenttype("-1")
                .parentid("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .pageActivity(getActivity(), extraInfo).build();
        // The same page show goes out twice, once through LogReporter as a PageShowLogInfo and
        // once through LogReportManager as event 200002, with matching type, id and duration.
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, curpageType, mLeftInfo.sceneCode, duration, "1", "-1", "-1");
        // For the subtype that isKugouType recognises, the player SDK is prepared ahead of time if
        // it is not already initialised; the callback only logs the outcome, and loading goes on
        // without waiting for it.
        if (isKugouType(mLeftInfo)) {
            boolean isInitKg = SDKManager.isPlayerInited(Constants.getKuGouLicense());
            LogUtil.i(TAG, "isInitKg = ", isInitKg);
            if (!isInitKg) {
                SDKManager.prepareSDK(Constants.getKuGouLicense(), new IOPCallback() {
                    @Override
                    public void onFinished(String method, boolean isOK, Map<String, String> resultMap) {
                        LogUtil.i(TAG, "prepareSDK onFinished ", isOK);
                    }
                });
            }
        }
    }

    /**
     * Must be called before the fragment's view is created and before createPresenter runs, since
     * both read this value.
     */
    public void setLeftInfo(@NonNull SingleMovieLeftInfo info) {
        this.mLeftInfo = info;
    }

    /**
     * True only for a non-null info whose subtype code equals 97006056; createPresenter and
     * onCardClick test the same code inline.
     */
    private boolean isKugouType(@Nullable SingleMovieLeftInfo info) {
        if (info != null && "97006056".equals(info.subTypeCode)) {
            return true;
        }
        return false;
    }

    /**
     * Called from onViewCreated; with no context, nothing is registered and mSingleChangeReceiver
     * stays null, which onDestroyView checks before unregistering.
     */
    public void initReceiver() {
        if (getContext() == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }
        mSingleChangeReceiver = new SingleChangeReceiver();
        IntentFilter intent = new IntentFilter(SINGLE_MOVIE_BUYED);
        getContext().registerReceiver(mSingleChangeReceiver, intent);
    }

    /**
     * Only records that a reload is needed; the reload itself waits for the next onStart.
     */
    private class SingleChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "SingleChangeReceiver");
            needRequest = true;
        }
    }

    /**
     * Resets the list to the top when focus moves back near the first row. With a threshold of 5,
     * mLastPos 7 and pos 2, the list scrolls to 0. With mLastPos 3 and pos 2, nothing happens. A
     * pos of -1 always resets and leaves mLastPos unchanged. In touch mode the call is ignored
     * entirely.
     */
    @Override
    public void onFirstLine(int pos) {
        if (JuHoverHelper.sTouchMode) {
            return;
        }
        int defaultPos = 5;
        LogUtil.d(TAG, "onFirstLine pos is ", pos, " lastpos is ", mLastPos, " defaultPos is ", defaultPos);

        if (pos == -1) {
            resetListPosition();
        } else if (pos < defaultPos && mLastPos >= defaultPos) {
            resetListPosition();
        }

        if (pos >= 0) {
            mLastPos = pos;
        }
    }

    /**
     * Called from the hover key listener; focuses the first fully visible card so arrow keys
     * pressed in pointer mode hand focus back to the grid.
     */
    @Override
    public void onHoverTemplateKey() {
        if (mLayoutManager != null) {
            int firstCompleteVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            MemberCardBaseHolder hoverTemplateHolder = getFirstCompleteVisibleCardHolder(firstCompleteVisibleItemPosition);
            if (hoverTemplateHolder != null) {
                if (hoverTemplateHolder.itemView != null) {
                    hoverTemplateHolder.itemView.requestFocus();
                }
            }
        }
    }

    /**
     * Tries the first fully visible position and then the next one, because the first visible item
     * may be a title or other non-card holder. Returns null when no list has been loaded.
     */
    private MemberCardBaseHolder getFirstCompleteVisibleCardHolder(int firstCompletelyVisibleItemPosition) {
        if (mRecordList == null) {
            return null;
        }
        int itemCount = mRecordList.size();
        MemberCardBaseHolder cardView = getCardView(firstCompletelyVisibleItemPosition, itemCount);
        if (cardView != null) {
            return cardView;
        }

        return getCardView(firstCompletelyVisibleItemPosition + 1, itemCount);
    }

    /**
     * Positions outside 0 to itemCount-1 give null. A lone title holder counts as a target when
     * the list has exactly one item, so focus still has somewhere to land. Otherwise only holders
     * reporting isCardView qualify.
     */
    private MemberCardBaseHolder getCardView(int position, int itemCount) {
        if (position >= 0 && position < itemCount) {
            MemberCardBaseHolder currentPriceHolder = getCurrentPriceHolder(position);
            if (itemCount == 1 && currentPriceHolder instanceof MemberCardRecommendTitleHolder) {
                return currentPriceHolder;
            }
            if (currentPriceHolder != null && currentPriceHolder.isCardView()) {
                return currentPriceHolder;
            }
        }
        return null;
    }

    /**
     * Returns null when the layout manager or list is not yet set up, or when the position has no
     * bound holder, for example when it is scrolled off screen.
     */
    private MemberCardBaseHolder getCurrentPriceHolder(int currentPos) {
        if (mLayoutManager != null && mList != null) {
            RecyclerView.ViewHolder holder = mList.findViewHolderForAdapterPosition(currentPos);
            if (holder instanceof MemberCardBaseHolder) {
                return (MemberCardBaseHolder) holder;
            }
        }
        return null;
    }

    @Override
    public void onBind() {

    }

    @Override
    public boolean currentPos(int pos) {
        return false;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        return false;
    }

    @Override
    public void onTouchEvent() {

    }

    @Override
    public void setCardPosCurrent(int fromPosition) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is hidden while the presenter reloads; updateView makes it visible again, and
        // showErrorView keeps it hidden.
        if (needRequest) {
            needRequest = false;
            if (getPresenter() != null) {
                mList.setVisibility(View.GONE);
                getPresenter().initialize();
            }
        }
    }

    /**
     * Scrolls to the first item and calls resetRequestChildTag with false; does nothing before
     * initListUi has created the layout manager.
     */
    private void resetListPosition() {
        LogUtil.d(TAG, "resetListPosition");
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
            mLayoutManager.resetRequestChildTag(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        // Exposure tracing is stopped even if it never started, since exposureTrace does not track
        // whether it began.
        exposureTrace(false);
        if (getContext() == null) {
            return;
        }
        // Unregistering is skipped when the context is gone or when initReceiver registered
        // nothing.
        if (mSingleChangeReceiver != null) {
            getContext().unregisterReceiver(mSingleChangeReceiver);
        }
    }

    @NonNull
    @Override
    protected ISingleMovieContract.ISingleTicketPresenter createPresenter(Context context) {
        // Selects the presenter by subtype code: 97006056 gets SingleMovieConcertPresenter, and
        // every other code gets SingleMovieContentPresenter. Both receive this view and mLeftInfo.
        if ("97006056".equals(mLeftInfo.subTypeCode)) {
            return new SingleMovieConcertPresenter(context, this, mLeftInfo);
        } else {
            return new SingleMovieContentPresenter(context, this, mLeftInfo);
        }
    }

    /**
     * isLoaded picks the report extra string and the layout manager's initial request-child
     * setting. A null or empty list only logs: the loading view is dismissed, but the previous
     * list, error view and state stay as they were.
     */
    @Override
    public void updateView(List<MemberCardInfo> list, boolean isLoaded) {
        if (getContext() == null) {
            LogUtil.i(TAG, "context is null");
            return;
        }
        if (isLoaded) {
            mReportExtra = getContext().getResources().getString(R.string.member_single_recommend_extra);
        } else {
            mReportExtra = getContext().getResources().getString(R.string.member_single_extra);
        }
        showLoadingView(false);
        if (list != null && list.size() > 0) {
            LogUtil.i(TAG, "updateView size is ", list.size());
            mRecordList = list;
            MemberCardInfo card = list.get(0);
            // a single empty-data card (type 1003) means there is nothing to show
            if (list.size() == 1 && card != null && card.type == 1003) {
                hasData = false;
            } else {
                hasData = true;
            }
            // Runs after hasData is assigned, because it attaches or detaches hover control based
            // on that flag.
            initHoverControl();
            mList.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
            // Builds a new layout manager and adapter on every call, which discards any scroll
            // state from an earlier load.
            initListUi(isLoaded);
            // A one-shot listener that removes itself on the first layout and starts exposure
            // tracing only when real data is present, so that exposure is measured against
            // laid-out items.
            mList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG, "mList onGlobalLayout");
                    mList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (hasData) {
                        exposureTrace(true);
                    }
                }
            });

            // Runs after initListUi, which replaced mAdapter, so the data goes into the adapter
            // now attached to the list.
            mAdapter.updateView(list, false);
        } else {
            LogUtil.i(TAG, "updateView list is error");
        }
    }

    /**
     * Has effect only on devices where MemberUtils.supportPointControl is true. One listener is
     * created lazily and reused across reloads, and it is detached when the list holds only the
     * empty-data card.
     */
    private void initHoverControl() {
        if (MemberUtils.supportPointControl()) {
            if (hasData) {
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Only D-pad key-down events are consumed and turned into a focus
                            // request; key-ups and all other keys pass through.
                            if (event.getAction() == KeyEvent.ACTION_DOWN
                                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                                onHoverTemplateKey();
                                return true;
                            }
                            return false;
                        }
                    }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
                }

                mList.setJuPointHoverControl(mJuPointHoverControl);
            } else {
                mList.setJuPointHoverControl(null);
            }
        }
    }

    private void exposureTrace(boolean start) {
        Activity activity = getActivity();
        if (activity != null) {
            if (start) {
                ExposureManager.startTrace(activity, mList);
            } else {
                ExposureManager.stopTrace(activity, mList);
            }
        }
    }

    private void initListUi(boolean isLoaded) {
        // Four spans per row; full-row items use getSpanCount so they take up a whole row.
        mLayoutManager = new AppFocusGridLayoutManager(getContext(), 4);
        // Passes true for data that is not a recommendation and false for recommendation data,
        // which is the opposite of what isLoaded says.
        mLayoutManager.resetRequestChildTag(!isLoaded);
        mAdapter = new MemberCardAdapter(this);
        mAdapter.setCardClickListener(this);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = mAdapter.getItemViewType(position);
                // title (1001) and empty-data (1003) items span the whole row
                if (itemType == 1001 || itemType == 1003) {
                    return mLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mList.setLayoutManager(mLayoutManager);
        mList.setAdapter(mAdapter);
    }

    @Override
    public void showErrorView() {
        mList.setVisibility(View.GONE);
        showLoadingView(false);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCardClick(View view, MemberCardInfo data, String index, String type, boolean isListCard) {
        // Clicks on cards without a tile bean are ignored and not reported.
        if (data == null || data.itemBean == null || data.itemBean.getTag() == null) {
            return;
        }
        TileShowBean bean = data.itemBean.getTag();
        String objectTypeVal = "";
        if (bean != null) {
            objectTypeVal = bean.getTypeCode();
        }
        // For subtype 97006056, the extra depends on whether the clicked item has expired. Because
        // this overwrites the shared field, the value lasts until the next updateView.
        if (TextUtils.equals(mLeftInfo.subTypeCode, "97006056")) {
            if (data.isExpired) {
                mReportExtra = getContext().getResources().getString(R.string.member_his_ticket_expired);
            } else {
                mReportExtra = "-1";
            }
        }
        String veat = ExposureUtils.getElementId(bean);
        String veay = ExposureUtils.getElementType(bean);

        reportClick(bean, view, data.productCode, objectTypeVal, index, data.original, mReportExtra, "", "-1", mLeftInfo.sceneCode,
                veat, veay);

    }

    @Override
    public void onFirstLineCard(boolean isListCard, int num) {
        LogUtil.d(TAG, "onFirstLineCard do nothing");
    }


    /**
     * Uses the tile's own LogInfo when it has one. Otherwise builds one from the arguments, with
     * the page type 97006_ plus the subtype code, or an empty string if mLeftInfo is null. The
     * click is sent through both the V2 exposure path and event 202000.
     */
    private void reportClick(TileShowBean tileBean, View view, String productCode, String objectTypeVal, String index, String original,
                             String extraReport, String extraCode, String parentType,
                             String sceneCode, String veat, String veay) {
        LogInfo logInfo = null;
        if (tileBean == null || tileBean.getLogInfo() == null) {
            logInfo = new LogInfo();
            String pageType = mLeftInfo == null ? "" : "97006" + "_" + mLeftInfo.subTypeCode;
            logInfo.setCurpageid(sceneCode);
            logInfo.setOriginal(original);
            logInfo.setObjectid(index);
            logInfo.setObjecttype(objectTypeVal);
            logInfo.setExtraCode(MdexReportUtils.format(extraCode));
            logInfo.setParenttype(parentType);
            logInfo.setCurpagetype(pageType);
            logInfo.elementid = veat;
            logInfo.elementType = veay;
            logInfo.setExtra(extraReport);
        } else {
            logInfo = tileBean.getLogInfo();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("common_params", logInfo.common_params);
        map.put("content_params", logInfo.content_params);

        // Defaults to the SUPERAPP product and maps a non-empty productCode through MemberUtils
        // instead.
        Product buProduct = Product.SUPERAPP;
        if (!TextUtils.isEmpty(productCode)) {
            buProduct = MemberUtils.getCurrentProductCode(productCode);
        }
        ExposureUtils.reportV2_202000(view, productCode, logInfo);
        LogReportManager.getInstance().report_202000(buProduct, logInfo, logInfo.getExtra(), map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtil.d(TAG, "requestCode is ", requestCode, " resultCode is ", resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Showing always replaces any dialog currently shown with a new one. Hiding dismisses and
     * drops the reference only if the dialog is showing. Any exception is logged rather than
     * thrown.
     */
    @Override
    public void showLoadingView(boolean isShowing) {
        try {
            if (isShowing) {
                if (mLoadingView != null) {
                    if (mLoadingView.isShowing()) {
                        mLoadingView.safeDismiss();
                    }
                }
                mLoadingView = JuLoadingDialog.show(getContext());
            } else {
                if (mLoadingView != null) {
                    if (mLoadingView.isShowing()) {
                        mLoadingView.safeDismiss();
                        mLoadingView = null;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "showLoadingView Exception");
        }
    }
}
