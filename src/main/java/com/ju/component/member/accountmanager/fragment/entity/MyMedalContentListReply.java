/*
 * Reply body holding a list of medals, each with a name, three picture URLs, a status and a
 * product code stored as strings. The class itself declares no behaviour beyond the list and the
 * medal's toString.
 */
package com.ju.component.member.accountmanager.fragment.entity;

import com.ju.component.member.entity.BaseJsonReply;

import java.io.Serializable;
import java.util.List;

public class MyMedalContentListReply extends BaseJsonReply {
    private static final long serialVersionUID = 153849604451299788L;

    public List<MedalDetail> medals;

    /**
     * MedalDetail is an inner class, not a static one, so every instance keeps a reference to an
     * enclosing MyMedalContentListReply and can only be created through one.
     */
    public class MedalDetail implements Serializable {
        private static final long serialVersionUID = -5181319702543878826L;
        public String name;
        public String medalPicUrl;
        public String inactivePic;
        public String progressPicUrl;
        public String status;
        public String productCode;

        @Override
        public String toString() {
            // Prints each string field in single quotes, so a null field shows up as 'null'.
            final StringBuffer sb = new StringBuffer();
            sb.append("MedalDetail{");
            sb.append("name='").append(name).append('\'');
            sb.append(", medalPicUrl='").append(medalPicUrl).append('\'');
            sb.append(", inactivePic='").append(inactivePic).append('\'');
            sb.append(", progressPicUrl='").append(progressPicUrl).append('\'');
            sb.append(", status='").append(status).append('\'');
            sb.append(", productCode='").append(productCode).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
