package com.ju.api.annotation;

/**
 * 组件接口方法约定的返回码
 */
public class JuMethodConstants {

    private JuMethodConstants() {
    }

    /**
     * 同步设值方法的返回值和异步方法 onFailure 的错误码: 0 成功, 1 失败, 2 传入的参数不被接受
     */
    public static class AsyncReturn {

        private AsyncReturn() {
        }

        public static String getMsg(int code) {
            switch (code) {
                case 0:
                    return "success";
                case 1:
                    return "fail";
                case 2:
                    return "invalid param";
                default:
                    return "unknown code " + code;
            }
        }
    }
}
