/*
 * Models a reply made of a code, a message and a list of groups, each group holding a description,
 * an int type and a list of task records. The @JsonObject and @JsonField annotations mark the
 * classes and public fields that the mappers in this package read and assign directly. Each Java
 * field name is also its JSON key. The nesting of the static classes matches the chain of mappers,
 * from reply to group to task.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class MemberDailyTaskInfoReply {
    @JsonField
    public String code;
    @JsonField
    public String message;
    @JsonField
    public List<MemberTaskListInfo> taskInfoList;

    @JsonObject
    public static class MemberTaskListInfo {
        @JsonField
        public List<MemberTaskInfo> taskList;
        @JsonField
        public String taskListDesc;
        /**
         * A primitive, so it defaults to 0 when the key is absent and is always serialized.
         */
        @JsonField
        public int type;

        @JsonObject
        public static class MemberTaskInfo {
            @JsonField
            public String appVersion;
            @JsonField
            public int bigPicture;
            @JsonField
            public int externalSource;
            @JsonField
            public int finishCount;
            @JsonField
            public String finishDate;
            /**
             * An int field with its own JSON key, distinct from the String frequencyType below.
             */
            @JsonField
            public int freqencyType;
            @JsonField
            public String frequency;
            @JsonField
            public String frequencyType;
            @JsonField
            public String levelLimitation;
            @JsonField
            public String license;
            /**
             * A long, unlike most numeric fields here, so it can hold values beyond the int range.
             */
            @JsonField
            public long measure;
            @JsonField
            public int measureType;
            @JsonField
            public String mobileOSType;
            @JsonField
            public String picture;
            @JsonField
            public String pictureMd5;
            @JsonField
            public int positionColumn;
            @JsonField
            public int positionRow;
            @JsonField
            public String promptMsgPic;
            @JsonField
            public String promptMsgPicMd5;
            @JsonField
            public int receiveStatus;
            @JsonField
            public String receiveStatusDesc;
            @JsonField
            public String rewardDesc;
            @JsonField
            public int rewardNum;
            @JsonField
            public String rewardTypeDesc;
            @JsonField
            public int status;
            @JsonField
            public String targetUrl;
            @JsonField
            public String taskDesc;
            @JsonField
            public String taskName;
            @JsonField
            public String totalRewardDesc;
            @JsonField
            public int type;
            /**
             * A long, parsed with getValueAsLong and written with the long form of
             * writeNumberField.
             */
            @JsonField
            public long vipTaskId;


        }
    }
}
