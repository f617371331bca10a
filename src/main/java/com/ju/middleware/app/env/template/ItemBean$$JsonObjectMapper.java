/*
 * Converts ItemBean to and from JSON with Jackson's streaming parser for the LoganSquare library.
 * parse walks one object, passing each field name and value to parseField, which fills the
 * matching property and ignores unknown names. serialize writes the same property names back. The
 * nested tag goes through the TileShowBean mapper, and showInfo, isSmallView and isMusic are
 * neither read nor written.
 */
package com.ju.middleware.app.env.template;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.TileShowBean;

import java.io.IOException;
import java.util.ArrayList;

public final class ItemBean$$JsonObjectMapper extends JsonMapper<ItemBean> {
    /**
     * Fetched once when the class loads and shared by parse and serialize.
     */
    private static final JsonMapper<TileShowBean> COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(TileShowBean.class);

    @Override
    public ItemBean parse(JsonParser jsonParser) throws IOException {
        ItemBean instance = new ItemBean();
        // At the top level the parser has not advanced yet, so it is moved to the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as null or an array, is skipped whole and gives
        // null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array that parseField did not read, such as an unknown
            // field's value. After a consumed array the current token is its end, so this call
            // does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Numbers are read with getValueAsInt, which gives 0 for values it cannot convert; strings
        // use getValueAsString(null), which gives null for non-scalar values.
        if ("albumType".equals(fieldName)) {
            instance.setAlbumType(jsonParser.getValueAsInt());
        } else if ("algid".equals(fieldName)) {
            instance.setAlgid(jsonParser.getValueAsString(null));
        } else if ("groupId".equals(fieldName)) {
            instance.setGroupId(jsonParser.getValueAsString(null));
        } else if ("isShowFocusBackground".equals(fieldName)) {
            instance.setIsShowFocusBackground(jsonParser.getValueAsInt());
        } else if ("isShowPendant".equals(fieldName)) {
            instance.setIsShowPendant(jsonParser.getValueAsInt());
        } else if ("logPosition".equals(fieldName)) {
            instance.setLogPosition(jsonParser.getValueAsInt());
        } else if ("positionInfo".equals(fieldName)) {
            // Anything other than an array, including JSON null, stores null, which
            // getPositionInfo later replaces with three nulls.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getValueAsString(null));
                }
                instance.setPositionInfo(collection.toArray(new String[collection.size()]));
            } else {
                instance.setPositionInfo(null);
            }
        } else if ("tag".equals(fieldName)) {
            instance.setTag(COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("titleLimitRows".equals(fieldName)) {
            instance.setTitleLimitRows(jsonParser.getValueAsInt());
        } else if ("topicId".equals(fieldName)) {
            instance.setTopicId(jsonParser.getValueAsString(null));
        } else if ("type".equals(fieldName)) {
            // type is a public field and is set directly.
            instance.type = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(ItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, the fields are written into an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("albumType", object.getAlbumType());
        if (object.getAlgid() != null) {
            jsonGenerator.writeStringField("algid", object.getAlgid());
        }
        if (object.getGroupId() != null) {
            jsonGenerator.writeStringField("groupId", object.getGroupId());
        }
        jsonGenerator.writeNumberField("isShowFocusBackground", object.getIsShowFocusBackground());
        jsonGenerator.writeNumberField("isShowPendant", object.getIsShowPendant());
        jsonGenerator.writeNumberField("logPosition", object.getLogPosition());
        // getPositionInfo never returns null, so this array is always written. When positionInfo
        // was never set, the array comes out empty because its three null elements are dropped.
        String[] lslocalpositionInfo = object.getPositionInfo();
        if (lslocalpositionInfo != null) {
            jsonGenerator.writeFieldName("positionInfo");
            jsonGenerator.writeStartArray();
            for (String lslocalpositionInfoElement : lslocalpositionInfo) {
                // Null elements are dropped, so ["a", null, "b"] is written back as ["a", "b"].
                if (lslocalpositionInfoElement != null) {
                    jsonGenerator.writeString(lslocalpositionInfoElement);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getTag() != null) {
            jsonGenerator.writeFieldName("tag");
            COM_JU_MIDDLEWARE_DATA_SHOWBEAN_TILESHOWBEAN__JSONOBJECTMAPPER.serialize(object.getTag(), jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("titleLimitRows", object.getTitleLimitRows());
        if (object.getTopicId() != null) {
            jsonGenerator.writeStringField("topicId", object.getTopicId());
        }
        jsonGenerator.writeNumberField("type", object.type);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
