package com.ju.middleware.api.service.system.vip;

import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.List;

/**
 * 系统静态数据的来源类描述。
 */
public interface IVipStaticDataService {

    /**
     *  VIP静态数据的提供类
     * @return
     */
    VipStaticDataResp getVipStaticDataList();

    /**
     * 获取VIP封面角标配置
     * @return
     */
    StaticSceneResp.PageParams.SportVipMark[] getSportVipCornerMarks();

    /**
     * 配置播放器相关参数
     *
     * @return
     */
    StaticSceneResp.PageParams getPlayBeanConfig();

    /**
     * 广告屏蔽配置。
     *
     * @return
     */
    StaticSceneResp.PageParamsFV.AdSearchFV getAdSearchConfig();



    /**
     * 是否展示体育咪咕盒子的Loading页配置。
     *
     * @return
     */
    List<PageParamsBean.ParamsBean> getSportMiguLoadingPageConfig();

    /**
     * 获取引导页配置。
     *
     * @return
     */
    StaticSceneResp.PageParams getDefinitionGuidance();

    /**
     * 获取底部多角标。
     *
     * @return
     */
    StaticSceneResp.PageParams getMultiVipMark();

    /**
     * 整合接口数据。
     *
     * @param key
     * @return
     */
    PageParamsBean.ParamsBean getParamsBean(String key);

    /**
     * 获取页面参数配置
     *
     * @return
     */
    StaticSceneResp.PageParams getPageParams(String key);

    /**
     * 整合所有打点信息。
     *
     * @return
     */
    PageParamsBean.ParamsBean.MusicMark getMusicMark();

}
