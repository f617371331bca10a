package com.ju.syscommon.base;

/**
 * 数据层(syscommon)请求的异常, 带一个错误类别 {@link Code}。
 */
public class JuSysException extends Exception {

    public enum Code {
        /** 成功 */
        Success,
        /** 原因不明 */
        Unknown,
        /** 数据有误 */
        Error,
        /** 请求参数无效 */
        ParamInvalid,
        /** 没有返回 */
        ResponseIsNull,
        /** 网络读写失败 */
        IOException,
        /** 签名校验失败 */
        SignatureVerifyError,
        /** 服务器返回 4XX */
        Http4XXException,
        /** 服务器返回 5XX */
        Http5XXException,
        /** 解析失败 */
        ParseError,
        /** 没有解析器 */
        ParserIsNull,
        /** 没有实体类型 */
        EntityClassError,
        /** 缓存已是最新, 不必再取 */
        CacheIsNewest
    }

    private final Code mCode;

    public JuSysException(Code code, String msg) {
        super(msg);
        mCode = code;
    }

    public JuSysException(Code code, String msg, Throwable cause) {
        super(msg, cause);
        mCode = code;
    }

    public Code getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "JuSysException{code=" + mCode + ", msg=" + getMessage() + "}";
    }
}
