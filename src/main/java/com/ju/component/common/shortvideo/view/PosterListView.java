/*
 * Shows short videos as a single-column vertical poster list driven by the D-pad, one poster per
 * item. Items and like state come from IDataProvider. Clicks, focus hand-offs, scroll events and
 * exposure logging go out through ISynchronizedOperator, while ILoginOperator and
 * IClickReportCallback serve the like button. mCurrentPosition is shared by the key handlers,
 * binding, the scroll-idle listener and scrollToPlayPosition. Up/down presses are throttled;
 * high-performance devices let the grid move and report when scrolling settles, others select the
 * item directly and report it at once. The type code and data provider must be set before the
 * adapter creates its first holder.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVideoAuthor;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.IExposureExternalContainer;

/**
 * Description：精品短视频播放瀑布流(PosterListView)
 */
public class PosterListView extends VerticalGridView implements View.OnTouchListener {
    public static final String TAG = "PosterListView";

    //页面类型，用于区分教育业务布局
    private String mTypeCode;
    //低配置下键规避开关
    private static final boolean DISABLE_DOWN_KEY_FOR_LOW_CONFIG = false;

    /**
     * Index of the item treated as current. The key handlers move it by one, scrollToPlayPosition
     * sets it directly, the scroll-idle listener reports it, binding puts the voice tag on it, and
     * loadingMoreData receives it.
     */
    private int mCurrentPosition = 0;
    /**
     * Source of item count, per-position data, page type code and the FavoriteManager. The
     * ViewHolder constructor calls it without a null check, so it must be set before items are
     * created.
     */
    private IDataProvider mDataProvider;
    private ISynchronizedOperator mSynchronizedOperator;
    private ILoginOperator mLoginOperator;
    private IClickReportCallback mIClickReportCallback;//点赞上报回调

    /**
     * Built on the thread that constructs the view; postLike uses it to apply praise results back
     * on that thread.
     */
    private Handler mHandler = new Handler();

    private static final long KEY_INTERVAL = 1000;// 控制上下按键触发频率
    /**
     * Time of the last accepted up/down press. It starts at 0, so the first press always passes
     * the throttle.
     */
    private long mOldTime;

    /**
     * Called on every like click, before any login check, so each click is reported whether or not
     * the praise is sent.
     */
    public interface IClickReportCallback {
        void reportPostLike(TileShowBean tileShowBean, View view);
    }

    /**
     * Read in onCreateViewHolder to pick the item layout, in the ViewHolder constructor for the
     * full-screen button, and in setVideoShowInfo to decide on the education subtitle, so set it
     * before items are inflated.
     */
    public void setTypeCode(String typeCode){
        this.mTypeCode  = typeCode;
    }

    /**
     * 播放列表数据、收藏和点赞状态由IDataProvider提供
     */
    public interface IDataProvider<T> {
        /**
         * 是否有添加分类行，有分类行和无分类行对应的渲染逻辑有些区别
         */
        boolean IsHasCategoryListView();

        /**
         * @return 当前视频列表大小
         */
        int getDataSize();

        /**
         * @param position 列表位置
         * @return 当前位置的数据
         */
        TileShowBean getDataByPosition(int position);

        /**
         * @return 收藏、点赞状态管理
         */
        FavoriteManager getFavoriteManager();

        /**
         * 获取数据收藏状态
         */
        void getItemFavoriteState(TileShowBean showBean, IGetItemStateCallBack callBack);

        /**
         * @return 当前页面类型code
         */
        String getPageTypeCode();

    }

    /**
     * listView与活动播放器需要共同修改的数据,
     * 全屏与选集模式同步和监听，请求焦点等响应
     */
    public interface ISynchronizedOperator {
        /**
         * Called on high-performance devices when scrolling goes idle, with mCurrentPosition as it
         * stands then.
         */
        void onScrolledTo(int position);

        /**
         * 点击全屏播放列表事件
         *
         * @param view
         */
        void changeToFullScreenPlay(View view);

        /**
         * 点击观看完整版
         *
         * @param showBean
         */
        void onClickSeeFullVideo(TileShowBean showBean, View view);

        /**
         * 点击聚合观看
         *
         * @param showBean
         */
        void onClickSeeCollection(TileShowBean showBean, View view);

