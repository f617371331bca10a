/*
 * Converts EduItemDetailResp.Video to and from JSON, and passes each play_ways element to the
 * PlayWay mapper obtained from LoganSquare. parse reads one object key by key through parseField.
 * When a key holds the play_ways array, parseField loops over its elements and leaves END_ARRAY
 * current, so the caller's skip does nothing. serialize writes the eight keys in alphabetical
 * order, nesting a play_ways array of full objects only when the list is non-null. Numeric fields
 * are always written, and id and title are dropped when null.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EduItemDetailResp$Video$$JsonObjectMapper extends JsonMapper<EduItemDetailResp.Video> {
    /**
     * Resolved once when this class initializes, and shared by every parse and serialize call on
     * this mapper.
     */
    private static final JsonMapper<EduItemDetailResp.PlayWay> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_EDUITEMDETAILRESP_PLAYWAY__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduItemDetailResp.PlayWay.class);

    @Override
    public EduItemDetailResp.Video parse(JsonParser jsonParser) throws IOException {
        EduItemDetailResp.Video instance = new EduItemDetailResp.Video();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, including a null element in the videos array, returns null after being
        // skipped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop ends at this object's END_OBJECT; objects nested inside a value are consumed by
        // parseField or skipChildren, so their END_OBJECT tokens never stop it early.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduItemDetailResp.Video instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("db_id".equals(fieldName)) {
            instance.db_id = jsonParser.getValueAsLong();
        } else if ("head_length".equals(fieldName)) {
            instance.head_length = jsonParser.getValueAsLong();
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("play_ways".equals(fieldName)) {
            // A present but non-array play_ways, including JSON null, sets the list to null; an
            // empty array gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<EduItemDetailResp.PlayWay> list = new ArrayList<EduItemDetailResp.PlayWay>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null element makes the nested parse return null, and that null is stored
                    // in the list.
                    list.add(COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_EDUITEMDETAILRESP_PLAYWAY__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.play_ways = list;
            } else {
                instance.play_ways = null;
            }
        } else if ("series".equals(fieldName)) {
            // Long reads turn JSON null or uncoercible text into 0, as for head_length,
            // tail_length and time_length.
            instance.series = jsonParser.getValueAsLong();
        } else if ("tail_length".equals(fieldName)) {
            instance.tail_length = jsonParser.getValueAsLong();
        } else if ("time_length".equals(fieldName)) {
            instance.time_length = jsonParser.getValueAsLong();
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    /**
     * Nested PlayWay objects are written with writeStartAndEnd true, so each sits in its own
     * braces inside the array.
     */
    @Override
    public void serialize(EduItemDetailResp.Video object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("db_id", object.db_id);
        jsonGenerator.writeNumberField("head_length", object.head_length);
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        List<EduItemDetailResp.PlayWay> lsplay_ways = object.play_ways;
        if (lsplay_ways != null) {
            jsonGenerator.writeFieldName("play_ways");
            jsonGenerator.writeStartArray();
            // Null entries are left out, so [null, p] serializes as a one-element array.
            for (EduItemDetailResp.PlayWay obj : lsplay_ways) {
                if (obj != null) {
                    COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_EDUITEMDETAILRESP_PLAYWAY__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("series", object.series);
        jsonGenerator.writeNumberField("tail_length", object.tail_length);
        jsonGenerator.writeNumberField("time_length", object.time_length);
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
