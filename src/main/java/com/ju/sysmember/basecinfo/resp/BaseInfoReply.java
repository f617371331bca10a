/*
 * Holds the base-info reply as public fields that the JSON mapper fills directly, with a nested
 * Special type for the entries of specialList. Both classes are Serializable with fixed
 * serialVersionUIDs, and each builds its toString by appending fields in a set order.
 */
package com.ju.sysmember.basecinfo.resp;

import java.io.Serializable;
import java.util.List;

public class BaseInfoReply implements Serializable {
    /**
     * Because the id is fixed, Java serialization does not derive one from the class shape, so a
     * compatible field change does not stop stored instances from being read.
     */
    private static final long serialVersionUID = 153849604451299788L;

    /**
     * Starts at Integer.MIN_VALUE so that a reply with no resultCode can be told apart from one
     * that carries 0.
     */
    public int resultCode = Integer.MIN_VALUE;
    public String errorCode;
    public String errorDesc;
    public long customerId;
    public int levelCode;
    public String levelName;
    public long levelExp;
    public int expValue;
    public int upgradeExp;
    public int upVipLevel;
    public String upVipLevelName;
    public long upVipLevelExp;
    public long expToday;
    /**
     * Null when the reply had no specialList or its value was not an array; once parsed, it may
     * contain null elements.
     */
    public List<Special> specialList;

    public static class Special implements Serializable {

        private static final long serialVersionUID = -5181319702543878826L;
        public String code;
        public int level;
        public String labelCode;
        public String approvalStatus;
        public String labelName;
        public String thirdUid;
        public String provider;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("Special{");
            // A null string still goes inside the quotes, so a null code prints as code='null',
            // the same as the text "null".
            sb.append("code='").append(code).append('\'');
            sb.append(", level=").append(level);
            sb.append(", labelCode='").append(labelCode).append('\'');
            sb.append(", approvalStatus='").append(approvalStatus).append('\'');
            sb.append(", labelName='").append(labelName).append('\'');
            sb.append(", thirdUid='").append(thirdUid).append('\'');
            sb.append(", provider='").append(provider).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BaseInfoReply{");
        sb.append("customerId=").append(customerId);
        sb.append(", levelCode=").append(levelCode);
        sb.append(", levelName='").append(levelName).append('\'');
        sb.append(", levelExp=").append(levelExp);
        sb.append(", expValue=").append(expValue);
        sb.append(", upgradeExp=").append(upgradeExp);
        sb.append(", upVipLevel=").append(upVipLevel);
        sb.append(", upVipLevelName='").append(upVipLevelName).append('\'');
        sb.append(", upVipLevelExp=").append(upVipLevelExp);
        sb.append(", expToday=").append(expToday);
        // Uses List.toString, which calls Special.toString for each element, giving for example
        // specialList=[Special{code='a', level=1, ...}]; a null list prints as specialList=null.
        sb.append(", specialList=").append(specialList);
        sb.append('}');
        return sb.toString();
    }
}
