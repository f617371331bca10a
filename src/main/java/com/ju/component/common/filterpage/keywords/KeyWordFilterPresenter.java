/*
 * Loads filtered pages of poster tiles and hands the parsed results to the view. fetchPage starts
 * from offset 0 and replaces the results, while fetchPageMore appends. Both pick one of two
 * requests by type code. For "8026", fetchFilterPage sends request 11147 with a page number, page
 * size and one JSON filter string. For any other type code, request 11143 sends a start and limit
 * and adds each condition as its own parameter. Each request carries an Integer tag, 0 or
 * TAG_FETCH_MORE, so onSuccess and onFailure can tell the view whether to replace or append. The
 * shared mConditions map feeds every request and the log detail on each tile. The setters for
 * product code, category ids, type code and edu type must run before a fetch, because requests
 * read those fields when they are built.
 */
package com.ju.component.common.filterpage.keywords;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.filterpage.subpage.entity.ResponseFilterResult;
import com.ju.component.common.filterpage.subpage.paramter.FiltersParamter;
import com.ju.component.common.filterpage.subpage.paramter.SubPageDetailParamter;
import com.ju.vod.common.detail.IParamter;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Title: KeyWordFilterPresenter
 */
public class KeyWordFilterPresenter extends BasePresenter<IKeywordsFilterContract.IFilterKeyWordView> implements IKeywordsFilterContract.IFilterKeyWordPresenter, ICallback {

    private static final String TAG = KeyWordFilterPresenter.class.getSimpleName();

    /**
     * Tag put on load-more requests. A response or error carrying it reaches the view with the
     * replace flag false, so the view appends.
     */
    private static final int TAG_FETCH_MORE = 100;

    /**
     * Page size returned by getLimit, used by initialize and by onConditionChanged.
     */
    public static final int PRE_LOAD_LIMIT = 30;
    public static final int PRE_LOAD_LIMIT_COMPENSATION = 30;
    private int mProductCode;
    /**
     * Sent as the category id in both request kinds and as srcgroupid in getLogInfo. It stays -1
     * until setParams gets a non-null sidebar item.
     */
    private long mCategoryId = -1; //所选择的二级分类项
    /**
     * Read only by fetchFilterPage, the "8026" path.
     */
    private long mMainCategoryId;

    /**
     * Chooses the request path. "8026" goes to fetchFilterPage; any other value, null included,
     * builds request 11143.
     */
    private String mTypeCode;
    /**
     * Turns each returned TileShowBean into an ItemBean for the view.
     */
    private Parser mParser;

    private DataEduType mDataEduType;

    /**
     * fetchPage resets this to -1, so after a fresh load a later load-more from any offset is
     * allowed again.
     */
    private int lastRequestFrom = -1; //上次加载更多请求的起始位置

    /**
     * Current filter selections keyed by condition type. reset and setConditions clear them, and
     * onConditionChanged replaces one entry at a time.
     */
    private HashMap<String, KeyWordCondition> mConditions = new HashMap<>();

    private static final String BUSINESS_LOGIC = "com.ju.component.common.filterpage.subpage.JuSubPageLogic";

    public KeyWordFilterPresenter(Context pContext, IKeywordsFilterContract.IFilterKeyWordView view) {
        super(pContext, view, BUSINESS_LOGIC);
        /**构造出一个parser*/
        mParser = new Parser(pContext);
    }

    @Override
    public void initialize() {
        // The first page always starts at offset 0 and asks for PRE_LOAD_LIMIT items, 30.
        fetchPage(0, getLimit());
    }

    @Override
    protected void onDestroy() {
    }

    public int getLimit() {
        return PRE_LOAD_LIMIT;
    }

    /**
     * Half of getLimit, which is 15 with the default limit of 30.
     */
    public int getLimitCompansation() {
        return getLimit() / 2;
    }

