/*
 * Converts the study-number query result to and from JSON: an int resultCode and a titleInfo list
 * of EduVideoStudyInfo objects. parse reads the outer object and builds titleInfo by calling the
 * EduVideoStudyInfo mapper once per array element. serialize writes resultCode every time and
 * writes the list only when it is non-null. Keys other than these two are skipped, since there is
 * no parent mapper.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public final class EduQueryStartStudyNumberResultResp$$JsonObjectMapper extends JsonMapper<EduQueryStartStudyNumberResultResp> {
    private static final JsonMapper<EduVideoStudyInfo> COM_JU_SYSONLINE_LEARNINGPLAN_ENTITY_EDUVIDEOSTUDYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduVideoStudyInfo.class);

    @Override
    public EduQueryStartStudyNumberResultResp parse(JsonParser jsonParser) throws IOException {
        EduQueryStartStudyNumberResultResp instance = new EduQueryStartStudyNumberResultResp();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduQueryStartStudyNumberResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("resultCode".equals(fieldName)) {
            instance.resultCode = jsonParser.getValueAsInt();
        } else if ("titleInfo".equals(fieldName)) {
            // Only an array produces a list, and [] gives an empty list. null or any other value
            // sets the field to null, and the outer loop then skips an object value.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<EduVideoStudyInfo> collection1 = new java.util.ArrayList<EduVideoStudyInfo>();
                // Each nextToken moves onto the next element's start, which the element mapper
                // takes as its current token. The mapper returns on the element's closing brace,
                // so the loop continues from there.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null or non-object element makes the mapper return null, and that null is
                    // still added, so [null] yields a one-entry list holding null.
                    EduVideoStudyInfo collection1_item = COM_JU_SYSONLINE_LEARNINGPLAN_ENTITY_EDUVIDEOSTUDYINFO__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.titleInfo = collection1;
            } else {
                instance.titleInfo = null;
            }
        }
    }

    @Override
    public void serialize(EduQueryStartStudyNumberResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        List<EduVideoStudyInfo> lslocaltitleInfo = object.titleInfo;
        if (lslocaltitleInfo != null) {
            jsonGenerator.writeFieldName("titleInfo");
            jsonGenerator.writeStartArray();
            for (EduVideoStudyInfo lslocaltitleInfo_item : lslocaltitleInfo) {
                // Null entries are left out of the written array.
                if (lslocaltitleInfo_item != null) {
                    COM_JU_SYSONLINE_LEARNINGPLAN_ENTITY_EDUVIDEOSTUDYINFO__JSONOBJECTMAPPER.serialize(lslocaltitleInfo_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
