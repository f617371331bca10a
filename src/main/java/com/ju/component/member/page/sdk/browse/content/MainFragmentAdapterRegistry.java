/*
 * Chooses a fragment factory for an item and builds the fragment. A null item uses the single
 * no-sidebar factory; any other item looks up a factory by its exact runtime class. If no factory
 * matches, createFragment returns null.
 */
package com.ju.component.member.page.sdk.browse.content;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MainFragmentAdapterRegistry<T> {
    private static final String TAG = "page-sdk-MainFragmentAdapterRegistry";
    /**
     * 无侧边栏使用的页面
     */
    private FragmentFactory mNoItemToFragmentFactoryMapping;
    /**
     * 有侧边栏使用的页面
     */
    private final Map<Class, FragmentFactory> mItemToFragmentFactoryMapping = new HashMap<>();

    /**
     * 注册无侧边栏使用的页面
     */
    public void registerNoSidebarFragment(FragmentFactory fragmentFactory) {
        // A later call replaces the earlier factory.
        mNoItemToFragmentFactoryMapping = fragmentFactory;
    }

    /**
     * 注册有侧边栏使用的页面
     */
    public void registerWithSidebarFragment(Class itemClass, FragmentFactory fragmentFactory) {
        // Registering the same class again replaces its factory. Lookup uses getClass(), so
        // subclasses of a registered class do not match it.
        mItemToFragmentFactoryMapping.put(itemClass, fragmentFactory);
    }

    /**
     * 根据item创建页面
     */
    public Fragment createFragment(T item, boolean playContent) {
        FragmentFactory fragmentFactory;
        if (item == null) {
            fragmentFactory = mNoItemToFragmentFactoryMapping;
        } else {
            fragmentFactory = mItemToFragmentFactoryMapping.get(item.getClass());
        }

        if (fragmentFactory == null) {
            return null;
        }
        return fragmentFactory.createFragment(item, playContent);
    }
}
