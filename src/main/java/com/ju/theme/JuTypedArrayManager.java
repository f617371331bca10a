/*
 * Applies theme values held in a ThemeData list of ThemeItem entries, each keyed by an attribute
 * name and given a type such as "color", "drawable" or "lottie". The list is stored once through
 * init on the singleton, and every static method that reads it returns early while it is null.
 * applyCustomAttributes reads a view's AttributeSet and finds which src, textColor or background
 * attribute points at a theme attribute. It turns that id back into an attribute name, and
 * setThemeAttrFromJson then applies the matching color or image entry to the view. Other paths
 * write values straight into a TypedArray's private mData array by reflection, look up lottie XML
 * or start Glide image loads by key, and rebuild a StateListDrawable with one state replaced.
 */
package com.ju.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;

public class JuTypedArrayManager {
    private static final String TAG = "JuTypedArrayManager";
    /**
     * Static state shared by all static methods; it is written only by init, so the last
     * successful init decides what every caller sees.
     */
    private static ThemeData mThemeData;

    private static final String ATTR_STR = "attr";
    /**
     * A color string shorter than this is skipped before Color.parseColor. "#RRGGBB" is exactly 7
     * characters, while "#RGB" (4) is ignored.
     */
    private static final int COLOR_STRING_MIN_LENGTH = 7;
    // Layout of one TypedArray entry in mData, as in the platform's AssetManager (7 slots from Android 10).
    private static final int STYLE_NUM_ENTRIES = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 7 : 6;
    /**
     * Offsets inside one mData entry: slot 1 holds the raw value and slot 3 holds the resource id
     * it came from.
     */
    private static final int STYLE_DATA = 1;
    private static final int STYLE_RESOURCE_ID = 3;


    /**
     * volatile so that the double-checked locking in getInstance never publishes a half-built
     * instance to another thread.
     */
    private static volatile JuTypedArrayManager instance;

    private JuTypedArrayManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static JuTypedArrayManager getInstance() {
        if (instance == null) {
            synchronized (JuTypedArrayManager.class) {
                if (instance == null) {
                    instance = new JuTypedArrayManager();
                }
            }
        }

        return instance;
    }

    /**
     * Stores the theme only when JuPropertiesUtils reports a dynamic theme; otherwise mThemeData
     * keeps its previous value (null at start), so the static readers stay no-ops.
     */
    public void init(ThemeData themeData) {
        if (JuPropertiesUtils.isDynamicTheme()) {
            mThemeData = themeData;
        } else {
            LogUtil.i(TAG, "init error");
        }
    }

