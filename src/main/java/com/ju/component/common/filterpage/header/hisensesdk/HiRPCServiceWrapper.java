/*
 * Static entry points for named remote service calls. Both invokeSync overloads return null and
 * getHiRPCReturnValue returns an empty string, so callers must handle a missing result.
 */
package com.ju.component.common.filterpage.header.hisensesdk;

public class HiRPCServiceWrapper {

    public static HiRPCReturnValue invokeSync(String serviceName, String method,
                                              int timeout) {
        return null;
    }

    public static HiRPCReturnValue invokeSync(String serviceName, String method) {
        return null;
    }

    public static String getHiRPCReturnValue(String serviceName, String method) {
        return "";
    }
    /**
     * Non-static inner class, so creating one needs an outer instance. getRetCode returns 0.
     */
    public class HiRPCReturnValue {
        private String data;

        public String getData() {
            return data;
        }

        public int getRetCode() {
            return 0;
        }
    }

}
