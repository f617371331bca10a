/*
 * Columns response holding template wrappers, md5 and metaInfo, with a result code from
 * BaseSuccessResp.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.ArrayList;

public class ColumnsResp extends BaseSuccessResp {
    public ArrayList<TemplateWrapper> templateWrappers;
    public String md5;
    public String metaInfo;

    public ColumnsResp() {
        // The no-argument form starts with code 0, which equals SUCCESS.
        super(0);
    }

    public ColumnsResp(int code) {
        super(code);
    }
}
