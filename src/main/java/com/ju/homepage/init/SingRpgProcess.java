/*
 * Init handler that keeps BaseInitHandler's behavior: firstInit marks initialization finished, and
 * the other steps do nothing.
 */
package com.ju.homepage.init;

import android.app.Application;

public class SingRpgProcess extends BaseInitHandler {

    public SingRpgProcess(Application app) {
        super(app);
    }

    @Override
    public boolean firstInit() {
        return super.firstInit();
    }
}
