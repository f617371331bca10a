/*
 * Drives the menu's "related recommendations" row for the program now playing on the current
 * channel. setCurChannel records the channel, but setCurChannelInner adopts a new non-null channel
 * only while attached and in full screen. Adopting a channel resets the program and restarts
 * refreshCurPlayProgram. For VOD channels it takes the current program directly; otherwise it
 * posts a main-looper runnable that fetches the current program, requests its related data,
 * schedules a random-delay preload for the next program, and reposts itself at that program's end.
 * VOD program changes arrive through curVodVideoProgramChanged, and refreshData then builds the
 * list from getRecommendRelatied for mProgram. Both runnables reach the manager through a
 * WeakReference, so a pending post does not keep it reachable.
 */
package com.ju.lb.view.menu;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBVodVideoManager;
import com.ju.lb.model.RecommendTile;
import com.ju.lb.model.RelatedRecommendation;
import com.ju.lb.model.VodVideoProgram;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.Program;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.scene.channel.data.LBProgramManager;
import com.ju.lb.scene.channel.data.LBRecommendManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.common.HIAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/***
 * 
 * '相关推荐'
 *   FullScreen 之后，对 curProgram 进行 预加载
 *   setCurChannel 时，再进行预加载
 *   'mRunnableForNextProgram' ：在 curProgram 播放过程中，加载 nextProgram的关联推荐
 *  
 *
 */
public class LBMenuRelativeRecoManager implements    HIAdapter.Listener, LBVodVideoManager.VodVideoProgramChangedListener {
    private final String TAG = "LBMenuRelativeRecoManager";

    /**'相关推荐'数据 */
    private List<ItemRecommendData> mDataList      = new ArrayList<ItemRecommendData>();

    private LBMenuView          mLBMenuView;
    /**'相关推荐'列表 */
    private LBMenuListView      mLBMenuListView;
    /**'相关推荐'适配器 */
    private AdapterRecommend mAdapter;

    /**当前频道 */
    private Channel mChannel;
    /**提供 当前播放的节目，更精准 */
    private Program mProgram;
    /**setCurChannel 传入的频道 */
    private Channel mChannelRecord;
    /**isAttached */
    private boolean isAttached = false;
    /**全屏状态 */
    private boolean isFull = false;

    /**
     * The menu view must already contain the list view with this id; this object becomes the
     * adapter's click listener.
     */
    public LBMenuRelativeRecoManager(LBMenuView lbMenuView) {
        mLBMenuView = lbMenuView;
        mLBMenuListView = (LBMenuListView) mLBMenuView.findViewById(R.id.lib_lb_menu_relative_listview);
        // listView 设置尺寸计算参数
        mLBMenuListView.addItemDecoration(new ItemResolutionDecoration());

        //支持 '相关推荐'
        mAdapter = new AdapterRecommend();
        mAdapter.setListener(this);
        mLBMenuListView.setAdapter(mAdapter);
    }

    /**
     *  需要显示 LBMenuListView 的条件： 配置允许显示相关推荐，且数据不为空
     */
    public boolean needShow() {
        // The row is shown only when the global config allows related recommendations and the last
        // refreshData produced at least one item.
        boolean needShow = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().isShowRelativeRecommend();

        int size = mDataList.size();
        boolean haveData = size>0;
        LogUtil.d(TAG, "needShow-needShow:"+needShow+",haveData:"+haveData);

        return needShow && haveData;
    }

    /**
     * 显示，或隐藏
     */
    public void display(boolean display) {
        LogUtil.d(TAG, "display-display:" +display);
        if (display) {
            if (mLBMenuListView.getVisibility() != View.VISIBLE) {
                resetPos();
                mLBMenuListView.setVisibility(View.VISIBLE);
                // The touch-mode listener is registered only while the row is visible and removed
                // when it is hidden, so each register is paired with one unregister.
                registerTouchModeChangeListener();
            }
        } else {
            if (mLBMenuListView.getVisibility() == View.VISIBLE) {
                resetPos();
                mLBMenuListView.setVisibility(View.GONE);
                unregisterTouchModeChangeListener();
            }
        }

    }

