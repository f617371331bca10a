/*
 * Groups the types for committing an audit task. RequestValue carries the reviewer and task
 * details. TaskCommitResponse holds the msg and resultCode that the JSON mapper fills in.
 * TaskCommitCallback is an ICallback whose three handlers do nothing.
 */
package com.ju.component.common.verify.modelv2;

import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

public class TaskCommitModel {

    /**
     * Plain holder: resultCode stays 0 and msg stays null when the parsed JSON lacks those fields.
     */
    public static class TaskCommitResponse{
        private String msg;

        private int resultCode;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    /**
     * Every handler is empty, so a request using this callback discards success data, failure
     * codes and progress alike.
     */
    public static class TaskCommitCallback implements ICallback<TaskCommitResponse> {
        @Override
        public void onSuccess(TaskCommitResponse data, IRequest request) {

        }

        @Override
        public void onFailure(int errorCode, String message, IRequest request) {

        }

        @Override
        public void onProgress(Object progress, IRequest request) {

        }
    }

    public static class RequestValue{
        //登录用户账号
        public String userAccount;
        //登录用户名称
        public String userName;
        //审核任务ID
        public long taskId;
        //业务ID
        public String businessId;
        //审核结果
        public int auditResult;
        //审核备注
        public String auditDesc;

        /**
         * Leaves the strings null and taskId and auditResult at 0.
         */
        public RequestValue() {
        }

        /**
         * Assigns each argument to its field in order with no checks; null strings are kept as
         * null.
         */
        public RequestValue(String userAccount, String userName, long taskId, String businessId, int auditResult, String auditDesc) {
            this.userAccount = userAccount;
            this.userName = userName;
            this.taskId = taskId;
            this.businessId = businessId;
            this.auditResult = auditResult;
            this.auditDesc = auditDesc;
        }
    }
}
