/*
 * Frame container that joins exposure reporting as a view group: it returns the exposure views and
 * child exposure groups found under it and holds a reporter set from outside. The child group list
 * also gets the view with id root_container when that view implements IExposureViewGroup.
 */
package com.ju.md.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.R;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 提供给大屏使用的曝光容器(分级策略：频道>推荐位>内容)
 * 可按照业务实际需求实现手动类型注入
 */
public class ExposureFrameLayout extends FrameLayout implements IExposureViewGroup,
                                                                IExposureExternalContainer {
    private static final String TAG = "PBExposureFrameLayout";

    /**
     * Only stored and handed back by getReporter; this class does not report through it.
     */
    private IExposureReporter mReporter;

    public ExposureFrameLayout(Context context) {
        super(context);
    }

    public ExposureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {

        ArrayList<IExposureViewGroup> list = ExposureUtils.findExposureViewGroupList(this);
        // Replaces a null result so the root_container entry can still be added and callers get a
        // list.
        if (list == null) {
            list = new ArrayList<>();
        }
        //需要兼容频道的部分 曝光实现
        View contentView = findViewById(R.id.root_container);
        LogUtil.i(TAG, "findExposeViewGroupList view=", contentView);
        if (contentView instanceof IExposureViewGroup) {
            list.add((IExposureViewGroup) contentView);
        }

        return list;
    }

    @Override
    public void setReporter(IExposureReporter iExposureReporter) {
        LogUtil.d(TAG, "setReporter", iExposureReporter);
        this.mReporter = iExposureReporter;
    }

    @Override
    public IExposureReporter getReporter() {
        LogUtil.d(TAG, "getReporter", mReporter);
        return mReporter;
    }
}
