/*
 * Routes business-framework requests, by request code, to the search modules bound in onCreate.
 * The init module, broadcast monitor and history module are bound first. The unified search,
 * polling and card-exchange modules are then bound with the init module passed as their
 * "common_module" dependence. get, set, syncGet and the listener methods each switch on the code
 * and call one module method. Codes without a case do nothing: get logs a warning, and the others
 * ignore them or return null. A module whose bind failed stays null, so its requests fail at
 * dispatch.
 */
package com.ju.component.search.unified;

import android.content.Context;

import com.ju.component.search.history.HistoryContentItem;
import com.ju.component.search.history.IHistoryApi;
import com.ju.component.search.old.UnifiedSearchModule;
import com.ju.component.search.unified.history.SearchHistoryModule;
import com.ju.component.search.unified.init.InitModule;
import com.ju.component.search.unified.phonesearch.qrcode.PollingModule;
import com.ju.component.search.unified.phonesearch.qrcode.SingCardExchangeMoudle;
import com.ju.component.search.unified.phonesearch.receiver.SystemBroadcastMonitor;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.ILogicModule;
import com.ju.plat.businessframe.base.IRequest;

import java.util.HashMap;

/**
 * 统一搜索模块
 */
public class JuUnifiedSearchBusinessLogic extends BusinessLogicImp {

    private static final String TAG = JuUnifiedSearchBusinessLogic.class.getName();

    private UnifiedSearchModule mUnifiedSearchModule;
    private PollingModule mPollingModule;
    private SearchHistoryModule mSearchHistoryModule;

    private InitModule mInitModule;

    private SingCardExchangeMoudle mSingCardExchangeModule;

    private SystemBroadcastMonitor mSystemBroadcastMonitor;

    private IHistoryApi<HistoryContentItem> mHistoryApi;

    /**
     * Codes are matched only inside the method that receives them, so a get code and a set code
     * may share a value, as GET_USER_FOLLOW and INIT both use 1710. Only some of these codes have
     * a case in this class.
     */
    public static class GetRequestCode {
        public static final int GET_HOT_WORD = 1701;
        public static final int GET_HOT_SEARCH = 1700;
        public static final int GET_RESULT = 1702;
        public static final int GET_AUDIO_RESULT = 1703;
        public static final int GET_GUIDANCE = 1704;
        public static final int GET_TAB_RESULT = 1705;
        public static final int GET_FUZZY_SEARCH = 1706;
        public static final int GET_HOT_SEARCH_LAUNCHER = 1707;
        public static final int GET_USER_SEARCH_RECOMMEND = 1708;
        public static final int GET_USER_SEARCH_RESULT = 1709;
        public static final int GET_USER_FOLLOW = 1710;
        public static final int GET_USER_CANCEL_FOLLOW = 1711;
        public static final int GET_SEARCH_RECOMMEND_BUSINESS = 1712;
        public static final int GET_VOICE_RESULT = 1713;
        public static final int GET_HISTORY = 1800;

        public static final int GET_INDEX_SEQUENCE = 2002;
        public static final int RESET_INDEX_SEQUENCE = 2003;
        public static final int UPDATE_INDEX = 2004;
        public static final int GET_APP_TYPE = 2000;
        public static final int GET_CATEGORY_ID = 2006;
        public static final int RESET_GUIDANCE = 2007;
        // 超级热词推荐、搜索
        public static final int GET_SUPPER_HOT_WORD_SEARCH = 2008;
        // 获取热词列表
        public static final int GET_TIPS_LIST = 2009;

        // 二维码
        public static final int GET_FEEDBACK_QRCODE = 3002;
        public static final int GET_SEARCH_QRCODE = 3001;
        public static final int GET_SHORT_SEARCH_QRCODE = 3003;
        public static final int GET_SHORT_FEEDBACK_QRCODE = 3004;
    }

    /**
     * Codes accepted by set(); any other code is ignored there.
     */
    public static class SetRequestCode {
        public static final int INIT = 1710;
        public static final int SAVE_HISTORY = 1810;
        public static final int CLEAR_HISTORY = 1811;
        public static final int UPDATE_HISTORY = 1812;
    }

    /**
     * Codes for registerListener and unregisterListener, all handled by the polling module.
     */
    public static final class ListenerRequestCode {
        public static final int MESSAGE_PUSH = 1900;
        public static final int POLLING_PARAM = 1901;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);

