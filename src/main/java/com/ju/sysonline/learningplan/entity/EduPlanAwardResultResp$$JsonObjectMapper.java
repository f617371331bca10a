/*
 * Maps the award result response to and from JSON for LoganSquare: an int resultCode paired with a
 * nested pageParamsFV object. Parsing reads the outer object field by field and hands the nested
 * object to the PageParamsFV mapper, which consumes it up to its closing brace. Serializing writes
 * pageParamsFV first when it is present, and writes resultCode every time. Keys other than these
 * two are dropped, since there is no parent mapper to pass them to.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduPlanAwardResultResp$$JsonObjectMapper extends JsonMapper<EduPlanAwardResultResp> {
    private static final JsonMapper<EduPlanAwardResultResp.PageParamsFV> COM_JU_SYSONLINE_LEARNINGPLAN_ENTITY_EDUPLANAWARDRESULTRESP_PAGEPARAMSFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduPlanAwardResultResp.PageParamsFV.class);

    @Override
    public EduPlanAwardResultResp parse(JsonParser jsonParser) throws IOException {
        EduPlanAwardResultResp instance = new EduPlanAwardResultResp();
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
    public void parseField(EduPlanAwardResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("pageParamsFV".equals(fieldName)) {
            // A JSON null here makes the nested mapper return null, so pageParamsFV is cleared.
            instance.setPageParamsFV(COM_JU_SYSONLINE_LEARNINGPLAN_ENTITY_EDUPLANAWARDRESULTRESP_PAGEPARAMSFV__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("resultCode".equals(fieldName)) {
            // getValueAsInt converts a numeric string such as "3" to 3. It yields 0 for values it
            // cannot convert, including null.
            instance.setResultCode(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(EduPlanAwardResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getPageParamsFV() != null) {
            jsonGenerator.writeFieldName("pageParamsFV");
            COM_JU_SYSONLINE_LEARNINGPLAN_ENTITY_EDUPLANAWARDRESULTRESP_PAGEPARAMSFV__JSONOBJECTMAPPER.serialize(object.getPageParamsFV(), jsonGenerator, true);
        }
        // Written even when it is zero, since an int field has no absent state.
        jsonGenerator.writeNumberField("resultCode", object.getResultCode());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
