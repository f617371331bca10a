package com.ju.component.member.setting.widget;

import android.content.Context;

import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.columnalbum.widget.base.usecase.UseCaseHandler;
import com.ju.component.member.setting.widget.card.bean.CardListRow;
import com.ju.component.member.setting.widget.usecase.GetSetting;
import com.ju.component.member.setting.widget.usecase.SetSetting;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

import java.util.List;

/**
 * setting 设置项展示widget: loads the setting rows of its tile and hands them to the page.
 */
public class SettingWidget extends BaseJuCommonWidget<SettingContract.Presenter> implements SettingContract.View {

    private static final String TAG = "juui7-SettingWidget";

    public SettingWidget(Context context, TileShowBean tileShowBean, boolean isMainWidget, String showTs) {
        super(context, tileShowBean, isMainWidget, showTs);
    }

    @Override
    protected SettingContract.Presenter createPresenter(Context context) {
        SettingDataSource settingDataSource = new SettingDataSource(mContext);
        return new SettingPresenter(
                mDataTile,
                UseCaseHandler.getInstance(),
                this,
                new GetSetting(this, settingDataSource),
                new SetSetting(settingDataSource),
                settingDataSource);
    }

    @Override
    public void loadWidgetView() {
        getPresenter().getOne();
    }

    @Override
    public void loadNextPage() {
        // The settings come in one page.
        LogUtil.i(TAG, "loadNextPage");
    }

    @Override
    public void onLoadSettingSuccess(List<CardListRow> list) {
        LogUtil.i(TAG, "onLoadSettingSuccess, list:", list);
        if (mOnTemplateListener != null) {
            if (isMainWidget) {
                mOnTemplateListener.onMainItemLoadComplete();
            }
            mOnTemplateListener.onLoadWidgetSuccess(list);
        }
    }

    @Override
    public void onLoadSettingFail(int errorCode, String errorMessage) {
        LogUtil.i(TAG, "onLoadSettingFail, errorCode:", errorCode, ", errorMessage:", errorMessage);
        if (mOnTemplateListener != null) {
            mOnTemplateListener.onLoadWidgetFail(isMainWidget, errorCode, errorMessage);
        }
    }
}
