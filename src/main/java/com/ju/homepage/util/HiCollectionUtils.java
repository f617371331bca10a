/*
 * Null-tolerant emptiness checks for lists, maps, strings, character sequences and tab arrays,
 * plus a typed lookup in a string map and an array-to-list copy.
 */
package com.ju.homepage.util;

import android.text.TextUtils;

import com.ju.middleware.data.showbean.TabShowBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HiCollectionUtils {

  public static boolean isNotEmpty(List list) {
    if (list == null) {
      return false;
    }
    return !list.isEmpty();
  }

  public static boolean isNotEmpty(Map map) {
    if (map == null) {
      return false;
    }
    return !map.isEmpty();
  }

  /**
   * Trims first, so a string of only spaces counts as empty. The CharSequence overload and
   * strIsEmpty do not trim.
   */
  public static boolean isNotEmpty(String str) {
    if (str == null) {
      return false;
    }
    return !TextUtils.isEmpty(str.trim());
  }

  public static boolean isNotEmpty(CharSequence ch) {
    if (ch == null) {
      return false;
    }
    return !TextUtils.isEmpty(ch);
  }

  public static boolean isNotEmpty(TabShowBean[] array) {
    return array != null && array.length > 0;
  }


  /**
   * Parses the stored string into the type of defaultValue. For Integer or Long, a missing key or
   * a bad number is caught and gives defaultValue. For Boolean, any value other than "true" (in
   * any case), including a missing one, gives false. Defaults of any other type return
   * defaultValue without reading the map.
   */
  public static Object getOrDefault(Map<String, String> map, String key, Object defaultValue) {
    if (map != null) {
      try {
        String value = map.get(key);

        if (defaultValue instanceof Boolean) {
          return Boolean.parseBoolean(value);
        }

        if (defaultValue instanceof Integer) {
          return Integer.parseInt(value);
        }

        if (defaultValue instanceof Long) {
          return Long.parseLong(value);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return defaultValue;
  }

  public static boolean strIsEmpty(String str) {
    if (str == null) {
      return true;
    }
    return str.isEmpty();
  }

  /**
   * Returns null for a null array, and otherwise a new, modifiable ArrayList in the array's order.
   */
  public static <E> List<E> transferArrayToList(E[] array) {
    if (array == null) {
      return null;
    }
    List<E> list = new ArrayList<E>();
    for (int i = 0; i < array.length; i++) {
      list.add(array[i]);
    }
    return list;
  }
}
