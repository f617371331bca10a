/*
 * Base for report nodes that describe a view: sequence id, event type, a weakly held view, view
 * id, extend map and whether it was built on the main thread. Subclasses provide the node map and
 * view type, and their Builder subclass supplies the instance that build fills in.
 */
package com.ju.middleware.app.init.viewnode;

import android.view.View;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.util.SystemUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class ViewNode implements IViewNode, IDataCheck {
    public static final int EVENT_TYPE_UNKNOWN = -1;
    public static final String DEFAULT_STR_VALUE = "";

    public static final String VIEW_CLASS_NAME = "viewclassname";
    public static final String IS_MAIN_THREAD = "ismainthread";
    public static final String EXTEND_VIEW_MAP = "extendviewmsg";

    /**
     * Source retention means the marker is dropped at compile time; it has no members and only
     * tags int view-type values.
     */
    @Target({ElementType.PARAMETER,ElementType.METHOD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NodeType {
    }

    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_ELEMENT = 1;
    public static final int VIEW_TYPE_PAGE = 2;
    public static final int VIEW_TYPE_OTHER = -1;

    protected String seqId;
    /**
     * Weak so a node does not keep its view alive; getView returns null once the view is
     * collected.
     */
    protected WeakReference<View> viewWeakReference;
    protected String viewClassName;
    protected String viewId;
    protected Map<String, String> extendViewMap;
    protected int eventType;
    protected boolean isInMainThread;
    protected Map<String, String> viewNodeMap;

    @Override
    public int getEventTypeAction() {
        return eventType;
    }

    @Override
    public View getView() {
        return (viewWeakReference != null) ? viewWeakReference.get() : null;
    }

    @Override
    public String getViewId() {
        // Never returns null: an empty or null id becomes the empty default.
        return NullUtils.isEmpty(viewId) ? DEFAULT_STR_VALUE : viewId;
    }

    public abstract Map<String, String> getViewNodeMap();

    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    @NodeType
    public abstract int getViewType();

    public ViewNode isInMainThread(boolean isInMainThread) {
        this.isInMainThread = isInMainThread;
        return this;
    }

    /**
     * Every node passes the data check unless a subclass overrides this.
     */
    @Override
    public boolean isOK() {
        return true;
    }

    /**
     * Converts the flag captured at build time to its report string form.
     */
    protected String isInMainThread() {
        return LogStringUtils.boolToStr(isInMainThread);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                " seqId = " + (seqId == null ? "null" : seqId) +
                ", eventType = " + eventType +
                ", view = " + (viewWeakReference != null ? viewWeakReference.get() : "null") +
                ", viewId = " + viewId;
    }

    /**
     * Collects fields and copies them onto the node made by createViewNode. The base version makes
     * none, so build returns null unless a subclass overrides createViewNode.
     */
    public static class Builder<T extends ViewNode> {
        private String seqId;
        private int eventType;
        private WeakReference<View> viewWeakReference;
        private String viewId;
        private Map<String, String> extendViewMap;

        public Builder<T> eventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder<T> view(View view) {
            this.viewWeakReference = new WeakReference<>(view);
            return this;
        }

        public Builder<T> viewId(String viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder<T> extendViewMap(Map<String, String> extendViewMap) {
            this.extendViewMap = extendViewMap;
            return this;
        }

        public Builder<T> seqId(String seqId) {
            this.seqId = seqId;
            return this;
        }

        public T build() {
            T viewNode = createViewNode();
            if (viewNode == null) {
                return null;
            }
            viewNode.seqId = seqId;
            viewNode.eventType = eventType;
            viewNode.viewWeakReference = viewWeakReference;
            // The class name is recorded only in debuggable builds and only while the view is
            // still reachable.
            if (LogReportUtils.isDebuggable() && viewWeakReference != null && viewWeakReference.get() != null) {
                viewNode.viewClassName = viewWeakReference.get().getClass().getSimpleName();
            }
            viewNode.viewId = viewId;
            viewNode.extendViewMap = extendViewMap;
            // The thread is taken at build time, not when the builder's setters ran.
            viewNode.isInMainThread = SystemUtils.isInMainThread();
            return viewNode;
        }

        /**
         * Subclass builders override this to return their concrete node type.
         */
        protected T createViewNode() {
            return null;
        }
    }
}
