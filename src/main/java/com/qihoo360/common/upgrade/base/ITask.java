/*
 * Contract for a task with an id, parameters and a listener. It can be run, paused, resumed,
 * cancelled and destroyed, and reports IDLE, RUNNING or END.
 */
package com.qihoo360.common.upgrade.base;

public interface ITask<T, S, R> {

    public enum Status {
        IDLE,
        RUNNING,
        END,
    }

    public int getId();

    public void run(boolean finishFlag);

    public void setParam(Object... params);

    public void setListener(IListener<T, S, R> listener);

    public void onDestroy();

    public void cancel();

    public Status getStatus();

    public void pause();

    public void resume();
}
