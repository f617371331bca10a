/*
 * Lazily created singleton that turns a theme JSON string into ThemeData using a Gson instance
 * that sends ThemeItem handling through a nested adapter. Reading an item parses it to a JSON tree
 * and converts that tree with a plain Gson. Writing emits each non-null property as a string. Any
 * parse failure is logged and returned as null.
 */
package com.ju.theme;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ju.lib.utils.log.LogUtil;

import java.io.IOException;

/**
 * 主题json解析类
 */
public class ThemeParserManager {
    private static final String TAG = "ThemeParserUtils";
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile ThemeParserManager instance;
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ThemeItem.class, new ThemeDataAdapter())
            .create();

    private ThemeParserManager() {
    }

    public static ThemeParserManager getInstance() {
        if (instance == null) {
            synchronized (ThemeParserManager.class) {
                if (instance == null) {
                    instance = new ThemeParserManager();
                }
            }
        }

        return instance;
    }

    /**
     * 解析主题json
     */
    public ThemeData parseJson(String json) {
        // Null and empty input return null without calling Gson.
        if (TextUtils.isEmpty(json)){
            return null;
        }
        try {
            ThemeData themeData = gson.fromJson(json, ThemeData.class);
            return themeData;
        } catch (Exception e) {
            LogUtil.e(TAG, "parseJson ", e);
        }
        return null;
    }

    private static class ThemeDataAdapter extends TypeAdapter<ThemeItem> {
        /**
         * A separate Gson without the adapter, so converting an item here does not call back into
         * this adapter.
         */
        private final Gson gson = new Gson();

        @Override
        public void write(JsonWriter writer, ThemeItem value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writeFieldIfNotNull(writer, "type", value.getType());
            writeFieldIfNotNull(writer, "src", value.getSrc());
            writeFieldIfNotNull(writer, "colorString", value.getColorString());
            writeFieldIfNotNull(writer, "lottieXml", value.getLottieXml());
            writeFieldIfNotNull(writer, "id", value.getId());
            writeFieldIfNotNull(writer, "attr", value.getAttr());
            writer.endObject();
        }

        public static void writeFieldIfNotNull(JsonWriter writer, String name, Object value) throws IOException {
            if (value != null) {
                // Every value is written as a JSON string through String.valueOf, so a getter
                // returning the number 5 produces "5".
                writer.name(name).value(String.valueOf(value));
            }
        }
        @Override
        public ThemeItem read(JsonReader reader) throws IOException {
            JsonElement jsonElement = new JsonParser().parse(reader);
            // An element that is not an object, such as JSON null, makes getAsJsonObject throw;
            // parseJson catches that and returns null.
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            return gson.fromJson(jsonObject, ThemeItem.class);
        }
    }
}
