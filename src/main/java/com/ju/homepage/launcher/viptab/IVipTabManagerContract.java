/*
 * Contract between the VIP tab manager presenter and its view. The presenter fetches activity
 * resources and adds or removes tabs by type name. The view shows the resulting items, a
 * no-response state, or the removal of a single tab.
 */
package com.ju.homepage.launcher.viptab;

import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public interface IVipTabManagerContract {

    interface IVipTabManagerPresenter extends IBasePresenter<IVipTabManagerView> {
        void getActivityResources();
        void addOneTab(String tabName);
        void removeOneTab(String tabName);
    }

    interface IVipTabManagerView extends IBasePresenterView<IVipTabManagerPresenter> {
        void updateShow(List<ItemData> list);
        void showServerNoResponse();
        void updateShowOneTabRemoved(String tabName);
    }

    // 抽象提供给View界面显示使用的数据实体对象
    class ItemData {
        public String typeName;
        public String frontPic;
        public String frontPicSmall;
        public String bgPic;
        public String bgColor1;
        public String bgColor2;
        public String focusPic;
        public String title;
        /**
         * Filled in by the presenter after parsing, from whether the home page already has a VIP
         * tab with this typeName.
         */
        public boolean hasTabAdded;

        /**
         * The source tile that the display fields were copied from.
         */
        public DataTile tile;
    }
}
