/*
 * Sets the contract between the quality-check entrance page and its presenter. The presenter
 * issues the list and task requests. The view gets the process list, the tasks for each process
 * value and the end of loading. The view reads the fetched lists back through the getters to fill
 * its popups.
 */
package com.ju.component.common.verify.entrance;

import com.ju.component.common.verify.modelv2.AreaListModel;
import com.ju.component.common.verify.modelv2.DeviceListModel;
import com.ju.component.common.verify.modelv2.TaskQueryModel;
import com.ju.component.common.verify.modelv2.TvProcessDefineModel;
import com.ju.component.common.verify.modelv2.VersionListModel;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

/**
 * 质检入口页面
 */
class VerifyEntranceContract {

    interface IVerifyEntranceViewV2 extends IBasePresenterView<IVerifyEntrancePresenterV2> {

        /**
         * 审核列表获取成功
         */
        void tvProcessRequestSuccess(List<TvProcessDefineModel.TvProcessDefineResponse.RowsBean> processList);

        /**
         * 更新任务信息
         * @param value
         * @param taskList
         */
        void updateTaskView(String value, List<TaskQueryModel.TaskQueryResponse.RowsBean> taskList);

        /**
         * Hides the loading view that the entrance page shows when it creates the presenter.
         */
        void hideLoading();
    }

    interface IVerifyEntrancePresenterV2 extends IBasePresenter<IVerifyEntranceViewV2> {

        /**
         * 加载审核模块任务接口
         */
        void requestTvProcessDefine();

        /**
         * 加载审核任务
         */
        void requestTaskQuery();

        /**
         * 请求设备型号列表
         */
        void requestDeviceList();

        /**
         * 请求版本列表
         * @param productCode
         */
        void requestVersionList(String productCode);

        /**
         * 请求地区列表
         */
        void requestAreaList();

        /**
         * 请求地市
         * @param parentCode
         */
        void requestCityAreaList(String parentCode);

        /**
         * Read when a popup opens and when filtering by keyword; a null or empty result makes the
         * view show a toast, not a popup.
         */
        List<DeviceListModel.DeviceListResponse.RowsBean> getDeviceList();

        List<AreaListModel.AreaModel> getAreaList();

        List<AreaListModel.AreaModel> getCityAreaList();

        List<VersionListModel.VersionListResponse.RowsBean> getVersionList();

        /**
         * Checked before requestTaskQuery; false makes the view show an error toast instead of
         * querying.
         */
        boolean canStartQuery();
    }
}
