/*
 * Contract for staged initialization: base, first, second and final steps, tracked on a status
 * scale ending at FINISH.
 */
package com.ju.homepage.init;

public interface IInitHandler {

    final class Status {
        public static final int WAIT = 0;
        public static final int FIRST_STEP_FINISH = 1;
        public static final int FINISH = 3;
    }

    void initBase();

    boolean firstInit();

    void secondInit();

    void initFinally();

    boolean isInitializeFinish();
}
