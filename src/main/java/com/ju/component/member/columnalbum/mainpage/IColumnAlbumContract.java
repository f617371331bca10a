package com.ju.component.member.columnalbum.mainpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

/**
 * <功能描述>: 栏目专辑页面的契约类
 */
public class IColumnAlbumContract {

    /**
     * <功能描述> :栏目专辑 Presenter的接口
     */
    public interface IJuDetailPresenter extends IBasePresenter<IJuDetailView> {

        /**
         * 加载数据
         *
         * @param dataTile
         * @param viewList
         * @param params
         */
        public void loadWidgetList(TileShowBean dataTile, List<BaseJuCommonWidget> viewList, Bundle params);

        /**
         * <功能描述>: 继续加载下一页数据
         */
        public void loadNextPage();

        /**
         * <功能描述> 通知各组件滚动状态
         *
         * @param result 滚动状态
         */
        public void onScroll(boolean result);

        /**
         * <功能描述> ：注册统计
         *
         * @param result 统计参数
         */
        public void reportShowLog(String result);

        /**
         * <功能描述> 登录成功回调
         *
         * @param intent
         */
        public void onLoginSuccess(Intent intent);

        /**
         * <功能描述> 登录取消回调
         */
        public void onLoginCancel();

    }


    /**
     * <功能描述> 栏目专辑 View的接口
     */
    public interface IJuDetailView extends IBasePresenterView<IJuDetailPresenter> {

        /**
         * <功能描述> 显示栏目专辑页面的背景
         *
         * @param uri 背景的uri
         */
        public void showDetailBackground(String uri);

        /**
         * <功能描述> 显示栏目专辑页面的背景色
         *
         * @param bgColor
         */
        public void showDetailBackgroundColor(String bgColor);

        /**
         * <功能描述> 设置RowListView的top Margin
         *
         * @param margin
         */
        public void setVerticalGridViewTopMargin(int margin);

        /**
         * <功能描述> 显示错误UI
         *
         * @param retryType
         * @param msg
         */

        public void showErrorUI(int retryType, String msg);

        /**
         * <功能描述> 删除loadingview
         */
        public void dismissLoadingView();

        /**
         * <功能描述> 全部加载好了，显示整个内容UI()
         */
        public void onShowUI();

        /**
         * <功能描述> 刷新遮罩显示
         *
         * @param canFocusDown
         */
        public void refreshMaskView(boolean canFocusDown);

        /**
         * <功能描述> 获取当前的view
         *
         * @return
         */
        public View getRootView();

        /**
         * <功能描述>滚动到顶部
         */
        public void scrollToTop();

        /**
         * <功能描述> showLoading对话框
         *
         * @param msg
         */
        public void showLoadingView(final String msg);

        /**
         * <功能描述> 设置是否可以滚动
         *
         * @param scrollable
         */
        public void setScrollable(boolean scrollable);

        /**
         * <功能描述> 获取当前的context，一般包括activity和fragment的context
         *
         * @return
         */
        public Context getFragmentContext();

        /**
         * <功能描述>
         *
         * @param isFirstItem 是否第一个Item加载完毕
         * @param item        组件实例
         */
        public void onItemLoaded(Object item, boolean isFirstItem);

        /**
         * <功能描述> 加载下一页后回调
         *
         * @param itemList 加载的item实例数组
         */

        public void onItemLoaded(List<Object> itemList);

        /**
         * <功能描述> 展示进度对话框
         *
         * @param txt 对话框上方的说明文字
         */
        public void showProgressDialog(String txt);

        /**
         * <功能描述>
         * 关闭进度对话框
         */
        public void dismissProgressDialog();

        /**
         * <功能描述> 获取Fragment或Activity的createTime
         *
         * @return 继承该接口的Fragment或Activity的createTime
         */
        public long getCreateTime();

    }

}