        /**
         * 加载更多数据回调
         *
         * @param position
         */
        void loadingMoreData(int position);

        /**
         * 选中当前position回调
         *
         * @param position
         */
        void posterSetlectPosition(int position);

        /**
         * 聚焦到播放按钮
         *
         * @return 是否能到播放按钮
         */
        boolean headerBtnRequestFocus();

        /**
         * 当前焦点在海报列表上，按左键移动到左边图标
         */
        void focusLeft();

        /**
         * 上报HD曝光的信息
         */
        void onHdReport_200002();

        /**
         * 点击HD按钮的事件
         *
         * @param view
         */
        void onListViewPostClickHD(View view);

        /**
         * 正在播放的内容的信息
         */
        TileShowBean getPlayingContentSourceItem();

        /**
         * 点击KSing按钮的事件
         *
         * @param view
         */
        void onListViewPostKSing(View view);

        /**
         * Musicinfo信息
         */
        DataMusicInfo.MvInfo getMusicMvInfo();

        /**
         * 获得关联媒资信息
         */
        DataRelatedMediaInfo getRelatedMediaInfo();

        /**
         * 获得视频作者信息
         */
        DataVideoAuthor getVideoAuthor();

        /**
         * 点击听歌按钮的事件
         */
        void onListViewPostListenMusic(View view);

        /**
         * 点赞按钮回调通知Activity
         *
         * @param isSelected
         * @param likeNum
         */
        void onListViewPostLike(boolean isSelected, long likeNum, View view);

        /**
         * 收藏按钮回调通知Activity
         */
        void onListViewPostCollect(View view);

        /**
         * 设置视频播放容器的可见性
         *
         * @param visible
         */
        void setVideoFrameLayoutContainerVisible(int visible);

        /**
         * 列表开始滚动
         */
        void startScroll();

        /**
         * The holder's menu listener forwards every argument except mediaCode, which it replaces
         * with an empty string.
         */
        void onUpdateBtnExposureLogInfo(boolean isShowBtn, IExposureExternalContainer container, JuExposureButton btn,
                                        boolean isSelected, String bussiness, String feedCode, String feed, String recMark, String mediaCode, String recSource);

        void onExposureTrace(IExposureExternalContainer container, boolean isSmallSetMode);

    }

    /**
     * Called by postLike when the user is not logged in for the item's content, instead of sending
     * the praise.
     */
    public interface ILoginOperator {
        void startLogin();
    }

    /**
     * Records the position first, so later key presses and the scroll-idle report start from it.
     * High-performance devices jump the layout manager there; others use the grid's setSelection
     * with a zero offset.
     */
    public void scrollToPlayPosition(int position) {
        mCurrentPosition = position;
        if (!isLowConfigration()) {
            if (getLayoutManager() != null) {
                getLayoutManager().scrollToPosition(position);
            }
        } else {
            // Cast to the leanback GridLayoutManager because setSelection is not part of
            // RecyclerView.LayoutManager.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
            gridLayoutManager.setSelection(position, 0);
        }
    }

