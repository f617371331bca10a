package com.ju.plat.businessframe.base;

import android.util.SparseArray;

/**
 * Answer of a business logic to a request: the result, a failure with its code, or progress.
 */
public interface ICallback<T> {

    void onSuccess(T result, IRequest request) throws BusinessLogicException;

    void onFailure(int errorCode, String errorMessage, IRequest request) throws BusinessLogicException;

    void onProgress(Object progress, IRequest request) throws BusinessLogicException;

    /**
     * Result codes of the framework and their messages.
     */
    final class ResultCode {
        public static final int SUCCESS = 0;
        public static final int REQUEST_IS_NULL = -94900;
        public static final int REQUEST_CODE_INVALID = -94902;
        public static final int PARAM_INVALID = -94903;
        public static final int REQUEST_AIDL_IS_NULL = -94908;
        public static final int LOGIC_NAME_IS_NULL = -94909;
        public static final int HANDLER_IS_NULL = -94910;
        public static final int CALLBACK_IS_NULL = -94911;
        public static final int REQUEST_ID_INVALID = -94912;
        public static final int TAG_INVALID = -94913;
        public static final int COMPONENT_NOT_FOUND = -949100;
        public static final int EXECUTE_TYPE_INVALID = -949104;
        public static final int CONTEXT_IS_NULL = -949203;
        public static final int SERVICE_NOT_CONNECTED = -949300;
        public static final int EXECUTOR_IS_NULL = -949302;
        public static final int REMOTE_EXCEPTION = -949303;
        public static final int DATA_CONVERSION_FAILED = -949304;
        public static final int ENGINE_DESTROYED = -949308;
        public static final int DATA_IS_NULL = -949500;
        public static final int DATA_REQUEST_FAILED = -949501;

        private static final SparseArray<String> MESSAGES = new SparseArray<>();

        static {
            MESSAGES.put(SUCCESS, "success");
            MESSAGES.put(REQUEST_IS_NULL, "request is null");
            MESSAGES.put(REQUEST_CODE_INVALID, "request code is invalid");
            MESSAGES.put(PARAM_INVALID, "request param is invalid");
            MESSAGES.put(REQUEST_AIDL_IS_NULL, "request aidl is null");
            MESSAGES.put(LOGIC_NAME_IS_NULL, "business logic name is null");
            MESSAGES.put(HANDLER_IS_NULL, "callback handler is null");
            MESSAGES.put(CALLBACK_IS_NULL, "callback is null");
            MESSAGES.put(REQUEST_ID_INVALID, "request id is invalid");
            MESSAGES.put(TAG_INVALID, "request tag is invalid");
            MESSAGES.put(COMPONENT_NOT_FOUND, "business logic is not configured");
            MESSAGES.put(EXECUTE_TYPE_INVALID, "execute type is invalid");
            MESSAGES.put(CONTEXT_IS_NULL, "context is null");
            MESSAGES.put(SERVICE_NOT_CONNECTED, "business service is not connected");
            MESSAGES.put(EXECUTOR_IS_NULL, "executor service is null");
            MESSAGES.put(REMOTE_EXCEPTION, "remote call failed");
            MESSAGES.put(DATA_CONVERSION_FAILED, "data conversion failed");
            MESSAGES.put(ENGINE_DESTROYED, "business engine is destroyed");
            MESSAGES.put(DATA_IS_NULL, "data is null");
            MESSAGES.put(DATA_REQUEST_FAILED, "data request failed");
        }

        private ResultCode() {
        }

        /**
         * The message of the code, "unknown error(code)" for a code without one.
         */
        public static String getResultMessage(int code) {
            String message = MESSAGES.get(code);
            return message != null ? message : "unknown error(" + code + ")";
        }
    }
}
