/*
 * Order record whose string fields stay null when their JSON key is absent.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;

public class KgOrder implements Serializable {
    public String createTime;
    public String partnerNo;
    public String pid;
    public String programId;
    public String roomId;
}
