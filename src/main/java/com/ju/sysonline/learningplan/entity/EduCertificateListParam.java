/*
 * Paging request parameters: page number and page size, kept as strings.
 */
package com.ju.sysonline.learningplan.entity;

import com.ju.syscommon.entity.BaseParam;

public class EduCertificateListParam extends BaseParam {
    public String page; //第几页
    public String pageSize; //每页数量
}
