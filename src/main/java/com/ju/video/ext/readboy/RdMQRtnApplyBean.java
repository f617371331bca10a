package com.ju.video.ext.readboy;

/**
 * Class desc:
 * MQ 连麦申请、取消连麦申请
 */
public class RdMQRtnApplyBean {
    /**
     * applyId : 联系申请id applyId
     * applyState : 联系申请状态 【approved: 同意申请 disapproved： 拒绝申请】 applyState
     */

    public String applyId;
    /**
     * Text, "approved" or "disapproved"; compare exact strings.
     */
    public String applyState;

    @Override
    public String toString() {
        return "RdMQRtnApplyBean{" +
                "applyId='" + applyId + '\'' +
                ", applyState='" + applyState + '\'' +
                '}';
    }
}
