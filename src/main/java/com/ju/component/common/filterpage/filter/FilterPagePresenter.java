/*
 * Drives a filter page's sidebar, keyword filters, trial-coupon exchange and VIP link lookup by
 * sending BusinessRequests and turning their callbacks into view calls. initParams must run first:
 * it copies the product code, category id, type code and search category id from a TileShowBean,
 * which loadSidebar and fetchKeyword then dereference without a null check. Every request passes
 * this presenter as its ICallback. onSuccess dispatches on request code 1000, then on the reply's
 * runtime type, and builds SideBarItemData lists or a KeyWordFilterEditorEntity for the view.
 * onFailure routes errors by request code, and getDetailVipCodeInfo's reply fills mH5Url for
 * getH5Url.
 */
package com.ju.component.common.filterpage.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ju.component.common.ComponentResManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filterpage.keywords.KeyWordFilterEditorEntity;
import com.ju.component.common.filterpage.subpage.entity.CategoryNewReponse;
import com.ju.component.common.filterpage.subpage.entity.DataCategoryInfo;
import com.ju.component.common.filterpage.subpage.entity.DataFilters;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategory;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.filterpage.subpage.entity.ResponseFiltrate;
import com.ju.component.common.filterpage.subpage.entity.SearchCategoryInfo;
import com.ju.component.common.filterpage.subpage.entity.SearchResultInfo;
import com.ju.component.common.filterpage.subpage.paramter.CategoryFilterParameter;
import com.ju.component.common.filterpage.subpage.paramter.FilterDetailParamter;
import com.ju.component.common.filterpage.subpage.paramter.SidebarParamter;
import com.ju.component.common.filterpage.subpage.parser.CategoryParser;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.ParamsHelper;
import com.ju.component.common.middlewareLogic.vip.DetailVipCodeInfo;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.FilterPgEnterExLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.systemparm.SpInfoEdu;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FilterPage的Presenter，负责处理业务逻辑和数据转换
 */