    @Override
    public void fetchPage(int pStart, int pLimit) {
        // A new first-page load clears the duplicate guard that fetchPageMore checks.
        this.lastRequestFrom = -1;
        // The "8026" type code takes the paged filter request; tag 0 marks its result as a
        // replacement.
        if ("8026".equals(this.mTypeCode)) {
            fetchFilterPage(pStart, pLimit, 0);
        } else {
            // Offset-based request. Start and limit go in as given, and fillConditionParameter
            // adds each condition as key=value.
            IParamter paramter = new FiltersParamter(mProductCode, mCategoryId, pStart, pLimit);
            fillConditionParameter(paramter, mConditions);

            // First-page requests carry the fields from getLogInfo; the load-more branch adds an
            // empty map here instead.
            paramter.addParamters(getLogInfo());
            paramter.addParamter("pageCode", CommonUtil.getCategoryPageCode(mTypeCode, String.valueOf(mProductCode)));
            // Request code 11143 with tag 0. This presenter is the ICallback, so the result or
            // error comes back to onSuccess or onFailure.
            BusinessRequest businessRequest = new BusinessRequest(11143, paramter, Integer.valueOf(0), getmHandler(), this);
            try {
                this.logicGet(businessRequest);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the selections only. It sends no request, so the next fetch runs without conditions.
     */
    public void reset() {
        if (null != mConditions) {
            mConditions.clear();
        }
    }

    public void fetchPageMore(int pStart, int pLimit) {
        // Drops a load-more for the offset already requested: two calls with start 30 send only
        // one request. Only fetchPage clears this guard.
        if (this.lastRequestFrom == pStart) {
            LogUtil.i(TAG, "fetchPageMore() return start = ", pStart, " lastRequestFrom = ", this.lastRequestFrom);
            return;
        }

        this.lastRequestFrom = pStart;
        if ("8026".equals(this.mTypeCode)) {
            fetchFilterPage(pStart, pLimit, TAG_FETCH_MORE);
        } else {
            IParamter paramter = new FiltersParamter(mProductCode, mCategoryId, pStart, pLimit);
            fillConditionParameter(paramter, mConditions);

            paramter.addParamters(new HashMap<String, String>());
            paramter.addParamter("pageCode", CommonUtil.getCategoryPageCode(mTypeCode, String.valueOf(mProductCode)));
            // Same 11143 request as fetchPage, but tagged TAG_FETCH_MORE so the view appends.
            BusinessRequest businessRequest = new BusinessRequest(11143, paramter, Integer.valueOf(TAG_FETCH_MORE), getmHandler(), this);
            try {
                this.logicGet(businessRequest);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 筛选页拉详情
     */
    public void fetchFilterPage(int pStart, int pLimit, int tag) {
        // A zero limit would divide by zero when the page number is computed below, so it is
        // logged and the request is dropped.
        if (pLimit == 0) {
            LogUtil.e(TAG, "fetchFilterPage: limit error");
            return;
        }

        SubPageDetailParamter paramter = new SubPageDetailParamter(mProductCode, mMainCategoryId, mCategoryId, mTypeCode);

        // Converts the offset to a 1-based page number. With limit 30, start 0 gives page 1 and
        // start 60 gives page 3. A start off a page boundary rounds down, so 45 gives page 2.
        paramter.addParamter("pageNum", String.valueOf(pStart / pLimit + 1));
        paramter.addParamter("pageSize", String.valueOf(pLimit));
        paramter.addParamter("pageCode", CommonUtil.getCategoryPageCode(mTypeCode, String.valueOf(mProductCode)));

        // Conditions go as one JSON string. It is left out when buildFilterStr returns null, that
        // is when no condition has a usable value.
        String filter = buildFilterStr(mConditions);
        if (!TextUtils.isEmpty(filter)) {
            paramter.addParamter("filterStr", filter);
        }
        // Request code 11147; the tag passed in tells onSuccess whether this is a first page or a
        // load-more.
        BusinessRequest businessRequest = new BusinessRequest(11147, paramter, Integer.valueOf(tag), getmHandler(), this);
        try {
            this.logicGet(businessRequest);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(Object pProgress, IRequest pRequest) {
    }

    @Override
    public void onSuccess(Object pData, IRequest pRequest) {
        LogUtil.i(TAG, "onSuccess() data = ", pData);
        // Two reply types are handled. Both end in the same two view calls and differ only in how
        // each tile's log data is filled.
        if (pData instanceof ResponseFilterResult) {
            ResponseFilterResult data = (ResponseFilterResult) pData;
            TileShowBean[] mTileArray = data.getTileShowBeans();

            // A missing tile array ends handling with no view callback, so the view keeps what it
            // shows.
            if (mTileArray == null) {
                return;
            }

            ArrayList<ItemBean> parserBeans = new ArrayList<>();
            ArrayList<KeyWordPosterItemEntity> entityList = new ArrayList<>();
            Log.d(TAG, "mProductCode---" + mProductCode);
            StringBuffer filterDetail = new StringBuffer();
            // Filter detail for logging is built only for product codes 1 and 70. Non-empty values
            // are joined as key=value with "&", so {a: x, b: y} gives "a=x&b=y" in the map's
            // iteration order.
            if (Integer.parseInt("1") == mProductCode || Integer.parseInt("70") == mProductCode) {
                List<String> keys = new ArrayList<>(mConditions.keySet());
                for (int i = 0; i < keys.size(); i++) {
                    String key = keys.get(i);
                    if (mConditions.get(key) != null) {
                        String condition = mConditions.get(key).value;
                        if (!TextUtils.isEmpty(condition)) {
                            filterDetail.append(key + "=" + condition + (i == (keys.size() - 1) ? "" : "&"));
                        }
                    }
                }
            }
            for (int i = 0; i < mTileArray.length; i++) {

                TileShowBean item = mTileArray[i];
                LogData logData = new LogData();
                // Only product codes 1 and 70 get the source event code and filter detail, but
                // every tile gets the edu type.
                if ("1".equals(String.valueOf(mProductCode))
                        || "70".equals(String.valueOf(mProductCode))) {
                    Log.d(TAG, "filterDetail---" + filterDetail);
                    logData.setSrcEventCode("215002");
                    logData.setSrcFilterDetail(filterDetail.toString());
                }
                logData.setDataedutype(this.mDataEduType);
                item.setLogData(logData);

                DataShowInfo showInfo = item.getShowInfo();
                KeyWordPosterItemEntity entity = new KeyWordPosterItemEntity(showInfo.getFrontPic()
                        , showInfo.getTitle(), item.getId(), item.getTypeCode(), item.getSubTypeCode(), item.getProductCode());
                entityList.add(entity);

                // A tile that fails to parse is skipped, so parserBeans can be shorter than the
                // tile array.
                try {
                    item.updateShowType();
                    ItemBean parserBean = mParser.parse(item);
                    parserBeans.add(parserBean);

                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
            }

            // A request without an Integer tag counts as -1, which is handled like a first page.
            int tag = -1;
            if (pRequest.getTag() instanceof Integer) {
                tag = (int) pRequest.getTag();
            }

            // Passes true to replace the view's data; only TAG_FETCH_MORE results are appended.
            // The total count is refreshed after the items.
            getPresenterView().onResultReturn(parserBeans, tag != TAG_FETCH_MORE);
            getPresenterView().onTotalCountRefresh(data.getTotalCount());

        } else if (pData instanceof ResponseCategoryDetail) {
            LogUtil.i(TAG, "onSuccess: ResponseCategoryDetail");
            ResponseCategoryDetail data = (ResponseCategoryDetail) pData;
            TileShowBean[] mTileArray = data.getTileShowBeans();
            if (mTileArray == null) {
                return;
            }


            ArrayList<ItemBean> parserBeans = new ArrayList<>();

            StringBuffer filterDetail = new StringBuffer();
            // Unlike the branch above, this reply builds the filter detail and sets the event code
            // whatever the product code.
            List<String> keys = new ArrayList<>(mConditions.keySet());
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                if (mConditions.get(key) != null) {
                    String condition = mConditions.get(key).value;
                    if (!TextUtils.isEmpty(condition)) {
                        filterDetail.append(key + "=" + condition + (i == (keys.size() - 1) ? "" : "&"));
                    }
                }
            }
            for (int i = 0; i < mTileArray.length; i++) {

                TileShowBean item = mTileArray[i];
                LogData logData = new LogData();
                logData.setSrcEventCode("215002");
                logData.setSrcFilterDetail(filterDetail.toString());
                logData.setDataedutype(this.mDataEduType);
                item.setLogData(logData);

                try {
                    item.updateShowType();
                    ItemBean parserBean = mParser.parse(item);
                    parserBeans.add(parserBean);

                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
            }

            int tag = -1;
            if (pRequest.getTag() instanceof Integer) {
                tag = (int) pRequest.getTag();
            }

            getPresenterView().onResultReturn(parserBeans, tag != TAG_FETCH_MORE);
            getPresenterView().onTotalCountRefresh(data.getTotalCount());
        }
    }

    @Override
    public void onFailure(int pCode, String pMessage, IRequest pRequest) {
        // Only the two request codes sent by this presenter reach the view; any other failure is
        // ignored.
        if (pRequest.getRequestCode() == 11143 || pRequest.getRequestCode() == 11147) {
            int tag = -1;
            if (pRequest.getTag() instanceof Integer) {
                tag = (int) pRequest.getTag();
            }
            // Uses the same replace flag rule as onSuccess, so a failed load-more is reported as
            // an append failure.
            getPresenterView().onResultError(pCode, pMessage, tag != TAG_FETCH_MORE);
        }
    }

    public void setMainCategoryId(long mainCategoryId) {
        this.mMainCategoryId = mainCategoryId;
    }

    /**
     * 设置正在使用的模板类型
     *
     * @param typeCode
     */
    public void setTypeCode(String typeCode) {
        this.mTypeCode = typeCode;
    }

    public void setProductCode(int pProductCode) {
        this.mProductCode = pProductCode;
    }

    public void setDataEduType(DataEduType dataEduType) {
        this.mDataEduType = dataEduType;
    }

    /**
     * A null item keeps the previous category id.
     */
    public void setParams(SideBarItemData data) {
        if (data != null) {
            mCategoryId = data.mId;
        }
    }

    /**
     * Copies the caller's entries, so later changes to the caller's map do not reach the requests.
     * It does not start a fetch.
     */
    public void setConditions(HashMap<String, KeyWordCondition> data) {
        mConditions.clear();
        if (data != null) {
            mConditions.putAll(data);
        }
    }

    public void onConditionChanged(String type, KeyWordCondition condition) {
        KeyWordCondition oldCondition = mConditions.get(type);
        LogUtil.i(TAG, "onConditionChanged, type=", type, ",condition=", condition, ",oldCondition=", oldCondition);
        // A condition equal to the stored one sends nothing. A changed one replaces the entry and
        // restarts loading from offset 0, which also clears the load-more guard.
        if (!condition.equals(oldCondition)) {
            /**条件变更，保存新条件，重新从头开始请求数据 */
            mConditions.put(type, condition);
            fetchPage(0, getLimit());
        }
    }

    /**
     * Tracking fields added to first-page 11143 requests. srcgroupid is the current category id,
     * and the row, column and algorithm ids are fixed at -1.
     */
    private Map<String, String> getLogInfo() {
        Map<String, String> businessParamterMap = new HashMap<>();
        businessParamterMap.put("srceventcode", "216000");
        businessParamterMap.put("eventcode", "215002");
        businessParamterMap.put("srcgroupid", String.valueOf(mCategoryId));
        businessParamterMap.put("srcrowid", "-1");
        businessParamterMap.put("srccolumnid", "-1");
        businessParamterMap.put("srcalgid", "-1");
        return businessParamterMap;
    }

    /**
     * Adds each condition as its own request parameter named by its key. Entries with an empty key
     * or a null condition are skipped.
     */
    private void fillConditionParameter(IParamter paramter, HashMap<String, KeyWordCondition> conditions) {
        if (paramter == null || conditions == null) {
            return;
        }

        Iterator iterator = conditions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            LogUtil.i(TAG, "fillConditionParameter, ", "key:" + (String) entry.getKey() + ",value=" + entry.getValue());
            if (!TextUtils.isEmpty((String) entry.getKey()) && entry.getValue() != null) {
                paramter.addParamter((String) entry.getKey(), ((KeyWordCondition) entry.getValue()).value);
            }
        }
    }

    /**
     * Serializes the conditions into a JSON list of ConditionParam holding field name, field type
     * and value. Entries with an empty key, a null condition or the value "-1" are left out.
     */
    private String buildFilterStr(HashMap<String, KeyWordCondition> conditions) {
        if (conditions == null) {
            return null;
        }

        ArrayList<ConditionParam> params = new ArrayList<>();
        Iterator iterator = conditions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            LogUtil.i(TAG, "buildFilterStr, ", "key:" + (String) entry.getKey() + ",value=" + entry.getValue());
            if (!TextUtils.isEmpty((String) entry.getKey()) && entry.getValue() != null) {
                // 筛选页参数
                if ("-1".equals(((KeyWordCondition) entry.getValue()).value)) {
                    continue;
                }
                ConditionParam param = new ConditionParam();
                param.fieldName = (String) entry.getKey();
                param.fieldType = ((KeyWordCondition) entry.getValue()).fieldType;
                param.value = ((KeyWordCondition) entry.getValue()).value;
                params.add(param);
            }
        }

        // With nothing left, null is returned so fetchFilterPage sends no filterStr at all.
        if (params.size() == 0) {
            return null;
        }

        return JsonUtil.serialize(params, ConditionParam.class);
    }
}
