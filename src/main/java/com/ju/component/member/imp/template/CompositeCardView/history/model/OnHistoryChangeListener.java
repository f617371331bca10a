package com.ju.component.member.imp.template.CompositeCardView.history.model;

/**
 * 历史播放记录发生变化
 */

public interface OnHistoryChangeListener {

    /**
     * 历史播放记录发生变化
     */
    void onChange();
}
