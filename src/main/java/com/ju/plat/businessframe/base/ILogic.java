package com.ju.plat.businessframe.base;

import android.content.Context;

/**
 * Something the framework creates, keeps and destroys: a business logic or a logic module.
 */
public interface ILogic {

    void onCreate(Context context);

    void onDestroy();

    /**
     * Holder of one created object; lock guards its creation.
     */
    class Record<T> {
        public final Object lock = new Object();
        private volatile T object;

        public T getObject() {
            return object;
        }

        public void setObject(T object) {
            this.object = object;
        }
    }
}