public class FilterPagePresenter extends BasePresenter<IFilterPageContract.IFilterPageView>
        implements IFilterPageContract.IFilterPagePresenter, ICallback {

    private static final String TAG = "FilterPagePresenter";
    /**
     * Logic name handed to BasePresenter in the constructor; the VIP code lookup does not use it
     * and names VIPCODE_LOGIC explicitly through BusinessLogicManager instead.
     */
    private static final String BUSINESS_LOGIC = "com.ju.component.common.filterpage.subpage.JuSubPageLogic";
    private String mProductCode;
    private long mCategoryId;
    private int mShowVipTab;
    private TileShowBean mTileShowBean;
    private String typeCode;
    /**
     * Possible values of the first category's gameFlag: 0 or 1 append an extra vertical entry to
     * the sidebar, and any other value appends nothing.
     */
    private static final int VERTICAL_APP_CODE = 0;
    private static final int VERTICAL_GAME_CODE = 1;
    /**
     * Stays null until a VIP code reply matches an entry of the user's package VIP list.
     */
    private String mH5Url;
    /**
     * Sub-column id from the tile's VOD info; it may be null, empty or "0", and loadSidebar's
     * standard path parses it as an int, so it must be numeric whenever it is non-empty.
     */
    private String mSearchCategoryId;
    private static final String VIPCODE_LOGIC = "com.ju.component.common.membership.vip.DetailVipCodeBusinessLogic";


    public FilterPagePresenter(Context context, IFilterPageContract.IFilterPageView view, int showVipTab) {
        super(context, view, BUSINESS_LOGIC);
        mShowVipTab = showVipTab;
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void initialize() {

    }

    /**
     * Picks one of two request shapes: type code "8026" or product "83" sends request 11146 with
     * paging fields, and any other tile sends 11141 with the search category id as an int. A
     * BusinessLogicException is only printed, so the view gets no sidebar callback in that case.
     */
    @Override
    public void loadSidebar() {
        BusinessRequest eduReq;
        Object param;
        if ("8026".equals(mTileShowBean.getTypeCode()) || "83".equals(mTileShowBean.getProductCode())) {
            param = new SidebarParamter(mProductCode, mCategoryId);
            LogUtil.d(TAG, "loadSidebar, param : ", param);
            // The search category id is attached only when it is non-empty and not "0".
            if (!"0".equals(mSearchCategoryId) && !TextUtils.isEmpty(mSearchCategoryId)) {
                ((SidebarParamter) param).setSearchCategoryId(mSearchCategoryId);
            }
            // getPackageVipId returns "" when the tile has no usable VIP id, so vipId is set only
            // for a real value.
            if (!TextUtils.isEmpty(getPackageVipId())) {
                ((SidebarParamter) param).setVipId(getPackageVipId());
            }
            if ("83".equals(mTileShowBean.getProductCode())) {
                ((SidebarParamter) param).addParamter("sceneCode", FilterPageConfig.getMusicSceneCode(mTileShowBean.getTypeCode()));
            }
            // 每页请求30条
            ((SidebarParamter) param).addParamter("pageSize", String.valueOf(30));
            ((SidebarParamter) param).addParamter("pageCode", CommonUtil.getCategoryPageCode(mTileShowBean.getTypeCode(), mProductCode));
            // Replies to this request are routed in onSuccess by their runtime type, not by this
            // code.
            eduReq = new BusinessRequest(11146, param, null, getmHandler(), this);
        } else {//正常加载数据~
            // A null or empty id becomes 0, and "12" becomes 12; a non-numeric string throws here
            // before any request is built.
            int searchCategoryId = TextUtils.isEmpty(mSearchCategoryId) ? 0 : Integer.parseInt(mSearchCategoryId);
            param = new SidebarParamter(mProductCode, mCategoryId, searchCategoryId, typeCode);
            LogUtil.i(TAG, "loadSidebar, param : ", param);
            if ("5".equals(mTileShowBean.getProductCode())) {
                // 对于该产品号，无须添加参数

            } else if ("4".equals(mTileShowBean.getProductCode())) {
                // 对于该产品号，无须添加参数
            } else if ("2".equals(mTileShowBean.getProductCode())) {
                // Product "2" sends model_id from the edu system params, falling back to "0" when
                // the params or their model id are missing.
                String modelId = null;
                SpInfoEdu eduInfo = ParamsHelper.getEduSystemParamsInfo();
                if (eduInfo != null) {
                    modelId = eduInfo.getModelid();
                }
                //对于教育模板ID
                ((SidebarParamter) param).addParamter("model_id", TextUtils.isEmpty(modelId) ? "0" : modelId);
            }
            // 按页面类型传入pageCode
            ((SidebarParamter) param).addParamter("pageCode", CommonUtil.getCategoryPageCode(typeCode, mProductCode));
            eduReq = new BusinessRequest(11141, param, null, getmHandler(), this);
        }
        try {
            logicGet(eduReq);
        } catch (BusinessLogicException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void exchangeTrailCoupon(String cardNum) {
        // The card number itself is the request parameter. The result reaches the view as
        // onTrialCouponExchanged(true or false), from onSuccess or from onFailure.
        BusinessRequest baseReq = new BusinessRequest(11145, cardNum, null, getmHandler(), this);
        try {
            logicGet(baseReq);
        } catch (BusinessLogicException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void fetchKeyword(long categoryId) {
        // Type code "8026" sends request 11148 with only the category id. Other tiles send 11144
        // and parse mProductCode as an int, so the product code must be numeric there. Failures of
        // both codes go to onKeywordError, and a ResponseFiltrate reply becomes the keyword
        // entity.
        LogUtil.i(TAG, "fetchKeyword, mProductCode=", mProductCode, ", categoryId=", categoryId);
        if ("8026".equals(mTileShowBean.getTypeCode())) {
            BusinessRequest detailReq;
            CategoryFilterParameter param = new CategoryFilterParameter(categoryId);
            detailReq = new BusinessRequest(11148, param, null, getmHandler(), this);
            try {
                logicGet(detailReq);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        } else {
            BusinessRequest detailReq;
            FilterDetailParamter param = new FilterDetailParamter(Integer.parseInt(mProductCode), categoryId);
            detailReq = new BusinessRequest(11144, param, null, getmHandler(), this);
            try {
                logicGet(detailReq);
            } catch (BusinessLogicException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void initParams(TileShowBean tileShowBean) {
        // Must run before loadSidebar or fetchKeyword. If the tile has no VOD info,
        // mSearchCategoryId keeps its earlier value.
        mProductCode = tileShowBean.getProductCode();
        mCategoryId = tileShowBean.getId();
        mTileShowBean = tileShowBean;
        typeCode = tileShowBean.getTypeCode();
        if (tileShowBean.getVodInfo() != null) {
            mSearchCategoryId = tileShowBean.getVodInfo().getSubColumnId();
        }
        // A tile background is loaded at once; once set, the later sidebar replies skip their own
        // background picture.
        String bgPic = getDataTileBgPic();
        if (!TextUtils.isEmpty(bgPic) && getPresenterView() != null) {
            getPresenterView().loadBg(bgPic);
        }
    }

    /**
     * Returns null when there is no tile or no show info; callers treat null or empty as "no tile
     * background".
     */
    private String getDataTileBgPic() {
        if (mTileShowBean != null) {
            DataShowInfo showInfo = mTileShowBean.getShowInfo();
            if (showInfo != null) {
                return showInfo.getBgPic();
            }
        }
        return null;
    }

    private Map<String, String> getEduLogMap() {
        // srceventcode stays "298999" unless the hosting activity was started with
        // resourcePackageName equal to the literal below, in which case it is "233000".
        // getContext() is cast to Activity, so the context must be an Activity.
        String eventCode = "298999";
        Intent parentIntent = ((Activity) getContext()).getIntent();
        if (parentIntent != null) {
            String packageName = parentIntent.getStringExtra("resourcePackageName");
            if ("com.keylab.speech.core.vidaa".equals(packageName)) {
                eventCode = "233000";
            }
        }

        // The three keys are put into the map returned by LogReportManager for Product.EDU.
        Map<String, String> sysParams = LogReportManager.getInstance().getBusinessSysParams(Product.EDU);
        sysParams.put("srceventcode", eventCode);
        sysParams.put("eventcode", "210000");
        sysParams.put("productcode", TextUtils.isEmpty(mProductCode) ? "" : mProductCode);
        return sysParams;
    }

    @Override
    public void onProgress(Object progress, IRequest request) {

    }

    @Override
    public void onSuccess(Object object, IRequest request) {
        // The order of branches matters. Code 1000 is checked first; after that the payload type
        // decides, so ResponseFiltrate and ResponseCategory are handled by type whatever request
        // produced them. The 11145 branch is reached only for other payload types, and any
        // unmatched payload ends in onSidebarInfoLoaded(null).
        LogUtil.d(TAG, "onSuccess data = ", object == null ? "null" : object);
        if (1000 == request.getRequestCode()) {
            // A code 1000 reply of any other type is ignored.
            if (object instanceof DetailVipCodeInfo) {
                int vipCode = ((DetailVipCodeInfo) object).getVipCode();
                LogUtil.i(TAG, "vipCode = ", vipCode);
                getJumpH5Url(vipCode);
            }
        } else if (object instanceof ResponseFiltrate) {
            KeyWordFilterEditorEntity entity = new KeyWordFilterEditorEntity();
            ResponseFiltrate filtrate = (ResponseFiltrate) object;
            DataFilters[] filters = filtrate.getFilters();
            // No filters means no view callback at all, so the view keeps whatever it already
            // showed.
            if (filters == null || filters.length == 0) {
                return;
            }
            for (DataFilters filter : filters) {
                String rowTitle = filter.getName();
                ArrayList<String> values = new ArrayList<String>();
                ArrayList<String> ids = new ArrayList<String>();
                // Each entry is read as a pair, so it needs at least two elements. For example,
                // ["Action","7"] adds "Action" to values and "7" to ids.
                for (List<String> arr : filter.getValues()) {
                    values.add(arr.get(0));
                    ids.add(arr.get(1));
                }
                entity.mRowLabels.add(new KeyWordFilterEditorEntity.RowEntity(rowTitle, filter.getFieldName(), filter.getFieldType(), values, ids));
            }
            getPresenterView().onKeywordLoaded(entity);
        } else if (object instanceof ResponseCategory) {
            ResponseCategory vodAllPage = (ResponseCategory) object;
            DataCategoryInfo[] tds = vodAllPage.getCategories();
            ArrayList<SideBarItemData> list;
            // 请求的是侧边栏的category内容
            if (tds == null) {
                getPresenterView().onSidebarInfoLoaded(null); // 当没有数据的时候我们走空数据页面
                reportExceptionLog("loading failed, sidebar is null");
                return;
            }
            if (FilterPageConfig.isVerticalTVApp(mProductCode)) {
                // One extra slot is reserved for the vertical app or game entry appended below.
                list = new ArrayList<SideBarItemData>(tds.length + 1);
            } else {
                list = new ArrayList<SideBarItemData>(tds.length);
            }

            SideBarItemData categoryData = null;
            for (DataCategoryInfo td : tds) {
                categoryData = new SideBarItemData(td.getTitle(), td.getCategoryId(), td.getSelectedStatus(),
                        td.getNavigationId(), td.getRemark(), td.getTypeCode(), mProductCode);
                // Every category item gets the same search drawable as its small icon.
                categoryData.setSmallDrawable(ComponentResManager.getResources(getContext()).getDrawable(R.drawable.common_imp_btn_normal_search));
                list.add(categoryData);
            }

            // 竖屏应用/竖屏游戏入口
            if (FilterPageConfig.isVerticalTVApp(mProductCode) && tds.length > 0) {
                // Only the first category's gameFlag decides the extra entry, which gets id 0,
                // selected status 0 and an empty navigation id.
                int gameFlag = tds[0].getGameFlag();
                if (gameFlag == VERTICAL_APP_CODE) {
                    categoryData = new SideBarItemData("竖屏应用", 0L, 0, "", 0, 0,
                            mProductCode);
                    categoryData.setSmallDrawable(ComponentResManager.getResources(getContext()).getDrawable(R.drawable.common_imp_btn_normal_search));
                    list.add(categoryData);
                } else if (gameFlag == VERTICAL_GAME_CODE) {
                    categoryData = new SideBarItemData("竖屏游戏", 0L, 0, "", 0, 0,
                            mProductCode);
                    categoryData.setSmallDrawable(ComponentResManager.getResources(getContext()).getDrawable(R.drawable.common_imp_btn_normal_search));
                    list.add(categoryData);
                }
            }

            String bgTitleUrl = getDataTileBgPic();
            // The reply's background is used only when the tile had none, since the tile picture
            // was already loaded in initParams.
            if (TextUtils.isEmpty(bgTitleUrl) && !TextUtils.isEmpty(vodAllPage.getBackgroundPic())) {
                // 优先使用资源标题中的背景图
                getPresenterView().loadBg(vodAllPage.getBackgroundPic());
            }

            getPresenterView().onSidebarInfoLoaded(list);
        } else if (11145 == request.getRequestCode()) {
            // 试看劵兑换请求返回
            if (object instanceof BaseRespnose) {
                BaseRespnose baseRespnose = (BaseRespnose) object;
                // Only result code 0 counts as success and triggers a refresh of the user's
                // rights; any other code reports failure.
                if (baseRespnose.getResultCode() == 0) {
                    getPresenterView().onTrialCouponExchanged(true);
                    // 刷新用户权益
                    RightsManager.getInstance().refreshUserRights();
                } else {
                    getPresenterView().onTrialCouponExchanged(false);
                }
            }
        } else if (object instanceof CategoryNewReponse) {
            handlerCategoryNewReponse((CategoryNewReponse) object, request);
        } else {
            // Payloads of any unhandled type are shown as an empty sidebar.
            getPresenterView().onSidebarInfoLoaded(null);
        }
    }

    private void handlerCategoryNewReponse(CategoryNewReponse reponse, IRequest request) {
        // A non-zero result code is dropped with no view callback. With category info present, the
        // shape style is set first, then the sidebar, then the first-page detail.
        if (reponse.getResultCode() == 0) {
            CategoryNewReponse.CateGoryInfo mCategoryInfo;
            List<SearchCategoryInfo> categoryDataArrayList = null;
            SearchResultInfo mResultInfo = null;
            // 设置图片形状样式
            if (reponse.getCategoryInfo() != null) {
                mCategoryInfo = reponse.getCategoryInfo();
                categoryDataArrayList = reponse.getCategoryInfo().getSearchCategorys();
                mResultInfo = reponse.getCategoryInfo().getSearchResult();
                if (getPresenterView() != null) {
                    getPresenterView().setShapeStyle(mCategoryInfo.getShapeStyle());
                }
            }
            ArrayList<SideBarItemData> list;
            // 请求的是侧边栏的category内容
            if (categoryDataArrayList != null) {
                list = new ArrayList<SideBarItemData>(reponse.getCategoryInfo().getSearchCategorys().size());
                // The search categories are copied into a new list before CategoryParser turns
                // them into sidebar items for the current product.
                list.addAll(CategoryParser.parse(new ArrayList<>(categoryDataArrayList), mProductCode, getContext()));
                // The sidebar is delivered before the background fallback is checked.
                getPresenterView().onSidebarInfoLoaded(list);
                String bgTitleUrl = getDataTileBgPic();
                LogUtil.i(TAG, ", CategoryInfo.bgPic url=", reponse.getCategoryInfo().getBgPic(),
                        ", dataTileBgPic=", bgTitleUrl);
                if (TextUtils.isEmpty(bgTitleUrl) && !TextUtils.isEmpty(reponse.getCategoryInfo().getBgPic())) {
                    // 优先使用资源标题中的背景图
                    getPresenterView().loadBg(reponse.getCategoryInfo().getBgPic());
                }
            }
            if (mResultInfo != null) {
                ResponseCategoryDetail firstCategoryDetail;
                // The first column carries the search words, search category id and voice tip.
                // With no columns an empty detail is created, so those three still reach the view
                // along with the original request.
                if (mResultInfo.getColumns() != null && mResultInfo.getColumns().length > 0) {
                    firstCategoryDetail = mResultInfo.getColumns()[0];
                } else {
                    firstCategoryDetail = new ResponseCategoryDetail();
                }
                firstCategoryDetail.setSearchWords(mResultInfo.getSearchWords());
                firstCategoryDetail.setSearchCategoryId(mResultInfo.getSearchCategoryId());
                firstCategoryDetail.setVoiceTip(mResultInfo.getVoiceTip());
                getPresenterView().onFirstPageCategoryLoaded(firstCategoryDetail, request);
            }
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg, IRequest request) {
        LogUtil.i(TAG, "onFailure errorCode = ", errCode, "  errorMsg = ", errMsg);
        // Routes by request code: 11145 fails the coupon, 11144 and 11148 give a keyword error,
        // and any other code, including 1000, is shown as an empty sidebar and reported as an
        // exception.
        if (11145 == request.getRequestCode()) {
            getPresenterView().onTrialCouponExchanged(false);
        } else if (11144 == request.getRequestCode() || 11148 == request.getRequestCode()) {
            getPresenterView().onKeywordError(errCode, errMsg);
        } else {
            getPresenterView().onSidebarInfoLoaded(null);
            reportExceptionLog("loading failed, sidebar errorCode: " + errCode + ", errorMsg: " + errMsg);
        }
    }

    private void reportExceptionLog(String exceptionMsg) {
        // Sends the same failure twice: once as a FilterPgEnterExLogInfo through LogReporter, and
        // once through SystemReportManager with a map repeating the page fields. Fields without a
        // value are filled with "-1", packagename falls back to "-1" without a context, and
        // labelid goes through CommonUtil.formatLogStr.
        LogReporter.getInstance().report(
                new FilterPgEnterExLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .packagename((getContext() == null) ? "-1" : getContext().getPackageName())
                        .exceptionmessage(exceptionMsg)
                        .extramessage("FilterPageActivity")
                        .operationname("FilterException")
                        .productcode(mProductCode)
                        .curpagetype(typeCode)
                        .curpageid(String.valueOf(mCategoryId))
                        .parenttype("-1")
                        .parentid("-1")
                        .categoryid("-1")
                        .labelid(CommonUtil.formatLogStr(mSearchCategoryId))
                        .build()
        );
        HashMap<String, String> extraLog = new HashMap<>();
        extraLog.put("extramessage", "FilterPageActivity");
        extraLog.put("curpagetype", typeCode);
        extraLog.put("curpageid", String.valueOf(mCategoryId));
        extraLog.put("parenttype", "-1");
        extraLog.put("parentid", "-1");
        extraLog.put("categoryid", "-1");
        extraLog.put("labelid", CommonUtil.formatLogStr(mSearchCategoryId));
        SystemReportManager.getInstance().reportExceptionLogInfo(mProductCode, "-1", "088", "001", "FilterException",
                exceptionMsg, null, extraLog);
    }

    public String getH5Url() {
        // Returns null until getJumpH5Url has matched a VIP code.
        return mH5Url;
    }

    //请求会员产品vipCode
    public void getDetailVipCodeInfo() {
        // Does nothing when the tile has no usable VIP id. This request goes straight through
        // BusinessLogicManager to VIPCODE_LOGIC with code 1000, which onSuccess checks first, and
        // productCode is fixed to "21".
        if (!TextUtils.isEmpty(getPackageVipId())) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("resourceIdList", getPackageVipId());
            paramMap.put("productCode", "21");
            try {
                LogUtil.d(TAG, "requestParetalMainData");
                BusinessLogicManager.getInstance(getContext()).get(VIPCODE_LOGIC, new BusinessRequest(1000, paramMap, null, getmHandler(), this));
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    //匹配获取VIP产品H5跳转的地址
    private void getJumpH5Url(int vipCode) {
        // Keeps the entranceGotoParams of the first entry whose vipCode equals the reply's and
        // whose resourceId string is non-empty. A null list, a vipCode of zero or less, or no
        // match leaves mH5Url unchanged.
        List<UserProfileResp.PackageVipList> packageVipList = RightsManager.getInstance().getPackageVipList();
        if (packageVipList != null && vipCode > 0) {
            for (int i = 0, len = packageVipList.size(); i < len; i++) {
                if (packageVipList.get(i) != null) {
                    UserProfileResp.PackageVipList listInfo = packageVipList.get(i);
                    String userProVipId = String.valueOf(listInfo.resourceId);
                    String userPackageGotoParam = listInfo.entranceGotoParams;
                    int userPackageVipId = listInfo.vipCode;
                    LogUtil.i(TAG, "getSingleDetailRelatedPackageInfo ", i, " userProVipId", userProVipId, "  userPackageVipId = ", userPackageVipId
                            , " userPackageGotoParam = ", userPackageGotoParam);
                    if (vipCode == userPackageVipId && !TextUtils.isEmpty(userProVipId)) {
                        mH5Url = userPackageGotoParam;
                        break;
                    }
                }
            }
        }
    }

    public String getPackageVipId() {
        // Prefers the package VIP id and falls back to String.valueOf(getVipId()) when that id is
        // empty, "-1" or "0". The result is then cleared to "" if it is empty, "0" or "-1":
        // package "-1" with vipId 0 gives "", and package "-1" with vipId 5 gives "5". The result
        // is never null.
        String packageVipIds = "";
        if (mTileShowBean != null && mTileShowBean.getVipInfo() != null) {
            if (TextUtils.isEmpty(mTileShowBean.getVipInfo().getPackageVipId()) || "-1".equals(mTileShowBean.getVipInfo().getPackageVipId()) || "0".equals(mTileShowBean.getVipInfo().getPackageVipId())) {
                packageVipIds = String.valueOf(mTileShowBean.getVipInfo().getVipId());
            } else {
                packageVipIds = mTileShowBean.getVipInfo().getPackageVipId();
            }
        }
        if (TextUtils.isEmpty(packageVipIds) || "0".equals(packageVipIds) || "-1".equals(packageVipIds)) {
            packageVipIds = "";
        }
        return packageVipIds;
    }

    private boolean showVIPTab() {
        return false;
    }
}
