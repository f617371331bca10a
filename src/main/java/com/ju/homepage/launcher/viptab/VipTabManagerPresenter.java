/*
 * Presenter that loads the list of VIP zones for the zone manager page and lets the user add or
 * remove zone tabs. getActivityResources requests resources for that scene through the request
 * bean. The result returns through a weakly held callback and is parsed into ItemData, keeping
 * tiles of the first column whose typeName the home page contains. On the presenter's handler,
 * each item is then marked with whether its VIP tab is already added before the list reaches the
 * view. Adding and removing are sent as home page events rather than applied here.
 */
package com.ju.homepage.launcher.viptab;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.homepage.api.IHomePageApi;
import com.ju.homepage.data.source.LauncherRepository;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.event.HomePageAPIEvent;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.bean.ActivityResourceBean;
import com.ju.sysonline.detail.liveedu.entity.request.ActivityResourcesParam;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VipTabManagerPresenter extends BasePresenter<IVipTabManagerContract.IVipTabManagerView> implements IVipTabManagerContract.IVipTabManagerPresenter {

    private static final String TAG = "VipTabManagerPresenter";

    /**
     * Created and initialised in the constructor and released in onDestroy. An initialisation
     * failure is only printed.
     */
    private ActivityResourceBean mRequestBean = new ActivityResourceBean();
    /**
     * Null when the HomePage component is not registered. In that case every tile fails the
     * containsTab check, parsing yields no items, and the view is told the server did not respond.
     */
    private IHomePageApi mHomePageApi;
    /**
     * When true, getActivityResources feeds built-in sample data after a delay instead of calling
     * the server, and parseOneItem accepts every tile.
     */
    private static boolean DEBUG = false;

    public VipTabManagerPresenter(Context context, IVipTabManagerContract.IVipTabManagerView view) {
        super(context, view);

        try {
            mRequestBean.onCreate(context);
        }
        catch(JuSysException e) {
            e.printStackTrace();
        }

        BaseComponent component = ComponentRepository.getComponent("HomePage");
        mHomePageApi = component != null ? (IHomePageApi) component.getImp() : null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void getActivityResources() {
        if (DEBUG) {
            // Debug path: the runnable runs on the presenter's handler after 8000 ms and then goes
            // through the normal success handling.
            getmHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityResourceResp resp = buildDebugData();
                    onRequestSuccess(resp);
                }
            }, 8000);
        }
        else {
            ActivityResourcesParam param = new ActivityResourcesParam();
            // Requests resources of type 1 for the zone manager page scene.
            param.resourceType = 1;
            param.sceneCode = SCENE_CODE_ZONE_MANAGER_PAGE;
            // RequestCallBack holds the presenter only weakly, so a pending request does not keep
            // it alive. Results that arrive after the presenter is collected are dropped.
            mRequestBean.request2(param, new RequestCallBack(VipTabManagerPresenter.this));
        }
    }

    /**
     * Sample response with four tiles that share the same pictures and colours and differ in
     * typeName and in titles "first0" to "first3". resultCode is 0, so the response counts as a
     * success.
     */
    private ActivityResourceResp buildDebugData() {
        DataColumns columnData = new DataColumns();
        columnData.tiles = new DataTile[4];
        String[] typeNames = {"vodMangoZone", "vodWasuZone", "vodMddZone", "vod4kZone"};

        for (int i = 0; i < columnData.tiles.length; i++) {
            columnData.tiles[i] = new DataTile();
            columnData.tiles[i].typeCode = "8003";
            columnData.tiles[i].subTypeCode = "80041";
            columnData.tiles[i].typeName = typeNames[i];
            columnData.tiles[i].showInfo = new DataShowInfo();
            columnData.tiles[i].showInfo.setFrontPic("https://pic.example/epgdata/ApplicationPicture/2149510361054680.jpg");
            columnData.tiles[i].showInfo.setFocusPic("https://cdn.example/epgdata/mamPic/5/109/202012040921393500.jpg");
            columnData.tiles[i].showInfo.setBgPic("https://cdn.example/epgdata/mamPic/8/999/202307/202307170341332059.jpg");
            columnData.tiles[i].showInfo.setFrontPicSmall("https://pic.example/epgdata/ApplicationPicture/150909558728219958.png");
            columnData.tiles[i].showInfo.setBgColor1("1C2E39");
            columnData.tiles[i].showInfo.setBgColor2("0E1319");
            columnData.tiles[i].showInfo.setTitle("first" + i);
        }
        ActivityResourceResp resp = new ActivityResourceResp();
        resp.resultCode = 0;
        resp.columns = new ArrayList<>();
        resp.columns.add(columnData);

        return resp;
    }

    private static final String SCENE_CODE_ZONE_MANAGER_PAGE = "zoneManagePage";

    @Override
    public void addOneTab(String typeName) {
        // Add and remove send the same event name and are told apart by the action extra. The home
        // page performs the actual tab change.
        HomePageAPIEvent homePageAPIEvent = new HomePageAPIEvent("mutil_vip_action");
        homePageAPIEvent.putExtraParam("action", "add");
        homePageAPIEvent.putExtraParam("typename", typeName);
        LauncherRepository.postEvent(homePageAPIEvent);
    }

    @Override
    public void removeOneTab(String typeName) {
        HomePageAPIEvent homePageAPIEvent = new HomePageAPIEvent("mutil_vip_action");
        homePageAPIEvent.putExtraParam("action", "remove");
        homePageAPIEvent.putExtraParam("typename", typeName);
        LauncherRepository.postEvent(homePageAPIEvent);

        // The view is updated right after the event is posted, without waiting for the home page.
        // addOneTab does not update the view at all.
        getPresenterView().updateShowOneTabRemoved(typeName);
    }

    @Override
    protected void onDestroy() {
        mRequestBean.onDestroy();
    }

    private static class RequestCallBack implements AbsRequestBean.ICallback<ActivityResourceResp> {
        private WeakReference<VipTabManagerPresenter> mRef;

        public RequestCallBack(VipTabManagerPresenter presenter) {
            mRef = new WeakReference<VipTabManagerPresenter>(presenter);
        }

        @Override
        public void onSuccess(ActivityResourceResp activityResourceResp) {
            VipTabManagerPresenter presenter = mRef.get();
            LogUtil.d(TAG, "onSuccess, presenter=", presenter);
            if (presenter == null) {
                return;
            }

            // A null response or a non-zero resultCode is handled the same way as a network
            // failure.
            if (activityResourceResp == null || activityResourceResp.resultCode != 0) {
                presenter.onRequestFail();
            }
            else {
                presenter.onRequestSuccess(activityResourceResp);
            }
        }

        @Override
        public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
            VipTabManagerPresenter presenter = mRef.get();
            LogUtil.e(TAG, "onFailure, presenter=", presenter);
            if (e != null) {
                e.printStackTrace();
            }
            if (presenter != null) {
                presenter.onRequestFail();
            }
        }
    }

    private void onRequestSuccess(ActivityResourceResp resp) {
        // Parsing runs on the thread that delivers the callback. Only setting hasTabAdded and
        // updating the view are posted to the handler.
        List<IVipTabManagerContract.ItemData> itemDataList = parse(resp);

        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                if (itemDataList != null && itemDataList.size() > 0) {
                    for (IVipTabManagerContract.ItemData item: itemDataList) {
                        if (item != null) {
                            // hasTabAdded comes from containsVipTab, a separate check from the
                            // containsTab filter used during parsing. Without the home page API,
                            // every item shows as not added.
                            boolean isTypeNameExist = (mHomePageApi != null) ? mHomePageApi.containsVipTab(item.typeName) : false;
                            item.hasTabAdded = isTypeNameExist;
                        }
                    }

                    getPresenterView().updateShow(itemDataList);
                }
                else {
                    getPresenterView().showServerNoResponse();
                }
            }
        });
    }

    private void onRequestFail() {
        getmHandler().post(new Runnable() {
            @Override
            public void run() {
                getPresenterView().showServerNoResponse();
            }
        });
    }

    private List<IVipTabManagerContract.ItemData> parse(ActivityResourceResp resp) {
        List<IVipTabManagerContract.ItemData> itemDataList = new ArrayList<>();
        // Only the first column's tiles are read, and any other columns are ignored. Any missing
        // level yields an empty list.
        if (resp != null && resp.columns != null && resp.columns.size() > 0 && resp.columns.get(0) != null) {
            DataTile[] tiles = resp.columns.get(0).tiles;
            IVipTabManagerContract.ItemData item;
            if (tiles != null && tiles.length > 0) {
                for (int i = 0, len = tiles.length; i < len; i++) {
                    item = parseOneItem(tiles[i]);
                    if (item != null) {
                        itemDataList.add(item);
                    }
                }
            }
        }

        return itemDataList;
    }

    private IVipTabManagerContract.ItemData parseOneItem(DataTile tile) {
        IVipTabManagerContract.ItemData item = null;
        if (tile != null && tile.showInfo != null) {
            LogUtil.d(TAG, "parseOneItem typeName=", tile.typeName);
            // Tiles whose typeName the home page does not contain are skipped and only logged. In
            // debug mode every tile with showInfo is kept.
            boolean isTypeNameExist = DEBUG ? true : ((mHomePageApi != null) ? mHomePageApi.containsTab(tile.typeName) : false);
            if (isTypeNameExist) {
                item = new IVipTabManagerContract.ItemData();
                item.typeName = tile.typeName;
                item.frontPic = tile.showInfo.getFrontPic();
                item.focusPic = tile.showInfo.getFocusPic();
                item.bgPic = tile.showInfo.getBgPic();
                item.frontPicSmall = tile.showInfo.getFrontPicSmall();
                item.bgColor1 = tile.showInfo.getBgColor1();
                item.bgColor2 = tile.showInfo.getBgColor2();
                item.title = tile.showInfo.getTitle();
                item.tile = tile;
            }
            else {
                LogUtil.i(TAG, "parseOneItem tab not exist:", tile.typeName);
            }
        }
        else {
            LogUtil.e(TAG, "parseOneItem item or item.showInfo is null");
        }

        return item;
    }
}
