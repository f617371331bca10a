/*
 * Converts ShopMediaInfoMark to and from JSON through LoganSquare's JsonMapper on Jackson's
 * streaming parser and generator. parse walks one JSON object and passes each member to
 * parseField, which copies the four known keys into setters. serialize writes the same four keys
 * back.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopMediaInfoMark$$JsonObjectMapper extends JsonMapper<ShopMediaInfoMark> {
    /**
     * Expects the parser to be on the opening brace or just before it. A null or non-object value
     * is skipped and gives null, not an empty instance.
     */
    public ShopMediaInfoMark parse(JsonParser jsonParser) throws IOException {
        ShopMediaInfoMark instance = new ShopMediaInfoMark();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a nested object or array value, this moves past its end so the loop resumes at
            // the next key. It does nothing for scalar values.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Unknown keys are ignored, so any field without a matching key keeps its default of 0 or
     * null.
     */
    public void parseField(ShopMediaInfoMark instance, String fieldName, JsonParser jsonParser)
            throws IOException {
        if ("perCornerExtraType".equals(fieldName)) {
            instance.setPerCornerExtraType(jsonParser.getValueAsInt());
        } else if ("perCornerPic".equals(fieldName)) {
            instance.setPerCornerPic(jsonParser.getValueAsString(null));
        } else if ("perCornerPicType".equals(fieldName)) {
            instance.setPerCornerPicType(jsonParser.getValueAsInt());
        } else if ("perCornerPosNum".equals(fieldName)) {
            instance.setPerCornerPosNum(jsonParser.getValueAsInt());
        }
    }

    public void serialize(ShopMediaInfoMark object, JsonGenerator jsonGenerator,
                          boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields inside an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("perCornerExtraType", object.getPerCornerExtraType());
        // A null perCornerPic is left out rather than written as JSON null. The three int fields
        // are always written, even when they are 0.
        if (object.getPerCornerPic() != null) {
            jsonGenerator.writeStringField("perCornerPic", object.getPerCornerPic());
        }
        jsonGenerator.writeNumberField("perCornerPicType", object.getPerCornerPicType());
        jsonGenerator.writeNumberField("perCornerPosNum", object.getPerCornerPosNum());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
