package com.ju.component.common.verify.contact;

import com.ju.component.common.verify.model.VerifyFilterModel;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

/**
 * 频道列表页面接口
 */
public interface ChannelContact {

    /**
     * 频道页面UI接口
     */
    interface VerifyChannelView extends IBasePresenterView<IVerifyChannelPresenter> {

        /**
         * 刷新数据视图
         *
         * @param channelList
         * @param endFlag
         * @param verifyFilterList
         */
        void update(List<TemplateWrapper> channelList, boolean endFlag, List<VerifyFilterModel> verifyFilterList);
    }

    /**
     * 频道页面数据请求接口
     */
    interface IVerifyChannelPresenter extends IBasePresenter<VerifyChannelView> {

        /**
         * 加载数据信息
         *
         * @param verifyInfo
         */
        void loadChannelData(DataAuditInfo verifyInfo);
    }
}
