package com.ju.imv2.entity;

/**
 * 群组详细信息. The group data the replies carry are the fields of GroupBaseInfo, so it takes
 * them from there.
 */
public class GroupDetailInfo extends GroupBaseInfo {

    public GroupDetailInfo() {
    }
}
