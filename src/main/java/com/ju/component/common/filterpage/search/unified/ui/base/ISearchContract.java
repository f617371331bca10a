package com.ju.component.common.filterpage.search.unified.ui.base;

import android.content.Intent;
import android.view.View;

import com.ju.component.common.filterpage.search.unified.business.entity.HotWordList;
import com.ju.component.common.filterpage.search.unified.business.param.ResultParam;
import com.ju.component.common.filterpage.search.unified.ui.bean.AppLoadParam;
import com.ju.component.common.filterpage.search.unified.ui.bean.BaseBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.ConfigInfo;
import com.ju.component.common.filterpage.search.unified.ui.bean.MenuBean;
import com.ju.component.common.filterpage.search.unified.ui.bean.SearchParam;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * search contract, include view and presenter
 */
public interface ISearchContract {
    /**
     * View half of the search contract. It renders what the presenter delivers: hot words, tip
     * words with their menus, launcher recommendations, user results, QR codes, network errors and
     * follow results. Where a show method takes hasNext, the flag tells the view whether another
     * page of that list follows. Most show methods also take an untyped ext value with the data;
     * for the follow results it carries the request parameters. The view also keeps state the
     * presenter reads back: the last focused view, the user search result total, and whether the
     * search is a voice search started by the current Activity.
     */
    interface ISearchView extends IBasePresenterView<ISearchPresenter> {
        /**
         * 首页热词展示
         *
         * @param type
         * @param words
         * @param ext
         */
        void showHotWord(String type, List<HotWordList.HotWord> words, Object ext);

        /**
         * 联想词展示
         *
         * @param types
         * @param menus
         * @param ext
         */
        void showSearch(ArrayList<BaseBean> types, ArrayList<MenuBean> menus, Object ext,
                        boolean hasNext);

        /**
         * 显示第三方应用下载失败
         *
         * @param param
         */
        void showAppDownloadFailed(AppLoadParam param);

        /**
         * 显示设置反馈的二维码
         *
         * @param url
         */
        void showFeedBackQrCode(String url);

        /**
         * 显示搜索的二维码
         *
         * @param url
         */
        void showSearchQrCode(String url);

        /**
         * 首页坑位数据展示
         *
         * @param hotSearch
         * @param ext
         */
        void showLauncherRecommend(ArrayList<BaseBean> hotSearch, Object ext);

        /**
         * 用户搜索热词展示
         *
         * @param hotSearch
         * @param ext
         */
        void showUserSearch(ArrayList<BaseBean> hotSearch, Object ext, boolean hasNext);

        /**
         * 搜索热词展示
         *
         * @param hotSearch
         * @param ext
         */
        void showRecommend(ArrayList<BaseBean> hotSearch, Object ext, boolean hasNext);

        /**
         * 用户推荐展示
         *
         * @param userRecommend
         * @param ext
         */
        void showUserRecommend(ArrayList<BaseBean> userRecommend, Object ext);

        /**
         * 显示网络异常的情况
         *
         * @param type 网络异常类型
         * @param msg  异常描述
         * @param ext
         */
        void showNetError(int type, String msg, Object ext);

        /**
         * 显示用户已关注和取消关注的情况
         *
         * @param ext    请求参数
         * @param result 是否成功
         */
        void showFollowCancelFollowSuccess(Object ext, boolean result);

        /**
         * 显示用户关注和取消关注的失败情况
         *
         * @param ext    请求参数
         * @param result 是否成功
         */
        void showFollowCancelFollowFail(Object ext, boolean result);

        /**
         * 手机端发起的搜索
         *
         * @param keyword
         * @param hotWord
         */
        void phoneSearch(String keyword, HotWordList.HotWord hotWord);

        /**
         * 记录用户最后的焦点位置
         *
         * @param view
         */
        void setLastFocusView(View view);

        /**
         * 设置用户搜索结果总数
         */
        void setUserSearchResultTotal(int result);

        /**
         * 获取用户搜索结果总数
         */
        int getUserSearchResultTotal();

