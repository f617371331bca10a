package com.ju.component.common.shortvideo.bean;

import java.io.Serializable;

/**
 * Error body of a failed short video request: {"error": {"code": ..., "message": ...}}.
 */
public class ErrorBean implements Serializable {
    private ErrorBean.Error error;

    public ErrorBean.Error getError() {
        return error;
    }

    public void setError(ErrorBean.Error error) {
        this.error = error;
    }

    public static class Error implements Serializable {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
