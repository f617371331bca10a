/*
 * Holds a status and an action time as raw strings in public fields, which its JSON mapper reads
 * and writes directly.
 */
package com.ju.component.userdata.main.setting.bean;

import java.io.Serializable;

public class PersonalRec implements Serializable {
    public String action_time;
    public String status;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("PersonalRec{");
        sb.append("status='").append(status).append('\'');
        sb.append(", action_time='").append(action_time).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
