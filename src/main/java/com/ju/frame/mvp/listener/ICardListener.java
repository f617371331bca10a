package com.ju.frame.mvp.listener;

/**
 * MvpFrame框架下，定义了卡片使用的点击监听事件，对于具体监听的定义和实现需要到具体卡片模块来实现
 */
public interface ICardListener {

    /**
     * 获取卡片的点击事件
     */
    EventListener.BaseOnClickListener getOnClickListener();

    /**
     * 获取长按事件的监听器
     */
    EventListener.BaseOnLongClickListener getOnLongClickListener();

    /**
     * 获取焦点变化事件的监听器
     */
    EventListener.BaseOnFocusChangedListener getOnFocusChangeListener();

    /**
     * 获取KeyEvent事件的监听器
     */
    EventListener.BaseOnKeyEventListener getOnKeyEventListener();

    /**
     * 获取其他事件的监听器
     */
    EventListener.BaseOnOtherEventListener getOnOtherEventListener();
}
