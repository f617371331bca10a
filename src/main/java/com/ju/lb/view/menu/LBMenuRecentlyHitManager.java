/*
 * Drives the recently-watched "guess you like" row of the menu view for the current channel.
 * setCurChannel and onFullScreenChanged decide when to ask LBRecommendManager to preload the
 * channel's recommendation column. A preload is sent right away in full screen, or recorded and
 * sent on the next switch into full screen. refreshData rebuilds mDataList from the column
 * getRecommendRecently returns at that moment and hands it to the adapter. A click finds the
 * tapped item, tags its LinkData for logging, passes it to the menu view's listener and hides the
 * menu.
 */
package com.ju.lb.view.menu;

import android.view.View;

import com.ju.lb.R;
import com.ju.lb.model.LinkData;
import com.ju.lb.model.RecommendColumn;
import com.ju.lb.model.RecommendTile;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LBRecommendManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;
import com.ju.videoview.common.HIAdapter;

import java.util.ArrayList;
import java.util.List;

public class LBMenuRecentlyHitManager implements    HIAdapter.Listener{
    private final String TAG = "LBMenuRecentlyHitManager";

    private LBMenuView mLBMenuView;

    /**'猜你喜欢'列表 */
    private LBMenuListView mLBMenuListView;
    /**'猜你喜欢'适配器 */
    private AdapterRecommend mAdapter;

    /**'猜你喜欢'数据 */
    private List<ItemRecommendData> mDataList      = new ArrayList<ItemRecommendData>();
    /**当前频道 */
    private Channel mChannel;
    /**全屏状态 */
    private boolean isFull = false;

    /**非全屏时记录的预加载请求，等全屏后再预加载 '猜你喜欢'  */
    private boolean needPreloadRecoRecentlyWhenFull = false;

    /**
     * The menu view must already contain the list view with this id, or the cast and the calls
     * after it fail. Setting this object as the adapter listener routes item clicks to
     * onItemClick.
     */
    public LBMenuRecentlyHitManager(LBMenuView lbMenuView) {
        mLBMenuView = lbMenuView;
        mLBMenuListView = (LBMenuListView) mLBMenuView.findViewById(R.id.lib_lb_menu_recently_listview);
        // listView 设置尺寸计算参数
        mLBMenuListView.addItemDecoration(new ItemResolutionDecoration());

        //支持最近收看 '猜你喜欢'
        mAdapter = new AdapterRecommend();
        mAdapter.setListener(this);
        mLBMenuListView.setAdapter(mAdapter);
    }

    /**
     *  有数据时才显示
     */
    public boolean needShow() {
        // Reflects only the last refreshData; before the first refresh the list is empty and this
        // returns false.
        return mDataList.size()>0;
    }

