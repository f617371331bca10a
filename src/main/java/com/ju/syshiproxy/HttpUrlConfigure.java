/*
 * Holds fixed endpoint addresses. REQ_URL feeds ReqUrlBean and REPORT_FILE_ESS_URL feeds
 * ReportFileESSBean.
 */
package com.ju.syshiproxy;

public class HttpUrlConfigure {

    /**
     * 查询上传到云端的url地址
     */
    public static final String REQ_URL = "https://ess-launcher.tvvendor.example/api/file/requrl";

    public static final String REPORT_FILE_ESS_URL = "https://upgrade-pubfile.tvvendor.example/1.0/pubfilesvc/report";

    public static final String SET_PERMANENT_URL = "https://ess-launcher.tvvendor.example/api/file/setpermanent";


}
