/*
 * Exposes the exposure-tracking groups of a vertical bottom-dialog grid to an exposure reporting
 * framework. The framework reaches the grid through getReporter and findExposeViewGroupList. The
 * list is rebuilt on each call from the children currently on screen: play lists, recommendation
 * columns, and the settings and tab views of the full-screen lower bar. Every setAdapter call
 * builds a new reporter from mProductCode and mUserPkg as they are at that moment, so both setters
 * must run before the adapter is set for their values to reach the reporter.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.recommend.ui.RecommendColumView;
import com.ju.middleware.ui.playbottomview.utils.BottomDialogExposureReporter;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class BottomDialogVerticalGridView extends BottomVerticalGridView implements IExposureExternalContainer {
    public static final String TAG = "BottomDialogVerticalGridView";
    /**
     * Null until setAdapter or setReporter runs. Each setAdapter call replaces it through
     * initReporter.
     */
    private IExposureReporter mReporter;
    private String mProductCode;
    private String mUserPkg;

    public BottomDialogVerticalGridView(Context context) {
        this(context, null);
        // The grid itself never takes focus. Each chained constructor repeats the call, so the
        // result is the same whichever constructor is used.
        setFocusable(false);
    }

    public BottomDialogVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setFocusable(false);
    }

    public BottomDialogVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(false);
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        View child;
        // A hidden or detached grid returns null rather than an empty list. Callers must tell this
        // apart from a visible grid whose children hold no groups.
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.e(TAG, "findExposeViewGroupList()  --null");
            return null;
        }

        ArrayList<IExposureViewGroup> exposeViewGroupList = new ArrayList<>();
        // Only children currently attached are inspected, not adapter items, so an item scrolled
        // off screen contributes nothing.
        int count = getChildCount();
        LogUtil.d(TAG, "findExposeViewGroupList()", this, "childCount=", count);
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            // The type checks run in order and a child matches at most one branch. Children of any
            // other type are ignored.
            if (child instanceof BasePlayListView) {
                IExposureViewGroup groupView = ((BasePlayListView) child).mExposureViewGroup;
                if (groupView != null) {
                    exposeViewGroupList.add(groupView);
                }
            } else if (child instanceof BottomCommonContainerView) {
                RecommendColumView recommendview = ((BottomCommonContainerView) child).getRecomView();
                if (recommendview != null) {
                    // The recommend column is cast directly, so it must implement
                    // IExposureViewGroup. This cast sits outside the helper's catch.
                    exposeViewGroupList.add((IExposureViewGroup) recommendview);
                }
            } else if (child instanceof ScreenFullLowerKeyBottomViewNew) {
                ScreenFullLowerKeyBottomViewNew fulllscreenView = (ScreenFullLowerKeyBottomViewNew) child;
                // The settings view can be one of several types, so it goes through
                // addExposureViewGroup, which dispatches on its runtime class. The tab list is
                // added as is because it is itself a group.
                View childSettingView = fulllscreenView.getPlayerSetView();
                addExposureViewGroup(childSettingView, exposeViewGroupList);
                ReporterHorizontalGridView reporterHorizontalGridView = fulllscreenView.getTabListView();
                if(reporterHorizontalGridView  != null) {
                    exposeViewGroupList.add(reporterHorizontalGridView);
                }
            }
        }
        return exposeViewGroupList;
    }

    private void addExposureViewGroup(View view, ArrayList<IExposureViewGroup> exposeViewGroupList) {
        // Any Throwable raised while reading a child's group is logged and dropped. Groups already
        // collected stay in the list and the caller continues.
        try {
            if (view instanceof BasePlayListView) {
                addPlayListView(view, exposeViewGroupList);
            } else if (view instanceof PlaySetViewNew) {
                PlaySetViewNew playSetView = (PlaySetViewNew) view;
                if (playSetView != null) {
                    IExposureViewGroup groupView = playSetView.getExposureViewGroup();
                    if (groupView != null) {
                        exposeViewGroupList.add(groupView);
                    }
                }
            } else if(view instanceof JustLookHimView ) {//关注TA按键
                addJustLookHimView(view, exposeViewGroupList);
            }  else if (view instanceof ChildSafetyProtectionView) {
                LogUtil.i(TAG, "addJustLookHimView--", view);
                // The view is added only when it implements IExposureViewGroup. Otherwise it is
                // skipped silently.
                if (view instanceof IExposureViewGroup) {
                    exposeViewGroupList.add((IExposureViewGroup) view);
                }
            }
        } catch (Throwable e) {
            LogUtil.i(TAG, "addExposureViewGroup|exception", Log.getStackTraceString(e));
        }
    }

    /**
     * 关注TA按键曝光
     */
    private  void addJustLookHimView(View view, ArrayList<IExposureViewGroup> exposeViewGroupList ) {
        // A null list makes this a no-op instead of a NullPointerException.
        if(exposeViewGroupList == null) {
            return;
        }
        JustLookHimView playListView = (JustLookHimView) view;
        IExposureViewGroup groupView = playListView.getExposureViewGroup();
        if (groupView != null) {
            exposeViewGroupList.add(groupView);
        }
    }

    private  void addPlayListView(View view, ArrayList<IExposureViewGroup> exposeViewGroupList) {
        if(exposeViewGroupList == null) {
            return;
        }
        BasePlayListView playListView = (BasePlayListView) view;
        // Reads the public field directly. A play list without an exposure group adds nothing.
        IExposureViewGroup groupView = playListView.mExposureViewGroup;
        if (groupView != null) {
            exposeViewGroupList.add(groupView);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter, String code) {
        // Stored first because setAdapter immediately builds the reporter from it.
        mProductCode = code;
        setAdapter(adapter);
    }


    public void setProductCode(String mProductCode) {
        // Takes effect only at the next setAdapter or initReporter call. The current reporter
        // keeps the old value.
        this.mProductCode = mProductCode;
    }


    public void setUserPkg(String mUserPkg) {
        this.mUserPkg = mUserPkg;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Each new adapter gets a freshly built reporter, replacing the previous one.
        initReporter();
    }


    public void initReporter() {
        BottomDialogExposureReporter baseExposureReporter;
        // The argument set is chosen when the reporter is created, from whether the
        // launcher_exposure log tag is enabled at DEBUG. Changing the tag affects only reporters
        // created afterwards.
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            baseExposureReporter = new BottomDialogExposureReporter(1, 30000, 208004);
        } else {
            baseExposureReporter = new BottomDialogExposureReporter(20, 120000, 208004);
        }
        baseExposureReporter.setProduct(mProductCode);
        baseExposureReporter.setUserPkg(mUserPkg);
        baseExposureReporter.setContainerView(this);
        setReporter(baseExposureReporter);
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }
}
