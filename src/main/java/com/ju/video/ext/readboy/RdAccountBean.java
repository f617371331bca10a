/*
 * Plain data holder for an account lookup result: a status number, a message and an int student
 * id, with toString for logging.
 */
package com.ju.video.ext.readboy;

public final class RdAccountBean {
    /**
     * responseNo : 100100
     * responseMsg : 错误信息描述
     * studentId : 学生账号ID
     */
    public int responseNo;
    public String responseMsg;
    /**
     * An int, so an absent id reads as 0, not null.
     */
    public int studentId;

    @Override
    public String toString() {
        return "RdAccountBean{" +
                "responseNo=" + responseNo +
                ", responseMsg='" + responseMsg + '\'' +
                ", studentId=" + studentId +
                '}';
    }
}
