/*
 * One row of the login_history table: a customer id used as the primary key, plus a login time
 * that defaults to 0. The class is Serializable and has a no-argument constructor, which the JSON
 * mapper uses.
 */
package com.ju.component.userdata.main.history.entity;

import android.os.Build;
import android.util.Log;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Default;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.enums.AssignType;

import java.io.Serializable;

@Table("login_history")
public class DataCustomerInfo implements Serializable {

    private static final long serialVersionUID = -5494728150088536544L;
    /**
     * The key is assigned by the caller, so customerId must be set before insert; queryById looks
     * rows up by it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column(Columns.CUSTOMER_ID)
    public String customerId;
    @Column(Columns.LOGIN_TIME)
    @Default("0")
    public long loginTime;

    static {
        // Below API level 21 the static initializer only logs a warning; it has no other effect.
        if (Build.VERSION.SDK_INT < 21) {
            Log.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    public DataCustomerInfo() {
    }

    public DataCustomerInfo(String customerId, long loginTime) {
        this.customerId = customerId;
        this.loginTime = loginTime;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DataCustomerInfo{");
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append(", loginTime=").append(loginTime);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Column names shared by the field annotations and by queries, such as the descending
     * LOGIN_TIME ordering.
     */
    public static class Columns {
        public static final String _ID = "_id";
        public static final String CUSTOMER_ID = "customerId";
        public static final String LOGIN_TIME = "loginTime";
    }

}
