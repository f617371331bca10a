/*
 * Lazily builds one shared platform component context by reflectively constructing an
 * implementation class with the application, package info and process name, then keeps it for
 * later get calls. A class or constructor that cannot be found or invoked ends in a
 * RuntimeException rather than a null context. get returns null until create has succeeded.
 */
package com.ju.middleware.api;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Constructor;

/**
 * 平台组件上下文
 */
public final class PlatComponentContextHolder {
  private static final String TAG = "PlatComponentContextHolder";

  private static IComponentContext sPlatComponentContext;

  public static IComponentContext create(Application application,
    PackageInfo packageInfo, String
    processName) {
    if (sPlatComponentContext == null) {
      synchronized (PlatComponentContextHolder.class) {
        if (sPlatComponentContext == null) {
          sPlatComponentContext = _create(application, packageInfo, processName);
        }
      }
    }
    return sPlatComponentContext;
  }

  public static IComponentContext get() {
    return sPlatComponentContext;
  }

  /**
   * If getConstrutor returns null, newInstance throws inside the try, so that case is also
   * rethrown as a RuntimeException.
   */
  private static IComponentContext _create(Application application,
    PackageInfo packageInfo, String
    processName) {
    LogUtil.e(TAG, "createPlatComponentContext(), start");
    Constructor<IComponentContext> constructor = (Constructor<IComponentContext>) getConstrutor("com.ju.middleware.imp.PlatComponentContext", Application.class, PackageInfo.class, String.class);
    IComponentContext componentContext = null;
    try {
      componentContext = constructor.newInstance(application, packageInfo, processName);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    LogUtil.e(TAG, "createComponentContext(), end");
    return componentContext;
  }

  /**
   * 获得指定类的指定构造函数
   *
   * @param className      类的全路径名
   * @param parameterTypes 参数类型数组
   * @return 构造函数
   */
  private static final Constructor getConstrutor(String className, Class<?>... parameterTypes) {
    try {
      // Loads and initializes the class through this holder's own class loader. getConstructor
      // finds only public constructors, and every failure is printed and yields null.
      Class clazz = Class.forName(className, true, PlatComponentContextHolder.class.getClassLoader());
      Constructor constructor = clazz.getConstructor(parameterTypes);
      constructor.setAccessible(true);
      return constructor;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }
}
