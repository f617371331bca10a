/*
 * Declares the presenter and view pair for the label page: the presenter loads data from an Intent
 * and receives model responses, and the view is handed the header and content once each is ready.
 */
package com.ju.component.common.julabel;

import android.content.Intent;

import com.ju.component.common.julabel.bean.LabelContentInfo;
import com.ju.component.common.julabel.bean.LabelHeaderInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public interface JuLabelContract {
    interface IJuLabelPresenter extends IBasePresenter<JuLabelContract.IJuLabelView> {
        void loadLabelData(Intent intent);
        void onModelDataResponse(Object data) ;

    }

    interface IJuLabelView extends IBasePresenterView<JuLabelContract.IJuLabelPresenter> {
        void onLabelHeaderDataReady(LabelHeaderInfo labelHeaderInfo);
        void onLabelContentDataReady(LabelContentInfo mContentListData);
        void setNeedRefreshOnEventBus(boolean refresh);
    }
}
