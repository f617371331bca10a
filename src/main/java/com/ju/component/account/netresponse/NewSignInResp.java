/*
 * Holds the sign-in reply fields beyond those common to AccountBaseReply. These are numeric
 * customer and subscriber ids, an access token with its creation and expiry times, a refresh token
 * with its expiry time, a new-registration flag, and an optional antiDesc notice.
 */
package com.ju.component.account.netresponse;

/**
 * 登录信息的对象
 */
public class NewSignInResp extends AccountBaseReply {
    /**
     * A fixed serialVersionUID keeps Java serialization compatible across recompiles as long as
     * the class shape stays compatible.
     */
    private static final long serialVersionUID = -7343772129184299509L;

    public int customerId;

    public int subscriberId;

    public String token;

    /**
     * Held as int. The mapper stores 0 when the value is missing, null or not a number.
     */
    public int tokenCreateTime;

    public int tokenExpiredTime;

    // 刷新Token
    public String refreshToken;

    // 刷新Token过期时间
    public int refreshTokenExpiredTime;

    // 新用户标记
    public int isNewReg;

    public AntiDescInfo antiDesc;

    /**
     * Three strings, each null when its key is missing or the JSON value is null.
     */
    public static class AntiDescInfo {

        public String title;

        public String content;

        public String ruleId;

        @Override
        public String toString() {
            return "AntiDesc{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", ruleId='" + ruleId + '\'' +
                    '}';
        }
    }

    /**
     * The output leaves out antiDesc and the inherited fields, so antiDesc has to be printed
     * separately if it is needed.
     */
    @Override
    public String toString() {
        return "NewSignInResp{" +
                "customerId=" + customerId +
                ", subscriberId=" + subscriberId +
                ", token='" + token + '\'' +
                ", tokenCreateTime=" + tokenCreateTime +
                ", tokenExpiredTime=" + tokenExpiredTime +
                ", refreshToken='" + refreshToken + '\'' +
                ", refreshTokenExpiredTime=" + refreshTokenExpiredTime +
                ", isNewReg=" + isNewReg +
                '}';
    }
}
