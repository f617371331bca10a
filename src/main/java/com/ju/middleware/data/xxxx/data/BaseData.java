/*
 * Holds one lookup value and resolves it to component names through a static registry keyed first
 * by the subclass's type number, then by the value string. setEntryItem fills the registry for the
 * caller's type and parse2ComponentName reads it back, so entries must be registered before
 * parsing or nothing is found. Subclasses supply only getType and constructors that turn their key
 * into the string.
 */
package com.ju.middleware.data.xxxx.data;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载的配置数据，需要转换结合一个特别的ComponentLoader加载组件
 */
public abstract class BaseData implements IData{

  private static final String TAG = "BaseData";

  /**
   * Each subclass returns its own one of these as its registry slot; two subclasses returning the
   * same number would share entries.
   */
  protected static final int
      DATA_TYPE_BOS_SCENE_TYPE_FACTORY = 0
      ,DATA_TYPE_CARD_VIEW_CLICK_REPORT_FACTORY = 1
      ,DATA_TYPE_CARD_VIEW_FACTORY = 2
      ,DATA_TYPE_COMPOSITE_CARD_VIEW_FACTORY = 3
      ,DATA_TYPE_EVENT_HANDLER_FACTORY = 4
      ,DATA_TYPE_EXPOSURE_FACTORY = 5
      ,DATA_TYPE_HOLDER_FACTORY = 6
      ,DATA_TYPE_JUMP_REGISTER_CODE = 7
      ,DATA_TYPE_JUMP_REGISTER_ROUTER = 8
      ,DATA_TYPE_JUMP_REGISTER_THIRD_JUMP = 9
      ,DATA_TYPE_MODE_SERVICE_FACTORY = 10
      ,DATA_TYPE_PRESENTER_FACTORY = 11
      ,DATA_TYPE_TEMPLATE_FACTORY = 12
      ,DATA_TYPE_TEMPLATE_COLUMN = 13
      ,DATA_TYPE_TEMPLATE_LEFT = 14
      ,DATA_TYPE_TYPE_ACTION_FACTORY = 15
      ,DATA_TYPE_TYPE_VIDEO_EDU_CENTER_CARD_VIEW_FACTORY = 16
      ,DATA_TYPE_TYPE_CARD_ELEMENT_HANDLER_FACTORY = 17
  ;
  private final String mVal;
  /**
   * Static, so all instances and subclasses share it; it is a plain HashMap with no locking.
   */
  private static Map<Integer, Map<String, String>> sInfoMap = new HashMap<>();

  public BaseData(String val){
    mVal = val;
  }

  @Override
  public List<String> parse2ComponentName() {
    final int type = getType();
    Map<String, String> map = sInfoMap.get(type);
    // A null or empty value means load all: every name registered for this type is returned, as a
    // new list that may be empty but is never null.
    if(TextUtils.isEmpty(mVal)){
      ArrayList<String> temp = new ArrayList<>();
      if(map != null) temp.addAll(map.values());
      LogUtil.d(TAG, "parse2ComponentName type=", type, ", val=", mVal, ", list=", temp);
      return temp;
    }
    String componentName = null;
    if(map != null) {
      componentName = map.get(mVal);
    }
    // A value with no entry, or one mapped to an empty name, returns null rather than an empty
    // list; ComponentLoader's merge skips it either way.
    if(TextUtils.isEmpty(componentName)){
      return null;
    }
    LogUtil.d(TAG, "parse2ComponentName type=", type, ", val=", mVal, ", name=", componentName);
    ArrayList<String> componentNames = new ArrayList<>();
    componentNames.add(componentName);
    return componentNames;
  }
  protected abstract int getType();

  /**
   * Registers key to component name in this instance's type slot, creating the slot on first use;
   * a repeated key overwrites the old name, the result is always true, and mVal is not used.
   */
  @Override
  public boolean setEntryItem(String key, String value) {
    final int type = getType();
    Map<String, String> map = sInfoMap.get(type);
    if(map == null){
      map = new HashMap<>();
      sInfoMap.put(type, map);
    }
    map.put(key, value);
    return true;
  }

  /**
   * Joins three codes with '&', writing null parts as empty text; for example ("a", null, "c")
   * gives "a&&c" and ("", "x", "y") gives "&x&y".
   */
  public static String joinCode(String codeL, String codeC, String codeR) {
    StringBuilder b = new StringBuilder();
    b.append(codeL == null? "" : codeL).append("&");
    if(codeC != null){
      b.append(codeC);
    }
    b.append("&");
    if(codeR != null){
      b.append(codeR);
    }
    return b.toString();
  }
}
