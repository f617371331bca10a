/*
 * Lifecycle contract for widget presenters: initialize, destroy, and forwarded activity results.
 */
package com.ju.component.common.filtercategory.columns.ui.widget;

import android.content.Intent;

/**
 * description : 控制新的widget生命周期，结合BaseWidgetPresenter使用
 */

public interface IWidgetPresenter {

    void initialize();

    void destroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
