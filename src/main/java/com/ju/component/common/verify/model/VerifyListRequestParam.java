package com.ju.component.common.verify.model;

/**
 * Request of the items of one audit group.
 */
public class VerifyListRequestParam {
    private final long mGroupId;

    public VerifyListRequestParam(long groupId) {
        mGroupId = groupId;
    }

    public long getGroupId() {
        return mGroupId;
    }

    @Override
    public String toString() {
        return "VerifyListRequestParam{groupId=" + mGroupId + '}';
    }
}
