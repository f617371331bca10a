/*
 * Implements the Common component API. initialize stores the environment in a static holder,
 * publishes the application context, and registers the action-bar creators and the navi-album
 * creator; in kids mode it also starts a column-category request whose result ends up in
 * VipAlbumActivity.sCategoryInfo. Static helpers resolve platform services through that holder,
 * and they trigger creation of the component through ComponentRepository when the holder is still
 * empty. Other component APIs are looked up lazily and cached in a concurrent map. All data get
 * and set calls are delegated to CommonExtApiImp.
 */
package com.ju.component.common;

import android.content.Context;
import android.widget.Toast;

import com.ju.api.base.ICallback;
import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentApi;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.common.api.ICommonApi;
import com.ju.component.common.baseImp.factory.ActionBarFactory;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.customizedImp.music.category.actionbar.creator.HiListenActionBarCreator;
import com.ju.component.common.customizedImp.music.category.actionbar.creator.HiSingActionBarCreator;
import com.ju.component.common.customizedImp.music.category.actionbar.creator.MusicActionBarCreator;
import com.ju.component.common.env.CommonEnv;
import com.ju.component.common.vipalbum.NaviAlbumCreator;
import com.ju.component.common.vipalbum.ui.VipAlbumActivity;
import com.ju.component.edu.api.IEduApi;
import com.ju.component.hising.api.IHiSingApi;
import com.ju.component.music.api.IMusicApi;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.router.IThirdJumpProc;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.topic.bean.ColumnPageCategoryBean;
import com.ju.sysonline.topic.entity.ColumnPageCategoryResp;
import com.ju.sysonline.topic.entity.request.ColumnPageCategoryParam;
import com.ju.template.creator.common.RegisterToMD_Common_imp;
import com.ju.uilib.widget.ToastHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonApiImp implements ICommonApi {

    /**
     * Holds the navi-album creator that initialize registers; syncSetData, syncGetData,
     * asyncSetData and asyncGetData all delegate to this object.
     */
    private CommonExtApiImp mExtApiImp = new CommonExtApiImp();

    private static final String TAG = "CommonApiImp";
    /**
     * Static, so every instance shares it. It stays null until initialize runs with a non-null
     * env, and getsEnvHolder uses that null check to decide whether to trigger creation of the
     * component.
     */
    private static ComponentEnvHolder<CommonEnv> sEnvHolder = null;
    /**
     * Cache of component APIs keyed by name. Only non-null results are stored, so a lookup that
     * failed is tried again on the next call.
     */
    private static Map<String, IComponentApi<?>> sComponentMap = new ConcurrentHashMap<>();

    @Override
    public void initialize(CommonEnv env) {

        LogUtil.d(TAG, "initialize() env = ", env);

        // A null env leaves sEnvHolder unset and skips every registration below, so later
        // getPlatService calls return null.
        if (env == null) {
            LogUtil.e(TAG, "initialize() env is null");
            return;
        }

        sEnvHolder = new ComponentEnvHolder<CommonEnv>(env);
        // Must run before CommonUtil.initJuAppContext and the kids-mode onCreate below, because
        // both receive JuApplication.sContext.
        JuApplication.sContext = sEnvHolder.getComponentContext().getApplication();

        CommonUtil.initEnvHolder(sEnvHolder);
        CommonUtil.initJuAppContext(JuApplication.sContext);

        // 注册公共组件MD实现类
        RegisterToMD_Common_imp.registerAll(env.getComponentContext());

        // Installs a global RxJava error handler that only prints the stack trace, so errors
        // RxJava cannot deliver are logged instead of going to RxJava's default handling.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

        // Registers three action-bar creators in ActionBarFactory under string keys: "83" for
        // MusicActionBarCreator, "48" for HiListenActionBarCreator and "14" for
        // HiSingActionBarCreator.
        ActionBarFactory.addOneCreator("83", new MusicActionBarCreator());
        ActionBarFactory.addOneCreator("48", new HiListenActionBarCreator());
        ActionBarFactory.addOneCreator("14", new HiSingActionBarCreator());

        // VipAlbumActivity asks for this creator (syncGetData) when it opens.
        mExtApiImp.syncSet(new NaviAlbumCreator());

        // Runs only in kids mode. If onCreate throws JuSysException, the exception is printed and
        // the request is still sent.
        if (isKidsMode()) {
            LogUtil.e(TAG, "is kid mode");
            mColumnPageCategoryBean = new ColumnPageCategoryBean();
            try {
                mColumnPageCategoryBean.onCreate(JuApplication.sContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
            ColumnPageCategoryParam param = new ColumnPageCategoryParam("21", "21004", 3013L, 0L);
            // The response arrives in mCallback, which copies its categoryInfo into
            // VipAlbumActivity.sCategoryInfo.
            mColumnPageCategoryBean.request(param, mCallback);
        }

    }

    @Override
    public void initializeAsync(CommonEnv env) {

    }

    /**
     * Treats mode type 1 as kids mode; if the mode service is missing, the result is false.
     */
    public boolean isKidsMode() {
        IModeService modeService = getPlatService(IModeService.class);
        if (modeService == null) return false;
        return modeService.getModeType() == 1;
    }

    /**
     * When the holder is null, fetching the "Common" component and calling getImp builds and
     * initializes CommonApiImp, which sets sEnvHolder. The result can still be null if the
     * repository has no such component or if initialize received a null env.
     */
    public static ComponentEnvHolder<CommonEnv> getsEnvHolder() {
        if (sEnvHolder == null) {
            // 触发组件创建，创建时会初始化 sEnvHolder
            BaseComponent component = ComponentRepository.getComponent("Common");
            if (component != null) {
                component.getImp();
            }

            LogUtil.e(TAG, "getsEnvHolder, envHolder =", sEnvHolder);
        }
        return sEnvHolder;
    }

    /**
     * Returns null when no holder can be obtained; otherwise it asks the holder's component
     * context for the service.
     */
    public static <T> T getPlatService(Class<T> serviceClass) {
        if (getsEnvHolder() == null) {
            LogUtil.e(TAG, "getPlatService(", serviceClass.getName(), "), sEnvHolder is null");
            return null;
        }
        return getsEnvHolder().getComponentContext().getService(serviceClass);
    }

    /**
     * Double-checked lookup: a first read of the map without a lock, then a second read under the
     * class lock, so only one thread creates a given API. Any exception from the repository,
     * including the NullPointerException from a missing component, is caught and yields null.
     */
    private static <S> S getComponent(String serviceName) {

        Object service = sComponentMap.get(serviceName);
        if(service != null) {
            return (S)service;
        }
        synchronized (CommonApiImp.class) {

            service = sComponentMap.get(serviceName);
            if(service != null) {
                return (S)service;
            }

            try {
                service = ComponentRepository.getComponent(serviceName).getImp();
            } catch (Exception e) {
                e.printStackTrace();
                service = null;
            }

            if (service == null) {
                LogUtil.w(TAG, "getComponent() ,", serviceName, " Api is null");
                return null;
            } else {
                sComponentMap.put(serviceName, (IComponentApi<?>)service);
                return (S)service;
            }
        }
    }

    private static void showException(Context context, String msg) {
        if (context == null) {
            return;
        }

        ToastHelper.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goToPage(Context fromContext, String pageName, Serializable extra) {
        if (fromContext == null) {
            return;
        }
        LogUtil.w(TAG, "goToPage: pageName = ", pageName);
    }

    @Override
    public boolean getIsColumnChannel() {
        return CommonUtil.sIsColumnChannel;
    }

    /**
     * Returns an empty string, never null, when the version service or its version is missing.
     */
    public static final String getApiVersion() {
        IApiVersionService service = getPlatService(IApiVersionService.class);
        if (service == null || service.getApiVersion() == null) {
            LogUtil.e(TAG, "getApiVersion: empty");
            return "";
        }
        return service.getApiVersion();
    }

    @Override
    public <T> int syncSetData(T typeObject) {
        return mExtApiImp.syncSet(typeObject);
    }

    @Override
    public <T> T syncGetData(Class<T> typeObject) {
        // Only INaviAlbumCreator.class yields a non-null object; any other class returns null.
        T object = (T) mExtApiImp.syncGet(typeObject);
        return object == null ? null : object;
    }

    @Override
    public <T> void asyncSetData(T typeObject, ICallback<Integer> callback) {
        mExtApiImp.asyncSet(typeObject, callback);
    }

    @Override
    public <T> void asyncGetData(Class<T> typeClazz, int type, ICallback<T> callback) {
        mExtApiImp.asyncGetData(typeClazz, type, callback);
    }

    public static IThirdAccountService getsThirdAccountService() {
        return getPlatService(IThirdAccountService.class);
    }

    public static IEduApi getEduApi() {
        return getComponent("Edu");
    }

    public static IMusicApi getMusicApi() {
        return getComponent("Music");
    }

    public static IHiSingApi getHiSingApi() {
        return getComponent("HiSing");
    }

    /**
     * Jump hook that copies fields from the partner entry onto the tile bean. For type code 1009
     * it copies the next scene code, the search uuid (only when proper data exists) and the search
     * info; for 8059 it copies the VOD info. It returns false in every case, including after
     * copying.
     */
    public static class CommonThirdJumpProc implements IThirdJumpProc {
        @Override
        public boolean proc(ThirdJumpProcData thirdJumpProcData) {
            LogUtil.i(TAG, "THIRD_JUMP_PROC proc data =", thirdJumpProcData);
            // A null in any of data, typeCode, param or tileShowBean returns before the switch;
            // switching on a null String would throw NullPointerException.
            if (thirdJumpProcData == null
                    || thirdJumpProcData.typeCode == null
                    || thirdJumpProcData.param == null
                    || thirdJumpProcData.tileShowBean == null) {
                LogUtil.e(TAG, "THIRD_JUMP_PROC proc invalid param");
                return false;
            }

            String typeCode = thirdJumpProcData.typeCode;
            ThirdPartnerEntry entry = thirdJumpProcData.param;
            TileShowBean bean = thirdJumpProcData.tileShowBean;
            switch (typeCode) {
                case "1009"://搜索
                    bean.setNextSceneCode(entry.nextSceneCode);
                    if (bean.getProperData() != null) {
                        bean.getProperData().putString("search_uuid", entry.search_uuid);
                    }
                    bean.setSearchInfo(entry.searchInfo);
                    break;
                case "8059":
                    bean.setVodInfo(entry.getVodInfo());
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    //获取栏目分类数据的回调
    private final AbsRequestBean.ICallback<ColumnPageCategoryResp> mCallback = new AbsRequestBean.ICallback<ColumnPageCategoryResp>() {
        @Override
        public void onSuccess(ColumnPageCategoryResp data) {
            LogUtil.i(TAG, "onSuccess: data=", data);
            // A null response clears sCategoryInfo rather than keeping an earlier value.
            VipAlbumActivity.sCategoryInfo = data == null ? null : data.categoryInfo;
        }

        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
            // A failure is only logged, and sCategoryInfo keeps whatever value it already held.
            LogUtil.e(TAG, "onFailure: e", e);
        }
    };

    /**
     * Created only in kids mode inside initialize; otherwise it stays null.
     */
    private ColumnPageCategoryBean mColumnPageCategoryBean;


}
