/*
 * Converts one search category entry between JSON and its fields. parse steps through a single
 * JSON object and gives null for any other value. parseField sets string fields with
 * getValueAsString(null) and int fields with getValueAsInt, ignoring unknown keys. serialize
 * writes the keys in alphabetical order, leaving out null strings and always writing the ints.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CategoryFirstResultV2Resp$CategoryInfoV2$SearchCategorysV2$$JsonObjectMapper extends JsonMapper<CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2> {

	@Override
	public CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2 parse(JsonParser jsonParser) throws IOException
    {
        CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2 instance = new CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // After parseField reads a value, skipChildren passes over any object or array under an
        // ignored key, so the loop stays on this object's keys.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2 instance, String fieldName, JsonParser jsonParser) throws IOException
    {
        if ("businessCode".equals(fieldName)) {
            instance.businessCode = jsonParser.getValueAsString(null);
        } else if ("dataType".equals(fieldName)) {
            instance.dataType = jsonParser.getValueAsString(null);
        } else if ("index".equals(fieldName)) {
            instance.index = jsonParser.getValueAsInt();
        } else if ("isShowUpdateTime".equals(fieldName)) {
            // Both values are read as ints: JSON true gives 1, false gives 0, and a numeric string
            // such as "1" gives 1, so either form parses.
            instance.isShowUpdateTime = jsonParser.getValueAsInt();
        } else if ("mediaTitleVisible".equals(fieldName)) {
            instance.mediaTitleVisible = jsonParser.getValueAsInt();
        } else if ("searchCategoryId".equals(fieldName)) {
            instance.searchCategoryId = jsonParser.getValueAsString(null);
        } else if ("searchCategoryType".equals(fieldName)) {
            // searchCategoryType is an int here, even though searchCategoryId beside it is kept as
            // a string.
            instance.searchCategoryType = jsonParser.getValueAsInt();
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("typeCode".equals(fieldName)) {
            instance.typeCode = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(CategoryFirstResultV2Resp.CategoryInfoV2.SearchCategorysV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
    {
        // With writeStartAndEnd false only the fields are written, for a caller that has already
        // opened the enclosing object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.businessCode != null) {
            jsonGenerator.writeStringField("businessCode", object.businessCode);
        }

        if (object.dataType != null) {
            jsonGenerator.writeStringField("dataType", object.dataType);
        }

        // The four int fields are written even when 0, so an entry parsed without them gains
        // explicit zeros on output.
        jsonGenerator.writeNumberField("index", object.index);
        jsonGenerator.writeNumberField("isShowUpdateTime", object.isShowUpdateTime);
        jsonGenerator.writeNumberField("mediaTitleVisible", object.mediaTitleVisible);
        if (object.searchCategoryId != null) {
            jsonGenerator.writeStringField("searchCategoryId", object.searchCategoryId);
        }

        jsonGenerator.writeNumberField("searchCategoryType", object.searchCategoryType);
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }

        if (object.typeCode != null) {
            jsonGenerator.writeStringField("typeCode", object.typeCode);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
