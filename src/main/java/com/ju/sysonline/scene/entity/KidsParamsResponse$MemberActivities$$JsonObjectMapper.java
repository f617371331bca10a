/*
 * Converts a MemberActivities object to and from JSON with the Jackson streaming API. The one
 * recognised key, "common", is handed to the Common mapper, which reads and writes that value as a
 * nested object. parse walks the object's keys and passes each to parseField, and serialize writes
 * the field back only when it is set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MemberActivities;

import java.io.IOException;

public final class KidsParamsResponse$MemberActivities$$JsonObjectMapper extends JsonMapper<MemberActivities> {
    /**
     * Looked up once when the class loads and shared by parseField and serialize.
     */
    private static final JsonMapper<MemberActivities.Common> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MEMBERACTIVITIES_COMMON__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberActivities.Common.class);

    public MemberActivities parse(JsonParser jsonParser) throws IOException {
        MemberActivities instance = new MemberActivities();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, string or array yields null instead of an object; skipChildren steps past
        // an array's contents so an outer reader resumes after it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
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

    public void parseField(MemberActivities instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("common".equals(fieldName)) {
            // A non-object value such as "common": "x" makes the nested parse return null, so
            // common ends up null and no error is raised.
            instance.common = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MEMBERACTIVITIES_COMMON__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    public void serialize(MemberActivities object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.common != null) {
            jsonGenerator.writeFieldName("common");
            COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MEMBERACTIVITIES_COMMON__JSONOBJECTMAPPER.serialize(object.common, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
