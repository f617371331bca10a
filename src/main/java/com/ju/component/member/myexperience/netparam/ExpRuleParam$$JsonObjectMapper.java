/*
 * Reads and writes ExpRuleParam as one JSON object whose only own key is accessToken, and hands
 * every other key to the BaseParam mapper. parse steps through the fields and calls parseField on
 * each value. serialize writes the token, if it is set, then lets the parent mapper append its
 * fields to the same object.
 */
package com.ju.component.member.myexperience.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ExpRuleParam$$JsonObjectMapper extends JsonMapper<ExpRuleParam> {
    /**
     * The parent mapper is looked up once, when the class loads, and is shared by every call. It
     * handles the keys this class does not own.
     */
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    public ExpRuleParam$$JsonObjectMapper() {
    }

    @Override
    public ExpRuleParam parse(JsonParser jsonParser) throws IOException {
        ExpRuleParam instance = new ExpRuleParam();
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
            // This skips any nested value left unread, so unknown object or array fields can't
            // throw the loop off.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ExpRuleParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("accessToken".equals(fieldName)) {
            // With null as the default, a JSON null or an object value gives null. A number such
            // as 7 is stored as the text "7".
            instance.accessToken = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(ExpRuleParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null token is left out rather than written as JSON null.
        if (object.accessToken != null) {
            jsonGenerator.writeStringField("accessToken", object.accessToken);
        }
        // Passing false keeps the parent's fields inside this object instead of opening a second
        // one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
