/*
 * Class loader that searches the same dex path as a given loader but can load a registered
 * replacement class in place of a requested name. The constructor copies the original's pathList
 * into this instance. registerHack fills a concurrent name map, and loadClass rewrites each mapped
 * name before normal delegation.
 */
package com.ju.middleware.app.init.hook;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import dalvik.system.PathClassLoader;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PatchClassLoader extends PathClassLoader {

  /**
   * Used only by toString.
   */
  private final ClassLoader mOrig;

  /**
   * Maps each requested class name to its replacement name. ConcurrentHashMap rejects null keys
   * and values, so a null argument to registerHack throws.
   */
  private final ConcurrentHashMap<String, String> mClassMap = new ConcurrentHashMap<>();

  private static final String TAG = "PatchClassLoader";

  private static boolean sLog = false;

  public PatchClassLoader(ClassLoader parent, ClassLoader original) {
    // Starts with no dex or library path of its own; the real search path arrives through the
    // copied field.
    super("", "", parent);
    mOrig = original;
    copyFromOriginal(original);
  }

  private void copyFromOriginal(ClassLoader original) {
    if (sLog) {
      final Class<?> originalClass = original.getClass();
      List<Field> fields = ReflectUtils.getAllFieldsList(originalClass);
      LogUtil.i(TAG, "copyFromOriginal: Fields=" + toStringWithLines(fields));
    }

    // Only pathList is copied. If the copy fails, construction fails instead of leaving this loader
    // with its own empty path.
    copyFieldValue("pathList", original);
  }

  public static String toStringWithLines(List<?> list) {
    return list.toString().replace(", ", ", \n");
  }

  /**
   * Looks the field up on the original's class and writes it into this instance, so the write only
   * works if that field is declared in a class this loader also extends. A missing field or an
   * IllegalAccessException becomes an IllegalStateException, which aborts construction.
   */
  private void copyFieldValue(String name, ClassLoader original){
    try {
      final Field field = ReflectUtils.getField(original.getClass(), name);
      if (field == null) {
        LogUtil.e(TAG, "copyFieldValue, field value = null, name = " + name);
        throw new IllegalStateException("copyFieldValue, field not found, name = " + name);
      }

      ReflectUtils.removeFieldFinalModifier(field);
      Object origValue = ReflectUtils.readField(field, original);

      ReflectUtils.writeField(field, this, origValue);

      Object actuallyNow = ReflectUtils.readField(field, this);
      if (sLog) LogUtil.i(TAG, "copyFieldValue: Copied. name = " + name + "; actually=" + actuallyNow + "; orig=" + origValue);
    } catch (IllegalAccessException e) {
      LogUtil.e(TAG, "copyFieldValue err, name = " + name);
      throw new IllegalStateException("copyFieldValue err, name = " + name, e);
    }
  }

  public void registerHack(String from, String to) {
    mClassMap.put(from, to);
    LogUtil.i(TAG, "registerHack, " + from + " -> " + to);
  }

  @Override
  protected Class<?> loadClass(String clz, boolean resolve) throws ClassNotFoundException {
    if (sLog) LogUtil.i(TAG, "loadClass: " + " clz=" + clz);

    // Example: after registerHack("a.B", "a.C"), a request for a.B loads a.C; a null or empty
    // mapping leaves the name as it is.
    String hackClz = mClassMap.get(clz);
    if (!TextUtils.isEmpty(hackClz)) {
      LogUtil.i(TAG, "loadClass, bingo, " + clz + " --> " + hackClz);
      clz = hackClz;
    }
    return super.loadClass(clz, resolve);
  }

  @Override
  public String toString() {
    return "PatchClassLoader{" +
        "mOrig=" + mOrig +
        '}';
  }
}
