/*
 * Groups the request, response and callback types for committing a review task. VerifyModule reads
 * a RequestValue from the request and posts it. It then turns the reply into a TaskCommitResponse,
 * which is delivered through ICallback.
 */
package com.ju.middleware.imp.verify.bean;

import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

public class TaskCommitModel {
    /**
     * Inputs for one task commit. VerifyModule.taskCommit sends only userAccount, businessId and
     * auditResult, so taskId, userName and auditDesc do not reach the server on that path.
     */
    public static class RequestValue {
        public long taskId;
        public String userAccount;
        //任务具体属性值
        public String auditDesc;
        public String businessId;
        public int auditResult;
        public String userName;

        public RequestValue(){

        }

        /**
         * The argument order (account, name, id, business, result, description) differs from the
         * field order, and the String pairs can be swapped without any compile error.
         */
        public RequestValue(String userAccount,String userName, long taskId, String businessId, int auditResult, String auditDesc){
            this.userAccount = userAccount;
            this.userName = userName;
            this.taskId = taskId;
            this.businessId = businessId;
            this.auditResult = auditResult;
            this.auditDesc = auditDesc;
        }
    }

    /**
     * Filled from the msg and resultCode keys of the reply; any other key is dropped by the
     * mapper.
     */
    public static class TaskCommitResponse {
        private String msg;
        /**
         * Stays 0 when the response omits resultCode.
         */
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
     * All three methods have empty bodies, so an instance ignores every outcome unless a subclass
     * overrides them.
     */
    public static class TaskCommitCallback implements ICallback<TaskCommitResponse> {

        @Override
        public void onSuccess(TaskCommitResponse object, IRequest request) {
        }

        @Override
        public void onProgress(Object progressValue, IRequest request) {
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, IRequest request) {
        }
    }
}
