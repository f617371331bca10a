/*
 * Inherits all text carousel behavior unchanged; its nested factory implementation lets the
 * composite card factory create instances of this subclass.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;

/**
 * T172 轮播 剧看点 自定义符合层策略处理
 */

public class T172TextJKDCardViewStrategy extends TextJKDCardViewStrategy implements ICompositeViewUpdateStrategy {

    public static class TextJKDCardViewStrategyImp implements CompositeCardViewFactory.ICompositeViewUpdateStrategyImp {
        @Override
        public ICompositeViewUpdateStrategy createCompositeViewUpdateStrategy() {
            return new T172TextJKDCardViewStrategy();
        }
    }
}
