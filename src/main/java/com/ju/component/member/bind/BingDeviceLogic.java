/*
 * Handles asynchronous get requests for the device-binding feature by reading the request code and
 * passing the request and its parameter map to BingDeviceModule. The module is bound in onCreate
 * and released in onDestroy, so get works only between those two calls. The other request types
 * are empty or return null.
 */
package com.ju.component.member.bind;

import android.content.Context;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessLogicImp;
import com.ju.plat.businessframe.base.IRequest;

import java.util.Map;

public class BingDeviceLogic extends BusinessLogicImp  {
    /**
     * Equals this class's fully qualified name.
     */
    public static final String LOGIC_NAME = "com.ju.component.member.bind.BingDeviceLogic";
    private BingDeviceModule mBingDeviceModule;

    public BingDeviceLogic() {
    }

    /**
     * 获取大V 小程序邀请码
     * */
    public static final int GET_USER_V_CODE = 6;
    /**
     * Each of the codes 6, 12 and 13 selects one module call in get; any other code matches no
     * case and does nothing.
     */
    public static final int GET_BINDING_DATA = 12;
    public static final int UNBINDING_OPTION = 13;

    @Override
    public void get(IRequest request) throws BusinessLogicException {
        int code = request.getRequestCode();
        switch (code) {
            case GET_USER_V_CODE:
                // The parameter is cast unchecked; it may be null, because each module method
                // replaces a null map with an empty one.
                Map<String, String> param = (Map<String, String>) request.getParam();
                mBingDeviceModule.getBigVQrcode(request, param);
                break;
            case GET_BINDING_DATA:
                Map<String, String> bindingParma = (Map<String, String>) request.getParam();
                mBingDeviceModule.getBindingDeviceData(request,bindingParma);
                break;
            case UNBINDING_OPTION:
                Map<String, String> unbindingParam = (Map<String, String>) request.getParam();
                mBingDeviceModule.unBindingDevice(request,unbindingParam);
                break;

        }
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            // If binding throws, the stack trace is printed and mBingDeviceModule stays null.
            mBingDeviceModule = (BingDeviceModule) this.bindModule(BingDeviceModule.class.getName(), null);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void set(IRequest request) throws BusinessLogicException {

    }

    @Override
    public Object syncGet(IRequest request) throws BusinessLogicException {
        // Synchronous requests are not handled here and always give null.
        return null;
    }

    @Override
    public Object syncSet(IRequest request) throws BusinessLogicException {
        return null;
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {

    }

    @Override
    public void onDestroy() {
        try {
            this.unBindModule(mBingDeviceModule);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }
}
