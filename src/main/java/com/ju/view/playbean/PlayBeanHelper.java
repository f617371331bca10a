/*
 * Places one shared play indicator view into a caller's ViewGroup and returns it as an IPlayBean.
 * getPlayTips first forces the caller's layout params to a square of a shared size. It then reuses
 * the view cached for that kind of context, moving it from its old parent, or creates a new one.
 * The cache holds only weak references, keyed by the context's class name. The size is resolved
 * lazily from resources and kept in a static field shared by all callers, and a static support
 * flag set by callers tells each PlayBeanView whether to use Lottie animations or a static image.
 */
package com.ju.view.playbean;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PlayBeanHelper {

    /**
     * Sizes at or below this value count as not yet resolved, so getSize keeps re-reading the
     * dimension until it yields more than 50.
     */
    private static int MIN_SIZE = 50;
    /**
     * Cached square edge in pixels, used for both width and height; stays 0 until getSize runs
     * with a non-null context.
     */
    private static int SIZE = 0;
    private static final PlayBeanHelper INSTANCE = new PlayBeanHelper();

    /**
     * Weak references let a cached view be collected once no parent holds it; get() then returns
     * null and prepareView builds a new one.
     */
    private final HashMap<String, WeakReference<PlayBeanView>> mContextPlayBeanMap = new HashMap<>();
    private boolean mSupport = false;

    /**
     * Returns the cached size without resolving it, so it is 0 before any context-based call.
     */
    @Deprecated
    public static int getWidth() {return SIZE;}

    public static int getHeight() {return SIZE;}

    public static int getWidth(Context context) {return getSize(context);}

    public static int getHeight(Context context) {return getSize(context);}

    /**
     * Resolves the size lazily; with a null context, or once SIZE exceeds MIN_SIZE, the cached
     * value is returned unchanged.
     */
    private static int getSize(Context context) {
        if (context != null && SIZE <= MIN_SIZE) {
            SIZE = ResourceUtil.getDimen(context, 83, R.dimen.dimen_83);
            LogUtil.i(PlayBeanView.TAG, "getSize: ", SIZE);
        }
        return SIZE;
    }


    public static PlayBeanHelper getInstance() {
        return INSTANCE;
    }


    /**
     * Read by PlayBeanView when it chooses between Lottie playback and the static drawable.
     */
    static boolean support() {
        return INSTANCE.mSupport;
    }

    public static void setSupport(boolean support) {
        INSTANCE.mSupport = support;
    }


    private PlayBeanHelper() {
    }

    private PlayBeanView getPlayBeanView(ViewGroup group) {
        if (group == null) {
            return null;
        }
        WeakReference<PlayBeanView> weakReference = mContextPlayBeanMap.get(mapKey(group));

        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    /**
     * Returns null when group or layoutParams is null; otherwise the lookup after prepareView
     * finds the view just attached to group, whose child list keeps it strongly reachable.
     */
    public IPlayBean getPlayTips(ViewGroup group, ViewGroup.LayoutParams layoutParams) {
        if (prepareView(group, layoutParams)) {
            return getPlayBeanView(group);
        }
        return null;
    }

    private boolean prepareView(ViewGroup group, ViewGroup.LayoutParams layoutParams) {
        if (group == null || layoutParams == null) {
            return false;
        }
        initSize(group, layoutParams);
        PlayBeanView playBeanView = getPlayBeanView(group);
        LogUtil.d(PlayBeanView.TAG, "prepareView: ", playBeanView);

        if (playBeanView != null) {
            // A cached view built for a different resource context is not reused; a fresh one is
            // created and replaces the map entry.
            if (playBeanView.getContext() != convertContext(group)) {
                initPlayBeanView(group, layoutParams);
            } else {
                // A view can have only one parent, so it is detached before being added to group.
                if (playBeanView.getParent() != null) {
                    ((ViewGroup) playBeanView.getParent()).removeView(playBeanView);
                }
                group.addView(playBeanView, layoutParams);
            }
        } else {
            initPlayBeanView(group, layoutParams);
        }
        return true;
    }

    /**
     * Overwrites the caller's layoutParams in place, making the view a square of the shared size.
     */
    private void initSize(ViewGroup group, ViewGroup.LayoutParams layoutParams) {
        int width = getWidth(group.getContext());
        int height = getHeight(group.getContext());

        layoutParams.width = width;
        layoutParams.height = height;
    }

    private void initPlayBeanView(ViewGroup group, ViewGroup.LayoutParams layoutParams) {
        Context context = convertContext(group);
        LogUtil.d(PlayBeanView.TAG, "initPlayBeanView: ", group.getContext(), context);

        PlayBeanView playBeanView = new PlayBeanView(context);
        group.addView(playBeanView, layoutParams);
        WeakReference<PlayBeanView> weakReference = new WeakReference<>(playBeanView);
        mContextPlayBeanMap.put(mapKey(group), weakReference);
    }

    /**
     * Keying by the simple name of the context's class means every group whose context has the
     * same class shares a single cached view.
     */
    private String mapKey(ViewGroup group) {
        return group.getContext().getClass().getSimpleName();
    }

    private Context convertContext(ViewGroup group) {
        return ResourceUtil.getContext(group.getContext());
    }

    public static boolean isOpen() {
        return true;
    }
}
