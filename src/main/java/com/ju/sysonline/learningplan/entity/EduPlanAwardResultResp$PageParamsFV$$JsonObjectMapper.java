/*
 * Handles the JSON for EduPlanAwardResultResp.PageParamsFV, an object whose only recognised key is
 * EDU_PLAN_AWARD_PIC_FV. parse moves the parser onto the object if needed, loops over its keys,
 * and for that key delegates to the EduPlanAwardPicFv mapper. serialize writes the key followed by
 * the nested object only when one is set. The nested mapper is fetched once and kept in a static
 * field.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduPlanAwardResultResp$PageParamsFV$$JsonObjectMapper extends JsonMapper<EduPlanAwardResultResp.PageParamsFV> {
    private static final JsonMapper<EduPlanAwardResultResp.PageParamsFV.EduPlanAwardPicFv> COM_JU_SYSONLINE_LEARNINGPLAN_ENTITY_EDUPLANAWARDRESULTRESP_PAGEPARAMSFV_EDUPLANAWARDPICFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduPlanAwardResultResp.PageParamsFV.EduPlanAwardPicFv.class);

    @Override
    public EduPlanAwardResultResp.PageParamsFV parse(JsonParser jsonParser) throws IOException {
        EduPlanAwardResultResp.PageParamsFV instance = new EduPlanAwardResultResp.PageParamsFV();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Returning null here is what lets a JSON null under pageParamsFV come back as a null
            // field in the outer response.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an ignored key whose value is an object or array, this skips the whole value.
            // After a nested parse the parser already sits on the closing brace, so nothing more
            // is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduPlanAwardResultResp.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("EDU_PLAN_AWARD_PIC_FV".equals(fieldName)) {
            instance.setEduPlanAwardPicFv(COM_JU_SYSONLINE_LEARNINGPLAN_ENTITY_EDUPLANAWARDRESULTRESP_PAGEPARAMSFV_EDUPLANAWARDPICFV__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(EduPlanAwardResultResp.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getEduPlanAwardPicFv() != null) {
            jsonGenerator.writeFieldName("EDU_PLAN_AWARD_PIC_FV");
            COM_JU_SYSONLINE_LEARNINGPLAN_ENTITY_EDUPLANAWARDRESULTRESP_PAGEPARAMSFV_EDUPLANAWARDPICFV__JSONOBJECTMAPPER.serialize(object.getEduPlanAwardPicFv(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