        try {
            //通用数据Module
            mInitModule = (InitModule) bindModule(InitModule.class.getName(), null);
            mSystemBroadcastMonitor = (SystemBroadcastMonitor) bindModule(SystemBroadcastMonitor.class.getName(), null);

            // 历史搜索
            mSearchHistoryModule = (SearchHistoryModule) bindModule(SearchHistoryModule.class.getName(), null);
            // The same map is given to all three later modules, so each can reach the init module
            // under the key "common_module".
            HashMap<String, ILogicModule> dependence = new HashMap<>();
            dependence.put("common_module", mInitModule);

            // The inner try keeps a failure among these three binds from being reported as an
            // outer failure. Binds after the one that throws are skipped, while the init,
            // broadcast and history modules stay bound. An outer failure skips every bind after
            // it.
            try {
                mUnifiedSearchModule = (UnifiedSearchModule) bindModule(UnifiedSearchModule.class.getName(), dependence);
                mPollingModule = (PollingModule) bindModule(PollingModule.class.getName(), dependence);
                mSingCardExchangeModule = (SingCardExchangeMoudle) bindModule(SingCardExchangeMoudle.class.getName(), dependence);
            } catch (BusinessLogicException e) {
                LogUtil.e(TAG, e);
            }
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, e);
        }
    }

    @Override
    public void onDestroy() {
        // One try covers all six unbinds, so if one throws, the ones after it are skipped.
        try {
            unBindModule(mPollingModule);
            unBindModule(mSearchHistoryModule);
            unBindModule(mUnifiedSearchModule);
            unBindModule(mInitModule);
            unBindModule(mSystemBroadcastMonitor);
            unBindModule(mSingCardExchangeModule);
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, e);
        }
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        // Only GET_HISTORY and GET_GUIDANCE have cases here; the other GetRequestCode values
        // either go through syncGet or hit the default.
        LogUtil.i(TAG, "get() request = ", request.getRequestCode());

        switch (request.getRequestCode()) {
            case GetRequestCode.GET_HISTORY:
                mSearchHistoryModule.getHistorys(request);
                break;

            case GetRequestCode.GET_GUIDANCE: {
                mUnifiedSearchModule.getParams(request);
                // When the guidance request carries an IHistoryApi as its tag, it is kept and
                // handed to the card-exchange module. Otherwise the module keeps whatever API it
                // had before.
                if(request.getTag() instanceof  IHistoryApi){
                    mHistoryApi = (IHistoryApi<HistoryContentItem>) request.getTag();
                    mSingCardExchangeModule.setExtApi(mHistoryApi);
                }
            }
            break;

            default:
                LogUtil.w(TAG, "get() request invalid , request code = ",request.getRequestCode());
                break;
        }
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        // No default case: unknown codes return silently with no log.
        switch (request.getRequestCode()) {
            case SetRequestCode.INIT:
                mInitModule.init(request);
                break;
            case SetRequestCode.SAVE_HISTORY:
                mSearchHistoryModule.saveHistory(request);
                break;
            case SetRequestCode.CLEAR_HISTORY:
                mSearchHistoryModule.clearHistory(request);
                break;
            case SetRequestCode.UPDATE_HISTORY:
                mSearchHistoryModule.updateHistoryAdInfo(request);
                break;
        }
    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        // Five codes return a value from a module. RESET_INDEX_SEQUENCE and UPDATE_INDEX change
        // init-module state and then fall through to return null. RESET_GUIDANCE and unlisted
        // codes also return null.
        switch (request.getRequestCode()){
            case GetRequestCode.GET_INDEX_SEQUENCE:
                return mInitModule.getIndexAndSequence();
            case GetRequestCode.RESET_INDEX_SEQUENCE:
                mInitModule.initUploadParams();
                break;
            case GetRequestCode.UPDATE_INDEX:
                mInitModule.updateIndex();
                break;
            case GetRequestCode.GET_APP_TYPE:
                return mInitModule.getAppType();
            case GetRequestCode.GET_CATEGORY_ID:
                return mInitModule.getCategoryId();
            case GetRequestCode.RESET_GUIDANCE:
                break;

            case GetRequestCode.GET_SEARCH_QRCODE:
                return mSingCardExchangeModule.getSearchQRCodeParams();
            case GetRequestCode.GET_FEEDBACK_QRCODE:
                return mSingCardExchangeModule.getFeedbackQRCodeParams();
        }
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        request.getRequestCode();
        return null;
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        // POLLING_PARAM registers a parameter listener, separate from the MESSAGE_PUSH listener.
        switch (request.getRequestCode()) {
            case ListenerRequestCode.MESSAGE_PUSH:
                mPollingModule.registerListener(request);
                break;
            case ListenerRequestCode.POLLING_PARAM:
                mPollingModule.registerParamListener(request);
                break;
        }
    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        // Only MESSAGE_PUSH has a case here; any other code is ignored.
        switch (request.getRequestCode()) {
            case ListenerRequestCode.MESSAGE_PUSH:
                mPollingModule.unregisterListener(request);
                break;
        }
    }
}
