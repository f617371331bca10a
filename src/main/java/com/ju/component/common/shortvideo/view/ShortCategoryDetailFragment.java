/*
 * Drives a TV-style short-video detail screen built from a category side bar, a grid of videos for
 * the selected category, a poster strip and an embedded player that switches between windowed and
 * full-screen layouts. The fragment is the view for the presenter created in initPresenter. It
 * forwards clicks, key presses and list selections to that presenter, and the presenter calls back
 * through the view contract to refresh lists, menus, VIP buttons, pay dialogs and favorite states.
 * A main-thread Handler carries two messages: a ten-second auto-hide for the full-screen list and
 * a 200 ms debounce for category selection. getLayoutResource parses the arguments into the tile,
 * type code and flags that view setup and later visibility rules read, so it has to have run
 * before initViews.
 */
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
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import com.ju.component.common.baseImp.reporter.ExposureLinearLayoutReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;
import android.app.Activity;
import android.graphics.Rect;
import android.view.FocusFinder;
import androidx.recyclerview.widget.RecyclerView;
import com.ju.component.common.shortvideo.business.ShortContentSelectorSpace;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.sidebar.OnSidebarFocusChangeListener;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.Toast;
import com.ju.component.common.shortvideo.bean.SingleDetailRelatedPackageInfo;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.util.DisplayUtils;
import com.ju.component.common.shortvideo.util.ShortItemAnimator;
import com.ju.device.ability.DeviceAbility;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataVideoAuthor;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.music.api.IFavoriteCheckCallback;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.mdcommon.entity.AddNavToHomeEntity;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.mvp.AbstractVoiceActivity;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.video.util.SystemTime;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.membership.BuildConfigRepository;
import com.ju.component.edu.api.IEduApi;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import com.ju.component.common.baseImp.view.CenteredImageSpan;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;

/**
 * Implements the presenter's view contract plus the callbacks of the series list, the voice
 * framework, the poster strip and the player menu, so most public methods here are entry points
 * called by those collaborators rather than by this class.
 */
