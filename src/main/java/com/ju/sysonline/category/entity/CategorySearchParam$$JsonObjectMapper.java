/*
 * Converts the category search request between JSON and its fields, handing inherited BaseParam
 * fields to the BaseParam mapper. parse reads one JSON object and sends each key to parseField.
 * parseField sets this class's fields and passes every other key to the parent's parseField.
 * serialize writes this class's non-null fields, then has the parent write its fields into the
 * same object before the object is closed.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CategorySearchParam$$JsonObjectMapper extends JsonMapper<CategorySearchParam> {

    /**
     * Resolved once at class load, and used both for keys this class doesn't know and for writing
     * the inherited fields.
     */
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public CategorySearchParam parse(JsonParser jsonParser) throws IOException {
        CategorySearchParam instance = new CategorySearchParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as a JSON array or null, is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // parseField consumes each key's value and any leftover nested value is skipped, keeping
        // the loop on this object's keys.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CategorySearchParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("categoryId".equals(fieldName)) {
            // Boxed fields test for VALUE_NULL first. So "categoryId": null stores null and
            // overrides the 0L the field starts with, while "categoryId": "7" stores 7.
            instance.categoryId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
        } else if ("curPageId".equals(fieldName)) {
            instance.curPageId = jsonParser.getValueAsString(null);
        } else if ("extendParam".equals(fieldName)) {
            instance.extendParam = jsonParser.getValueAsString(null);
        } else if ("filterStr".equals(fieldName)) {
            instance.filterStr = jsonParser.getValueAsString(null);
        } else if ("pageCode".equals(fieldName)) {
            instance.pageCode = jsonParser.getValueAsString(null);
        } else if ("pageDownMetaInfo".equals(fieldName)) {
            instance.pageDownMetaInfo = jsonParser.getValueAsString(null);
        } else if ("pageNum".equals(fieldName)) {
            // pageNum and pageSize follow the same rule: JSON null gives null, which serialize
            // then leaves out.
            instance.pageNum = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
        } else if ("pageSize".equals(fieldName)) {
            instance.pageSize = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
        } else if ("pageUpMetaInfo".equals(fieldName)) {
            instance.pageUpMetaInfo = jsonParser.getValueAsString(null);
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("sceneCode".equals(fieldName)) {
            instance.sceneCode = jsonParser.getValueAsString(null);
        } else if ("searchCategoryId".equals(fieldName)) {
            // searchCategoryId is a primitive long with no null test, so JSON null or a
            // non-numeric value stores 0.
            instance.searchCategoryId = jsonParser.getValueAsLong();
        } else if ("sportsFocus".equals(fieldName)) {
            instance.sportsFocus = jsonParser.getValueAsString(null);
        } else if ("vipId".equals(fieldName)) {
            instance.vipId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
        } else {
            // Keys not listed above are offered to the BaseParam mapper, which fills inherited
            // fields on the same instance.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(CategorySearchParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // categoryId and vipId start at 0L, so unless set to null they are always written, as 0 on
        // a default instance.
        if (object.categoryId != null) {
            jsonGenerator.writeNumberField("categoryId", object.categoryId);
        }

        if (object.curPageId != null) {
            jsonGenerator.writeStringField("curPageId", object.curPageId);
        }

        if (object.extendParam != null) {
            jsonGenerator.writeStringField("extendParam", object.extendParam);
        }

        if (object.filterStr != null) {
            jsonGenerator.writeStringField("filterStr", object.filterStr);
        }

        if (object.pageCode != null) {
            jsonGenerator.writeStringField("pageCode", object.pageCode);
        }

        if (object.pageDownMetaInfo != null) {
            jsonGenerator.writeStringField("pageDownMetaInfo", object.pageDownMetaInfo);
        }

        if (object.pageNum != null) {
            jsonGenerator.writeNumberField("pageNum", object.pageNum);
        }

        if (object.pageSize != null) {
            jsonGenerator.writeNumberField("pageSize", object.pageSize);
        }

        if (object.pageUpMetaInfo != null) {
            jsonGenerator.writeStringField("pageUpMetaInfo", object.pageUpMetaInfo);
        }

        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }

        if (object.sceneCode != null) {
            jsonGenerator.writeStringField("sceneCode", object.sceneCode);
        }

        // Written even when 0, because the field is a primitive long.
        jsonGenerator.writeNumberField("searchCategoryId", object.searchCategoryId);
        if (object.sportsFocus != null) {
            jsonGenerator.writeStringField("sportsFocus", object.sportsFocus);
        }

        if (object.vipId != null) {
            jsonGenerator.writeNumberField("vipId", object.vipId);
        }

        // Passing false keeps the parent from opening a second object, so its fields sit next to
        // these; this call must run before writeEndObject below.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
