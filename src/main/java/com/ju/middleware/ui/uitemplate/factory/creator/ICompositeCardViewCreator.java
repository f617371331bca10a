/*
 * Builds composite cards through two overloads: one makes the View from a type, the other makes
 * the update strategy for a template id. Both take the same CompositeCardViewInfo.
 */
package com.ju.middleware.ui.uitemplate.factory.creator;

import android.content.Context;
import android.view.View;

import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;

public interface ICompositeCardViewCreator {
    View create(Context context, int type, CompositeCardViewInfo info);

    ICompositeViewUpdateStrategy create(int templateId, CompositeCardViewInfo info);

    /**
     * Options for each card; the four direction-key flags default to true, and isVodDetailType
     * defaults to false.
     */
    class CompositeCardViewInfo {
        public boolean canKeyTop = true; // 是否可以执行上键操作
        public boolean canKeyDown = true; // 是否可以执行下键操作
        public boolean canKeyLeft = true; // 是否可以执行左键操作
        public boolean canKeyRight = true; // 是否可以执行右键操作
        public boolean isVodDetailType;//是否是详情页详情主续集类型

        public CompositeCardViewInfo() {
        }
    }
}
