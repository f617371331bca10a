/*
 * Converts ContentBean to and from JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse walks one JSON object and hands each field name to parseField. parseField fills
 * accessToken and customerId itself and passes every other name to the mapper for
 * ContentUploadRequestEntity. serialize writes the two strings when they are non-null, then lets
 * the parent mapper append its fields into the same object, so both sets of fields share one pair
 * of braces.
 */
package com.ju.component.userdata.main.setting.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ContentUploadRequestEntity;

import java.io.IOException;

public final class ContentBean$$JsonObjectMapper extends JsonMapper<ContentBean> {
    /**
     * Mapper for the superclass, looked up once; both parseField and serialize delegate inherited
     * fields to it.
     */
    private static final JsonMapper<ContentUploadRequestEntity> parentObjectMapper = LoganSquare.mapperFor(ContentUploadRequestEntity.class);

    public ContentBean parse(JsonParser jsonParser) throws IOException {
        ContentBean instance = new ContentBean();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Input that is not an object, such as a JSON null or an array, is skipped whole and
            // yields null rather than an empty bean.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If the value was an object or array that parseField did not consume, this steps past
            // it so the loop resumes at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(ContentBean contentBean, String fieldName, JsonParser jsonParser) throws IOException {
        if ("accessToken".equals(fieldName)) {
            contentBean.setAccessToken(jsonParser.getValueAsString(null));
        } else if ("customerId".equals(fieldName)) {
            contentBean.setCustomerId(jsonParser.getValueAsString(null));
        } else {
            parentObjectMapper.parseField(contentBean, fieldName, jsonParser);
        }
    }

    public void serialize(ContentBean contentBean, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (contentBean.getAccessToken() != null) {
            jsonGenerator.writeStringField("accessToken", contentBean.getAccessToken());
        }
        if (contentBean.getCustomerId() != null) {
            jsonGenerator.writeStringField("customerId", contentBean.getCustomerId());
        }
        // Passing false keeps the parent mapper from opening or closing an object of its own
        // inside this one.
        parentObjectMapper.serialize(contentBean, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
