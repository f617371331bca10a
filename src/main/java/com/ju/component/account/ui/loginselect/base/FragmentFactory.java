package com.ju.component.account.ui.loginselect.base;

import androidx.fragment.app.Fragment;

/**
 * 用于根据数据创建对应的fragment对象
 */
public abstract class FragmentFactory<T extends Fragment, S> {

    /**
     * 创建fragment对象
     * @param data 用于初始化Fragment的数据，一般为Model类型
     * @param hasSidebar fragment是否具有侧边栏
     */
    public abstract T createFragment(S data, boolean hasSidebar);
}
