/*
 * A LoganSquare JSON mapper for DynamicDetailParamImpl. It handles that class's five public tab
 * and lineup fields itself and passes every other name to the mapper of the parent class
 * DynamicDetailParam. When writing, the subclass fields come first and then the parent's fields,
 * all in one object. The private media price id has no entry here, so it never takes part in the
 * JSON form.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.entity.DynamicDetailParam;

import java.io.IOException;

public final class DynamicDetailParamImpl$$JsonObjectMapper extends JsonMapper<DynamicDetailParamImpl> {
    private static final JsonMapper<DynamicDetailParam> parentObjectMapper = LoganSquare.mapperFor(DynamicDetailParam.class);

    @Override
    public DynamicDetailParamImpl parse(JsonParser jsonParser) throws IOException {
        // Same steps as the other mappers: start the parser if needed, return null for anything
        // that is not an object, then read each name and value and skip whatever nested content is
        // left.
        DynamicDetailParamImpl object = new DynamicDetailParamImpl();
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
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(DynamicDetailParamImpl object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("hasLineup".equals(fieldName)) {
            object.hasLineup = jsonParser.getValueAsString(null);
        } else if ("hasPredictTab".equals(fieldName)) {
            object.hasPredictTab = jsonParser.getValueAsString(null);
        } else if ("hasTab".equals(fieldName)) {
            // getValueAsBoolean gives false for a null or a value it cannot read as true, so a
            // missing hasTab and an explicit false look the same.
            object.hasTab = jsonParser.getValueAsBoolean();
        } else if ("supportTencentMultiView".equals(fieldName)) {
            object.supportTencentMultiView = jsonParser.getValueAsString(null);
        } else if ("tabType".equals(fieldName)) {
            object.tabType = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(DynamicDetailParamImpl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.hasLineup != null) {
            jsonGenerator.writeStringField("hasLineup", object.hasLineup);
        }
        if (object.hasPredictTab != null) {
            jsonGenerator.writeStringField("hasPredictTab", object.hasPredictTab);
        }
        // A primitive boolean is always written, as false when never set, while the four string
        // fields are left out when null.
        jsonGenerator.writeBooleanField("hasTab", object.hasTab);
        if (object.supportTencentMultiView != null) {
            jsonGenerator.writeStringField("supportTencentMultiView", object.supportTencentMultiView);
        }
        if (object.tabType != null) {
            jsonGenerator.writeStringField("tabType", object.tabType);
        }
        // false makes the parent add its fields to this object instead of opening a nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