        /*
         * 判断当前搜索是否为当前Activity启动的语音搜索
         * */
        boolean isVoiceSearch();

    }

    /**
     * Presenter half, bound to ISearchView through IBasePresenter. Nearly every request returns
     * void, so results reach the view only through its show methods. For example,
     * requestUserFollowCancelFollow answers through showFollowCancelFollowSuccess or
     * showFollowCancelFollowFail, and the short QR code requests through showFeedBackQrCode or
     * showSearchQrCode. The value is a boxed Boolean, so null can be passed. setRequestOngoing and
     * isRequestOngoing form a flag the caller sets and reads.
     */
    interface ISearchPresenter extends IBasePresenter<ISearchView> {
        /**
         * toSearch
         *
         * @param param
         */
        void toSearch(SearchParam param);

        /**
         * toSearchMore
         */
        void toSearchMore();

        /**
         * 请求联想词列表
         */
        void requestTipWords(int from);

        /**
         * 请求专项服务
         *
         * @param menu
         */
        void requestSpecialService(MenuBean menu);


        /**
         * 重置旁路上报的indexAndSequence
         */
        void resetIndexAndSequence();

        /**
         * 删除历史记录
         */
        void clearHistory();

        /**
         * 获取构建页面需要的所有配置项
         */
        ConfigInfo getConfigInfo();

        /**
         * 拉起应用下载的接口
         *
         * @param url
         */
        void downloadApp(String url, AppLoadParam param);

        /**
         * 重置引导
         */
        void resetGuidance();

        /**
         * update unify search page attr
         */
        void refreshConfigInfo();

        /**
         * 搜索热词请求
         *
         * @param keyword
         */
        void requestHotWord(String keyword, boolean needRefresh);

        /**
         * 注册监听者
         */
        void registerListener();

        /**
         * 解注册监听者
         */
        void unregisterListener();

        /**
         * set request ongoing
         */
        void setRequestOngoing(boolean value);

        /**
         * is request ongoing
         */
        boolean isRequestOngoing();

        /**
         * 获取用户推荐列表
         */
        void requestUserSearchRecommend(String source);

        /**
         * 获取首页热搜
         */
        void requestHotSearchLauncher();

        /**
         * 关注或取消关注用户
         *
         * @param value
         * @param customerId
         */
        void requestUserFollowCancelFollow(Boolean value, long customerId);

        /**
         * 获取搜索词推荐
         *
         * @param resultParam
         */
        void requestWordRecommend(ResultParam resultParam);

        /**
         * 获取更多推荐
         */
        void requestMoreResult();

        /**
         * 获取推荐
         */
        void requestRecommend();

        /**
         * 请求超级词推荐
         */
        void requestSupperWordRecommend(ResultParam result);

        /**
         * 获取index值和sequence值
         */
        HashMap<String, String> getIndexAndSequence();

        /**
         * 设置记录的首个appType
         */
        void setFirstAppType(String resultParam);

        /**
         * Returns the feedback QR code as a String; getFeedbackShortQRCode below requests its
         * short address from a playParam.
         */
        String getFeedbackQRCode();

        /**
         * 获取搜索的二维码
         */
        String getSearchQRCode();

        /**
         * 通过playParam 获取设置反馈二维码的短地址
         */
        void getFeedbackShortQRCode(String playParam);

        /**
         * 通过playParam 获取搜索结果二维码的短地址
         */
        void getSearchShortQRCode(String playParam);

        /**
         * 从activity获取最后的focus
         *
         * @param view
         */
        void setLastViewFocus(View view);

        /**
         * 通知搜索的appType给SearchActivity
         */
        void setAppTypeFromActivity(int lastAppType);

        /**
         * 返回数据类型，kids或者其他
         */
        int getAppType();

        /**
         * Hands the presenter the Intent the search screen was started with.
         */
        void initialize(Intent intent);

        /**
         * 保存历史
         *
         * @param keyword
         */
        void saveHistory(String keyword);

        /**
         * 更新index
         */
        void updateIndex();
    }
}
