package com.ju.lib.datalayer.file.api;

import com.ju.lib.utils.base.JuPlatException;

/**
 * 存储跨进程数据的接口
 */
public interface IPersistentData {

    class InitErrorCode {
        /** 初始化参数错误*/
        public static final int PARAM_ERROR = -987;
    }

    class WriteErrorCode {
        public static final int FRAMEWORK_INTERNAL_PARAM_ERROR = -1988;    // write error internal params check code
        public static final int FRAMEWORK_INTERNAL_HANDLE_ERROR = -1989;   // write error internal source get code
        public static final int KEY_NOT_CORRECT = -1990;                   // 写入时，key为空
        public static final int NOT_SUPPORT_DATA_TYPE = -1987;

        /**
         * Only values strictly between -1989 and -1987 match, which is just -1988
         * (FRAMEWORK_INTERNAL_PARAM_ERROR). Write throws for this code and returns all others.
         */
        public static boolean isErrorCode(int code) {
            return (code < NOT_SUPPORT_DATA_TYPE && code > FRAMEWORK_INTERNAL_HANDLE_ERROR) ? true : false;
        }
    }

    class ReadErrorCode {
        /**
         * Read failures arrive as a JuPlatException that carries one of these codes.
         */
        public static final int FRAMEWORK_INTERNAL_HANDLE_ERROR = -2987;   // read error internal source get code
        public static final int DATA_NOT_EXIT_ERROR = -2988;             //在当前进程中，找不到对应key的值
        public static final int NUMBER_FORMAT_EXCEPTION = -2989;         //在读取 Integer、Long、Float、Double 型数据时，转换异常
    }

    /**
     *
     * @param flag 额外的初始化信号
     * @return true: 说明初始化成功, false:说明初始化失败
     */
    <T> boolean extraInit(T flag);

    /**
     * 同步写数据到多进程文件中，内部数据类型为String
     */
    <T> int syncWrite(String key, T data) throws JuPlatException;

    /**
     * 同步读数据从同进程文件中，内部数据类型为String
     */
    <T> T syncRead(String key, Class<T> defValue) throws JuPlatException;

    /**
     * 异步写数据到多进程文件中，内部数据为JSON串
     */
    <T> void asyncWrite(String key, T data, ICallback<Integer> callback);

    /**
     * 异步读数据从同进程文件中，内部数据为JSON串
     */
    <T> void asyncRead(String key, Class<T> defValue, int period, ICallback<T> callback);


}
