package com.ju.component.common.filtercategory.columns.ui.widget;

/**
 * 大widget（上移下拉）的presenter接口抽象
 * T:跟随IBaseWidgetPresenter的OBJ
 */
public interface IBaseWidgetPresenter<T> extends IWidgetPresenter {

}
