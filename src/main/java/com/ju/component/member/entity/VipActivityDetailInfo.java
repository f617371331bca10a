/*
 * Holds one activity's detail content as public fields: a poster image with its MD5, integer state
 * flags, description text, a button label and start URL, and the list of drawn items.
 */
package com.ju.component.member.entity;

import java.util.List;

/**
 * 活动详情内容
 *
 */
public class VipActivityDetailInfo extends BaseJsonReply {
    private static final long serialVersionUID = 5258855288214206115L;

    public String posterPicMd5;

    public String posterPicUrl;

    public int openFlag;

    public int expiredFlag;

    public int drawedFlag;

    public int warmUpFlag;

    public int showType;

    public String detailDesc;

    public String buttonLabel;

    public String buttonStartUrl;

    public List<VipDrawedInfo> drawedList;

}
