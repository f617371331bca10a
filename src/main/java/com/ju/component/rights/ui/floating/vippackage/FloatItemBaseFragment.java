/*
 * Base type for floating item fragments, with no state of its own; it declares the callback that
 * asks a host to show another fragment, the click-scene callback and the scene constants.
 */
package com.ju.component.rights.ui.floating.vippackage;

import androidx.fragment.app.Fragment;

public class FloatItemBaseFragment extends Fragment {

    public interface OnItemStartScreenListener {
        boolean onItemStartScreen(final Fragment fragment);
    }

    public interface OnFloatClickListener {
        void onFloatClick(int floatClickScene);
    }

    public class FloatClickSceneType {
        // 普通操作
        public static final int DEFAULT = 0;
        // 购买请求发出后
        public static final int BUY = 1;
        // 直购
        public static final int RECOMMEND = 2;
    }

}
