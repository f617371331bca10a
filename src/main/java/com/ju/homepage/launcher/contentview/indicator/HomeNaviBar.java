/*
 * A navigation bar view that also acts as an exposure view group. Its three constructors forward
 * to the parent bar, and findExposeViewList passes the bar itself to ExposureUtils to collect the
 * exposure views it contains.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.navibar.JuNaviBar;

import java.util.ArrayList;

public class HomeNaviBar extends JuNaviBar implements IExposureViewGroup{

    public HomeNaviBar(Context context)
    {
        super(context);
    }

    public HomeNaviBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HomeNaviBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }
}
