/*
 * Turns card JSON into a CardInfo through a Gson whose BodyItem adapter picks the concrete item
 * class from each item's "type" field and stamps the constructor's scale factor onto it. The
 * adapter uses a second, plain Gson for the concrete classes, so it does not call itself. Writing
 * goes the other way, emitting a BodyItem as one object with type, raw size and position first and
 * every other field after.
 */
package com.ju.element.card;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ju.lib.utils.log.LogUtil;

import java.io.IOException;
import java.util.Map;

public class DynamicCardInfoUtils {
    private static final String TAG = "DynamicCardInfoUtils";
    private final Gson gson;

    public DynamicCardInfoUtils(float scaleFactor){
        gson = new GsonBuilder()
                .registerTypeAdapter(BodyItem.class, new BodyItemTypeAdapter(scaleFactor))
                .create();
    }

    /**
     * 将json字符串转换为卡片信息，失败时返回null
     */
    public CardInfo parseJson(String json){
        // Null or empty input returns null without touching Gson.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        CardInfo cardInfo = null;
        // Any failure inside, including an unknown item type or an item without "type", is logged
        // and yields null for the whole card, not just the bad item.
        try {
            cardInfo =  gson.fromJson(json, CardInfo.class);
        } catch (Exception e) {
            LogUtil.e(TAG, "parseJsonFromAssets ", e);
        }
        return cardInfo;
    }
    static class BodyItemTypeAdapter extends TypeAdapter<BodyItem>{
        private float SCALE_FACTOR = 1.0f;
        private final Gson gson = new Gson();
        public BodyItemTypeAdapter(float scaleFactor){
            SCALE_FACTOR = scaleFactor;
        }
        @Override
        public void write(JsonWriter jsonWriter, BodyItem bodyItem) throws IOException {
            // Sizes are written unscaled, as read, so reading the output back scales them once.
            // Margins come from Position, unscaled but clamped.
            if (bodyItem == null) {
                jsonWriter.nullValue();
                return;
            }

            jsonWriter.beginObject();
            // toJsonTree uses the runtime class, so this tree holds subclass fields such as src or
            // text, plus scaleFactor. The loop below copies all of these with their JSON types
            // kept.
            JsonObject fields = gson.toJsonTree(bodyItem).getAsJsonObject();
            // type comes from the getter so the plain string is written, not its quoted JSON form.
            // writeFieldIfNotNull stores every value as a JSON string, so width 200 is written as
            // "200".
            writeFieldIfNotNull(jsonWriter, "type", bodyItem.getType());
            writeFieldIfNotNull(jsonWriter, "width", fields.get("width"));
            writeFieldIfNotNull(jsonWriter, "height", fields.get("height"));
            Position position = bodyItem.getPosition();
            if (position != null) {
                jsonWriter.name("position").beginObject();
                writeFieldIfNotNull(jsonWriter, "l", position.getL());
                writeFieldIfNotNull(jsonWriter, "r", position.getR());
                writeFieldIfNotNull(jsonWriter, "t", position.getT());
                writeFieldIfNotNull(jsonWriter, "b", position.getB());
                writeFieldIfNotNull(jsonWriter, "alignment", position.getAlignment());
                jsonWriter.endObject();
            } else {
                jsonWriter.name("position").nullValue();
            }
            for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
                String key = entry.getKey();
                if (!"type".equals(key) && !"width".equals(key) && !"height".equals(key)
                        && !"position".equals(key)) {
                    jsonWriter.name(key);
                    gson.toJson(entry.getValue(), jsonWriter);
                }
            }
            jsonWriter.endObject();
        }

        @Override
        public BodyItem read(JsonReader jsonReader) {
            JsonObject jsonObject = new JsonParser().parse(jsonReader).getAsJsonObject();
            // A missing "type" makes get return null and this line throw, which parseJson catches.
            String type = jsonObject.get("type").getAsString();
            BodyItem bodyItem = null;
            switch (type) {
                case "img":
                    bodyItem = gson.fromJson(jsonObject, ImageItem.class);
                    break;
                case "txt":
                    bodyItem = gson.fromJson(jsonObject, TextItem.class);
                    break;
                case "progress":
                    bodyItem = gson.fromJson(jsonObject, ProgressItem.class);
                    break;
                case "gradient":
                    bodyItem = gson.fromJson(jsonObject, GradientItem.class);
                    break;
                default:
                    throw new JsonParseException("Unknown type: " + type);
            }
            // Set after Gson fills the object, so it overrides any scaleFactor present in the
            // JSON, such as one emitted by write.
            bodyItem.setScaleFactor(SCALE_FACTOR);
            return bodyItem;
        }
    }
    /**
     * Null values are skipped entirely; no name is written for them.
     */
    public static void writeFieldIfNotNull(JsonWriter writer, String name, Object value) throws IOException {
        if (value != null) {
            writer.name(name).value(value.toString());
        }
    }
}
