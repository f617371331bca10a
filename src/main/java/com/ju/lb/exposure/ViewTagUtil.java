/*
 * Hands out stable integer view-tag ids by name, giving each new name the next number up from
 * 0x70000000 and returning the stored number for a name already seen.
 */
package com.ju.lb.exposure;

import java.util.HashMap;
import java.util.Map;

public class ViewTagUtil {

    private static int last = 0x70000000;

    private static Map<String, Integer> sMap = new HashMap<>();

    public static int getViewTagValue(String name) {
        // A repeated name gets its first number again, so a tag id stays the same for the whole
        // process.
        if (sMap.containsKey(name)) {
            return sMap.get(name);
        } else {
            // The counter is raised before it is stored, so the first new name gets 0x70000001 and
            // the next 0x70000002; numbers follow the order of first requests.
            last += 1;
            sMap.put(name, last);
            return last;
        }
    }

    public static synchronized int getExposureDataTag() {
        return getViewTagValue("R.id.lb_exposure_data_tag");
    }

    public static synchronized int getExposureExtraDataTag() {
        return getViewTagValue("R.id.lb_exposure_extra_data_tag");
    }
}
