/*
 * Callbacks a pager receives around a page switch: one before it begins and one once the target
 * position is known.
 */
package com.ju.frame.mvp.viewpage;

public interface IPositionChangedListener
{

    public void onPositionChanged(int mainIndex, int subIndex);//当前位置位生改变，Pager将完成切换，同时通知Adapter和设置当前View传参，若View已经实现设置，则在此处调用View的设置方法

    public void onPrepareChange(int willSetIndex);//告诉Adapter，pager将要切换，Adapter若有需要完成onWillInvisible()， 若View已经实现对应方法，则在此回调该View

}
