/*
 * Holds the relation list response: a code and message plus a list of entries, each a flat record
 * of one relation's profile fields.
 */
package com.ju.sysmember.ecif.dev.entity;

import java.io.Serializable;
import java.util.List;

public class RelationGetResp implements Serializable {

    public String code;
    public String message;
    public List<InfoBean> info;

    public static class InfoBean implements Serializable {

        public String avatar;
        public String defaultStatus;
        public String avatarObjId;
        public String name;
        public Long customerId;
        public Long id;
        public String virtualCharacter;
        public String birthday;
        /**
         * Primitive ints, so absent values read as 0, unlike the nullable Long ids.
         */
        public int sex;
        public int relationType;
        public String passback;
    }

}
