/*
 * Listener that receives integer lifecycle status codes such as INIT_COMPLETED.
 */
package com.ju.lib.utils.performtest;

public interface IPerformanceLifeCycleListener {
    int INIT_COMPLETED = 1;

    void onLifeStatus(int status);

}
