/*
 * Serializable holder with public fields for a sync result: a numeric code and a message, both
 * printed by toString.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class RightsSyncInfo implements Serializable {
    /**
     * -1 until it is assigned, so a code of -1 can mean it was never set.
     */
    public int resultCode = -1;
    public String msg;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RightsSyncInfo{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", msg='").append(msg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
