/*
 * Pairs the settings view with its presenter. getOne loads rows and reports through
 * onLoadSettingSuccess or onLoadSettingFail, and setOne saves a single setting.
 */
package com.ju.component.member.setting.widget;

import com.ju.component.member.columnalbum.widget.base.BasePresenter;
import com.ju.component.member.columnalbum.widget.base.BaseView;
import com.ju.component.member.setting.widget.card.bean.CardListRow;
import com.ju.sysmember.entity.SettingInfo;

import java.util.List;

/**
 * 列表数据加载相关
 */
public interface SettingContract {

    interface View extends BaseView<Presenter> {

        void onLoadSettingSuccess(List<CardListRow> list);

        void onLoadSettingFail(int errorCode, String errorMessage);
    }

    interface Presenter extends BasePresenter {

        void getOne();

        void setOne(SettingInfo settingInfo);
    }
}
