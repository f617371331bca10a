/*
 * Adapts customer data from BaseCustomerInfoShowBean to the IUserInfo interface. It maps user id,
 * name, icon and follow status onto the base getters and setters. It also picks the symbol icon
 * and the label shown beside a user from the provider and big-V fields of the core data.
 */
package com.ju.middleware.data.showbean;

import android.text.TextUtils;

import com.ju.middleware.data.R;
import com.ju.middleware.data.extra.hising.IUserInfo;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.showbean.BaseCustomerInfoShowBean;

import java.io.Serializable;

public class CustomerInfoShowBean extends BaseCustomerInfoShowBean implements Serializable, IUserInfo {

    public CustomerInfoShowBean() {
        this(null);
    }

    public CustomerInfoShowBean(DataCustomerInfo customerInfo) {
        super(customerInfo);
    }

    /**
     * 获取用户symbol 对应的icon
     */
    public int getUserSymbolIcon() {
        // A provider of "1" takes precedence over the big-V flag. A return of 0 means no icon.
        if (TextUtils.equals(getCoreData().provider, "1")) {
            return R.drawable.icon_weibo;
        } else if (getCoreData().isBigV == 1) {
            return R.drawable.icon_big_v;
        }

        return 0;
    }

    /**
     * 获取用户symbol 对应的文案
     */
    public String getUserSymbolText() {
        // Text is returned only for provider "1". All other cases give an empty string, never null
        // from this branch.
        if (TextUtils.equals(getCoreData().provider, "1")) {
            if (getCoreData().bigVTagIconList == null || getCoreData().bigVTagIconList.isEmpty()) {
                return "";
            } else {
                // Only the first tag is considered.
                DataHallInfo.BigVTagBean bigVTagBean = getCoreData().bigVTagIconList.get(0);
                if (bigVTagBean == null) {
                    return "";
                }

                // If the tag has an icon, the icon is used and no text is returned. The text is
                // returned only for a tag without an icon.
                if (!TextUtils.isEmpty(bigVTagBean.icon)) {
                    return "";
                }

                return bigVTagBean.text;
            }
        }

        return "";
    }

    @Override
    public String userId() {
        // The id is turned into its decimal string form.
        return String.valueOf(getCustomerId());
    }

    @Override
    public String userName() {
        return getNickName();
    }

    @Override
    public String userIcon() {
        return getProfileUrl();
    }

    @Override
    public int followStatus() {
        return getCoreData().followStat;
    }

    @Override
    public void updateFollowStatus(int followStat) {
        setFollowStat(followStat);
    }

}
