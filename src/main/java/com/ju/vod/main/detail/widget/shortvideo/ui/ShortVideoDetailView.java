/*
 * Shows a vertical list of short-video tiles beside a player and keeps the highlighted row matched
 * to the item that is playing. Batches arrive through updateVideoListData and are appended to
 * mTilesList, which goes both to ShortVideoDetailAdapter and to the presenter. Each row selection
 * asks the presenter for more data using the paging bean built from the last response, and a
 * successful load appends again. Player actions such as layout mode, tips, hiding the list and
 * listener wiring are forwarded to the PlayerCallBack, and they do nothing until setPlayerCallBack
 * is called. D-pad keys on rows are either absorbed with a shake animation or passed to the host
 * ItemCallBack, depending on full-screen state and list position.
 */
package com.ju.vod.main.detail.widget.shortvideo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.frame.mvp.view.BaseRelativeLayout;
import com.ju.leanback.opensource.widget.OnChildSelectedListener;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.router.JuUriRequest;
import com.ju.vod.common.empty.AccountUtils;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.vod.main.detail.bean.CreatorWorkBean;
import com.ju.component.common.shortvideo.business.ShortContentSelectorSpace;
import com.ju.vod.main.detail.vod.LoginPageManager;
import com.ju.vod.main.detail.widget.shortvideo.business.ShortVideoViewPresenter;
import com.ju.vod.main.utils.CommonFocusRun;
import com.ju.vod.main.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoDetailView extends BaseRelativeLayout<IShortVideoViewContract.IShortVideoViewPresenter>
        implements IShortVideoViewContract.IShortVideoView, View.OnClickListener,
        ShortVideoDetailAdapter.ItemClickCallBack {

    private static final String TAG = "ShortVideoDetailView";

    private VerticalGridView mListView;
    private Context mContext;

    /**
     * Index in mTilesList of the playing item, set by onPlayingIndexUpdated. It is stored even
     * when out of range, so every reader checks its bounds first.
     */
    private int mPlayIndex;
    private ItemCallBack mItemCallBack;

    /**
     * Bound to the main looper, so the delayed focus runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until setPlayerCallBack is called. Every forward checks it, so player calls made
     * earlier are dropped.
     */
    private IPlayerControlContract.PlayerCallBack mPlayerCallBack;

    private ShortVideoDetailAdapter mShortVideoDetailAdapter;

    /**
     * Created on the first non-empty batch and only appended to afterwards. The adapter is given
     * this same list instance each time.
     */
    private List<TileShowBean> mTilesList;
    /**
     * Paging parameters from the last non-null response, or null before one arrives.
     */
    private ColumnDataRequestBean mPageLoadDataBean;
    private String mTypeCode;
    private String mCurPageId;

    /**
     * Construction inflates the layout and attaches the adapter, so the list exists before any
     * data is pushed.
     */
    public ShortVideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected IShortVideoViewContract.IShortVideoViewPresenter createPresenter(Context context) {
        return new ShortVideoViewPresenter(context, this);
    }

    public ShortVideoDetailView(Context context) {
        this(context, null);
    }

    public ShortVideoDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // The base onCreated hook is invoked here, which means it runs during construction.
        super.onCreated();
        mContext = context;

        this.setClipToPadding(false);
        this.setClipChildren(false);

        // Rows get the first chance at focus, and the layout only takes it when no descendant
        // does.
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_createor_short_video_detail_template, this);
        mListView = (VerticalGridView) findViewById(R.id.movie_List);
        // With no animator, notify calls redraw rows at once instead of animating the changes.
        mListView.setItemAnimator(null);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(mContext);
        // The adapter reports row clicks and keys back through onItemClick and onItemHandleKey.
        mShortVideoDetailAdapter.setOnItemClickCallback(this);
        mListView.setAdapter(mShortVideoDetailAdapter);
        updateListView();

    }

    @Override
    public void setPlayerListener(IJuDetailPlayerContract.OnDataCallBackListener onDataCallBackListener,
                                  IJuDetailPlayerContract.OnPlayerDataListener onPlayerDataListener,
                                  IJuDetailLoginOrPayContract.OnStartLoginOrPayListener onStartLoginOrPayListener) {
        // Without a player callback the whole wiring is skipped, including handing over the video
        // view.
        if (mPlayerCallBack != null) {
            mPlayerCallBack.setPlayerListener(onDataCallBackListener, onPlayerDataListener, onStartLoginOrPayListener);
            //播放器数据
            if (getPresenter() != null) {
                mPlayerCallBack.setVideoView(getPresenter().getVideoView());

            }
        }
    }


    @Override
    public void onPlayingIndexUpdated(int playPosition) {
        mPlayIndex = playPosition;
        if (mShortVideoDetailAdapter != null) {
            mShortVideoDetailAdapter.notifyPosition(playPosition);
            // Scrolls so the highlighted row is on screen even when it lies outside the visible
            // window.
            mListView.scrollToPosition(playPosition);
        }
        //播放控制模块选集,list回调,更新 bottom 栏
        if (mPlayerCallBack != null && mTilesList != null) {
            int listSize = mTilesList.size();
            // The range check keeps stale indexes out of the callback. For example, with 5 tiles,
            // position 5 or -1 is skipped.
            if (playPosition >= 0 && playPosition < listSize) {
                mPlayerCallBack.onItemSelectedChanged(mTilesList.get(playPosition), playPosition);
            }
        }
    }


    private void updateListView() {
        // Runs only from initView. Calling it again would stack a second spacing decoration.
        mListView.addItemDecoration(new ShortContentSelectorSpace(ViewUtils.getDimensionPixelOffset
                (R.dimen.dimen_10)));
        mListView.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                if (mPlayerCallBack != null) {
                    mPlayerCallBack.sendCancelShowListMessage();
                }
                // Fires on every selection change, so the presenter is asked for more data each
                // time focus moves between rows.
                onSeriesItemSelected();
            }
        });
    }

    public void onSeriesItemSelected() {
        if (getPresenter() != null) {
            // Passes mPageLoadDataBean as it stands, which is null if no response has been
            // received yet.
            getPresenter().loadMoreWorkData(mPageLoadDataBean);
        }
    }

    public void updateVideoListData(String typeCode, CreatorWorkBean creatorWorkBean, boolean isCall) {
        this.mTypeCode = typeCode;
        // A null or empty batch leaves the list and adapter untouched, but the presenter is still
        // initialised below.
        if (creatorWorkBean != null && creatorWorkBean.getTiles() != null && creatorWorkBean.getTiles().size() > 0 &&
                mShortVideoDetailAdapter != null) {
            //内容比较少，加载更多的数据传入，首次加载
            if (mTilesList == null) {
                mTilesList = new ArrayList<>();
            }
            // The old size is captured before the append so only the new rows are reported. For
            // example, 10 existing tiles plus 5 new ones gives an inserted range starting at 10
            // with count 5.
            int oldSize = mTilesList.size();
            mTilesList.addAll(creatorWorkBean.getTiles());
            mShortVideoDetailAdapter.setVideoListData(mTilesList);
            // isCall is true for a first load and false on the load-more path, as
            // onLoadMoreWorkDataSuccess shows.
            if (isCall) {
                mShortVideoDetailAdapter.notifyDataSetChanged();
            } else {
                // Only the newly appended tiles are reported, as inserted after the existing rows.
                mShortVideoDetailAdapter.notifyItemRangeInserted(oldSize, mTilesList.size() - oldSize);
            }
        }


        // A null bean keeps the previous paging bean, so the next load repeats the same request.
        createLoadMoreDataBean(creatorWorkBean);

        //加载更多数据，不需要播放第一条视频
        LogUtil.i(TAG, "startPlay = ", isCall);
        // The page id is set before initPlayerData, and the presenter always receives the whole
        // cumulative list, not only the new batch.
        if (getPresenter() != null) {
            //第一次进来可能传入bean为null，需要里边保存
            getPresenter().setCurPageId(mCurPageId);

            getPresenter().initPlayerData(mTypeCode, mTilesList, isCall);
            if (isCall) {
                // Only a first load switches the player to the short-screen layout.
                setVideoLayoutShortScreen();
            }
        }


    }

    /**
     * Copies the column meta info, column id and recommendation parameters needed to ask for the
     * next page.
     */
    private void createLoadMoreDataBean(CreatorWorkBean creatorWorkBean) {

        if (creatorWorkBean != null) {
            ColumnDataRequestBean pageloadBean = new ColumnDataRequestBean();
            pageloadBean.setColMetaInfo(creatorWorkBean.getColMetaInfo());
            pageloadBean.setColumnId(creatorWorkBean.getColumnId());
            pageloadBean.setRecParam(creatorWorkBean.getRecParam());

            mPageLoadDataBean = pageloadBean;
        }
    }


    /**
     * 返回时,切化竖屏时focus
     */
    public void updateFocusOn() {
        // At least one row must be attached. Otherwise there is nothing to move focus to, and
        // nothing happens.
        if (mListView != null && mListView.getLayoutManager() != null && mListView.getChildCount() > 0) {
            CommonFocusRun commonFocusRun = new CommonFocusRun(mPlayIndex, mListView.getLayoutManager());
            boolean need = false;
            // If the playing row is not laid out, the list takes focus and scrolls to it. The
            // focus runnable then waits 100 ms for layout; otherwise it is posted with no delay.
            if (mListView.getLayoutManager().findViewByPosition(mPlayIndex) == null) {
                need = true;
                mListView.requestFocus();
                mListView.scrollToPosition(mPlayIndex);
            }
            mHandler.removeCallbacks(commonFocusRun);
            mHandler.postDelayed(commonFocusRun, need ? 100 : 0);
        }
    }

    @Override
    public boolean isUiQuiting() {
        // A context that is not an Activity always reports that the UI is not quitting.
        if (mContext instanceof Activity) {
            return ((Activity) mContext).isFinishing();
        }
        return false;
    }

    @Override
    public void showPlayErrorTip(String firstLine, String otherMessage) {
        if (mPlayerCallBack != null) {
            mPlayerCallBack.showPlayErrorTip(firstLine, otherMessage);
            // After the tip is shown, full-screen playback drops back to the short-screen layout.
            if (mPlayerCallBack.isFullScreen()) {
                setVideoLayoutShortScreen();
            }
        }
    }

    /**
     * 设置短视频竖屏窗口
     */
    private void setVideoLayoutShortScreen() {
        if (mPlayerCallBack != null) {
            mPlayerCallBack.setVideoLayoutShortScreen();
        }
    }

    @Override
    public void setVideoLayoutFullScreen() {
        if (mPlayerCallBack != null) {
            mPlayerCallBack.setVideoLayoutFullScreen();
        }
    }

    @Override
    public void onPositionChange(int from, int to) {
        if (mShortVideoDetailAdapter != null) {
            // The adapter gets the new position first, then the playing highlight is re-applied
            // from mPlayIndex so it is kept.
            mShortVideoDetailAdapter.onPositionChange(to);
            mShortVideoDetailAdapter.notifyPosition(mPlayIndex);
        }
    }

    @Override
    public void showVideoNeedPayTip() {
        if (mPlayerCallBack != null) {
            mPlayerCallBack.showVideoNeedPayTip();
        }
    }

    @Override
    public void startLoginUi() {
        // An Activity context uses the overload that takes the value 2; any other context uses the
        // context-only overload.
        if (mContext instanceof Activity) {
            AccountUtils.loginOn((Activity) mContext, 2);
        } else {
            AccountUtils.loginOn(mContext);
        }

    }

    @Override
    public void jumpToOther(String mt, int sourcePage, Bundle bundle) {

        // A finishing Activity is not used; the jump then goes through the view's own context.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            ThirdJump.getInstance().jumpTo((Activity) mContext, mt, null, sourcePage, bundle);
        } else {
            ThirdJump.getInstance().jumpTo(getContext(), mt, null, sourcePage, bundle);
        }

    }

    @Override
    public void gotoIntentForResult(Intent intent, int requestCode) {

        // Nothing is started when the context is not an Activity or is already finishing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            // Request code 2 ignores the intent. Code 1 forwards only the intent's extras through
            // the router with request code 1. Any other code starts the intent itself.
            if (requestCode == 2) {
                LoginPageManager.showHisenseLogin((Activity) mContext, "", null, null, null);
            } else if (requestCode == 1) {
                Bundle extra = intent.getExtras();
                new JuUriRequest(getContext(), "AccountUI", "/lrentrance").
                        putExtras(extra).
                        activityRequestCode(1).
                        start();
            } else {
                ((Activity) mContext).startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    public void onLoadMoreWorkDataSuccess(CreatorWorkBean creatorWorkBean) {
        // Reuses the type code from the last update and passes isCall false, so the new rows are
        // appended as an insert.
        updateVideoListData(mTypeCode, creatorWorkBean, false);
    }

    @Override
    public void onLoadMoreWorkDataFail(int errorCode, String errorMsg) {

        // A failure is only logged. The paging bean stays unchanged, so the next row selection
        // repeats the same request.
        LogUtil.i(TAG, "onLoadMoreWorkDataFail() errorCode = ", errorCode, ", errorMsg = ", errorMsg);
    }

    @Override
    public void onItemClick(TileShowBean playVideoBean, int selItemPosition) {
        // The list is hidden only when a presenter handled the click, and unlike onClick this is
        // done whatever the screen mode.
        if (getPresenter() != null) {
            getPresenter().onSeriesItemClick(playVideoBean, selItemPosition);
            if (mPlayerCallBack != null) {
                mPlayerCallBack.hideList();
            }
        }
    }


    @Override
    public boolean onItemHandleKey(View itemView, int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onItemHandleKey(), currentPosition: ");
        // Only ACTION_DOWN events are acted on. Left is always absorbed with a shake. Back is
        // passed to the host and returns false when no host callback is set.
        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleRightKey(itemView, keyCode, event);
        }
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), itemView);
            return true;
        }
        if (KeyEvent.KEYCODE_DPAD_UP == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            return handleUpkey(itemView, keyCode, event);
        }
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mItemCallBack != null) {
                return mItemCallBack.onItemHandleKey(itemView, keyCode, event);
            }
        } else {
            LogUtil.i(TAG, "onItemHandleKey(), not handle ");
        }
        return false;
    }

    private boolean handleUpkey(View itemView, int keyCode, KeyEvent event) {
        // Only the top row reacts. On other rows false is returned, so the grid moves focus up as
        // usual.
        if (mListView.getSelectedPosition() == 0) {
            if (isFullScreen()) {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), itemView);
                return true;
            } else if (mItemCallBack != null) {
                return mItemCallBack.onItemHandleKey(itemView, keyCode, event);
            } else {
                LogUtil.i(TAG, "handleUpkey is not full, or  mItemCallBack == null");
            }
        }
        return false;
    }

    private boolean handleRightKey(View itemView, int keyCode, KeyEvent event) {
        // listShowed is only logged and does not affect the result.
        boolean listShowed = mListView != null && mListView.getVisibility() == VISIBLE && mListView.hasFocus();
        LogUtil.i(TAG, "onKey() listShowed = ", listShowed);
        // Outside full screen the host decides; in full screen, or with no host callback, the key
        // is consumed with a shake.
        if (!isFullScreen() && mItemCallBack != null) {
            return mItemCallBack.onItemHandleKey(itemView, keyCode, event);
        }
        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), itemView);
        return true;
    }

    private boolean isFullScreen() {
        // Returns false while no player callback is set.
        return mPlayerCallBack != null && mPlayerCallBack.isFullScreen();
    }

    /**
     * Lets the host handle the edge keys that the list does not consume.
     */
    public interface ItemCallBack {
        boolean onItemHandleKey(View itemView, int keyCode, KeyEvent event);
    }

    public void setKeyCallback(ItemCallBack call) {
        mItemCallBack = call;
    }

    public void setPlayerCallBack(IPlayerControlContract.PlayerCallBack callBack) {
        mPlayerCallBack = callBack;
    }

    @Override
    public void onClick(View v) {

        // Replays the current item only when mPlayIndex is within the list, and hides the list
        // only in full screen.
        if (v.getId() == R.id.short_video_detail_container) {
            if (mShortVideoDetailAdapter != null && mTilesList != null && mPlayIndex >= 0
                    && mPlayIndex < mTilesList.size()) {
                TileShowBean playVideoBean = mTilesList.get(mPlayIndex);
                if (getPresenter() != null) {
                    getPresenter().onSeriesItemClick(playVideoBean, mPlayIndex);
                    if (isFullScreen() && mPlayerCallBack != null) {
                        mPlayerCallBack.hideList();
                    }
                }
            }
        }
    }

    /**
     * Redraws every row, then asks the presenter to play the stored index again. Nothing happens
     * if that index is out of range.
     */
    public void playAfterBack() {
        if (mShortVideoDetailAdapter != null && mTilesList != null && mPlayIndex >= 0 && mPlayIndex <
                mTilesList.size()) {
            TileShowBean playVideoBean = mTilesList.get(mPlayIndex);
            mShortVideoDetailAdapter.notifyDataSetChanged();
            if (getPresenter() != null) {
                getPresenter().playSelectVideo(playVideoBean, mPlayIndex);
            }
        }
    }

    /**
     * Stored here and handed to the presenter on the next updateVideoListData call.
     */
    public void setCurPageId(String pageId) {
        mCurPageId = pageId;
    }
}
