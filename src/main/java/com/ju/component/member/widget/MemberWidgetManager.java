/*
 * Feeds two remote widgets, a subscription list and a watch history, with one item each.
 * fetchWidgetData records the caller's package, version, product id and widget id on a pool
 * thread, then runs a user-data query. Data-change listeners on the appoint and history APIs, and
 * an EventBus AppointmentEvent, re-run the same queries. Each query callback reduces the first
 * result to a small JSON string, which updateWidgetData sends through WidgetServiceConnector on
 * the pool. The package, version and product id are shared by both widgets, so the latest fetch of
 * either kind sets them for both.
 */
package com.ju.component.member.widget;

import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.ExtraInfo;
import com.ju.component.member.MemberApiImp;
import com.ju.component.member.imp.template.template180.HistoryUtils;
import com.ju.component.member.utils.MIThreadPoolUtil;
import com.ju.component.userdata.api.IAppoint;
import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.AppointParam;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.component.userdata.entity.UdContent;
import com.ju.homepage.api.IHomePageApi;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.exported.service.connector.WidgetServiceConnector;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.template.t189.OptTemplate189;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MemberWidgetManager
{

    /**
     * Matched against the widgetId map value in fetchWidgetData, and stored as the widget id sent
     * back with each update.
     */
    public static final String WIDGET_VOD_SUBSCRIBE = "widget_vod_subscribe";
    public static final String WIDGET_VOD_HISTORY_RECORD = "widget_vod_history_record";
    /**
     * Created on the first getInstance call, which also registers the data listeners and the
     * EventBus subscriber.
     */
    private static MemberWidgetManager INSTANCE;
    private static final String TAG = "MemberWidgetManager";
    /**
     * These three fields are shared by both widgets and overwritten by every fetchWidgetData call
     * of either kind.
     */
    private String mMemberProductId;
    private int    mMemberRemoteVersion;
    private String mMemberPackage;

    /**
     * Null until fetchWidgetData sees the matching id. updateWidgetData drops updates while the id
     * is empty, so listener-driven refreshes before that point send nothing.
     */
    private String mAppointWidgetId;
    private String mHistoryWidgetId;

    private WidgetServiceConnector mConnector = new WidgetServiceConnector(MemberApiImp.getApplication());

    private MemberWidgetManager()
    {
        // Listeners are registered only here, so if the user data API is unavailable on first use
        // they are never added.
        registerAppointListener();
        registerHistoryListener();
        EventBus.getDefault().register(this);
    }

    public static MemberWidgetManager getInstance()
    {

        if (INSTANCE == null)
        {
            INSTANCE = new MemberWidgetManager();
        }
        return INSTANCE;

    }


    /**
     * Returns quietly if the user data API or its appoint part is null. Otherwise every change
     * event triggers a full subscription re-query.
     */
    private void registerAppointListener() {
        IUserDataApi userDataApi = MemberApiImp.getsUserDataApi();
        if (null == userDataApi || null == userDataApi.appoint()) {
            return;
        }
        userDataApi.appoint().addOnDataChangeListener(new IAppoint.OnDataChangeListener() {
            @Override
            public void onChange(int eventType, Object other) {
                //预约数据发生变化，更新预约widget
                LogUtil.i(TAG, "onChange updateAppointData");
                doFetchAppointData();
            }
        });
    }

    private void registerHistoryListener() {
        IUserDataApi userDataApi = MemberApiImp.getsUserDataApi();
        if (null == userDataApi || null == userDataApi.history()) {
            return;
        }
        userDataApi.history().register(new IFunction.OnDataChangeListener() {
            @Override
            public void onChange(IFunction.ActionCode eventType, Object other) {
                // 观看历史数据发生变化，更新观看历史widget
                LogUtil.i(TAG, "onChange updateHistoryData");
                doFetchHistoryData();
            }
        });
    }

    /**
     * Runs on the main thread. The event's contents are not used; only its presence triggers a
     * re-query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifySubscribeChanged(OptTemplate189.AppointmentEvent appointmentEvent) {
        LogUtil.i(TAG, "notifySubscribeChanged ");
        if (null != appointmentEvent) {
            doFetchAppointData();
        }
    }


    /**
     * The synchronized lock covers only submitting the task. The map is read later on the pool
     * thread, so changes the caller makes after this call may be seen.
     */
    public synchronized void fetchWidgetData(final Map<String, String> widgetParams)
    {
        LogUtil.d(TAG, "fetchWidgetData  : ", widgetParams);
        MIThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (null == widgetParams) return;
                String widgetId = widgetParams.get("widgetId");
                // Any other widget id, including a missing one, is ignored.
                if (WIDGET_VOD_SUBSCRIBE.equals(widgetId)) {
                    mAppointWidgetId = widgetId;
                    mMemberPackage = widgetParams.get("packageName");
                    String remoteVersion = widgetParams.get("version");
                    // The version is kept from before unless the value is non-empty digits. For
                    // example, "12" sets 12, while "v2" or null leaves the previous value, which
                    // starts at 0. A digit string beyond int range makes Integer.valueOf throw
                    // inside the task.
                    if (!TextUtils.isEmpty(remoteVersion) && TextUtils.isDigitsOnly(remoteVersion))
                    {
                        mMemberRemoteVersion = Integer.valueOf(remoteVersion);
                    }
                    mMemberProductId = widgetParams.get("productId");
                    LogUtil.i(TAG, "onHandleIntent: Rights proxy package :", mMemberPackage,
                            ",remoteVersion:", mMemberRemoteVersion, ",pid:", mMemberProductId,
                            "mAppointWidgetId:", mAppointWidgetId);
                    doFetchAppointData();
                } else if (WIDGET_VOD_HISTORY_RECORD.equals(widgetId)) {
                    mHistoryWidgetId = widgetId;
                    mMemberPackage = widgetParams.get("packageName");
                    String remoteVersion = widgetParams.get("version");
                    if (!TextUtils.isEmpty(remoteVersion) && TextUtils.isDigitsOnly(remoteVersion))
                    {
                        mMemberRemoteVersion = Integer.valueOf(remoteVersion);
                    }
                    mMemberProductId = widgetParams.get("productId");
                    LogUtil.i(TAG, "onHandleIntent: Rights proxy package :", mMemberPackage,
                            ",remoteVersion:", mMemberRemoteVersion, ",pid:", mMemberProductId,
                            "mHistoryWidgetId:", mHistoryWidgetId);
                    doFetchHistoryData();
                }
            }
        });

    }

    /**
     * 获取观看历史
     */
    private void doFetchHistoryData() {
        List<UdContent> udContentList = getMediaContent();
        // limit 1 matches updateHistoryData, which reads only the first entry.
        HistoryParam historyParam = new HistoryParam(19);
        historyParam.mediaContents = udContentList;
        historyParam.limit = 1;

        IUserDataApi userDataApi = (IUserDataApi) MemberApiImp.getComponent("UserData");
        // With no user data component, the widget gets no update at all, not even an empty one.
        if (null == userDataApi || null == userDataApi.history()) {
            return;
        }
        userDataApi.history().asyncGet(historyParam, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object object) {
                updateHistoryData(object);
            }
        });
    }

    /**
     * A non-list result, an empty list, or a null bean or history info still sends an update, with
     * the empty string as its data.
     */
    private void updateHistoryData(Object historyObject) {
        String resultData = "";
        if (historyObject instanceof ArrayList) {
            List<TileShowBean> historyList = (ArrayList<TileShowBean>) historyObject;
            LogUtil.d(TAG, "historyList is ", historyList);
            if (null != historyList && historyList.size() > 0) {
                TileShowBean tileShowBean = historyList.get(0);
                if (null != tileShowBean) {
                    DataHistoryInfo historyInfo = tileShowBean.getHistoryInfo();
                    if (null != historyInfo) {
                        String title = historyInfo.getTitle();
                        String posterUrl = historyInfo.getPoster_url();
                        boolean hideSubTitle = hideSubTitle(historyInfo.getPassback());
                        boolean hideProgress = isHideProgress(historyInfo.getContentType(), historyInfo.getProduct());
                        LogUtil.d(TAG, "isHideSubTitle is ", hideSubTitle, " hideProgress is ", hideProgress);
                        String movieDate = MdToolsAdapt.getHistoryText(historyInfo, MemberApiImp.getApplication(), false, true, true);
                        // A passback that asks to hide the subtitle, a trailer, or a content type
                        // that isHideProgress rejects each blanks the progress text, while the
                        // title and poster remain.
                        if (hideSubTitle || hideProgress) {
                            // 控制是否需要显示历史文案
                            movieDate = "";
                        }
                        try {
                            // JSONObject.put with a null value removes the key, so a null title or
                            // poster is simply absent from the JSON.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("title", title);
                            jsonObject.put("posterUrl", posterUrl);
                            jsonObject.put("movieDate", movieDate);
                            resultData = jsonObject.toString();
                        } catch (Exception e) {
                            LogUtil.d(TAG, e, "error : ");
                        }
                    }
                }
            }
        }
        // Sent with the package, version and product id last recorded, which a fetch for the other
        // widget may have changed.
        updateWidgetData(mMemberPackage, mMemberRemoteVersion, mMemberProductId, mHistoryWidgetId, resultData);
    }

    /**
     * 观看历史Widget查询的内容类型
     *
     * @return
     */
    private List<UdContent> getMediaContent() {
        // Query content is collected from HistoryUtils for six type codes and concatenated in this
        // order.
        List<UdContent> udContentList = new ArrayList<>();
        udContentList.addAll(HistoryUtils.getHistoryContent("1"));
        udContentList.addAll(HistoryUtils.getHistoryContent("70"));
        udContentList.addAll(HistoryUtils.getHistoryContent("2"));
        udContentList.addAll(HistoryUtils.getHistoryContent("36"));
        udContentList.addAll(HistoryUtils.getHistoryContent("21"));
        udContentList.addAll(HistoryUtils.getHistoryContent("31"));
        return udContentList;
    }

    /**
     * 获取预约需要的参数并触发预约请求
     */
    private void doFetchAppointData() {
        IUserDataApi userDataApi = MemberApiImp.getsUserDataApi();
        if (null == userDataApi || null == userDataApi.appoint()) {
            return;
        }

        AppointParam.GetListParam getListParam = new AppointParam.GetListParam();
        List<String> typetList = new ArrayList<>();
        typetList.add("1001");
        typetList.add("98001");

        getListParam.contentType = typetList;
        getListParam.liveFilterType = 1;

        // A missing area service gives null here, and each getter below then yields an empty
        // string.
        DynamicParamResp dynamicParamResp = getAreaInfo();
        getListParam.regionCode = getRegionCode(dynamicParamResp);
        getListParam.areaCode = getAreaCode(dynamicParamResp);
        getListParam.ispCode = getIspCode(dynamicParamResp);
        // One item is requested, the only one updateAppointData uses.
        getListParam.sortedPageSize = "1";

        userDataApi.appoint().asyncGet(getListParam, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object object) {
                updateAppointData(object);
            }
        });
    }

    /**
     * Like the history path, a result with no usable first tile or show info sends the empty
     * string.
     */
    public void updateAppointData(Object appointObject) {
        String resultData = "";
        if (appointObject instanceof FavoriteDownloadMultiResp) {
            FavoriteDownloadMultiResp multiResp = (FavoriteDownloadMultiResp) appointObject;
            if (null != multiResp && null != multiResp.tiles && multiResp.tiles.size() > 0) {
                List<TileShowBean> tiles = TileShowBean.parse(multiResp.tiles);
                if (null != tiles && tiles.size() > 0) {
                    TileShowBean tileShowBean = tiles.get(0);
                    if (null != tileShowBean) {
                        DataShowInfo dataShowInfo = tileShowBean.getShowInfo();
                        long mediaId = tileShowBean.getId();
                        String productCode = tileShowBean.getProductCode();
                        String typeCode = tileShowBean.getTypeCode();
                        if (null != dataShowInfo) {
                            String title = dataShowInfo.getTitle();
                            String posterUrl = dataShowInfo.getFrontPic();
                            String movieDate = dataShowInfo.getSubscribeTitle();
                            // When the tile has no subscribe title, the VOD update mark is used
                            // instead; that mark may itself be empty or null.
                            if (TextUtils.isEmpty(movieDate)) {
                                DataVodInfo dataVodInfo = tileShowBean.getVodInfo();
                                if (null != dataVodInfo) {
                                    movieDate = dataVodInfo.getUpdateMark();
                                }
                            }
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("title", title);
                                jsonObject.put("posterUrl", posterUrl);
                                jsonObject.put("movieDate", movieDate);
                                jsonObject.put("mediaId", mediaId);
                                jsonObject.put("productCode", productCode);
                                jsonObject.put("typeCode", typeCode);
                                resultData = jsonObject.toString();
                            } catch (Exception e) {
                                LogUtil.d(TAG, e, "error : ");
                            }
                        }
                    }
                }
            }
        }
        updateWidgetData(mMemberPackage, mMemberRemoteVersion, mMemberProductId, mAppointWidgetId, resultData);
    }

    public DynamicParamResp getAreaInfo(){

        IAreaInfoService areaInfoService = HostComponentContextHolder.get().getService(IAreaInfoService.class);
        if(areaInfoService != null){
            return areaInfoService.getInfo();
        }
        return null;
    }


    /**
     * Returns the field as stored, which may be null; only a missing response or param gives the
     * empty string. The area and ISP getters below follow the same rule.
     */
    private String getRegionCode(DynamicParamResp info) {
        if (info != null && info.param != null){
            return info.param.regionCode;
        }
        return "";
    }

    private String getAreaCode(DynamicParamResp info) {
        if (info != null && info.param != null){
            return info.param.areaCode;
        }
        return "";
    }

    private String getIspCode(DynamicParamResp info) {
        if (info != null && info.param != null){
            return info.param.ispCode;
        }
        return "";
    }

    /**
     * 预约Widget专用可以添加健身秀进入预约列表展示，默认预约列表无健身秀
     *
     * @return true：添加健身秀模块进入预约列表  false：预约列表默认无健身秀
     */
    private boolean showFitnessForAppoint() {
        boolean showFitness = false;
        IHomePageApi homePageApi = MemberApiImp.getHomePageApi();
        if (null != homePageApi) {
            boolean hasTabById = homePageApi.containsTab("fitness");
            if (hasTabById && hasPlugin("Fitness")) {
                showFitness = true;
            }
        }
        return showFitness;
    }

    /**
     * 查看插件是否存在且有效
     *
     * @param packageName
     * @return
     */
    private boolean hasPlugin(String packageName) {
        boolean bHasPlugin = false;
        ExtraInfo extraInfo = ComponentRepository.getExtraInfo(packageName);
        LogUtil.i(TAG, "extraInfo:", extraInfo);
        if (null != extraInfo) {
            ExtraInfo.PluginInfo pluginInfo = extraInfo.getPluginInfo();
            if (null != pluginInfo) {
                LogUtil.i(TAG, "pluginInfo:", pluginInfo.pluginName, " ", pluginInfo.pluginState, " ", pluginInfo.pluginVerValue);
                // Any plugin state except -1 counts as present.
                if (pluginInfo.pluginState != -1) {
                    bHasPlugin = true;
                }
            }
        }
        return bHasPlugin;
    }

    public synchronized void updateWidgetData(final String packageName, final int ver, final String pid, final String wid, final String data)
    {
        // Updates for a widget whose id has not been recorded are dropped before logging or
        // sending.
        if (TextUtils.isEmpty(wid)) return;
        LogUtil.i(TAG, "updateWidgetData pid : ", pid, " , wid : ", wid, " , data : ", data);
        // Delivery runs on the pool thread; synchronized covers only the submission.
        MIThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if(mConnector == null) return;
                mConnector.notifyWidgetDataUpdated(packageName, ver, pid, wid, data);
            }
        });


    }

    /**
     * 是否需要隐藏节目子标题
     * isHideSubTitle is true 时，不显示子标题
     * @param passBackJson passback信息
     * @return isHideSubTitle
     */
    private boolean hideSubTitle(String passBackJson) {
        if (TextUtils.isEmpty(passBackJson)) {
            return false;
        }

        PassBack passBack = JsonUtil.parse(passBackJson, PassBack.class);
        if (null == passBack) {
            return false;
        }

        if (passBack.isHideSubTitle() || passBack.getIsTrailer()) {
            return true;
        }

        return false;
    }

    /**
     * 是否隐藏播放历史进度文案
     * @param contentType 节目类型
     * @param product 业务类型
     * @return
     */
    private boolean isHideProgress(String contentType, int product) {
        // Progress is hidden for product 3 with content type 21005, or for product 0 with any
        // all-digit type. For example, (0, "1") gives true, (0, "") gives false and (3, "1") gives
        // false.
        if (product == 3 && TextUtils.equals("21005", contentType)) {
            return true;
        } else if (!TextUtils.isEmpty(contentType) && TextUtils.isDigitsOnly(contentType) && product == 0) {
            return true;
        }
        return false;
    }

}
