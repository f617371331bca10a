/*
 * Builds paged label requests for the current side bar item and turns the replies into LabelInfo
 * lists for the view. loadLabels sends a detail request by start index. loadLabelsByPageNum sends
 * either a vertical-app list request or a sub-page list request, chosen by product code and
 * first-level category name. Every request names this object as its callback, so replies come back
 * to onSuccess or onFailure. onSuccess dispatches on the request's parameter type, drops replies
 * that no longer match the current category or tab, and converts tiles into LabelInfo with log
 * data attached. The setters should be called before loading, because both the requests and the
 * reply checks read these fields.
 */
package com.ju.component.common.filtercategory.label;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filtercategory.filter.FilterCategoryConfig;
import com.ju.component.common.filterpage.filter.SubPageTextAreaEntity;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.filterpage.subpage.paramter.SidebarParamter;
import com.ju.component.common.filterpage.subpage.paramter.SubPageDetailParamter;
import com.ju.component.common.filterpage.subpage.paramter.VerticalAppListParamter;
import com.ju.component.common.labelpage.LabelInfo;
import com.ju.vod.common.detail.IParamter;
import com.ju.component.common.membership.utils.ParamsHelper;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.systemparm.SpInfoEdu;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.Map;

public class LabelCategoryPresenter extends BasePresenter<ILabelCategoryContract.ILabelFilterView> implements ILabelCategoryContract.ILabelCategoryPresenter, ICallback<ResponseCategoryDetail> {

    /**
     * Id of the tab currently shown. Replies whose category id or search category id differ from
     * it are dropped or reported as failures in onSuccess. It is also written into each tile's log
     * data.
     */
    protected long mCategoryId; //对应navigation中的id字段
    private static final String TAG = "SubPageFragmentPresenter";
    /**
     * Side bar item being loaded. Its mId, navigationId and remark go into requests, and its mId
     * becomes the log group id. Replaced by an empty SideBarItemData if a load starts while it is
     * null.
     */
    private SideBarItemData mParams;
    /**
     * Passed into list request parameters, and accepted by isNewCategoryInterface as a matching
     * reply category id.
     */
    protected long mMainCategoryId;
    /**
     * Stamped onto every non-null response before its tiles are converted.
     */
    private int mShapeStyle;
    private int mProductCode; //产品标识
    private static final String BUSINESS_LOGIC = "com.ju.component.common.filterpage.subpage.JuSubPageLogic";
    private Parser mParser;
    private DataEduType mDataEduType;   //数据的认证类型
    /**
     * Passed to the parameter constructors and drives the page code, the scene code and the
     * search-fragment handling of empty replies.
     */
    private String mTypeCode;
    /**
     * Only sent as the typeCode parameter of non-vertical list requests.
     */
    private String mRequestTypeCode;
    /**
     * Added to list requests only when non-empty.
     */
    private String mVipId;

    public LabelCategoryPresenter(Context context, ILabelCategoryContract.ILabelFilterView view) {
        super(context, view, BUSINESS_LOGIC);
        mParser = new Parser(context);
    }

    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {

    }

    public void setProductCode(int mProductCode) {
        this.mProductCode = mProductCode;
    }

    public void setDataEduType(DataEduType dataEduType) {
        this.mDataEduType = dataEduType;
    }


    public void setShapeStyle(int shapeStyle) {
        this.mShapeStyle = shapeStyle;
    }

    public void setParams(SideBarItemData params) {
        this.mParams = params;
    }

    public void setCategoryId(long categoryId) {
        this.mCategoryId = categoryId;
    }

    public void setCategory(String category) {
        LogUtil.i(TAG, "------setCategory==", category);
        this.mCategory = category; //一级栏目名称
    }

    public void setMainCategoryId(long mainCategoryId) {
        this.mMainCategoryId = mainCategoryId;
    }

    public void setTypeCode(String typeCode) {
        this.mTypeCode = typeCode;
    }

    public void setRequestTypeCode(String typeCode) {
        this.mRequestTypeCode = typeCode;
    }

    public void setVipId(String vipId) {
        this.mVipId = vipId;
    }

    /**
     * Compared with two fixed names to choose vertical-app requests and their game flag.
     */
    private String mCategory;//一级栏目名称

    private static final String VERTICAL_APPFLAG = "2";  //竖屏应用
    private static final String VERTICAL_GAMEFLAG = "3";  //竖屏游戏

