/*
 * Shows an album page as one row or column of items in a RecyclerView, with a description panel, a
 * side image, an optional action button and a background wallpaper. Data comes from the presenter
 * through onDataLoad or, in content mode, from the "contentDetail" argument.
 * transferFromOnLineData turns a TopicInfo into an AlbumInfoBean holding layout coordinates and
 * parsed items, then passes it back into onDataLoad. onDataLoad fills the adapter, positions the
 * views and picks the initial focus. A global focus listener refreshes the title, description,
 * rating and side image from whichever item gains focus. In content mode the fragment is one page
 * of a parent AlbumSixPagerFragment: it forwards up and down keys to that parent, and
 * loadWallPager holds back the background until this page is the pager's current item.
 */
package com.ju.component.common.album.template.onesingleline;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.adapter.AlbumAdapter;
import com.ju.component.common.album.base.AlbumBaseFragment;
import com.ju.component.common.album.base.AlbumInfoBean;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.base.RecyclerViewEdgeUtil;
import com.ju.component.common.album.dialog.TransParentDialog;
import com.ju.component.common.album.manager.AlbumCommonDataManager;
import com.ju.component.common.album.template.sixpager.AlbumSixPagerFragment;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.view.CommonGradientButton;
import com.ju.component.common.baseImp.view.ExposureRelativeLayout;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.support.BaseViewPager;
import com.ju.component.common.membership.view.CommonFocusRecyclerView;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.TopicPgGetAdDataExLogInfo;
import com.ju.loginfo.juui_exception.TopicPgSingleGetDataExLogInfo;
import com.ju.loginfo.juui_exception.TopicPgTurnGetDataExLogInfo;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataTopicInfo;
import com.ju.sysonline.topic.entity.ButtonInfo;
import com.ju.sysonline.topic.entity.LinkInfo;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicPos;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumOneSingleLineFragment extends AlbumBaseFragment implements View.OnKeyListener {
    /**
     * Value of "startupType" in the button link's JSON that makes a click open a TransParentDialog
     * instead of launching through StartAppUtil.
     */
    private static final int START_DIALOG = 1001;
    private static final String TAG = "AlbumOneSingleLineFragment";
    private CommonFocusRecyclerView mRecyclerView;
    private AlbumAdapter mAlbumAdapter;
    /**
     * Adapter position of the list item that was focused when focus was about to move onto
     * mButton; onKeyBtn sends focus back to this item.
     */
    private int mLastViewPosition;
    private AlbumInfoBean mInfoBean;
    private UnifiedLoadingView mProgressBar;
    private TopicInfo mTopicInfo;
    private RecyclerViewEdgeUtil edgeUtil;
    private boolean isShowTitle = true;
    private ExposureRelativeLayout mExposureRelativeLayout;
    private DataEduType mDataEduType;
    /**
     * Column id of the first column, stored as the third element of each item's position info.
     */
    private String columnId = "";
    private View mView;
    /**
     * Title to look for once data is shown; extractedTask focuses and selects the first item whose
     * title equals it exactly.
     */
    private String mWords;

    String subTopicId;
    String subTopicType;
    /**
     * Zero-based index of this page among totalNumInSixPager pages, read from arguments; it
     * decides which arrow marks show and whether up and down keys go to the parent pager.
     */
    private int nowPosition;
    /**
     * Content mode flag. setContentAlbum sets it, and onActivityCreated overwrites it from the
     * "isContent" argument whenever arguments exist.
     */
    private boolean isContentAlbum = false;
    private int totalNumInSixPager;
    /**
     * Background from the topic's bgPic, replaced only when the new value is non-empty; used as
     * the fallback wallpaper on every failure path of transferFromOnLineData.
     */
    private String bgUrl;
    private BaseViewPager mViewPager;
    private int mPosition;
    /**
     * Background waiting until this page becomes the pager's current item; an empty value means
     * nothing is pending.
     */
    private String mBgUrl;
    public void setContentAlbum(boolean contentAlbum) {
        this.isContentAlbum = contentAlbum;
    }

    private ImageView mIvAdImage;
    private TextView mTvTitle;
    private RatingBar mRatingbar;
    private TextView mTvDes;
    private View mDesLayout;
    private LinearLayout mSumyContainer;
    private CommonGradientButton mButton;

    private ButtonInfo mButtonInfo;
    /**
     * Stays false until the first onResume; from the second resume on, each resume counts as a
     * return to the page and triggers a report.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    /**
     * 0 until the page has been returned to, then 1; passed to every V2 page-show report.
     */
    private int mIsReturnShow = 0;

    public int getPosition() {
        return mPosition;
    }

    /**
     * Once a pager is set, loadWallPager applies a background only while the pager's current item
     * equals position.
     */
    public void setViewPager(BaseViewPager viewPager, int position) {
        mViewPager = viewPager;
        mPosition = position;
    }
    /**
     * Reacts only to the button: it recolours the text for VIP or normal style and scales the
     * button to 1.1 when focused and back to 1.0 otherwise, animated over 250 ms.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mButton != null && v.getId() == R.id.tv_album_btn) {
                updateGradientBtnTextColor(mButton, mButtonInfo.getIsVipBtn(), hasFocus);
                float scale = hasFocus ? 1.1F : 1.0F;
                ViewCompat.animate(mButton).scaleY(scale).scaleX(scale).setDuration(250L).start();
            }
        }
    };

    /**
     * Handles only ACTION_DOWN of the four arrow keys pressed on the button; v is the fragment
     * root and mb the button. When nothing is focusable in that direction the button shakes and
     * the key is consumed. Otherwise focus goes to the list item at mLastViewPosition rather than
     * the view found, so leaving the button always lands back on the list. If that item is not
     * laid out, the method returns false and default focus handling runs.
     */
    private boolean onKeyBtn(View v, View mb, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        LogUtil.i(TAG, " onKey() keyCode = ", keyCode, " mLastViewPosition = ", mLastViewPosition, " v = ", mb);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                View focused = FocusFinder.getInstance().findNextFocus((ViewGroup)v.getRootView(), mb, UnifiedViewTool.getKeyDirect(keyCode));
                if (focused == null) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), mb);
                    return true;
                }
                // Same target for every direction; the direction only matters for the null check
                // above.
                View view = mRecyclerView.getLayoutManager().findViewByPosition(mLastViewPosition);
                if (view != null) {
                    return view.requestFocus();
                }
                return false;
        }
        return false;
    }

    @Override
    protected IAlbumContract.IAlbumPresenter createPresenter(Context context) {
        mAlbumActivity = (AlbumActivity) context;
        AlbumOneSignleLinePresenter presenter = new AlbumOneSignleLinePresenter(mAlbumActivity, this);
        presenter.setContentAlbum(isContentAlbum);
        presenter.setParam(mId, productCode);
        return (IAlbumContract.IAlbumPresenter) presenter;
    }


    private long mId;
    @Override
    public void setId(long id, String productcode,DataEduType dataEduType) {
        mId = id;
        this.mDataEduType = dataEduType;
        productCode = productcode;
    }


    public AlbumOneSingleLineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The focus listener is attached to the root's tree observer so every focus move inside
        // the page updates the description panel; onDestroyView detaches it.
        mView = inflater.inflate(R.layout.common_imp_album_four_layout, container, false);
        mView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
        mParser = new Parser(getContext());
        return mView;
    }

    /**
     * Wires the views, shows the delayed loading indicator and sets up the adapter with a one-span
     * horizontal layout manager. In content mode it reads the page arguments and feeds the topic
     * in directly. Otherwise it shows the activity's default background until data arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mButton = view.findViewById(R.id.tv_album_btn);
        // The button background is a shadow selector built from the focus start and end colours
        // and the dimen_8 offset.
        mButton.setBackground(CommonStyleHelper.getInstance().getShadowBackgroundSelector(getContext(), IDrawableService.ColorEnum.FOCUS_START, IDrawableService.ColorEnum.FOCUS_END,getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8),0));
        mButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The fragment root is passed as the first view so the focus search in onKeyBtn
                // covers the whole page, not just the button.
                return onKeyBtn(view,v,keyCode,event);
            }
        });
        mIvAdImage = view.findViewById(R.id.album_ad_image);
        mDesLayout = view.findViewById(R.id.album_description_ll);
        mTvTitle = view.findViewById(R.id.album_title_tv);
        mRatingbar = view.findViewById(R.id.rating_num);
        mSumyContainer = view.findViewById(R.id.summary_container);
        mTvDes = view.findViewById(R.id.album_des_tv);
        mProgressBar = (UnifiedLoadingView) view.findViewById(R.id.album_progress_pb);
        showLoadingDelayed(mProgressBar);
        mRecyclerView = (CommonFocusRecyclerView) view.findViewById(R.id.album_list_horizontal);
        mAlbumAdapter = new AlbumAdapter(this, getAlbumPresenter(), getActivity(), mRecyclerView);
        mAlbumAdapter.setShowTs(mShowTs);
        mAlbumAdapter.setSingleLineAlbum(true);
        mAlbumAdapter.setReceiveCouponCallBack(new AlbumAdapter.ReceiveCouponCallBack() {
            @Override
            public void beginReceiveCoupon(long albumId, View lastSelectedView) {
                // Keeps the item that started the request in the base class field before asking
                // the presenter to receive the coupon for albumId.
                mLastSelectedCouponView = lastSelectedView;
                ((AlbumOneSignleLinePresenter) getAlbumPresenter()).receiveCoupon(albumId);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new OneSingleLineItemDecoration());
        // Horizontal single-span grid; adjustLayout replaces it with a vertical one for
        // vertical-image topics outside content mode.
        mRecyclerView.setLayoutManager(new SingleFragmentLayouManager(getContext(),1,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.addOnScrollListener(mAlbumAdapter.getScrollListener());
        mRecyclerView.setAdapter(mAlbumAdapter);


        mExposureRelativeLayout = (ExposureRelativeLayout) view.findViewById(R.id.album_exposure_layout);

        LogUtil.i(TAG,"onViewCreated: isContentAlbum=",isContentAlbum);
        if (isContentAlbum) {
            // In content mode the list is not focusable in touch mode, and this fragment becomes
            // the list's key listener so onKey can handle paging keys.
            mRecyclerView.setFocusableInTouchMode(false);
            mAlbumAdapter.setTabClassifyId(1);
            mRecyclerView.setOnKeyListener(this);
            // getArguments is dereferenced without a check here, so content mode relies on
            // arguments carrying "size" and "currentPosition".
            totalNumInSixPager = getArguments().getInt("size");
            nowPosition = getArguments().getInt("currentPosition");
            Log.d(TAG, "onViewCreated:size " + totalNumInSixPager + "currentPosition" + nowPosition);
            final TextView indexView = (TextView) view.findViewById(R.id.tv_album_fifth_page_count);
            final ImageView upIV = (ImageView) view.findViewById(R.id.tv_album_up_mark);
            final ImageView downIV = (ImageView) view.findViewById(R.id.tv_album_down_mark);
            indexView.setVisibility(View.VISIBLE);
            // Shows a one-based counter; for example currentPosition 2 with size 5 reads "3/5".
            indexView.setText(MessageFormat.format("{0}/{1}", nowPosition + 1, totalNumInSixPager));
            // First page hides the up mark and shows the down mark unless it is the only page; the
            // last page shows only up; middle pages show both. With size 1 and position 0 both
            // marks are hidden.
            if (nowPosition == 0) {
                upIV.setVisibility(View.GONE);
                if (totalNumInSixPager!=1) {
                    downIV.setVisibility(View.VISIBLE);
                }else {
                    downIV.setVisibility(View.GONE);
                }
            } else {
                if (nowPosition == totalNumInSixPager - 1) {
                    upIV.setVisibility(View.VISIBLE);
                    downIV.setVisibility(View.GONE);
                } else {
                    upIV.setVisibility(View.VISIBLE);
                    downIV.setVisibility(View.VISIBLE);

                }
            }
            // When a topic is present it is processed at once; transferFromOnLineData ends in a
            // synchronous onDataLoad call, so the list is filled before this method returns.
            TopicInfo topicInfodetail = (TopicInfo) getArguments().getSerializable("contentDetail");

            Serializable dataEduType = getArguments().getSerializable("dataEduType");
            // The argument is applied only when it really is a DataEduType; otherwise the value
            // from setId stays.
            if(dataEduType instanceof DataEduType){
                mDataEduType = (DataEduType) dataEduType;
            }
            Log.d(TAG, "onViewCreated: topicInfodetail"+(topicInfodetail != null ? topicInfodetail.getName() : null));
            if (topicInfodetail != null) {
                subTopicId = String.valueOf(topicInfodetail.getId());
                subTopicType = String.valueOf(topicInfodetail.getType());
                transferFromOnLineData(topicInfodetail);
                Log.d(TAG, "onViewCreated: topicInfo!=null");
            }
        } else {
            // Non-content pages start with the activity's default background; onDataLoad replaces
            // it once data arrives.
            if(mAlbumActivity != null) {
                loadWallPager(mAlbumActivity.defaultBgUrl);
            }
        }

    }


    @Override
    public void onInvisible() {
        super.onInvisible();
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "onInvisible: ", JuHoverHelper.sTouchMode);
                    // Content mode in touch mode gets a temporary hover focus on the list; every
                    // other case focuses the first visible child, if there is one.
                    if (isContentAlbum && JuHoverHelper.sTouchMode) {
                        // content模式的交互走自己的流程，使用设置临时浮框聚焦状态
                        mJuPointHoverControl.setTempViewFocuseState(mRecyclerView, true);
                    } else {
                        // 聚焦列表的第一个子项
                        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
                            LogUtil.d(TAG, "onInvisible: ", mRecyclerView.getChildAt(0));
                            mRecyclerView.getChildAt(0).requestFocus();
                        }
                    }
                }
            });
        }
    }

    /**
     * GridLayoutManager that keeps the focused child centred in the list and moves focus at once
     * to any view it finds after a failed focus search.
     */
    public static class SingleFragmentLayouManager extends GridLayoutManager {

        public SingleFragmentLayouManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Nullable
        @Override
        public View onFocusSearchFailed(View focused, int focusDirection,
                                        RecyclerView.Recycler recycler,
                                        RecyclerView.State state) {
            // A non-null result, for example a view laid out after the search ran off the edge,
            // gets focus immediately instead of only being returned.
            View view = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
            if (view != null) {
                LogUtil.d(TAG, "onFocusSearchFailed: view=", view);
                view.requestFocus();
            }
            return view;
        }

        @Override
        public boolean requestChildRectangleOnScreen(@NonNull final RecyclerView parent, @NonNull View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
            LogUtil.d(TAG, "1616 requestChildRectangleOnScreen: ", JuHoverHelper.sTouchMode);
            if (JuHoverHelper.sTouchMode) {
                return false;
            }
            return requestChildRectangleOnScreen(parent, child, rect, immediate);
        }

        // 将获得焦点的子项滚动到列表中间
        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
            if (getOrientation() == VERTICAL) {
                int height = getHeight()/ 2;
                int offsetY = child.getTop() + rect.top + rect.height() / 2 - height;
                if (offsetY != 0) {
                    parent.smoothScrollBy(0, offsetY);
                    return true;
                }
            }else{
                int width = getWidth()/ 2;
                int offsetX = child.getLeft() + rect.left + rect.width() / 2 - width;
                if (offsetX != 0) {
                    parent.smoothScrollBy(offsetX, 0);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onDataLoad(Object o) {
        // Nothing is touched once the activity is finishing or the fragment is detached; the case
        // is only reported as "activity error".
        if(getActivity() == null || getActivity().isFinishing() || !isAdded()){
            Log.e(TAG, "onDataLoad: getAlbumDataError");
            reportAlbumException("activity error");
            return;
        }
        super.onDataLoad(o);
        ExposureManager.stopTrace(getActivity(), mRecyclerView);
        ExposureManager.stopTrace(getActivity(), mExposureRelativeLayout);

        Product product = LogReportManager.transformProductCode(productCode);
        if (o == null) {
            report();
            return;
        } else if (o instanceof TopicInfo) {
            TopicInfo topicinfo = (TopicInfo) o;
            transferFromOnLineData(topicinfo);
            return;
        }
        // The success page-show report, with result flag "1" and the time since mCreateTime, is
        // sent only when the album type is 1.
        if(AlbumCommonDataManager.getInstance().getAlbumType(mAlbumActivity) == 1) {
            PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), SystemClock.elapsedRealtime() - mCreateTime, "1", getActivity(), extendViewMap,mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(product, "8001", "" + mId, SystemClock.elapsedRealtime() - mCreateTime, "1");
        }
        mInfoBean = ((AlbumInfoBean) o);
        dismissLoading(mProgressBar);

        edgeUtil = new RecyclerViewEdgeUtil(mRecyclerView);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The bean gets the screen width before the adapter receives its items.
        mInfoBean.setScreenWith(getScreenWidth());
        mAlbumAdapter.setisShowTitle(isShowTitle);
        mAlbumAdapter.updateData(mInfoBean.getList());
        adjustLayout(mInfoBean);
        // Posted so the list has laid out its children before extractedTask looks one up by
        // position.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Find the corresponding view according to the mWords and move the focus to it
                extractedTask();
            }
        });
        // Only an AlbumActivity host can mark the page as opened from an ad; any other host uses
        // the bean's own background.
        boolean fromAd = false;
        Context context = getContext();
        if (context instanceof AlbumActivity) {
            AlbumActivity albumActivity = (AlbumActivity) context;
            Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + (context instanceof AlbumActivity));
            fromAd = albumActivity.isFromAd();
        }
        if (!fromAd) {
            loadWallPager(mInfoBean.getBgUrl());
            processHoverFocus();
        } else {
            // In the ad case the background is fetched for the topic id, and only when mTopicInfo
            // is set; otherwise no background is loaded in this call.
            if (mTopicInfo != null) {
                AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(mTopicInfo.getId()), new IAdHelper.OnLoadingListener() {
                    @Override
                    public void onResourceReady(AdContentInfo infoBean) {
                        // The ad background is used only when its URL is non-empty; otherwise the
                        // album's own background is used.
                        if(infoBean != null && !TextUtils.isEmpty(infoBean.getBgUrl())){
                            // The callback can arrive after the activity is gone; in that case
                            // neither the background nor the report is sent.
                            if(ViewUtils.isActivityDestroyed(getActivity())){
                                return;
                            }
                            loadWallPager(infoBean.getBgUrl());
                            Log.d(TAG, "onDataLoad:infoBean.getBgUrl()"+infoBean.getBgUrl());
                            // 添加上报 bgurl
                            if (infoBean != null) {
                                // Sends an ad log built from the ad's id, code and policy, tagged
                                // with this package name.
                                AdReportParam adReportParam = new AdReportParam();
                                adReportParam.setPackageName(getContext().getPackageName());
                                adReportParam.setAdId(infoBean.getAdId());
                                adReportParam.setAdCode(infoBean.getAdCode());
                                adReportParam.setPolicyId(infoBean.getPolicyId());
                                adReportParam.setRecordType(27);
                                AdHelper.getInstance(getContext()).reportLog(adReportParam);
                                LogUtil.i(TAG, "CEXX-onResourceReady-logreport-id : " + mTopicInfo.getId());
                            }
                        } else {
                            loadWallPager(mInfoBean.getBgUrl());
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        // The message tells content pages ("AlbumSix") apart from single album
                        // pages ("AlbumOne"); the album background is still applied afterwards.
                        LogReporter.getInstance().report(new TopicPgGetAdDataExLogInfo.Builder()
                                .addition(ReporterV2Utils.addition())
                                .component("-1")
                                .exceptionmessage(isContentAlbum?"AlbumSix:adReturn data is null":"AlbumOne:adReturn data is null")
                                .extramessage("")
                                .productcode("8")
                                .build());
                        SystemReportManager.getInstance().exceptionLogReport("060", "005", "supperApp", isContentAlbum?"AlbumSix:adReturn data is null":"AlbumOne:adReturn data is null", "");

                        loadWallPager(mInfoBean.getBgUrl());
                    }
                });
            }
        }

        // In touch mode no focus change fills the side image, so it is taken from the first item
        // here.
        loadAdImageForTouch();

        ExposureManager.startTrace(getActivity(), mRecyclerView);
        ExposureManager.startTrace(getActivity(), mExposureRelativeLayout);
    }

    /**
     * Chooses the initial focus after data is shown. Content mode in touch mode gets hover focus
     * on the list. Otherwise, when mWords is non-empty, the loop stops at the first item whose
     * title equals mWords exactly, and focuses and selects its view if that view is laid out. With
     * no match, or with the match off screen, focus is left as it is.
     */
    private void extractedTask() {
        LogUtil.i(TAG, "onDataLoad: ", JuHoverHelper.sTouchMode);
        if (isContentAlbum && JuHoverHelper.sTouchMode) {
            // content模式的交互走自己的流程，使用设置临时浮框聚焦状态
            mJuPointHoverControl.setTempViewFocuseState(mRecyclerView, true);
        } else {
            if (mInfoBean != null) {
                ArrayList<ItemBean> list = mInfoBean.getList();
                if (list != null && list.size() > 0) {
                    if (!TextUtils.isEmpty(mWords)) {
                        final int size = list.size();
                        for (int i = 0; i < size; i++) {
                            IShowInfo showInfo = list.get(i).getShowInfo();
                            if (showInfo != null) {
                                String title = showInfo.getTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    if (mWords.equals(title)) {
                                        LogUtil.i(TAG, "mWords:", mWords, ",title:", title);
                                        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                                        if (layoutManager != null) {
                                            View view = layoutManager.findViewByPosition(i);
                                            if (view != null) {
                                                view.requestFocus();
                                                view.setSelected(true);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Find the default focus for the mouse model
     */
    private void processHoverFocus() {
        // Runs only on devices with hover ability and outside content mode. If the first child
        // exists and lacks focus it is made focusable in touch mode and focused now. If the child
        // is missing, or already focused, the same check is retried once after the next layout
        // pass.
        if (CommonUtil.hoverAbility() && !isContentAlbum) {
            if (mRecyclerView.getChildAt(0) != null && !mRecyclerView.getChildAt(0).hasFocus()) {
                LogUtil.d(TAG, "processHoverFocus: ", mRecyclerView.getChildAt(0));
                mRecyclerView.getChildAt(0).setFocusableInTouchMode(true);
                mRecyclerView.getChildAt(0).requestFocus();
            } else {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView.getChildAt(0) != null && !mRecyclerView.getChildAt(0).hasFocus()) {
                            LogUtil.d(TAG, "processHoverFocus: ", mRecyclerView.getChildAt(0));
                            mRecyclerView.getChildAt(0).setFocusableInTouchMode(true);
                            mRecyclerView.getChildAt(0).requestFocus();
                        }
                    }
                });
            }
        }
    }

    /**
     * 处理触摸模式下的 左侧浮动布局显示
     */
    private void loadAdImageForTouch() {
        // Applies in real touch mode or in the hover helper's touch mode. It needs a non-empty
        // list whose first item carries a tile bean with topic info.
        if (mRecyclerView != null && (mRecyclerView.isInTouchMode() || JuHoverHelper.sTouchMode)) {
            if (mInfoBean != null) {
                ArrayList<ItemBean> list = mInfoBean.getList();
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    TileShowBean tileShowBean = list.get(0).getTag();
                    if (tileShowBean != null && tileShowBean.getTopicInfo() != null) {
                        loadAdImage(tileShowBean.getTopicInfo().getDescPic());
                    }
                }
            }
        }
    }

    /**
     * Failure path for a null result: sends page-show reports with result flag "0" and an "entity
     * is null" exception, hides the loading view, then shows the activity's no-data tip, or a 2000
     * ms toast under any other host.
     */
    private void report() {
        Product product = LogReportManager.transformProductCode(productCode);
        PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), SystemClock.elapsedRealtime() - mCreateTime, "0", getActivity(), extendViewMap,mIsReturnShow);
        LogReportManager.getInstance(getContext()).report_200002(product, "8001", "" + mId, SystemClock.elapsedRealtime() - mCreateTime, "0");
        reportAlbumException("entity is null");
        dismissLoading(mProgressBar);
        if (getActivity() instanceof AlbumActivity) {
            ((AlbumActivity) getActivity()).showUpNodataTip();
        } else {
            ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
        }
        Log.e(TAG, "onDataLoad: getAlbumDataError enty is null");
    }

    /**
     * Places the side image and the description panel from the bean's screen coordinates. The
     * description's right and bottom edges are converted to margins from the screen edges; for
     * example desRight 1800 on a 1920-wide screen gives a right margin of 120. Multi beans skip
     * the list placement.
     */
    private void adjustLayout(AlbumInfoBean infoBean) {
        FrameLayout.LayoutParams adImageLp = (FrameLayout.LayoutParams) mIvAdImage.getLayoutParams();
        adImageLp.leftMargin = infoBean.getAdLeft();
        adImageLp.width = infoBean.getAdWidth();
        adImageLp.height = infoBean.getAdHeight();
        adImageLp.topMargin = infoBean.getAdTop();
        mIvAdImage.setLayoutParams(adImageLp);
        LogUtil.i(TAG, "adImageLp:left=" + adImageLp.leftMargin + "top=" + adImageLp.topMargin + "width=" + adImageLp.width + "height=" + adImageLp.height);

        FrameLayout.LayoutParams descLayoutParams = (FrameLayout.LayoutParams) mDesLayout.getLayoutParams();
        descLayoutParams.setMargins(infoBean.getDesLeft(), infoBean.getDesTop(), getScreenWidth() - infoBean.getDesRight(), getScreenHeigh() - infoBean.getDesBottom());
        mDesLayout.setLayoutParams(descLayoutParams);


        if (!infoBean.isMulti()) {
            int listLeft = infoBean.getListLeft();
            int listRight = infoBean.getListRight();
            int listTop = infoBean.getListTop();
            int listBottom = infoBean.getListBottom();

            boolean isIgnore = false;
            // All four coordinates at zero means no list position was given; padding is still
            // applied below but the list margins are left alone.
            if (listLeft == 0 && listTop == 0 && listRight == 0 && listBottom == 0) {
                isIgnore = true;
            }
            // The list's left edge is shifted by infoBean.adjustSize(-50).
            int realLeft = listLeft + infoBean.adjustSize(-50);
            // Horizontal layout, used for content pages and horizontal images. Padding of dimen_40
            // goes on left, right and bottom; top padding is dimen_40 only when listTop is smaller
            // than it, else 0.
            if (isContentAlbum || infoBean.isHrz()) {
                int left = (int)getResources().getDimension(R.dimen.dimen_40);
                int top = listTop < left ? left : 0;
                mRecyclerView.setPadding(left, top, left, left);
                if (!isIgnore) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
                    // Right margin is the gap between listRight and the screen's right edge,
                    // clamped between 0 and dimen_40. With a 1920 screen and a 40 px dimen,
                    // listRight 1900 gives 20 and listRight 1700 gives 40.
                    int right = Math.min(Math.max(getScreenWidth() - listRight,0), left);
                    // Caps listTop so the list, dimen_320 tall plus its paddings, stays above the
                    // screen bottom. Example: height 1080, top 0, padding 40, dimen_320 at 320
                    // gives a cap of 720.
                    listTop = Math.min(listTop, getScreenHeigh() - top  - left - getResources().getDimensionPixelOffset(R.dimen.dimen_320));
                    layoutParams.setMargins(realLeft, listTop, right, 0);
                    mRecyclerView.setLayoutParams(layoutParams);
                }
                LogUtil.i(TAG, "isContentAlbum 000  picBeginX =  ", realLeft, "   picBeginY = ", listTop, "   (getScreenWidth() - picEndX) = ", (getScreenWidth() - listRight), "  isIgnore = ", isIgnore);
            } else {
                // Vertical images switch to a vertical single-span layout with dimen_50 left and
                // dimen_80 top and bottom padding. The bottom margin is the distance from
                // listBottom to the screen bottom, and posters are resized to the bean's poster
                // width.
                mRecyclerView.setLayoutManager(new SingleFragmentLayouManager(getContext(), 1, LinearLayoutManager.VERTICAL, false));
                final int adjustWidth = (int) getResources().getDimension(R.dimen.dimen_50);
                final int adjustHeight = (int) getResources().getDimension(R.dimen.dimen_80);
                mRecyclerView.setPadding(adjustWidth, adjustHeight, 0, adjustHeight);
                if (!isIgnore) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
                    layoutParams.setMargins(realLeft, listTop, 0, getScreenHeigh() - listBottom);
                    mRecyclerView.setLayoutParams(layoutParams);
                }
                mAlbumAdapter.toAdjustPoster(infoBean.getPosterWidth(), 0);
                LogUtil.i(TAG, "isContentAlbum 111  picBeginX =  ", realLeft, "   picBeginY = ", listTop, "   (getScreenHeigh() - picEndY) = ", (getScreenHeigh() - listBottom));
            }

        }
    }

    @Override
    public boolean handlerDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Log.d(TAG, "onKey: return Data For Album"+isContentAlbum+"|keyCode"+keyCode+"|view"+v);

        if (isContentAlbum && extractedContentAlbum(v, keyCode, event)) return true;
        extractedTask(v, keyCode);
        return false;
    }

    /**
     * A key used by the hover temp view is consumed first. Left and right on the list itself are
     * consumed, which keeps the row from scrolling sideways through these keys. Up is sent to the
     * parent pager unless this is the first page, and down unless it is the last; at either end
     * the view shakes and the key is consumed. Forwarded keys return false. The parent must be an
     * AlbumSixPagerFragment.
     */
    private boolean extractedContentAlbum(View v, int keyCode, KeyEvent event) {
        if (processTempViewKeyEvent(event)) return true;
        if (v.getId() == R.id.album_list_horizontal) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (nowPosition > 0) {
                ((AlbumSixPagerFragment) getParentFragment()).handlerKeyUpAndDown(keyCode);
            } else {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (nowPosition < totalNumInSixPager - 1) {
                ((AlbumSixPagerFragment) getParentFragment()).handlerKeyUpAndDown(keyCode);
            } else {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only after onDataLoad has created edgeUtil. The focus search covers the list, or the
     * whole page when the button is visible outside content mode. When the next view in the key's
     * direction is the button, the current item's layout position is saved so onKeyBtn can return
     * to it. Every arrow key returns true.
     */
    private boolean extractedTask(View v, int keyCode) {
        if (edgeUtil != null) {
            ViewGroup parent = mRecyclerView;
            if (!isContentAlbum && mButton.getVisibility() == View.VISIBLE)
                parent = (ViewGroup) getView();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                View view = FocusFinder.getInstance().findNextFocus(parent, v, View.FOCUS_LEFT);
                if (view == mButton) {
                    mLastViewPosition = mRecyclerView.getChildLayoutPosition(v);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                View view = FocusFinder.getInstance().findNextFocus(parent, v, View.FOCUS_RIGHT);
                if (view == mButton) {
                    mLastViewPosition = mRecyclerView.getChildLayoutPosition(v);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                View view = FocusFinder.getInstance().findNextFocus(parent, v, View.FOCUS_UP);
                if (view == mButton) {
                    mLastViewPosition = mRecyclerView.getChildLayoutPosition(v);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                View view = FocusFinder.getInstance().findNextFocus(parent, v, View.FOCUS_DOWN);
                if (view == mButton) {
                    mLastViewPosition = mRecyclerView.getChildLayoutPosition(v);
                }
                return true;
            }
        }
        return false;
    }

    private boolean processTempViewKeyEvent(KeyEvent event) {
        // Only in hover touch mode, while visible, and with both the activity and the hover
        // control present; it checks whether the temporary view on the decor view is focused and
        // lets the adapter decide.
        if (JuHoverHelper.sTouchMode && isVisible() && mAlbumActivity != null && mJuPointHoverControl != null) {
            View rootView = mAlbumActivity.getWindow().getDecorView();
            boolean isFocued = mJuPointHoverControl.isTempViewFocued(rootView);
            LogUtil.d(TAG, "dispatchKeyEvent KeyCode=", event.getKeyCode(), ", KeyAction=", event.getAction(), ", isTempViewFocused=", isFocued);
            if (processTempViewKeyEvent(event, isFocued)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty URL hides the side image. The image is made visible before the destroyed-activity
     * check, so a destroyed activity leaves it visible without loading a new picture.
     */
    private void loadAdImage(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            mIvAdImage.setVisibility(View.GONE);
        } else {
            mIvAdImage.setVisibility(View.VISIBLE);
            if(ViewUtils.isActivityDestroyed(getActivity())){
                return;
            }
            GlideUtils.loadImageView(getContext(), imgUrl, 0, mIvAdImage, new ITransformation[0]);
        }
    }

    /**
     * "VIP" only when isVipBtn is exactly 1; a null button or any other value gives "SECOND_PAGE".
     */
    private String getElementType(ButtonInfo buttonInfo) {
        if (buttonInfo == null) {
            return "SECOND_PAGE";
        }
        if (buttonInfo.getIsVipBtn() == 1) {
            return "VIP";
        } else {
            return "SECOND_PAGE";
        }
    }

    /**
     * Created on first use when onCreateView has not supplied a parser.
     */
    private Parser getParser() {
        if (mParser == null) {
            mParser = new Parser(getContext());
        }
        return mParser;
    }

    @Override
    public void transferFromOnLineData(Object dataTopicInfo) {
        super.transferFromOnLineData(dataTopicInfo);
        TopicInfo topicInfo = (TopicInfo) dataTopicInfo;
        mTopicInfo = topicInfo;
        // Read here so onDataLoad can hand the title visibility to the adapter before the items.
        isShowTitle = topicInfo.isMediaTitleVisible();
        Log.d(TAG, "transferFromOnLineData: startInit");
        TopicPos topicPos = topicInfo.getTopicPos();
        if (!TextUtils.isEmpty(topicInfo.getBgPic())) {
            bgUrl = topicInfo.getBgPic();
        }
        List<ColumnShowBean> mColumns = ColumnShowBean.parse(topicInfo.getColumns());
        if (mColumns != null && mColumns.size() >= 1) {
            Log.d(TAG, "transferFromOnLineData: columns size ==" + mColumns.size());
            ColumnShowBean columnShowBean = mColumns.get(0);
            AlbumInfoBean bean = new AlbumInfoBean();

            mButtonInfo = topicInfo.getButtonInfo();
            // The topic is stored on the button so it is available through the view's tag.
            mButton.setTag(topicInfo);
            boolean showCountDown = isShowCountDown();
            // The button is shown only outside content mode, without a countdown, and with
            // non-empty button text; otherwise its visibility is left unchanged.
            if(!isContentAlbum && !showCountDown && mButtonInfo != null && !TextUtils.isEmpty(mButtonInfo.getButtonText())) {
                LogUtil.i(TAG, "updateView isVipBtn=", mButtonInfo.getIsVipBtn());
                updateGradientBtnBg(mButton, mButtonInfo.getIsVipBtn(), getContext());
                updateGradientBtnTextColor(mButton, mButtonInfo.getIsVipBtn(), false);
                mButton.setText(mButtonInfo.getButtonText());
                mButton.setVisibility(View.VISIBLE);
                mButton.setOnFocusChangeListener(mOnFocusChangeListener);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topicInfo != null) {

                            // Both click reports are sent before the link is followed.
                            SecondPageClickReporter.reportButtonV2_202000(productCode, "8001", String.valueOf(topicInfo.getId()), "9900",
                                    mButtonInfo.getButtonText(), "-1", v, getElementType(
                                            mButtonInfo), "content_recommand_ele", null,
                                    ReporterV2Utils.getButtonContentParams(mButtonInfo, getElementType(mButtonInfo)));
                            LogReportManager.getInstance(getContext()).reportButton_202000(Product.SUPERAPP, "8001", String.valueOf(topicInfo.getId()), "9900", mButtonInfo.getButtonText(), "");
                        }
                        // The link's exParam is read as JSON. A startupType of 1001 opens the
                        // dialog with vipAlbumTitle and vipAlbumContent. Any other value, or
                        // invalid JSON, which leaves startupType at 0, starts the app with the raw
                        // exParam.
                        LinkInfo linkInfo = mButtonInfo.getLinkInfo();
                        if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getExParam())) {
                            Log.d(TAG, "onClick: startParam" + linkInfo.getExParam());
                            String startParam = linkInfo.getExParam();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(startParam);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            int startupType = 0;
                            String vipAlbumTitle = null;
                            String vipAlbumContent = null;
                            if (jsonObject != null) {
                                startupType = jsonObject.optInt("startupType");
                                vipAlbumTitle = jsonObject.optString("vipAlbumTitle");
                                vipAlbumContent = jsonObject.optString("vipAlbumContent");
                            }
                            if (startupType == START_DIALOG) {
                                String[] title = new String[]{vipAlbumTitle, vipAlbumContent};
                                TransParentDialog.sCreateTransParentDialog(getActivity(), title);
                            } else {
                                StartAppUtil.startApp(getActivity(), linkInfo.getExParam(), false);
                            }
                        } else {
                            // With no usable link, the button's toast text is shown, or a fixed
                            // message when that is empty.
                            if (!TextUtils.isEmpty(mButtonInfo.getToastInfo())) {
                                ToastHelper.makeText(getActivity(), mButtonInfo.getToastInfo(), Toast.LENGTH_LONG).show();
                            } else {
                                ToastHelper.makeText(getActivity(), "跳转遇到问题", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
            try {
                // Each position array is read as [x, y]. A null topicPos or an array shorter than
                // two lands in the catch below.
                bean.setDesLeft(topicPos.getDescBeginPos()[0]);
                bean.setDesTop(topicPos.getDescBeginPos()[1]);
                bean.setDesRight(topicPos.getDescEndPos()[0]);
                bean.setDesBottom(topicPos.getDescEndPos()[1]);

                bean.setListLeft(topicPos.getContentBeginPos()[0]);
                bean.setListTop(topicPos.getContentBeginPos()[1]);
                bean.setListRight(topicPos.getContentEndPos()[0]);
                bean.setListBottom(topicPos.getContentEndPos()[1]);

                bean.setAdLeft(topicPos.getDescPicBeginPos()[0]);
                bean.setAdTop(topicPos.getDescPicBeginPos()[1]);
            }catch (Exception e){
                e.printStackTrace();
                if (!isContentAlbum) {
                    if (getActivity() instanceof AlbumActivity) {
                        ((AlbumActivity) getActivity()).showUpNodataTip();
                    } else {
                        ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
                    }
                    reportAlbumException("parser data exception");
                }
                loadWallPager(bgUrl);
                dismissLoading(mProgressBar);
                return;
            }
            bean.setAdHeight(topicPos.getDescPicHeight());
            bean.setAdWidth(topicPos.getDescPicWidth());
            // Show type 1 means vertical images; any other value means horizontal. This choice
            // selects the adjustLayout branch.
            if (topicInfo.getShowType() == 1) {
                bean.setHrz(false); // 显示类型为1是竖图
            } else {
                bean.setHrz(true); // 其他显示类型为横图
            }
            // Beans built here are never multi, so adjustLayout always places the list for them.
            bean.setMulti(false);
            bean.setBgUrl(topicInfo.getBgPic());
            ArrayList<ItemBean> datas = null;
            try {
                columnId = columnShowBean.getColumnId();
                datas = getParser().parseAlbumData(columnShowBean, topicInfo.isMediaSubTitleVisible(), topicInfo.isSloganVisible(),mDataEduType).getItemBeanList();
                if (datas != null && mTopicInfo != null) {
                    // Each item gets the topic id, the album type and position info [index, "0",
                    // columnId]; for example the third item gets ["2", "0", columnId].
                    for (int i = 0; i < datas.size(); i++) {
                        ItemBean itemBean = datas.get(i);
                        if (itemBean != null) {
                            itemBean.setTopicId(String.valueOf(mTopicInfo.getId()));
                            itemBean.setAlbumType(topicInfo.getType());
                            itemBean.setPositionInfo(new String[]{String.valueOf(i), "0", columnId});
                        }
                    }
                }
                bean.setList(datas);
                // Synchronous re-entry into onDataLoad with the finished bean.
                onDataLoad(bean);
            }catch (JuPlatException e) {
                Log.e(TAG,"transferFromOnLineData: error");
                e.printStackTrace();
                reportAlbumException("parser data exception");
                if (!isContentAlbum) {
                    if (getActivity() instanceof AlbumActivity) {
                        ((AlbumActivity) getActivity()).showUpNodataTip();
                    } else {
                        ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
                    }
                }
                loadWallPager(bgUrl);
                dismissLoading(mProgressBar);
            }
        } else {
            // No columns: the failure page-show reports go out only under an AlbumActivity host.
            if (!isContentAlbum) {
                if (getActivity() instanceof AlbumActivity) {
                    ((AlbumActivity) getActivity()).showUpNodataTip();
                    PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), SystemClock.elapsedRealtime() - mCreateTime, "0", getActivity(), extendViewMap,mIsReturnShow);
                    LogReportManager.getInstance(getContext()).report_200002(Product.SUPERAPP, "8001", "" + mId, SystemClock.elapsedRealtime() - mCreateTime, "0");
                } else {
                    ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
                }
                reportAlbumException("getColumns is null");
            }
            loadWallPager(bgUrl);
            dismissLoading(mProgressBar);
            Log.e(TAG,"transferFromOnLineData: columns is null");
        }
    }

    /**
     * Content pages report the turn-page exception type with code "061"; single album pages report
     * the single-page type with code "011".
     */
    public void reportAlbumException(String message) {
        if (!isContentAlbum) {
            LogReporter.getInstance().report(new TopicPgSingleGetDataExLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage(message)
                    .extramessage("")
                    .operationname("supperApp")
                    .productcode("8")
                    .build());
        } else {
            LogReporter.getInstance().report(new TopicPgTurnGetDataExLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage(message)
                    .extramessage("")
                    .operationname("supperApp")
                    .productcode("8")
                    .build());
        }
        SystemReportManager.getInstance().exceptionLogReport("060", isContentAlbum?"061":"011", "supperApp", message, "");
    }

    public void setWords(String words) {
        mWords = words;
    }

    @Override
    protected void loadWallPager(String imagUrl) {
        if(mViewPager == null){
            LogUtil.i(TAG,"loadWallPager  mViewPager == null");
            super.loadWallPager(imagUrl);
            return;
        }
        LogUtil.i(TAG,"loadWallPager mPosition mPosition = ",mPosition,"   mViewPager.getCurrentItem() = ",mViewPager.getCurrentItem());
        if(mViewPager.getCurrentItem() == mPosition){
            super.loadWallPager(imagUrl);
            mBgUrl = "";
        }else {
            mBgUrl = imagUrl;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            Log.d(TAG, "onActivityCreated: getArguments()!=null");
            isContentAlbum = getArguments().getBoolean("isContent");
        } else {
            Log.d(TAG, "onActivityCreated: getArguments()==null");
        }
        if (CommonUtil.DATA_PRELOAD) {
            IAlbumContract.IAlbumPresenter albumPresenter = getAlbumPresenter();
            if (albumPresenter != null) {
                albumPresenter.fetchData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mViewPager != null) {
            LogUtil.i("setUserVisibleHint  isVisibleToUser = ", isVisibleToUser, " item =  ", mViewPager.getCurrentItem());
        }
        if (isVisibleToUser && !TextUtils.isEmpty(mBgUrl)) {
            loadWallPager(mBgUrl);
        }
    }

    /**
     * Uses the Integer tag of the newly focused view as an adapter position and fills the
     * description panel from that item. Views without an Integer tag, and any focus change before
     * data is shown, leave the panel unchanged.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (newFocus != null && getActivity() != null && !getActivity().isFinishing()) {
                if (mInfoBean != null) {
                    if (newFocus.getTag() instanceof Integer) {
                        int position = (Integer) newFocus.getTag();
                        ItemBean itemByPosition = mAlbumAdapter.getItemByPosition(position);
                        if (itemByPosition != null && itemByPosition.getTag() != null) {
                            DataTopicInfo topicInfo = itemByPosition.getTag().getTopicInfo();
                            if (topicInfo != null) {
                                mTvDes.setText(topicInfo.getDesc());
                                loadAdImage(topicInfo.getDescPic());
                                // The star value must be digits only; it is read out of 10 and
                                // shown on a 5-star scale, so "8" gives 4.0. A value such as "8.5"
                                // fails the digit check and hides the rating row.
                                if (!TextUtils.isEmpty(topicInfo.getStar()) && TextUtils.isDigitsOnly(topicInfo.getStar())) {
                                    float rating = ((float) Float.valueOf(topicInfo.getStar()) / 10 * 5);
                                    mRatingbar.setRating(rating);
                                    mSumyContainer.setVisibility(View.VISIBLE);
                                } else {
                                    mSumyContainer.setVisibility(View.GONE);
                                }
                            } else {
                                mTvDes.setText(null);
                                mSumyContainer.setVisibility(View.GONE);
                                Log.e(TAG, "onGlobalFocusChanged: DataTopicInfo info is null");
                            }
                            DataShowInfo showInfo = itemByPosition.getTag().getShowInfo();
                            if (showInfo != null) {
                                mTvTitle.setText(showInfo.getTitle());
                            } else {
                                mTvTitle.setText(null);
                                Log.e(TAG, "onGlobalFocusChanged: getShowInfo  is null");
                            }
                        } else {
                            Log.e(TAG, "onGlobalFocusChanged: bean Tag is null");
                        }
                    }
                }
            }
        }

    };

    @Override
    public void onDestroyView() {
        if (mView != null && focusChangeListener != null) {
            mView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mView != null && focusChangeListener != null) {
            mView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        }
    }

    @Override
    public boolean processTempViewKeyEvent(KeyEvent event, boolean isFocued) {
        if (mAlbumAdapter != null) {
            return mAlbumAdapter.processTempViewKeyEvent(event, isFocued);
        }
        return false;
    }

    /**
     * Return-visit page-show report with duration -1. An empty flag becomes "0". An empty product
     * code becomes "8" and stays stored in the field for later reports.
     */
    private void reportBack_200002(String isInCollection) {

        if (TextUtils.isEmpty(isInCollection)) {
            isInCollection = "0";
        }
        if (TextUtils.isEmpty(productCode)) {
            productCode = "8";
        }
        Product product = LogReportManager.transformProductCode(productCode);
        PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), -1, isInCollection, getActivity(), extendViewMap,mIsReturnShow);
        LogReportManager.getInstance(getContext()).report_200002(product, "8001", "" + mId, -1, isInCollection);

    }

    @Override
    public void onResume() {
        super.onResume();
        // getAndSet returns false on the first resume, so only later resumes report. mIsReturnShow
        // becomes 1 from then on, and the flag sent is "1" when the album type is 1, else "0".
        if (mIsBackResumeReport.getAndSet(true)) {
            mIsReturnShow = mIsBackResumeReport.get() ? 1 :0;
            if(AlbumCommonDataManager.getInstance().getAlbumType(mAlbumActivity) == 1) {
                reportBack_200002("1");
            }else {
                reportBack_200002("0");
            }
        }
    }

}
