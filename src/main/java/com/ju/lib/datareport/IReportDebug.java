package com.ju.lib.datareport;

import java.util.Map;

/**
 *  上报调试接口
 */
public interface IReportDebug {

    /**
     * 设置seqid接口
     */
    public void setSeqId(String info, String seqid);

    /**
     * 取消设置seqid接口
     */
    public void unsetSeqId(String info, String seqid);

    /**
     * 更新seqids
     */
    public void updateSeqId(Map<String, String> seqids);
}
