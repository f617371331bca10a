package com.ju.component.common.verify.model;

/**
 * Request of the audit entrance groups. It carries nothing: the module sends only the base
 * parameters.
 */
public class VerifyEntranceRequestParam {

    @Override
    public String toString() {
        return "VerifyEntranceRequestParam{}";
    }
}
