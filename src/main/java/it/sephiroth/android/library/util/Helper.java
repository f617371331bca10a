/*
 * Looks up Android resource ids at runtime by reflection on a package's generated R class. Both
 * methods load packageName + ".R", pick the nested class whose name after '$' equals className,
 * and then read the named static field from it. Any reflection failure is printed and the default
 * value is returned, so callers cannot tell a missing resource from a real result.
 */
package it.sephiroth.android.library.util;

import android.util.Log;

import java.lang.reflect.Array;

/**
 * ResourceId Helper
 */
public class Helper {

    /**
     * Searches for a Resource ID using package name, class name and field name
     * 
     * @param packageName Package name, ie: it.sephiroth.android.example
     * @param className Class name, ie: drawable
     * @param fieldName Resource name, ie: icon
     * @return the id of the resource
     */
    public static int getResourseIdByName(final String packageName, final String className, final String fieldName) {
        // Stays 0 when the R class, the nested class or the field is not found.
        int id = 0;
        try {
            Class r = Class.forName(packageName + ".R");
            Class dclass = null;

            for (Class clazz : r.getClasses()) {
                // Nested class names look like "pkg.R$drawable", so index 1 of the split is the
                // inner name, here "drawable".
                if (clazz.getName().split("\\$")[1].equals(className)) {
                    dclass = clazz;
                    break;
                }
            }

            if (dclass != null) {
                // The field is static, so the object passed to getInt is ignored.
                id = dclass.getField(fieldName).getInt(dclass);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Logs the id in hex, the usual way resource ids are shown.
        Log.d("ender", fieldName + " id = " + Integer.toHexString(id));
        return id;
    }

    public static int[] getResourseArrayIdByName(final String packageName, final String className, final String fieldName) {
        // An empty array is returned on any failure, never null.
        int[] fields = new int[] {};
        try {
            Class r = Class.forName(packageName + ".R");
            Class dclass = null;
            for (Class clazz : r.getClasses()) {
                if (clazz.getName().split("\\$")[1].equals(className)) {
                    dclass = clazz;
                    break;
                }
            }

            if (dclass != null) {
                Object array = dclass.getField(fieldName).get(dclass);
                // A field that is null or not an array leaves the empty result.
                if (null != array && array.getClass().isArray()) {
                    int size = Array.getLength(array);
                    fields = new int[size];

                    for (int j = 0; j < size; j++) {
                        // Array.getInt reads each element as an int, widening smaller primitive
                        // types.
                        fields[j] = Array.getInt(array, j);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return fields;
    }
}
