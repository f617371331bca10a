/*
 * Business logic that routes demo get and set requests, by request code, to a DemoAsyncModule it
 * binds on create and unbinds on destroy. Codes it does not know are passed to the base class.
 */
package com.ju.vod.demo.business;

import android.content.Context;

import com.ju.plat.businessframe.base.AbsBusinessLogicImp;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

public class DemoLogic extends AbsBusinessLogicImp {
    private static final String TAG = "DemoLogic";
    private DemoAsyncModule mDemoAsyncModule;


    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // The module is looked up by class name. If binding throws, the field stays null, and
            // get and set then have no module to call.
            mDemoAsyncModule = (DemoAsyncModule) this.bindModule(DemoAsyncModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.unBindModule(mDemoAsyncModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    public static final class Get {
        /**
         * Request code that get() routes to DemoAsyncModule.getContent.
         */
        public static final int CONTENT = 1;
    }

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        switch (request.getRequestCode()) {
            case Get.CONTENT:
                mDemoAsyncModule.getContent(request);
                break;
            default:
                // Unhandled get codes fall through to the base implementation.
                super.get(request);
        }
    }

    public static final class Set {
        /**
         * Request code that set() routes to DemoAsyncModule.setContent.
         */
        public static final int CONTENT = 1001;
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {
        switch (request.getRequestCode()) {
            case Set.CONTENT:
                mDemoAsyncModule.setContent(request);
                break;
            default:
                super.set(request);
        }
    }
}
