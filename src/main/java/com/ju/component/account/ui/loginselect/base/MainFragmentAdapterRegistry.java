/*
 * Chooses a FragmentFactory by the runtime class of a data item and builds a fragment from it. A
 * null item uses the single no-sidebar factory; any other item looks up its exact class in the
 * map.
 */
package com.ju.component.account.ui.loginselect.base;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据model创建对应的fragment
 */
public final class MainFragmentAdapterRegistry<T> {

    private static final String TAG = "account-MainFragmentAdapterRegistry";

    private final Map<Class, FragmentFactory> mItemToFragmentFactoryMapping = new HashMap<>();
    private FragmentFactory mNoItemToFragmentFactoryMapping;

    public void registerNoSidebarFragment(FragmentFactory fragmentFactory) {
        mNoItemToFragmentFactoryMapping = fragmentFactory;
    }

    public void registerWithSidebarFragment(Class clazz, FragmentFactory fragmentFactory) {
        mItemToFragmentFactoryMapping.put(clazz, fragmentFactory);
    }

    public Fragment createFragment(T t, boolean hasSideBar) {
        @SuppressWarnings("rawtypes")
        FragmentFactory factory;
        if (t == null) {
            factory = mNoItemToFragmentFactoryMapping;
        } else {
            // The lookup is by exact class, so a subclass of a registered class finds no factory.
            factory = mItemToFragmentFactoryMapping.get(t.getClass());
        }
        // Returns null when nothing is registered for this case, leaving the caller to handle the
        // missing fragment.
        if (factory == null){
            return null;
        }
        Fragment fragment = factory.createFragment(t, hasSideBar);

        return fragment;
    }
}