    /**
     * Obtains the array resource attrsId as a TypedArray and changes, in its backing data, the
     * first entry whose resource id equals resourceId. An Integer is written as is, a Float is
     * taken as sp and converted to pixels, and any other type is ignored.
     */
    public static void replaceTypedArrayValue(Context context, int attrsId, int resourceId, Object newValue) {

        Resources resources = context.getResources();

        TypedArray array = resources.obtainTypedArray(attrsId);

        try {
            // mData is a private field of TypedArray, so it is read by reflection. If the field is
            // missing or not accessible, the catch below only logs the error.
            Field mDataField = TypedArray.class.getDeclaredField("mData");
            mDataField.setAccessible(true);
            Object obj = mDataField.get(array);

            // Two layouts of the backing data are handled: a flat int[] read in entries of
            // STYLE_NUM_ENTRIES ints, or an array of TypedValue objects.
            if (obj instanceof int[]) {

                final int[] data = (int[]) obj;
                final int N = data.length;
                // Reads the backing array as entries of STYLE_NUM_ENTRIES ints: each entry's
                // resource id slot is compared with resourceId and the data slot of a match is
                // overwritten. Only the first match is changed, then the method returns.
                for (int i = 0; i < N / STYLE_NUM_ENTRIES; i++) {
                    final int currentIndex = i * STYLE_NUM_ENTRIES;

                    int themeIndex = data[currentIndex + STYLE_RESOURCE_ID];
                    LogUtil.d(TAG, "currentIndex " + i + ": " + themeIndex);

                    if (themeIndex != resourceId) {
                        continue;
                    } else {
                        LogUtil.d(TAG, "==");
                    }

                    if (newValue instanceof Integer) {
                        LogUtil.d(TAG, "replace data[currentIndex + STYLE_DATA]", data[currentIndex + STYLE_DATA], "currentIndex : " + i);
                        data[currentIndex + STYLE_DATA] = (Integer) newValue;
                    } else if (newValue instanceof Float) {
                        // applyDimension returns a float and the cast truncates it. For example,
                        // 14f sp at a scaled density of 2.0 gives 28.0, which is stored as 28. The
                        // type slot is left unchanged here.
                        data[currentIndex + STYLE_DATA] = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP, (Float) newValue, resources.getDisplayMetrics());
                    }

                    return;
                }

            } else if (obj instanceof TypedValue[]) {

                // In the TypedValue layout the type is also set, so a later read interprets data
                // as an ARGB color or as a dimension.
                final TypedValue[] data = (TypedValue[]) obj;
                for (int i = 0; i < data.length; i++) {

                    TypedValue value = data[i];

                    if (value.resourceId == resourceId) {
                        if (newValue instanceof Integer) {
                            // An Integer is always marked as an ARGB8 color here, even if the
                            // original entry held another kind of int.
                            value.type = TypedValue.TYPE_INT_COLOR_ARGB8;
                            value.data = (int) newValue;
                        } else if (newValue instanceof Float) {

                            value.type = TypedValue.TYPE_DIMENSION;
                            value.data = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP, (Float) newValue, resources.getDisplayMetrics());

                        }
                        return;
                    }

                }

            }


        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtil.e(TAG, "replaceTypedArrayValue error e : ", e.getMessage());
        } finally {
            // Runs on every path, including the early returns after a match and the logged
            // reflection failures.
            array.recycle();
        }
    }

    /**
     * For each theme item whose attribute name resolves to an id and also appears in one of the
     * styleable key tables, only the "color" type does any work. It overwrites the matching slot
     * of typedArray, which callers are expected to have obtained for the JuBaseTheme styleable so
     * that the index fits.
     */
    public static void updateThemeAttributesFromJson(TypedArray typedArray, Context context) throws JSONException {
        if (mThemeData == null) {
            return;
        }
        List<ThemeItem> jsonList = mThemeData.getTheme();
        for (int i = 0; i < jsonList.size(); i++) {
            ThemeItem item = jsonList.get(i);

            String key = item.getAttr();
            String type = item.getType();


            // A name that resolves to 0 exists in neither the plugin nor this package, so the item
            // is skipped.
            final int resId = getAttributeResourceId(context, key);
            if (resId == 0) {
                continue;
            }
            // The index comes from the key tables, not from the item's type. It is the type string
            // that decides the handling below.
            int index = getStyleableIndexByKey(key);
            if (index != -1) {
                if (type.equals("color")) { // 颜色类型
                    if (!TextUtils.isEmpty(item.getColorString()) && item.getColorString().length() >= COLOR_STRING_MIN_LENGTH) { // color string 长度检查
                        int color = Color.parseColor(item.getColorString());
                        LogUtil.d(TAG, "set Theme key:", key, ", color :", color, ", values :", item.getColorString(), ", styleableIndexByKey :", index);
                        try {
                            // The current color read at index is passed as keyResId, so
                            // setTypedArrayValue compares the data slot with that value and
                            // overwrites it only when they are equal. For example, a slot holding
                            // 0xFF112233 is replaced by the parsed color.
                            setTypedArrayValue(index, typedArray, typedArray.getColor(index, 0), color);
                        } catch (Exception e) {
                            LogUtil.e(TAG, "updateThemeAttributesFromJson error : ", e.getMessage());
                        }
                    }
                } else if (type.equals("drawable")) {

                } else if (type.equals("lottie")) {

                }
            }
        }

    }

    /**
     * Returns the lottie XML of the first item that has type "lottie" and an attr equal to xmlKey,
     * as long as that attr resolves to an id and is in a key table; otherwise returns null.
     */
    public static String getThemeAttributesFromLottie(Context context, String xmlKey) {
        if (mThemeData == null) {
            return null;
        }
        List<ThemeItem> jsonList = mThemeData.getTheme();
        for (int i = 0; i < jsonList.size(); i++) {
            ThemeItem item = jsonList.get(i);

            String key = item.getAttr();
            String type = item.getType();


            final int resId = getAttributeResourceId(context, key);
            if (resId == 0) {
                continue;
            }
            int index = getStyleableIndexByKey(key);
            if (index != -1) {
                if (type.equals("lottie")) {
                    if (xmlKey.equals(key)) {
                        LogUtil.i(TAG, "xml :", item.getLottieXml());
                        return item.getLottieXml();
                    }
                }
            }


        }
        return null;
    }

    /**
     * Starts an asynchronous Glide load of the src URL for each "drawable" item whose attr equals
     * xmlKey. The result is applied to the view later, in onResourceReady. Every matching item
     * starts its own load.
     */
    public static void updateThemeAttributesFromDrawable(View lottieAnimationView, Context context, String xmlKey) {
        if (mThemeData == null) {
            return;
        }
        List<ThemeItem> jsonList = mThemeData.getTheme();
        for (int i = 0; i < jsonList.size(); i++) {
            ThemeItem item = jsonList.get(i);

            String key = item.getAttr();
            String type = item.getType();


            final int resId = getAttributeResourceId(context, key);
            if (resId == 0) {
                continue;
            }
            int index = getStyleableIndexByKey(key);
            if (index != -1) {
                if (type.equals("drawable")) {
                    if (xmlKey.equals(key)) {
                        String drawableUrl = item.getSrc();
                        LogUtil.d(TAG, "updateThemeAttributesFromDrawable key:", key, ", drawableUrl :", drawableUrl);
                        // The third argument is a drawable id resolved in the plugin from the
                        // item's id, with ju_sidebar_bg used when that name is not found.
                        GlideUtils.loadImageWithTarget(context, drawableUrl, ResourceUtil.fetchIdOfPlugin(context, "drawable", item.getId(), com.ju.view.R.drawable.ju_sidebar_bg),
                                new ICustomTarget<BitmapDrawable>() {
                                    @Override
                                    public void onResourceReady(final BitmapDrawable bitmap, GlideAnimation<? super BitmapDrawable> anim) {
                                        // Image views, Lottie ones included, receive the bitmap as
                                        // their image drawable; any other view receives it as its
                                        // background.
                                        if (lottieAnimationView instanceof LottieAnimationView) {
                                            ((LottieAnimationView) lottieAnimationView).setImageDrawable(bitmap);
                                        } else if (lottieAnimationView instanceof ImageView) {
                                            ((ImageView) lottieAnimationView).setImageDrawable(bitmap);
                                        } else {
                                            lottieAnimationView.setBackground(bitmap);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                });
                    }
                }
            }
        }

    }

    /**
     * True only when an item with this exact attr also has a non-empty src; a matching item whose
     * src is empty does not count.
     */
    public static boolean containsKey(String key) {
        if (mThemeData == null) {
            return false;
        }
        List<ThemeItem> jsonList = mThemeData.getTheme();
        for (int i = 0; i < jsonList.size(); i++) {
            ThemeItem item = jsonList.get(i);

            String keyAttr = item.getAttr();
            String src = item.getSrc();

            if (key.equals(keyAttr) && !TextUtils.isEmpty(src)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries the color table, then the lottie table, then the drawable table, and returns -1 when
     * none holds the key. The three key sets share no entry, so this order does not change the
     * result. The table names group the keys but do not decide how an item is handled.
     */
    public static int getStyleableIndexByKey(String key) {
        if (getColorStyleableIndexByKey(key) != -1)
            return getColorStyleableIndexByKey(key);
        if (getLottieStyleableIndexByKey(key) != -1)
            return getLottieStyleableIndexByKey(key);
        return getDrawableStyleableIndexByKey(key);
    }

    /**
     * Each case maps an attribute name to its index in the JuBaseTheme styleable. Names that are
     * not listed return -1.
     */
    private static int getDrawableStyleableIndexByKey(String key) {
        switch (key) {
            case "sidebarBg":
                return com.ju.view.R.styleable.JuBaseTheme_sidebarBg;
            case "styleCheckboxChecked":
                return com.ju.view.R.styleable.JuBaseTheme_styleCheckboxChecked;
            case "playBeanStatic":
                return com.ju.view.R.styleable.JuBaseTheme_playBeanStatic;
            case "playSeekbarFocusDrawable":
                return com.ju.view.R.styleable.JuBaseTheme_playSeekbarFocusDrawable;
            case "fullScreenDetailPageColor":
                return com.ju.view.R.styleable.JuBaseTheme_fullScreenDetailPageColor;
            case "themeNum":
                return com.ju.view.R.styleable.JuBaseTheme_themeNum;
            case "cardSelectorNormalBg":
                return com.ju.view.R.styleable.JuBaseTheme_cardSelectorNormalBg;
            case "stylePlayAnime":
                return com.ju.view.R.styleable.JuBaseTheme_stylePlayAnime;
            case "cardSelectorMusicBg":
                return com.ju.view.R.styleable.JuBaseTheme_cardSelectorMusicBg;
        }
        return -1;
    }

    private static int getLottieStyleableIndexByKey(String key) {
        switch (key) {
            case "customDialogBgStrokeEnd":
                return com.ju.view.R.styleable.JuBaseTheme_customDialogBgStrokeEnd;
            case "playBeanDynamicOne":
                return com.ju.view.R.styleable.JuBaseTheme_playBeanDynamicOne;
            case "playBeanDynamicTwo":
                return com.ju.view.R.styleable.JuBaseTheme_playBeanDynamicTwo;
            case "switchTraceOnColorEnd":
                return com.ju.view.R.styleable.JuBaseTheme_switchTraceOnColorEnd;
            case "playBeanCommon":
                return com.ju.view.R.styleable.JuBaseTheme_playBeanCommon;
            case "switchTraceOnColorStart":
                return com.ju.view.R.styleable.JuBaseTheme_switchTraceOnColorStart;
            case "customDialogBgStrokeStart":
                return com.ju.view.R.styleable.JuBaseTheme_customDialogBgStrokeStart;
            case "tabNormalColor":
                return com.ju.view.R.styleable.JuBaseTheme_tabNormalColor;
            case "loadingLottie":
                return com.ju.view.R.styleable.JuBaseTheme_loadingLottie;
            case "floatingWindowColorStart":
                return com.ju.view.R.styleable.JuBaseTheme_floatingWindowColorStart;
            case "floatingWindowColorEnd":
                return com.ju.view.R.styleable.JuBaseTheme_floatingWindowColorEnd;
        }
        return -1;
    }


    private static int getColorStyleableIndexByKey(String key) {
        switch (key) {
            case "secondaryProgressColorStart":
                return com.ju.view.R.styleable.JuBaseTheme_secondaryProgressColorStart;
            case "styleFocusEnd":
                return com.ju.view.R.styleable.JuBaseTheme_styleFocusEnd;
            case "styleFocusStart":
                return com.ju.view.R.styleable.JuBaseTheme_styleFocusStart;
            case "compositeCardShade":
                return com.ju.view.R.styleable.JuBaseTheme_compositeCardShade;
            case "styleSelected":
                return com.ju.view.R.styleable.JuBaseTheme_styleSelected;
            case "compositeCardTitleBg":
                return com.ju.view.R.styleable.JuBaseTheme_compositeCardTitleBg;
            case "styleSelectedEnd":
                return com.ju.view.R.styleable.JuBaseTheme_styleSelectedEnd;
            case "styleSelectedStart":
                return com.ju.view.R.styleable.JuBaseTheme_styleSelectedStart;
            case "secondaryProgressColorEnd":
                return com.ju.view.R.styleable.JuBaseTheme_secondaryProgressColorEnd;
            case "customDialogBg":
                return com.ju.view.R.styleable.JuBaseTheme_customDialogBg;
        }
        return -1;
    }

    /**
     * Walks the whole list and applies every item whose attr equals key. When one key appears in
     * several items, they are all applied in order and the last one wins. Only ImageView and
     * TextView are handled; other view types are left unchanged.
     */
    public static void setThemeAttrFromJson(View view, Context context, ThemeData themeData, String key, int attributeResId) throws JSONException {
        if (themeData == null) {
            return;
        }
        List<ThemeItem> list = themeData.getTheme();
        for (int index = 0; index < list.size(); index++) {
            ThemeItem themeItem = list.get(index);
            String keyString = themeItem.getAttr();
            String typeString = themeItem.getType();

            // ImageView is checked first, so an ImageView never reaches the TextView branch.
            if (view instanceof ImageView) {
                setThemeAttrForImageView((ImageView) view, context, key, attributeResId, themeItem, keyString, typeString);
            } else if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // attributeResId selects which property is themed. Only textColor and background
                // are handled for TextView, and both use "color" items only.
                if (attributeResId == android.R.attr.textColor) { // 设置TextView的`android:textColor`
                    if (keyString.equals(key) && typeString.equals("color")) {// 颜色类型
                        if (!TextUtils.isEmpty(themeItem.getColorString()) && themeItem.getColorString().length() >= COLOR_STRING_MIN_LENGTH) { // color string 长度检查
                            int color = Color.parseColor(themeItem.getColorString());
                            textView.setTextColor(color);
                        }
                    }
                } else if (attributeResId == android.R.attr.background) { // 设置TextView的`android:background`
                    if (keyString.equals(key) && typeString.equals("color")) {// 颜色类型
                        if (!TextUtils.isEmpty(themeItem.getColorString()) && themeItem.getColorString().length() >= COLOR_STRING_MIN_LENGTH) { // color string 长度检查
                            int color = Color.parseColor(themeItem.getColorString());
                            textView.setBackground(new ColorDrawable(color));
                        }
                    }
                }
            }


        }

    }


    /**
     * For src, a "color" item becomes a ColorDrawable and a "drawable" item starts a Glide load of
     * its src URL. For background, only "color" items are used.
     */
    private static void setThemeAttrForImageView(ImageView view, Context context, String key, int attributeResId, ThemeItem themeItem, String keyString, String typeString) {
        if (attributeResId == android.R.attr.src) { // 设置ImageView的`android:src`
            if (keyString.equals(key)) {
                if (typeString.equals("color")) {// 颜色类型
                    if (!TextUtils.isEmpty(themeItem.getColorString()) && themeItem.getColorString().length() >= COLOR_STRING_MIN_LENGTH) { // color string 长度检查
                        int color = Color.parseColor(themeItem.getColorString());
                        view.setImageDrawable(new ColorDrawable(color));
                    }
                } else if (typeString.equals("drawable")) {// 图片类型
                    Drawable drawable = view.getDrawable();
                    // Passes the view's current drawable to the loader along with an empty
                    // transformation array, so no transformations are applied.
                    GlideUtils.loadImageView(context, themeItem.getSrc(), drawable, view, new ITransformation[0]);
                }
            }
        } else if (attributeResId == android.R.attr.background) { // 设置ImageView的`android:background`
            if (keyString.equals(key) && typeString.equals("color")) {// 颜色类型
                if (!TextUtils.isEmpty(themeItem.getColorString()) && themeItem.getColorString().length() >= COLOR_STRING_MIN_LENGTH) { // color string 长度检查
                    int color = Color.parseColor(themeItem.getColorString());
                    view.setBackground(new ColorDrawable(color));
                }
            }
        }
    }

    /**
     * Looks up the attribute name in the plugin first. If that returns 0, it falls back to
     * getIdentifier in the context's package, which returns 0 when the name is also unknown there.
     */
    public static int getAttributeResourceId(Context context, String attributeName) {

        int attributeResourceId = ResourceUtil.fetchIdOfPlugin(context, ATTR_STR, attributeName, 0);

        if (attributeResourceId != 0) {
            return attributeResourceId;
        }

        // 获取自己这个模块的Resources
        Resources resources = ResourceUtil.getResources(context);
        return resources.getIdentifier(attributeName, ATTR_STR, context.getPackageName());
    }

    /**
     * Writes straight into TypedArray's private int[] mData. Reflection errors, a
     * ClassCastException when mData is not an int[], and an out-of-range index are all thrown to
     * the caller.
     */
    public static void setTypedArrayValue(int index, TypedArray mTypedArray, int keyResId, Object newValue) throws Exception {
        Field mDataField = TypedArray.class.getDeclaredField("mData");
        mDataField.setAccessible(true);
        int[] mData = (int[]) mDataField.get(mTypedArray);

        // Only Integer values are written, into the data slot of the entry at index, and only
        // when that slot equals keyResId.
        if (newValue instanceof Integer) {
            // Slot of entry index: for example, index 3 gives 3*7+1 = 22 from Android 10 on, and
            // 3*6+1 = 19 before that.
            int i = index * STYLE_NUM_ENTRIES + STYLE_DATA;
            if (mData[i] == keyResId) { // 直接对比属性值是否相等
                mData[i] = (int) newValue;
            }
        }
    }

    /**
     * Dispatches by view type. An ImageView is themed by src and background, a TextView by
     * textColor and background, and any other non-null view by background only. Only JSONException
     * is caught here.
     */
    public static void applyCustomAttributes(Context context, AttributeSet attrs, View view) {
        try {
            if (view instanceof ImageView) {
                applyImageView(context, attrs, view);
            } else if (view instanceof TextView) {
                applyTextView(context, attrs, view);
            } else {
                if (view != null) {
                    boolean isBackgroundFromAttr = isBackgroundFromAttrResource(context, view, attrs);
                    if (isBackgroundFromAttr) {
                        // In each path, the attribute's resource id is turned back into an
                        // attribute name. That name is then used as the theme key, so a view
                        // themes only when its attribute refers to a theme attribute whose name is
                        // in the list.
                        int resourceId = getResourceIdByAttr(context, attrs, android.R.attr.background);
                        if (resourceId != -1) {
                            String attrName = getAttrNameFromResId(context, resourceId);
                            LogUtil.i(TAG, "background attrName: ", attrName);
                            if (attrName != null) {
                                setThemeAttrFromJson(view, context, mThemeData, attrName, android.R.attr.background);
                            }
                        }
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Both textColor and background are checked independently, so one TextView can be themed on
     * both properties in the same call.
     */
    private static void applyTextView(Context context, AttributeSet attrs, View view) throws JSONException {

        LogUtil.e(TAG, "isTextView");
        boolean isTextColorFromAttr = isTextColorFromAttrResource(context, (TextView) view, attrs);
        if (isTextColorFromAttr) {
            int resourceId = getResourceIdByAttr(context, attrs, android.R.attr.textColor);
            if (resourceId != -1) {
                String attrName = getAttrNameFromResId(context, resourceId);
                LogUtil.i(TAG, "textColor attrName: ", attrName);
                if (attrName != null) {
                    setThemeAttrFromJson(view, context, mThemeData, attrName, android.R.attr.textColor);
                }
            }
        }

        boolean isBackgroundFromAttr = isBackgroundFromAttrResource(context, view, attrs);
        if (isBackgroundFromAttr) {
            int resourceId = getResourceIdByAttr(context, attrs, android.R.attr.background);
            if (resourceId != -1) {
                String attrName = getAttrNameFromResId(context, resourceId);
                LogUtil.i(TAG, "background attrName: ", attrName, ", resourceId = ", resourceId);
                if (attrName != null) {
                    setThemeAttrFromJson(view, context, mThemeData, attrName, android.R.attr.background);
                }
            }
        }
    }

    /**
     * Same sequence as applyTextView, but with src instead of textColor. Each property applies
     * only when the view already has a drawable for it.
     */
    private static void applyImageView(Context context, AttributeSet attrs, View view) throws JSONException {

        boolean isSrcFromAttr = isSrcFromAttrResource(context, (ImageView) view, attrs);

        if (isSrcFromAttr) {
            int resourceId = getResourceIdByAttr(context, attrs, android.R.attr.src);
            if (resourceId != -1) {
                String attrName = getAttrNameFromResId(context, resourceId);
                LogUtil.i(TAG, "attrName: ", attrName);
                if (attrName != null) {
                    setThemeAttrFromJson(view, context, mThemeData, attrName, android.R.attr.src);
                }
            }
        }

        boolean isBackgroundFromAttr = isBackgroundFromAttrResource(context, view, attrs);
        if (isBackgroundFromAttr) {
            int resourceId = getResourceIdByAttr(context, attrs, android.R.attr.background);
            if (resourceId != -1) {
                String attrName = getAttrNameFromResId(context, resourceId);
                LogUtil.i(TAG, "background attrName: ", attrName);
                if (attrName != null) {
                    setThemeAttrFromJson(view, context, mThemeData, attrName, android.R.attr.background);
                }
            }
        }
    }

    /**
     * Returns the text after the "?attr/" prefix of the first attribute value that starts with it.
     * For example, "?attr/sidebarBg" gives "sidebarBg", because substring(6) drops the six prefix
     * characters. It returns null when no value matches or when reading the set fails.
     */
    private String getAttrNameFromSet(AttributeSet attrs) {
        if (attrs != null) {
            try {
                int attrCount = attrs.getAttributeCount();
                for (int i = 0; i < attrCount; i++) {
                    String attrValue = attrs.getAttributeValue(i);
                    if (attrValue != null && attrValue.startsWith("?attr/")) { // ?attr/
                        LogUtil.e(TAG, "getAttrNameFromView: ", attrValue);
                        return attrValue.substring(6); // 去掉?attr/部分
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "getAttrNameFromSet error e : ", e.getMessage());
            }
        }

        return null;
    }

    /**
     * A view with no background drawable is never treated as themed. Otherwise, the method is true
     * when the high byte of the resolved id is 0x7F. For example, 0x7F040123 & 0xFF000000 gives
     * 0x7F000000, which is true, while 0x01010098 gives 0x01000000, which is false.
     */
    private static boolean isBackgroundFromAttrResource(Context context, View view, AttributeSet set) {
        Drawable drawable = view.getBackground();
        if (drawable == null) {
            return false;
        }
        int backgroundResId = getResourceIdByAttr(context, set, android.R.attr.background);
        LogUtil.i(TAG, "isBackgroundFromAttrResource: " + backgroundResId, ", is attr :", ((backgroundResId & 0xFF000000) == 0x7F000000));
        return (backgroundResId & 0xFF000000) == 0x7F000000;
    }

    /**
     * Same high-byte test as for background, but gated on the TextView having text colors.
     */
    private static boolean isTextColorFromAttrResource(Context context, TextView textView, AttributeSet set) {
        ColorStateList textColors = textView.getTextColors();
        if (textColors == null) {
            return false;
        }
        int textColorResId = getResourceIdByAttr(context, set, android.R.attr.textColor);
        LogUtil.d(TAG, "isTextColorFromAttrResource: " + textColorResId, ", is attr :", ((textColorResId & 0xFF000000) == 0x7F000000));
        return (textColorResId & 0xFF000000) == 0x7F000000;
    }

    /**
     * Same high-byte test, gated on the ImageView having a drawable.
     */
    private static boolean isSrcFromAttrResource(Context context, ImageView imageView, AttributeSet set) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        int srcResId = getResourceIdByAttr(context, set, android.R.attr.src);
        LogUtil.d(TAG, "isSrcFromAttrResource: " + srcResId, ", is attr :", ((srcResId & 0xFF000000) == 0x7F000000));
        return (srcResId & 0xFF000000) == 0x7F000000;
    }

    /**
     * Returns the id of the attribute a "?" reference in the set points to, or otherwise the
     * resource id the theme resolves for attr. It returns 0 when neither gives one.
     */
    private static int getResourceIdByAttr(Context context, AttributeSet set, int attr) {
        // A theme attribute reference in the set gives the attribute id itself.
        if (set != null) {
            for (int i = 0; i < set.getAttributeCount(); i++) {
                String value = set.getAttributeValue(i);
                if (set.getAttributeNameResource(i) == attr && value != null && value.startsWith("?")) {
                    try {
                        // The text after "?" is parsed as a decimal id. For example, "?2130903123"
                        // gives 2130903123, which is 0x7F030053. A value that is not numeric is
                        // logged, and the scan continues with the next attribute.
                        return Integer.parseInt(value.substring(1));
                    } catch (NumberFormatException e) {
                        LogUtil.e(TAG, "getResourceIdByAttr error e : ", e.getMessage());
                    }
                }
            }
        }
        // The fallback goes through obtainStyledAttributes, so it returns the final resource the
        // attribute resolves to, not the attribute itself. The array is recycled straight after
        // the read.
        TypedArray a = context.obtainStyledAttributes(set, new int[]{attr});
        int resourceId = a.getResourceId(0, 0); // 默认值为0
        a.recycle();
        return resourceId;
    }

    // 从资源ID反查属性名称
    public static String getAttrNameFromResId(Context context, int resId) {
        // Returns the entry name only when the id's type is "attr"; for example, an id of type
        // color gives null. An unknown id throws NotFoundException, which is logged, and null is
        // returned.
        try {
            Resources res = ResourceUtil.getResources(context);
            String resourceType = res.getResourceTypeName(resId);
            LogUtil.i(TAG, "resourceType :", resourceType, ", resources.getResourceEntryName(resId) :", res.getResourceEntryName(resId));

            if ("attr".equals(resourceType)) {
                return res.getResourceEntryName(resId);
            }
        } catch (Resources.NotFoundException e) {
            LogUtil.e(TAG, "Resource not found: " + resId, e);
        }
        return null;
    }

    /**
     * 替换StateListDrawable中指定状态的Drawable，保持其他状态不变
     *
     * @param originStateListDrawable 原StateListDrawable
     * @param targetStateSet          要替换的目标状态集合（如{android.R.attr.state_focused}）
     * @param newDrawable             新的Drawable
     * @return 替换后的新StateListDrawable
     */
    public static StateListDrawable replaceStateDrawable(Context context,
                                                         StateListDrawable originStateListDrawable,
                                                         int[] targetStateSet,
                                                         Drawable newDrawable) {
        StateListDrawable newStateListDrawable = new StateListDrawable();
        // With no original drawable, the method does no replacement and returns the named
        // btn_bg_selector drawable from the plugin instead.
        if (originStateListDrawable == null) {
            LogUtil.e(TAG, "replace origin is null");

            return (StateListDrawable) ResourceUtil.getDrawable(context,
                    "btn_bg_selector",
                    com.ju.view.R.drawable.btn_bg_selector);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Every kept state keeps its original order, and the target is added after them.
            // StateListDrawable picks the first state set that matches, so the new drawable is
            // used only when no earlier kept entry matches the view's state.
            int stateCount = originStateListDrawable.getStateCount();

            // 遍历原状态，跳过目标状态，添加其他状态
            for (int i = 0; i < stateCount; i++) {
                int[] currentStateSet = originStateListDrawable.getStateSet(i);
                // 判断是否为目标状态，不是则保留
                if (!stateSetMatches(currentStateSet, targetStateSet)) {
                    Drawable currentDrawable = originStateListDrawable.getStateDrawable(i);
                    newStateListDrawable.addState(currentStateSet, currentDrawable);
                }
            }
            // 添加替换的目标状态
            newStateListDrawable.addState(targetStateSet, newDrawable);
            // 返回新的StateListDrawable
            return newStateListDrawable;
        } else {
            int[][] mStateSets = null;
            Drawable[] mDrawables = null;

            try {
                // 获取StateListDrawable的内部mStateListState字段
                Field stateListStateField = StateListDrawable.class.getDeclaredField("mStateListState");
                // Before Android 10 there is no public access to the states, so the state sets and
                // drawables are read from the drawable's internal constant state by reflection.
                stateListStateField.setAccessible(true);
                Object stateListState = stateListStateField.get(originStateListDrawable);

                // 获取StateListState中的mStateSets（状态集合矩阵）和mDrawables（对应Drawable）
                Field stateSetsField = stateListState.getClass().getDeclaredField("mStateSets");
                stateSetsField.setAccessible(true);
                mStateSets = (int[][]) stateSetsField.get(stateListState);

                // mDrawables is declared on the superclass of the state object, which is why
                // getSuperclass is used here.
                Field drawablesField = stateListState.getClass().getSuperclass().getDeclaredField("mDrawables");
                drawablesField.setAccessible(true);
                mDrawables = (Drawable[]) drawablesField.get(stateListState);


            } catch (NoSuchFieldException | IllegalAccessException e) {
                LogUtil.e(TAG, "modifyStateListDrawableGradientColor error :", e.getMessage());
            }


            // If either array could not be read, the method returns null and no new drawable is
            // produced.
            if (mStateSets == null || mDrawables == null) {
                return null;
            }

            // 遍历原状态，跳过目标状态，添加其他状态
            for (int i = 0; i < mStateSets.length; i++) {
                int[] currentStateSet = mStateSets[i];
                // 判断是否为目标状态，不是则保留
                if (!stateSetMatches(currentStateSet, targetStateSet)) {
                    // Entry i of mStateSets pairs with entry i of mDrawables; the two arrays are
                    // read from the same state object.
                    newStateListDrawable.addState(currentStateSet, mDrawables[i]);
                }
            }
            // 添加替换的目标状态
            newStateListDrawable.addState(targetStateSet, newDrawable);

            return newStateListDrawable;
        }
    }

    /**
     * 判断两个状态集合是否匹配（数组元素完全一致且顺序相同）
     */
    private static boolean stateSetMatches(int[] set1, int[] set2) {
        // A null set on either side never matches.
        if (set1 == null || set2 == null) {
            return false;
        }
        if (set1.length != set2.length) {
            return false;
        }
        // The comparison is element by element and depends on order: {1,2} against {1,2} matches,
        // while {1,2} against {2,1} does not.
        for (int i = 0; i < set1.length; i++) {
            if (set1[i] != set2[i]) {
                return false;
            }
        }
        return true;
    }
}
