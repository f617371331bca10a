/*
 * LoganSquare JSON mapper for OriginWordResp. parse walks the fields of one JSON object and hands
 * each value to parseField, which fills resultCode, total and wordList. Each list element goes
 * through the OriginWord mapper held in the static field, and serialize writes the same three
 * fields back through that mapper. Unknown fields are ignored.
 */
package com.ju.component.search.hotWord;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OriginWordResp$$JsonObjectMapper extends JsonMapper<OriginWordResp> {
    private static final JsonMapper<OriginWordResp.OriginWord> COM_JU_COMPONENT_SEARCH_HOTWORD_ORIGINWORDRESP_ORIGINWORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(OriginWordResp.OriginWord.class);

    @Override
    public OriginWordResp parse(JsonParser jsonParser) throws IOException {
        OriginWordResp instance = new OriginWordResp();
        // A parser that has not been advanced yet has no current token, so it is moved to the
        // first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as an array, is skipped as a whole and gives null
        // instead of an empty response.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array value that parseField did not consume, such as an
            // unknown field. On a scalar value, or on an array already read to its end, this does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OriginWordResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("resultCode".equals(fieldName)) {
            instance.resultCode = jsonParser.getValueAsInt();
        } else if ("total".equals(fieldName)) {
            instance.total = jsonParser.getValueAsInt();
        } else if ("wordList".equals(fieldName)) {
            // A wordList value that is not an array, such as JSON null, leaves the list null. An
            // element that is not an object is added to the list as null, because the element
            // parse returns null for it.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<OriginWordResp.OriginWord> result = new ArrayList<OriginWordResp.OriginWord>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    result.add(COM_JU_COMPONENT_SEARCH_HOTWORD_ORIGINWORDRESP_ORIGINWORD__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setWordList(result);
            } else {
                instance.setWordList(null);
            }
        }
    }

    @Override
    public void serialize(OriginWordResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // resultCode and total are always written, even when they are 0.
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        jsonGenerator.writeNumberField("total", object.total);
        List<OriginWordResp.OriginWord> lslist = object.getWordList();
        // A null list produces no wordList key, and null elements are skipped, so the written
        // array can be shorter than the list.
        if (lslist != null) {
            jsonGenerator.writeFieldName("wordList");
            jsonGenerator.writeStartArray();
            for (OriginWordResp.OriginWord lsListElement : lslist) {
                if (lsListElement != null) {
                    COM_JU_COMPONENT_SEARCH_HOTWORD_ORIGINWORDRESP_ORIGINWORD__JSONOBJECTMAPPER.serialize(lsListElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
