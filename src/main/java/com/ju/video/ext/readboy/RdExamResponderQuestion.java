/*
 * Holds one question pushed during an interactive live exam: its id, choices, type code, send
 * state, the student's answer, order and time used. It implements Serializable, so it can be
 * passed through Java serialization.
 */
package com.ju.video.ext.readboy;

import java.io.Serializable;

/**
 * 互动消息，响应直播互动出题(与通用题库格式相同[exam_bank])
 */
public class RdExamResponderQuestion implements Serializable {
    /**
     * responseNo : 0
     * responseMsg : ok
     * exam_resource_id : 	题目ID
     * selections : 	选择此次直播题目，使用多选模式的选项
     * type : 	1选择 2填空 3判断 4多选 5复合型答案
     * answerStatus : 	0未发送 1已发送
     * answer : 	学生答案(需AES解密)
     * order : 	题目顺序
     * elapsed_time : 	答题用时，单位：秒
     */

    public int responseNo;
    public String responseMsg;
    public String examResourceId;
    public String selections;
    public int type;
    public int answerStatus;
    /**
     * Stored exactly as received; nothing in this class turns it into plain text.
     */
    public String answer;
    public int order;
    /**
     * Kept as a String even though it counts seconds, so callers must parse it.
     */
    public String elapsedTime;

    @Override
    public String toString() {
        // toString labels examResourceId and elapsedTime with the snake_case keys from the field
        // list above.
        return "RdExamResponderQuestion{" +
                "responseNo=" + responseNo +
                ", responseMsg='" + responseMsg + '\'' +
                ", exam_resource_id='" + examResourceId + '\'' +
                ", selections='" + selections + '\'' +
                ", type=" + type +
                ", answerStatus=" + answerStatus +
                ", answer='" + answer + '\'' +
                ", order=" + order +
                ", elapsed_time='" + elapsedTime + '\'' +
                '}';
    }
}
