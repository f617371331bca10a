/*
 * Chooses and builds the view for each navigation-bar entry. getItemViewType tags entries whose
 * TabIndicatorInfo is marked as edit navigation with type 1 and all others with 0, and
 * createItemView turns that type into either an edit button or a tab item view.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.homepage.launcher.contentview.indicator.naviedit.EditNaviButtonView;
import com.ju.view.list.IItemViewFactory;
import com.ju.view.list.JuListItemView;
import com.ju.view.navibar.JuNaviBar;
import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.view.recycler.Item;

public class TabIndicatorItemFactory implements IItemViewFactory<IJuNaviItemData, Item<IJuNaviItemData>, JuListItemView<IJuNaviItemData, Item<IJuNaviItemData>>> {

    private final JuNaviBar mNaviBarView;

    TabIndicatorItemFactory(JuNaviBar naviBar) {
        mNaviBarView = naviBar;
    }

    @Override
    public int getItemViewType(Item<IJuNaviItemData> data, int position) {
        // Entries that are not a JuTabBean, or that have no indicator info, fall through to the
        // normal type 0.
        IJuNaviItemData itemData = data.getData();
        if (itemData instanceof JuTabBean) {
            JuTabBean tabBean = (JuTabBean) itemData;
            TabIndicatorInfo info = tabBean.getIndicatorInfo();
            if (info != null) {
                if (info.isEditNavi()) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public JuListItemView<IJuNaviItemData, Item<IJuNaviItemData>> createItemView(Context context, int itemType) {
        if (itemType == 1) {
            return new EditNaviButtonView(context);
        } else {
            // Normal tabs get the navigation bar as their image cache container and wrap-content
            // margin layout params, so their size follows their content.
            TabIndicatorItemView tabView = new TabIndicatorItemView(context);
            tabView.setImageCacheContainer(mNaviBarView);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tabView.setLayoutParams(layoutParams);
            return tabView;
        }
    }
}
