/*
 * Places launcher views straight into the activity window's decor view rather than a separate
 * container. initContainer must run first to capture that decor view. Until then, adding views
 * does nothing and index lookups return -1. getIndexForView picks an insertion position relative
 * to a TopContainer that sits at the end of the child list. addViewToContainer inserts at that
 * position and, for a TabViewPager, also adds a licence view right after it.
 */
package com.ju.homepage.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ju.homepage.LauncherAdapter;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.ILauncherContainer;
import com.ju.homepage.launcher.contentview.TopContainer;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;

/**
 *
 * ILauncherContainer实现类
 */
public class LauncherContainerImp implements ILauncherContainer
{

    private FrameLayout mDecorView;

    @Override
    public RelativeLayout.LayoutParams getContainerLayoutParams(Resources res)
    {
        // res is not read; the container always fills its parent in both directions.
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initContainer(Activity contextActivity)
    {
        // The decor view is cast to FrameLayout, so a window whose decor view is not one would
        // throw ClassCastException here.
        mDecorView = (FrameLayout) contextActivity.getWindow().getDecorView();
    }

    @Override
    public void addViewToContainer(View view,int index)
    {
        //直接添加到根布局中去
        if (mDecorView != null) {
            mDecorView.addView(view,index);

            if (view instanceof TabViewPager) {
                View licenseTxt = LauncherAdapter.getLicenseView(view.getContext());
                if (licenseTxt != null) {
                    licenseTxt.setId(R.id.homepage_licence_txt);
                    // For a non-negative index, the licence view goes to index + 1, directly after
                    // the pager, so it draws just above it; a null licence view is skipped.
                    mDecorView.addView(licenseTxt,index + 1);
                }
            }
        }
    }

    @Override
    public int getIndexForView(Layer layer,boolean isAddTop)
    {
        //直接添加到根布局中去
        if (mDecorView != null) {
            int childCount = mDecorView.getChildCount();
            int index;
            if (isAddTop) {
                // Example with 4 children and a TopContainer at position 2: a viewPager layer gets
                // index 2, inserted just under the TopContainer. Any other layer, or no
                // TopContainer there, gets 3, which is before the current last child.
                index = (childCount > 1 && (layer == Layer.viewPager && mDecorView.getChildAt(childCount - 2) instanceof TopContainer)
                    ? childCount - 2 :childCount - 1);
            } else {
                // With a TopContainer last, e.g. 3 children, the index is 2, so the new view goes
                // beneath it. Otherwise the result is -1, which ViewGroup.addView treats as
                // appending at the end.
                index = (childCount >= 1 && ((mDecorView.getChildAt(childCount - 1) instanceof TopContainer)) ? childCount - 1 : -1);
            }
            return index;
        }
        return -1;
    }

    @Override
    public ViewGroup getWidgetContainer()
    {
        // No separate widget container exists, so callers always get null.
        return null;
    }

}
