/*
 * Converts the category response between JSON and its object form with LoganSquare over Jackson's
 * streaming parser and generator. parse walks one JSON object and hands each key to parseField,
 * which fills categoryInfo and error through the nested mappers and reads resultCode as an int,
 * ignoring any other key. serialize writes the same three keys back and leaves out nested objects
 * that are null. The two static mappers are resolved once at class load and shared by every call.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class CategoryFirstResultV2Resp$$JsonObjectMapper extends JsonMapper<CategoryFirstResultV2Resp> {

	private static final JsonMapper<CategoryFirstResultV2Resp.CategoryInfoV2> categoryInfoMapper = LoganSquare.mapperFor(CategoryFirstResultV2Resp.CategoryInfoV2.class);

    private static final JsonMapper<ErrorInfo> errorInfoMapper = LoganSquare.mapperFor(ErrorInfo.class);

    @Override
    public CategoryFirstResultV2Resp parse(JsonParser jsonParser) throws IOException
    {
        CategoryFirstResultV2Resp instance = new CategoryFirstResultV2Resp();
        // A fresh parser has no current token yet, so step onto the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, array or scalar is skipped whole and gives null rather than an empty
        // instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key, moves to its value and lets parseField consume it. skipChildren
        // then jumps past any object or array left unread, so the next nextToken lands on the
        // following key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CategoryFirstResultV2Resp instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("categoryInfo".equals(fieldName)) {
            instance.categoryInfo = categoryInfoMapper.parse(jsonParser);
        } else if ("error".equals(fieldName)) {
            instance.error = errorInfoMapper.parse(jsonParser);
        } else if ("resultCode".equals(fieldName)) {
            instance.resultCode = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(CategoryFirstResultV2Resp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.categoryInfo != null) {
            jsonGenerator.writeFieldName("categoryInfo");
            categoryInfoMapper.serialize(object.categoryInfo, jsonGenerator, true);
        }

        if (object.error != null) {
            jsonGenerator.writeFieldName("error");
            errorInfoMapper.serialize(object.error, jsonGenerator, true);
        }

        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
