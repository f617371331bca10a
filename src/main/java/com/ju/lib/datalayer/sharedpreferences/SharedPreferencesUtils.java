/*
 * Wraps Android SharedPreferences in static helpers that write and read int, String, boolean,
 * float, long, string-set and map values. Each operation has three overloads that funnel into one:
 * the shortest uses the file named by DEFAULT_FILENAME, the middle one adds MODE_PRIVATE, and the
 * longest opens the named file in the given mode through getSharedPreferences and getEditor. put
 * methods write with commit and report success, apply methods write with apply and return nothing,
 * and get methods read with a caller-supplied default. Apart from the default file name, the class
 * keeps no state.
 */
package com.ju.lib.datalayer.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences简单封装
 *
 */
public class SharedPreferencesUtils {
    /**
     * Preference file used by every overload that takes no file name; changing it makes values
     * written earlier under the old name invisible to those overloads.
     */
    private static final String DEFAULT_FILENAME = "ju";

    /**
     * Short put overloads pass DEFAULT_FILENAME to the overload that takes a file name, so
     * putInt(ctx, "k", 3) ends up as putInt(ctx, "ju", "k", 3, MODE_PRIVATE).
     */
    public static boolean putInt(Context context, final String key, final int value)
    {
        return putInt(context, DEFAULT_FILENAME, key, value);
    }

    public static boolean putString(final Context context, final String key, final String value)
    {
        return putString(context, DEFAULT_FILENAME, key, value);
    }

    public static boolean putBoolean(final Context context, final String key, final boolean value)
    {
        return putBoolean(context, DEFAULT_FILENAME, key, value);
    }

    public static boolean putFloat(final Context context, final String key, final float value) {
        return putFloat(context, DEFAULT_FILENAME, key, value);
    }

    public static boolean putLong(final Context context, final String key, final long value) {
        return putLong(context, DEFAULT_FILENAME, key, value);
    }

    public static boolean putStringSet(final Context context, final String key, final Set value) {
        return putStringSet(context, DEFAULT_FILENAME, key, value);
    }

    public static boolean putStringMap(final Context context, final Map<String, Object> value) {
        return putStringMap(context, DEFAULT_FILENAME, value);
    }

