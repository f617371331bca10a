/*
 * Declares four void calls, so callers get no result from showing, force closing, setting in-show
 * state or marking a key event.
 */
package com.ju.component.hisenseablility.api;

public interface IHisenseSignalApi {

    /**
     *  强制开启
     * */
    void showSignal();

    /**
     *  强制关闭
     * */
    void forceCloseSignal();

    /**
     *  是否在显示区域
     * */
    void setInShow(boolean inShow);

    /**
     *  标记发生过按键事件
     * */
    void setHasKeyEvent();

}
