/*
 * Turns IData descriptions into component names, fetches each one through ComponentRepository,
 * then passes the newly fetched names to an optional callback. loadByData and loadByDataList
 * gather the names; the list form merges them without duplicates and adds extra names last.
 * loadComponent does the fetching. A static switch can log every name it visits into a shared
 * list. Everything, callback included, runs synchronously on the caller's thread.
 */
package com.ju.middleware.data.xxxx;

import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.xxxx.data.IData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentLoader {

  private static final String TAG = "ComponentLoader";

  /**
   * 加载数据对应的组件
   */
  public static void loadByData(IData data, IComponentLoaderCallback complateCallback) {
    Long startTime = System.currentTimeMillis();
    LogUtil.d(TAG, "loadByData start data=", data );
    List<String> componentNames = null;
    if(data != null){
      // A null data leaves a null list, which loadComponent treats as empty, so the callback still
      // fires, with an empty list.
      componentNames = data.parse2ComponentName();
    }
    List<String> hasComponentNames = loadComponent(componentNames);
    LogUtil.d(TAG, "loadByData end cost ", (System.currentTimeMillis()-startTime) );
    if(complateCallback != null) complateCallback.onLoadComplate(hasComponentNames);
  }
  public static void loadByDataList(List<IData> dataList, IComponentLoaderCallback complateCallback) {
    loadByDataList(dataList, complateCallback, null);
  }
  /**
   * Names are merged in order, skipping null results and duplicates, and appendComps are merged
   * last; for example data giving [a, b] and [b, c] with appendComps [a, d] loads [a, b, c, d].
   */
  public static void loadByDataList(List<IData> dataList, IComponentLoaderCallback complateCallback, List<String> appendComps) {
    Long startTime = System.currentTimeMillis();
    LogUtil.d(TAG, "loadByDataList start");
    List<String> componentNames = new ArrayList<>();
    if (dataList != null && !dataList.isEmpty()) {
      for (IData data : dataList) {
        List<String> resultList = null;
        if(data != null){
          resultList = data.parse2ComponentName();
        }
        mergeList(componentNames, resultList);
      }
    }
    mergeList(componentNames, appendComps);
    List<String> hasComponentNames = loadComponent(componentNames);
    LogUtil.d(TAG, "loadByDataList end cost ", (System.currentTimeMillis()-startTime) );
    if(complateCallback != null) complateCallback.onLoadComplate(hasComponentNames);
  }

  /**
   * Returns only the names for which getComponent(name, false) returned null; names found by that
   * first lookup still get getImp called but are left out of the result.
   */
  public static List<String> loadComponent(List<String> componentNames) {
    List<String> successList = new ArrayList<>();
    if (componentNames != null && !componentNames.isEmpty()) {
      for (String name : componentNames) {
        BaseComponent component = ComponentRepository.getComponent(name, false);
        if (component == null) {
          LogUtil.i(TAG, "ComponentLoader loadOneComponent :", name);
          // The name is added before this result is checked, so it is listed even if this lookup
          // also returns null.
          component = ComponentRepository.getComponent(name);
          successList.add(name);
        }
        if (component != null) {
          component.getImp();
        }
        // When recording is on, every visited name is appended, fetched or not, and repeats across
        // calls accumulate.
        if (sRecordSwitch) {
          sRecords.add(name);
        }
      }
    }
    return successList;
  }

  /**
   * Volatile so that a switch set on one thread is seen by loads on another; sRecords is
   * copy-on-write so it can be iterated while loads append to it.
   */
  private static volatile boolean sRecordSwitch;
  private static List<String> sRecords = new CopyOnWriteArrayList<>();

  public static void startRecord() {
    sRecordSwitch = true;
    LogUtil.i("ComponentLoader", "startRecord");
  }

  public static void stopRecord() {
    sRecordSwitch = false;
    LogUtil.i("ComponentLoader", "stopRecord");
  }

  /**
   * Returns the live list, not a copy; nothing in this class clears it, so names from every
   * recording period pile up.
   */
  public static List<String> getRecords() {
    return sRecords;
  }

  public interface IComponentLoaderCallback {
    void onLoadComplate(List<String> componentNameList);
  }

  /**
   * Appends each name from newAdds that target does not yet hold, compared with TextUtils.equals
   * so null entries match each other; has stays true only when no match is found. Names already
   * added are checked too, so repeats within newAdds are dropped. A null target or empty newAdds
   * changes nothing.
   */
  private static void mergeList(List<String> target, List<String> newAdds) {
    if (target == null) {
      return;
    }
    if (newAdds == null || newAdds.isEmpty()) {
      return;
    }
    for (String add : newAdds) {
      boolean has = true;
      for (String fa : target) {
        if (TextUtils.equals(add, fa)) {
          has = false;
          break;
        }
      }
      if (has) {
        target.add(add);
      }
    }
  }
  /**
   * Ready-made callback that logs each returned name under the given tag, or a single line when
   * nothing was returned.
   */
  public static class ComponentLoaderCallback implements IComponentLoaderCallback{
    private final String TAG;
    public ComponentLoaderCallback(String TAG) {
      this.TAG = TAG;
    }

    @Override
    public void onLoadComplate(List<String> componentNameList) {
      if(componentNameList == null || componentNameList.isEmpty()){
        LogUtil.d(TAG, "onLoadComplate load none" );
        return;
      }
      for (String s : componentNameList) {
        LogUtil.i(TAG, "onLoadComplate has load :", s);
      }
    }
  }
}
