/*
 * Builds the home top bar inside the given ConstraintLayout and returns that same layout. On
 * devices that are not new TVs it first adds a small, non-focusable indicator image at the left,
 * vertically aligned with the tab bar through constraints on R.id.rv_tab_list; a click on it opens
 * the widget server. A HomeNaviBar spanning the width is then added.
 */
package com.ju.homepage.launcher.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.indicator.HomeNaviBar;
import com.ju.homepage.launcher.helper.LauncherServerHelper;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.widget.LauncherWidgetServer;
import com.ju.lib.utils.log.LogUtil;

public class TabBarViewCreator {
    private final static String TAG = "TabBarViewCreator";

    public static View createView(Context context, ConstraintLayout layout) {
        Resources resources = context.getResources();
        LogUtil.i(TAG, "getResources");
        // The indicator is constrained to rv_tab_list before the tab bar exists; ConstraintLayout
        // resolves constraints by id at layout time, so the order of addView does not matter.
        if (!AndroidUtil.isNewTv()) {//新电视此位置没有左上角提示
            ImageView leftTop = new ImageView(context);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams((int) resources.getDimension(R.dimen.dimen_46), (int) resources.getDimension(R.dimen.dimen_36));
            leftTop.setId(R.id.homepage_iv_left);
            lp.leftToLeft = ConstraintSet.PARENT_ID;
            lp.topToTop = R.id.rv_tab_list;
            lp.bottomToBottom = R.id.rv_tab_list;
            lp.leftMargin = (int) resources.getDimension(R.dimen.dimen_24);
            leftTop.setVisibility(View.VISIBLE);
            lp.validate();
            leftTop.setFocusable(false);
            leftTop.setImageResource(R.drawable.homepage_imp_indicator);
            leftTop.setLayoutParams(lp);
            layout.addView(leftTop);
            // The server is looked up on each click; if none is found the click does nothing.
            leftTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LauncherWidgetServer server = LauncherServerHelper.getServer(context, LauncherWidgetServer.class);
                    if (server != null) {
                        server.showWidget();
                    }
                }
            });
        }
        HomeNaviBar tabBar = new HomeNaviBar(context);
        // Width 0 with left and right constraints to the parent fills the width between the
        // dimen_64 left margin and the right edge; top and bottom constraints centre the dimen_66
        // height vertically.
        ConstraintLayout.LayoutParams tabLp = new ConstraintLayout.LayoutParams(0, (int) resources.getDimension(R.dimen.dimen_66));
        tabLp.leftToLeft = ConstraintSet.PARENT_ID;
        tabLp.rightToRight = ConstraintSet.PARENT_ID;
        tabLp.topToTop = ConstraintSet.PARENT_ID;
        tabLp.bottomToBottom = ConstraintSet.PARENT_ID;
        tabLp.leftMargin = (int) resources.getDimension(R.dimen.dimen_64);
        tabLp.rightMargin = 0;
        // This id must match the one the indicator's constraints use.
        tabBar.setId(R.id.rv_tab_list);
        tabLp.validate();
        tabBar.setLayoutParams(tabLp);
        layout.addView(tabBar);
        return layout;
    }
}