    /**
     * 初始化操作
     */
    private void initData() {
        // Single column with no view or item animations, so each poster sits on its own row and
        // changes show immediately.
        setNumColumns(1);
        setAnimation(null);
        setItemAnimator(null);
        // 优先聚焦到子View，然后再聚焦自己
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Adds dimen_72 of spacing below every item, including the last.
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.dimen_72);
            }
        });
        setAdapter(new PosterAdapter());
        // In the leanback grid API, -1 turns off the percentage part, so item and window alignment
        // rest on the zero pixel offsets alone.
        setItemAlignmentOffset(0);
        setItemAlignmentOffsetPercent(-1);
        setWindowAlignmentOffset(0);
        setWindowAlignmentOffsetPercent(-1);
        setWindowAlignment(0);
        //非低配置设备添加滚动监听
        if (!isLowConfigration()) {
            // Keeps up to ten off-screen holders bound, so scrolling back need not rebind them.
            setItemViewCacheSize(10);
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When the list comes to rest, the operator learns the final position and the
                    // video container is shown again. While the list is settling, the container is
                    // hidden so it does not sit over moving posters.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (mSynchronizedOperator != null) {
                            mSynchronizedOperator.onScrolledTo(mCurrentPosition);
                            mSynchronizedOperator.setVideoFrameLayoutContainerVisible(View.VISIBLE);
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (mSynchronizedOperator != null) {
                            mSynchronizedOperator.setVideoFrameLayoutContainerVisible(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            setKeyScrollTime(200);
        }
        // With onTouch always returning true, the grid's own touch handling never runs, so touch
        // cannot scroll the list. onInterceptTouchEvent returning false still lets child views
        // receive touches.
        setOnTouchListener(this);
    }

    /**
     * Every constructor runs initData. Its listeners read the operator fields only when they fire,
     * so the operators may be set after construction.
     */
    public PosterListView(Context context) {
        super(context);
        initData();
    }

    public PosterListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initData();
    }

    public PosterListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initData();
    }

    public void notifyDataChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The argument is used as the adapter position of the single item to rebind.
     */
    public void notifyItemChanged(int count) {
        if (getAdapter() != null) {
            getAdapter().notifyItemChanged(count);
        }
    }

    /**
     * Only ACTION_DOWN of up and down is handled here; every other event goes straight to the
     * grid. A throttled press is swallowed. If a handler returns false, the event falls through to
     * super, which moves the grid's selection. For down with no data provider, false is returned
     * without reaching super. loadingMoreData receives the position before handlerDownKey advances
     * it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isTooFast()) { // 在这里控制
                        return true;
                    }
                    if (handlerUpKey()) {
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isTooFast()) { // 在这里控制
                        return true;
                    }
                    if (mDataProvider == null) {
                        return false;
                    }
                    if (mSynchronizedOperator != null) {
                        mSynchronizedOperator.loadingMoreData(mCurrentPosition);
                    }
                    if (handlerDownKey()) {
                        return true;
                    }
                    break;
                default:
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * One timestamp is shared by up and down, and a rejected press does not refresh it, so holding
     * a key moves about one step per second. Example: a press at 10000 ms is accepted; one at
     * 10800 is rejected (800 <= 1000); one at 11001 is accepted and becomes the new mark. A gap of
     * exactly 1000 ms is still rejected.
     */
    private boolean isTooFast() {
        long now = System.currentTimeMillis();
        if (now - mOldTime <= KEY_INTERVAL) { // 小于控制键的间隔,认为过快
            return true;
        } else {
            mOldTime = now;
        }
        return false;
    }

    //处理向下键
    private boolean handlerDownKey() {
        if (disableDownUpKeyForLowConfiguration(KeyEvent.KEYCODE_DPAD_DOWN)) {
            return true;
        }
        if (mCurrentPosition < mDataProvider.getDataSize() - 1) {
            mCurrentPosition++;
            if (mSynchronizedOperator != null) {
                if (isLowConfigration()) {
                    getLayoutManager().scrollToPosition(mCurrentPosition);
                    mSynchronizedOperator.posterSetlectPosition(mCurrentPosition);
                    return true;
                }
                //非低配置由外部控制滚动
                mSynchronizedOperator.startScroll();
            }
        }
        return false;
    }

    //低配置上下键规避，当前未启用
    private boolean disableDownUpKeyForLowConfiguration(int keyCode) {
        return false;
    }

    //处理向上键
    private boolean handlerUpKey() {
        if (mCurrentPosition >= 1) {
            mCurrentPosition--;
            if (mSynchronizedOperator != null) {
                if (isLowConfigration()) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
                    gridLayoutManager.setSelection(mCurrentPosition, 0);
                    mSynchronizedOperator.posterSetlectPosition(mCurrentPosition);
                    return true;
                }
                //非低配置由外部控制滚动
                mSynchronizedOperator.startScroll();
            }
        } else {
            if (mSynchronizedOperator != null) {
                if (mSynchronizedOperator.headerBtnRequestFocus()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Item count and content come from mDataProvider. Each holder routes its menu events to the
     * outer view's operators.
     */
    class PosterAdapter extends Adapter<PosterAdapter.ViewHolder> {

        /**
         * Keeps the bound item's data and its like and collect flags, so menu clicks act on
         * whatever the holder currently shows.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView mPosterView;
            private ImageView mTitleShadow;
            private TextView mPlayTitle;
            private TextView mPlaySubTitle;
            private BaseShortVideoMenuView mShortVideoMenuView;
            //item index位置
            private int mPosition;
            //海报对应的视频数据
            private TileShowBean mItemData;
            //是否点赞
            private boolean mIsLiked;
            //是否收藏
            private boolean mIsCollect;

            /**
             * Forwards menu actions to the operator, checking for null first. When there is no
             * operator, the getters return new empty objects instead of null.
             */
            private OnShortVideoMenuListener mShortVideoMenuListener = new OnShortVideoMenuListener() {

                @Override
                public void onClickFullScreen(View v) {
                    if (mSynchronizedOperator != null) {
                        mSynchronizedOperator.changeToFullScreenPlay(v);
                    }
                }

                @Override
                public void onClickWatchFullVideo(View v) {
                    // Uses the holder's current item; jumpToFullVideo does nothing when that item
                    // is null.
                    jumpToFullVideo(mItemData, v);
                }

                @Override
                public void onFocusWatchFullVideo(boolean hasFocus) {

                }

                @Override
                public void onClickWatchCollection(View v) {
                    jumpToAuthor(mItemData, v);
                }

                @Override
                public boolean focusToLeft() {
                    if (mSynchronizedOperator != null) {
                        mSynchronizedOperator.focusLeft();
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean focusToUp() {
                    return false;
                }


                @Override
                public void onClickLike(View v) {
                    postLike(mItemData, mIsLiked, v);
                }

                @Override
                public boolean showLikeAnimation() {
                    // The animation plays only when the item is not yet liked, that is, when the
                    // click will add a like.
                    return !mIsLiked;
                }

                @Override
                public void onClickCollect(View v) {
                    postCollect(v);
                }

                @Override
                public FavoriteManager getFavoriteManager() {
                    if (mDataProvider != null) {
                        return mDataProvider.getFavoriteManager();
                    }
                    return null;
                }


                @Override
                public void onClickHD(View v) {
                    if (mSynchronizedOperator != null) {
                        mSynchronizedOperator.onListViewPostClickHD(v);
                    }
                }

                @Override
                public void onHdReport_200002() {
                    if (mSynchronizedOperator != null) {
                        mSynchronizedOperator.onHdReport_200002();
                    }
                }

                @Override
                public TileShowBean getPlayingContentSourceItem() {
                    if (mSynchronizedOperator != null) {
                        return mSynchronizedOperator.getPlayingContentSourceItem();
                    } else {
                        return new TileShowBean();
                    }
                }

                @Override
                public void onClickKSing(View v) {
                    if (mSynchronizedOperator != null) {
                        mSynchronizedOperator.onListViewPostKSing(v);
                    }
                }

                @Override
                public DataRelatedMediaInfo getRelatedMediaInfo() {
                    if (mSynchronizedOperator != null) {
                        return mSynchronizedOperator.getRelatedMediaInfo();
                    }
                    return new DataRelatedMediaInfo();
                }

                @Override
                public DataVideoAuthor getVideoAuthor() {
                    if (mSynchronizedOperator != null) {
                        return mSynchronizedOperator.getVideoAuthor();
                    }
                    return new DataVideoAuthor();
                }

                @Override
                public DataMusicInfo.MvInfo getMusicMvInfo() {
                    if (mSynchronizedOperator != null) {
                        return mSynchronizedOperator.getMusicMvInfo();
                    }
                    return new DataMusicInfo.MvInfo();
                }

                @Override
                public void onClickListenMusic(View v) {
                    if (mSynchronizedOperator != null) {
                        mSynchronizedOperator.onListViewPostListenMusic(v);
                    }
                }

                @Override
                public void onFocusListenMusic(boolean hasFocus) {

                }

                @Override
                public void onUpdateBtnExposureLogInfo(boolean isShowBtn, IExposureExternalContainer container, JuExposureButton btn,
                                                       boolean isSelected, String bussiness, String feedCode, String feed, String recMark, String mediaCode, String recSource) {
                    if (mSynchronizedOperator != null) {
                        // mediaCode is passed on as an empty string; every other argument passes
                        // through unchanged.
                        mSynchronizedOperator.onUpdateBtnExposureLogInfo(isShowBtn, container, btn, isSelected, bussiness, feedCode, feed, recMark, "", recSource);
                    }
                }

                @Override
                public void onExposureTrace(IExposureExternalContainer container, boolean isSameBackgroundForExist) {
                    if (mSynchronizedOperator != null) {
                        mSynchronizedOperator.onExposureTrace(container, isSameBackgroundForExist);
                    }
                }
            };

            /**
             * Finds the item's child views and hooks the menu to this holder's listener. For
             * layouts without a category row, it sets fixed poster, shadow and menu heights.
             */
            ViewHolder(View itemView) {
                super(itemView);
                mPosterView = itemView.findViewById(R.id.iv_poster);
                mTitleShadow = itemView.findViewById(R.id.iv_title_shader);
                mPlayTitle = itemView.findViewById(R.id.play_video_title);
                mPlaySubTitle = itemView.findViewById(R.id.edu_play_video_subtitle);
                mShortVideoMenuView = itemView.findViewById(R.id.short_Video_menu);
                // 全屏按钮可见
                mShortVideoMenuView.setFullScreenVisible(View.VISIBLE, mTypeCode);
                mShortVideoMenuView.setIsInPlayer(false);
                mShortVideoMenuView.setShortVideoMenuListener(mShortVideoMenuListener);

                //设置无分类列表后高度调整
                if (!mDataProvider.IsHasCategoryListView()) {
                    mPosterView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.dimen_608)));
                    mTitleShadow.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(R.dimen.dimen_197)));
                    // The menu keeps its existing params and only its size changes, so its layout
                    // rules survive. resetButtonSize then adapts the buttons to the new height.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShortVideoMenuView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dimen_130);
                        mShortVideoMenuView.setLayoutParams(layoutParams);
                        mShortVideoMenuView.resetButtonSize();
                    }
                }
                if (mPosition == getLayoutPosition()) {
                    mTitleShadow.setVisibility(GONE);
                }
                // Lets code that has only the item view recover its holder through getTag.
                itemView.setTag(this);
            }

            public void setPosition(int position) {
                this.mPosition = position;
            }

            public void setItemData(TileShowBean showBean) {
                this.mItemData = showBean;
            }

            public void setIsCollect(boolean isCollect) {
                this.mIsCollect = isCollect;
            }

            public void setIsLiked(boolean isLiked) {
                this.mIsLiked = isLiked;
            }

            /**
             * Only notifies the operator. The holder's mIsCollect changes only when the favorite
             * state callback from updateItemContent runs.
             */
            private void postCollect(View view) {
                LogUtil.i(TAG, "  55postCollect");
                if (mSynchronizedOperator != null) {
                    mSynchronizedOperator.onListViewPostCollect(view);
                }
            }

            /**
             * The report callback fires first in every case. Items with type code 83012 check one
             * login status. Any other item needs vod info, and the login check is made per vendor
             * id; without vod info the method returns silently after the report. Not logged in
             * starts login. Logged in sends the praise through the FavoriteManager. Only a success
             * changes the UI; a failure is just logged and the holder's state stays as it was.
             */
            private void postLike(final TileShowBean showBean, final boolean isLiked, final View view) {
                if (mIClickReportCallback != null) {
                    mIClickReportCallback.reportPostLike(showBean, view);
                }

                if (showBean != null) {
                    DataVodInfo dataVodInfo = showBean.getVodInfo();
                    boolean isLogin = false;
                    if (TextUtils.equals(showBean.getTypeCode(), "83012")) {
                        isLogin = VodLoginUtils.isHiLoginStatus();
                    } else {
                        if (dataVodInfo == null) {
                            return;
                        }
                        isLogin = VodLoginUtils.isSinglePackageLoginStatus(String.valueOf(dataVodInfo.getVenderId()));
                    }
                    if (!isLogin) {
                        if (mLoginOperator != null) {
                            mLoginOperator.startLogin();
                        }
                    } else {
                        if (mDataProvider != null && mDataProvider.getFavoriteManager() != null) {
                            mDataProvider.getFavoriteManager().postPraise(showBean, new FavoriteManager.UploadPriseResult() {
                                @Override
                                public void onSuccess(final boolean state, final long count) {
                                    LogUtil.i("PosterListView", "postLike onSuccess state:", state, "likeNum:", count);
                                    if (mHandler != null) {
                                        // The holder's state and views are updated through
                                        // mHandler rather than on whatever thread the result
                                        // arrives on.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The holder's flag takes the state from the result,
                                                // so the next click and showLikeAnimation follow it.
                                                mIsLiked = state;
                                                mShortVideoMenuView.setLikeNum(count);
                                                mShortVideoMenuView.setLikeData(mIsLiked);
                                                ToastHelper.makeText(getContext(),
                                                        state ? getResources().getString(R.string.common_unite_praised) : getResources().getString(R.string.common_unite_unPraised), 2000).show();
                                                if (mSynchronizedOperator != null) {
                                                    mSynchronizedOperator.onListViewPostLike(mIsLiked, count, view);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(boolean state) {
                                    LogUtil.i("PosterListView", "postPraise failed");
                                }
                            });
                        }
                    }
                }
            }
        }

        /**
         * Education business and education knowledge-point type codes get the education layout;
         * every other code gets the common poster layout.
         */
        @Override
        public PosterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PosterAdapter.ViewHolder(LayoutInflater.from(getContext()).inflate(
                    (CommonShortVideoUtil.isEduBusiness(mTypeCode) || CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) ? R.layout.common_imp_edu_common_junews_layout_item_poster : R.layout.common_junews_layout_item_poster
                    , parent, false));
        }

        @Override
        public void onBindViewHolder(final PosterAdapter.ViewHolder holder, int position) {
            LogUtil.i(TAG, "onBindViewHolder");
            if (mDataProvider != null) {
                TileShowBean showBean = mDataProvider.getDataByPosition(position);
                if (showBean != null) {
                    //数据在holder内部绘制
                    holder.setPosition(position);
                    updateItemContent(holder, showBean);
                }
            }
            //当前选中位置设置语音标签
            if (position == mCurrentPosition) {
                holder.mShortVideoMenuView.setVoiceTag();
            }
        }

        @Override
        public int getItemCount() {
            // Focusability follows the count, so an empty list cannot take focus. Example: a
            // provider with 0 items makes the list non-focusable; once it reports 3, the next
            // count query makes it focusable again.
            int itemSize = mDataProvider == null ? 0 : mDataProvider.getDataSize();
            if (itemSize > 0 && !isFocusable()) {
                setFocusable(true);
            } else if (itemSize == 0 && isFocusable()) {
                setFocusable(false);
            }
            return itemSize;
        }
    }

    /**
     * 根据播放的内容需求调整Menubtn的显示
     *
     * @param viewHolder
     * @param showBean
     */
    public void updateItemContent(final PosterAdapter.ViewHolder viewHolder, final TileShowBean showBean) {
        if (showBean != null) {
            viewHolder.setItemData(showBean);
            // 设置标题、海报和副标题
            setVideoShowInfo(viewHolder, showBean, showBean.getShowInfo());
            // 点赞状态
            boolean isLiked = getItemPraiseState(showBean);
            viewHolder.setIsLiked(isLiked);
            viewHolder.mShortVideoMenuView.updateMenuLikeData(showBean, isLiked);

            /**
             * 产品码为"31"的教育类短视频显示学习按钮
             */
            if (TextUtils.equals("31", showBean.getProductCode())) {
                viewHolder.mShortVideoMenuView.setUpLearningButton(true);
            }
            if (mDataProvider != null) {
                // The menu buttons are configured from the item and the provider's page type code.
                viewHolder.mShortVideoMenuView.configMenuBtn(showBean, mDataProvider.getPageTypeCode(),false, false);
                mDataProvider.getItemFavoriteState(showBean, new IGetItemStateCallBack() {
                    @Override
                    public void updateItemFavoriteState(final boolean state) {
                        // getHandler is null while the view is not attached to a window, in which
                        // case the favorite result is dropped.
                        if (getHandler() != null) {
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    viewHolder.setIsCollect(state);
                                    viewHolder.mShortVideoMenuView.updateMenuFavoriteData(state);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns false when the item, the provider or its FavoriteManager is missing, so the item
     * shows as not liked.
     */
    private boolean getItemPraiseState(TileShowBean itemData) {
        if (itemData != null && mDataProvider != null && mDataProvider.getFavoriteManager() != null) {
            return mDataProvider.getFavoriteManager().getPraiseState(itemData);
        }
        return false;
    }

    /**
     * 设置标题、海报，教育业务拼接品类与副标题并调整边距
     *
     * @param holder
     * @param showBean
     * @param item
     */
    private void setVideoShowInfo(final PosterAdapter.ViewHolder holder, final TileShowBean showBean, final DataShowInfo item) {
        // Returns early when there is no holder or show info. The video title is used, falling
        // back to the plain title when the video title is empty.
        if (holder == null || item == null) {
            return;
        }
        //设置标题
        holder.mPlayTitle.setText(item.getVideoTitle());
        if (TextUtils.isEmpty(item.getVideoTitle())) {
            holder.mPlayTitle.setText(item.getTitle());
        }
        //默认图片
        GlideUtils.loadImageView(getContext(), item.getFrontPic(), R.drawable.common_imp_vod_old_player_cover_small_screen, holder.mPosterView, new ITransformation[0]);

        //教育业务拼接副标题
        StringBuilder contentBuilder = new StringBuilder();
        // The subtitle is built only for education business; other types leave it untouched. For
        // product code 2 with a brand, the brand is formatted through a string resource, then any
        // slogan follows. Text starting with 【 gets a dimen_14 left margin, anything else
        // dimen_24.
        if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            //拼接品类
            if (TextUtils.equals("2", showBean.getProductCode())
                    && showBean.getEduInfo() != null && !TextUtils.isEmpty(showBean.getEduInfo().getBrand())) {
                contentBuilder.append(String.format(getContext().getResources().getString(R.string.common_edu_brand), showBean.getEduInfo().getBrand()));
            }
            //拼接副标题
            if (!TextUtils.isEmpty(item.getSlogan())) {
                contentBuilder.append(item.getSlogan());
            }
            //设置副标题和margin
            String contentInfo = contentBuilder.toString();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.mPlaySubTitle.getLayoutParams();
            if (!TextUtils.isEmpty(contentInfo) && contentInfo.startsWith("【")) {
                lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_14);
            } else {
                lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_24);
            }
            holder.mPlaySubTitle.setText(contentBuilder);
        }
    }

    /**
     * The boolean is applied as the item's collect (favorite) state, not its like state.
     */
    public interface IGetItemStateCallBack {
        void updateItemFavoriteState(boolean isLiked);
    }

    private void jumpToFullVideo(TileShowBean showBean, View view) {
        if (showBean != null) {
            mSynchronizedOperator.onClickSeeFullVideo(showBean, view);
        }
    }

    /**
     * Forwards even a null item to the operator, but does nothing when there is no operator.
     */
    private void jumpToAuthor(TileShowBean showBean, View view) {
        if (mSynchronizedOperator != null) {
            mSynchronizedOperator.onClickSeeCollection(showBean, view);
        }
    }

    /**
     * Must be called before the adapter creates holders, because the ViewHolder constructor uses
     * the provider.
     */
    public void setDataProvider(IDataProvider provider) {
        mDataProvider = provider;
    }

    public void setSynchronizedOperator(ISynchronizedOperator operator) {
        mSynchronizedOperator = operator;
    }

    public void setLoginOperator(ILoginOperator operator) {
        mLoginOperator = operator;
    }

    public void setIClickReportCallback(IClickReportCallback clickReportCallback) {
        this.mIClickReportCallback = clickReportCallback;
    }

    /**
     * Every performance level other than high, including unknown ones, counts as low configuration
     * and takes the direct-selection paths.
     */
    private boolean isLowConfigration() {
        return DeviceCompatibilityHelper.getsInstance().getDevicePerformance()
                != DeviceCompatibilityHelper.DevicePerformance.high;
    }

    /**
     * Never intercepts, so touches always reach the child views first.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //消费触摸事件
        return true;
    }
}
