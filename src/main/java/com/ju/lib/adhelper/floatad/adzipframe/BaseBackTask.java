/*
 * Subclasses put their work in doInBackGround, and execute passes it as a Runnable to
 * TaskService.doBackTask.
 */
package com.ju.lib.adhelper.floatad.adzipframe;

public abstract class BaseBackTask {

    public final void execute() {
        TaskService.getInstance().doBackTask(new Runnable() {
            @Override
            public void run() {
                doInBackGround();
            }
        });
    }

    protected abstract void doInBackGround();
}
