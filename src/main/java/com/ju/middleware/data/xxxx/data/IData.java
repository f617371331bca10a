/*
 * Lets ComponentLoader turn data into component names; ComponentLoader accepts a null result from
 * parse2ComponentName.
 */
package com.ju.middleware.data.xxxx.data;

import java.util.List;

public interface IData {

  List<String> parse2ComponentName();
  boolean setEntryItem(String key, String componentName);
}
