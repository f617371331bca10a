/*
 * Builds request-parameter maps for the secondary (category detail) list and hands each one to a
 * ShortCategoryDetailPresenter as a BusinessRequest tagged with a numeric request code. The
 * presenter supplies the handler, receives the request through businessLogicGet and tracks loading
 * state. loadShortVideoList keeps that state in order: it checks and sets an in-flight mark per
 * programId, and then a per-page mark before sending. It sends the request only when neither mark
 * is present. Every method is static and does nothing when the presenter is null.
 */
package com.ju.component.common.shortvideo.module;

import android.text.TextUtils;

import com.ju.component.common.shortvideo.bean.ColumnDataRequestBean;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.video.util.SystemTime;

import java.util.HashMap;
import java.util.Map;

/**
 * 二级列表对于数据操作类
 * 主要负责 多次 http 处理
 */
public class ShortCategoryDetailModel {

    public static final String TAG = "ShortCategoryDetailModel";
    /*************start 获取二级列表接口参数*********************/
    public static final String TITLE = "title";
    /**
     * These constants are the keys of the request map, so changing one changes what the receiving
     * request handler finds under that key.
     */
    public static final String KEY_ID = "id";
    public static final String PRODUCTCODE = "productCode";//学科接口，选课程时使用
    public static final String KEY_COLLECT_ID = "collectionId";//课程攻略接口，二级列表传递该key
    public static final String KEY_VIDEO_ID = "videoId";// 课程攻略接口，二级列表传递该key
    public static final String KEY_PAGE = "page";
    public static final String PARAM = "param";
    public static final String KEY_CATEGORT_INDEX = "category_index";
    public static final String KEY_QUERY = "query"; //唱吧的query，需要作为参数传递到二级列表接口
    /*************end 获取二级列表接口参数*********************/
    public static final String KEY_INDEX = "index";//ai播客二级列表 第一页的index为0
    /**
     * The sequence value is the current time in whole seconds, taken when the map is built, in
     * both the AI-polymer video list and the VCA category list.
     */
    public static final String KEY_SEQUENCE = "sequence";
    public static final String KEY_KEYWORD = "keyWord";
    public static final String KEY_APP_TYPE_SELECTED = "appTypeSelected";
    public static final String KEY_SEARCH_PLATFORM = "searchPlatform";
    public static final String KEY_SEARCH_ENTRANCE = "searchEntrance";
    public static final String KEY_CATEGORY_SELECTED = "categorySelected";
    public static final String KEY_ROLE_SELECTED = "roleSelected";
    public static final String SCENECODE = "sceneCode";

    /**
     * 获取二级列表数据
     * @param programId
     * @param presenter
     */
    public static void loadShortVideoCategoryList(String programId, String collectionId, String videoId, ShortCategoryDetailPresenter presenter) {
        // Builds a map of id, collectionId and videoId and sends it under request code 402 with
        // null as the third constructor argument. HashMap accepts null, so a null argument is
        // stored as a null value rather than skipped. With a null presenter nothing is sent.
        LogUtil.i(TAG, "loadShortVideoCategoryList|programId=", programId, ", collectionId=", collectionId, ", videoId=", videoId);
        Map<String, String> map = new HashMap<>();
        map.put(KEY_ID, programId);
        map.put(KEY_COLLECT_ID, collectionId);
        map.put(KEY_VIDEO_ID, videoId);
        if (presenter != null) {
            IUiRequest request = new BusinessRequest(402,
                    map, null, presenter.getmHandler(), presenter);
            presenter.businessLogicGet(request);
        }
    }

    /**
     * 获取课程攻略二级列表数据
     * @param programId
     * @param presenter
     */
    public static void loadEduShortCategoryList(String productCode, String programId, String collectionId, String videoId, ShortCategoryDetailPresenter presenter, String textBookVersionId, String termId) {
        // The map carries productCode and id. Textbook version and term are added only when
        // non-empty, so a null or "" value leaves the key out entirely. The request goes out under
        // code 500.
        LogUtil.i(TAG, "loadShortVideoCategoryList|programId=", programId, ", productCode=", productCode,
                ", collectionId=", collectionId, ", videoId=", videoId, ", textBookVersionId=", textBookVersionId, ", termId=", termId);
        Map<String, String> map = new HashMap<>();
        map.put(PRODUCTCODE, productCode);
        map.put(KEY_ID, programId);
        if (!TextUtils.isEmpty(textBookVersionId)) {
            map.put("textBookVersionId", textBookVersionId);
        }
        if (!TextUtils.isEmpty(termId)) {
            map.put("termId", termId);
        }
        if (presenter != null) {
            IUiRequest request = new BusinessRequest(500,
                    map, null, presenter.getmHandler(), presenter);
            presenter.businessLogicGet(request);
        }
    }


