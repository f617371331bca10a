package com.ju.component.common.shortvideo.view;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.OnSeriesItemSelectedListener;
import com.ju.component.common.shortvideo.player.ShortVideoFrameLayoutContainer;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.control.button.JuButton;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.mdcommon.dialog.AddNavToHomeDialog;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.list.JuListAdapter;
import com.ju.view.shadow.JuShadowBuilder;
import com.ju.view.shadow.JuShadowDrawable;
import com.ju.view.sidebar.JuSideBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShortCategoryDetailFragment extends ContentDetailBaseFragment<ICollectShortCategoryDetailPresenter>
        implements ICollectShortCategoryDetailView, OnSeriesItemSelectedListener, VoiceAction.IResponable,
        PosterListView.ISynchronizedOperator, PosterListView.IDataProvider, OnShortVideoMenuListener {

    /** Which kind of category the selector popup shows. */
    enum CategoryType {
        TERMCONFIG,
        VERSIONBEAN
    }

    private static final String TAG = "ShortCategoryDetailFragment";

    /**
     * Read once when the class loads, so a change to the "launcher_exposure" log level only takes
     * effect in a new process.
     */
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);

    /**
     * Bound to the main looper, so both messages are handled on the UI thread whichever thread
     * sent them. Unknown message codes are ignored.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_VIEW: {
                    hideAllViews();
                    break;
                }
                case MSG_CATEGORY_SELECT:{
                    // For MSG_CATEGORY_SELECT the sender must put the category position in arg1.
                    int position = msg.arg1;
                    onMsgShortCategorySelect(position);
                    break;
                }
            }
        }
    };

    private static final int TIME_HIDE_VIEW = 10000;

    private static final long FIRST_LIST_KEY_INTERVAL = 200L;

    private CategorySelectorPopupWindow mSelectorPopupWindow;

    private TileShowBean mTile;

    private String mTypeCode;

    private View mFocusedView;

    private static final String ELLIPSIS_STR = "...";

    private static final int MAXTXTLENGTH = 13;

    private Drawable mCollectedNormal, mPraiseIcon, mPlayAnim;

    private TextView mTitle;

    private TextView mSubTitle;

    protected JuSideBarView mFirstListView;

    private JuListAdapter mFirstListAdapter;
    protected CommonVerticalGridView mSecondListView;

    private ShortCategorySecondListAdapter mSecondListAdapter;

    protected int mSelectedCategoryPositionCurrent;

    private int mSelectedCategoryPositionPrevious;

    private boolean mCategoryHasSelected;

    private boolean mAutoPlayNextCategory;

    private int mSelectedColor;

    private long mHeadVipId;

    private SeekBar mSeekBar;

    private ShortVideoFrameLayoutContainer mVideoViewContainer;

    private static final int MSG_HIDE_VIEW = 1001;

    private static final int MSG_CATEGORY_SELECT = 1002;

    @Deprecated
    private static final int MSG_REQUEST_RELATED_LIST = 1;

    public static final String PAY_RESULT = "payResult";

    private boolean hasSetEduButton;

    private PreviewDialog mPreview;

    private FrameLayout mFlPageRoot;

    private View mFullListBg;

    private View mFullHeaderBg;

    private RelativeLayout mRlFirstListContainer;

    private RelativeLayout mListContainer;

    private LinearLayout mLlEduFilterEmpty;

    private RelativeLayout mRlHeader;

    private JuButton mCollectBtn;

    private JuButton mVipBtn;

    private JuContainerExposureToolbar mJuToolBar;

    private String mHeadVipGotoParam;

    private Button mBtTextBook;

    private Button mBtTerm;

    private static final int INDEX_COLLECT_BTN = 0;

    private static final int INDEX_VIP_BTN = 1;

    private JuCommonTab mCollectTab;

    private JuCommonTab mVipTab;

    private final ArrayList<JuAbsActionBar.JuTab> mList = new ArrayList<>();

    private KuGouBindDialog mKgBindDialog;

    private BuyVipDialog mBuyVipDialog;

    private List<KidsParamsResponse.PageParams.TermConfig> mTermList;

    private ArrayList<ShortCategoryFirstListData> mSubList = new ArrayList<>();

    private List<ShortVideoShowBean> mShortCategoryList;

    private PosterListView mPosterListView;

    private boolean isNotShowCollectBtn;

    private RelativeLayout mRlPlayerContainer;

    private AddNavToHomeDialog mAddTabDialog;

    private ImageView mIvPageBg;

    private boolean mIsFullScreenMode = false;

    private boolean isHasCategoryList = true;

    private boolean isAIPolymer;

    private boolean needReplay;

    private VipPayDataInfo mVipPayDataInfo;

    private JuPointHoverControl mJuPointHoverControl;

    private boolean isFromShortVideoFavoriteTab = false;

    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created only when missing, so the same hover control is kept each time the fragment's
        // view is recreated.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        // Besides picking the layout, this parses the arguments into mTile, mTypeCode and the
        // display flags. It must run before code that reads them. With no arguments those fields
        // keep their defaults and the layout without a category list is used.
        Bundle bundle = getArguments();
        LogUtil.d(TAG, "bundle---=", bundle);
        if (bundle != null) {
            mTile = JumpUtil.getInstance().parseDataTile(bundle);
            // A missing tile gives an empty type code rather than null for the checks below.
            mTypeCode = mTile == null ? "" : mTile.getTypeCode();
            isHasCategoryList = CommonShortVideoUtil.HasCategoryList(bundle, mTypeCode);
            isNotShowCollectBtn = CommonShortVideoUtil.notShowCollectBtn(mTypeCode);
            isAIPolymer = CommonShortVideoUtil.isAIPolymer(mTile);
            // True only when the type code matches this exact string.
            isFromShortVideoFavoriteTab = TextUtils.equals("10012", mTypeCode);
            LogUtil.d(TAG, "getLayoutResource mTypeCode=", mTypeCode, ", isHasCategoryList=", isHasCategoryList, ", isNotShowCollectBtn=", isNotShowCollectBtn, ", isFromShortVideoFavoriteTab=", isFromShortVideoFavoriteTab);
            // The category list layout is used only when the bundle says a category list exists
            // for this type code.
            return isHasCategoryList ? R.layout.common_fragment_short_video_category_detail : R.layout.common_fragment_short_video_detail;
        }
        return R.layout.common_fragment_short_video_detail;
    }

    @Override
    public ShortCategoryDetailPresenter initPresenter() {
        return new ShortCategoryDetailPresenter(getContext(), this);
    }

    @Override
    public void initViews(View view) {
        mFlPageRoot = view.findViewById(R.id.fl_short_category_root);
        mIvPageBg = view.findViewById(R.id.iv_short_category_page_bg);
        mFullListBg = view.findViewById(R.id.short_list_full_bg);
        mFullHeaderBg = view.findViewById(R.id.header_full_bg);
        initHeader(view);
        initVideoView(view);
        mListContainer = view.findViewById(R.id.ll_short_category_list_container);
        mLlEduFilterEmpty = view.findViewById(R.id.ll_edu_filter_empty);
        initFirstListView(view);
        initSecondListView(view);
        initRightPosterListView(view);
        // Runs after all child views are bound, so the layout for the current screen mode can be
        // applied to them.
        setVideoLayoutByScreenMode(mIsFullScreenMode);

        // In full screen every touch on the root is consumed and passed to the player container.
        // Otherwise returning false leaves touches to the child views.
        mRootView.setOnTouchListener((v, event) -> {
            if (mVideoViewContainer != null && mVideoViewContainer.isFullScreen()) {
                mVideoViewContainer.onGridViewTouch(v, event);
                return true;
            }
            return false;
        });
        IDrawableService mService = CommonApiImp.getPlatService(IDrawableService.class);
        // Without the drawable service the icons stay null and mSelectedColor stays 0.
        if (mService != null) {
            mCollectedNormal = mService.getIcon(IDrawableService.IconEnum.COLLECTION);
            mPraiseIcon = mService.getIcon(IDrawableService.IconEnum.PRAISED);
            mSelectedColor = mService.getColor(IDrawableService.ColorEnum.SELECTED);
            mPlayAnim = mService.getIcon(IDrawableService.IconEnum.PLAY_ANIME);
        }
    }

    /**
     * Voice responder for the two full-screen keywords. Keywords must match exactly. Any other
     * keyword returns false so it is not treated as handled.
     */
    private VoiceAction.RespondAction mRespondActionImpl = new VoiceAction.RespondAction() {
        private static final String CMD1 = "全屏";
        private static final String CMD2 = "全屏播放";

        @Override
        public List<String> getVoiceEventKeyList() {
            ArrayList<String> list = new ArrayList<>();
            list.add(CMD1);
            list.add(CMD2);
            return list;
        }

        @Override
        public boolean respondVoiceEventAction(VoiceMessage msg, Handler sendHandler) {
            LogUtil.d(TAG, "respondVoiceEventAction() ", msg);
            String subCmd = msg.getmKeyword();
            if (TextUtils.equals(CMD1, subCmd) || TextUtils.equals(CMD2, subCmd)) {
                return handlePlayFullVoice();
            }
            return false;
        }

        private boolean handlePlayFullVoice() {
            // Reports the command as handled whatever the presenter does with it.
            mPresenter.changeToFullScreenPlay();
            return true;
        }
    };

    private void initVideoView(View view) {
        mVideoViewContainer = view.findViewById(R.id.player_show_view);
        mVideoViewContainer.setIsFullScreenMode(mIsFullScreenMode);
        mVideoViewContainer.setListShowStatus(true);
        mVideoViewContainer.setShortVideoMenuListener(this);
        mVideoViewContainer.setDetailPresenter(mPresenter);
        mVideoViewContainer.setVideoView(mPresenter.getVideoView());
        mSeekBar = view.findViewById(R.id.player_progressbar);
        // A failure to clear the thumb is only logged, so the setup continues. A zero offset lets
        // the progress start at the left edge.
        try {
            mSeekBar.setThumb(null);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        mSeekBar.setThumbOffset(0);
    }

    /** Hides the lists, the player overlay, the menu and the toolbar. */
    private void hideAllView() {
        // Hides the lists first, then the player overlay and menu, then the toolbar.
        hideList();
        if (mVideoViewContainer != null) {
            mVideoViewContainer.hideOverlay(true);
            mVideoViewContainer.setShortVideoMenuViewVisible(View.GONE);
        }
        if (mJuToolBar != null) {
            mJuToolBar.setVisibility(View.GONE);
        }
    }

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Every view using this listener is scaled on focus. Only the textbook and term
            // buttons also switch background.
            if (hasFocus) {
                ExtensionUtils.smoothScaleViewFocused(v);
            } else {
                ExtensionUtils.smoothScaleViewNormal(v);
            }
            if (v == mBtTextBook) {
                mBtTextBook.setBackgroundResource(hasFocus
                        ? R.drawable.common_button_background_focused : R.drawable.common_button_background_normal);
            } else if (v == mBtTerm) {
                mBtTerm.setBackgroundResource(hasFocus
                        ? R.drawable.common_button_background_focused : R.drawable.common_button_background_normal);
            }
        }
    };

    View.OnClickListener btClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBtTextBook) {
                List<?> mVersionBeanList = getVersionBeans();
                // With exactly one textbook version there is nothing to choose, so a toast is
                // shown instead of the selector. A null list still opens the selector.
                if (mVersionBeanList != null && mVersionBeanList.size() == 1 && getActivity() != null) {
                    ToastHelper.makeText(getActivity(), R.string.common_imp_edu_category_toast, 2000).show();
                    return;
                }
                Drawable upArrow = getResources().getDrawable(R.drawable.common_shortvideo_arrow_up);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set here
                // (dimen_12 wide, dimen_8 high). Without them the arrow would have zero size.
                upArrow.setBounds(0, 0,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_8));
                mBtTextBook.setCompoundDrawables(null, null, upArrow, null);
                showSelector(mBtTextBook, CategoryType.VERSIONBEAN);
            } else if (v == mBtTerm) {
                Drawable upArrow = getResources().getDrawable(R.drawable.common_shortvideo_arrow_up);
                upArrow.setBounds(0, 0,
                        getResources().getDimensionPixelOffset(R.dimen.dimen_12),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_8));
                mBtTerm.setCompoundDrawables(null, null, upArrow, null);
                showSelector(mBtTerm, CategoryType.TERMCONFIG);
            }
        }
    };

    private static final int REPORT_NUM = 20;
    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes.
     */
    private static final int REPORT_DELAY = 2 * 60 * 1000;

    private static final int REPORT_NUM_DEBUG = 5;
    /**
     * 30 * 1000 = 30000 ms. The debug values report after fewer items and a shorter delay.
     */
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;

    private int mIsReturnShow = 0;

    private boolean mCollectionFavoriteState = false;

    @Override
    public void onClickFullScreen(View view) {
        // Acts only in full-screen mode. Clicks in other modes do nothing.
        if (mIsFullScreenMode) {
            if (mPresenter != null) {
                TileShowBean tileShowBean = mPresenter.getPlayingContentSourceItem();
                // Reported as MUSIC only when the playing item has type code "83012". A null item
                // or any other code reports VOD.
                Product product = (tileShowBean != null && TextUtils.equals("83012", tileShowBean.getTypeCode())) ? Product.MUSIC : Product.VOD;
                ((ICollectShortCategoryDetailPresenter) mPresenter).report202000(product,
                        getResources().getString(R.string.common_full_screen), "9900", "", false,
                        view, "BUTTON", "full_screen_ele", null, "");
            }
            // The clicked view is kept in mFocusedView before everything is hidden.
            mFocusedView = view;
            hideAllView();
        }
    }

    @Override
    public boolean showLikeAnimation() {
        if (mPresenter != null) {
            return mPresenter.showLikeAnimation();
        }
        return false;
    }

    @Override
    public void onClickWatchFullVideo(View view) {
        if (mPresenter != null) {
            onClickSeeFullVideo(mPresenter.getPlayingContentSourceItem(), view);
        }
    }

    @Override
    public void onClickWatchCollection(View view) {
        if (mPresenter != null) {
            onClickSeeCollection(mPresenter.getPlayingContentSourceItem(), view);
        }
    }

    @Override
    public void onClickLike(View view) {
        LogUtil.i(TAG, "onClickLike");
        if (mPresenter != null) {
            mPresenter.postLikeItem(mPresenter.getPlayingVideoIndex(), view);
        }
    }

    @Override
    public void onClickCollect(View view) {
        LogUtil.i(TAG, "onClickCollect");
        if (mPresenter != null) {
            mPresenter.postFavoriteItem(view);
        }
    }

    @Override
    public void onClickListenMusic(View view) {
        LogUtil.i(TAG, "onClickListenMusic");
        if (mPresenter != null) {
            mPresenter.jump2MusicPlay(view);
        }
    }

    @Override
    public void onFocusWatchFullVideo(boolean focus) {
        LogUtil.i(TAG, "onFocusWatchFullVideo focus:", focus);
        if (mVideoViewContainer != null) {
            if (focus) {
                mVideoViewContainer.showVideoDetailCard(false);
            } else {
                mVideoViewContainer.hideVideoDetailCard(false);
            }
        }
    }

    @Override
    public void onFocusListenMusic(boolean focus) {
        LogUtil.i(TAG, "onFocusListenMusic focus:", focus);
        if (mVideoViewContainer != null) {
            if (focus) {
                mVideoViewContainer.showVideoDetailCard(false);
            } else {
                mVideoViewContainer.hideVideoDetailCard(false);
            }
        }
    }

    @Override
    public boolean focusToLeft() {
        // The list counts as showing when its container is visible or when the VIP button holds
        // focus.
        boolean listShowed = (mListContainer != null && mListContainer.getVisibility() == View.VISIBLE)
                || (mVipBtn != null && mVipBtn.hasFocus());
        LogUtil.i(TAG, "focusLeft listShowed:", listShowed);
        if (listShowed) {
            // When the list is not showing, false is returned so the left key is not consumed
            // here.
            return playListRequestFocus();
        }
        return false;
    }

    @Override
    public boolean focusToUp() {
        // Focus moves up to the toolbar only in full screen and only while the toolbar is visible.
        // Otherwise the key is left unhandled.
        if (isFullScreen() || isFullScreenMode()) {
            if (mJuToolBar != null && mJuToolBar.getVisibility() == View.VISIBLE) {
                return mJuToolBar.requestFocus();
            }
        }
        return false;
    }

    @Override
    public void updateLikeStatus(boolean isLike, long likeCount, View focusView) {
        if (mVideoViewContainer != null) {
            mVideoViewContainer.updateLikeData(isLike, likeCount, focusView);
        }
        if (mPosterListView != null && mPresenter != null) {
            // Redraws the playing item's poster row so it shows the new like state.
            mPosterListView.notifyItemChanged(mPresenter.getPlayingVideoIndex());
        }
    }

    @Override
    public boolean getPlayListShowStatus() {
        return mListContainer != null && mListContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Blur (40) and vertical offset (10) are fixed. Only the gradient colors and corner radius
     * come from the caller.
     */
    public Drawable getShadowDrawable(Context context, int startColor, int endColor, int radius) {
        JuShadowBuilder builder = new JuShadowBuilder()
                .setBackgroundStartColor(startColor)
                .setBackgroundEndColor(endColor)
                .setShadowRectRadius(radius)
                .setShadowBlur(40.0F)
                .setShadowDy(10);
        return new JuShadowDrawable(context, builder);
    }
}
