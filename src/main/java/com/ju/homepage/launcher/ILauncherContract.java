package com.ju.homepage.launcher;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.middleware.api.service.distribution.event.CarouselControlBean;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

/**
 * Description 首页页面的相关契约类
 */

public class ILauncherContract {

    /**
     * The view side of the launcher MVP pair. The presenter calls these methods to push data and
     * state changes.
     */
    public interface ILauncherView extends IBasePresenterView<ILauncherPresenter> {


        /**
         * 首页所有tab数据回来之后，界面应该完成的数据更新与显示
         *
         * @param responseMainPage        ResponseMainPage
         */
        void onMainPageLoaded(ResponseMainPage responseMainPage);

        /**
         * 加载页面数据，完成标签的显示
         *
         * @param data      MainPageUIData
         * @param firstInit 是否页面第一次加载
         * @param isRefresh 是否刷新数据
         * @param refreshAdInfo TabIndicatorInfo
         */
        void onTabLayoutUpdate(MainPageUIData data, boolean firstInit, boolean isRefresh, TabIndicatorInfo refreshAdInfo);

        /**
         * 刷新首页数据及 UI
         * @param refreshAdInfo refreshAdInfo
         */
        void onTabAdLoaded(TabIndicatorInfo refreshAdInfo);

        /**
         * 更新inforbar的数据
         * @param systemParams SystemParams
         */
        void updateSystemParams(SystemParams systemParams);

        /**
         * 显示加载失败
         */
        void onTabLoadedFailed();

        /**
         * 刷新首页
         * @param mIsTrace boolean
         */
        void refreshMainPage(boolean mIsTrace);

        /**
         * object is untyped, so implementations have to check what they receive.
         */
        void tryToShowEmotionalHint(boolean isTabChange, Object object);

        /**
         * 切换网络
         * @param isFirst
         */
        void onNetChange(boolean isFirst);
    }

    /**
     * The presenter side. It loads and refreshes home page data and sends results back through
     * ILauncherView.
     */
    public interface ILauncherPresenter extends IBasePresenter<ILauncherView> {

        /***
         * 第一次首页数据回来之后，保存数据
         * @param first 首页数据
         */
        void loadFirstData(ResponseMainPage first);

        void resetMainPage();

        /**
         * 获取轮询间隔
         */
        long getRefreshIntervalMills();

        /**
         * 刷新首页数据
         * @param isPlaySubAd 是否播放子广告
         */
        void refreshMainPage(boolean isPlaySubAd);

        /**
         * 刷新导航
         *
         * @param tabId tabId
         */
        void refreshNavigator(String tabId);

        /**
         * 返回之前缓存的数据
         *
         * @return ResponseMainPage
         */
        ResponseMainPage getCacheData();

        /**
         * 从IOT获取数据信息
         */
        void getIotHomeData();

        /**
         * resetIotHomeDataRetryNum
         */
        void resetIotHomeDataRetryNum();

        /**
         * 处理大屏控制事件
         * 
         * @param isFullScreen 控制指令，true为置全屏，false为退出全屏
         */
        void handleCarouselFullscreenEvent(boolean isFullScreen);

        /**
         * handleCarouselControlEvent
         * @param carouselControlBean CarouselControlBean
         */
        void onCarouselControl(CarouselControlBean carouselControlBean);

        /**
         * onBindSave
         * @param isEdu
         */
        void devBindSave(boolean isEdu);

        /**
         * Takes a boxed Long, so null is a possible argument.
         */
        void refreshNavigatorById(Long id);

        /**
         * 情绪化提示信息数据获取
         */
        void requestEmotionalHintData(boolean isTabChanged);
    }
}