    /**
     * Sends "0" as model_id when the edu system params or their model id are missing. A null
     * parameter is returned as null.
     */
    private IParamter addModelId(IParamter paramter) {
        if (paramter == null) return null;
        SpInfoEdu eduSystemParamsInfo = ParamsHelper.getEduSystemParamsInfo();
        String modelId = null;
        if (eduSystemParamsInfo != null) modelId = eduSystemParamsInfo.getModelid();
        paramter.addParamter("model_id", TextUtils.isEmpty(modelId) ? "0" : modelId);
        return paramter;
    }

    @Override
    public void loadLabels(int startIndex, int size) {
        LogUtil.i(TAG, "loadLabels: startIndex = ", startIndex);
        if (mParams == null) {
            mParams = new SideBarItemData();
        }
        // Start index and size are passed as given. loadLabelsByPageNum sends page numbers
        // instead.
        IParamter iParamter = new SubPageDetailParamter(this.mProductCode, mParams.mId, mParams.navigationId, mParams.remark, startIndex, size,mTypeCode);
        // The product code is compared as text; only product code 2 gets model_id.
        boolean isEdu = "2".equals(mProductCode + "");
        if (isEdu) iParamter = addModelId(iParamter);
        iParamter.addParamter("pageCode", CommonUtil.getCategoryPageCode(mTypeCode, String.valueOf(mProductCode)));
        // Passing this presenter as the callback makes the reply arrive in onSuccess or onFailure.
        BusinessRequest request = new BusinessRequest(SUBPAGE_API_DETAIL, iParamter, null, getmHandler(), this);

        try {
            // A BusinessLogicException thrown while sending goes to onFailure with code -1, so the
            // view sees a single failure path.
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            onFailure(-1, e.getMessage(), request);
        }
    }

    /**
     * @param pageNumber 分页页码
     * @param limit      每页限制的数量
     */

