/* Stand-in for Tencent Matrix's IDynamicConfig (a monitoring host), which is not served. */
package com.tencent.mrs.plugin;

public interface IDynamicConfig {
    String get(String key, String defStr);

    boolean get(String key, boolean defBool);

    int get(String key, int defInt);

    long get(String key, long defLong);

    float get(String key, float defFloat);
}
