/*
 * Hands out an int id for each string key that stays the same for the life of the process. The
 * first new key gets 0x70000001, and the next new key gets 0x70000002. The method is synchronized
 * so that two threads never get the same value.
 */
package com.ju.frame.mvp.util;

import java.util.HashMap;
import java.util.Map;

public class ViewTagUtil {

  // 生成的tag id从该基准值之后开始递增
  private static final int TAG_BEGIN_VALUE_MD = 0x70000000;
  private static int last = TAG_BEGIN_VALUE_MD;
  private static Map<String, Integer> sMap = new HashMap<>();

  public synchronized static int getViewTagValue(String key) {
    if (sMap.containsKey(key)) {
      return sMap.get(key);
    }
    last++;
    sMap.put(key, last);
    return last;
  }
}
