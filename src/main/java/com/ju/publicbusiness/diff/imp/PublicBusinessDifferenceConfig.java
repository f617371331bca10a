package com.ju.publicbusiness.diff.imp;

/**
 * @Description 配置公共业务的常量，例如：项目code
 */
public class PublicBusinessDifferenceConfig {



    //=========================================请勿改这些配置，开关配置仅对当前项目生效===========================================

    /** 公共库不同app项目code，且为相同功能：
     *  114 leica
     * */
    public static final String PRODUCT_CODE ="114";

    /*是否是新电视应用*/
    public static final boolean DIFF_APP_NEWTV = true;

}
