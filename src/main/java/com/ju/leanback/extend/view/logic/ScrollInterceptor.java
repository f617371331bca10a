/*
 * Counts key-down events since the last key-up, reports the count to scroll listeners, and
 * swallows a key-down that comes within 100 ms of the last one it let through.
 */
package com.ju.leanback.extend.view.logic;

import android.os.SystemClock;
import android.view.KeyEvent;

public class ScrollInterceptor extends BaseScrollInterceptor {


    /**
     * 滚动次数
     */
    private int scrollCount;


    private long mOldTime = 0;


    public boolean dispatchKeyEvent(KeyEvent event) {
        //点击次数统计
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            scrollCount++;
            callBackScrollCount(scrollCount);

            long newTime = SystemClock.elapsedRealtime();

            // Example: downs at 0, 60 and 150 ms; the 60 ms one returns true, and the 150 ms one
            // passes and becomes the new reference. Swallowed downs still raise the count.
            if (Math.abs(newTime - mOldTime) <= 100) {
                return true;//消费掉此事件
            } else {
                mOldTime = newTime;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {

            scrollCount = 0;
            callBackScrollCount(scrollCount);

        }
        return false;
    }


}
