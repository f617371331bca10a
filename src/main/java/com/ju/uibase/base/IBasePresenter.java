package com.ju.uibase.base;

/**
 * mvp架构中，业务层将继承本接口
 */
public interface IBasePresenter<T> extends IPresenter {

}
