/*
 * Sets the presenter and view contract for the full-screen bottom tab area. The presenter side
 * receives the raw inputs for building tabs in one getTabData call. The view side receives a ready
 * list of tab indicators in updateData, along with the language list and the live-room flag.
 */
package com.ju.middleware.ui.playbottomview.contract;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.StarInfoPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏页面底部内容view 和数据协议类
 */
public class IScreenFullLowerKeyBottomContract {

    public interface IScreenFullLowerKeyBottomPresenter extends IBasePresenter<IScreenFullLowerKeyBottomView> {

        /**
         * Takes all tab-building inputs at once: a tab setting string, a delivery state code, the
         * current play info, the language and star-position lists, a live-room flag, a list of
         * integer type codes and the bottom data bundle.
         */
        void getTabData(String tabSecondsSet, int deliverState, BasePlayInfo playInfo, List<LanguageInfo> languageList, List<StarInfoPosition> positionInfoList,
                        boolean isLiveRoom, List<Integer> typeList, ScreenFullBottomDataInfo dataInfo);

    }

    public interface IScreenFullLowerKeyBottomView extends IBasePresenterView<IScreenFullLowerKeyBottomPresenter> {

        /**
         * Requires a concrete ArrayList rather than a List, so callers must pass that type. The
         * language list and live-room flag come with the tabs in the same call.
         */
        void updateData(ArrayList<TabIndicatorInfo> tabIndicatorInfoList, List<LanguageInfo> languageList, boolean isLiveRoom);


    }

}
