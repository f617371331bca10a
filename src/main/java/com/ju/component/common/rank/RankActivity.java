/*
 * Drives a TV ranking page made of a category side bar, a sub-category side bar, a vertical grid
 * of ranked videos, and a player panel with watch-full and favorite buttons. The presenter loads
 * the data and calls back into the three updateUI overloads, which cascade from categories to
 * sub-categories to the video list. The activity wraps list data into item objects and binds each
 * item view itself. The presenter keeps show indexes (what the bars display) and play indexes
 * (what the player plays), and comparing them decides what the bars select and mark as activated.
 * Key and touch input is routed by which area holds focus, while hideCategoryView and
 * showFirstList slide the bars and use mIsAnimatorPlaying to block overlapping slides.
 */
package com.ju.component.common.rank;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.animator.AnimatorSetBuilder;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.rank.list.RankItemDecoration;
import com.ju.component.common.rank.list.RankVideoListData;
import com.ju.component.common.rank.list.RankVideoListItemData;
import com.ju.component.common.rank.view.CommonVerticalGridView;
import com.ju.component.common.rank.view.RankFocusLinearLayout;
import com.ju.component.common.rank.view.RankFocusRelativeLayout;
import com.ju.component.common.rank.view.RankNumber;
import com.ju.component.common.shortvideo.player.ShortVideoFrameLayoutContainer;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.control.button.JuDrawableButton;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.list.IDefaultListData;
import com.ju.view.list.IItemContentViewListener;
import com.ju.view.list.JuDefaultItemView;
import com.ju.view.list.OnJuDefaultListViewListener;
import com.ju.view.round.CornerManager;
import com.ju.view.sidebar.JuSideBarView;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of the rank contract for RankPresenter and as the source of page-show
 * log info, which it takes from the presenter.
 */
