/*
 * Widget that shows welfare columns by building its own presenter chain and forwarding results to
 * the template listener from its base class. createPresenter wires a new WelfareDataSource into
 * GetWelfare and passes both to a WelfarePresenter, with this widget as the view. loadWidgetView
 * starts the single request. Every outcome is dropped when no template listener is set.
 */
package com.ju.component.member.welfare.widget;

import android.content.Context;

import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCaseHandler;
import com.ju.component.member.welfare.widget.usecase.GetWelfare;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.List;

/**
 * welfare 权益展示widget
 */

public class WelfareWidget extends BaseJuCommonWidget<WelfareContract.Presenter> implements WelfareContract.View {


    public WelfareWidget(Context context, TileShowBean tileShowBean, boolean isMainWidget) {
        super(context, tileShowBean, isMainWidget);

    }

    @Override
    public void loadWidgetView() {
        getPresenter().getVipWelfareData();
    }

    @Override
    protected WelfareContract.Presenter createPresenter(Context context) {
        // A fresh data source, and with it a fresh request bean, is created for each presenter.
        WelfareDataSource welfareDataSource = new WelfareDataSource(mContext);
        return new WelfarePresenter(
                mContext,
                mDataTile,
                UseCaseHandler.getInstance(),
                this,
                new GetWelfare(this, welfareDataSource));
    }

    @Override
    public void loadNextPage() {
        // Only logs; no further page is ever requested.
        LogUtil.i(TAG, "loadNextPage");

    }

    @Override
    public void onLoadWelfareSuccess(List<TemplateWrapper> columns) {
        LogUtil.i(TAG, "onLoadWelfareSuccess");
        if (mOnTemplateListener != null) {
            // For the main widget, the listener is told that the main item finished before it
            // receives the columns.
            if (isMainWidget) {
                mOnTemplateListener.onMainItemLoadComplete();
            }
            mOnTemplateListener.onLoadWidgetSuccess(columns);
        }
    }

    @Override
    public void onLoadWelfareBgSuccess(String bgurl) {
        if (mOnTemplateListener != null) {
            mOnTemplateListener.showDetailBackground(bgurl);
        }
    }

    @Override
    public void onLoadWelfareFail(int errorCode, String errorMsg) {
        LogUtil.i(TAG, "onLoadWelfareFail, errorCode:", errorCode, ", errorMsg:", errorMsg);
        if (mOnTemplateListener != null) {
            // Passes isMainWidget together with the presenter's code (-1 or -2) and its message.
            mOnTemplateListener.onLoadWidgetFail(this.isMainWidget, errorCode, errorMsg);
        }
    }

    private static final String TAG = "juui7-WelfareWidget";
}
