/*
 * Holds a vendor key and a URL chosen from a JSON rule that maps vendor keys to URLs. create walks
 * the keys, skips empty ones, and takes the first key equal to LBDataManager.getDeviceLicenseId()
 * or to "0000".
 */
package com.ju.lb.scene.channel;

import android.text.TextUtils;

import com.ju.lb.manager.LBDataManager;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONObject;

public class Link implements Serializable {

    public final String vendor;
    public final String url;

    private Link(String vendor, String url) {
        this.vendor = vendor;
        this.url = url;
    }

    public static final Link create(JSONObject linkRule) {
        // A null or empty rule, or a rule with no matching key, yields null.
        if (linkRule == null || linkRule.length() == 0) {
            return null;
        }

        Link link = null;
        Iterator<String> it = linkRule.keys();
        while (it.hasNext()) {
            String vendor = it.next();
            if (TextUtils.isEmpty(vendor)) {
                continue;
            }
            // If both keys are present, which one wins depends on JSONObject's key iteration
            // order.
            if (vendor.equals(LBDataManager.getDeviceLicenseId()) || vendor.equals("0000")) {
                String url = linkRule.optString(vendor, "");
                link = new Link(vendor, url);
                break;
            }
        }

        return link;
    }

}