    /**
     * Overloads with a file name but no mode fix the mode to Context.MODE_PRIVATE, so only the
     * calling app's user ID can access the file.
     */
    public static boolean putInt(final Context context, final String name, final String key, final int value)
    {
        return putInt(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String name, String key, String value)
    {
        return putString(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static boolean putBoolean(Context context, String name, String key, boolean value)
    {
        return putBoolean(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static boolean putFloat(Context context, String name, String key, float value) {
        return putFloat(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static boolean putLong(Context context, String name, String key, long value) {
        return putLong(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static boolean putStringSet(Context context, String name, String key, Set value) {
        return putStringSet(context, name, key, value, Context.MODE_PRIVATE);
    }

    /**
     * Map overloads take no key parameter because each map entry supplies its own key.
     */
    public static boolean putStringMap(Context context, String name, Map<String, Object> value) {
        return putStringMap(context, name, value, Context.MODE_PRIVATE);
    }

    /**
     * Each five-argument put opens a fresh editor, stages one value and calls commit. commit
     * writes to disk on the calling thread, blocks until the write ends and returns true only if
     * it succeeded. Calls for different keys are not batched, so writing five keys this way costs
     * five commits.
     */
    public static boolean putInt(final Context context, final String name, final String key, final int value, final int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putString(final Context context, final String name, final String key, final String value, final int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        // Under the SharedPreferences.Editor contract, a null value removes the key instead of
        // storing null.
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putBoolean(final Context context, final String name, final String key, final boolean value, final int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putFloat(final Context context, final String name, final String key, final float value, final int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static boolean putLong(final Context context, final String name, final String key, final long value, final int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * Replaces the whole set stored under the key; to add one element, read the set, copy it and
     * write the copy back.
     */
    public static boolean putStringSet(final Context context, final String name, final String key, final Set<String> value, final int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putStringSet(key, value);
        return editor.commit();
    }

    /**
     * Stages every map entry as a String in one editor, so all entries go out in a single commit
     * and share one success flag.
     */
    public static boolean putStringMap(final Context context, final String name, final Map<String, Object> value, final int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        // String.valueOf turns each value into text: Integer 5 becomes "5", Boolean true becomes
        // "true", and a null value becomes the text "null". The stored type is then String, so
        // only getString can read the key back; getInt or getBoolean throw ClassCastException. An
        // empty map commits no change.
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return editor.commit();
    }

    /**
     * apply variants mirror the put chain but call apply. apply updates the in-memory copy at once
     * and writes to disk in the background, so the caller gets no success flag and a failed disk
     * write goes unreported.
     */
    public static void applyInt(Context context, final String key, final int value)
    {
        applyInt(context, DEFAULT_FILENAME, key, value);
    }

    public static void applyInt(final Context context, final String name, final String key, final int value)
    {
        applyInt(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static void applyInt(final Context context, final String name, final String key, final int value, final int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putInt(key, value);
        editor.apply();
    }

    public static void applyString(Context context, String key, String value)
    {
        applyString(context, DEFAULT_FILENAME, key, value);
    }

    public static void applyString(Context context, String name, String key, String value)
    {
        applyString(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static void applyString(Context context, String name, String key, String value, int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putString(key, value);
        editor.apply();
    }

    public static void applyBoolean(Context context, String key, boolean value)
    {
        applyBoolean(context, DEFAULT_FILENAME, key, value);
    }

    public static void applyBoolean(Context context, String name, String key, boolean value)
    {
        applyBoolean(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static void applyBoolean(Context context, String name, String key, boolean value, int mode)
    {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void applyFloat(Context context, String key, float value) {
        applyFloat(context, DEFAULT_FILENAME, key, value);
    }

    public static void applyFloat(Context context, String name, String key, float value) {
        applyFloat(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static void applyFloat(Context context, String name, String key, float value, int mode) {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void applyLong(Context context, String key, long value) {
        applyLong(context, DEFAULT_FILENAME, key, value);
    }

    public static void applyLong(Context context, String name, String key, long value) {
        applyLong(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static void applyLong(Context context, String name, String key, long value, int mode) {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putLong(key, value);
        editor.apply();
    }

    public static void applyStringSet(Context context, String key, Set<String> value) {
        applyStringSet(context, DEFAULT_FILENAME, key, value);
    }


    public static void applyStringSet(Context context, String name, String key, Set<String> value) {
        applyStringSet(context, name, key, value, Context.MODE_PRIVATE);
    }

    public static void applyStringSet(Context context, String name, String key, Set<String> value, int mode) {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        editor.putStringSet(key, value);
        editor.apply();
    }

    public static void applyStringMap(Context context, Map<String, Object> value) {
        applyStringMap(context, DEFAULT_FILENAME, value);
    }

    public static void applyStringMap(Context context, String name, Map<String, Object> value) {
        applyStringMap(context, name, value, Context.MODE_PRIVATE);
    }

    /**
     * Uses the same String conversion as putStringMap, so null values still become the text
     * "null", but writes asynchronously with apply.
     */
    public static void applyStringMap(final Context context, final String name, final Map<String, Object> value, int mode) {
        final SharedPreferences.Editor editor = getEditor(context, name, mode);
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        editor.apply();
    }

    /**
     * Short get overloads read the DEFAULT_FILENAME file with MODE_PRIVATE, the same file the
     * short put and apply overloads write.
     */
    public static int getInt(Context context, final String key, final int defaultValue)
    {
        return getInt(context, DEFAULT_FILENAME, key, defaultValue);
    }

    public static String getString(final Context context, final String key, final String defaultValue)
    {
        return getString(context, DEFAULT_FILENAME, key, defaultValue);
    }

    public static long getLong(final Context context, final String key, final long defaultValue)
    {
        return getLong(context, DEFAULT_FILENAME, key, defaultValue);
    }

    public static boolean getBoolean(final Context context, final String key, final boolean defaultValue)
    {
        return getBoolean(context, DEFAULT_FILENAME, key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getFloat(context, DEFAULT_FILENAME, key, defaultValue);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        return getStringSet(context, DEFAULT_FILENAME, key, defaultValue);
    }

    public static int getInt(Context context, final String name, final String key, final int defaultValue)
    {
        return getInt(context, name, key, defaultValue, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, final String name, final String key, final String defaultValue)
    {
        return getString(context, name, key, defaultValue, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, final String name, final String key, final long defaultValue)
    {
        return getLong(context, name, key, defaultValue, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, final String name, final String key, final boolean defaultValue)
    {
        return getBoolean(context, name, key, defaultValue, Context.MODE_PRIVATE);
    }

    public static float getFloat(Context context, final String name, final String key, final float defaultValue) {
        return getFloat(context, name, key, defaultValue, Context.MODE_PRIVATE);
    }

    public static Set<String> getStringSet(Context context, final String name, final String key, final Set<String> defaultValue) {
        return getStringSet(context, name, key, defaultValue, Context.MODE_PRIVATE);
    }

    /**
     * The default is returned only when the key is absent. If the key holds a value of another
     * type, such as a String written by putStringMap, the platform throws ClassCastException
     * instead.
     */
    public static int getInt(Context context, final String name, final String key, final int defaultValue, final int mode)
    {
        return getSharedPreferences(context, name, mode).getInt(key, defaultValue);
    }

    public static String getString(Context context, final String name, final String key, final String defaultValue, final int mode)
    {
        return getSharedPreferences(context, name, mode).getString(key, defaultValue);
    }

    public static long getLong(Context context, final String name, final String key, final long defaultValue, final int mode)
    {
        return getSharedPreferences(context, name, mode).getLong(key, defaultValue);
    }

    public static boolean getBoolean(Context context, final String name, final String key, final boolean defaultValue, final int mode)
    {
        return getSharedPreferences(context, name, mode).getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, final String name, final String key, final float defaultValue, final int mode) {
        return getSharedPreferences(context, name, mode).getFloat(key, defaultValue);
    }

    public static Set<String> getStringSet(Context context, final String name, final String key, final Set<String> defaultValue, final int mode) {
        // The platform contract forbids modifying the returned set; copy it before changing it and
        // writing it back.
        return getSharedPreferences(context, name, mode).getStringSet(key, defaultValue);
    }

    /**
     * Each call gets a new editor, so changes staged on one editor are not seen by another until
     * it is committed or applied.
     */
    private static SharedPreferences.Editor getEditor(Context context, final String name, final int mode)
    {
        return getSharedPreferences(context, name, mode).edit();
    }

    /**
     * The platform returns one shared instance per file name within the process, so writes through
     * any overload are visible to later reads here even before an apply reaches disk.
     */
    private static SharedPreferences getSharedPreferences(Context context, final String name, final int mode)
    {
        return context.getSharedPreferences(name, mode);
    }
}
