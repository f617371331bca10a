package com.ju.component.edu.api;

import android.content.Context;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.edu.entity.FetchEduWidgetEntity;
import com.ju.component.edu.env.EduEnv;
import com.ju.sysonline.homepage.entity.response.SideBarResponse;
import com.ju.sysonline.scene.entity.PageParamsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Component API reached through EduComponentContext. Methods marked Deprecated remain part of the
 * contract, so implementations must still provide them.
 */
public interface IEduApi extends IComponentApi<EduEnv> {
    /**
     * EduComponentContext.getComponentName returns this value, so renaming it changes the name
     * that context reports.
     */
    String COMPONENT_NAME = "Edu";

    /**
     * 一个方法用于跳转到任意指定的页面
     *
     * @param context 上下文
     * @param pagePath  要跳转的界面
     * @param params  如果要跳转的页面需要传递参数，使用此参数。 如果不需要传递参数，设置为null
     */
    @Deprecated
    void goToPage(Context context, String pagePath, Serializable params);
    /**
     * 用于同步获得一个一个被注册了的对象。
     *
     * @param clazz 对象的类型
     */
    @Deprecated
    <T> T syncGetData(Class<T> clazz);

    /**
     * 用于设置一个被注册的对象。
     *
     * @param object 要被注册的对象
     */
    @Deprecated
    <T> int syncSetData(T object);

    /**
     * 用于异步获取
     *
     * @param clazz 数据类型
     */
    @Deprecated
    <T> void asyncGetData(Class<T> clazz, int request, ICallback<T> iCallback);

    /**
     * 用于异步设置
     *
     * @param object 要异步注册的对象
     */
    @Deprecated
    <T> void asyncSetData(T object, ICallback<Integer> iCallback);

    /**
     * Returns the currently selected grade as a String id, the same form getSubjectVersionList
     * takes as gradeId.
     */
    String getSelectGradeId();

    @Deprecated
    boolean hasSetPreference(String prefKey, String prefValue);

    /**
     * 获取学习时长API
     *
     * @return {@link IEduWatchDurationApi}
     */
    IEduWatchDurationApi getEduWatchDurationApi();

    /**
     * 渠道融合
     *
     * @param sideBarResponse 原来渠道内容对象
     * @return 合并后的边栏列表对象
     */
    SideBarResponse mergeChannelResponse(SideBarResponse sideBarResponse);

    /**
     * 根据版本号拉取Widget Grouping
     */
    void fetchEduWidgetData(FetchEduWidgetEntity fetchEduWidgetEntity, IEduWidgetDataCallBack iEduWidgetDataCallBack);

    /**
     * No callback or return value, so callers cannot learn here which grade was chosen.
     */
    void showGradeSelect();

    /**
     * 根据年级ID和教材ID获取版本列表
     */
    List<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> getSubjectVersionList(String gradeId, String datumId);

}
