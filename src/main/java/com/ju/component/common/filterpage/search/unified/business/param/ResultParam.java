/*
 * Builds the parameter set for a search-result request. One private constructor covers the first
 * search, which is always page 1; the other covers tab and paging searches, where the caller
 * chooses the page. The nested Builder is the only way in from outside: it picks a constructor by
 * argument count and fixes the values that differ per tab. Both constructors strip <start> and
 * </start> markers from the keyword before storing it and use a page size of 30. After
 * construction, addHotWordParam and addSrcProductCode can add more keys, and getAppTypeSelected
 * turns the stored text back into an int.
 */
package com.ju.component.common.filterpage.search.unified.business.param;

import android.text.TextUtils;

import com.ju.component.common.filterpage.search.unified.business.base.SearchBaseRequestParam;
import com.ju.component.common.filterpage.search.unified.business.entity.HotWordList;
import com.ju.lib.utils.log.LogUtil;

public class ResultParam extends SearchBaseRequestParam {

    private final String TAG = "ResultParam";

    /**
     * 遥控器输入关键字
     */
    public static final String KEY_KEYWORD = "keyWord";

    /**
     * 可选，传输从输入端获取的初始输入的关键字
     */
    public static final String KEY_PRODUCT_CODE = "productCode";

    /**
     * 搜索来源，可以从遥控器、投屏、标准输入法、英文,语音输入
     */
    public static final String KEY_INPUT_TYPE = "inputType";

    /**
     * 可选，0表示结果搜索，1表示搜索词联想，传0的时候　上报input_source_type 为搜索结果 inputKeyWord
     */
    public static final String KEY_ACTION_TYPE = "actionType";

    /**
     * 可选，品类（应用类传0全部，电影/单点影片传1，电视剧传2，综艺,娱乐 传3，动漫，体育，频道/栏目传13）
     */
    public static final String KEY_APP_TYPE_SELECTED = "appTypeSelected";

    /**
     * 可选，0：输入完成之后的结果页面，  1：手输过程中联想到的结果页 ，2：从联想输入框的联想词点击进入的 ，3：从联想输入框中点击进入的，
     * 4不使用联想的标准键盘或英文自动切换   用该变量配合actionType，inputType分别上报input_source_type 对应的几种值
     */
    public static final String KEY_SENSE_MODE = "sceneMode";

    /**
     * 新增可选，输入方式为语音输入时，传改参数。例如用户说，“猫和老鼠”
     */
    public static final String KEY_TYPE_WRITING = "typeWriting";

    /**
     * 可选课程有无字段
     */
    public static final String KEY_CATEGORY_SELECTED = "categorySelected";

    /**
     * 可选，角色 哪个角色阿，年级所属那一级
     */
    public static final String KEY_ROLE_SELECTED = "roleSelected";

    /**
     * 指定返回对应的子类型,使用 SearchResultObjType
     * SearchResultObjType.VOD_MOVIES
     * SearchResultObjType.VOD_EPISODE
     * SearchResultObjType.VOD_ENT
     * SearchResultObjType.LIFE_SERVICE
     */
    public static final String KEY_OBJ_CHILD_TYPE = "objChildType";

    /**
     *  教育成人化  服务大类和小类，非必填
     */
    public static final String KEY_SERVICE_CATEGORY = "lifeServiceCategory";
    public static final String KEY_SERVICE_TYPE = "lifeServiceType";
    public static final String KEY_SRC_PRODUCT_CODE = "srcProductCode";
    /**
     * Both constructors use this page size, and no builder method lets a caller change it.
     */
    public static final int DEFAULT_PAGE_SIZE = 30;

    /**
     * 构造函数
     *
     */
    private ResultParam(String treatedKeyWord, String inputType, String actionType, String typeWriting, String categorySelected) {
        // First-search requests always begin at page 1.
        super(1, DEFAULT_PAGE_SIZE);

        // Markers are removed only from non-empty text. For example, "<start>cat</start>s" becomes
        // "cats", while null passes through unchanged.
        if (!TextUtils.isEmpty(treatedKeyWord)) {
            treatedKeyWord = treatedKeyWord.replace("<start>", "").replace("</start>", "");
        }
        addParamter(KEY_INPUT_TYPE, inputType);
        addParamter(KEY_KEYWORD, treatedKeyWord);
        addParamter(KEY_ACTION_TYPE, actionType);
        addParamter(KEY_TYPE_WRITING, typeWriting);
        // Only a non-empty category is stored; appTypeSelected and roleSelected are never set on
        // this path.
        if (!TextUtils.isEmpty(categorySelected)) {
            addParamter(KEY_CATEGORY_SELECTED, categorySelected);
        }
    }