public class ShortCategoryDetailFragment extends ContentDetailBaseFragment<ICollectShortCategoryDetailPresenter>
        implements ICollectShortCategoryDetailView, OnSeriesItemSelectedListener, VoiceAction.IResponable,
        PosterListView.ISynchronizedOperator, PosterListView.IDataProvider, OnShortVideoMenuListener {

    /** Which kind of category the selector popup shows. */
    enum CategoryType {
        /**
         * TERMCONFIG lists the term entries held in mTermList; VERSIONBEAN lists the textbook
         * versions returned by getVersionBeans. getSelectedPosition casts list elements according
         * to this value, so each constant must be paired with the matching list.
         */
        TERMCONFIG,
        VERSIONBEAN
    }

    private static final String TAG = "ShortCategoryDetailFragment";

    /**
     * Read once at class load from the system log level of that tag. When true,
     * updateCardExposureLogInfo builds the toolbar exposure reporter with 5 and 30 000 instead of
     * 20 and 120 000.
     */
    private static final boolean DEBUG = Log.isLoggable("launcher_exposure", Log.DEBUG);

    /**
     * Bound to the main looper so the delayed hide and the debounced category load both run on the
     * UI thread. onDestroyView removes every pending message and callback, so nothing queued here
     * touches views after they are gone.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Queued by reSendHideViewMessage ten seconds after the last key or grid selection
                // while the full-screen list is visible.
                case MSG_HIDE_VIEW: {
                    hideAllViews();
                    break;
                }
                case MSG_CATEGORY_SELECT:{
                    // arg1 carries the side-bar position queued by onShortCategorySelect. Each new
                    // selection removes the older message first, so only the last position reached
                    // within 200 ms is loaded.
                    int position = msg.arg1;
                    onMsgShortCategorySelect(position);
                    break;
                }
            }
        }
    };

    /**
     * Same 10 000 ms delay that reSendHideViewMessage passes as a literal.
     */
    private static final int TIME_HIDE_VIEW = 10000;

    /**
     * Same 200 ms delay that onShortCategorySelect passes as a literal when debouncing a side-bar
     * selection.
     */
    private static final long FIRST_LIST_KEY_INTERVAL = 200L;

    /**
     * Recreated on every showSelector call. A previous instance that is still showing is dismissed
     * first, and onDestroyView dismisses the last one.
     */
    private CategorySelectorPopupWindow mSelectorPopupWindow;

    /**
     * Parsed from the fragment arguments in getLayoutResource. Its log info supplies the parent
     * type and parent id written into exposure logs.
     */
    private TileShowBean mTile;

    /**
     * Type code of the parsed tile, or an empty string when no tile could be parsed. It decides
     * collect-button visibility, edu behaviour, duration display and the favorite-tab flag.
     */
    private String mTypeCode;

    /**
     * View that held focus when full screen was entered. A back press from full screen restores
     * focus to it on a posted runnable, falling back to the poster strip when it is null.
     */
    private View mFocusedView;

    private static final String ELLIPSIS_STR = "...";

    /**
     * Matches the 13-character threshold that updateHeadVipData compares the VIP title length
     * against as a literal.
     */
    private static final int MAXTXTLENGTH = 13;

    /**
     * Icons from the platform drawable service, set in initViews only when the service exists.
     * mCollectedNormal is the non-focused collected icon for the collect tab, and mPlayAnim is the
     * marker drawn on the playing side-bar row.
     */
    private Drawable mCollectedNormal, mPraiseIcon, mPlayAnim;

    private TextView mTitle;

    private TextView mSubTitle;

    /**
     * Category side bar. It stays null when the layout has no category list, so every use checks
     * for null first.
     */
    protected JuSideBarView mFirstListView;

    /**
     * Adapter owned by the side bar and fetched from it, not created here.
     */
    private JuListAdapter mFirstListAdapter;
    /**
     * Grid of videos for the selected category. onCategoryChanged replaces its adapter wholesale,
     * so mSecondListAdapter must be re-read after that call.
     */
    protected CommonVerticalGridView mSecondListView;

    private ShortCategorySecondListAdapter mSecondListAdapter;

    /**
     * Current and previous side-bar positions. setOnChildSelectedListener shifts current into
     * previous before storing the new one, so notifyCategoryAdapter can redraw both rows.
     */
    protected int mSelectedCategoryPositionCurrent;

    private int mSelectedCategoryPositionPrevious;

    /**
     * Stays false until the first side-bar selection completes. onMsgShortCategorySelect requests
     * auto-play only while it is still false, so only the initial load starts playback on its own.
     */
    private boolean mCategoryHasSelected;

    /**
     * Set by autoPlayNextCategory so the next onShortCategorySelect call loads at once instead of
     * going through the 200 ms debounce. That call clears it again.
     */
    private boolean mAutoPlayNextCategory;

    /**
     * Text colour for a playing side-bar row without focus in showPlayAnim. It stays 0 when the
     * drawable service is missing.
     */
    private int mSelectedColor;

    /**
     * Id from the last accepted VIP data. setHeadVipLayoutVisible hides the VIP button while this
     * is negative or the button has no text.
     */
    private long mHeadVipId;

    /**
     * Thin progress bar under the windowed player. initVideoView removes its thumb, and every
     * full-screen layout hides it.
     */
    private SeekBar mSeekBar;

    private ShortVideoFrameLayoutContainer mVideoViewContainer;

    /**
     * The handler and removeHideViewMessage use the literal 1001 and the category debounce uses
     * 1002, so these constants must stay equal to those literals.
     */
    private static final int MSG_HIDE_VIEW = 1001;

    private static final int MSG_CATEGORY_SELECT = 1002;

    @Deprecated
    private static final int MSG_REQUEST_RELATED_LIST = 1;

    /**
     * Same extra key that handlePayResult and handleSinglePayResult read from the pay result
     * intent.
     */
    public static final String PAY_RESULT = "payResult";

    /**
     * Set by the first checkIfShowEduButton call that fills the textbook and term buttons. After
     * that, setPlayListShowState reshows both buttons whenever the list header is shown.
     */
    private boolean hasSetEduButton;

    /**
     * Pay preview dialog, created lazily and reused for every pay request. onDestroyView dismisses
     * it.
     */
    private PreviewDialog mPreview;

    private FrameLayout mFlPageRoot;

    /**
     * Dark backgrounds behind the list and the header. setFullBgShadow only shows them while the
     * player container is full screen.
     */
    private View mFullListBg;

    private View mFullHeaderBg;

    private RelativeLayout mRlFirstListContainer;

    private RelativeLayout mListContainer;

    /**
     * Empty-state panel for the edu filter. showEduFilterEmpty swaps it with the player and list
     * containers.
     */
    private LinearLayout mLlEduFilterEmpty;

    private RelativeLayout mRlHeader;

    private JuButton mCollectBtn;

    private JuButton mVipBtn;

    private JuContainerExposureToolbar mJuToolBar;

    /**
     * Goto parameter from the last accepted VIP data. It is checked with JsonUtil1.isGoodJson
     * before being handed to callVipPay on a VIP tab click.
     */
    private String mHeadVipGotoParam;

    private Button mBtTextBook;

    private Button mBtTerm;

    /**
     * Positions of the collect and VIP tabs in mList. The menu focus callback compares against the
     * literals 0 and 1 in the same order.
     */
    private static final int INDEX_COLLECT_BTN = 0;

    private static final int INDEX_VIP_BTN = 1;

    private JuCommonTab mCollectTab;

    private JuCommonTab mVipTab;

    /**
     * Toolbar menu tabs, collect first and VIP second. initMenu fills it once, and it is set on
     * the toolbar again whenever the collect tab's text or icon changes.
     */
    private final ArrayList<JuAbsActionBar.JuTab> mList = new ArrayList<>();

    private KuGouBindDialog mKgBindDialog;

    private BuyVipDialog mBuyVipDialog;

    /**
     * Term choices for the term popup. handleTermShow fills it from the scene service, or from a
     * three-entry default list when the service has none.
     */
    private List<KidsParamsResponse.PageParams.TermConfig> mTermList;

    /**
     * Side-bar rows, one per category, appended by initFirstSideBarData. Indices match category
     * positions, and isValidList guards every access.
     */
    private ArrayList<ShortCategoryFirstListData> mSubList = new ArrayList<>();

    /**
     * Category list last delivered by the presenter's data-change listener. Its size is the
     * category count that getItemCount reports.
     */
    private List<ShortVideoShowBean> mShortCategoryList;

    private PosterListView mPosterListView;

    /**
     * Derived from the type code. Together with isAIPolymer it keeps the collect button hidden in
     * every later visibility change.
     */
    private boolean isNotShowCollectBtn;

    private RelativeLayout mRlPlayerContainer;

    private AddNavToHomeDialog mAddTabDialog;

    private ImageView mIvPageBg;

    /**
     * True when the page itself is in full-screen mode. This differs from isFullScreen, which asks
     * whether the player container is currently full screen, and back-key and error handling treat
     * the two states differently.
     */
    private boolean mIsFullScreenMode = false;

    /**
     * Chooses the layout with or without a side bar in getLayoutResource. updateCateList can
     * overwrite it later without changing the layout.
     */
    private boolean isHasCategoryList = true;

    /**
     * When true, both header buttons stay hidden in every visibility update.
     */
    private boolean isAIPolymer;

    /**
     * Set after a successful login result. While it is set, checkErrDeviceExceed lets a back press
     * through instead of switching to the windowed layout, and any call that does not consume the
     * key clears it.
     */
    private boolean needReplay;

    private VipPayDataInfo mVipPayDataInfo;

    /**
     * Created in onCreateView. It tracks the temporary focus view used while the pointer scrolls
     * the grid, and onKeyEvent asks it whether that view currently holds focus.
     */
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * True when the type code equals "10012". It changes the main title and disables paging in
     * onSeriesItemSelected.
     */
    private boolean isFromShortVideoFavoriteTab = false;

    /**
     * Stays false until the first onResume, so only later resumes report a return visit.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hover helper is created before the base class inflates the layout, because the key
        // and scroll handlers set up afterwards rely on it being non-null.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        // Besides choosing the layout, this parses the arguments once and sets the flags that
        // later view setup depends on. With no arguments the flags keep their field defaults and
        // the layout without a side bar is returned.
        Bundle bundle = getArguments();
        LogUtil.d(TAG, "bundle---=", bundle);
        if (bundle != null) {
            mTile = JumpUtil.getInstance().parseDataTile(bundle);
            mTypeCode = mTile == null ? "" : mTile.getTypeCode();
            isHasCategoryList = CommonShortVideoUtil.HasCategoryList(bundle, mTypeCode);
            isNotShowCollectBtn = CommonShortVideoUtil.notShowCollectBtn(mTypeCode);
            isAIPolymer = CommonShortVideoUtil.isAIPolymer(mTile);
            // The type code is empty when no tile was parsed, so the favorite-tab flag is false in
            // that case.
            isFromShortVideoFavoriteTab = TextUtils.equals("10012", mTypeCode);
            LogUtil.d(TAG, "getLayoutResource mTypeCode=", mTypeCode, ", isHasCategoryList=", isHasCategoryList, ", isNotShowCollectBtn=", isNotShowCollectBtn, ", isFromShortVideoFavoriteTab=", isFromShortVideoFavoriteTab);
            return isHasCategoryList ? R.layout.common_fragment_short_video_category_detail : R.layout.common_fragment_short_video_detail;
        }
        return R.layout.common_fragment_short_video_detail;
    }

    @Override
    public ShortCategoryDetailPresenter initPresenter() {
        // Passes this fragment as the view. initViews reads the presenter's video view and
        // installs its data listener, so the presenter must exist before initViews runs.
        return new ShortCategoryDetailPresenter(getContext(), this);
    }

    @Override
    public void initViews(View view) {
        // Order matters here. The header creates the VIP button that setVipBtnMarquee styles, the
        // video view needs the presenter, and setVideoLayoutByScreenMode at the end needs the
        // lists, poster strip and seek bar to exist already.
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
        setVideoLayoutByScreenMode(mIsFullScreenMode);

        // While the player is full screen, every touch on the root view is handed to the player
        // container and consumed. Otherwise the listener returns false and the touch reaches the
        // views below as usual.
        mRootView.setOnTouchListener((v, event) -> {
            if (mVideoViewContainer != null && mVideoViewContainer.isFullScreen()) {
                mVideoViewContainer.onGridViewTouch(v, event);
                return true;
            }
            return false;
        });
        // Without the drawable service these icons stay null and the selected colour stays 0.
        IDrawableService mService = CommonApiImp.getPlatService(IDrawableService.class);
        if (mService != null) {
            mCollectedNormal = mService.getIcon(IDrawableService.IconEnum.COLLECTION);
            mPraiseIcon = mService.getIcon(IDrawableService.IconEnum.PRAISED);
            mSelectedColor = mService.getColor(IDrawableService.ColorEnum.SELECTED);
            mPlayAnim = mService.getIcon(IDrawableService.IconEnum.PLAY_ANIME);
        }
    }

    /**
     * Registers two full-screen voice keywords. A recognised keyword asks the presenter to switch
     * the player to full screen, and the event is reported as handled.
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
            // Any other keyword returns false, leaving the event unhandled by this fragment.
            String subCmd = msg.getmKeyword();
            if (TextUtils.equals(CMD1, subCmd) || TextUtils.equals(CMD2, subCmd)) {
                return handlePlayFullVoice();
            }
            return false;
        }

        private boolean handlePlayFullVoice() {
            mPresenter.changeToFullScreenPlay();
            return true;
        }
    };

    /**
     * Hands the player container the current full-screen mode, this fragment as its menu listener,
     * and the presenter's video view. mPresenter must already be set when this runs.
     */
    private void initVideoView(View view) {
        mVideoViewContainer = view.findViewById(R.id.player_show_view);
        mVideoViewContainer.setIsFullScreenMode(mIsFullScreenMode);
        mVideoViewContainer.setListShowStatus(true);
        mVideoViewContainer.setShortVideoMenuListener(this);
        mVideoViewContainer.setDetailPresenter(mPresenter);
        mVideoViewContainer.setVideoView(mPresenter.getVideoView());
        mSeekBar = view.findViewById(R.id.player_progressbar);
        // A failure in setThumb(null) is only logged. The thumb offset is zeroed afterwards in
        // either case.
        try {
            mSeekBar.setThumb(null);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        mSeekBar.setThumbOffset(0);
    }

    /** Hides the lists, the player overlay, the menu and the toolbar. */
    private void hideAllView() {
        // Called only from onClickFullScreen in full-screen mode. Unlike hideAllViews it leaves
        // any pending auto-hide message queued.
        hideList();
        if (mVideoViewContainer != null) {
            mVideoViewContainer.hideOverlay(true);
            mVideoViewContainer.setShortVideoMenuViewVisible(View.GONE);
        }
        if (mJuToolBar != null) {
            mJuToolBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the textbook and term buttons. It scales the view up on focus and back on blur,
     * and swaps the button's background between the focused and normal drawables.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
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

    /**
     * Opens the category popup for whichever filter button was clicked, after flipping its arrow
     * to point up. The popup's dismiss listener in showSelector flips the arrow back.
     */
    View.OnClickListener btClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBtTextBook) {
                List<?> mVersionBeanList = getVersionBeans();
                // With exactly one textbook version there is nothing to choose, so a toast
                // replaces the popup. A null version list still opens the popup.
                if (mVersionBeanList != null && mVersionBeanList.size() == 1 && getActivity() != null) {
                    ToastHelper.makeText(getActivity(), R.string.common_imp_edu_category_toast, 2000).show();
                    return;
                }
                Drawable upArrow = getResources().getDrawable(R.drawable.common_shortvideo_arrow_up);
                // Bounds are set explicitly because setCompoundDrawables draws with the drawable's
                // own bounds, unlike the intrinsic-bounds variant.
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

    /**
     * Equal to the literal values that updateCardExposureLogInfo passes to the toolbar exposure
     * reporter: 20 and 120 000 normally, 5 and 30 000 under DEBUG.
     */
    private static final int REPORT_NUM = 20;
    private static final int REPORT_DELAY = 2 * 60 * 1000;

    private static final int REPORT_NUM_DEBUG = 5;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;

    /**
     * 0 on the first show. onResume sets it to 1 once a return visit is reported, and
     * setTitleAndBg passes it to showNormalView.
     */
    private int mIsReturnShow = 0;

    /**
     * Last collection-favorite state pushed by the presenter. The collect tab's focus handler and
     * updateCollectionFavoriteBtn pick the tab icon from this field.
     */
    private boolean mCollectionFavoriteState = false;

    @Override
    public void onClickFullScreen(View view) {
        // Acts only in full-screen mode. It reports the click, remembers the button for a later
        // focus restore, then hides the lists, overlay, menu and toolbar. The product is MUSIC
        // when the playing item's type code is "83012", and VOD otherwise, including when there is
        // no playing item.
        if (mIsFullScreenMode) {
            if (mPresenter != null) {
                TileShowBean tileShowBean = mPresenter.getPlayingContentSourceItem();
                Product product = (tileShowBean != null && TextUtils.equals("83012", tileShowBean.getTypeCode())) ? Product.MUSIC : Product.VOD;
                mPresenter.report202000(product,
                        getResources().getString(R.string.common_full_screen), "9900", "", false,
                        view, "BUTTON", "full_screen_ele", null, "");
            }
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
        // Reads the item currently playing from the presenter, so the action applies to the
        // playing video rather than to the focused grid row. onClickWatchCollection below follows
        // the same rule.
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
            // The like targets the playing video index, so it follows the player rather than the
            // grid selection.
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
        // Focus on the full-video button expands the detail card in the player, and losing focus
        // collapses it. onFocusListenMusic below does the same for the music button.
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
        // Moving left from the player menu is allowed while the list is visible or the VIP button
        // holds focus. Focus then goes to the grid, or to the side bar when the grid is empty, and
        // false is returned when neither can take it.
        boolean listShowed = (mListContainer != null && mListContainer.getVisibility() == View.VISIBLE)
                || (mVipBtn != null && mVipBtn.hasFocus());
        LogUtil.i(TAG, "focusLeft listShowed:", listShowed);
        if (listShowed) {
            return playListRequestFocus();
        }
        return false;
    }

    @Override
    public boolean focusToUp() {
        // Up moves focus to the toolbar only in either full-screen state and only while the
        // toolbar is visible. The result of requestFocus is returned.
        if (isFullScreen() || isFullScreenMode()) {
            if (mJuToolBar != null && mJuToolBar.getVisibility() == View.VISIBLE) {
                return mJuToolBar.requestFocus();
            }
        }
        return false;
    }

    @Override
    public void updateLikeStatus(boolean isLike, long likeCount, View focusView) {
        // Updates the player's like display, then redraws the poster row of the playing video so
        // both views show the new count.
        if (mVideoViewContainer != null) {
            mVideoViewContainer.updateLikeData(isLike, likeCount, focusView);
        }
        if (mPosterListView != null && mPresenter != null) {
            mPosterListView.notifyItemChanged(mPresenter.getPlayingVideoIndex());
        }
    }

    @Override
    public boolean getPlayListShowStatus() {
        // The list container's visibility is the single source of the "list shown" flag used by
        // key handling and exposure logs.
        return mListContainer != null && mListContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the gradient-with-shadow drawable that setVipBtnMarquee uses as the VIP button's
     * focused state. Blur and vertical offset are fixed; only the two colours and the corner
     * radius vary.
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


    private void initHeader(View view) {
        // initMenu must run before setMenu, because it creates the tabs and the VIP button. The
        // collect button is then read back as toolbar child 0, which matches its position in
        // mList.
        mJuToolBar = (JuContainerExposureToolbar) view.findViewById(R.id.rl_short_catory_header_jutoolbar);
        mRlHeader = (RelativeLayout) view.findViewById(R.id.rl_short_catory_header);
        mRlPlayerContainer = (RelativeLayout) view.findViewById(R.id.rl_Player_container);
        initMenu();
        mJuToolBar.setMenu(mList);
        mJuToolBar.setOverloadUpdate(true);
        mCollectBtn = (JuButton) mJuToolBar.getMenuChildView(0);
        setVipBtnMarquee();
        // Title and subtitle ids are resolved through the plugin resource lookup, with the local
        // ids as fallback.
        mTitle = (TextView) mJuToolBar.findViewById(ResourceUtil.fetchIdOfPlugin(getContext(),
                "id", "ju_toolbar_title_view", R.id.ju_toolbar_title_view));
        mSubTitle = (TextView) mJuToolBar.findViewById(ResourceUtil.fetchIdOfPlugin(getContext(),
                "id", "ju_toolbar_subtitle_view", R.id.ju_toolbar_subtitle_view));
        mJuToolBar.setMenuCallbacks(new JuAbsActionBar.OnMenuItemListener() {
            @Override
            public boolean onMenuItemClicked(int index, View v, JuAbsActionBar.JuTab tab) {
                // Tabs are matched by identity against the two tab objects created in initMenu.
                // Any other tab returns false and is left to the toolbar.
                if (tab == mCollectTab) {
                    mPresenter.postFavoriteCollections(v);
                    return true;
                } else if (tab == mVipTab) {
                    // Passes the stored goto parameter through isGoodJson, the VIP pay entry and
                    // the last VIP data. Both values stay unset until updateHeadVipData accepts
                    // data.
                    mPresenter.callVipPay(JsonUtil1.isGoodJson(mHeadVipGotoParam), CommonShortVideoUtil.PayEntry.VIP_BTN_CLICK, mVipPayDataInfo);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMenuItemSelected(int index, boolean select) {
                return false;
            }

            @Override
            public boolean onMenuItemFocusChanged(int index, View v, boolean hasFocus) {
                // index 0: collect button, index 1: VIP button
                if (index == 0) {
                    LogUtil.i(TAG, "onMenuItemFocusChanged INDEX_COLLECT_BTN");
                    // Redraws the collect tab from the cached favorite state, picking focused or
                    // normal icons. The VIP tab only scales with focus.
                    updateCollectionFavoriteBtn(mCollectionFavoriteState, hasFocus);
                    return true;
                } else if (index == 1) {
                    LogUtil.i(TAG, "onMenuItemFocusChanged INDEX_VIP_BTN");
                    if (hasFocus) {
                        ExtensionUtils.smoothScaleViewFocused(mVipBtn);
                    } else {
                        ExtensionUtils.smoothScaleViewNormal(mVipBtn);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onMenuItemKeyListener(int index, View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // Sets the initial visibility: the collect button only when neither flag hides it, the VIP
        // button whenever the page is not AI-polymer. setHeadVipLayoutVisible can still hide the
        // VIP button later.
        mCollectBtn.setVisibility((!isNotShowCollectBtn && !isAIPolymer) ? View.VISIBLE : View.GONE);
        mVipBtn.setVisibility(isAIPolymer ? View.GONE : View.VISIBLE);

        mBtTextBook = (Button) view.findViewById(R.id.bt_textbook_select);
        mBtTerm = (Button) view.findViewById(R.id.bt_term_select);
        mBtTextBook.setOnFocusChangeListener(focusChangeListener);
        mBtTerm.setOnFocusChangeListener(focusChangeListener);
        mBtTextBook.setOnClickListener(btClickListener);
        mBtTerm.setOnClickListener(btClickListener);

    }

    private void setVipBtnMarquee() {
        // Styles the VIP button once: a capped width, a text size reused from the horizontal
        // padding dimension, a selector whose focused state gets the shadow gradient, a leading
        // icon and a single-line marquee. Every dimension comes from the plugin resource lookup
        // with a local fallback.
        int radius = ResourceUtil.getDimen(getContext(), "dimen_8", R.dimen.dimen_8);
        int drawablePadding = ResourceUtil.getDimen(getContext(), "dimen_13", R.dimen.dimen_13);
        int imgParentPadding = ResourceUtil.getDimen(getContext(), "dimen_14", R.dimen.dimen_14);
        int imgParentHorizontalPadding = ResourceUtil.getDimen(getContext(), "dimen_24", R.dimen.dimen_24);
        int imgWidth = ResourceUtil.getDimen(getContext(), "dimen_30", R.dimen.dimen_30);
        int vipmaxWidth = ResourceUtil.getDimen(getContext(), "dimen_464", R.dimen.dimen_464);
        mVipBtn.setMaxWidth(vipmaxWidth);
        mVipBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, imgParentHorizontalPadding);
        mVipBtn.setTextColor(ResourceUtil.getColorStateList(getContext(), "style_vip_btn_text_color_selector", R.color.style_vip_btn_text_color_selector));
        // The cast expects a StateListDrawable. addState appends a focused entry built from the
        // two VIP colours, and an error while setting the background is only logged.
        StateListDrawable drawable = (StateListDrawable) ResourceUtil.getDrawable(getContext(), "btn_normal_vip_selector", R.drawable.btn_normal_vip_selector);
        if (drawable != null) {
            int start = ResourceUtil.getColor(getContext(), "style_vip_start", R.color.style_vip_start);
            int end = ResourceUtil.getColor(getContext(), "style_vip_end", R.color.style_vip_end);
            drawable.addState(new int[] { android.R.attr.state_focused }, getShadowDrawable(getContext(), start, end, radius));
            try {
                mVipBtn.setBackground(drawable);
            } catch (Exception e) {
                LogUtil.e(TAG, "setVipBtnMarquee e=", e.getMessage());
            }
        }
        mVipBtn.setDrawable(0, getResources().getDrawable(R.drawable.common_imp_detail_head_vip_icon_selector),
                imgWidth, imgWidth);
        mVipBtn.setDrawablePadding(drawablePadding, 0, 0, 0, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = imgParentHorizontalPadding;
        mVipBtn.setPadding(imgParentHorizontalPadding, imgParentPadding, imgParentHorizontalPadding, imgParentPadding);
        mVipBtn.setLayoutParams(params);
        mVipBtn.setGravity(Gravity.CENTER);
        mVipBtn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mVipBtn.setSingleLine();
        mVipBtn.setMaxLines(1);
        mVipBtn.setNeedMarquee(true);
    }

    private void initMenu() {
        // Creates the collect tab at index 0 and the VIP tab at index 1. The VIP tab gets a custom
        // exposure button, which becomes mVipBtn, and takes its title from the presenter when one
        // already exists while the header is built.
        mCollectTab = new JuCommonTab(0, getResources().getDrawable(R.drawable.common_short_video_all_round_corner_bg), "\u6536\u85cf\u5408\u96c6", false);
        mCollectTab.setIcon(getResources().getDrawable(R.drawable.style_uncollected_normal));
        mCollectTab.setText("\u6536\u85cf\u5408\u96c6");
        mVipTab = new JuCommonTab(1, getResources().getDrawable(R.drawable.common_short_video_all_round_corner_bg), "", true);
        mVipTab.setIcon(getResources().getDrawable(R.drawable.common_imp_detail_head_vip_icon_selector));
        mVipBtn = new JuExposureButton(getContext());
        mVipTab.setCustomView((JuExposureButton) mVipBtn);
        if (mPresenter != null) {
            LogUtil.i(TAG, "mPresenter.getHeaderVipTitle()", mPresenter.getHeaderVipTitle());
            mVipTab.setText(mPresenter.getHeaderVipTitle());
        }
        mJuToolBar.setTitle(getResources().getString(R.string.common_videos_collection));
        mJuToolBar.setSubTitle("");

        mList.add(mCollectTab);
        mList.add(mVipTab);
    }

    /**
     * Builds one exposure log record for a header button. With a category list, the parent id is
     * the presenter's page id and the sub-page id is the selected category id, or "-1" when
     * needHideCurrentCategoryId is set. Without one, the tile's page id is the parent and the
     * presenter's page id is the sub-page. The extra field is "2" for a shown list in full-screen
     * mode, "1" for a shown list otherwise, and "3" when the list is hidden.
     */
    private void updateCardExposureLogInfo(IExposureExternalContainer container, JuExposureButton button,
                                           boolean needHideCurrentCategoryId, String objecttype, String objectId, String elementType, String elementId, String itemsrc, String thirdobjectid, int position) {
        CardExposureLog log;

        String parenttype = getParentType(mTile);
        String curpagetype = mTypeCode;
        String subPageId = null;
        String curpageid = null;
        String extendviewmsg = null;
        String original = null;

        if (getPresenter() != null) {
            if (getPresenter().isHasCategoryList()) {
                curpageid = getPresenter().getCurPageId();
                subPageId = !needHideCurrentCategoryId ? String.valueOf(getPresenter().getCategoryId(getPresenter().getSelectedCategoryIndex())) : "-1";
            } else {
                curpageid = getParentId(mTile);
                subPageId = getPresenter().getCurPageId();
            }
            extendviewmsg = getPlayListShowStatus() ? (isFullScreenMode() ? "2" : "1") : "3";
            original = getPresenter().getOriginal();
        } else {
            // Without a presenter every derived field falls back to "-1".
            subPageId = curpageid = extendviewmsg = original = "-1";

        }

        log = new CardExposureLog("", "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "");
        log.productCode = mProductCode;
        log.objecttype = objecttype;
        log.objectid = objectId;
        // thirdobjectid is copied only for that element id; other elements keep the empty default.
        if (TextUtils.equals("k_go_to_ele", elementId)) {
            log.thirdobjectid = thirdobjectid;
        }
        log.extra = extendviewmsg;
        log.parenttype = parenttype;
        log.parentid = curpageid;
        log.curpagetype = curpagetype;
        log.curpageid = subPageId;
        log.original = original;

        log.elementtype = elementType;
        log.elementid = elementId;
        log.common_params = "";
        log.content_params = "-1";
        log.extendviewmsg = "";
        log.showts = mShowTs;
        // With a button, the log is attached to it directly as its exposure info.
        if (button != null) {
            button.setExposureInfo(new CardExposureInfo(log));
        }

        // A position other than -1 tags that toolbar child with the log and installs a fresh
        // reporter on the toolbar each time. Calls from this class pass 0, the collect tab;
        // onUpdateBtnExposureLogInfo passes -1 and skips this step.
        if (position != -1) {
            mJuToolBar.setExposureChildTag(position, log);
            ExposureLinearLayoutReporter reporter = new ExposureLinearLayoutReporter(DEBUG ? 5 : 20,
                    DEBUG ? 30 * 1000 : 120 * 1000, 208005);
            reporter.setContainerView(mJuToolBar);
            mJuToolBar.setReporter(reporter);

        }
    }

    public String getParentType(TileShowBean mTile) {
        // Falls back to "-1" when the tile or its log info is missing. getParentId below follows
        // the same rule for the page id.
        String parenttype = "-1";
        if (mTile != null && mTile.getLogInfo() != null) {
            parenttype = CommonUtil.formatLogStr(mTile.getLogInfo().getCurpagetype());
        }
        return parenttype;
    }

    public String getParentId(TileShowBean mTile) {
        String parenttype = "-1";
        if (mTile != null && mTile.getLogInfo() != null) {
            parenttype = CommonUtil.formatLogStr(mTile.getLogInfo().getCurpageid());
        }
        return parenttype;
    }



    private void showSelector(Button button, CategoryType categoryType) {
        // Shows the category popup under a filter button with the current version or term
        // preselected. A selection keeps the other filter's current id, asks the presenter to
        // reload with the new pair and relabels the button. A null selection is ignored.
        button.setBackgroundResource(R.drawable.common_button_background_normal);
        if (mSelectorPopupWindow != null && mSelectorPopupWindow.isShowing()) {
            mSelectorPopupWindow.dismiss();
        }
        mSelectorPopupWindow = new CategorySelectorPopupWindow(getContext());
        mSelectorPopupWindow.setCallback(i -> {
            LogUtil.d(TAG, "onItemClick i : ", i);
            if (i == null) {
                return;
            }
            if (i instanceof PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean) {
                PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean info = (PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean) (i);
                mPresenter.changeTextBookAndTerm(info.getVersionId(), mPresenter.getTermId());
                button.setText(info.getVersionName());
            } else if (i instanceof KidsParamsResponse.PageParams.TermConfig) {
                KidsParamsResponse.PageParams.TermConfig info = (KidsParamsResponse.PageParams.TermConfig) (i);
                mPresenter.changeTextBookAndTerm(mPresenter.getVersionId(), info.termId);
                button.setText(info.termName);
            }
        });
        // On dismiss, the button gets its focused background back if it still has focus, and its
        // arrow points down again.
        mSelectorPopupWindow.setOnDismissListener(() -> {
            if (button.hasFocus()) {
                button.setBackgroundResource(R.drawable.common_button_background_focused);
            }
            Drawable dwonArrow = getResources().getDrawable(R.drawable.common_shortvideo_arrow_down);
            dwonArrow.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_12), getResources().getDimensionPixelOffset(R.dimen.dimen_8));
            button.setCompoundDrawables(null, null, dwonArrow, null);
        });

        // A raw List is used because the popup takes either version beans or term configs,
        // depending on categoryType.
        List list = null;
        if (categoryType == CategoryType.VERSIONBEAN) {
            list = getVersionBeans();
        } else if (categoryType == CategoryType.TERMCONFIG) {
            list = mTermList;
        }
        int selectedPosition = getSelectedPosition(categoryType);
        mSelectorPopupWindow.show(button, list, selectedPosition);
    }

    /**
     * Returns the index of the current version or term in its list. It returns -1 when the
     * presenter has no current id, the list is null or empty, or nothing matches. For example,
     * with term id "1033" and the default term list from handleTermShow, the match is at index 2.
     */
    private int getSelectedPosition(CategoryType categoryType) {
        List<?> list = null;
        if (categoryType == CategoryType.VERSIONBEAN) {
            list = getVersionBeans();
        } else if (categoryType == CategoryType.TERMCONFIG) {
            if (TextUtils.isEmpty(mPresenter.getTermId())) {
                return -1;
            }
            list = mTermList;
        }
        if (list == null || list.size() == 0) {
            return -1;
        }
        if (categoryType == CategoryType.VERSIONBEAN) {
            for (int i = 0; i < list.size(); i++) {
                PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean info = (PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean) list.get(i);
                // The version-id check sits inside the loop, so an empty id returns -1 on the
                // first pass.
                if (TextUtils.isEmpty(mPresenter.getVersionId())) {
                    return -1;
                }
                if (info != null && mPresenter.getVersionId().equals(info.getVersionId())) {
                    return i;
                }
            }
        } else if (categoryType == CategoryType.TERMCONFIG) {
            for (int i = 0; i < list.size(); i++) {
                KidsParamsResponse.PageParams.TermConfig info = (KidsParamsResponse.PageParams.TermConfig) list.get(i);
                // The term id is non-empty here because of the early return above.
                if (info != null && mPresenter.getTermId().equals(info.termId)) {
                    return i;
                }
            }
        }
        return -1;
    }


    private void initFirstListView(View view) {
        // Returns at once without a category list, leaving the side-bar fields null. Otherwise the
        // side bar is filled lazily: each time the presenter reports category data, rows are
        // appended and row 0 is selected.
        LogUtil.i(TAG, "initFirstListView|isHasCategoryList=", isHasCategoryList);
        if (!isHasCategoryList) {
            LogUtil.i(TAG, "initFirstListView|不包含一级分类列表");
            return;
        }
        mRlFirstListContainer = view.findViewById(R.id.fl_short_category_first_list_container);
        mFirstListView = (JuSideBarView) view.findViewById(R.id.lv_short_title);
        mFirstListView.setArrowDrawable(null, null);
        mFirstListView.setNeedIconChangeWithTextColor(false);
        mFirstListAdapter = mFirstListView.getAdapter();
        if (mPresenter != null) {
            mPresenter.setOnDataChangeListener(new ShortCategoryDetailPresenter.OnDataChangeListener() {
                @Override
                public void onDataChanged(List<ShortVideoShowBean> shortVideoShowBeans) {
                    mShortCategoryList = shortVideoShowBeans;
                    initFirstSideBarData(mFirstListView);
                    // Row 0 is selected only when it exists.
                    if (isValidList(0)) {
                        mFirstListView.setSelected(mSubList.get(0));
                    }

                }
            });
        }

    }

    private void initFirstSideBarData(JuSideBarView view) {
        // Appends one row per category and clears the play marker on row i. It then installs the
        // selection and focus listeners and gives the side bar the full row list, with row 0 as
        // default.
        for (int i = 0; i < getItemCount(); i++) {
            mSubList.add(new ShortCategoryFirstListData(this, mPresenter, i));
            if (isValidList(i)) {
                mSubList.get(i).setLeftDefaultDrawable(null);
            }
        }

        view.setSideBarListener(getSidebarListener());
        view.setSideBarFocusChangeListener(getSidebarFocusListener());
        view.updateData(mSubList, 0);
    }

    /**
     * A selection change records the position and triggers the debounced category load. A right
     * key leaving the side bar moves focus into the grid. The other callbacks do nothing.
     */
    private OnSidebarListener getSidebarListener() {
        return new OnSidebarListener() {
            @Override
            public boolean isSideBarItemRightKeyEnable(long itemId) {
                return true;
            }

            @Override
            public void onSideBarItemClick(int position) {
            }

            @Override
            public void onSideBarSelectedItemChanged(int position) {
                // In touch mode the play marker appears on the playing row only while a different
                // row is selected.
                LogUtil.d(TAG, "onSideBarSelectedItemChanged");
                setOnChildSelectedListener(position);
                if (JuHoverHelper.sTouchMode) {
                    setTitlePlayAnim(mPresenter.getPlayingCategoryIndex(), mPresenter.getPlayingCategoryIndex() != position);
                }
            }

            @Override
            public void onSideBarShowed() {
            }

            @Override
            public void onSideBarLostFocusByRightKey(int position) {
                // Clears the marker on the row being left. The grid scrolls to the playing video
                // when this row is the playing category, and to the top otherwise.
                setTitlePlayAnim(position, false);
                if (mSecondListView != null) {
                    mSecondListView.requestFocus();
                    if (mPresenter != null && mPresenter.getPlayingCategoryIndex() == position) {
                        mSecondListView.scrollToPosition(mPresenter.getPlayingVideoIndex());
                    } else {
                        mSecondListView.scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onSideBarUpdateData(List<ISideBarData> subBarList, int defaultIndex) {

            }
        };
    }

    private void setOnChildSelectedListener(int position) {
        // Current moves into previous before the load, so notifyCategoryAdapter can redraw both
        // rows. mCategoryHasSelected is set only after the load call, so the first selection still
        // auto-plays.
        mSelectedCategoryPositionPrevious = mSelectedCategoryPositionCurrent;
        mSelectedCategoryPositionCurrent = position;
        onShortCategorySelect(mSelectedCategoryPositionCurrent);
        mCategoryHasSelected = true;
    }

    private OnSidebarFocusChangeListener getSidebarFocusListener() {
        // Changes are applied on a posted runnable and dropped when the fragment is detached.
        // Gaining focus clears the marker on that row. Losing focus shows the marker on the
        // playing row only while the side bar still holds focus, and clears it from any other row.
        return (hasFocus, position, chooseView) -> {
            if (isValidFragment()) return;
            if (hasFocus) {
                mHandler.post(() -> {
                    if (isValidFragment()) return;
                    setTitlePlayAnim(position, false);
                });
            } else {
                mHandler.post(() -> {
                    if (isValidFragment()) return;
                    LogUtil.i(TAG, "CategoryViewHolder getSelectedPosition = ", (mFirstListView == null ? 0 : mFirstListView.getCurrentSelectPosition()));
                    LogUtil.d(TAG, "CategoryViewHolder getPlayingCategoryIndex() = ", (mPresenter == null ? 0 : mPresenter.getPlayingCategoryIndex()));
                    LogUtil.d(TAG, "CategoryViewHolder getLayoutPosition() = ", position);
                    if (mPresenter != null && position == mPresenter.getPlayingCategoryIndex()) {
                        if (mFirstListView != null && mFirstListView.hasFocus()) {
                            setTitlePlayAnim(position, true);
                        }
                    } else {
                        setTitlePlayAnim(position, false);
                    }
                });
            }
        };
    }

    private void onMsgShortCategorySelect(int position) {
        // Loads the selected category, preloads the next one, and loads category 0 again when it
        // has no videos yet. For example, selecting position 2 of 5 loads 2, preloads 3, and
        // reloads 0 when its video list is null or empty. Any exception is logged and skips the
        // remaining steps.
        LogUtil.d(TAG, "onMsgShortCategorySelect position=", position);
        try {
            ShortVideoShowBean mediaInfo = getItem(position);
            boolean bAutoPlay = !mCategoryHasSelected;
            mPresenter.onShortCategorySelect(mediaInfo, position, bAutoPlay, false);
            // 预加载下次的分类内容源
            int nextPosition = position + 1;
            if (nextPosition < getItemCount()) {
                ShortVideoShowBean mediaInfoNext = getItem(nextPosition);
                mPresenter.onShortCategorySelect(mediaInfoNext, nextPosition,false, true);
            }
            //获取默认数据短视频
            ShortVideoShowBean firstItem = getItem(0);
            if(firstItem != null && (firstItem.getVideos() == null || firstItem.getVideos().size() == 0)){
                mPresenter.onShortCategorySelect(firstItem, 0, false, true);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onMsgShortCategorySelect e=", e.getMessage());
        }
    }

    private void onShortCategorySelect(int position) {
        // Position 0 and automatic advances load immediately. Other positions wait 200 ms, and a
        // newer selection cancels the pending one, so fast scrolling through the side bar loads
        // only the row where it stops.
        LogUtil.d(TAG, "onShortCategorySelect position=", position);
        removeCategorySelectMsg();
        // 位置0或自动播放下一分类时立即加载，否则延迟加载
        if (position == 0 || mAutoPlayNextCategory) {
            mAutoPlayNextCategory = false;
            onMsgShortCategorySelect(position);
        } else {
            // The literal 1002 is the MSG_CATEGORY_SELECT code handled above.
            Message msg = mHandler.obtainMessage(1002);
            msg.arg1 = position;
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    public void removeCategorySelectMsg(){
        // Cancels any debounced category load that is still queued.
        mHandler.removeMessages(1002);
    }

    private int getItemCount() {
        // Counts categories only while a presenter is attached, using the list stored by the
        // data-change listener.
        return mPresenter != null && mShortCategoryList != null ? mShortCategoryList.size() : 0;
    }

    private ShortVideoShowBean getItem(int index) {
        // Items come from the presenter by index, not from mShortCategoryList. Returns null
        // without a presenter.
        return mPresenter != null ? mPresenter.getShortVideoPlayInfo(index) : null;
    }

    private boolean isValidFragment() {
        // Returns true when the fragment is detached, and callers treat true as a reason to stop.
        return isDetached();
    }

    private void setTitlePlayAnim(int position, boolean isPlay) {
        // With isPlay, puts the play icon on the given row and clears it from every other row;
        // without it, clears only that row. An out-of-range position or a side bar without an
        // adapter does nothing.
        if (!isValidList(position)) return;
        if(mFirstListView.getAdapter() == null) return;
        if (isPlay) {
            for (int i = 0; i < mSubList.size(); i++) {
                if (i == position) {
                    mSubList.get(position).setLeftDefaultDrawable(mPlayAnim);
                    mFirstListView.getAdapter().notifyItemChanged(position);
                } else {
                    mSubList.get(i).setLeftDefaultDrawable(null);
                    mFirstListView.getAdapter().notifyItemChanged(i);
                }
            }
        } else {
            mSubList.get(position).setLeftDefaultDrawable(null);
            mFirstListView.getAdapter().notifyItemChanged(position);
        }
    }

    public void setAllPlayAnimGone() {
        // Clears the marker from every row. It dereferences the side bar directly, so it suits
        // only layouts with a category list.
        for (int i = 0; i < mSubList.size(); i++) {
            mSubList.get(i).setLeftDefaultDrawable(null);
            mFirstListView.getAdapter().notifyItemChanged(i);
        }
    }

    public int getFirstListViewPosition() {
        // Falls back to 0 when there is no side bar or nothing is selected.
        if (mFirstListView != null && mFirstListView.getCurrentSelectPosition() != RecyclerView.NO_POSITION) {
            return mFirstListView.getCurrentSelectPosition();
        } else {
            return 0;
        }
    }

    private boolean isValidList(int position) {
        // The bounds and null check shared by every mSubList access.
        return mSubList != null && position >= 0 && position < mSubList.size() && mSubList.get(position) != null;
    }

    private void initSecondListView(View rootView) {
        // Creates the grid adapter with the presenter and type code, turns item animations off,
        // and adds a spacing decoration of one dimension unit.
        mSecondListView = rootView.findViewById(R.id.gv_short_content);
        mSecondListView.getReporter().setProduct(mProductCode);
        mSecondListAdapter = new ShortCategorySecondListAdapter(this, mPresenter, mTypeCode);
        mSecondListAdapter.setShowTs(mShowTs);
        mSecondListView.setAdapter(mSecondListAdapter);
        setContentListItemAnimationStatus(false);
        ShortContentSelectorSpace contentSelectorSpace = new ShortContentSelectorSpace(getResources().getDimensionPixelOffset(R.dimen.dimen_1));
        mSecondListView.addItemDecoration(contentSelectorSpace);
        mSecondListView.setOnChildSelectedListener((parent, view, position, id) -> {
            LogUtil.i(TAG, "mSecondListView onChildSelected position = " + position);
            // Moves focus to the selected grid item only when the side bar and poster strip exist
            // and neither they nor the toolbar holds focus. Either way the auto-hide timer
            // restarts.
            if ((mFirstListView != null && !mFirstListView.hasFocus())
                    && (mPosterListView != null  && !mPosterListView.hasFocus())
                    && !mJuToolBar.hasFocus()) {
                initItemFocus(position);
            } else {
                LogUtil.i(TAG, "mSecondListView onChildSelected");
            }
            reSendHideViewMessage();
        });

        mSecondListView.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                // Down in the grid checks whether the current selection is close enough to the end
                // to load another page. The key is never consumed here.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    onSeriesItemSelected(mSecondListView.getSelectedPosition());
                }
                return false;
            }
        });
        mSecondListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged: ", newState);
                processHoverScroll(recyclerView, newState);
                // Continuous exposure for the grid is paused while it drags or settles and resumed
                // when it is idle. The cast expects the context to be an Activity.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity) getContext(), mSecondListView, 11, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState((Activity) getContext(), mSecondListView, 11, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.i(TAG, "onScrolled: ", recyclerView, ", dy=", dy);
            }
        });

    }

    /**
     * Apart from clearing isScrolling at idle, acts only in touch mode. isScrolling is a static
     * flag, so it is shared with every hover listener.
     */
    private void processHoverScroll(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        // In touch mode, a drag or settle sets the shared scrolling flag and switches the hover
        // control's temporary focus view on for the grid.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            JuPointControlHoverListener.isScrolling = true;
            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            JuPointControlHoverListener.isScrolling = false;
        }
    }


    /**
     * 右侧列表第一个可见的view获取焦点
     */
    private void firstCompleteVisibleViewRequestFocus() {
        if (mSecondListView != null) {
            // Searching down from an empty rect at the grid's origin finds the top focusable
            // child. That view is made focusable in touch mode before it asks for focus.
            // onKeyEvent uses this when an arrow key arrives while the temporary hover view holds
            // focus.
            mSecondListView.clearFocus();
            Rect mTempRect = new Rect(0, 0, 0, 0);
            View view = FocusFinder.getInstance().findNextFocusFromRect(mSecondListView, mTempRect, View.FOCUS_DOWN);
            LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus view=", view);
            if (view != null) {
                view.setFocusableInTouchMode(true);
                boolean ret = view.requestFocus();
                LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", ret);
            }
        }
    }

    private void initRightPosterListView(View rootView) {
        // The poster strip reads its data from this fragment and calls back into it for scrolling,
        // selection, login and like reports.
        mPosterListView = rootView.findViewById(R.id.plv_short_category);
        mPosterListView.setDataProvider(this);
        mPosterListView.setTypeCode(mTypeCode);
        mPosterListView.setSynchronizedOperator(this);
        mPosterListView.setLoginOperator(new PosterListView.ILoginOperator() {
            @Override
            public void startLogin() {
                //直接打开拉起登录服务
                if(mPresenter != null && mPresenter.getVideoInfo() != null && !VodLoginUtils.isSinglePackageLoginStatus(mPresenter.getVideoInfo().getVendorId())) {
                    // Login starts only when a video is known and its vendor is not already logged
                    // in for single-package access.
                    mPresenter.startLoginUi();
                }
            }
        });
        mPosterListView.setIClickReportCallback(new PosterListView.IClickReportCallback() {
            @Override
            public void reportPostLike(TileShowBean item, View rootView) {
                // Reports a like when the item is currently not praised and a cancel otherwise. A
                // missing favorite manager counts as not praised.
                FavoriteManager favoriteManager = getFavoriteManager();
                boolean isSelect = favoriteManager != null && favoriteManager.getPraiseState(item);
                boolean result = !isSelect;

                if(mPresenter != null) {
                    Product product = Product.VOD;
                    if(item != null && TextUtils.equals("83012", item.getTypeCode())) {
                        product = Product.MUSIC;
                    }
                    mPresenter.report202000(product, result ? "点赞" : "取消点赞", "9900", "", false, rootView, "BUTTON", "like_ele", null, "");
                }
            }
        });
    }

    @Override
    public FavoriteManager getFavoriteManager(){
        return mPresenter != null ? mPresenter.getFavoriteManager() : null;
    }

    @Override
    public TileShowBean getDataByPosition(int position) {
        LogUtil.i(TAG, "getDataByPosition");
        // Reads from the category that is playing, not the one selected in the side bar, so the
        // poster strip mirrors the playing list. A position past the end returns null; callers
        // must pass a non-negative position.
        int playingCategoryIndex = mPresenter.getPlayingCategoryIndex();

        ShortVideoShowBean shortVideoShowBean = mPresenter.getShortVideoPlayInfo(playingCategoryIndex);
        LogUtil.i(TAG, "getDataByPosition|playingCategoryIndex=", playingCategoryIndex, ", shortVideoPlayInfo=", shortVideoShowBean);
        TileShowBean data = null;
        if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null && position < shortVideoShowBean.getVideos().size()){
            data = shortVideoShowBean.getVideos().get(position);
        }
        return data;
    }

    @Override
    public int getDataSize() {
        // Uses the same source as getDataByPosition, and returns 0 when the playing category has
        // no list.
        int playingCategoryIndex = mPresenter.getPlayingCategoryIndex();
        ShortVideoShowBean shortVideoShowBean = mPresenter.getShortVideoPlayInfo(playingCategoryIndex);
        if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null){
            return shortVideoShowBean.getVideos().size();
        }
        return 0;
    }

    @Override
    public boolean IsHasCategoryListView() {
        // True only while the side-bar container exists and is visible. The layout helpers below
        // use the same test to choose their sizes.
        return mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void getItemFavoriteState(TileShowBean tileShowBean, PosterListView.IGetItemStateCallBack callBack) {
        if(mPresenter != null) {
            mPresenter.updateItemFavoriteState(tileShowBean, callBack);
        }
    }

    @Override
    public String getPageTypeCode() {
        if(mPresenter != null) {
            return mPresenter.getTypeCode();
        }
        return "";
    }

    @Override
    public void onScrolledTo(int position) {
        secondListViewOnScrolledTo(position);
    }

    @Override
    public void setVideoFrameLayoutContainerVisible(int vis) {
        // The seek bar follows the player's visibility only in the windowed layout and stays
        // hidden in either full-screen state. Hiding the player also hides its small-screen info
        // tip.
        LogUtil.i(TAG, "setVideoFrameLayoutContainerVisible:" , vis);
        if (mVideoViewContainer != null) {
            mVideoViewContainer.setVisibility(vis);
            if (View.GONE == vis) {
                mVideoViewContainer.hideSmallScreenInfoTip();
            }
            if (mIsFullScreenMode || mVideoViewContainer.isFullScreen()) {
                mSeekBar.setVisibility(View.GONE);
            } else {
                mSeekBar.setVisibility(vis);
            }
        }
    }

    @Override
    public boolean isFullScreenMode() {
        return mIsFullScreenMode;
    }

    @Override
    public boolean isFullScreen() {
        return mVideoViewContainer != null && mVideoViewContainer.isFullScreen();
    }

    @Override
    public void setFullScreenMode(boolean isFullScreen) {
        // Stores the flag and passes it to the player without changing any layout;
        // setVideoLayoutByScreenMode applies the layout.
        LogUtil.i(TAG, "setFullScreenMode isFullScreen:", isFullScreen);
        this.mIsFullScreenMode = isFullScreen;
        if (mVideoViewContainer != null) {
            mVideoViewContainer.setIsFullScreenMode(isFullScreen);
        }
    }

    @Override
    public void focusLeft() {
        // Gives the grid focus and keeps it focusable only when it has items.
        // FOCUS_AFTER_DESCENDANTS lets the grid itself take focus only when no child wants it.
        mSecondListView.requestFocus();
        mSecondListView.setFocusable(mSecondListView.getAdapter().getItemCount() > 0);
        mSecondListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void changeToFullScreenPlay(View itemView) {
        // Reports the full-screen click, adding the item id for edu media. In the device-limit
        // state it shows the full-screen account flow; otherwise it asks the presenter to switch
        // and refreshes the menu for the playing item.
        mFocusedView = itemView;
        if(mPresenter != null) {
            TileShowBean mItem = mPresenter.getPlayingContentSourceItem();
            Product product = Product.VOD;
            if(mItem != null && TextUtils.equals("83012", mItem.getTypeCode())) {
                product = Product.MUSIC;
            }
            String productCode = "";
            if(mItem != null) {
                if (CommonShortVideoUtil.isEduBusinessMedia(mItem.getProductCode())) {
                    productCode = String.valueOf(mItem.getId());
                }
            }

            mPresenter.report202000(product, "全屏", "9900", productCode, false, itemView, "BUTTON", "full_screen_ele", null, "");
            LogUtil.d(TAG, "updateShortVideoMenu changeToFullScreenPlay item:", mItem);
            if(mVideoViewContainer !=null && mVideoViewContainer.isErrDeviceExceed()){
                setVideoFullScreen();
                mVideoViewContainer.jumpToBlackOnAccountDialog();
            }else {
                mPresenter.changeToFullScreenPlay();
                updateShortVideoMenu(mItem);
            }
        }
    }

    @Override
    public void onClickSeeFullVideo(TileShowBean seeFull, View itemView) {
        // Jumps to the full video and reports it. Edu media report one of two labels, chosen by
        // product code "31", with the item id. Other media are reported with the related media's
        // id and type only when related info exists.
        if (mPresenter != null && seeFull != null) {
            LogReportManager.transformProductCode(seeFull.getProductCode());
            Product product = Product.VOD;
            if (TextUtils.equals("83012", seeFull.getTypeCode())) {
                product = Product.MUSIC;
            }
            mPresenter.jumpToFullVideo(seeFull);

            if (CommonShortVideoUtil.isEduBusinessMedia(seeFull.getProductCode())) {
                String content = TextUtils.equals("31", seeFull.getProductCode()) ? "立即锻炼" : "立即学习";
                mPresenter.report202000(null, content, "9900", String.valueOf(seeFull.getId()), false, itemView, "PLAY_PAGE", "watch_pos_ele", null, "");
            } else {
                if (seeFull.getRelatedMediaInfo() != null) {
                    DataRelatedMediaInfo mDataRelatedMediaInfo = seeFull.getRelatedMediaInfo();
                    mPresenter.report202000(null, String.valueOf(mDataRelatedMediaInfo.id), mDataRelatedMediaInfo.typeCode, "看正片", false, itemView, "PLAY_PAGE", "watch_pos_ele", null, "");
                }
            }
        }
    }

    @Override
    public TileShowBean getPlayingContentSourceItem() {
        // Returns a new empty bean when nothing is playing, so callers need no null check. The
        // three getters below use the same empty-object fallback for related media, author and
        // music video info.
        if(getPresenter() != null && getPresenter().getPlayingContentSourceItem() != null) {
            return getPresenter().getPlayingContentSourceItem();
        }
        return new TileShowBean();
    }

    @Override
    public DataRelatedMediaInfo getRelatedMediaInfo() {
        if(getPresenter() != null && getPresenter().getPlayingContentSourceItem() != null && getPresenter().getPlayingContentSourceItem().getRelatedMediaInfo() != null) {
            return getPresenter().getPlayingContentSourceItem().getRelatedMediaInfo();
        }
        return new DataRelatedMediaInfo();
    }

    @Override
    public DataVideoAuthor getVideoAuthor() {
        if (getPresenter() != null && getPresenter().getPlayingContentSourceItem() != null
                && getPresenter().getPlayingContentSourceItem().getVideoAuthor() != null) {
            return getPresenter().getPlayingContentSourceItem().getVideoAuthor();
        }
        return new DataVideoAuthor();
    }

    @Override
    public DataMusicInfo.MvInfo getMusicMvInfo() {
        if (getPresenter() != null && getPresenter().getPlayingContentSourceItem() != null
                && getPresenter().getPlayingContentSourceItem().getMusicMvInfo() != null) {
            return getPresenter().getPlayingContentSourceItem().getMusicMvInfo();
        }
        return new DataMusicInfo.MvInfo();
    }

    @Override
    public void onClickSeeCollection(TileShowBean recommendList, View v) {
        if (mPresenter != null) {
            // The author jump is made even for a null item, but the report is sent only when the
            // item carries author data.
            mPresenter.jumpToAuthor(recommendList);
            if (recommendList != null && recommendList.getVideoAuthor() != null) {
                DataVideoAuthor videoAuthor = recommendList.getVideoAuthor();
                mPresenter.report202000(null,
                        String.valueOf(videoAuthor.authorId),
                        videoAuthor.typeCode, "", false, "");
            }
        }
    }

    @Override
    public void onListViewPostLike(boolean like, long userId, View v) {
        // Mirrors a like made in the poster strip into the player's like display.
        if (mVideoViewContainer != null) {
            mVideoViewContainer.updateLikeData(like, userId, v);
        }
    }

    @Override
    public void onListViewPostCollect(View v) {
        if (mPresenter != null) {
            mPresenter.postFavoriteItem(v);
        }
    }

    @Override
    public void onListViewPostClickHD(View v) {
        if (mPresenter != null) {
            mPresenter.jump2VipPage(v);
        }
    }

    @Override
    public void onHdReport_200002() {
        if (mPresenter != null) {
            mPresenter.onHdReport_200002();
        }
    }

    @Override
    public void onListViewPostKSing(View v) {
        if (mPresenter != null) {
            mPresenter.jump2KSingPlay(v);
        }
    }

    @Override
    public void onClickKSing(View v) {
        if (mPresenter != null) {
            mPresenter.jump2KSingPlay(v);
        }
    }

    @Override
    public void onClickHD(View v) {
        if (mPresenter != null) {
            mPresenter.jump2VipPage(v);
        }
    }

    @Override
    public void onListViewPostListenMusic(View v) {
        if (mPresenter != null) {
            mPresenter.jump2MusicPlay(v);
        }
    }

    @Override
    public void loadingMoreData(int index) {
        // Loads more of the play list only once the poster strip has a layout manager.
        if (mPresenter != null && mPosterListView != null && mPosterListView.getLayoutManager() != null) {
            mPresenter.loadPlayList(index);
        }
    }

    @Override
    public void posterSetlectPosition(int position) {
        // Pauses and hides the player before switching to the chosen poster position. There is no
        // presenter null check, so an attached presenter is expected.
        mPresenter.pausePlayer();
        setVideoFrameLayoutContainerVisible(View.GONE);
        secondListViewOnScrolledTo(position);
    }

    @Override
    public boolean headerBtnRequestFocus() {
        // Prefers the collect button, then the VIP button. Returns true as soon as a visible one
        // is asked for focus, whether or not it takes it.
        boolean hasFocus = false;
        if (mCollectBtn != null && mCollectBtn.getVisibility() == View.VISIBLE) {
            mCollectBtn.requestFocus();
            hasFocus = true;
        } else if (mVipBtn != null && mVipBtn.getVisibility() == View.VISIBLE) {
            mVipBtn.requestFocus();
            hasFocus = true;
        }
        return hasFocus;
    }

    @Override
    public void startScroll() {
        // Stops and hides the player while the poster strip scrolls, then asks the presenter to
        // queue its delayed play message.
        if (mPresenter != null) {
            mPresenter.stopPlayer(false);
            setVideoFrameLayoutContainerVisible(View.GONE);
            mPresenter.sendDelayedPlayMsg(true);
        }
    }

    private void secondListViewOnScrolledTo(int selectPos) {
        // Plays the video at a poster position in the playing category and redraws the grid rows
        // of the new and old playing videos. The position is clamped to the last index: with 8
        // videos, a request for 12 plays index 7. While the grid shows the playing category it is
        // blocked from focus during the switch, and afterwards it is focusable again only if it
        // has items.
        if (mPresenter != null && mPresenter.getShortCategoryList() != null) {
            if (mPresenter.getPlayingCategoryIndex() == mPresenter.getSelectedCategoryIndex()) {
                mSecondListView.setFocusable(false);
                mSecondListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            int selectIndex = mPresenter.getPlayingCategoryIndex();
            if (selectPos > getDataSize() - 1) {
                selectPos = getDataSize() - 1;
            }
            // Both indices are captured before playSelectVideo changes them, which lets the
            // previously playing row be redrawn afterwards.
            int lasPlayingVideoIndex = mPresenter.getPlayingVideoIndex();
            int lastPlayingCategoryIndex = mPresenter.getPlayingCategoryIndex();
            LogUtil.d(TAG, "fwqq secondListViewOnScrolledTo position=", selectPos, ", categoryIndex=", selectIndex,
                    ", lastPlayingCategoryIndex=", lastPlayingCategoryIndex, ", lastPlayingVideoIndex=", lasPlayingVideoIndex);
            mPresenter.playSelectVideo(getDataByPosition(selectPos), selectIndex, selectPos,
                    selectIndex != mPresenter.getPlayingCategoryIndex());

            //播放后刷新UI
            if (mPresenter.getPlayingCategoryIndex() == mPresenter.getSelectedCategoryIndex()) {
                if (mSecondListAdapter != null) {
                    mSecondListAdapter.notifyItemChanged(mPresenter.getPlayingVideoIndex());
                }
            }

            //刷新上一个正在播放视频UI
            if (lastPlayingCategoryIndex == mPresenter.getSelectedCategoryIndex()) {
                if (mSecondListAdapter != null) {
                    mSecondListAdapter.notifyItemChanged(lasPlayingVideoIndex);
                }
            }
            //分集列表有内容时才可获取焦点
            mSecondListView.setFocusable((mSecondListAdapter.getItemCount() > 0));
            mSecondListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    /**
     * 设置屏幕类型：全屏为"2"，否则为"1"
     *
     * @param isFullScreenMode 是否为全屏模式
     */
    private void setScreenType(boolean isFullScreenMode) {
        if (mSecondListView != null) {
            mSecondListView.setScreenType(isFullScreenMode ? "2" : "1");
        }
    }

    /**
     * 根据屏幕模式更新视频View
     */
    @Override
    public void setVideoLayoutByScreenMode(boolean isFullScreenMode) {
        LogUtil.i(TAG, "setVideoLayoutByScreenMode|isFullScreenMode=", isFullScreenMode);
        // Stores the mode, applies the full or windowed layout, then redraws the current and
        // previous side-bar rows.
        setFullScreenMode(isFullScreenMode);
        if (isFullScreenMode) {
            setFullScreen();
        } else {
            setWindowScreen();
        }
        notifyCategoryAdapter();
    }

    private void setFullScreen() {
        // Sizes the player to the whole window and shows the list overlay, shadows and menu on top
        // of it, while hiding the poster strip and seek bar.
        DisplayMetrics displayMetrics = DisplayUtils.getWindowPixels(getContext());
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        layoutParams.setMargins(0, 0, 0, 0);
        mVideoViewContainer.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) getResources().getDimension(R.dimen.dimen_247));
        bgLayoutParams.setMargins(0, 0, 0, 0);

        mVideoViewContainer.setFullScreen(screenWidth, screenHeight);
        mVideoViewContainer.hideOverlay(false);
        setPlayListShowState(View.VISIBLE);
        // Runs after the container's setFullScreen, because setFullBgShadow shows the shadows only
        // when the container reports full screen.
        setFullBgShadow(View.VISIBLE);
        mVideoViewContainer.setShortVideoMenuViewVisible(View.VISIBLE);
        mPosterListView.setVisibility(View.GONE);
        mSeekBar.setVisibility(View.GONE);

        setScreenType(true);
    }

    private void setWindowScreen() {
        // Restores the windowed layout: toolbar, grid, poster strip, list and seek bar become
        // visible and the shadows are hidden. The player gets a dimen_880 by dimen_495 slot beside
        // a visible side bar, or dimen_1082 by dimen_608 without one, both at top margin
        // dimen_145.
        if (mJuToolBar != null) {
            mJuToolBar.setVisibility(View.VISIBLE);
        }
        mSecondListView.setVisibility(View.VISIBLE);
        mPosterListView.setVisibility(View.VISIBLE);
        setPlayListShowState(View.VISIBLE);
        setFullBgShadow(View.GONE);
        mSeekBar.setVisibility(View.VISIBLE);
        mVideoViewContainer.setEduModeFullScreen(false);

        if (mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == View.VISIBLE) {
            //集合视频大小
            int width = getDimen(R.dimen.dimen_880);
            int height = getDimen(R.dimen.dimen_495);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.setMargins(getDimen(R.dimen.dimen_944), getDimen(R.dimen.dimen_145), 0, 0);
            mVideoViewContainer.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(
                    width, (int) getResources().getDimension(R.dimen.dimen_157));
            bgLayoutParams.setMargins(getDimen(R.dimen.dimen_944), getDimen(R.dimen.dimen_145), 0, 0);

            mVideoViewContainer.setShortSmallScreen(width, height);
        } else {
            //无集合视频View大小
            int width = getDimen(R.dimen.dimen_1082);
            int height = getDimen(R.dimen.dimen_608);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.setMargins(getDimen(R.dimen.dimen_742), getDimen(R.dimen.dimen_145), 0, 0);
            mVideoViewContainer.setLayoutParams(layoutParams);
            mVideoViewContainer.setShortSmallScreen(width, height);
        }

        setScreenType(false);
        // Exposure tracing restarts because the grid and toolbar are visible again.
        exposureTrace(true);
    }

    private void setFullBgShadow(int visibility) {
        // Showing is refused unless the player is actually full screen; hiding always applies.
        if (visibility == View.VISIBLE && !isFullScreen()) {
            return;
        }
        mFullListBg.setVisibility(visibility);
        mFullHeaderBg.setVisibility(visibility);
    }

    private int getDimen(int id) {
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 px for a non-zero
        // dimension.
        return getResources().getDimensionPixelSize(id);
    }

    private void setContentListItemAnimationStatus(boolean isEnable) {
        // Insert animations run only when enabled and the device is not in a low-memory
        // configuration; otherwise the animator is removed.
        if (mSecondListView != null) {
            if (isEnable && !DeviceAbility.INFO.isLowMemoryConfiguration()) {
                ShortItemAnimator shortItemAnimator = new ShortItemAnimator();
                shortItemAnimator.setAddDuration(400);
                mSecondListView.setItemAnimator(shortItemAnimator);
            } else {
                mSecondListView.setItemAnimator(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down dialogs, the presenter, the player container, queued handler work, the popup
        // and the scroll listeners. Clearing the handler stops a queued hide, category load or
        // dialog dismiss from running after the views are gone.
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (mAddTabDialog != null && mAddTabDialog.isShowing()) {
            mAddTabDialog.dismiss();
            mAddTabDialog = null;
        }

        if (mBuyVipDialog != null) {
            mBuyVipDialog.dismiss();
            mBuyVipDialog = null;
        }

        if (mPreview != null && mPreview.isShowing()) {
            mPreview.dismiss();
        }

        if (mKgBindDialog != null && mKgBindDialog.isShowing()) {
            mKgBindDialog.dismiss();
        }

        if (mPresenter != null) {
            mPresenter.destroy();
        }

        if (mVideoViewContainer != null) {
            // The container is nulled after its own teardown, so later callbacks that null-check
            // it do nothing.
            mVideoViewContainer.onParentDestroy();
            mVideoViewContainer = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mSelectorPopupWindow != null && mSelectorPopupWindow.isShowing()) {
            mSelectorPopupWindow.dismiss();
        }
        if (mSecondListView != null) {
            mSecondListView.clearOnScrollListeners();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes favorite data on every start while a favorite manager is available.
        if (getFavoriteManager() != null) {
            getFavoriteManager().refreshFavorite();
        }
    }

    @Override
    public void onViewResume() {
        LogUtil.i(TAG, "onViewResume");
        if (mPresenter != null) {
            mPresenter.handleViewResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Voice wake setup is posted to the player, so it runs on a later pass of the main loop.
        // The container must not be null here.
        mVideoViewContainer.post(this::setVoiceWakeFree);
        // getAndSet returns the old value. The first resume only sets the flag, and every later
        // resume reports with return flag 1.
        if (mPresenter != null && mIsBackResumeReport.getAndSet(true)) {
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            mPresenter.report_200002(true, mIsReturnShow);
        }
    }

    @Override
    public void onViewPause() {
        super.onViewPause();
        // Records play history and clears the detail voice wake setting that setVoiceWakeFree
        // installs.
        if (mPresenter != null) {
            mPresenter.recordPlayHistory(true);
        }
        AbilityManager.getInstance().setDetailVoiceWakeFree("", null, null);
    }

    @Override
    public void onViewStop() {
        super.onViewStop();
        // Cancels the auto-hide and resets all player overlays when the view stops.
        removeHideViewMessage();
        if (mVideoViewContainer != null) {
            mVideoViewContainer.resetAllViews(true, true);
        }
        LogUtil.i(TAG, "onViewStop fragmentIndex = ", getFragmentIndex());
    }

    @Override
    public void onViewHiddenChange(boolean hidden) {
        super.onViewHiddenChange(hidden);
        LogUtil.i(TAG, "onViewHiddenChange  isHidden = ", hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login results (request 8 with a non-zero status) are handled here and never reach the
        // generic handler. Status 2 replays unless the device-limit stage is 1, status 3 only
        // resets the player flags, and other statuses are ignored. Every other result, including
        // request 8 with status 0 or no data, goes to handleActivityResult.
        LogUtil.i(TAG, "onActivityResult requestCode = ", requestCode);
        if ((data != null)) {
            int status = data.getIntExtra("status", 0);
            LogUtil.i(TAG, " onActivityResult status=", status);
            // 登录请求返回
            if (requestCode == 8 && status != 0) {
                switch (status) {
                    case 2:
                        // 登录完成返回详情
                        if (mVideoViewContainer.getDeviceExceedStage() == 1) {
                            return;
                        } else {
                            // needReplay lets the next back press in the device-limit state fall
                            // through once instead of switching layouts.
                            needReplay = true;
                            super.onActivityResult(requestCode, resultCode, data);
                            handleResultCodeLoginWindow(requestCode, resultCode, data);
                            mPresenter.onDetailFragmentActivityResult();
                            mVideoViewContainer.resetFlags();
                            mVideoViewContainer.setAccountReply(true);
                            return;
                        }
                    case 3:
                        // 取消登录返回详情
                        mVideoViewContainer.resetFlags();
                        return;
                    default:
                        return;
                }
            }
        }
        handleActivityResult(requestCode, resultCode, data);
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatches by request code: 1 to handlePayResult, 3 to handleSinglePayResult, 4 to the
        // pay-failure update, 6 and 7 to the presenter's bind handler, 10 with RESULT_OK to
        // handleEduTextBookChange, 1008 and 1009 to the collection bind handler, and 1010 to a
        // restart. Every branch except 6 and 7 then notifies the presenter.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            handlePayResult(resultCode, intent);
        } else if (requestCode == 3) {
            handleSinglePayResult(resultCode, intent);
        } else if (requestCode == 4) {
            mPresenter.updatePayFailOrCancelStatus();
        } else if (requestCode == 6 || requestCode == 7) {
            mPresenter.handleKuGouBindResult(requestCode, resultCode, intent);
            return;
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            handleEduTextBookChange(intent);
        } else if (requestCode == 1008 || requestCode == 1009) {
            mPresenter.handleCollectionKuGouBindResult(requestCode, resultCode, intent);
        } else if (requestCode == 1010) {
            mPresenter.restartCurrentVideo();
        } else {
            LogUtil.i(TAG, requestCode);
        }
        mPresenter.onDetailFragmentActivityResult();
    }

    /**
     * 处理请求码loginwindow登录
     */
    private void handleResultCodeLoginWindow(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, " onEvent  requestCode", requestCode, " resultCode ", resultCode);
        // Callers have already checked the status, so data is non-null here. Only status 2 shows
        // the replay toast.
        int status = data.getIntExtra("status", 0);
        if (status == 2) {
            showToast("正在为您重新播放", Toast.LENGTH_SHORT);
        }

    }

    private void handleEduTextBookChange(Intent data) {
        // Keeps the current term and switches the textbook. An empty name hides the textbook
        // button instead of clearing its text.
        mPresenter.changeTextBookAndTerm(data.getStringExtra("textBookId"), mPresenter.getTermId());
        String textName = data.getStringExtra("textBookName");
        if (TextUtils.isEmpty(textName)) {
            mBtTextBook.setVisibility(View.GONE);
        } else {
            mBtTextBook.setText(textName);
        }
    }

    private void handleSinglePayResult(int requestCode, Intent data) {
        // On RESULT_OK with data, an H5 single pay restarts payment for the matching program. A
        // success result handles a VIP package purchase or requests the bought resources, and any
        // other result marks failure and reports it unless the resource is already bought. A
        // non-OK result marks failure; OK without data changes nothing.
        if (requestCode == Activity.RESULT_OK) {
            if (data != null) {
                String mResult = data.getStringExtra("payResult");
                String mPlatformID = data.getStringExtra("platformId");
                String mTradeNum = data.getStringExtra("tradeNum");
                boolean isVIPPackagePay = data.getBooleanExtra("vipPackagePay", false);
                boolean isH5SinglePay = data.getBooleanExtra("h5SinglePay", false);
                String h5Programid = data.getStringExtra("h5SinglePayProgramId");
                if (isH5SinglePay) {
                    handleH5SiglePay(h5Programid);
                } else if ("TRADE_SUCCESS".equals(mResult) || "SUCCESS".equals(mResult) || "ALREADY_BUY_AFTER_LOGIN".equals(mResult)) {
                    LogUtil.i(TAG, "pay success vipPackagePay = ", isVIPPackagePay);
                    if (isVIPPackagePay) {
                        // For a VIP package, an already-bought result shows a toast and either
                        // marks success when the item is bought or re-queries the price to buy. A
                        // fresh purchase shows the coupon toast and marks success only when
                        // package info exists.
                        if ("ALREADY_BUY_AFTER_LOGIN".equals(mResult)) {
                            if (mPresenter.isDetailBuyed()) {
                                showToast(R.string.common_imp_single_already_buy, 2000);
                                mPresenter.updatePaySuccessStatus();
                            } else {
                                if (mPresenter.isPointDetail()) {
                                    showToast(R.string.common_imp_vip_already_buy_for_single_point, 2000);
                                } else {
                                    showToast(R.string.common_imp_vip_already_buy_for_single, 2000);
                                }

                                mPresenter.queryPriceAndBuy();
                            }
                        } else {
                            SinglePayParamBean singlePayParamBean = mPresenter.getSinglePayParamBean();
                            if (singlePayParamBean != null && singlePayParamBean.singleDetailRealtedPackageInfo != null) {
                                SingleDetailRelatedPackageInfo singleDetailRealtedPackageInfo = singlePayParamBean.singleDetailRealtedPackageInfo;
                                showToast(getString(R.string.common_imp_give_single_coupon_tip,
                                        singleDetailRealtedPackageInfo.getPackageVipName()), 2000);
                                mPresenter.updatePaySuccessStatus();
                            }
                        }
                    } else {
                        mPresenter.requestSingleDetailBuyedResourcesAfterBuy();
                    }
                } else {
                    mPresenter.updatePayFailOrCancelStatus();
                    if (!mPresenter.isBuyedResource()) {
                        mPresenter.reportPayFailed("0", mResult, "HISENSE", mPlatformID, mTradeNum);
                    }
                }
            }
        } else {
            mPresenter.updatePayFailOrCancelStatus();
        }
    }

    private void handleH5SiglePay(String programId) {
        // Restarts payment only when the detail is a single-pay detail and its id equals the
        // returned program id. An empty id never matches.
        LogUtil.i(TAG, "h5SinglePay programId = ", programId);
        if (mPresenter.getSinglePayParamBean() != null) {
            SinglePayParamBean singlePayParamBean = mPresenter.getSinglePayParamBean();
            LogUtil.i(TAG, "h5SinglePay detail programId = ", singlePayParamBean.id);
            if (mPresenter.isSingleDetail() && !TextUtils.isEmpty(singlePayParamBean.id)
                    && singlePayParamBean.id.equals(programId)) {
                mPresenter.startPay(CommonShortVideoUtil.PayEntry.OTHER);
            }
        }
    }

    private void handlePayResult(int resultCode, Intent data) {
        // Three result strings count as success. Any other string, or a non-OK result code, marks
        // failure. RESULT_OK with no data changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String payResult = data.getStringExtra("payResult");
                LogUtil.i(TAG, "payResult = ", payResult);
                if ("TRADE_SUCCESS".equals(payResult) || "SUCCESS".equals(payResult)
                        || "ALREADY_BUY_AFTER_LOGIN".equals(payResult)) {
                    mPresenter.updatePaySuccessStatus();
                } else {
                    mPresenter.updatePayFailOrCancelStatus();
                }
            }
        } else {
            mPresenter.updatePayFailOrCancelStatus();
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Key routing runs in a fixed order. An arrow key while the hover temporary view holds
        // focus moves focus into the grid. In full screen with the list hidden, the player gets
        // the key first, followed by the device-limit back check and the menu key. Anything not
        // consumed restarts the auto-hide timer and goes to the per-key handlers. getActivity must
        // be non-null here.
        if (mJuPointHoverControl != null) {
            boolean isTempViewFocused = mJuPointHoverControl.isTempViewFocued(getActivity().getWindow().getDecorView());
            LogUtil.d(TAG, "dispatchKeyEvent: event=", event, ", isTempViewFocused=", isTempViewFocused);
            if (processTempViewKeyEvent(event, isTempViewFocused)) {
                return true;
            }
        }
        // Operator precedence groups this as (list visible) or (VIP button focused).
        boolean listShowed = mListContainer != null && mListContainer.getVisibility() == View.VISIBLE
                || (mVipBtn != null && mVipBtn.hasFocus());

        boolean isFullScreen = mVideoViewContainer != null && mVideoViewContainer.isFullScreen();
        int keyCode = event.getKeyCode();
        LogUtil.i(TAG, "onKeyEvent keyCode：", keyCode, "listShowed:", listShowed, "isFullScreen:", isFullScreen);
        boolean handled = false;
        if (isFullScreen && !listShowed) {
            handled = mVideoViewContainer.dispatchKeyEvent(event);
            LogUtil.i(TAG, "onKeyEvent keyCode：", keyCode, "mVideoViewContainer.dispatchKeyEvent handled:", handled);
            // Runs even when the player consumed the key, so a back press in the device-limit
            // state can still return to the windowed layout.
            if (checkErrDeviceExceed(keyCode)) return true;
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                handled = handleKeyMenu(event, listShowed, isFullScreen);
            }
        }
        if (handled) {
            return true;
        }
        reSendHideViewMessage();
        return handleKeyEvent(event, listShowed, isFullScreen, keyCode);
    }

    private boolean processTempViewKeyEvent(KeyEvent event, boolean isTempViewFocused) {
        // Arrow key-downs are consumed and move focus to the first visible grid item. Back only
        // clears the scrolling flag and is not consumed. Key-ups, and keys without the temporary
        // view, pass through.
        if (isTempViewFocused && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    firstCompleteVisibleViewRequestFocus();
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    JuPointControlHoverListener.isScrolling = false;
            }
        }
        return false;
    }

    private boolean handleKeyEvent(KeyEvent event, boolean listShowed, boolean isFullScreen, int keyCode) {
        boolean handled;
        // Arrow, centre, enter and back keys are routed here after the full-screen pre-checks;
        // every other key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                handled = handleKeyDown(event, listShowed, isFullScreen);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                handled = handleKeyUp(event, listShowed, isFullScreen);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                handled = handleKeyRightOrLeft(event, listShowed, isFullScreen);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                handled = handleFullScreenEnterKey(event, listShowed, isFullScreen);
                break;
            case KeyEvent.KEYCODE_BACK:
                handled = handleKeyBack(event, listShowed, isFullScreen);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    private boolean checkErrDeviceExceed(int keyCode) {
        // A back press in the device-limit state returns to the windowed layout and is consumed,
        // unless a login has just succeeded. Every call that does not consume the key clears
        // needReplay.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && mVideoViewContainer.isErrDeviceExceed()) {
            if (!needReplay) {
                setWindowScreen();
                return true;
            }
        }
        needReplay = false;
        return false;
    }

    /**
     * Left/right keys for the full-screen video, the category lists, the poster list and the header buttons.
     */
    private boolean handleKeyRightOrLeft(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        LogUtil.i(TAG, "handleKeyRightOrLeft|event=", event, ", listShowed=", listShowed, ", isFullScreen=", isFullScreen);
        // Only key-down events act. In full screen with the list hidden, the player gets the key.
        // In the windowed layout, right moves from the grid to the poster strip, lets a focused
        // poster strip handle the key, and jumps from the side bar to the posters when the grid is
        // empty. Left goes to the header-button rules.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen) {
                if (!listShowed) {
                    return mVideoViewContainer.dispatchKeyEvent(event);
                } else if (handleKeyRightOrLeftWhenFullScreenAndListShowed(event)) {
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mSecondListView.hasFocus()) {
                    // Right from the grid is consumed even when the poster strip is empty, so
                    // focus stays where it is.
                    if (mPosterListView.getAdapter().getItemCount() > 0) mPosterListView.requestFocus();
                    return true;
                } else {
                    if (mPosterListView.hasFocus())
                        return mPosterListView.dispatchKeyEvent(event);
                    if (mFirstListView != null && mFirstListView.hasFocus() && mSecondListAdapter.getItemCount() == 0) {
                        if (mPosterListView.getAdapter().getItemCount() > 0)
                            return mPosterListView.requestFocus();
                        return true;
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                return handleHeaderBtnKeyLeft(event);
            }
        }
        return false;
    }

    private boolean handleKeyRightOrLeftWhenFullScreenAndListShowed(KeyEvent event) {
        LogUtil.d(TAG, "handleKeyRightOrLeftWhenFullScreenAndListShowed ");
        // Right from the grid, or from the side bar over an empty grid, goes to the player menu
        // when it shows (except on knowledge-point pages), to the collect button on
        // knowledge-point pages, and otherwise shakes the focused view. Left tries the
        // header-button rules first, then lets a focused menu handle the key.
        if (menuNeedFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mVideoViewContainer.isShortVideoMenuShowing() && !CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
                mVideoViewContainer.shortVideoMenuRequestFocus();
            } else if (CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode) && mCollectBtn.getVisibility() == View.VISIBLE) {
                mCollectBtn.requestFocus();
            } else {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mListContainer.findFocus());
            }
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && handleHeaderBtnKeyLeft(event)) {
            return true;
        }

        if (mVideoViewContainer.isShortVideoMenuShowing() && mVideoViewContainer.shortVideoMenuHasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            return mVideoViewContainer.handleShortMenuViewKeyEvent(event);
        }
        return false;
    }

    private boolean menuNeedFocus() {
        // Precedence groups this as (side bar focused and grid empty) or (grid focused).
        return mFirstListView != null && mFirstListView.hasFocus() && mSecondListView != null && mSecondListView.getAdapter().getItemCount() == 0
                || mSecondListView != null && mSecondListView.hasFocus();
    }

    private boolean handleHeaderBtnKeyLeft(KeyEvent event) {
        // Left from the collect button goes to the term button when visible, else into the lists.
        // Left from the VIP button goes to a visible collect button, else into the lists. Left
        // from the grid without a side bar shakes the item and consumes the key.
        if (llCollectHasFocus()) {
            if (mBtTerm.getVisibility() == View.VISIBLE) {
                return mBtTerm.requestFocus();
            }
            return playListRequestFocus();
        } else if (headVipLayoutHasFocus()) {
            if (mCollectBtn != null && mCollectBtn.getVisibility() == View.VISIBLE) {
                mCollectBtn.requestFocus();
                return true;
            } else {
                //有一个有数据的话
                return playListRequestFocus();
            }
        } else if (mSecondListView != null && mSecondListView.hasFocus() && !IsHasCategoryListView()) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mSecondListView.getFocusedChild());
            return true;
        }
        return false;
    }

    private boolean playListRequestFocus() {
        // Prefers the grid, then the side bar, each only when visible and non-empty. Returns false
        // when neither can take focus.
        if (mSecondListView != null && mSecondListView.getVisibility() == View.VISIBLE) {
            if (mSecondListView.getAdapter().getItemCount() > 0) {
                mSecondListView.requestFocus();
                return true;
            }
        }
        if (mFirstListView != null && mFirstListView.getVisibility() == View.VISIBLE) {
            if (mFirstListView.getAdapter().getItemCount() > 0) {
                mFirstListView.requestFocus();
                return true;
            }
        }
        return false;
    }

    private boolean llCollectHasFocus() {
        return mCollectBtn != null && mCollectBtn.hasFocus();
    }

    private boolean headVipLayoutHasFocus() {
        return mVipBtn != null && mVipBtn.hasFocus();
    }

    private boolean handleKeyUp(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        // In full screen with the list hidden, the player takes the key. Otherwise, on key-down
        // with a visible header and collect button, up from row 0 goes to the header and up on the
        // collect button shakes it. With only the VIP button visible, the same applies to it; in
        // all other cases the edu rules apply.
        if (isFullScreen && !listShowed) {
            return mVideoViewContainer.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mRlHeader.getVisibility() == View.VISIBLE && (mCollectBtn != null && mCollectBtn.getVisibility() == View.VISIBLE)) {
                // Up on the collect button has nowhere to go, so the button shakes and the key is
                // consumed.
                if (mCollectBtn.hasFocus()) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mCollectBtn);
                    return true;
                }
                // Returns true only when the grid or side bar is on row 0. Up from lower rows is
                // left to normal focus search.
                return headCollectLayoutRequestFocus();
            } else if (mVipBtn != null && mVipBtn.getVisibility() == View.VISIBLE) {
                if (mVipBtn.hasFocus()) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mVipBtn);
                    return true;
                } else {
                    return headVipLayoutRequestFocus();
                }
            } else if (eduHanldKeyUp(event, listShowed, isFullScreen)) {
                return true;
            }
        }
        return false;
    }

    private boolean eduHanldKeyUp(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        // On edu pages in full screen with the list shown, up on the first row of either list
        // shakes the focused view instead of leaving the list.
        if (isFullScreen && CommonShortVideoUtil.isEduBusiness(mTypeCode) && listShowed) {
            if (mFirstListView != null && mFirstListView.hasFocus()
                    && mFirstListView.getCurrentSelectPosition() == 0) {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mFirstListView.findFocus());
                return true;
            }
            LogUtil.d(TAG, "handleKeyUp.mSecondListView.getSelectedPosition:", mSecondListView.getSelectedPosition());
            if (mSecondListView.hasFocus()
                    && mSecondListView.getSelectedPosition() == 0) {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), mSecondListView.findFocus());
                return true;
            }
        }
        return false;
    }

    private boolean handleKeyDown(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        // Down in full screen with nothing shown plays the next video. Down on the last grid item,
        // while the list and side bar are visible, jumps to the next category that has videos. The
        // two cases need opposite list states, so at most one applies.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullScreen && !listShowed
                    && !mVideoViewContainer.isOverlayShowing()
                    && !mVideoViewContainer.isShortVideoMenuShowing()) {
                ToastHelper.makeText(getContext(), "都不显示 切换下一集", 2000).show();
                mPresenter.playNextVideo(mPresenter.getVideoInfo());
                handled = true;
            }
            if (listShowed && mFirstListView != null && mFirstListView.getVisibility() == View.VISIBLE) {
                if (mSecondListView != null && mSecondListView.hasFocus()) {
                    int selectedPosition = mSecondListView.getSelectedPosition();
                    int itemCount = mSecondListAdapter.getItemCount();
                    // selectedPosition >= 0 rules out an empty grid, where itemCount - 1 is -1 and
                    // no row is selected.
                    if (selectedPosition >= 0 && selectedPosition == itemCount - 1) {
                        //选中，且在最后一个节点，下一个切换到下一个有数据的一级列表选项
                        handled = autoPlayNextCategory();
                    }
                }
            }
        }
        return handled;
    }

    private boolean autoPlayNextCategory() {
        // Searches forward from the selected side-bar row for the first category with videos.
        // toFLSelectedPos is reset after each miss, so it differs from the start only on a hit.
        final int fLSelectedPos = mFirstListView.getCurrentSelectPosition();
        final int maxFLItemCount = getItemCount();
        int toFLSelectedPos = fLSelectedPos;
        // Example: at row 1 of 5, with row 2 empty and row 3 holding videos, the loop checks 2 and
        // resets, then checks 3 and stops with 3. From the last row the loop never runs, so the
        // result is false and the key is not consumed.
        for (int i = fLSelectedPos; i < maxFLItemCount - 1; i++) {
            toFLSelectedPos = i + 1;
            ShortVideoShowBean bean = getItem(toFLSelectedPos);
            if (bean != null && bean.getVideos() != null && bean.getVideos().size() > 0) {
                //找到有数据的tab
                break;
            }
            toFLSelectedPos = fLSelectedPos;
        }
        //没找到有数据的一级列表项
        if (toFLSelectedPos == fLSelectedPos) {
            LogUtil.i(TAG, "autoPlayNextCategory|未找到下一个有数据的Tab");
            return false;
        }
        LogUtil.i(TAG, "autoPlayNextCategory|fLSelectedPos=", fLSelectedPos, " -> toFLSelectedPos=", toFLSelectedPos);
        // Set before the row is selected, so the next onShortCategorySelect call loads at once
        // instead of waiting out the debounce.
        mAutoPlayNextCategory = true;
        mFirstListView.scrollToPosition(toFLSelectedPos);
        if (isValidList(toFLSelectedPos)) {
            mFirstListView.setSelected(mSubList.get(toFLSelectedPos));
            if (mPresenter != null) {
                setTitlePlayAnim(mPresenter.getPlayingCategoryIndex(), mPresenter.getPlayingCategoryIndex() != toFLSelectedPos);
            }
        }
        // Both the old and new rows are redrawn, then focus enters the top of the grid.
        mFirstListAdapter.notifyItemChanged(fLSelectedPos);
        mFirstListAdapter.notifyItemChanged(toFLSelectedPos);
        mSecondListView.scrollToPosition(0);
        mSecondListView.requestFocus();
        return true;
    }

    private boolean handleKeyMenu(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        // Menu in full screen with the list hidden shows the list with focus and brings back the
        // toolbar.
        boolean handled = false;
        if (isFullScreen && !listShowed) {
            showList(true);
            mJuToolBar.setVisibility(View.VISIBLE);
            handled = true;
        }
        return handled;
    }

    private boolean handleKeyBack(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        // Back is handled only as a key-down in full screen; any other back event returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && isFullScreen) {
            return handleFullScreenBackKeyEvent(listShowed);
        } else {
            return false;
        }
    }

    private boolean handleFullScreenBackKeyEvent(boolean listShowed) {
        // With the list shown, back only hides the overlays. Otherwise, if the presenter supports
        // a small screen and the page is not in full-screen mode, it returns to the windowed
        // layout, restores focus and shows the header; in any other case the page closes. Back in
        // full screen is always consumed.
        if (listShowed) {
            hideAllViews();
        } else {
            if (mPresenter.supportSmallScreen() && !mIsFullScreenMode) {
                notifyShortSelectorDataChanged();
                setWindowScreen();
                if (mPosterListView != null) {
                    // Posted so focus is requested after the layout change is applied. It falls
                    // back to the poster strip when no view was remembered.
                    mPosterListView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mFocusedView != null) {
                                mFocusedView.requestFocus();
                            } else {
                                mPosterListView.requestFocus();
                            }
                        }
                    });
                }
                setCollectBtnVisible(View.VISIBLE);
                if (mJuToolBar != null) {
                    mJuToolBar.setVisibility(View.VISIBLE);
                }
            } else {
                finishUi();
            }
        }
        return true;
    }

    private boolean handleNotFullScreenBackKeyEvent() {
        finishUi();
        return true;
    }

    private boolean handleFullScreenEnterKey(KeyEvent event, boolean listShowed, boolean isFullScreen) {
        // Centre and enter go to the player only in full screen with the list hidden.
        return isFullScreen && !listShowed ? mVideoViewContainer.dispatchKeyEvent(event) : false;
    }

    private boolean headVipLayoutRequestFocus() {
        // Up from row 0 of the grid or side bar moves focus to the VIP button. From other rows
        // nothing is consumed.
        if (mSecondListView != null && mSecondListView.hasFocus()) {
            int position = mSecondListView.getSelectedPosition();
            LogUtil.i(TAG, "position", position);
            if (position == 0) {
                mVipBtn.requestFocus();
                return true;
            }
        } else if (mFirstListView != null && mFirstListView.hasFocus()) {
            int position = mFirstListView.getCurrentSelectPosition();
            LogUtil.i(TAG, "position", position);
            if (position == 0) {
                mVipBtn.requestFocus();
                return true;
            }
        }
        return false;
    }

    private boolean headCollectLayoutRequestFocus() {
        // Up from row 0 goes to the textbook button when it is visible, else to the collect
        // button. The key is consumed even when the header is hidden and focus does not move.
        if (mSecondListView != null && mSecondListView.hasFocus()) {
            int position = mSecondListView.getSelectedPosition();
            LogUtil.i(TAG, "position", position);
            if (position == 0) {
                if (mRlHeader.getVisibility() == View.VISIBLE) {
                    if (mBtTextBook.getVisibility() == View.VISIBLE) {
                        mBtTextBook.requestFocus();
                    } else {
                        mCollectBtn.requestFocus();
                    }
                }
                return true;
            }
        } else if (mFirstListView != null && mFirstListView.hasFocus()) {
            int position = mFirstListView.getCurrentSelectPosition();
            LogUtil.i(TAG, "position", position);
            if (position == 0) {
                if (mRlHeader.getVisibility() == View.VISIBLE) {
                    if (mBtTextBook.getVisibility() == View.VISIBLE) {
                        mBtTextBook.requestFocus();
                    } else {
                        mCollectBtn.requestFocus();
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeVideoViewFromContainer() {
        // Pairs with reAddVideoViewToContainer, which re-attaches the presenter's video view only
        // when the container holds none.
        LogUtil.i(TAG, "removeVideoViewFromContainer");
        mVideoViewContainer.removeVideoView();
    }

    @Override
    public void reAddVideoViewToContainer() {
        if (mVideoViewContainer.getVideoView() == null) {
            LogUtil.i(TAG, "reAddVideoViewToContainer");
            mVideoViewContainer.setVideoView(mPresenter.getVideoView());
        }
    }

    @Override
    public void refreshDataButtonClick() {
        // Retries by re-running the presenter's init with the original arguments.
        if (mPresenter != null) {
            LogUtil.i(TAG, "refreshDataButtonClick");
            mPresenter.init(getArguments());
        }
    }

    @Override
    public void updateVideoItemView(int videoPosition) {
        // Row updates are skipped while the grid scrolls or computes a layout, because
        // RecyclerView rejects adapter notifications during a layout pass.
        if (mSecondListView == null || mSecondListAdapter == null) {
            return;
        }
        LogUtil.i(TAG, "updateVideoItemView  index = " + videoPosition);
        // 0: scroll state idle
        if (mSecondListView.getScrollState() == 0 && !mSecondListView.isComputingLayout()) {
            mSecondListAdapter.notifyItemChanged(videoPosition);
        }
    }

    private void notifyCategoryAdapter() {
        // Redraws the current side-bar row and, if it differs, the previous one, each only when it
        // is within the category count. Example: moving from row 4 to row 1 with 6 categories
        // redraws rows 1 and 4.
        if (null != mFirstListAdapter) {
            int count = getItemCount();
            LogUtil.d(TAG, "mSelectedCategoryPositionPrevious:", mSelectedCategoryPositionPrevious, ", count:", count);
            if ((mSelectedCategoryPositionCurrent >= 0) && (mSelectedCategoryPositionCurrent < count)) {
                mFirstListAdapter.notifyItemChanged(mSelectedCategoryPositionCurrent);
            }
            if ((mSelectedCategoryPositionPrevious >= 0) && (mSelectedCategoryPositionPrevious < count)
                    && (mSelectedCategoryPositionCurrent != mSelectedCategoryPositionPrevious)) {
                mFirstListAdapter.notifyItemChanged(mSelectedCategoryPositionPrevious);
            }
        }
    }

    @Override
    public void scrollToPlayPosition(int pos, boolean hasFoucsListView, boolean pauseFlag) {
        // When the target position is at or beyond the number of attached children, the adapter is
        // refreshed before scrolling. With focus in the list and the pause flag set, the marker on
        // the playing category is cleared.
        if (mPosterListView != null) {
            int count = mPosterListView.getChildCount();
            // 目标位置的子控件尚未创建时先刷新数据
            if (count <= pos) {
                mPosterListView.getAdapter().notifyDataSetChanged();
            }
            mPosterListView.scrollToPlayPosition(pos);
        }
        if (hasFoucsListView && pauseFlag && mPresenter != null) {
            setTitlePlayAnim(mPresenter.getPlayingCategoryIndex(), false);
        }
    }

    @Override
    public void setSeekBar() {
        LogUtil.i(TAG, "setSeekBar");
        // Resets max, progress and secondary progress to zero.
        if (mSeekBar != null) {
            mSeekBar.setMax(0);
            mSeekBar.setProgress(0);
            mSeekBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void setVideoDuration(String progress) {
        // Edu pages and knowledge-point pages show no duration in the player.
        if (mVideoViewContainer != null && !CommonShortVideoUtil.isEduBusiness(mTypeCode) && !CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            mVideoViewContainer.setShortVideoDuration(progress);
        }
    }

    @Override
    public void setVideoTitle(boolean hasDataSource, String categoryTitle, String videoTitle) {
        if (mVideoViewContainer != null) {
            mVideoViewContainer.setShortVideoTitle(hasDataSource, categoryTitle, videoTitle);
        }
    }

    @Override
    public void showVendorLogo(String logo) {
        if (mVideoViewContainer != null) {
            mVideoViewContainer.showVendorLogo(logo);
        }
    }

    @Override
    public void tryShowAddTabDialog(AddNavToHomeEntity addNavToHomeEntity) {
        // Switches to the UI thread before building the dialog, and keeps the returned dialog so
        // onDestroyView can dismiss it. getActivity must be non-null when this is called.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                mAddTabDialog = AddNavToHomeDialog.tryShowAddTabDialog(getContext(), addNavToHomeEntity);
            }
        });
    }

    @Override
    public void updateCategoryItemView(int categoryPosition) {
        // Uses the same scroll and layout guard as updateVideoItemView, then also redraws the
        // current and previous rows.
        if (mFirstListView == null || mFirstListAdapter == null) {
            return;
        }
        LogUtil.i(TAG, "updateCategoryItemView  index = " + categoryPosition);
        // 0: scroll state idle
        if (mFirstListView.getScrollState() == 0 && !mFirstListView.isComputingLayout()) {
            mFirstListAdapter.notifyItemChanged(categoryPosition);
            notifyCategoryAdapter();
        }
    }

    @Override
    public void setVideoFullScreen() {
        // Called from changeToFullScreenPlay in the device-limit case. The player fills a
        // dimen_1920 by dimen_1080 area, and the list, header, seek bar, poster strip and toolbar
        // are hidden while exposure tracing stops.
        LogUtil.i(TAG, "setVideoFullScreen");

        int videoWidth =  getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
        int videoHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                videoWidth, videoHeight);
        lp.setMargins(0, 0, 0, 0);

        // vip的header状态
        setPlayListShowState(View.GONE);

        mVideoViewContainer.setLayoutParams(lp);

        mVideoViewContainer.setFullScreen(videoWidth, videoHeight);
        mVideoViewContainer.showVideoDetailCard(true);

        mSeekBar.setVisibility(View.GONE); // 全屏状态下隐藏seekbar

        mPosterListView.setVisibility(View.GONE);
        setScreenType(true);

        exposureTrace(false);

        if(mJuToolBar != null){
            mJuToolBar.setVisibility(View.GONE);
        }
    }

    private void setPlayListShowState(int visibility) {
        // Shows or hides the header, list and VIP button together and tells the player whether the
        // list is shown. Once set up, the edu buttons are shown again with the list; hiding does
        // not touch them.
        if (hasSetEduButton && visibility == View.VISIBLE) {
            mBtTextBook.setVisibility(View.VISIBLE);
            mBtTerm.setVisibility(View.VISIBLE);
        }

        mRlHeader.setVisibility(visibility);
        setHeadVipLayoutVisible(visibility);
        mListContainer.setVisibility(visibility);
        mVideoViewContainer.setBottomShadowVisible(visibility);
        mVideoViewContainer.setListShowStatus(visibility == View.VISIBLE);
    }

    @Override
    public void shortSelectorRequestFocus() {
        // post到根布局，待布局完成后再请求焦点
        mFlPageRoot.post(() -> {
            LogUtil.i(TAG, "shortSelectorRequestFocus");
            mSecondListView.requestFocus();
        });
    }

    @Override
    public void contentListRequestFocus() {
        // Moves focus to the grid unless the poster strip currently holds it.
        if (mSecondListView != null && mPosterListView != null && !mPosterListView.hasFocus()) {
            LogUtil.i(TAG, "contentListRequestFocus");
            mSecondListView.requestFocus();
        }
    }

    @Override
    public void notifyShortSelectorDataChanged() {
        // 更新剧集初始化数据
        if (mSecondListAdapter != null) {
            LogUtil.i(TAG, "notifyContentDataChanged");
            mSecondListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changePauseStatusView() {
        // Redraws the playing row so its pause state shows. Skipped when nothing is playing or the
        // grid is busy.
        if (mPresenter == null ||
                mPresenter.getPlayingVideoIndex() < 0) {
            return;
        }
        LogUtil.i(TAG, "changePauseStatusView");
        if (mSecondListAdapter != null && mSecondListView.getScrollState() == 0
                && !mSecondListView.isComputingLayout()) {
            mSecondListAdapter.notifyItemChanged(mPresenter.getPlayingVideoIndex());
        }
    }

    @Override
    public void reFreshPosterAndFirstListView(int position) {
        // Refreshes every poster row, then considers the side bar.
        if (mPosterListView != null) {
            LogUtil.i(TAG, "reFreshPosterAndFirstListView");
            mPosterListView.getAdapter().notifyDataSetChanged();
        }
        if (mFirstListView != null) {
            // position is used as an index among the side bar's attached children. The marker is
            // set only when such a child exists and does not hold focus.
            View childView = mFirstListView.getChildAt(position);
            if (childView != null && !childView.hasFocus()) {
                setTitlePlayAnim(position, true);
            }
        }
    }

    @Override
    public void reFreshFavoriteStates() {
        // Work is posted to the main handler. It refreshes the collection state, redraws every
        // poster row, then sets the player's collect icon for the playing item: through a callback
        // for type code "83012", and synchronously otherwise.
        if(mPresenter == null){
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.updateCollectionFavoriteState(0);
                if (mPosterListView != null) {
                    LogUtil.i(TAG, "reFreshFavoriteStates");
                    mPosterListView.getAdapter().notifyItemRangeChanged(0, mPosterListView.getAdapter().getItemCount());
                }
                if (mVideoViewContainer != null && getFavoriteManager() != null) {
                    TileShowBean tileShowBean = mPresenter.getPlayingContentSourceItem();
                    if (tileShowBean != null) {
                        if (TextUtils.equals(tileShowBean.getTypeCode(), "83012")) {
                            getFavoriteManager().getFavoriteState(tileShowBean, new IFavoriteCheckCallback() {
                                @Override
                                public void checkResult(boolean result, String favoriteId, String backUpFavoriteId, String imageUrl) {
                                    LogUtil.i(TAG, "reFreshFavoriteStates.item:", result);
                                    if (mVideoViewContainer != null) {
                                        mVideoViewContainer.setCollectData(result);
                                    }
                                }
                            });
                        } else {
                            boolean item = getFavoriteManager().getFavoriteState(tileShowBean);
                            LogUtil.i(TAG, "reFreshFavoriteStates.item:", item);
                            mVideoViewContainer.setCollectData(item);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void quitFullScreen() {
        // 处于非全屏模式下时需要首先显示标题和剧集列表
        setWindowScreen();

        // Focus returns to the poster strip, not to the view remembered in mFocusedView.
        mPosterListView.requestFocus();
    }


    @Override
    public void onPlayingIndexUpdated(int playcategory, int playVideo, boolean isFirst) {
        // Keeps the lists in step with the player. Each list scrolls only where its rule allows,
        // and the first update also focuses the playing item.
        LogUtil.i(TAG, "onPlayingIndexUpdated playcategory = ", playcategory, ", playVideo = ", playVideo, "isFirst:", isFirst);
        if (mPresenter == null) {
            return;
        }
        mVideoViewContainer.resetFlags();
        // With a category list, a later update returns early when the side bar is missing or shows
        // another category than the one playing.
        if ((mFirstListView == null ||
                mPresenter.getPlayingCategoryIndex() != mFirstListView.getCurrentSelectPosition()) &&
                !isFirst && mPresenter.isHasCategoryList()) {
            return;
        }
        if (canScrollFirst(playcategory, isFirst)) {
            mFirstListView.scrollToPosition(playcategory);
        }
        if (canScrollSecond(playVideo, isFirst)) {
            mSecondListView.scrollToPosition(playVideo);
        }
        if (isFirst) {
            initItemFocus(playVideo);
        }
    }

    private void initItemFocus(int playingVideoIndex) {
        // On edu pages a focused filter button keeps focus. Otherwise the grid takes touch focus,
        // and the playing item takes it only when its index is below the count of attached
        // children.
        LogUtil.i(TAG, "fwqq initItemFocus playingVideoIndex:" ,playingVideoIndex);
        if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            //如果焦点在filter上，则不再继续刷新
            if (mBtTextBook.hasFocus() || mBtTerm.hasFocus()) {
                LogUtil.i(TAG, "initItemFocus after filter");
                return;
            }
        }
        if (mSecondListView != null && mSecondListView.getLayoutManager() != null) {
            mSecondListView.requestFocusFromTouch();
            if (mSecondListView.getLayoutManager().getChildCount() > playingVideoIndex) {
                View view = mSecondListView.getLayoutManager().findViewByPosition(playingVideoIndex);
                if (view != null && !view.hasFocus()) {
                    view.requestFocusFromTouch();
                }
            }
        }
    }

    private boolean canScrollFirst(int firstPos, boolean isFirstOpen) {
        // The side bar scrolls to the playing category on first open, or later only when neither
        // list holds focus and the index is in range, so a user's own position is not moved.
        return mFirstListView != null &&
                ((!mFirstListView.hasFocus() && checkCategoryIndexIsAvailable(firstPos)
                        && !secondListViewHasFocus()) || isFirstOpen);
    }

    private boolean secondListViewHasFocus(){
        return mSecondListView != null && mSecondListView.hasFocus();
    }

    private boolean canScrollSecond(int secondPos, boolean isFirstOpen) {

        // Same rule for the grid: an in-range index with neither list focused, or first open.
        // Without a grid it never scrolls.
        if (mSecondListView != null) {
            if (checkVideoIndexIsAvailable(secondPos)
                    && !mSecondListView.hasFocus() && (mFirstListView == null || !mFirstListView.hasFocus())) {
                return true;
            }
            return isFirstOpen;
        }
        return false;
    }

    // 判断焦点所在的一级列表位置是否合法
    private boolean checkCategoryIndexIsAvailable(int index) {
        return mFirstListView != null && mFirstListView.getAdapter() != null
                && index >= 0 && index < mFirstListView.getAdapter().getItemCount();
    }

    // 判断焦点所在的二级列表位置是否合法
    private boolean checkVideoIndexIsAvailable(int index) {
        return mSecondListView != null && mSecondListView.getAdapter() != null
                && index >= 0 && index < mSecondListView.getAdapter().getItemCount();
    }

    @Override
    public void setBgImage(String bgUrl) {
        // Loads the background image into the page background view through GlideUtils, bound to
        // this fragment.
        GlideUtils.loadImageView(this, bgUrl, 0, mIvPageBg);
    }

    @Override
    public void setTitleAndBg(String bgUrl, boolean isJuKandian) {
        // With a category list, a non-empty background URL is applied. The flag then chooses
        // either a fixed title with a date-based subtitle and page type "1020", or the computed
        // main title. Without a category list only the main title is set, and showNormalView
        // receives the return-visit flag in both cases.
        LogUtil.i(TAG, "configurationShortSelectorView|bg = ", bgUrl, ", isJuKanDian=",isJuKandian);
        if (isHasCategoryList) {
            if (!TextUtils.isEmpty(bgUrl)) {
                setBgImage(bgUrl);
            }
            if (isJuKandian) {
                mJuToolBar.setTitle(getResources().getString(R.string.common_title_jukandian));
                String subTitle = CommonShortVideoUtil.secondWeekChangeDate(SystemTime.currentTimeMillis());
                if (!TextUtils.isEmpty(subTitle)) {
                    mSubTitle.setVisibility(View.VISIBLE);
                    mJuToolBar.setSubTitleForCommon(subTitle);
                }
                mVideoViewContainer.setCurPageType("1020");
            } else {
                setMainTitle();
            }
        } else {
            setMainTitle();
        }
        showNormalView(mIsReturnShow);
    }

    private void setMainTitle() {
        // Title priority: favorite-tab title, then voice title, then the category's dynamic title,
        // then the tile's show title. An empty result leaves the toolbar title unchanged, and the
        // subtitle is always hidden.
        if (mPresenter == null) {
            return;
        }
        String title = mPresenter.getVoiceVcaTitle();
        if (isFromShortVideoFavoriteTab) {
            title = getResources().getString(R.string.common_imp_my_collected);
        } else if (!TextUtils.isEmpty(title)) {
            LogUtil.d(TAG, "setMainTitle VoiceVcaTitle title= ", title);
        } else {
            title = (mPresenter.getShortCategoryInfo() != null) ? mPresenter.getShortCategoryInfo().getDynamicTitle() : "";
            if (TextUtils.isEmpty(title) &&
                    mPresenter.getTile() != null && mPresenter.getTile().getShowInfo() != null) {
                title = mPresenter.getTile().getShowInfo().getTitle();
            }
        }
        if (!TextUtils.isEmpty(title)) {
            mJuToolBar.setTitle(title);
            mTitle.setVisibility(View.VISIBLE);
        }
        mSubTitle.setVisibility(View.GONE);
    }

    @Override
    public void checkIfShowEduButton() {
        // On edu pages with grade and subject ids, every call narrows the title, shows both filter
        // buttons and switches between the empty panel and the player. Button labels are filled
        // only on the first such call.
        if (!CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            return;
        }

        ShortCategoryShowBean shortCategoryShowBean = mPresenter.getShortCategoryInfo();
        if (shortCategoryShowBean != null && !TextUtils.isEmpty(shortCategoryShowBean.getGradeId()) &&
                !TextUtils.isEmpty(shortCategoryShowBean.getSubjectId())) {
            RelativeLayout.LayoutParams set = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            set.width = getResources().getDimensionPixelOffset(R.dimen.dimen_400);
            mBtTextBook.setVisibility(View.VISIBLE);
            mBtTerm.setVisibility(View.VISIBLE);
            if(shortCategoryShowBean.getCollections() == null || shortCategoryShowBean.getCollections().size() == 0){
                showEduFilterEmpty(true);
            }else{
                // Empty when the category layout has a single empty collection, or when the layout
                // without categories has an empty first collection.
                if(isEduCategoryEmpty(shortCategoryShowBean) || isEduShortEmpty(shortCategoryShowBean)){
                    showEduFilterEmpty(true);
                }else{
                    showEduFilterEmpty(false);
                }
            }
            if(hasSetEduButton){
                return;
            }
            hasSetEduButton = true;
            handleSubjectButtonShow(shortCategoryShowBean.getGradeId(), shortCategoryShowBean.getSubjectId(),shortCategoryShowBean.getUserTextBookVersionId(),shortCategoryShowBean.getEduPreferenceFound());
            handleTermShow(shortCategoryShowBean.getTermId());
        }
    }

    @Override
    public void setVoiceWakeFree() {
        // Only for voice-capable activities on devices that support the function. It registers the
        // keywords and the detail wake setting that onViewPause clears.
        if (getActivity() instanceof AbstractVoiceActivity) {
            if (AbilityManager.getInstance().isFuncSuport(getContext())) {
                LogUtil.i(TAG, "setVoiceWakeFree");
                ((AbstractVoiceActivity) getActivity()).collectKeyWords();
                AbilityManager.getInstance().setDetailVoiceWakeFree("vodDetail", "voice_wake_free_detail", null);
            }
        }
    }

    @Override
    public void showVipBuyDialog(List<Long> goodIds, List<Long> priceIds, String cannotPlayWarning) {
        // Created once with the first goods ids. Later calls only refresh prices, and the dialog
        // is shown when the activity is alive and it is not already showing.
        if (mBuyVipDialog == null) {
            mBuyVipDialog = new BuyVipDialog(getActivity(), goodIds,
                    mPresenter, RightsManager.getInstance().getEduVipIcons(), cannotPlayWarning);
        }
        mBuyVipDialog.freshData(priceIds);

        if (!ViewUtils.isActivityDestroyed(getActivity()) && !mBuyVipDialog.isShowing()) {
            mBuyVipDialog.show();
        }
    }

    @Override
    public void delayDismissBuyVipDialog() {
        // Dismisses after 300 ms on the main handler; onDestroyView's handler cleanup cancels a
        // pending dismiss.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBuyVipDialog != null) {
                    mBuyVipDialog.dismiss();
                }
            }
        }, 300L);
    }

    @Override
    public void showDevicePrompt(IAccountRestrictService.RestrictPrompt restrictPrompt) {
        mVideoViewContainer.showDevicePrompt(restrictPrompt);
    }


    @Override
    public String getSearchUUID() {
        // Empty string when the arguments lack the key, null when there are no arguments.
        Bundle argument = getArguments();
        if (null != argument) {
            return argument.getString("search_uuid", "");
        }
        return null;
    }


    private boolean isEduShortEmpty(ShortCategoryShowBean shortCategoryShowBean){
        // Meaningful only without a category list. It reads the first collection, so at least one
        // must exist; checkIfShowEduButton checks this before calling.
        return !isHasCategoryList && ((shortCategoryShowBean.getCollections().get(0).getVideos() == null  || shortCategoryShowBean.getCollections().get(0).getVideos().size() == 0));
    }


	private boolean isEduCategoryEmpty(ShortCategoryShowBean bean) {
		return isHasCategoryList && bean.getCollections().size() == 1 && (bean.getCollections().get(0).getVideos() == null || bean.getCollections().get(0).getVideos().size() == 0);
	}

	private void showEduFilterEmpty(boolean isEmpty) {
		// The player is stopped and hidden and the presenter data reset in both outcomes; only
		// container visibility differs. When empty, focus goes to the textbook button unless a
		// filter button already has it.
		LogUtil.d(TAG, "showEduFilterEmpty.showEmpty:", isEmpty);
		if (isEmpty && !mBtTextBook.isFocused() && !mBtTerm.isFocused()) {
			mBtTextBook.requestFocus();
		}
		if (mVideoViewContainer != null) {
			mVideoViewContainer.resetAllViews(true, true);
			mPresenter.stopPlayer(false);
			mSeekBar.setVisibility(View.GONE);
			mVideoViewContainer.setVisibility(View.GONE);
		}
		if (mPresenter != null) {
			mPresenter.resetData();
		}
		mRlPlayerContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		mListContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		mLlEduFilterEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
	}

	private void handleSubjectButtonShow(String gradeId, String subjectId, String userVersionId, int flag) {
		// With one version, the button shows it greyed and tinted and nothing else happens. With
		// several, a logged-out user sees the first version's name, and a logged-in user with flag
		// 0 is sent to the version selector, whose answer returns as request 10. Afterwards the
		// user's saved version, if present in the list, overrides the label.
		LogUtil.d(TAG, "handleSubjectButtonShow.gradeId:", gradeId, ",subjectId:", subjectId, ",userTextBookVersionId:", userVersionId);
		List<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> list = getVersionBeans();
		if (list == null || list.size() < 1) {
			LogUtil.e(TAG, "handleSubjectButtonShow error bean is null or size is 0");
			return;
		}
		if (list.size() == 1) {
			mBtTextBook.setText(list.get(0).getVersionName());
			mBtTextBook.setTextColor(ContextCompat.getColor(mBtTextBook.getContext(), R.color.color_66ffffff));
			final Drawable[] drawables = mBtTextBook.getCompoundDrawables();
			for (Drawable drawable : drawables) {
				if (drawable != null) {
					// mutate gives the drawable its own state, so the tint does not spread to
					// other users of the same resource.
					DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(mBtTextBook.getContext(), R.color.color_66ffffff));
				}
			}
			return;
		}
		if (!AccountManager.getInstance().isHiLogined()) {
			mBtTextBook.setText(list.get(0) == null ? "选择教材" : list.get(0).getVersionName());
		} else {
			if (flag == 0) {
				JumpBuilder jumpBuilder = new JumpBuilder(getContext(), "com.ju.edumode.studyspace.EduVersionSelectorActivity");
				jumpBuilder.putExtra("gradeId", gradeId);
				jumpBuilder.putExtra("subjectId", subjectId);
				jumpBuilder.toJumpForResult(10);
			}
		}
		for (PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean versionBean : list) {
			if (TextUtils.equals(versionBean.getVersionId(), userVersionId)) {
				mBtTextBook.setText(versionBean.getVersionName());
				break;
			}
		}
	}

	private List<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> getVersionBeans() {
		// Null when the edu API, presenter or category info is missing; otherwise the versions for
		// the presenter's grade and subject.
		IEduApi eduApi = CommonApiImp.getEduApi();
		if (eduApi == null || mPresenter == null || mPresenter.getShortCategoryInfo() == null) {
			LogUtil.e(TAG, "handleSubjectShow error");
			return null;
		}
		List<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> list = eduApi.getSubjectVersionList(mPresenter.getGradeId(), mPresenter.getSubjectId());
		return list;
	}

	private void handleTermShow(String termId) {
		// Uses the scene's term list when it has entries, else a three-entry default list. The
		// button shows the name whose id equals termId, and keeps its text when none matches.
		KidsParamsResponse.PageParams params = BuildConfigRepository.getInstance(getContext()).getComponentContext().getService(ICommonSceneParamService.class).getParamByScene("EDU_LEARNING_PREFERENCE");
		if (params == null || params.termConfig == null || params.termConfig.size() < 1) {
			mTermList = new ArrayList<>();
			mTermList.add(new KidsParamsResponse.PageParams.TermConfig("-1", "不限学期"));
			mTermList.add(new KidsParamsResponse.PageParams.TermConfig("1032", "上学期"));  //默认值
			mTermList.add(new KidsParamsResponse.PageParams.TermConfig("1033", "下学期"));  //默认值
		} else {
			mTermList = params.termConfig;
		}

		for (KidsParamsResponse.PageParams.TermConfig termConfig : mTermList) {
			if (TextUtils.equals(termId, termConfig.termId)) {
				mBtTerm.setText(termConfig.termName);
				break;
			}
		}
	}


	@Override
	public void onCategoryChanged() {
		// Swaps in a new grid adapter for the new category and pauses exposure tracing around the
		// swap, restarting it 250 ms later. It then scrolls to the playing video when the side bar
		// shows the playing category, else to the top.
		LogUtil.i(TAG, "onCategoryChanged");
		mSecondListAdapter = new ShortCategorySecondListAdapter(this, mPresenter, mTypeCode);
		mSecondListAdapter.setShowTs(mShowTs);
		if (mVideoViewContainer != null) {
			setScreenType(mVideoViewContainer.isFullScreen());
		} else {
			LogUtil.e(TAG, "onCategoryChanged mVideoViewContainer = null");
		}
		if (mSecondListView != null) {
			exposureTrace(false);
			mSecondListView.setAdapter(mSecondListAdapter);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					exposureTrace(true);
				}
			}, 250);
			LogUtil.i(TAG, "onCategoryChanged startTrace");
		}
		mSecondListView.setFocusable(mSecondListAdapter.getItemCount() > 0);

		if (mSecondListView != null && mSecondListView.getAdapter() != null && mSecondListView.getAdapter().getItemCount() > 0) {
			if (mFirstListView != null && mPresenter != null && mPresenter.getPlayingCategoryIndex() == mFirstListView.getCurrentSelectPosition()) {
				mSecondListView.scrollToPosition(mPresenter.getPlayingVideoIndex());
			} else {
				mSecondListView.scrollToPosition(0);
			}
		}
	}

	@Override
	public void notifySeriesDataUpdated(int dataCount) {
		// When dataCount is below the adapter count and the category is not rec type 1, only the
		// new tail is announced as inserted, with the insert animation. Example: 20 old and 30
		// total items insert positions 20 to 29. Otherwise animations are switched off and the
		// whole grid refreshes while idle.
		if (mSecondListView != null && mSecondListView.getAdapter() != null) {
			int selectedPosition = mSecondListView.getSelectedPosition();
			int count = mSecondListView.getAdapter().getItemCount();
			ShortVideoShowBean currentShortVideoPlayInfo = mPresenter.getCurrentShortVideoPlayInfo();
			if (dataCount < count && selectedPosition >= 0 && (currentShortVideoPlayInfo == null || currentShortVideoPlayInfo.getRecType() != 1) && dataCount >= 0) {
				mSecondListView.scrollToPosition(mPresenter.getPlayingVideoIndex());
				setContentListItemAnimationStatus(true);
				mSecondListView.getAdapter().notifyItemRangeInserted(dataCount, count - dataCount);
			} else {
				setContentListItemAnimationStatus(false);
				if (mSecondListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mSecondListView.isComputingLayout()) {
					mSecondListView.getAdapter().notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void notifyPosterListData(int position, int dataCount) {
		if (mPosterListView != null && mPosterListView.getAdapter() != null) {
			// dataCount is passed as the change payload for that poster row.
			mPosterListView.getAdapter().notifyItemChanged(position, dataCount);
		}
	}

	@Override
	public void notifySeriesDataInserted(boolean isResetPlaySource, int pos, int count) {
		// Applies an insert only when the range fits the adapter; for example, pos 0 with count 10
		// needs at least 10 items. An insert at the top pauses exposure tracing and restarts it
		// 250 ms later. The grid keeps its selection, or row 0 when none, and errors while
		// notifying are printed and ignored.
		if (mSecondListView != null && mSecondListView.getAdapter() != null) {
			int totalCount = mSecondListView.getAdapter().getItemCount();
			mSecondListView.setFocusable(totalCount > 0);
			LogUtil.i(TAG, "notifySeriesDataInserted|insertPos:", pos, ", insertCount:", count, "count=", totalCount);
			if (pos >= 0 && pos + count <= totalCount) {
				try {
					int newSelectPos = mSecondListView.getSelectedPosition();
					if (newSelectPos < 0) {
						newSelectPos = 0;
					}
					LogUtil.i(TAG, "notifySeriesDataInserted|newSelectPos:", newSelectPos);
					if (pos == 0) {
						exposureTrace(false);
					}
					mSecondListView.getAdapter().notifyItemRangeInserted(pos, count);
					mSecondListView.scrollToPosition(newSelectPos);
					mPosterListView.getAdapter().notifyItemChanged(pos, count);
					if (pos == 0) {
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								exposureTrace(true);
							}
						}, 250);
						LogUtil.i(TAG, "notifySeriesDataInserted startTrace");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				LogUtil.e(TAG, "notifySeriesDataInserted|数据有误，不更新");
			}
		}
	}

	@Override
	public void showList(boolean requestFocus) {
		// Brings the list overlay back over the player: header, menu, shadows and VIP button are
		// shown, while edu pages hide their filter and collect buttons. With requestFocus, an
		// empty grid sends focus to the side bar if there is one. The auto-hide timer then
		// restarts and exposure tracing begins.
		LogUtil.d(TAG, "showList|requestFocus=", requestFocus);
		if (mListContainer != null && mVideoViewContainer != null) {
			LogUtil.i(TAG, "showList  requestFocus = " + requestFocus);
			mListContainer.setVisibility(View.VISIBLE);
			mVideoViewContainer.setListShowStatus(true);
			mVideoViewContainer.hideOverlay(false);
			if (mPresenter != null) {
				updateShortVideoMenu(mPresenter.getPlayingContentSourceItem());
			}
			mVideoViewContainer.setShortVideoMenuViewVisible(View.VISIBLE);
			mVideoViewContainer.setBottomShadowVisible(View.VISIBLE);
			mIvPageBg.setVisibility(View.VISIBLE);
			mRlHeader.setVisibility(View.VISIBLE);
			if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
				mBtTextBook.setVisibility(View.GONE);
				mBtTerm.setVisibility(View.GONE);
				mCollectBtn.setVisibility(View.GONE);
			} else {
				setCollectBtnVisible(View.VISIBLE);
			}
			setHeadVipLayoutVisible(View.VISIBLE);
			setHeadVipLayoutVisible(View.VISIBLE);
			setFullBgShadow(View.VISIBLE);
			if (requestFocus) {
				if (mSecondListAdapter != null && mSecondListAdapter.getItemCount() == 0) {
					if (mFirstListView != null) {
						mFirstListView.requestFocus();
					} else {
						mSecondListView.requestFocus();
					}
				} else {
					mSecondListView.requestFocus();
				}
			}
			reSendHideViewMessage();
			exposureTrace(true);
			LogUtil.i(TAG, "showList startTrace");
		}
	}

	@Override
	public void hideList() {
		// Acts only while the player is full screen. The list becomes INVISIBLE rather than GONE,
		// so it keeps its layout space.
		LogUtil.i(TAG, "hideList");
		if (mVideoViewContainer != null && mVideoViewContainer.isFullScreen()) {
			if (mListContainer != null) {
				mListContainer.setVisibility(View.INVISIBLE);
				mVideoViewContainer.setListShowStatus(false);
			}
			setCollectBtnVisible(View.GONE);
			setHeadVipLayoutVisible(View.GONE);
			setFullBgShadow(View.GONE);
			mRlHeader.setVisibility(View.GONE);
			exposureTrace(false);
		}
	}

	private void setHeadVipLayoutVisible(int visibility) {
		// The VIP button shows only for a VISIBLE request with a non-negative VIP id, non-empty
		// text and no AI-polymer flag; every other case hides it.
		if (mVipBtn == null) {
			return;
		}
		if (mHeadVipId < 0 || TextUtils.isEmpty(mVipBtn.getText())) {
			mVipBtn.setVisibility(View.GONE);
		} else {
			if (visibility == View.VISIBLE) {
				mVipBtn.setVisibility(isAIPolymer ? View.GONE : View.VISIBLE);
			} else {
				mVipBtn.setVisibility(View.GONE);
			}
		}
	}

	private void setCollectBtnVisible(int visibility) {
		// Requests to show are ignored when either flag hides the collect button; hide requests
		// always apply.
		if (visibility == View.VISIBLE) {
			if (isNotShowCollectBtn || isAIPolymer) {
				return;
			}
		}
		if (mCollectBtn != null) {
			mCollectBtn.setVisibility(visibility);
		}
	}

	@Override
	public void onPositionChange(int progress, int duration) {
		// The player's progress and duration go straight into the seek bar, in the player's own
		// units.
		if (mSeekBar != null) {
			mSeekBar.setMax(duration);
			mSeekBar.setProgress(progress);
		}
	}

	@Override
	public void onSeriesItemSelected(int position) {
		// Requests the next page when the selection is within 10 items of the loaded end. For
		// example, with 30 videos, index 20 or later triggers a load. The favorite tab never
		// pages.
		if (mPresenter != null) {
			LogUtil.i(TAG, "onSeriesItemSelected  position = ", position);
			if (isFromShortVideoFavoriteTab) {
				return;
			}
			ShortVideoShowBean info = mPresenter.getCurrentShortVideoPlayInfo();
			int pageNum = mPresenter.getSourceItemPageNum(info, position);
			if (info != null && info.getVideos() != null && position + 10 >= info.getVideos().size()) {
				mPresenter.loadSourceItems(info, pageNum);
			}
		}
	}

	private boolean shouldShow() {
		// True only on side-bar row 0 with a rec type 1 category.
		if (mFirstListView == null || mSecondListView == null) {
			return false;
		}
		int firstPosition = mFirstListView.getCurrentSelectPosition();
		if (firstPosition != 0) {
			return false;
		}
		ShortVideoShowBean info = mPresenter.getCurrentShortVideoPlayInfo();
		if (info != null && info.getRecType() == 1) {
			return true;
		}
		return false;
	}

	@Override
	public void showPlayErrorTip(String errorCode, String tips) {

		// An error while the player is temporarily full screen, but not in full-screen page mode,
		// drops back to the windowed layout.
		if (mVideoViewContainer != null) {
			mVideoViewContainer.showPlayErrorTip(errorCode, tips);
			if (mVideoViewContainer.isFullScreen() && !mIsFullScreenMode) {
				quitFullScreen();
			}
		}
	}

	@Override
	public void showVideoNeedPayTip() {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.showVideoNeedPayTip();
		}
	}

	@Override
	public void showPreviewCompleteView() {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.showPreviewCompleteView();
		}
	}

	@Override
	public void setProductCode(String productCode) {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.setProductCode(productCode);
		}
	}

	@Override
	public void updateHeadVipData(VipPayDataInfo vipPayDataInfo) {
		// Accepts the data only with a non-empty title that is not the text "null" and a positive
		// id. Otherwise the button is hidden and the stored fields keep their previous values. The
		// button is shown only while the list is visible.
		if (vipPayDataInfo != null) {
			if (!TextUtils.isEmpty(vipPayDataInfo.mVipTitle) && !"null".equals(vipPayDataInfo.mVipTitle) && vipPayDataInfo.mVipId > 0) {
				int vipBtnDrawablePadding = ResourceUtil.getDimen(getContext(), "dimen_13", R.dimen.dimen_13);
				int vipBtnPaddingTopBottom = ResourceUtil.getDimen(getContext(), "dimen_14", R.dimen.dimen_14);
				int vipBtnPaddingLeftRight = ResourceUtil.getDimen(getContext(), "dimen_24", R.dimen.dimen_24);
				// Titles over 13 characters get padding, a single line and a marquee, so they
				// scroll within the capped width.
				if (vipPayDataInfo.mVipTitle.length() > 13) {
					int paddingLeft = 0;
					int paddingTop = 0;
					int paddingRight = 0;
					int paddingBottom = 0;

					mVipBtn.setDrawablePadding(paddingLeft, paddingTop, paddingRight, paddingBottom, 0);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = vipBtnPaddingLeftRight;
					mVipBtn.setPadding(vipBtnPaddingLeftRight, vipBtnPaddingTopBottom, vipBtnPaddingLeftRight, vipBtnPaddingTopBottom);
					mVipBtn.setLayoutParams(params);
					mVipBtn.setGravity(Gravity.CENTER);
					mVipBtn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					mVipBtn.setSingleLine();
					mVipBtn.setMaxLines(1);
					mVipBtn.setNeedMarquee(true);
					mVipBtn.setCompoundDrawablePadding(vipBtnDrawablePadding);
				}

				mVipBtn.setText(vipPayDataInfo.mVipTitle);
				if (mListContainer != null && mListContainer.getVisibility() == View.VISIBLE) {
					mVipBtn.setVisibility(isAIPolymer ? View.GONE : View.VISIBLE);
				} else {
					mVipBtn.setVisibility(View.GONE);
				}
				mHeadVipGotoParam = vipPayDataInfo.mEntranceGotoParams;
				mHeadVipId = vipPayDataInfo.mVipId;
				this.mVipPayDataInfo = vipPayDataInfo;
			} else {
				mVipBtn.setVisibility(View.GONE);
			}
		} else {
			mVipBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isVideoFullScreen() {
		if (mVideoViewContainer != null) {
			return mVideoViewContainer.isFullScreen();
		}
		return false;
	}

	@Override
	public void showVideoNeedLoginTip() {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.showVideoNeedLoginTip();
		}
	}

	@Override
	public void setCategoryListVisibleStatus(int status) {
		// Applies the side-bar visibility, then recomputes every size that depends on it: player
		// slot, poster strip, list background, grid margin, seek bar and title padding.
		if(mRlFirstListContainer != null) {
			mRlFirstListContainer.setVisibility(status);
		}
		setWindowScreen();
		setPosterListViewLayout();
		setFullListBgLayout();
		setSecondListViewLayout();
		setSeekBarLayout();
		int marginStart = getResources().getDimensionPixelOffset(status == View.VISIBLE ? R.dimen.dimen_84 : R.dimen.dimen_96);

        mTitle.setPadding(marginStart, 0, 0, 0);
	}

	private void setSeekBarLayout() {
		// Matches the player slot from setWindowScreen: dimen_880 wide at dimen_944 beside a
		// visible side bar, else dimen_1082 at dimen_742, with the top margin just below the
		// player.
		int topMargin;

		int seekBarWidth = getDimen(R.dimen.dimen_1082);
		int marginStart = getDimen(R.dimen.dimen_742);
		topMargin = getDimen(R.dimen.dimen_747);

		if(mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == RelativeLayout.VISIBLE) {
			seekBarWidth = getDimen(R.dimen.dimen_880);
			marginStart = getDimen(R.dimen.dimen_944);
			topMargin = getDimen(R.dimen.dimen_634);
		}

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
		layoutParams.width = seekBarWidth;
		layoutParams.setMarginStart(marginStart);
        layoutParams.topMargin = topMargin;

        mSeekBar.setLayoutParams(layoutParams);
	}

	private void setSecondListViewLayout() {
		// The grid sits flush against a visible side bar and is inset by dimen_76 otherwise.
		int margin = getDimen(R.dimen.dimen_76);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSecondListView.getLayoutParams();
		if(mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == RelativeLayout.VISIBLE) {
			margin = getDimen(R.dimen.dimen_0);
		}

		layoutParams.leftMargin = margin;
		mSecondListView.setLayoutParams(layoutParams);
	}

	private void setFullListBgLayout() {
		// The full-screen list background widens from dimen_714 to dimen_974 to cover a visible
		// side bar.
		int bgWidth = getDimen(R.dimen.dimen_714);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFullListBg.getLayoutParams();
		if(mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == RelativeLayout.VISIBLE) {
			bgWidth = getDimen(R.dimen.dimen_974);
		}

		layoutParams.width = bgWidth;
		mFullListBg.setLayoutParams(layoutParams);
	}

	private void setPosterListViewLayout() {
		// The poster strip follows the player's horizontal slot, narrowing and shifting right
		// beside a visible side bar.
		int width = getDimen(R.dimen.dimen_1112);
		int marginStart = getDimen(R.dimen.dimen_726);

		if(mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == RelativeLayout.VISIBLE) {
			width = getDimen(R.dimen.dimen_908);
			marginStart = getDimen(R.dimen.dimen_940);
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPosterListView.getLayoutParams();
		layoutParams.width = width;
		layoutParams.setMarginStart(marginStart);
		mPosterListView.setLayoutParams(layoutParams);
	}

	@Override
	public void updateShortVideoMenu(TileShowBean data) {
		// Configures the player menu for the item and sets the like state at once. The favorite
		// state arrives through a callback and is applied on the main handler. A null item does
		// nothing.
		LogUtil.i(TAG, "updateShortVideoMenu");
		if(mVideoViewContainer != null && data != null) {
			mVideoViewContainer.configMenuBtn(data, getPageTypeCode(), isFullScreen());
			boolean isCollection = getFavoriteManager() != null && getFavoriteManager().getPraiseState(data);
			mVideoViewContainer.updateMenuLikeData(data, isCollection);
			getItemFavoriteState(data, new PosterListView.IGetItemStateCallBack() {
				@Override
				public void updateItemFavoriteState(final boolean state) {
					if(mHandler != null) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if(mVideoViewContainer != null) {
									mVideoViewContainer.updateMenuFavoriteData(state);
								}
							}
						});
					}
				}
			});
		}
	}

	@Override
	public void updateCollectionFavoriteState(boolean isCollectd) {
		// The state is cached before redrawing, because updateCollectionFavoriteBtn picks the icon
		// from this field.
		mCollectionFavoriteState = isCollectd;
		updateCollectionFavoriteBtn(isCollectd, mCollectBtn.hasFocus());
	}

	@Override
	public void updateItemFavoriteState(boolean isCollectd, int position) {
		if(mVideoViewContainer != null) {
			mVideoViewContainer.setCollectData(isCollectd);
		}

		if(mPosterListView != null) {
			mPosterListView.notifyItemChanged(position);
		}
	}

	private void updateCollectionFavoriteBtn(boolean isCollected, boolean hasFocus) {
		// The text follows the isCollected argument, while the icon follows
		// mCollectionFavoriteState. The menu is set again so the toolbar shows the change, and the
		// collect tab's exposure log is rebuilt with the new text.
		if(mCollectTab == null) {
			return;
		}
		mCollectTab.setText(isCollected ? getResources().getString(R.string.common_short_video_collected_video) : getResources().getString(R.string.common_imp_short_video_collect_collections));
        if(hasFocus) {
			ExtensionUtils.smoothScaleViewFocused(mCollectBtn);
        	mCollectTab.setIcon(mCollectionFavoriteState? getResources().getDrawable(R.drawable.style_collected_focus) : getResources().getDrawable(R.drawable.style_uncollected_focus));
		} else {
			ExtensionUtils.smoothScaleViewNormal(mCollectBtn);
			if(mCollectionFavoriteState) {
				mCollectTab.setIcon(mCollectedNormal);
			}else {
				mCollectTab.setIcon(getResources().getDrawable(R.drawable.style_uncollected_normal));
			}
		}
		mJuToolBar.setMenu(mList);
		updateCardExposureLogInfo(mJuToolBar, null, true, "9900", mCollectTab.getText().toString(), "BUTTON",
				"collect_list_ele", "" , "", 0);
	}

	@Override
	public void setJustSeeHimData(BasePlayInfo basePlayInfo) {
		LogUtil.i(TAG, "basePlayInfo==", basePlayInfo);
		judgeShouldShowJustSeeLayout();
	}

	private void judgeShouldShowJustSeeLayout() {
		// Only logs the type code of the current play info; nothing on screen changes.
		if (mPresenter != null) {
			PlayerVideoView videoView = mPresenter.getVideoView();
			if (videoView != null && videoView.getPlayInfo() != null) {
				if ("15008".equals(videoView.getPlayInfo().getTypeCode())) {
					LogUtil.i(TAG, "SupperTypeCode.VCA_VIDEO.equals(videoView.getPlayInfo().getTypeCode())");
				}
			} else {
				LogUtil.i(TAG, "videoView != null && videoView.getPlayInfo() != null");
			}
		}
	}

	@Override
	public void showSingleDetailPayDialog(final SinglePayParamBean singlePayParamBean, final String closePageJson,
										  final SingleDetailRelatedPackageInfo singleDetailRelatedPackageInfo,
										  final FeeDetailBean feeDetail,
										  final SinglePriceInfoResponse singlePriceInfoResponse) {
		// Reuses one preview dialog. Point-fee items are fed the item id and the package VIP info,
		// and others receive the whole pay bean. If the dialog reports a direct buy, any visible
		// dialog is closed and payment starts; otherwise it is shown when not already showing, and
		// focused.
		if (getActivity() == null || getActivity().isFinishing()) {
			LogUtil.i(TAG, "showSingleDetailPayDialog activity finish ");
			return;
		}
		if (mPreview == null) {
			mPreview = new PreviewDialog(getContext());
		}
		//设置点播预览窗选择权益回调
		mPreview.setPayControlListener((ShortCategoryDetailPresenter) mPresenter);
		if (singlePayParamBean != null && singlePayParamBean.isPointFee) {

			String vipId = "";
			String vipName = "";
			if (singleDetailRelatedPackageInfo != null) {
				vipId = singleDetailRelatedPackageInfo.getVipId();
				vipName = singleDetailRelatedPackageInfo.getPackageVipName();
			}
			mPreview.setDataSource(singlePayParamBean.id,
					"1", 1, vipId, vipName,
					singlePriceInfoResponse,
					closePageJson, feeDetail);
		} else {
			mPreview.setDataSource("1", singlePayParamBean,
					true, closePageJson,
					singleDetailRelatedPackageInfo);
		}
		LogUtil.i(TAG, "showSingleDetailPayDialog isBuyDirect=", mPreview.isBuyDirect());
		if (mPreview.isBuyDirect()) {
			if (isSingleDetailPayDialogShowing()) {
				mPreview.dismiss();
			}
			mPreview.startPay();
		} else {
			if (getActivity() != null && !getActivity().isFinishing()) {
				if (!isSingleDetailPayDialogShowing()) {
					mPreview.show();
				}
			}
			singleDetailPayDialogRequestFocus();

		}

	}

	@Override
	public void hideSingleDetailPayDialog() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (mPreview != null && mPreview.isShowing()) {
				mPreview.dismiss();
			}
		}
	}

	@Override
	public boolean isSingleDetailPayDialogShowing() {
		// False whenever the activity is gone or finishing, even if the dialog object still
		// reports showing.
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (mPreview != null && mPreview.isShowing()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void singleDetailPayDialogRequestFocus() {
		if (mPreview != null) {
			mPreview.previewRequestFocus();
		}
	}

	@Override
	public void setPlayerListener(PlayerRelatedCallbackInfo mPlayerListener) {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.setPlayerListener(mPlayerListener);
		}
	}

	@Override
	public void setRelatedMediaShowLength(int showLength) {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.setRelatedMediaShowLength(showLength);
		}
	}

	@Override
	public void hidePlayViewTip() {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.hideSmallScreenInfoTip();
		}
	}

	public void notifyCategoryDataChanged() {
		if (mSecondListView != null) {
			mSecondListView.requestFocus();
		}
		if (mFirstListAdapter != null) {
			mFirstListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void updateCateList(boolean isHasCategoryList){
		// Only updates the flag; the layout chosen in getLayoutResource stays as it is.
		this.isHasCategoryList = isHasCategoryList;
	}

	@Override
	public void showKgBindDialog(KuGouBindDialog.IKgBindDialogListener listener) {
		// Reuses a single dialog and replaces its listener on each call.
		if (getActivity() == null || getActivity().isFinishing()) {
			LogUtil.i(TAG, "showKgBindDialog activity finish ");
			return;
		}
		if (mKgBindDialog == null) {
			mKgBindDialog = new KuGouBindDialog(getContext());
		}
		mKgBindDialog.setListener(listener);
		mKgBindDialog.show();
	}

	@Override
	public void dismissKgBindDialog() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (mKgBindDialog != null && mKgBindDialog.isShowing()) {
				mKgBindDialog.dismiss();
			}
		}
	}

	protected void hideAllViews() {
		// Runs when the auto-hide message fires and from full-screen back handling. Unlike
		// hideAllView, it also cancels any pending hide message.
		hideList();
		if (mVideoViewContainer != null) {
			//隐藏菜单
			mVideoViewContainer.setShortVideoMenuViewVisible(View.GONE);
			//隐藏植入
			mVideoViewContainer.hideOverlay(true);
		}
		removeHideViewMessage();
		if(mJuToolBar != null) {
			mJuToolBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void hideAllBySetting() {
		hideList();
		if (mVideoViewContainer != null) {
			mVideoViewContainer.setShortVideoMenuViewVisible(View.GONE);
			mVideoViewContainer.hideOverlay(true);
		}
		removeHideViewMessage();
		if(isFullScreenState()){
			mJuToolBar.setVisibility(View.GONE);
		}else{
			mJuToolBar.setVisibility(View.VISIBLE);
		}
	}

	private boolean isFullScreenState() {
		return mIsFullScreenMode || isFullScreen();
	}

	private void reSendHideViewMessage() {
		// Restarts the ten-second timer. Any pending hide is removed before a new one is queued,
		// so at most one is ever pending.
		boolean isShow = false;
		if (mListContainer != null && mListContainer.getVisibility() == View.VISIBLE) {
			isShow = true;
		}
		//全屏且列表显示时，重新计时发送隐藏消息
		if (mHandler != null && isShow && mVideoViewContainer != null && mVideoViewContainer.isFullScreen()) {
			if (mHandler.hasMessages(1001)) {
				mHandler.removeMessages(1001);
			}
			mHandler.sendEmptyMessageDelayed(1001, 10000);
		}
	}

	private void removeHideViewMessage() {
		if (mHandler != null) {
			if (mHandler.hasMessages(1001)) {
				mHandler.removeMessages(1001);
			}
		}
	}

	public void showPlayAnim(boolean switchPlay, boolean hasFocus, TextView textview, String tag) {
		// With switchPlay, the text is prefixed by a space spanned with the centred play icon, in
		// its focused or normal variant; otherwise the plain text is shown. The colour is the
		// focus colour when focused or not playing, and the selected colour for a playing row
		// without focus. Empty text or a missing context does nothing.
		if (TextUtils.isEmpty(tag) || getContext() == null) {
			LogUtil.i(TAG, "showPlayAnim TextUtils.isEmpty(title) || getContext() == null");
			return;
		}
		if (switchPlay) {
			Drawable playAnim;
			if (hasFocus) {
				playAnim = getContext().getResources().getDrawable(R.drawable.style_play_anime_focus);
			} else {
				playAnim = mPlayAnim;
			}
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			int iconSize = getResources().getDimensionPixelOffset(R.dimen.dimen_29);
			playAnim.setBounds(0, 0, iconSize, iconSize);
			CenteredImageSpan centeredImageSpan = new CenteredImageSpan(playAnim);
			ssb.append(" ");//添加站位
			ssb.append(tag);//添加文字
			ssb.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			textview.setText(ssb);
		} else {
			textview.setText(tag);
		}
		LogUtil.i(TAG, "hasFocus:", hasFocus, ",isPlaying", switchPlay);
		if(hasFocus || !switchPlay) {
			textview.setTextColor(ContextCompat.getColor(mBtTextBook.getContext(), R.color.color_button_text_focus));
		}else{
			textview.setTextColor(mSelectedColor);
		}
	}

	@Override
	public void resetWhenEduFilter() {
		// Refreshes all three lists where they are idle, and leaves the grid non-focusable until a
		// later update sets it again.
		if (mFirstListAdapter != null) {
			if (mFirstListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mFirstListView.isComputingLayout()) {
				mFirstListAdapter.notifyDataSetChanged();
			}
		}
		if (mSecondListAdapter != null) {
			if (mSecondListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mSecondListView.isComputingLayout()) {
				mSecondListAdapter.notifyDataSetChanged();
			}
		}
		mSecondListView.setFocusable(false);
		if (mPosterListView.getAdapter() != null) {
			if (mPosterListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mPosterListView.isComputingLayout()) {
				mPosterListView.getAdapter().notifyDataSetChanged();
			}
		}
	}

	public void stopPlayer() {
		if (mPresenter != null) {
			mPresenter.stopPlayer(false);
		}

	}

	@Override
	public VoiceAction.IRespondAction getRespondAction() {
		return mRespondActionImpl;
	}

	private void exposureTrace(boolean isScrollIdle){
		//true 开始跟踪，false 结束跟踪
		if (mSecondListView == null) {
			LogUtil.w(TAG, "exposureTrace mSecondListView=null");
			return;
		}
		// 若栏目详情存在收藏按钮，打上曝光标签
		if (mCollectBtn != null && mCollectBtn.getVisibility() == View.VISIBLE) {
			updateCardExposureLogInfo(mJuToolBar, null, true, "9900", mCollectTab.getText().toString(), "BUTTON",
					"collect_list_ele", "" , "", 0);
		}
		// The grid and toolbar are always started or stopped together.
		if (isScrollIdle) {
			ExposureManager.startTrace(getActivity(), mSecondListView);
			ExposureManager.startTrace(getActivity(),mJuToolBar);
		} else {
			ExposureManager.stopTrace(getActivity(), mSecondListView);
			ExposureManager.stopTrace(getActivity(),mJuToolBar);
		}
	}



	@Override
	public void onUpdateBtnExposureLogInfo(boolean isTrace, IExposureExternalContainer exposureContainer, JuExposureButton targetView, boolean isRecId, String objectType, String objectId, String elementType, String elementId, String thirdViewId, String versionId) {
		// Passes -1 as the position, so the log is attached only to the target button and no
		// toolbar reporter is installed. Tracing restarts by stop-then-start, so the container is
		// traced afresh.
		if(exposureContainer != null) {
			updateCardExposureLogInfo(exposureContainer, targetView, isRecId, objectType, objectId, elementType, elementId, thirdViewId, versionId, -1);
		}
		if(isTrace){
			ExposureManager.stopTrace(getActivity(), exposureContainer);
			ExposureManager.startTrace(getActivity(), exposureContainer);
		}else {
			ExposureManager.stopTrace(getActivity(), exposureContainer);
		}
	}

	@Override
	public void onExposureTrace(IExposureExternalContainer exposureContainer, boolean isTrace) {
		// Uses the same stop-then-start restart without touching any log data.
		if(isTrace){
			ExposureManager.stopTrace(getActivity(), exposureContainer);
			ExposureManager.startTrace(getActivity(), exposureContainer);
		}else {
			ExposureManager.stopTrace(getActivity(), exposureContainer);
		}
	}

	@Override
	public void onLoadShortRelated(String relatedId, int position) {

	}

	@Override
	public void onVideoFrameFocus() {

	}
}
