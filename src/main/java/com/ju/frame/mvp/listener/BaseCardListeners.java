/*
 * Mutable holder for the five card event listeners. They are filled through the constructor and
 * can be replaced one at a time through setters. Each ICardListener getter returns whatever is
 * currently stored, including null.
 */
package com.ju.frame.mvp.listener;

import com.ju.frame.mvp.listener.EventListener.BaseOnClickListener;
import com.ju.frame.mvp.listener.EventListener.BaseOnFocusChangedListener;
import com.ju.frame.mvp.listener.EventListener.BaseOnKeyEventListener;
import com.ju.frame.mvp.listener.EventListener.BaseOnLongClickListener;
import com.ju.frame.mvp.listener.EventListener.BaseOnOtherEventListener;

/**
 * 定义目标任务卡数据显示模块使用的监听器容器；
 * 1、目标数据显示模块可以定义自己的BaseCardListeners实现来完成Presenter所需功能的监听和后期的处理；
 * 2、除了，OnClickListener， OnFocusChangeListener， OnLongClickListener之外， 还定义了
 * OnKeyEventListener和OnOtherEventListener用来完成目标数据显示效果之外的所需的操作事件通告功能；
 * 3、通常情况下，每个数据显示模块需要使用“内部”的监听器集合来完成所需的功能；
 */
public class BaseCardListeners implements ICardListener {

    /**
     * None of these fields is checked for null by the constructor or the setters, so callers of
     * the getters must handle a missing listener.
     */
    private BaseOnClickListener mOnClickListener;
    private BaseOnLongClickListener mOnLongClickListener;
    private BaseOnFocusChangedListener mOnFocusChangeListener;
    private BaseOnKeyEventListener mOnKeyEventListener;
    private BaseOnOtherEventListener mBaseOnOtherEventListener;

    /**
     * Arguments are stored as given, in the order click, long click, focus change, key, other
     * event.
     */
    public BaseCardListeners(BaseOnClickListener onClickListener, BaseOnLongClickListener onLongClickListener,
                             BaseOnFocusChangedListener onFocusChangedListener, BaseOnKeyEventListener onKeyEventListener,
                             BaseOnOtherEventListener onOtherEventListener) {
        mOnClickListener = onClickListener;
        mOnLongClickListener = onLongClickListener;
        mOnFocusChangeListener = onFocusChangedListener;
        mOnKeyEventListener = onKeyEventListener;
        mBaseOnOtherEventListener = onOtherEventListener;

    }


    @Override
    public BaseOnClickListener getOnClickListener() {
        // A setter called later changes what later getter calls return; a listener object already
        // handed out and attached to a view stays attached.
        return mOnClickListener;
    }

    @Override
    public BaseOnLongClickListener getOnLongClickListener() {
        return mOnLongClickListener;
    }

    @Override
    public BaseOnFocusChangedListener getOnFocusChangeListener() {
        return mOnFocusChangeListener;
    }

    @Override
    public BaseOnKeyEventListener getOnKeyEventListener() {
        return mOnKeyEventListener;
    }

    @Override
    public BaseOnOtherEventListener getOnOtherEventListener() {
        return mBaseOnOtherEventListener;
    }

    public void setOnClickListener(BaseOnClickListener onClickListener) {
        // Replacing a listener affects only later reads through the getters.
        mOnClickListener = onClickListener;
    }

    public void setOnLongClickListener(
            BaseOnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    public void setOnFocusChangeListener(BaseOnFocusChangedListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    public void setOnKeyEventListener(BaseOnKeyEventListener onKeyEventListener) {
        mOnKeyEventListener = onKeyEventListener;
    }

    public void setBaseOnOtherEventListener(BaseOnOtherEventListener onOtherEventListener) {
        // Sets the value that getOnOtherEventListener returns.
        mBaseOnOtherEventListener = onOtherEventListener;
    }

}
