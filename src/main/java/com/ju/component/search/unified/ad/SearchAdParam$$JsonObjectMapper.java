/*
 * Reads and writes SearchAdParam as JSON with LoganSquare over a Jackson streaming parser. It
 * handles resourceType and sceneCode itself and passes every other field to the BaseParam mapper.
 */
package com.ju.component.search.unified.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SearchAdParam$$JsonObjectMapper extends JsonMapper<SearchAdParam> {
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public SearchAdParam parse(JsonParser jsonParser) throws IOException {
        SearchAdParam instance = new SearchAdParam();
        // Advances onto the first token when parsing starts from a fresh parser; anything other
        // than an object is skipped and yields null.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // For each field the parser moves to the value and the field is read. skipChildren then
        // passes over any nested object or array left unread, so the loop stays on field names.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SearchAdParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("resourceType".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or a non-scalar value.
            instance.resourceType = jsonParser.getValueAsString(null);
        } else if ("sceneCode".equals(fieldName)) {
            instance.sceneCode = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SearchAdParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.resourceType != null) {
            jsonGenerator.writeStringField("resourceType", object.resourceType);
        }
        if (object.sceneCode != null) {
            jsonGenerator.writeStringField("sceneCode", object.sceneCode);
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