    /**
     * 获取二级列表视频列表数据  @短视频订阅使用
     *
     * @param selectedCategoryIndex
     * @param programId
     * @param pageNum
     * @param isFirstLoad
     */
    public static void loadShortVideoList(int selectedCategoryIndex, String programId, int pageNum, boolean isFirstLoad, String title, ShortCategoryDetailPresenter presenter, String collectId, String query, String sceneCode) {
        LogUtil.i(TAG, "loadShortVideoList|programId=", programId, ", selectedCategoryIndex=", selectedCategoryIndex, ", pageNum=", pageNum, ", isFirstLoad=", isFirstLoad, ", title=", title, ", mQuery=", query);
        // The presenter check must come first, because both guards below and the loading mark are
        // kept on the presenter.
        if (presenter == null) {
            LogUtil.e(TAG, "loadShortVideoList presenter is null");
            return;
        }
        // This is the in-flight guard keyed by programId. A second call for the same programId
        // returns here until the mark is removed.
        if (presenter.isLoadingCategoryData(programId)) {
            LogUtil.i(TAG, "loadShortVideoList is loading ", programId);
            return;
        }

        // The mark is set before branching. The send paths leave it set. The paths where the page
        // was already requested remove it, so a repeated page request does not leave programId
        // blocked.
        presenter.addLoadingCategoryData(programId);
        // 如果是唱吧数据，需要调用不同接口请求
        if ("98116".equals(collectId)) {
            // 唱吧接口。
            loadVCAVideoList(selectedCategoryIndex, programId, pageNum, isFirstLoad, title, presenter, query);
        } else {
            // BOS二级列表接口
            Map<String, String> map = new HashMap<>();
            // 短视频订阅（点击一级列表副标签）
            map.put(KEY_ID, programId);
            map.put(KEY_PAGE, String.valueOf(pageNum));
            map.put(SCENECODE, sceneCode);
            // For an AI-polymer scene code, the map gets a fixed index of "0", a time sequence and
            // the presenter's search fields. Its id is then replaced by presenter.getTileId(),
            // while the duplicate-page check below still uses programId.
            if (CommonShortVideoUtil.isAIPolymer(sceneCode)) {
                map.put(KEY_INDEX, "0");
                map.put(KEY_SEQUENCE, String.valueOf(SystemTime.currentTimeSeconds()));
                map.put(KEY_KEYWORD, presenter.getKeyWord());
                map.put(KEY_APP_TYPE_SELECTED, presenter.getAppTypeSelected());
                map.put(KEY_SEARCH_PLATFORM, presenter.getSearchPlatform());
                map.put(KEY_SEARCH_ENTRANCE, presenter.getSearchEntrance());
                map.put(KEY_CATEGORY_SELECTED, presenter.getCategorySelected());
                map.put(KEY_ROLE_SELECTED, presenter.getRoleSelected());
                map.put(KEY_ID, presenter.getTileId());
            }
            // A negative index omits the key. For example, -1 sends no category_index, while 2
            // sends "2".
            if (selectedCategoryIndex >= 0) {
                map.put(KEY_CATEGORT_INDEX, String.valueOf(selectedCategoryIndex));
            }
            // This check works per page. If page 2 of programId "p1" is requested twice, the first
            // call sends code 401 and saves (p1, 2). The second call finds that pair and only
            // clears the in-flight mark.
            if (!presenter.hasSubDataLoadingPageByCategoryID(programId, pageNum)) {
                IUiRequest request = new BusinessRequest(401,
                        map, isFirstLoad, presenter.getmHandler(), presenter);
                presenter.businessLogicGet(request);
                presenter.saveSubDataLoadingPageByCategoryID(programId, pageNum);
            } else {
                presenter.removeLoadingCategoryData(programId);
            }
        }
    }