public class RankActivity extends MVPBaseActivity<IRankContract.IRankPresenter>
        implements IRankContract.IRankView, IPageShow<PageShowLogInfo> {

    public static final String TAG = "RankActivity";
    /**
     * Threshold, in touch coordinate units, that dispatchTouchEvent applies to horizontal swipes.
     * The horizontal travel must also exceed the vertical travel before it counts.
     */
    private static final int SCROLL_MIN_DISTANCE = 100;
    /**
     * True from the start of a bar slide until its end listener runs. While it is set, the right
     * key on the category bar and showFirstList do nothing and only consume the input.
     */
    private boolean mIsAnimatorPlaying = false;
    /**
     * Set when onPause has already stopped the player for a finishing page, so onStop does not
     * stop it a second time.
     */
    private boolean mIsStopPlayer = false;
    private JuSideBarView mBarCategory, mBarSubCategory;
    private ImageView mIVHeaderIcon, mIvVideoTop, mIVLeftArrowView, mIVVideoMark;
    private TextView mTVHeaderTitle;
    private TextView mTVVideoTitle;
    private TextView mTVVideoDesc;
    private JuExposureButton mJbWatchFullVideo;
    private JuDrawableButton mJbFavorite;
    private RankNumber mRNVideoNumber;
    private RankFocusLinearLayout mLLWatchFullVideo;
    /**
     * Backing list of the grid, rebuilt by setListData. An item's index equals its grid position,
     * so the click and key handlers check bounds and last-row conditions against its size.
     */
    private final ArrayList<RankVideoListItemData> mRankVideoItemDataList = new ArrayList<>();
    private CommonVerticalGridView mGridViewContent;
    private ShortVideoFrameLayoutContainer mContainer;
    private FrameLayout mLayoutContent;
    private FrameLayout mLayoutError;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Start point is recorded on touch down, end point on move and up. Only dispatchTouchEvent
     * reads them.
     */
    private float mStartX, mEndX, mStartY, mEndY;
    /**
     * Captured once in initView and handed to every bound item root through setPageCreateTime.
     */
    private long mPageCreateTime = 0;
    /**
     * Row that was playing at the last updataPlayData call, kept so both the old and the new
     * playing rows can be redrawn.
     */
    private int mPlayingIndex = 0;
    /**
     * Unfocused "collected" icon and unfocused play-indicator icon, both fetched from the platform
     * drawable service in initView.
     */
    private Drawable mCollectedNormal;
    private Drawable mPlayAnim;
    /**
     * Favorite state of the video shown in the player panel. It drives which icon setFavoriteBtn
     * draws and whether handleFavorite adds or deletes.
     */
    private boolean mHasFavorite = false;
    /**
     * Set when favorite is pressed while logged out. onStart passes it to the presenter together
     * with the add callback, and the add callback clears it.
     */
    private boolean mStartLoginFavorite = false;
    /**
     * True from the start of the three-argument updateUI until its cascade finishes. While set,
     * category selection changes do not reload, and the list step fills the player panel from the
     * first video.
     */
    private boolean isFirst;
    /**
     * Result of adding a favorite. Success flips mHasFavorite rather than setting it, which turns
     * the false state seen by handleFavorite's add branch into true, then redraws the button.
     * Either outcome clears the pending-login flag.
     */
    private FavoriteChangeCallBack mFavoriteCallBack = status -> {
        if (status) {
            ToastHelper.makeText(RankActivity.this, R.string.common_impunite_collected, 2000).show();
            mHasFavorite = !mHasFavorite;
            setFavoriteBtn();
        } else {
            ToastHelper.makeText(RankActivity.this, "收藏失败", 2000).show();
        }

        mStartLoginFavorite = false;
    };
    /**
     * Result of deleting a favorite. Success flips mHasFavorite back and redraws, failure only
     * shows a toast. The pending-login flag is left untouched here.
     */
    private CancelFavoriteCallBack mUnFavoriteCallBack = status -> {
        if (status) {
            ToastHelper.makeText(RankActivity.this, "已取消收藏", 2000).show();
            mHasFavorite = !mHasFavorite;
            setFavoriteBtn();
        } else {
            ToastHelper.makeText(RankActivity.this, "取消收藏失败", 2000).show();
        }
    };
    /**
     * Grid callbacks. A click asks the presenter to play the clicked row, and a focus change
     * redraws the row's description so the play icon can switch between its focused and unfocused
     * drawables.
     */
    OnJuDefaultListViewListener mListViewListener = new OnJuDefaultListViewListener() {
        @Override
        public void onListItemClick(int position) {
            LogUtil.i(TAG, "OnJuDefaultListViewListener | onListItemClick, position=", position);
            final int listSize = mRankVideoItemDataList.size();
            final IRankContract.IRankPresenter presenter = getPresenter();
            // Rejects clicks that arrive before the presenter exists or that are outside the
            // current list. An empty list therefore ignores every click.
            if (presenter == null || listSize == 0
                    || position < 0 || position >= listSize) {
                return;
            }
            RankVideoListItemData itemData = mRankVideoItemDataList.get(position);
            if (itemData == null) {
                return;
            }
            // Copies the item's fields into a new RankVideoListData, which is what the presenter
            // receives for playback and reporting.
            RankVideoListData data =new  RankVideoListData(itemData.mPosterUrl,itemData .mRankposition,itemData. mTitle,
                    itemData. mDesc,itemData. mHeat, itemData.mScore,itemData.mEepisode, itemData.mCorner,itemData.mTag);
            String videoType = "";
            String  subType = "";
            String cp = "";
            // Without a tag, the type, sub-type and product codes stay empty strings when the
            // report element type is looked up.
            if (itemData.mTag != null) {
                TileShowBean bean = new TileShowBean(itemData.mTag);
                videoType = bean.getTypeCode();
                 subType = bean.getSubTypeCode();
                cp = bean.getProductCode();
            }
            // The row's view is looked up from the layout manager at the clicked position and
            // passed along with the report element type and element name.
            presenter.updataPLayVideo(position, data,mGridViewContent.getLayoutManager().findViewByPosition(position), ReportElementTypeHelper.getElementType(videoType,subType,cp),"content_recommand_ele",null);
            // Playing a row also collapses an open category bar, which slides the sub bar and the
            // grid left.
            if (mBarCategory != null && mBarCategory.getVisibility() == View.VISIBLE) {
                hideCategoryView();
            }
        }

        @Override
        public void onListUpdateData(List<IDefaultListData> list, int usingFlags) {

        }

        @Override
        public void onListSelectedItemChanged(int position) {

        }

        @Override
        public void onListItemFocusChange(boolean hasFocus, int position, IDefaultListData listData, View convertView) {
            // Only rows backed by RankVideoListData are redrawn. The playing state comes from the
            // presenter and defaults to false when there is none.
            if (convertView != null && listData instanceof RankVideoListItemData) {
                IRankContract.IRankPresenter presenter = getPresenter();
                boolean inPlayStatus = false;
                if (presenter != null) {

                    inPlayStatus = presenter.isPlayingPosition(position);

                }
                LogUtil.i(TAG, "bindData, view.isFocused()==", convertView.isFocused());
                TextView titleTv = convertView.findViewById(R.id.tv_rank_content_desc);
                if (titleTv != null) {
                    RankVideoListItemData itemData = (RankVideoListItemData) listData;
                    showPlayAnim(inPlayStatus, convertView.isFocused(), titleTv, itemData.mDesc);
                }
            }
        }
    };
    /**
     * Called for every item view being filled; it skips a null context or view, and any data type
     * other than RankVideoListItemData.
     */
    private final IItemContentViewListener mItemContentViewListener = (context, convertView, listData) -> {
        if (null == context || null == convertView) {
            return;
        }
        if ( listData instanceof RankVideoListItemData) {
            RankVideoListItemData itemData = (RankVideoListItemData) listData;
            bindData(context, convertView, itemData);
        }
    };

    /**
     * Order matters: the layout must be inflated before initView finds views, and initVideoView
     * and initData run afterwards because presenter callbacks write into those views.
     */
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        Window window = getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        CommonUtil.setTheme(this);
        // Clears the shared hover-scrolling flag, so state left over from a previous page does not
        // carry over.
        JuPointControlHoverListener.isScrolling = false;
        setContentView(R.layout.common_imp_rank);
        initView();
        initVideoView();
        initData();
    }
    //初始化播放器
    private void initVideoView() {
        mContainer = findViewById(R.id.player_show_view);
        if ("861003009000003000000710".equals(DeviceConfig.getFeatureCode())) {
            ViewGroup.LayoutParams params = mContainer.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.dimen_1120),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_630));
            } else {
                params.width = getResources().getDimensionPixelOffset(R.dimen.dimen_1120);
                params.height = getResources().getDimensionPixelOffset(R.dimen.dimen_630);
            }
            mContainer.setLayoutParams(params);
        }
        IRankContract.IRankPresenter presenter = getPresenter();
        if (presenter != null) {
            mContainer.setVideoView(presenter.getVideoView());
        }
    }

    /**
     * Passes the tile bean to the presenter and starts loading. The results come back
     * asynchronously or synchronously through the updateUI overloads, so the views must already be
     * set up at this point.
     */
    private void initData() {

        IRankContract.IRankPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.setRankInfo(getTileShowBean());
            presenter.loadData();
            mGridViewContent.setProductCode(presenter.getProductCode());
        }
    }

    /**
     * Releases the player container and nulls it, after which setPlayerListener and setProductCode
     * become no-ops.
     */
    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        if(mContainer != null) {
            mContainer.onParentDestroy();
            mContainer = null;
        }
    }

    /**
     * Only a finishing page stops the player here, and only on the matching device type or when
     * the animation controller delays page finish. mIsStopPlayer then stops onStop from repeating
     * the call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IRankContract.IRankPresenter presenter = getPresenter();
        if (isFinishing()) {
            boolean isUiQuiting = DeviceAbility.INFO.isDeviceType("U9A");
            boolean isPendingPageFinish = AnimationController.instance().supportPendingPageFinish;//是否应为动画等原因延迟页面关闭
            LogUtil.d(TAG, "onViewPause isUiQuiting = ", isUiQuiting,
                    "--isSupportPendingPageFinish--", isPendingPageFinish);
            if (isUiQuiting || isPendingPageFinish) {
                if (presenter != null) {
                    mIsStopPlayer = true;
                    presenter.stopPlayer();
                }
            }
        } else {
            LogUtil.d(TAG, "onViewPause isUiQuiting = ");
        }
    }

    /**
     * Stops playback whenever the page leaves the screen, unless onPause already did so.
     */
    @Override
    protected void onStop() {
        super.onStop();
        IRankContract.IRankPresenter presenter = getPresenter();
        if (!mIsStopPlayer) {
            if (presenter != null) {
                presenter.stopPlayer();
            }
        }
    }

    @Override
    protected IRankContract.IRankPresenter createPresenter(Context context) {
        return new RankPresenter(this, this);
    }

    /**
     * First lets the grid consume keys aimed at the hover control's temporary focused view. Then
     * it routes the key by which area holds focus, in the order category bar, sub bar, grid,
     * watch-full button, favorite button. Any key those handlers leave unhandled goes to the
     * default dispatch, which performs normal focus movement.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        boolean handled = false;
        JuPointHoverControl juPointHoverControl = mJuPointHoverControl;
        if (juPointHoverControl != null) {
            boolean isTempViewFocused = juPointHoverControl.isTempViewFocued(getWindow().getDecorView());
            LogUtil.d(TAG, "dispatchKeyEvent KeyCode=", event.getKeyCode(), ", KeyAction=", event.getAction(), ", isTempViewFocused=", isTempViewFocused);
            if (mGridViewContent != null && mGridViewContent.processTempViewKeyEvent(event, isTempViewFocused)) {
                return true;
            }
        }
        if (null != mBarCategory && mBarCategory.hasFocus()) {
            handled = handleBarCategoryKeyEvent(event);
        } else if (null != mBarSubCategory && mBarSubCategory.hasFocus()) {
            handled = handleBarSubCategoryKeyEvent(event);
        } else if (null != mGridViewContent && mGridViewContent.hasFocus()) {
            handled = handleGridContentKeyEvent(event);
        } else if (null != mLLWatchFullVideo && mLLWatchFullVideo.hasFocus()) {
            handled = handleWatchFullVideoKeyEvent(event);
        }else if(null != mJbFavorite &&mJbFavorite .hasFocus()){
            handled  =handleFavoriteKeyEvent(event);
        }
        LogUtil.i(TAG, "dispatchKeyEvent|handled=", handled);
        if (!handled) {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }



    /**
     * Finds and wires all page views. It has to run before anything that touches mGridViewContent,
     * the bars or the buttons.
     */
    private void initView() {

        mLayoutContent = findViewById(R.id.content_frame_layout);
        mLayoutError = findViewById(R.id.error_frame_layout);
        mIVLeftArrowView = findViewById(R.id.iv_rank_left_arrow_view);
        // The left arrow stays hidden until hideCategoryView collapses the category bar, and
        // clicking it reopens the bar through showFirstList.
        mIVLeftArrowView.setVisibility(View.INVISIBLE);
        setIVLeftArrowClick();
        mBarCategory = findViewById(R.id.bar_category);
        mBarCategory.setSideBarListener(new OnSidebarListener() {
            @Override
            public void onSideBarUpdateData(List<ISideBarData> list, int index) {
            }

            @Override
            public boolean isSideBarItemRightKeyEnable(long id) {
                return false;
            }

            @Override
            public void onSideBarItemClick(int index) {
                LogUtil.i(TAG, "mBarCategory onSideBarItemClick", index);
                onClickOrSelectCategoryItem(index);
            }

            @Override
            public void onSideBarSelectedItemChanged(int index) {
                // Selection changes made while isFirst is set come from updateUI filling the bar,
                // so they must not trigger another category load; clicks always reload.
                LogUtil.i(TAG, "mBarCategory onSideBarSelectedItemChanged", index, "--isFirst", isFirst);
                if (!isFirst)
                    onClickOrSelectCategoryItem(index);
            }

            @Override
            public void onSideBarLostFocusByRightKey(int index) {

            }

            @Override
            public void onSideBarShowed() {

            }
        });

        mBarSubCategory = findViewById(R.id.bar_sub_category);
        // Sub bar starts expanded, with a covered offset of dimen_36 pixels.
        mBarSubCategory.setCoveredOffset(getResources().getDimensionPixelSize(R.dimen.dimen_36));
        mBarSubCategory.setExpandStatus(true);
        // Focusing any sub-category item collapses the category bar if it is showing.
        mBarSubCategory.setSideBarFocusChangeListener((hasFocus, index, view) -> {
            LogUtil.i(TAG, "mBarSubCategory onSideBarFocusItemChanged");
            if (hasFocus) {
                if (null != mBarCategory && mBarCategory.getVisibility() == View.VISIBLE) {
                    hideCategoryView();
                }
            }
        });

        mBarSubCategory.setSideBarListener(new OnSidebarListener() {
            @Override
            public void onSideBarUpdateData(List<ISideBarData> list, int index) {

            }

            @Override
            public boolean isSideBarItemRightKeyEnable(long id) {
                return false;
            }

            @Override
            public void onSideBarItemClick(int index) {
                LogUtil.d(TAG, "mBarSubCategory onSideBarItemClick", index);
            }

            @Override
            public void onSideBarSelectedItemChanged(int subCatIndex) {
                LogUtil.i(TAG, "mBarSubCategory onSideBarSelectedItemChanged", subCatIndex);
                IRankContract.IRankPresenter presenter = getPresenter();
                if (null == presenter) {
                    return;
                }
                int lastPos = presenter.getShowIndexSubCategory();
                if (subCatIndex == lastPos) {
                    return;
                }
                presenter.setShowIndexSubCategory(subCatIndex);
                presenter.loadSubCategoryData(presenter.getShowIndexCategory(), subCatIndex,true);
            }

            @Override
            public void onSideBarLostFocusByRightKey(int index) {

            }

            @Override
            public void onSideBarShowed() {

            }
        });
        mGridViewContent = findViewById(R.id.rank_left_rv_content);
        // When the grid gains focus, it passes focus on to its first fully visible child instead
        // of keeping it itself.
        mGridViewContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mGridViewContent.firstCompleteVisibleViewRequestFocus();
                }
            }
        });
        mPageCreateTime = SystemTimeBean.Helper.currentTimeMillis();
        mGridViewContent.addItemDecoration(new RankItemDecoration());
        mIvVideoTop = findViewById(R.id.iv_video_top);
        mTVHeaderTitle = findViewById(R.id.rank_tv_header_title);
        mIVHeaderIcon = findViewById(R.id.rank_iv_header_icon);
        mTVVideoTitle = findViewById(R.id.rank_tv_video_title);
        mRNVideoNumber = findViewById(R.id.rank_rn_video_number);
        mIVVideoMark = findViewById(R.id.rank_iv_video_mark);
        mTVVideoDesc = findViewById(R.id.rank_tv_video_desc);
        mLLWatchFullVideo = findViewById(R.id.rank_jb_ll_watch_full_video);
        mJbWatchFullVideo = findViewById(R.id.rank_jb_watch_full_video);
        // The inner watch-full button is made unfocusable and unclickable so that focus and clicks
        // land on the wrapping layout, which has the click listener. Hover events are still bound
        // on the inner button.
        setChildbuttonNoFocus(mJbWatchFullVideo);
        JuHoverHelper.bindHoverEventOnView(this, mJbWatchFullVideo);
        mLLWatchFullVideo.setOnClickListener(v -> {
            //用户点击了观看完整视频
            goToWatchFullVideo(v);
        });
        mJbFavorite = findViewById(R.id.rank_jb_favorite);
        // The favorite icon differs between focused and unfocused states, so every focus change
        // redraws it.
        mJbFavorite.setOnFocusChangeListener((v, hasFocus) -> {
           setFavoriteBtn();
        });
        mJbFavorite.setOnClickListener(v -> {
            handleFavorite(v);
        });
        mCollectedNormal =  CommonApiImp.getPlatService(IDrawableService.class).getIcon(IDrawableService.IconEnum.COLLECTION);
        mPlayAnim = CommonApiImp.getPlatService(IDrawableService.class).getIcon(IDrawableService.IconEnum.PLAY_ANIME);
        mJuPointHoverControl  = new JuPointHoverControl();
    }
    /**
     * Turns off focus, touch-mode focus and clickability on the given view; a null view is
     * ignored.
     */
    private void setChildbuttonNoFocus(View v){
        if(v != null){
            v.setFocusable(false);
            v.setFocusableInTouchMode(false);
            v.setClickable(false);
        }
    }
    private void setIVLeftArrowClick() {

        mIVLeftArrowView.setOnClickListener(v -> {
            showFirstList();
        });

    }

    /**
     * Shared by category clicks and selection changes. It sets the header title, with an empty
     * title when the item has none, resets the shown sub-category to 0, and loads the category by
     * its id.
     */
    private void onClickOrSelectCategoryItem(int index) {
        LogUtil.i(TAG, "mBarCategory onSideBarSelectedItemChanged", index);
        IRankContract.IRankPresenter presenter = getPresenter();
        if (null == presenter) {
            return;
        }
        ISideBarData item = presenter.getCategoryData(index);
        if (null == item) {
            return;
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            mTVHeaderTitle.setText(item.getTitle());
        } else {
            mTVHeaderTitle.setText("");
        }

        presenter.setShowIndexCategory(index);
        presenter.setShowIndexSubCategory(0);
        presenter.loadCategoryData(String.valueOf(item.getId()),true);
    }

    /**
     * Full first fill. It marks isFirst, shows the content, and loads the header icon even when
     * there is no presenter. The category bar is selected and activated at the playing category
     * index, and the title is set only when that index is inside the list.
     */
    @Override
    public void updateUI(String headIconUrl, ArrayList<ISideBarData>
            category, ArrayList<ISideBarData> subCategory, ArrayList<RankVideoListData>
                                 videolist) {
        LogUtil.i(TAG, "updateUI  isFirst--",isFirst);
        isFirst = true;
        mLayoutContent.setVisibility(View.VISIBLE);
        IRankContract.IRankPresenter presenter = getPresenter();
        GlideUtils.loadImageView(getBaseContext(), headIconUrl, 0, mIVHeaderIcon);
        if (null == presenter) {
            return;
        }
        int playCatIndex = presenter.getPlayIndexCategory();
        mBarCategory.updateData(category, playCatIndex);
        if (playCatIndex >= 0 && playCatIndex < category.size()) {
            mBarCategory.setSelected(category.get(playCatIndex));
        }
        ISideBarData categoryItemData = presenter.getCategoryData(playCatIndex);
        mBarCategory.setActivated(categoryItemData);
        if  (null != category &&
                playCatIndex >= 0 && playCatIndex < category.size()) {
            mTVHeaderTitle.setText(category.get(playCatIndex).getTitle());
        }
        // Puts focus on the category bar after it is filled.
        mBarCategory.requestFocusFromTouch();
        //2nd page
        if (null == subCategory || subCategory.size() == 0) {

            // With no sub-categories the cascade stops here, so the category bar stays visible and
            // expanded, the arrow stays hidden, and isFirst is cleared at this point. Otherwise
            // the sub-category step follows.
            mBarCategory.setVisibility(View.VISIBLE);
            mBarSubCategory.setExpandStatus(true);
            mIVLeftArrowView.setVisibility(View.INVISIBLE);

            isFirst=false;
        } else {
            updateUI(subCategory, videolist);
        }

    }

    /**
     * Fills the sub bar and then the list. The initial selection is the playing sub-category only
     * when the shown category is the playing one. For example, play (2,3) with shown category 2
     * selects 3, while shown category 1 selects 0.
     */
    @Override
    public void updateUI(ArrayList<ISideBarData> subcategory, ArrayList<RankVideoListData> videolist) {
        IRankContract.IRankPresenter presenter = getPresenter();
        if (presenter == null)
            return;
        int playCatIndex = presenter.getPlayIndexCategory();
        int playSubCatIndex = presenter.getPlayIndexSubCategory();

        int showCatIndex = presenter.getShowIndexCategory();
        int showSubCatIndex = presenter.getShowIndexSubCategory();
        int initialSelect = (showCatIndex == playCatIndex ? playSubCatIndex : 0);
        mBarSubCategory.updateData(subcategory,initialSelect);
        // On the first fill the activated marker goes to the playing sub-category. An empty video
        // list clears isFirst here, so the list step will not try to fill the player panel.
        if (isFirst) {
            //返回后显示PlayPos
            mBarSubCategory.setActivated(presenter.getSubCategoryItemData(playCatIndex,playSubCatIndex));
            if(null== videolist || videolist.size()==0){
                isFirst=false;
            }
        } else {

            // On later fills, the activated marker is set only when the shown category is the
            // playing one, and selection then moves to the shown sub-category.
            if (presenter.getShowIndexCategory() == playCatIndex) {
                mBarSubCategory.setActivated(presenter.getSubCategoryItemData(playCatIndex,playSubCatIndex));

            }

            //Sub category select to show
            ISideBarData item = presenter.getSubCategoryItemData(showCatIndex,showSubCatIndex);
            mBarSubCategory.setSelected(item);
        }
        // Points the sub bar's focus position at the shown sub-category, and then fills the list.
        mBarSubCategory.setFocus(showSubCatIndex, false);


        updateUI(videolist);

    }

    @Override
    public void updateUI(ArrayList<RankVideoListData> videoList){
        //暂停曝光控件
        ExposureManager.stopTrace(this, mGridViewContent);
        ExposureManager.stopTrace(this, mLLWatchFullVideo);
        setListData(videoList);
        mGridViewContent.scrollToPosition(0);

        if (( videoList != null) && (!videoList.isEmpty()) && (isFirst)){
            isFirst = false;
            if (videoList != null && !videoList.isEmpty()){
                updateCurrentPlayingVideoInfo(videoList.get(0));
            }
        }
        if (getPresenter() != null) {
            // The watch-full button's exposure info is rebuilt from the presenter's current expose
            // log info each time the list changes.
            mJbWatchFullVideo.setExposureInfo(new CardExposureInfo(getPresenter().getExposeLogInfo()));
        }
        //恢复曝光控件
        ExposureManager.startTrace(this, mGridViewContent);
        ExposureManager.startTrace(this, mLLWatchFullVideo);
        isFirst = false;
    }

    /**
     * Clears and rebuilds the item wrappers, giving each one its index, the root view and its
     * data; a null list leaves the grid empty. The listener is reinstalled before the grid
     * receives the new list.
     */
    private void setListData(ArrayList<RankVideoListData> videoList) {
        mRankVideoItemDataList.clear();

        if (null != videoList) {
            int size = videoList.size();
            LogUtil.i(TAG, "setListData, size=", size);
            for (int i = 0; i < size; i++) {
                RankVideoListItemData itemData = new RankVideoListItemData(i);
                itemData.setRootView(this, mGridViewContent);
                itemData.setData(videoList.get(i));
                mRankVideoItemDataList.add(itemData);
            }
        }
        if (mGridViewContent != null) {
            mGridViewContent.setJuListViewListener(mListViewListener);
            mGridViewContent.updateData(mRankVideoItemDataList, mItemContentViewListener);
        }
    }


    /**
     * Fills one ranked row. It attaches exposure data to the item view, loads the poster and
     * corner badge, sets the rank number and truncated title, and draws the description with a
     * play icon when this row is playing. It then decides which of heat, episode, score and
     * separator are shown.
     */
    private void bindData(Context context, View convertView, final RankVideoListItemData listData) {

        RankFocusRelativeLayout rlContent = convertView.findViewById(R.id.rl_ran_content_root);
        ImageView ivPoster = convertView.findViewById(R.id.iv_rank_content_poster);
        ImageView ivCorner = convertView.findViewById(R.id.image_rank_corner);
        RankNumber ivRank = convertView.findViewById(R.id.iv_rank_content_number);
        TextView tvTitle = convertView.findViewById(R.id.tv_rank_content_title);
        TextView tvDesc = convertView.findViewById(R.id.tv_rank_content_desc);
        TextView tvHeat = convertView.findViewById(R.id.tv_rank_content_heat);
        TextView tvScore = convertView.findViewById(R.id.tv_rank_content_score);
        TextView tvEpisode = convertView.findViewById(R.id.tv_rank_content_episode);
        View lineView = convertView.findViewById(R.id.line);


        rlContent.setPageCreateTime(mPageCreateTime);
        rlContent.setTag(listData.mTag);
        // JuDefaultItemView rows take exposure data through their setter; any other view carries
        // it as its tag.
        if (convertView instanceof JuDefaultItemView) {
            ((JuDefaultItemView) convertView).setExposureInfo(rlContent.getExposureData());
        } else {
            convertView.setTag(rlContent.getExposureData());
        }
        final int position = listData.getPosition();

        // Poster corners are rounded on all sides with a dimen_8 radius, with a loading drawable
        // as placeholder.
        GlideUtils.loadImageView(getApplicationContext(), listData.mPosterUrl, R.drawable.loading_default,
                ivPoster, GlideUtils.CornerType.ALL, getResources().getDimensionPixelSize(R.dimen.dimen_8));
        String url = listData.mCorner;


        // An empty corner URL hides the badge. Otherwise it is shown, loaded asynchronously, and
        // clipped at the top-left corner.
        if (TextUtils.isEmpty(url)) {
            ivCorner.setVisibility(View.GONE);
        } else {
            ivCorner.setVisibility(View.VISIBLE);
            loadCorner(url, ivCorner);
            CornerManager.clipCorner(ivCorner, GlideUtils.CornerType.LEFT_TOP,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_8));
        }
        ivRank.setNumber(listData.mRankposition);

        setRankContentTitle(tvTitle, listData.mTitle, listData.mRankposition);

        // The play icon appears only for the position the presenter reports as playing, and
        // without a presenter no row shows it.
        IRankContract.IRankPresenter presenter = getPresenter();
        boolean inPlayStatus = false;
        if (presenter != null) {
            inPlayStatus = presenter.isPlayingPosition(position);
        }
        LogUtil.i(TAG, "bindData, view.isFocused()==", convertView.isFocused());
        showPlayAnim(inPlayStatus,convertView.isFocused(),tvDesc,listData.mDesc);

        String heat = listData.mHeat;
        String episode = listData.mEepisode;
        String score = listData.mScore;

        if (!TextUtils.isEmpty(heat)) {
            tvHeat.setVisibility(View.VISIBLE);
            tvHeat.setText(listData.mHeat);
        } else {
            tvHeat.setVisibility(View.GONE);
        }
        // Episode and score text are always set, and only their visibility changes below; the
        // separator depends on the same three values.
        tvEpisode.setText(episode);
        tvScore.setText(score);
        checkLineVisibility(heat, episode, score, lineView);


        // Episode wins over score. For example, episode "12" with score "8.5" shows only the
        // episode, episode "" with "8.5" shows only the score, and episode "" with "0.0" shows
        // neither.
        if (!TextUtils.isEmpty(listData.mEepisode)) {//集数优先显示
            tvEpisode.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.GONE);
        } else {
            if (!isInvalidScore(listData.mScore)) {
                tvScore.setVisibility(View.VISIBLE);
                tvEpisode.setVisibility(View.GONE);
            } else {
                tvScore.setVisibility(View.GONE);
                tvEpisode.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Truncates a title to a pixel budget that depends on the rank: dimen_278 up to rank 3,
     * dimen_312 for ranks 4 to 9, and dimen_292 from rank 10.
     */
    private void setRankContentTitle(TextView tvTitle, String title, int rankPos) {
        int descWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_278);
        if (rankPos > 3 && rankPos <= 9) {
            descWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_312);
        } else if (rankPos > 9) {
            descWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_292);
        }
        TextPaint textPaint = tvTitle.getPaint();
        String temp = title;
        int length = title.length();
        LogUtil.d(TAG, "title==", title, "--length--", length);
        float ellipsisWidth = StaticLayout.getDesiredWidth("...", textPaint);
        LogUtil.d(TAG, "ellipsisWidth==", ellipsisWidth, "--descWidth--", descWidth);
        // Measures growing prefixes of the title, shorter than the full title, with the view's
        // paint. The first prefix whose width plus the ellipsis exceeds the budget cuts the title
        // one character shorter and adds "...". For example, if the 10-character prefix is the
        // first to overflow, the text becomes the first 9 characters plus "...". If no prefix
        // overflows, the whole title is kept.
        for (int i = 0; i < length; i++) {
            CharSequence s = title.subSequence(0, i);

            LogUtil.d(TAG, "cha==", s.toString());
            float textWidth = StaticLayout.getDesiredWidth(s, textPaint);
            LogUtil.d(TAG, "textWidth==", textWidth, "--descWidth--", descWidth);
            if (textWidth + ellipsisWidth > descWidth) {
                temp = title.subSequence(0, i - 1) + "...";
                break;
            }

        }
        tvTitle.setText(temp);
    }

    /**
     * The separator shows only when heat is present and either an episode or a valid score follows
     * it. For example, heat "1万" with episode "" and score "0" hides it, while heat with score
     * "7.9" shows it.
     */
    private void checkLineVisibility(String heat, String episode, String score, View lineView) {
        if (null == lineView) {
            return;
        }
        if (TextUtils.isEmpty(heat)) {
            lineView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(episode) && isInvalidScore(score)) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty text, the literal "null", "0" and "0.0" all count as having no score.
     */
    private boolean isInvalidScore(String score) {
        return (TextUtils.isEmpty(score) || TextUtils.equals("null", score)
                || TextUtils.equals("0", score) || TextUtils.equals("0.0", score));
    }


    /**
     * Loads a corner badge into the given image view through a custom target, passing -1 as the
     * placeholder. A clear event leaves the view as it is.
     */
    private void loadCorner(String cornerUrl, ImageView imageView) {
        GlideUtils.loadImageWithTarget(getApplicationContext(), cornerUrl, -1,
                new ICustomTarget<BitmapDrawable>() {
                    @Override
                    public void onResourceReady(BitmapDrawable resource,
                                                GlideAnimation<? super BitmapDrawable> glideAnimation) {
                        if (imageView != null) {
                            imageView.setImageDrawable(resource);
                        }

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }


    /**
     * 播放动画
     *
     * @param isPlaying true为播放动画，false为不显示动画
     * @param hasFocus 是否获得焦点
     * @param textView TextView
     * @param title 标题
     */
    private void showPlayAnim(boolean isPlaying,boolean hasFocus,TextView textView,String title){
        // Playing rows get a square icon, dimen_24 on each side, drawn as an ImageSpan over a
        // leading space at index 0. The focused drawable is used while the row has focus,
        // otherwise mPlayAnim. Rows that are not playing get plain text.
        LogUtil.i(TAG, "showPlayAnim, title=", title,"--isPlaying--",isPlaying,"--hasFocus--",hasFocus);
        // An empty description is replaced with a fixed placeholder text before either branch
        // runs.
        if (TextUtils.isEmpty(title)) {
            title = "暂无简介";
        }
        if (isPlaying) {
            Drawable drawable = hasFocus ? getResources().getDrawable(R.drawable.style_play_anime_focus) : mPlayAnim;
            Bitmap textImageBit = CommonShortVideoUtil.drawableToBitmap(drawable);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            int w = getResources().getDimensionPixelOffset(R.dimen.dimen_24);
            int h = w;
            //将图片放到开头的占位符处
            ImageSpan imageSpan = new ImageSpan(getApplicationContext(), CommonShortVideoUtil.imageScale(textImageBit, w, h));
            spannable.append(" ");
            spannable.append(title);
            spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        } else {
            textView.setText(title);
        }
    }

    @Override
    public void updataFavoriteStatus(boolean hasFavorite) {
        this.mHasFavorite = hasFavorite;
        setFavoriteBtn();

    }

    @Override
    public void updataPlayData(int showCatIndex, int showSubCatIndex, int playingIndex) {
        IRankContract.IRankPresenter presenter = getPresenter();
        if(presenter == null){
            return;
        }
        if (presenter.getShowIndexCategory() == showCatIndex
                && presenter.getShowIndexSubCategory() == showSubCatIndex) {
            if (!mGridViewContent.hasFocus()) {
                mGridViewContent.scrollToPosition(playingIndex);
            }
        }
        mGridViewContent.getAdapter().notifyItemChanged(playingIndex);
        mGridViewContent.getAdapter().notifyItemChanged(mPlayingIndex);

        mPlayingIndex =playingIndex;
    }

    @Override
    public void updateShow(ISideBarData category, ArrayList<ISideBarData> subCatList,
                           ISideBarData subCat, ArrayList<RankVideoListData> videoList) {
        IRankContract.IRankPresenter presenter = getPresenter();
        if (presenter == null)
            return;
        int showCatIndex = presenter.getShowIndexCategory();
        int showSubcatIndex = presenter.getShowIndexSubCategory();
        int subcatIndex = presenter.getNextSubCategoryIndex(showCatIndex,showSubcatIndex);
        int catIndex = presenter.getNextSubCategoryOnCategoryIndex(showCatIndex,showSubcatIndex);
        if(showCatIndex != catIndex){
            presenter.setShowIndexCategory(catIndex);
            presenter.setShowIndexSubCategory(subcatIndex);
            mBarCategory.setSelected(category);
            mBarSubCategory.replace(subCatList);
            mBarSubCategory.scrollToPosition(subcatIndex);
            mBarSubCategory.post(new Runnable() {
                @Override
                public void run() {
                    mBarSubCategory.setSelected(subCat);
                }
            });
        }else {
            presenter.setShowIndexSubCategory(subcatIndex);
            mBarSubCategory.scrollToPosition(subcatIndex);
            mBarSubCategory.setSelected(subCat);
        }

        // When the new list is empty, focus goes to the sub bar, or to the category bar if there
        // are no sub-categories, so that focus does not stay in an empty grid.
        if(null == videoList || videoList.size() == 0){
            if(null == subCatList || subCatList.size() ==0){
                mBarCategory.requestFocus();
            }else{
                mBarSubCategory.requestFocus();
            }

        }
        if(mGridViewContent != null){
            setListData(videoList);
            mGridViewContent.scrollToPosition(0);
        }

    }

    @Override
    public long getCreateTime() {
        // Returns the base activity's mCreateTime, not mPageCreateTime.
        return mCreateTime;
    }

    @Override
    public void setPlayerListener(PlayerRelatedCallbackInfo listener) {
        if (mContainer != null) {
            mContainer.setPlayerListener(listener);
        }
    }

    @Override
    public void setProductCode(String productCode) {
        if (mContainer != null) {
            mContainer.setProductCode(productCode);
        }
    }

    @Override
    public void setVideoForegroundVisiblity(int visiblity) {
        if (mIvVideoTop != null) {
            mIvVideoTop.setVisibility(visiblity);
        }
    }

    @Override
    public void showErrorTip() {
        if (mLayoutContent != null) {
            mLayoutContent.setVisibility(View.GONE);
        }
        if (mLayoutError != null) {
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void updateCurrentPlayingVideoInfo(RankVideoListData videoInfo) {
        if (videoInfo != null){
            IRankContract.IRankPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.getFavoriteStatus(videoInfo.getTag(), false, null);
            }
            mHasFavorite = false;
            mRNVideoNumber.setNumber(videoInfo.getPosition());
            mTVVideoTitle.setText(videoInfo.getTitle());
            mIvVideoTop.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(this, videoInfo.getPosterUrl(), R.drawable.loading_default, mIvVideoTop);
            mIVVideoMark.setVisibility(View.GONE);
            mTVVideoDesc.setText(getActorString(videoInfo, 4));

        }
    }

    /**
     * Joins actor names with " / " and stops after maxSize names. For example, five actors with
     * maxSize 4 give "A / B / C / D". Any null in the tag, vod info or actor list chain yields "".
     */
    private String getActorString(RankVideoListData videoInfo, int maxSize) {
        StringBuilder buffer = new StringBuilder();
        if (videoInfo != null && videoInfo.getTag() != null
                && videoInfo.getTag().vodInfo != null
                && videoInfo.getTag().vodInfo.getActorList() != null) {
            for (String actor : videoInfo.getTag().vodInfo.getActorList()) {
                if (buffer.length() == 0) {
                    buffer.append(actor);
                } else {
                    buffer.append(" / ");
                    buffer.append(actor);
                }
                if (--maxSize == 0) break;
            }
        }
        return buffer.toString();
    }

    /**
     * Uses the presenter's currently playing item, not a focused row. It reports the click first,
     * then dispatches the item to the event handler chosen by its show type.
     */
    private void goToWatchFullVideo(View v) {
        IRankContract.IRankPresenter presenter  = getPresenter();
        if(presenter == null){
            return ;
        }
        RankVideoListData item = presenter.getPlayItem();
        if(item == null){
            return ;
        }
        DataTile dataTile = item.getTag();
        TileShowBean bean = new TileShowBean(dataTile);
        ItemBean itemBean = new ItemBean(bean);
        presenter.report_202000("观看正片", "9900", v, "PLAY_PAGE", "watch_pos_ele", null);
        EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType()).handleEvent(this,itemBean);
    }
    /**
     * Reports the click before any other step. Status 0 from the account manager counts as logged
     * out: the account page is opened, playback stops, and the pending-login flag is set.
     * Otherwise mHasFavorite decides between delete and add.
     */
    private void handleFavorite(View v) {
        LogUtil.i(TAG, "handleFavorite()", mHasFavorite);
        IRankContract.IRankPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.report_202000("收藏","9900",v,"BUTTON","collect_ele",null);
        if (AccountManager.getInstance().getLoginStatus() == 0) {
            AccountManager.getInstance().startHisenseAccountPage(this, null);
            presenter.stopPlayer();
            mStartLoginFavorite = true;
            return;
        }
        if (mHasFavorite) {
            presenter.deleteFavorite(mUnFavoriteCallBack);
        } else {
            presenter.setFavorite(mFavoriteCallBack, false);
        }

    }
    /**
     * Draws the favorite icon into drawable slot 5. Focused, it uses the collected or uncollected
     * focus resource. Unfocused, it uses the service's collected icon or the uncollected focus
     * resource.
     */
    public void setFavoriteBtn() {
        if (mJbFavorite.hasFocus()) {
            mJbFavorite.setDrawable(5, mHasFavorite ? getResources().getDrawable(R.drawable.style_collected_focus) : getResources().getDrawable(R.drawable.style_uncollected_focus));
        } else {
            if (mHasFavorite) {
                mJbFavorite.setDrawable(5, mCollectedNormal);
            } else {
                mJbFavorite.setDrawable(5, getResources().getDrawable(R.drawable.style_uncollected_focus));

            }
        }
    }

    /**
     * The right key is always consumed: it is ignored during a slide, and it moves to the sub bar
     * and collapses the category bar only when the sub bar has items. The up key shakes the
     * focused item at position 0. Other keys are left to default handling.
     */
    private boolean handleBarCategoryKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (mIsAnimatorPlaying) {
                        return true;
                    }
                    if (mBarSubCategory.getAdapter().getItemCount() > 0) {
                        mBarSubCategory.requestFocus();
                        hideCategoryView();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (mBarCategory != null
                            && null != mBarCategory.getSelected()
                            && mBarCategory.getSelected().getPosition() == 0) {
                        View shakeView = mBarCategory.getFocusedChild();
                        UnifiedViewTool.shakeAnimation(shakeView, event.getKeyCode());
                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * Collapses the category bar. It fades it out over 100 ms and slides it left by dimen_242
     * while the sub bar and grid slide left by dimen_206. When the animation ends, the arrow is
     * shown, the bar is hidden and input is unblocked.
     */
    private void hideCategoryView() {
        mBarSubCategory.setExpandStatus(false);
        mIsAnimatorPlaying = true;
        ObjectAnimator alphaAnim = buildAlphaAnim(mBarCategory, 1.0f, 0.0f);
        alphaAnim.setDuration(100);
        new AnimatorSetBuilder()
                .add(alphaAnim)
                .setInterpolator(new DecelerateInterpolator())
                .add(buildTransXAnimOut(mBarCategory, R.dimen.dimen_242))
                .add(buildTransXAnimOut(mBarSubCategory, R.dimen.dimen_206))
                .add(buildTransXAnimOut(mGridViewContent, R.dimen.dimen_206))
                .setListener(animator -> {
                    mIVLeftArrowView.setVisibility(View.VISIBLE);
                    mBarCategory.setVisibility(View.INVISIBLE);
                    mIsAnimatorPlaying = false;
                })
                .start();
    }



    /**
     * The up key shakes at the first item. The left key reopens the category bar. The right key
     * goes to the grid if it has rows, otherwise to the watch-full layout if it is visible, and is
     * consumed either way.
     */
    private boolean handleBarSubCategoryKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {

                case KeyEvent.KEYCODE_DPAD_UP:
                    if (mBarSubCategory != null && null != mBarSubCategory.getSelected()
                            && mBarSubCategory.getSelected().getPosition() == 0) {
                        View shakeView = mBarSubCategory.getFocusedChild();
                        UnifiedViewTool.shakeAnimation(shakeView, event.getKeyCode());
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return showFirstList();
                case KeyEvent.KEYCODE_DPAD_RIGHT:

                    if (mRankVideoItemDataList.size() > 0) {
                        mGridViewContent.requestFocus();
                    } else {
                        if (null != mLLWatchFullVideo && mLLWatchFullVideo.getVisibility() == View.VISIBLE) {
                            mLLWatchFullVideo.requestFocus();
                        }
                    }
                    return true;


            }
        }
        return false;
    }

    /**
     * Reverse of hideCategoryView. The bar is made visible and refocused on its current item
     * before it fades in, with a 90 ms delay and a 90 ms fade, while all three views slide back to
     * zero. It returns true even when a running slide blocks it, so callers always consume the
     * input.
     */
    private boolean showFirstList() {
        if (mIsAnimatorPlaying)
            return true;
        mIVLeftArrowView.setVisibility(View.INVISIBLE);
        mBarCategory.setVisibility(View.VISIBLE);
        mBarSubCategory.setExpandStatus(true);
        mBarCategory.onFocusOnCurrentIndex();

        mIsAnimatorPlaying = true;
        ObjectAnimator alphaAnim = buildAlphaAnim(mBarCategory, 0.0f, 1.0f);
        alphaAnim.setStartDelay(90);
        alphaAnim.setDuration(90);
        new AnimatorSetBuilder()
                .add(alphaAnim)
                .setInterpolator(new DecelerateInterpolator())
                .add(buildTransXAnimIn(mBarCategory, R.dimen.dimen_242))
                .add(buildTransXAnimIn(mBarSubCategory, R.dimen.dimen_206))
                .add(buildTransXAnimIn(mGridViewContent, R.dimen.dimen_206))
                .setListener(animator -> mIsAnimatorPlaying = false)
                .start();
        return true;
    }



    /**
     * The left key goes to the sub bar. The right key goes to the watch-full layout, or to
     * favorite if only that is visible. The up key shakes at row 0. The down key works near the
     * end of the list, described below.
     */
    private boolean handleGridContentKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    mBarSubCategory.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (mLLWatchFullVideo.getVisibility() == View.VISIBLE) {
                        mLLWatchFullVideo.requestFocus();
                    }else if(mJbFavorite .getVisibility() == View.VISIBLE ){
                        mJbFavorite.requestFocus();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (mGridViewContent != null && mGridViewContent.getCurrentSelectPosition() == 0) {
                        View shakeView = mGridViewContent.getFocusedChild();
                        UnifiedViewTool.shakeAnimation(shakeView, event.getKeyCode());
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Within the last ten rows, the down key prefetches the next sub-category. On
                    // the last row it asks the presenter to show the next one and shakes when
                    // there is none; in every other case it returns false so the grid moves
                    // normally.
                    if (isVaild()) {
                        IRankContract.IRankPresenter presenter = getPresenter();
                        if (presenter == null) {
                            return false;
                        }
                        presenter.loadNextSubCategoryData(presenter.getShowIndexCategory(), presenter.getShowIndexSubCategory());
                        if (mGridViewContent.getCurrentSelectPosition() == mRankVideoItemDataList.size() -1){
                            if(!presenter.showNextSubCategory()){
                                View shakeView = mGridViewContent.getFocusedChild();
                                UnifiedViewTool.shakeAnimation(shakeView, event.getKeyCode());
                                return true;
                            }
                        }

                    }
                    break;

            }
        }
        return false;
    }

    /**
     * True once the selection is within ten of the list size. For example, with 30 rows it is true
     * from index 20, and with 6 rows it is always true because the threshold is -4.
     */
    private boolean isVaild() {
        return ((mGridViewContent != null) &&
                mGridViewContent.getCurrentSelectPosition() >= mRankVideoItemDataList.size() - 10);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(getPresenter() != null){
            getPresenter().updateCurVideoFavoriteStatus(mStartLoginFavorite, mFavoriteCallBack);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().handleViewResume();
        }
    }

    /**
     * Handles key-down events only. The left key goes to the grid if it has rows, else to the sub
     * bar if it has items, else to the category bar. The up and down keys shake the layout, and
     * the right key goes to favorite when it is visible.
     */
    private boolean handleWatchFullVideoKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (mRankVideoItemDataList.size() > 0) {
                            mGridViewContent.requestFocus();
                        } else {
                            if (mBarSubCategory.getAdapter().getItemCount() > 0) {
                                mBarSubCategory.requestFocus();
                            } else {
                                mBarCategory.requestFocus();
                            }
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        UnifiedViewTool.shakeAnimation(mLLWatchFullVideo, event.getKeyCode());
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (mJbFavorite .getVisibility() == View.VISIBLE){
                            mJbFavorite.requestFocus();
                        }
                        return true;

                }
                break;
        }
        return false;
    }


    /**
     * Up, down and right all shake the favorite button. The left key goes to the watch-full layout
     * when it is visible, otherwise to the grid.
     */
    private boolean handleFavoriteKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        UnifiedViewTool.shakeAnimation(mJbFavorite, event.getKeyCode());
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if(mLLWatchFullVideo.getVisibility() == View.VISIBLE){
                            mLLWatchFullVideo.requestFocus();
                        }else{
                            mGridViewContent.requestFocus();
                        }
                        return true;
                }
                break;
        }
        return false;
    }


    /**
     * Slides from 0 to minus the dimension in pixels. For example, a resource resolving to 206 px
     * moves the view from 0 to -206.
     */
    private ObjectAnimator buildTransXAnimOut(View target, int deltaDes) {
        return ObjectAnimator.ofFloat(target, "translationX", 0f, getResources()
                .getDimensionPixelSize(deltaDes) * -1.0f);
    }

    /**
     * Same distance as buildTransXAnimOut, run in reverse: from minus the dimension back to 0.
     */
    private ObjectAnimator buildTransXAnimIn(View target, int deltaDes) {
        return ObjectAnimator.ofFloat(target, "translationX", getResources()
                .getDimensionPixelSize(deltaDes) * -1.0f, 0f);
    }

    private ObjectAnimator buildAlphaAnim(View target, float startAlpha, float endAlpha) {
        return ObjectAnimator.ofFloat(target, "alpha", startAlpha, endAlpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts playback through the presenter; handleFavorite stops the player before it opens
        // the account page.
        if (requestCode == 2) {// 登录跳转的回调
            getPresenter().reStartPlay();
        }
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        if (getPresenter() != null) {
            return getPresenter().getPageShowLogInfo();
        }
        return null;
    }

    /**
     * Tracks the touch-down, move and up positions. On up, a mostly horizontal swipe longer than
     * 100 opens a hidden category bar when going right, or closes a visible one when going left.
     * For example, down at x=200 and up at x=350 with 20 of vertical travel opens the bar. Any
     * other horizontal swipe longer than 100 is consumed so the list does not scroll.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mEndX = ev.getX();
                mEndY = ev.getY();
                break;
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                mEndX = ev.getX();
                mEndY = ev.getY();
                if (Math.abs(mEndX - mStartX) > Math.abs(mEndY - mStartY)) {
                    if (mEndX - mStartX > SCROLL_MIN_DISTANCE) {
                        if (!(mBarCategory.getVisibility() == View.VISIBLE)) {
                            showFirstList();
                            return true;
                        }
                    }
                    if (mStartX - mEndX > SCROLL_MIN_DISTANCE) {
                        if (mBarCategory.getVisibility() == View.VISIBLE) {
                            hideCategoryView();
                            return true;
                        }
                    }
                    if (Math.abs(mEndX - mStartX) > SCROLL_MIN_DISTANCE) {
                        return true;//左右滑动距离较大时,禁止触发列表的滑动事件
                    }
                }
        }


        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean isBackResumeReport() {
        return true;
    }

    @Override
    public boolean isFirstResumeReport() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes window focus changes to the method-trace proxy after the default handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }



}
