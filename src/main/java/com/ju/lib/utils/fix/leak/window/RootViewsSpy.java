/*
 * Replaces the private mViews list of WindowManagerGlobal, found by reflection, with a list
 * subclass that tells every registered listener when a view is added, or removed by index. install
 * creates the spy and swaps its list in. The spy's list is first filled with the views already
 * present, so copyRootViewList also includes windows that existed before install. Listeners sit in
 * a copy-on-write list, so one can be added while a notification loop is running. If the
 * reflective lookup or swap fails, install only logs a warning and still returns the spy.
 */
package com.ju.lib.utils.fix.leak.window;

import android.util.Log;
import android.view.View;

import com.ju.lib.utils.fix.leak.listener.OnRootViewsChangedListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RootViewsSpy {

    private CopyOnWriteArrayList<OnRootViewsChangedListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * add notifies before inserting, so listeners see the view before it is in the list;
     * remove(int) notifies after removing, passing the view it took out.
     */
    private ArrayList<View> delegatingViewList = new ArrayList<View>() {
        @Override
        public boolean add(View object) {
            for (OnRootViewsChangedListener listener : listeners) {
                listener.onRootViewsChanged(object, true);
            }
            return super.add(object);
        }

        @Override
        public View remove(int index) {
            View view = super.remove(index);
            for (OnRootViewsChangedListener listener : listeners) {
                listener.onRootViewsChanged(view, false);
            }
            return view;
        }
    };

    private RootViewsSpy() {
    }

    public static RootViewsSpy install() {
        RootViewsSpy viewSpy = new RootViewsSpy();
        WindowManagerSpy.swapWindowManagerGlobalMViews(viewSpy);
        return viewSpy;
    }

    public void addListener(OnRootViewsChangedListener listener) {
        listeners.add(listener);
    }

    public CopyOnWriteArrayList<OnRootViewsChangedListener> getListeners() {
        return listeners;
    }

    /**
     * Expects the list that is installed now: it appends those views to the delegating list and
     * returns that same list, which is then set in their place.
     */
    public ArrayList<View> swap(ArrayList<View> rootViews){
        ArrayList<View> originalList = delegatingViewList;
        // ArrayList.addAll does not go through the overridden add, so views present at install
        // produce no added callback.
        originalList.addAll(rootViews);
        return originalList;
    }

    public List<View> copyRootViewList(){
        return new ArrayList<>(delegatingViewList);
    }

    private static class WindowManagerSpy {
        /**
         * These three are resolved once, when the class loads; any that fails stays null, and
         * swapWindowManagerGlobalMViews checks for that before using them.
         */
        private static Class windowManagerClass;
        private static Object windowManagerInstance;
        private static Field mViewsField;

        static {
            try {
                windowManagerClass = Class.forName("android.view.WindowManagerGlobal");
                windowManagerInstance = windowManagerClass.getMethod("getInstance").invoke(null);
                mViewsField = windowManagerClass.getDeclaredField("mViews");
                mViewsField.setAccessible(true);
            } catch (Exception exception) {
                Log.w("Fix.WindowManagerSpy", "init error: " + exception);
            }
        }

        @SuppressWarnings("unchecked")
        public static void swapWindowManagerGlobalMViews(RootViewsSpy viewSpy) {
            try {
                if (windowManagerInstance == null) return;
                if (mViewsField == null) return;
                ArrayList<View> rootViews = (ArrayList<View>) mViewsField.get(windowManagerInstance);
                mViewsField.set(windowManagerInstance, viewSpy.swap(rootViews));
            } catch (Exception e) {
                Log.w("Fix.WindowManagerSpy", "swapWindowManagerGlobalMViews error: " + e);
            }
        }
    }

}
