package com.ju.component.common.verify.model;

import java.io.Serializable;

/**
 * A column of an audited channel that the template filter dropped: its position, template and
 * the message shown for it.
 */
public class VerifyFilterModel implements Serializable {
    private int pos;
    private int templateId;
    private String errorMsg;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
