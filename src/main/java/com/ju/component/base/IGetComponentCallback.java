package com.ju.component.base;

public interface IGetComponentCallback {

    /**
     * Stages in declaration order. Callbacks pass the stage reached, so a failure can be traced to
     * where it stopped.
     */
    enum State {
        PREPARE,
        SPACE_CHECK,
        DOWNLOAD,
        INSTALL,
        LOAD
    }

    /**
     * Lack of space gets its own status instead of the general failure, so callers can tell the
     * two apart.
     */
    enum Status {
        /**
         * 组件加载成功
         */
        COMPONENT_SUCCESS,
        /**
         * 组件加载失败
         */
        COMPONENT_FAIL,
        /**
         *组件加载超时
         */
        COMPONENT_OVERTIME,
        /**
         * 组件没有足够的空间安装
         */
        COMPONENT_NO_ENOUGH_SPACE,
    }

    /**
     * {@link IComponentRepositoryHelper#getComponent(String, String, long, IGetComponentCallback)}
     * 组件下载安装回调
     *
     * @param baseComponent 组件实例
     * @param status        组件加载结果
     * @param msg    表示组件加载失败原因
     * @param state 当前所处阶段
     */
    void onComponentReturn(BaseComponent baseComponent, Status status, String msg,
                           State state);


    /**
     * 组件加载进度回调
     */
    void onProgress(int progress, State state);
}