    /**
     * 构造函数(输入完成后的结果页面)
     */
    private ResultParam(String inputType,
                        String inputKeyword,
                        String appTypeSelected,
                        String categorySelected,
                        String roleSelected,
                        String objChildType,
                        int pageNo) {
        super(pageNo, DEFAULT_PAGE_SIZE);
        LogUtil.i(TAG, "tester ResultParam(,,,111),page: ", pageNo);

        // appTypeSelected is stored even when it is null or empty, unlike the optional keys below.
        addParamter(KEY_APP_TYPE_SELECTED, appTypeSelected);

        LogUtil.i(TAG, "key_category_selected:", categorySelected);
        // A category of "0" is dropped just like an empty one, so buildVodTabSearch with
        // categorySelected "0" sends no categorySelected key. The role check below follows the
        // same rule.
        if (!TextUtils.isEmpty(categorySelected)) {
            if (!"0".equals(categorySelected)) {
                addParamter(KEY_CATEGORY_SELECTED, categorySelected);
            }
        }

        LogUtil.i(TAG, "key_role_selected:", roleSelected);
        if (!TextUtils.isEmpty(roleSelected)) {
            if (!"0".equals(roleSelected)) {
                addParamter(KEY_ROLE_SELECTED, roleSelected);
            }
        }

        // objChildType is kept for any non-empty value, "0" included.
        if (!TextUtils.isEmpty(objChildType)){
            addParamter(KEY_OBJ_CHILD_TYPE,objChildType);
        }

        addParamter(KEY_INPUT_TYPE, inputType);
        String keyWord = inputKeyword;
        // This is the same marker stripping as in the first constructor; a null or empty keyword
        // is stored as given.
        if (!TextUtils.isEmpty(inputKeyword)) {
            keyWord = inputKeyword.replace("<start>", "").replace("</start>", "");
        }
        addParamter(KEY_KEYWORD, keyWord);
    }

    /**
     * 获取分类的值
     *
     * @return
     */
    public String getCategorySelected() {

        return getParamter(KEY_CATEGORY_SELECTED);
    }

    /**
     * 获取原词
     *
     * @return
     */
    public String getKeyWord() {

        return getParamter(KEY_KEYWORD);
    }

    /**
     * 获取搜索类型
     *
     * @return SearchAppType
     */
    public int getAppTypeSelected() {
        // The result falls back to 0 when the stored text is not a number. "2" gives 2, while
        // null, empty or "abc" make Integer.valueOf throw NumberFormatException, which is caught
        // and logged.
        int appType = 0;
        try {
            String value = getParamter(KEY_APP_TYPE_SELECTED);
            appType = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            LogUtil.i(TAG, "getAppTypeSelected NumberFormat:", e.getMessage());
        }
        return appType;

    }

    /**
     * buildFirstSearch uses the five-argument constructor. The other methods use the
     * seven-argument one, which takes inputType first and the keyword second.
     */
    public static class Builder {

        /**
         * buildFirstSearch
         * @param keyword
         * @param inputType
         * @param actionType
         * @param typeWriting
         * @param categorySelected
         * @return
         */
        public ResultParam buildFirstSearch(String keyword, String inputType,
                                            String actionType,
                                            String typeWriting,
                                            String categorySelected) {
            return new ResultParam(keyword, inputType, actionType, typeWriting, categorySelected);
        }

        /**
         * Fixes appTypeSelected to "1" and leaves roleSelected out.
         */
        public ResultParam buildVodTabSearch(String key, String categorySelected, String objChildType, String inputType) {
            //此处页数从1 开始
            return new ResultParam(inputType,
                    key, String.valueOf(1), categorySelected, null, objChildType, 1);
        }

        /**
         * Fixes appTypeSelected to "2" and passes no category or child type, so only the role and
         * the keyword narrow the search.
         */
        public ResultParam buildEduTabSearch(String key, String roleSelected, String inputType) {
            //此处页数从1 开始
            return new ResultParam(inputType,
                    key, String.valueOf(2), null, roleSelected, null, 1);
        }

        /**
         * The caller supplies appTypeSelected and objChildType; category and role are left out.
         */
        public ResultParam buildSingTabSearch(String key, String appTypeSelected,String objChildType, String inputType) {
            //此处页数从1 开始
            return new ResultParam(inputType,
                    key, appTypeSelected, null, null, objChildType, 1);
        }
        /**
         * Works like buildSingTabSearch but without objChildType.
         */
        public ResultParam buildOtherTabSearch(String key, String appTypeSelected, String inputType) {
            //此处页数从1 开始
            return new ResultParam(inputType,
                    key, appTypeSelected, null, null, null, 1);
        }

        /**
         * This is the only builder method that passes a page other than 1, so it is the one to use
         * when loading further pages with the same filters.
         */
        public ResultParam buildMoreSearch(String keyWord, String appType, String categorySelected, String roleSelected,
                                           String objChildType, String inputType, int page) {
            return new ResultParam(inputType,keyWord, appType, categorySelected, roleSelected, objChildType, page);
        }
    }

    /**
     * addHotWordParam
     * @param hotWord
     */
    public void addHotWordParam(HotWordList.HotWord hotWord) {
        // A null hot word adds nothing. Otherwise all three keys are written, with lifeServiceType
        // turned into text through String.valueOf, so 3 becomes "3".
        if (hotWord != null) {
            addParamter(KEY_PRODUCT_CODE, hotWord.getProductCode());
            addParamter(KEY_SERVICE_CATEGORY, hotWord.getLifeServiceCategory());
            addParamter(KEY_SERVICE_TYPE, String.valueOf(hotWord.getLifeServiceType()));
        }
    }

    /**
     * getProductCode
     * @return
     */
    public String getProductCode() {
        return getParamter(KEY_PRODUCT_CODE);
    }

    /**
     * addSrcProductCode
     * @param srcProductCode
     */
    public void addSrcProductCode(int srcProductCode){
        // Zero and negative codes are skipped; 12 is stored as "12".
        if (srcProductCode > 0){
            addParamter(KEY_SRC_PRODUCT_CODE, srcProductCode + "");
        }
    }

    /**
     * Returns false whatever object is passed.
     */
    @Override
    public boolean isEquals(Object o) {
        return false;
    }
}
