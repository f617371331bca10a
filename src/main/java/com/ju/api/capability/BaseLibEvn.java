/*
 * Holds process-wide, replaceable providers for a safety policy, device abilities, resource access
 * and a component context helper. Each getter lazily installs a default, under a lock on the
 * class, when no provider is set. Each setter takes effect only while its slot is still empty. So
 * a custom provider must be set before anything calls the matching getter; after that, the first
 * value stays for the life of the class.
 */
package com.ju.api.capability;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class BaseLibEvn {

  /**
   * Uses double-checked locking. The volatile field lets the unlocked first read see a fully built
   * object, and the second check inside the lock stops two threads from both installing a default.
   */
  private static volatile ISafetyPolicy sSafetyPolicy;

  public static ISafetyPolicy getsSafetyPolicy() {
    if (sSafetyPolicy == null) {
      synchronized (BaseLibEvn.class) {
        if (sSafetyPolicy == null) {
          // The default reports that extra compliance checking is off.
          sSafetyPolicy = new ISafetyPolicy() {
            @Override
            public boolean isComplianceInspection() {
              return false;
            }
          };
        }
      }
    }
    return sSafetyPolicy;
  }

  public static void setsSafetyPolicy(ISafetyPolicy policy) {
    // If a value is already present, whether set earlier or installed by the getter, this call
    // does nothing. Passing null leaves the slot empty, so the getter will later install the
    // default.
    if (sSafetyPolicy == null) {
      synchronized (BaseLibEvn.class) {
        if (sSafetyPolicy == null) {
          sSafetyPolicy = policy;
        }
      }
    }
  }

  private static volatile IDeviceAbility sDeviceAbility;

  public static IDeviceAbility getDeviceAbility() {
    if (sDeviceAbility == null) {
      synchronized (BaseLibEvn.class) {
        if (sDeviceAbility == null) {
          // The default assumes a low-memory device with no loading animation and no voice
          // support.
          sDeviceAbility = new IDeviceAbility() {
            @Override
            public boolean supportPlayLoadingAnimator() {
              return false;
            }

            @Override
            public boolean isLowMemoryConfiguration() {
              return true;
            }

            @Override
            public boolean supportVoice() {
              return false;
            }
          };
        }
      }
    }
    return sDeviceAbility;
  }

  public static void setDeviceAbility(
      IDeviceAbility deviceAbility) {
    if (sDeviceAbility == null) {
      synchronized (BaseLibEvn.class) {
        if (sDeviceAbility == null) {
          sDeviceAbility = deviceAbility;
        }
      }
    }
  }

  private static volatile IResourceManager sResourceManager;

  public static IResourceManager getResourceManager() {
    if (sResourceManager == null) {
      synchronized (BaseLibEvn.class) {
        if (sResourceManager == null) {
          sResourceManager =
              new IResourceManager() {
                @Override
                public Resources getResources(Context context) {
                  return context != null ? context.getResources() : null;
                }

                @Override
                public View inflate(Context context, int layoutResId, ViewGroup root) {
                  return LayoutInflater.from(context).inflate(layoutResId, root);
                }

                @Override
                public View inflate(
                    Context context, int layoutResId, ViewGroup root, boolean attachToRoot) {
                  return LayoutInflater.from(context).inflate(layoutResId, root, attachToRoot);
                }

                @Override
                public View inflateWithClone(
                    Context context, int layoutResId, ViewGroup root, boolean attachToRoot) {
                  // cloneInContext makes a new inflater bound to the given context instead of
                  // inflating with the one LayoutInflater.from returns.
                  return LayoutInflater.from(context)
                      .cloneInContext(context)
                      .inflate(layoutResId, root, attachToRoot);
                }

                @Override
                public int fetchIdOfPlugin(
                    Context context, String name, String defType, int defaultValue) {
                  if (context == null) {
                    return defaultValue;
                  }
                  ClassLoader classLoader = context.getClassLoader();
                  // A context whose class loader is this library's own is not treated as a plugin,
                  // so no lookup is done and the default is returned.
                  if (classLoader == BaseLibEvn.class.getClassLoader()) {
                    // ignore.
                    return defaultValue;
                  }
                  int id =
                      context
                          .getResources()
                          .getIdentifier(name, defType, context.getPackageName());
                  // getIdentifier returns 0 when the name is not found in the context's package,
                  // and 0 maps to defaultValue.
                  return id != 0 ? id : defaultValue;
                }

                @Override
                public Integer fetchStyleableIntArrayIndex(
                    Context context, String clsName, String name, int defaultValue) {
                  // The default does no styleable lookup and returns the caller's fallback, boxed.
                  return defaultValue;
                }

                @Override
                public int[] fetchStyleableIntArray(
                    Context context, String clsName, String name, int[] defaultValue) {
                  return defaultValue;
                }

                @Override
                public Context getContext(Context context) {
                  return context;
                }
              };
        }
      }
    }
    return sResourceManager;
  }

  public static void setResourceManager(IResourceManager resourceManager) {
    if (sResourceManager == null) {
      synchronized (BaseLibEvn.class) {
        if (sResourceManager == null) {
          sResourceManager = resourceManager;
        }
      }
    }
  }

  private static IComponentContextHelper sComponentContextHelper;

  public static IComponentContextHelper getComponentContextHelper() {
    if (sComponentContextHelper == null) {
      synchronized (BaseLibEvn.class) {
        if (sComponentContextHelper == null) {
          sComponentContextHelper = createDefaultHelper();
        }
      }
    }
    // A failed createDefaultHelper leaves the field null, so each later call retries the
    // reflective lookup until one succeeds or a setter fills the slot.
    return sComponentContextHelper;
  }

  /**
   * Loads the class by name through this library's class loader and invokes its public static
   * no-argument getInstance. Any failure, including a missing class or a result that does not
   * implement the interface, is logged and returns null.
   */
  private static IComponentContextHelper createDefaultHelper() {
    String cls = "com.ju.middleware.app.init.ComponentContextHelper";
    try {
      Class<?> helperClz = Class.forName(cls, true, BaseLibEvn.class.getClassLoader());
      Method method = helperClz.getMethod("getInstance");
      Object helper = method.invoke(null);
      return (IComponentContextHelper) helper;
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("BaseLibEvn", "createDefaultHelper(), " + e);
    }
    return null;
  }

  public static void setComponentContextHelper(
      IComponentContextHelper componentContextHelper) {
    if (sComponentContextHelper == null) {
      synchronized (BaseLibEvn.class) {
        if (sComponentContextHelper == null) {
          sComponentContextHelper = componentContextHelper;
        }
      }
    }
  }
}
