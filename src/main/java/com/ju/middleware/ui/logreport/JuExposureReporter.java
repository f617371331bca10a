/*
 * Adds page-node data to the exposure reporter. mExtendViewMap is filled once from the page node
 * found for a view. When none is found yet, the reporter registers with EventCenter and retries in
 * each onPageNodeCreated whose root view matches the container's root view. It unregisters once
 * the map is non-empty or when no container view is set. Static helpers create a file and its
 * parent folders for FileWriteTask.
 */
package com.ju.middleware.ui.logreport;

import android.view.View;

import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.init.viewnode.IPageNodeListener;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.app.init.viewnode.ViewNodeUtils;

import java.io.File;
import java.io.IOException;

public abstract class JuExposureReporter<D> extends AbsJuExposureReporter<D> implements IPageNodeListener {
    private static final boolean DEBUG = false;
    private static final String TAG = "JuExposureReporter";

    public JuExposureReporter(int dataType, int percent, int exposureThresholdMills) {
        super(dataType, percent, exposureThresholdMills);
    }

    // fills the extend map from the page node of the view; waits for page node events if none yet
    public void setExtendViewMapByView(View view) {
        // Only a non-empty map blocks a second call; a null or empty map can be replaced.
        if (!NullUtils.isMapEmpty(mExtendViewMap)) {
            LogUtil.w(TAG, "setExtendViewMapByView extendViewMap can set only once");
        } else {
            this.mExtendViewMap = ViewNodeUtils.getPageNodeMapByView(view);
            LogUtil.d(TAG, "setExtendViewMapByView ", view, ", extendMap = ", this.mExtendViewMap);
            // Registers only when the lookup returned nothing, so that onPageNodeCreated can fill
            // the map later.
            if (NullUtils.isMapEmpty(mExtendViewMap)) {
                EventCenter.getInstance().register(this);
            }
        }
    }

    @Override
    public void onPageNodeCreated(PageNode pageNode) {
        if (pageNode == null) {
            return;
        }
        View rootView = pageNode.getRootView();
        View containerRootView = getContainerView();
        // With no container view, no root can ever match, so the reporter stops listening.
        if (containerRootView == null) {
            LogUtil.w(TAG, "containerRootView == null");
            EventCenter.getInstance().unregister(JuExposureReporter.this);
            return;
        }
        // Page nodes under another root view are ignored by comparing references, and the reporter
        // stays registered for later ones.
        if (containerRootView.getRootView() != rootView) {
            return;
        }
        this.mExtendViewMap = ViewNodeUtils.getPageNodeMapByView(containerRootView);
        // An empty result keeps the registration so a later page node can try again.
        if (NullUtils.isMapEmpty(mExtendViewMap)) {
            writeFile("mExtendViewMap is empty : " + containerRootView.toString());
        } else {
            LogUtil.d(TAG, "onPageNodeCreated ", containerRootView, ", extendMap = ", this.mExtendViewMap);
            EventCenter.getInstance().unregister(JuExposureReporter.this);
        }
    }

    /**
     * Only logs a warning; no file is written.
     */
    private static void writeFile(final String data) {
        LogUtil.w(TAG, "writeFile: ", data);
    }

    /**
     * Returns true when the file already exists or was created. Returns false for null, when the
     * parent folder cannot be made or is a plain file, or on an IOException.
     */
    static boolean createFileIfNoExist(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            if (createDirIfNoExist(file.getParentFile())) {
                try {
                    return file.createNewFile();
                } catch (IOException e) {
                    LogUtil.e(TAG, "createFileIfNoExist ", e);
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns true only when the path already is a directory or was created together with its
     * parents; an existing plain file gives false.
     */
    private static boolean createDirIfNoExist(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isDirectory();
        } else {
            return file.mkdirs();
        }
    }
}
