/* Stand-in for Alibaba Patrons (a native heap-shrinking library), which is not served; it does nothing. */
package com.alibaba.android.patronus;

import android.content.Context;

public class Patrons {

    public static class PatronsConfig {
        public boolean debuggable;
        public float periodOfShrink;
    }

    public static int init(Context context, PatronsConfig config) {
        return 0;
    }
}