    /**
     * 显示，或隐藏
     */
    public void display(boolean display) {
        LogUtil.d(TAG, "display-display:" +display);
        // The visibility checks make repeated calls with the same value do nothing; scrolling back
        // to the first item on every real change means the row always reopens at its start.
        if (display) {
            if (mLBMenuListView.getVisibility() != View.VISIBLE) {
                resetPos();
                mLBMenuListView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mLBMenuListView.getVisibility() == View.VISIBLE) {
                resetPos();
                mLBMenuListView.setVisibility(View.GONE);
            }
        }
    }
    private  void resetPos(){
        // Scrolling is skipped while the list has no children, such as before the adapter has laid
        // out any items.
        if (mLBMenuListView.getChildCount()>0){
            mLBMenuListView.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * 让最近收看'猜你喜欢'获得焦点
     */
    public void focusContent() {
        mLBMenuListView.requestFocus();
    }

    /**
     * @param item   {@link ItemRecommendData}
     */
    @Override
    public void onItemClick(Object item, View v, HIAdapter.HIHolder vh) {
        // An item that is not in the current mDataList, for example one left over from before the
        // last refresh, gives -1 and the click is ignored.
        int pos = mDataList.indexOf(item);
        LogUtil.d(TAG, "onItemClick-pos:"+pos);

        if(pos<0)return;

        // Without a listener nothing happens, and the menu stays open.
        if(mLBMenuView!=null&&mLBMenuView.getListener()!=null){
            ItemRecommendData itemRecommendData = mDataList.get(pos);
            LogUtil.d(TAG, "onItemClickRecently-itemRecommendData:",itemRecommendData);

            // The menu is hidden even when the item or its LinkData is null; only the listener
            // call is skipped.
            if(itemRecommendData!=null){
                LinkData linkData = itemRecommendData.getLinkData();
                if(linkData!=null){
                    // The shared LinkData object is changed in place on each click, so its logInfo
                    // and curpagetype are overwritten each time.
                    LogInfo logInfo = new LogInfo();
                    logInfo.elementid = "yxbMenuRec_ele";
                    linkData.logInfo = logInfo;
                    linkData.curpagetype = "6003";
                    mLBMenuView.getListener().onItemClickRecently(linkData);
                }
            }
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

    /**
     *  进入全屏时，执行之前记录的 '猜你喜欢' 预加载
     */
    public void onFullScreenChanged(boolean isFullScreen) {
        LogUtil.i(TAG, "onFullScreenChanged-isFull:" + isFullScreen);
        isFull = isFullScreen;
        // A pending request is used only when entering full screen; leaving full screen keeps it
        // pending for the next entry.
        if(isFullScreen&& needPreloadRecoRecentlyWhenFull){
            if(mChannel!=null&&mChannel.referralID>0){
                LBRecommendManager.getsInstance().preloadRecommendRecently(mChannel.referralID);
            }
            needPreloadRecoRecentlyWhenFull = false;
        }
    }

    /**
     *  非全屏时，记录预加载请求。等 FullScreen 消息到再加载
     */
    public void setCurChannel(Channel channel) {
        LogUtil.d(TAG, "setCurChannel-channel:" +channel);
        mChannel = channel;
        // Example: a channel with referralID 12 set while not full screen only sets the flag; the
        // later onFullScreenChanged(true) preloads 12. A null channel or a referralID of 0 or less
        // clears any pending request.
        if(channel!=null&&channel.referralID>0){
            if(isFull){
                //全屏 之后，从 Channel 预加载 '猜你喜欢'
                LBRecommendManager.getsInstance().preloadRecommendRecently(mChannel.referralID);
                needPreloadRecoRecentlyWhenFull = false;
            }else{
                needPreloadRecoRecentlyWhenFull = true;
            }
        }else{
            needPreloadRecoRecentlyWhenFull = false;
        }
    }

    /**
     * 刷新mAdapter，根据当前刷新 '猜你喜欢'
     */
    public void refreshData() {
        LogUtil.d(TAG, "refreshData-mChannel:" +mChannel);
        // Clearing first means a missing channel, a missing column or null tiles all end as an
        // empty list, so needShow returns false.
        mDataList.clear();
        if(mChannel==null||mChannel.referralID<=0){
            mAdapter.reset(mDataList);
            return;
        }

        //获取推荐中电视推荐数据
        RecommendColumn recommendColumn = LBRecommendManager.getsInstance().getRecommendRecently(mChannel.referralID);
        if (recommendColumn != null) {
            //加入到相关推荐的数据中
            List<RecommendTile> tiles = recommendColumn.tiles;
            if(tiles!=null){
                // Each tile is copied field by field into a new item, keeping the tiles' order.
                for(RecommendTile e : tiles){
                    ItemRecommendData itemRecommendData = new ItemRecommendData();
                    itemRecommendData.title = e.title ;
                    itemRecommendData.posterUrl = e.posterUrl  ;
                    itemRecommendData.dataTileStr = e.dataTileStr  ;
                    itemRecommendData.isFee = e.isFee  ;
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
}