    /**
     * 注册TOUCHMODE切换导致的目标查找的监听
     */
    private void registerTouchModeChangeListener() {
        if (mLBMenuListView == null) {
            return;
        }
        ViewTreeObserver objAob = mLBMenuListView.getViewTreeObserver();
        if(objAob==null){
            return;
        }
        // The strategy is applied once here because the listener fires only on later touch-mode
        // changes.
        setFocusScrollStrategy();
        try {
            // ViewTreeObserver throws IllegalStateException when the observer is no longer alive;
            // the catch keeps that from breaking display().
            objAob.addOnTouchModeChangeListener(mOnTouchModeChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterTouchModeChangeListener(){
        if (mLBMenuListView == null) {
            return;
        }
        ViewTreeObserver objAob = mLBMenuListView.getViewTreeObserver();
        if(objAob==null){
            return;
        }
        try {
            objAob.removeOnTouchModeChangeListener(mOnTouchModeChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 监听touch
     */
    private ViewTreeObserver.OnTouchModeChangeListener mOnTouchModeChangeListener = new ViewTreeObserver.OnTouchModeChangeListener() {
        @Override
        public void onTouchModeChanged(boolean isInTouchMode) {
            setFocusScrollStrategy();
        }
    };

    /**
     * 根据 touch mode 设置焦点滚动策略，见{@link #mOnTouchModeChangeListener}
     */
    private void setFocusScrollStrategy() {
        // The strategy value is 1 in touch mode and 0 otherwise, and is recomputed on every
        // touch-mode change.
        mLBMenuListView.setFocusScrollStrategy(mLBMenuListView.isInTouchMode()
                ? 1 : 0);
    }

    private  void resetPos(){
        if (mLBMenuListView.getChildCount()>0){
            mLBMenuListView.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * 让'相关推荐'获得焦点
     */
    public void focusContent() {
        mLBMenuListView.requestFocus();
    }

    /**
     * @param item   {@link ItemRecommendData}
     */
    @Override
    public void onItemClick(Object item, View v, HIAdapter.HIHolder vh) {
        int pos = mDataList.indexOf(item);
        LogUtil.d(TAG, "onItemClick-pos:"+pos);

        if(pos<0)return;

        if(mLBMenuView!=null&&mLBMenuView.getListener()!=null){
            // The whole ItemRecommendData is passed on, not just a LinkData. The menu is hidden
            // only when a listener exists.
            mLBMenuView.getListener().onItemClickRelative(mDataList.get(pos));
            //隐藏 菜单
            mLBMenuView.hideView();
        }
    }

    @Override
    public void onItemLongClick(Object item, View v, HIAdapter.HIHolder vh) {

    }

    @Override
    public void onItemSelected(Object item, View v, HIAdapter.HIHolder vh) {

    }

    protected void onAttachedToWindow() {
        // 注册 curVodVideoProgram 监听
        LogUtil.i(TAG, "onAttachedToWindow");
        // Setting isAttached before reapplying the recorded channel lets a channel set while
        // detached be adopted now, provided full screen is also on.
        LBVodVideoManager.getInstace().registerCurProgramChangedListener(this);

        isAttached = true;
        setCurChannelInner(mChannelRecord);
    }

    protected void onDetachedFromWindow() {
        LogUtil.i(TAG, "onDetachedFromWindow");
        isAttached = false;
        // Passing null always passes the guard in setCurChannelInner, so the channel and program
        // are cleared and any pending refresh is cancelled.
        setCurChannelInner(null);
        // 注销 curVodVideoProgram 监听
        LBVodVideoManager.getInstace().unRegisterCurProgramChangedListener(this);
    }

    /**
     * 进入全屏时加载记录的频道，退出全屏时清空
     */
    public void onFullScreenChanged(boolean isFullScreen) {
        LogUtil.i(TAG, "onFullScreenChanged-isFull:" + isFullScreen);
        isFull = isFullScreen;
        // Leaving full screen clears the channel and program; entering full screen reapplies the
        // channel last passed to setCurChannel.
        setCurChannelInner(isFullScreen ? mChannelRecord : null);
    }

    public void setCurChannel(Channel channel) {
        LogUtil.d(TAG, "setCurChannel");
        mChannelRecord = channel;
        setCurChannelInner(channel);
    }

    private void setCurChannelInner(Channel channel) {
        LogUtil.d(TAG, "setCurChannelInner-isAttached:" + isAttached +",isFull:" + isFull+",channel:" + channel);
        // Example: setCurChannel(A) outside full screen stores A in mChannelRecord but returns
        // here, keeping the old mChannel; onFullScreenChanged(true) while attached then adopts A.
        // Null, or a channel equal to the current one, always goes through and restarts the
        // refresh cycle.
        if(channel != null && !channel.equals(mChannel)){
            if(!isAttached||!isFull){
                return;
            }
        }
        mChannel = channel;
        // 切换 channel 时，reset mRunnableRefresh
        mProgram = null;
        // Each switch starts the retry backoff again from 3 s.
        mDurationRetry = DurationRetryMin;

        // true marks a channel switch, so the first program found also requests its related data.
        refreshCurPlayProgram(true);
    }

    public void refreshData() {
        LogUtil.d(TAG, "refreshData-mChannel:" + mChannel+",mProgram:" +mProgram);
        mDataList.clear();
        if(mChannel==null||mProgram==null){
            mAdapter.reset(mDataList);
            return;
        }

        // Channels that do not show schedules always get an empty list, VOD channels included.
        boolean isShowSchedules = mChannel.isShowSchedules();
        LogUtil.d(TAG, "refreshData-isShowSchedules:" +isShowSchedules);
        if(!isShowSchedules){
            mAdapter.reset(mDataList);
            return;
        }

        boolean isVodVideo = mProgram.isVodVideo;
        // VOD programs are keyed by media id; others by the numeric program id as a string.
        String programId = isVodVideo ? mProgram.getVodVideoMediaId() : String.valueOf(mProgram.programID);
        RelatedRecommendation mRelatedRecommendation = LBRecommendManager.getsInstance().getRecommendRelatied(programId, String.valueOf(mChannel.product), isVodVideo);

        if (mRelatedRecommendation != null) {
            //加入到相关推荐的数据中
            List<RecommendTile> tiles = mRelatedRecommendation.tiles;
            if(tiles!=null){
                for(RecommendTile e : tiles){
                    ItemRecommendData itemRecommendData = new ItemRecommendData();
                    itemRecommendData.title = e.title ;
                    itemRecommendData.isFee = e.isFee  ;
                    itemRecommendData.posterUrl = e.posterUrl  ;
                    itemRecommendData.dataTileStr = e.dataTileStr  ;
                    itemRecommendData.id = e.id  ;
                    itemRecommendData.vipId = e.vipId ;
                    itemRecommendData.venderId = e.venderId ;
                    itemRecommendData.productCode = e.productCode  ;
                    itemRecommendData.typeCode = e.typeCode  ;
                    itemRecommendData.categoryId = e.categoryId  ;
                    itemRecommendData.price = e.price  ;

                    mDataList.add(itemRecommendData);
                }
            }
        }
        LogUtil.d(TAG, "refreshData-mDataList:" + mDataList);

        mAdapter.reset(mDataList);
    }

    @Override
    public void curVodVideoProgramChanged(int channelId, VodVideoProgram vodVideoProgram) {
        LogUtil.d(TAG, "curVodVideoProgramChanged-channelId:",channelId,", vodVideoProgram:",vodVideoProgram);
        // Events for other channels are ignored. The new program replaces mProgram, and its
        // related data is preloaded before the next-program preload is scheduled.
        if(mChannel!=null&&mChannel.channelId==channelId){
            Program program = new Program(channelId,vodVideoProgram);
            mProgram = program;

            LBRecommendManager.getsInstance().preloadRecommendRelatied(program.getVodVideoMediaId(),String.valueOf(mChannel.product),program.isVodVideo);
            preloadNextProgramRelativeData();
        }
    }

    /** curProgram 当前播放信息的重新刷新 */
    private Runnable            mRunnableRefresh;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /** 在 curProgram 播放期间随机延时, 加载 'preloadNextProgramRelativeData' */
    private Runnable          mRunnableForNextProgram = new MRunnableForNextProgram(this);
    /**
     * Fetches the next program after mProgram and calls getRecommendRelatied for it; the returned
     * value is not used here.
     */
    private static class MRunnableForNextProgram implements Runnable {
        private WeakReference<LBMenuRelativeRecoManager> mRef;
        public MRunnableForNextProgram(LBMenuRelativeRecoManager ref){
            mRef = new WeakReference<>(ref);
        }

        @Override
        public void run() {
            LBMenuRelativeRecoManager lbProgramListView = mRef!=null ? mRef.get() : null;
            if(lbProgramListView!=null && lbProgramListView.mChannel!=null&&lbProgramListView.mProgram!=null){
                // 剧集 '相关推荐' 数据的预先请求
                LBProgramManager programManager = LBProgramManager.getsInstance();
                Program nextProgram = programManager.getNextPlayProgram(lbProgramListView.mProgram);
                if(nextProgram==null){
                    return;
                }

                // The VOD flag of the current program decides both the id form and the flag passed
                // for the next one.
                String programId = lbProgramListView.mProgram.isVodVideo ? nextProgram.getVodVideoMediaId() : String.valueOf(nextProgram.programID);
                LBRecommendManager.getsInstance().getRecommendRelatied(programId,
                        String.valueOf(lbProgramListView.mChannel.product), lbProgramListView.mProgram.isVodVideo);
            }
        }
    };

    /**
     * 刷新 curProgram 当前播放信息
     */
    private   void refreshCurPlayProgram(boolean isCurChannelFirst) {
        //remove mRunnableRefresh
        if(mRunnableRefresh != null){
            // Cancelling the old post keeps at most one refresh runnable pending at a time.
            mHandler.removeCallbacks(mRunnableRefresh);
            mRunnableRefresh = null;
        }

        if(mChannel==null){
            mProgram = null;
            return;
        }

        // vodVideo 直接取当前播放节目
        if(mChannel.isVodVideo()){
            // No refresh is posted for VOD; later programs come from curVodVideoProgramChanged.
            mProgram = LBProgramManager.getsInstance().getCurPlayProgram(mChannel.channelId);
            return;
        }

        boolean isShowSchedules = mChannel.isShowSchedules();
        LogUtil.d(TAG, "refreshCurPlayProgram-isShowSchedules:" +isShowSchedules);
        if(!isShowSchedules){
            // Without schedules no program is fetched and the cycle stops.
            return;
        }

        // 当前节目结束时刷新；已结束则按重试间隔递增刷新
        long delayTime = 0;
        // With no program yet, as right after a channel switch, delayTime stays 0 and the fetch
        // runs on the next loop pass.
        if(mProgram!=null){
            long curTime = LBTools.getMyCurrentTimeMillis();
            long endTime = mProgram.endtime;
            // Example: end 30 s ahead gives a 30000 ms delay, and the backoff is reset.
            if(endTime>curTime){
                delayTime = endTime - curTime;
                mDurationRetry = DurationRetryMin;
            }else{
                LogUtil.e(TAG,"refreshCurPlayProgram-(endTime<=curTime)-curTime:" + curTime+",endTime:" + endTime);
                // Once the program has ended, successive delays are 3000, 6000, 12000, 24000,
                // 48000, 96000, then 360000 for each retry after that.
                delayTime = mDurationRetry;
                if(mDurationRetry >= DurationRetryMid){
                    mDurationRetry = DurationRetryMax;
                }else{
                    mDurationRetry*=2;
                }
            }
        }
        LogUtil.d(TAG, "refreshCurPlayProgram-delayTime:" +delayTime);

        // The flag rides along in the runnable so the callback knows whether this run follows a
        // channel switch.
        mRunnableRefresh = new MRunnableRefresh(this,isCurChannelFirst);
        mHandler.postDelayed(mRunnableRefresh, delayTime);
    }

    private static class MRunnableRefresh implements Runnable {
        private WeakReference<LBMenuRelativeRecoManager> mRef;
        private boolean isCurChannelFirst = true;        //当前 Channel切换 ，而不是 curProgram 切换
        public MRunnableRefresh(LBMenuRelativeRecoManager ref,boolean isCurChannelFirst){
            mRef = new WeakReference<>(ref);
            this.isCurChannelFirst = isCurChannelFirst;
        }

        @Override
        public void run() {
            LBMenuRelativeRecoManager lbProgramListView = mRef!=null ? mRef.get() : null;
            if(lbProgramListView!=null && lbProgramListView.mChannel!=null){
                final int channelId = lbProgramListView.mChannel.channelId;
                final LBMenuRelativeRecoManager ref = lbProgramListView;
                // The result arrives in a callback, so mChannel may have changed by then;
                // channelId is captured here for that check.
                LBProgramManager.getsInstance().getCurPlayProgramByProgramList(channelId, new LBProgramManager.Listener() {
                    @Override
                    public void onResult(List<Program> curProgramList) {
                        // The result may arrive after the channel was cleared or changed; it is then dropped.
                        if(ref.mChannel==null||ref.mChannel.channelId!=channelId)return;

                        if(curProgramList!=null){
                            for(Program e : curProgramList){
                                // The first program in the list whose channelid matches is used.
                                // When none matches, nothing is reposted and the cycle stops until
                                // the channel is set again.
                                if(e.channelid == channelId){
                                    ref.mProgram = e;
                                    // Only the first run after a switch requests the current
                                    // program's related data; reposted runs pass false and skip
                                    // it.
                                    if(isCurChannelFirst){
                                        LBRecommendManager.getsInstance().getRecommendRelatied(String.valueOf(ref.mProgram.programID),String.valueOf(ref.mChannel.product),ref.mProgram.isVodVideo);
                                    }
                                    ref.preloadNextProgramRelativeData();

                                    // mProgram is now set, so the next delay is its remaining time
                                    // until endtime.
                                    ref.refreshCurPlayProgram(false);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Removing the old post first keeps at most one next-program preload pending.
     */
    private void preloadNextProgramRelativeData(){
        // 剧集 '相关推荐' 预加载
        mHandler.removeCallbacks(mRunnableForNextProgram);
        if(mChannel!=null&&mProgram!=null){
            long curTime = LBTools.getMyCurrentTimeMillis();
            // The remaining time is endtime minus now for schedule programs, or startStamp plus
            // duration minus now for VOD. A VOD program without vodVideoProgram gives 0.
            long duration = !mProgram.isVodVideo ? (mProgram.endtime -curTime)  : (mProgram.vodVideoProgram!=null ? ((mProgram.vodVideoProgram.startStamp + mProgram.vodVideoProgram.duration) - curTime ) : 0);
            // Example: 600000 ms remaining gives a delay drawn from 0 to under 600000. A zero or
            // negative remaining time gives a value below 1, which is raised to 1 ms.
            long randDur = (long)(Math.random()*((duration)));
            if(randDur<1){
                randDur = 1;
            }
            LogUtil.d(TAG, "preloadNextProgramRelativeData-randDur:" ,randDur);

            mHandler.postDelayed(mRunnableForNextProgram, randDur);
        }
    }

    // 3秒
    final private int DurationRetryMin = 3000;
    // 1.6分钟
    final private int DurationRetryMid = 96000;
    // 6分钟
    final private int DurationRetryMax= 360000;
    /**
     * Current backoff step; it doubles up to 96000 and then jumps to 360000. It is reset to 3000
     * on a channel switch and whenever the program is still running.
     */
    private int mDurationRetry = DurationRetryMin;
}
