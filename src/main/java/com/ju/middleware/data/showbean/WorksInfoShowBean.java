/*
 * Wraps a DataWorksInfo record as a display bean whose parsedData holds a nested WorksInfoShowBean
 * for any invited record. The nesting is built recursively at construction time, and the bean can
 * also be filled from JSON through its mapper. It adds businessCode on top of the base bean.
 */
package com.ju.middleware.data.showbean;

import com.ju.sysonline.homepage.entity.DataWorksInfo;
import com.ju.sysonline.showbean.BaseWorksInfoShowBean;

import java.io.Serializable;

/**
 * 作品ShowBean
 */
public class WorksInfoShowBean extends BaseWorksInfoShowBean implements Serializable, Cloneable {

    public static final String PERSONAL_TYPE = "14001";//作品归档为个人：个人
    public static final String CHOIR_TYPE = "14009";//作品归档为合唱：合唱
    /**
     * 选择归档的id
     */
    private String businessCode;

    /**
     * parsedData is always created, so getInvitedWorksInfo can be called even when no record was
     * given; with a record, its invited record is wrapped as well.
     */
    public WorksInfoShowBean(DataWorksInfo dataWorksInfo) {
        super(dataWorksInfo);
        parsedData = new ParseBean();
        if (dataWorksInfo != null) {
            parsedData.parse(dataWorksInfo);
        }
    }

    public WorksInfoShowBean() {
        // Leaves parsedData empty, so getInvitedWorksInfo returns null until a record or JSON
        // fills it.
        this(null);
    }

    /**
     * 作品成片为邀约且驳回状态（auditStatus 为 2）
     */
    public boolean isInviteWorksInfoRefuse() {
        // Reads the invited record through getCoreData rather than through parsedData.
        return getCoreData().invitedWorksInfo != null && getCoreData().invitedWorksInfo.auditStatus == 2;
    }

    /**
     * 获取invitedWorksInfo里的数据
     */
    public WorksInfoShowBean getInvitedWorksInfo() {
        return parsedData.invitedWorksInfo;
    }

    protected ParseBean parsedData;

    /**
     * 解析数据的Bean
     */
    public static class ParseBean implements IParser<DataWorksInfo>, Serializable {

        @Override
        public void parse(DataWorksInfo response) {
            if (response.invitedWorksInfo != null) {
                // Each wrapped record builds its own ParseBean, so a chain of invitations is
                // wrapped at every depth.
                invitedWorksInfo = new WorksInfoShowBean(response.invitedWorksInfo);
            }
        }

        WorksInfoShowBean invitedWorksInfo;

    }

}
