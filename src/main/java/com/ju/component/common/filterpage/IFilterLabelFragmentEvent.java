package com.ju.component.common.filterpage;

/**
 * FilterLabelFragment 的 事件回调
 *
 */
public interface IFilterLabelFragmentEvent {

    /**
     * 遥控键盘的 上键 事件
     * @return false 表示界面需要对该事件做额外处理， true 表示界面不需要做额外处理
     */
    boolean onLabelFragmentUpKeyEvent();

    /**
     * 遥控键盘的 左键 事件
     */
    void onLabelFragmentLeftKeyEvent();

    /**
     * 自己的焦点失去后 对应的 事件回调
     */
    void onLabelFragmentLoseFocus();
}