    /**
     * 获取课程攻略二级列表视频列表数据  @课程攻略使用
     *
     * @param selectedCategoryIndex
     * @param programId
     * @param pageNum
     * @param isFirstLoad
     */
    public static void loadEduShortVideoList(int selectedCategoryIndex, String programId, int pageNum, boolean isFirstLoad, String title, ShortCategoryDetailPresenter presenter, String productCode, String collectId, String query, String textBookVersionId, String termId) {
        // Unlike loadShortVideoList, this method has no in-flight guard. It relies only on the
        // per-page check, and it builds the map even when the presenter is null and nothing is
        // sent.
        LogUtil.i(TAG, "loadShortVideoList|programId=", programId, ", selectedCategoryIndex=", selectedCategoryIndex, ", pageNum=", pageNum, ", isFirstLoad=", isFirstLoad, ", title=", title, ", mQuery=", query, ", textBookVersionId=", textBookVersionId, ", termId=", termId);
        Map<String, String> map = new HashMap<>();
        //课程攻略（点击一级列表副标签）
        map.put(PRODUCTCODE, productCode);
        map.put(KEY_ID, programId);
        map.put(KEY_PAGE, String.valueOf(pageNum));
        if (!TextUtils.isEmpty(textBookVersionId)) {
            map.put("textBookVersionId", textBookVersionId);
        }
        if (!TextUtils.isEmpty(termId)) {
            map.put("termId", termId);
        }
        if (selectedCategoryIndex >= 0) {
            map.put(KEY_CATEGORT_INDEX, String.valueOf(selectedCategoryIndex));
        }
        // The presenter null check and the duplicate-page check share this condition. When either
        // one fails, nothing is sent and no page is saved.
        if (presenter != null && !presenter.hasSubDataLoadingPageByCategoryID(programId, pageNum)) {
            IUiRequest request = new BusinessRequest(501,
                    map, isFirstLoad, presenter.getmHandler(), presenter);
            presenter.businessLogicGet(request);
            presenter.saveSubDataLoadingPageByCategoryID(programId, pageNum);
        }
    }
    /**
     * 获取二级列表数据  VCA接口
     *
     * @param query 唱吧接口的查询类型
     */
    public static void loadVCACategoryList(String query, ShortCategoryDetailPresenter presenter) {
        // Sends the query and the current time in seconds under code 405. A null query is stored
        // as a null value.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_QUERY, query);
        map.put(KEY_SEQUENCE, String.valueOf(SystemTime.currentTimeSeconds()));
        if (presenter != null) {
            IUiRequest request = new BusinessRequest(405,
                    map, null, presenter.getmHandler(), presenter);
            presenter.businessLogicGet(request);
        }
    }

    /**
     * 唱吧二级列表接口
     * @param selectedCategoryIndex
     * @param programId
     * @param pageNum
     * @param isFirstLoad
     * @param title
     * @param presenter
     * @param query
     */
    private static void loadVCAVideoList(int selectedCategoryIndex, String programId, int pageNum, boolean isFirstLoad, String title, ShortCategoryDetailPresenter presenter, String query) {
        // Unlike the map-based path, this always adds category_index, so -1 is sent as "-1". Title
        // and query are included as given.
        Map<String, String> map = new HashMap<>();
        map.put(KEY_ID, programId);
        map.put(KEY_PAGE, String.valueOf(pageNum));
        map.put(KEY_CATEGORT_INDEX, String.valueOf(selectedCategoryIndex));
        map.put(TITLE, title);
        map.put(KEY_QUERY, query);
        // The only caller has already checked the presenter, so this return applies only to direct
        // calls.
        if (presenter == null) {
            return;
        }
        // This mirrors the duplicate-page handling of the map-based path, using code 406. The
        // in-flight mark set by the caller is removed when the page was already requested.
        if (!presenter.hasSubDataLoadingPageByCategoryID(programId, pageNum)) {
            IUiRequest request = new BusinessRequest(406,
                    map, isFirstLoad, presenter.getmHandler(), presenter);
            presenter.businessLogicGet(request);
            presenter.saveSubDataLoadingPageByCategoryID(programId, pageNum);
        } else {
            presenter.removeLoadingCategoryData(programId);
        }
    }


    /**
     * 获取猜你想听接口
     *
     * @param map
     */
    public static void startLoadVoiceRelatedTask(Map<String, String> map, boolean isFirstLoad, ShortCategoryDetailPresenter presenter) {
        // The caller builds the map, and it is sent unchanged under code 404 with isFirstLoad as
        // the third constructor argument.
        if (presenter != null) {
            IUiRequest request = new BusinessRequest(404,
                    map, isFirstLoad, presenter.getmHandler(), presenter);
            presenter.businessLogicGet(request);
        }
    }

    public static void getCreatorDetail(String id, String typeCode, String productCode, boolean isFirstLoad, ShortCategoryDetailPresenter presenter) {
        Map<String, String> map = new HashMap<>();
        // A null or empty productCode falls back to "1". Any other value is sent unchanged.
        productCode = TextUtils.isEmpty(productCode) ? "1" : productCode;
        map.put(PRODUCTCODE, productCode);
        // The scene code and resource type are fixed here, and only id, typeCode and productCode
        // vary per call.
        map.put(SCENECODE, "videoAuthorRec");
        map.put("resourceType", "1");
        map.put(KEY_ID, id);
        map.put("typeCode", typeCode);
        if (presenter != null) {
            IUiRequest request = new BusinessRequest(3001,
                    map, isFirstLoad, presenter.getmHandler(), presenter);
            presenter.businessLogicGet(request);
        }
    }

    /**
     * The bean itself is the request parameter, not a map, so whatever handles code 3002 must read
     * a ColumnDataRequestBean.
     */
    public static void loadMoreCreatorDetailData(ColumnDataRequestBean bean, boolean isFirstLoad, ShortCategoryDetailPresenter presenter) {
        if (presenter != null) {
            IUiRequest request = new BusinessRequest(3002,
                    bean, isFirstLoad, presenter.getmHandler(), presenter);
            presenter.businessLogicGet(request);
        }
    }

}