    @Override
    public void loadLabelsByPageNum(int pageNumber, int limit) {
        LogUtil.i(TAG, " loadLabelsByPageNum: ", " pageNum = ", pageNumber, " limit = ", limit);
        if (mParams == null) {
            mParams = new SideBarItemData();
        }
        BusinessRequest request = null;

        if (isVerticalAppRequest()) {
            if (pageNumber > 0) {//pageNumber为0时不请求接口
                LogUtil.i(TAG, "-----------isVerticalAppRequest-");
                String gameFlag = getGameFlagByCate();
                // Vertical-app pages are sent zero-based: pageNumber 1 goes out as 0, and
                // pageNumber 3 as 2.
                IParamter iParamter = new VerticalAppListParamter(this.mProductCode, mParams.mId, pageNumber - 1, limit, mTypeCode, gameFlag);
                String sceneCode = null;
                if ("8024".equals(mTypeCode)) {
                    sceneCode = "newCategory";
                }
                // sceneCode is "newCategory" only for type code "8024"; for any other type code
                // the parameter is added with a null value.
                iParamter.addParamter("sceneCode", sceneCode);
                request = new BusinessRequest(VERTICALAPP_API_LIST, iParamter, null, getmHandler(), this);

            }
        } else {
            LogUtil.i(TAG, "-----------notVerticalAppRequest-");
            SubPageDetailParamter iParamter = new SubPageDetailParamter(this.mProductCode, mMainCategoryId, mParams.mId,mTypeCode);
            iParamter.addParamter("pageSize", String.valueOf(limit)); // 每页数量
            // Unlike the vertical-app branch, the page number is sent unchanged.
            iParamter.addParamter("pageNum", String.valueOf(pageNumber)); // 代表第几页
            if (!TextUtils.isEmpty(mVipId)) {
                iParamter.addParamter("vipId", mVipId); //会员分类标示
            }

            iParamter.addParamter("typeCode", mRequestTypeCode); //标签增加typeCode参数

            // Product codes 83 and 14 take their scene code from FilterCategoryConfig by type
            // code. Other products use the same "8024" rule as the vertical-app branch.
            if ("83".equals((mProductCode + "")) || "14".equals(mProductCode + "")) {
                iParamter.addParamter("sceneCode", FilterCategoryConfig.getMusicSceneCode(mTypeCode));
            } else {
                String sceneCode = null;
                if ("8024".equals(mTypeCode)) {
                    sceneCode = "newCategory";
                }
                iParamter.addParamter("sceneCode", sceneCode); //标签增加sceneCode参数
            }
            iParamter.addParamter("pageCode", CommonUtil.getCategoryPageCode(mTypeCode, String.valueOf(mProductCode)));
            request = new BusinessRequest(SUBPAGE_API_LIST, iParamter, null, getmHandler(), this);
        }
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            onFailure(-1, e.getMessage(), request);
        }
    }


    /**
     * Maps the first-level name to flag "2" or "3". Any other name, including null, gives an empty
     * flag.
     */
    private String getGameFlagByCate() {
        String r = "";
        if ("竖屏应用".equals(mCategory)) {
            r = VERTICAL_APPFLAG;
        } else if ("竖屏游戏".equals(mCategory)) {
            r = VERTICAL_GAMEFLAG;
        }

        LogUtil.i(TAG, "getGameFlagByCate()=", mCategory, "---gameFlag==", r);
        return r;
    }

    @Override
    public void loadCategoryLabels(Map<String, String> map, int startIndex, int size) {

    }

    @Override
    public void onSuccess(ResponseCategoryDetail data, IRequest iRequest) {
        Object param = iRequest.getParam();
        ArrayList<LabelInfo> list = new ArrayList<>();
        // The shape style is set here so that each later getIsRoundStyle call returns it.
        if (data != null) {
            data.setIsRoundStyle(this.mShapeStyle);
        }
        if (param instanceof SubPageDetailParamter) {
            SubPageDetailParamter sidebarParamter = (SubPageDetailParamter) param;
            String categoryId = sidebarParamter.getCategoryId();
            String searchCategoryId = sidebarParamter.getSearchCategoryId();
            LogUtil.i(TAG, "param instanceof SubPageDetailParamter, categoryId-", categoryId,"--mCategoryId-", mCategoryId,"--searchCategoryId-" , searchCategoryId,"--getSearchCategoryId--", (data == null ? "" : data.getSearchCategoryId()));
            // Reported as a failure unless the request's category id equals mCategoryId or
            // isNewCategoryInterface accepts the reply. For example, with mCategoryId 12, a
            // request id "12" passes, while "30" passes only if isNewCategoryInterface holds.
            if (!(!TextUtils.isEmpty(categoryId) && categoryId.equals(String.valueOf(mCategoryId))) && !isNewCategoryInterface(categoryId, searchCategoryId, data)) {
                getPresenterView().onLabelLoadedFailed(-1, "categoryId != mCategoryId");
                return;
            }

            // A reply accepted through isNewCategoryInterface must still match mCategoryId by
            // category id or by search category id. Otherwise it is dropped without telling the
            // view.
            if (!isCurrentTab(categoryId, searchCategoryId)) {
                return;
            }

                // Empty means null data, a zero total, or no tiles. For the search type code, only
                // search words and voice tip are updated, as empty strings when data is null, and
                // onLabelLoaded is not called. For other type codes the count title is updated
                // when data exists and an empty list is delivered.
                if (data == null || data.getTotalCount() == 0 || data.getTiles() == null || data.getTiles().length == 0) {
                    if (String.valueOf(FILTER_SEARCH_FRAGMENT).equals(mTypeCode)) {
                        getPresenterView().onUpdateSearchWork(data != null ? data.getSearchWords() : "");
                        getPresenterView().onUpdateVoiceTip(data != null ? data.getVoiceTip() : "");
                    } else {
                        if (data != null) {
                            getPresenterView().onUpdateTitle(new SubPageTextAreaEntity(data.getTotalCount()));
                        }
                        getPresenterView().onLabelLoaded(list, sidebarParamter);
                    }
                    return;
                }
                TileShowBean[] tiles = data.getTileShowBeans();

                SubPageTextAreaEntity entity = new SubPageTextAreaEntity(data.getTotalCount());
                // Title, search words and voice tip are sent to the view before onLabelLoaded.
                getPresenterView().onUpdateTitle(entity);
                getPresenterView().onUpdateSearchWork(data.getSearchWords());
                getPresenterView().onUpdateVoiceTip(data.getVoiceTip());
                list = getLabelInfoLlist(tiles, list, data.getIsRoundStyle());
                getPresenterView().onLabelLoaded(list, sidebarParamter);

        } else if (param instanceof SidebarParamter) {
            // Sidebar replies use the same category check as detail replies, but mismatches are
            // dropped silently and no isCurrentTab check follows.
            SidebarParamter sidebarParamter = (SidebarParamter) param;
            String categoryId = sidebarParamter.getCategoryId();
            String searchCategoryId = sidebarParamter.getSearchCategoryId();
            LogUtil.i(TAG, "param instanceof SidebarParamter, categoryId-", categoryId,"--mCategoryId-", mCategoryId,"--searchCategoryId-" , searchCategoryId,"--getSearchCategoryId--", (data == null ? "" : data.getSearchCategoryId()));
            if (!(!TextUtils.isEmpty(categoryId) && categoryId.equals(String.valueOf(mCategoryId))) && !isNewCategoryInterface(categoryId, searchCategoryId, data)) {
                return;
            }

                if (data == null || data.getTotalCount() == 0 || data.getTiles() == null || data.getTiles().length == 0) {
                    if (String.valueOf(FILTER_SEARCH_FRAGMENT).equals(mTypeCode)) {
                        getPresenterView().onUpdateSearchWork(data != null ? data.getSearchWords() : "");
                        getPresenterView().onUpdateVoiceTip(data != null ? data.getVoiceTip() : "");
                    } else {
                        if (data != null) {
                            getPresenterView().onUpdateTitle(new SubPageTextAreaEntity(data.getTotalCount()));
                        }
                        getPresenterView().onLabelLoaded(list, sidebarParamter);
                    }
                    return;
                }
                TileShowBean[] tiles = data.getTileShowBeans();

                getPresenterView().onUpdateTitle(new SubPageTextAreaEntity(data.getTotalCount()));
                getPresenterView().onUpdateSearchWork(data.getSearchWords());
                getPresenterView().onUpdateVoiceTip(data.getVoiceTip());
                list = getLabelInfoLlist(tiles, list, data.getIsRoundStyle());
                getPresenterView().onLabelLoaded(list, sidebarParamter);
        } else if (param instanceof VerticalAppListParamter) { //竖屏应用
            LogUtil.i(TAG, "param instanceof VerticalAppListParamter,", "---data == null ? =", data == null);
            // Vertical-app replies go through no category or tab check.
            freshVerticalAppList(data, (VerticalAppListParamter) param, list);
        } else {
            // Any other parameter type is reported with the same code and message as a category
            // mismatch.
            getPresenterView().onLabelLoadedFailed(-1, "categoryId != mCategoryId");
        }
    }


    /**
     * Applies the same empty-versus-filled handling as the other reply branches, reporting against
     * the vertical-app parameter.
     */
    private void freshVerticalAppList(ResponseCategoryDetail data, VerticalAppListParamter param, ArrayList<LabelInfo> list) {
        if ( data == null || data.getTotalCount() == 0 || data.getTiles() == null || data.getTiles().length == 0) {
            if (String.valueOf(FILTER_SEARCH_FRAGMENT).equals(mTypeCode)) {
                getPresenterView().onUpdateSearchWork(data != null ? data.getSearchWords() : "");
                getPresenterView().onUpdateVoiceTip(data != null ? data.getVoiceTip() : "");
            } else {
                if (data != null) {
                    getPresenterView().onUpdateTitle(new SubPageTextAreaEntity(data.getTotalCount()));
                }
                getPresenterView().onLabelLoaded(list, param);
            }
            return;
        }

        LogUtil.i(TAG, "data.getTotalCount()==,", data.getTotalCount());
        TileShowBean[] tiles = data.getTileShowBeans();

        SubPageTextAreaEntity entity = new SubPageTextAreaEntity(data.getTotalCount());
        getPresenterView().onUpdateTitle(entity);
        getPresenterView().onUpdateSearchWork(data.getSearchWords());
        getPresenterView().onUpdateVoiceTip(data.getVoiceTip());
        list = getLabelInfoLlist(tiles, list, data.getIsRoundStyle());
        getPresenterView().onLabelLoaded(list, param);
    }

    /**
     * Accepts a reply only when the product code is 83 or the type code is 8026, 4009 or 8024, and
     * one id also matches. Either the request's search category id equals the one the response
     * echoes, or the request's category id equals mMainCategoryId. For example, type code "4009"
     * with mMainCategoryId 5 and request id "5" gives true, while product 83 with both ids
     * mismatched gives false.
     */
    private boolean isNewCategoryInterface(String categoryId, String searchCategoryId, ResponseCategoryDetail data) {
        boolean isSameTabId = ((!TextUtils.isEmpty(searchCategoryId) && data != null && searchCategoryId.equals(data.getSearchCategoryId()))
                || !TextUtils.isEmpty(categoryId) && categoryId.equals(String.valueOf(mMainCategoryId)));

        LogUtil.d(TAG, "isNewCategoryInterface(), mMainCategoryId: ", mMainCategoryId, " isSameTabId: ", isSameTabId);
        return ("83".equals((mProductCode + "")) || "8026".equals(mTypeCode + "") ||
                "4009".equals(mTypeCode + "")|| "8024".equals(mTypeCode + "")) && isSameTabId;
    }

    private boolean isCurrentTab(String categoryId, String searchCategoryId) {
        // Both ids are compared as strings with mCategoryId; empty or null ids never match.
        boolean isSameTabId = (!TextUtils.isEmpty(categoryId) && categoryId.equals(String.valueOf(mCategoryId))
                || !TextUtils.isEmpty(searchCategoryId) && searchCategoryId.equals(String.valueOf(mCategoryId)));
        return isSameTabId;
    }

    /**
     * Appends to the given list and returns it. Tiles without a product code take mProductCode.
     * Each tile gets new LogData built from its id, its index and the current category fields
     * before it is parsed into a LabelInfo.
     */
    private ArrayList<LabelInfo> getLabelInfoLlist(TileShowBean[] tiles, ArrayList<LabelInfo> list, int shape) {
        for (TileShowBean tile : tiles) {
            if (TextUtils.isEmpty(tile.getProductCode()))
                tile.setProductCode(String.valueOf(mProductCode));
            tile.updateShowType();

            LogData logData = new LogData();
            logData.setSrcSubjectId(String.valueOf(tile.getId()));
            logData.setSrcProductCode(tile.getProductCode());
            logData.setSrcGroupId(String.valueOf(mParams.mId));
            // Row and column assume four tiles per row. Index 5 gives row 1, column 1; index 4
            // gives row 1, column 0.
            logData.setSrcRowId(String.valueOf(tile.getIndex() / 4));
            logData.setSrcColumnId(String.valueOf(tile.getIndex() % 4));
            logData.setAlgId("-1");
            logData.setSrcEventCode(String.valueOf(202001));
            logData.setSrcCategoryId(String.valueOf(mCategoryId));
            logData.setDataedutype(mDataEduType);
            tile.setLogData(logData);
            DataShowInfo showInfo = tile.getShowInfo();
            // A tile whose conversion throws, including one with a null show info, is skipped, and
            // the remaining tiles are still added.
            try {
                list.add(new LabelInfo(showInfo.getFrontPic(), showInfo.getTitle(), showInfo.getSubTitle(), mParser.parse(tile)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    @Override
    public void onFailure(int code, String msg, IRequest request) {
        LogUtil.i(TAG, "onFailure() errorCode = ", code, " errorMsg = ", msg);
        getPresenterView().onLabelLoadedFailed(code, msg);
    }

    @Override
    public void onProgress(Object process, IRequest request) {

    }

    private static final int SUBPAGE_API_LIST = 11151;

    private static final int SUBPAGE_API_DETAIL = 11142;//专题二级页接口

    private static final int VERTICALAPP_API_LIST = 11150;


    /**
     * True only when FilterCategoryConfig marks the product code as a vertical TV app and the
     * first-level name is one of the two vertical names. The result decides which request
     * loadLabelsByPageNum builds.
     */
    private boolean isVerticalAppRequest() {
        LogUtil.i(TAG, "mProductCode==", mProductCode, "----mCategory==", mCategory);
        boolean result = FilterCategoryConfig.isVerticalTVApp(String.valueOf(mProductCode)) && (("竖屏应用".equals(mCategory) || "竖屏游戏".equals(mCategory)));
        return result;
    }


    /**
     * Compared as text with mTypeCode; when they match, empty replies update only the search words
     * and the voice tip.
     */
    private static final int FILTER_SEARCH_FRAGMENT = 80031;                   //右侧筛选
}
