/*
 * Reads and writes ExpDetailsParam as one JSON object holding accessToken, pageNumber and
 * pageSize, and hands every other key to the BaseParam mapper. parse steps through the object's
 * fields and calls parseField on each value. serialize writes this class's fields first, then has
 * the parent mapper add its own fields inside the same object.
 */
package com.ju.component.member.myexperience.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ExpDetailsParam$$JsonObjectMapper extends JsonMapper<ExpDetailsParam> {
    /**
     * The parent mapper is looked up once, when the class loads, and is shared by every call. It
     * handles the keys this class does not own.
     */
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    public ExpDetailsParam$$JsonObjectMapper() {
    }

    @Override
    public ExpDetailsParam parse(JsonParser jsonParser) throws IOException {
        ExpDetailsParam instance = new ExpDetailsParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A non-object value is skipped, and no param is built from it.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ExpDetailsParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("accessToken".equals(fieldName)) {
            // With null as the default, a JSON null or an object value gives null. A scalar is
            // turned into text, so "accessToken": 12 is stored as "12".
            instance.accessToken = jsonParser.getValueAsString(null);
        } else if ("pageNumber".equals(fieldName)) {
            // getValueAsInt falls back to 0 when the value can't be converted. "5" gives 5, while
            // "abc" or null gives 0; pageSize below works the same way.
            instance.pageNumber = jsonParser.getValueAsInt();
        } else if ("pageSize".equals(fieldName)) {
            instance.pageSize = jsonParser.getValueAsInt();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ExpDetailsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null token is left out rather than written as JSON null. The two int fields that
        // follow are always written, even when they are 0.
        if (object.accessToken != null) {
            jsonGenerator.writeStringField("accessToken", object.accessToken);
        }
        jsonGenerator.writeNumberField("pageNumber", object.pageNumber);
        jsonGenerator.writeNumberField("pageSize", object.pageSize);
        // Passing false stops the parent from opening and closing its own object, so its fields
        // end up next to these ones.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
