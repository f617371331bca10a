/*
 * Pairs a search view interface and a presenter interface, each typed to the other through the
 * base generics. The presenter side declares requests for suggestions, origin words,
 * configuration, QR code parameters, history, push registration and index state. The view side
 * declares display calls for searches, suggestion lists, origin data, QR codes, hint
 * configuration, ads and network errors.
 */
package com.ju.component.search.unified.ui;

import android.content.Intent;

import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.component.search.history.BaseOriginItem;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.guide.SearchGuidance;
import com.ju.component.search.unified.hotword.SuggestionWordParam;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.HashMap;
import java.util.List;

/**
 * IUniSearchContract
 */
public interface IUniSearchContract {

    /**
     * IUniSearchView
     */
    public interface IUniSearchView extends IBasePresenterView<IUniSearchPresenter> {


        /**
         * 搜索
         *
         * @param keyword
         * @param selectedSuggestionWord 从下拉联想词列表里面选择的联想词实体，如果为null表示不是点联想词列表触发的搜索
         */
        void phoneSearch(String keyword, SuggestionWordResp.SuggestionWord selectedSuggestionWord);

        /**
         * 显示搜索页的二维码
         *
         * @param qrCodeUrl
         */
        void showSearchQrCode(String qrCodeUrl);

        /**
         * 显示搜索反馈的二维码
         */
        void showFeedBackQrCode(String qrCodeUrl);

        /**
         * 显示后台下发的提示词
         *
         * @param hintFultext
         */
        void updateUIWithConfig(SearchGuidance hintFultext);

        /**
         * The suggestion list arrives with an untyped tag, as showNetError's error does.
         */
        void showSuggestionWord(String keyword, List<SuggestionWordResp.SuggestionWord> suggestionWordList, Object tag);

        boolean isVoiceSearch();

        void showOriginDatas(List<BaseOriginItem> baseOriginItemList, int scrollToPosition, int type);

        /**
         * 网络异常
         */
        void showNetError(int errorCode, String errorMsg, Object tag);

        void showHotAdDatas(List<TileShowBean> tileShowBeanList);

        /**
         * 输入为空的推荐是否可以显示
         */
        void showRecommendViewWhenEmpty(final SuggestionWordParam param, boolean removeItemForLocalData);
    }


    /**
     * IUniSearchPresenter
     */
    public interface IUniSearchPresenter extends IBasePresenter<IUniSearchView> {

        void saveHistory(String searchKeyword, String mappingWord, SearchAdCodeInfo adCodeInfo);//含推广信息

        void toSearch(com.ju.component.search.result.entity.SearchParams param);

        void reportPageShow(boolean isAddShow);

        /**
         * 获取场景
         */
        String getSceneMode();

        void refreshConfigInfo();

        /**
         * The tag here is an int, while showSuggestionWord and showNetError receive an Object tag.
         */
        void requestSuggestionWord(String keyword, int tag);

        void requestOriginWord();


        /**
         * Takes the same HashMap<String, String> type that getSearchQRCode returns;
         * getFeedbackShortQRCode likewise matches getFeedbackQRCode.
         */
        void getSearchShortQRCode(HashMap<String, String> params);

        void getFeedbackShortQRCode(HashMap<String, String> params);

        void clearHistory();

        void initialize(Intent intent);

        /**
         * 更新index
         */
        void updateIndex();

        /**
         * 重置index、sequence
         */
        void resetIndexAndSequence();

        /**
         * 注册推送
         */
        void registerPushMessage();

        /**
         * 取消推送注册
         */
        void unregisterPushMessage();


        void registerPollParamListener();

        /**
         * 获取搜索二维码参数
         */
        HashMap<String, String> getSearchQRCode();

        /**
         * 获取反馈二维码参数
         */
        HashMap<String, String> getFeedbackQRCode();

        /**
         * 获取index、sequence
         */
        HashMap<String, String> getIndexAndSequence();

        /**
         * 获取搜索类型
         */
        int getAppType();


    }
}
