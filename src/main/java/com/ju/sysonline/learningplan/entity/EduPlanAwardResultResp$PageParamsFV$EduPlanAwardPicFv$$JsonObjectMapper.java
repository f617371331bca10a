/*
 * Reads and writes the innermost award picture object, where setPlanPageADPic is the only key
 * kept. Unknown keys are passed over. A null string is left out on output, so an instance with no
 * value serializes as {} when braces are requested.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduPlanAwardResultResp$PageParamsFV$EduPlanAwardPicFv$$JsonObjectMapper extends JsonMapper<EduPlanAwardResultResp.PageParamsFV.EduPlanAwardPicFv> {

    @Override
    public EduPlanAwardResultResp.PageParamsFV.EduPlanAwardPicFv parse(JsonParser jsonParser) throws IOException {
        EduPlanAwardResultResp.PageParamsFV.EduPlanAwardPicFv instance = new EduPlanAwardResultResp.PageParamsFV.EduPlanAwardPicFv();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop ends on the object's closing brace and leaves the parser there, which the
        // calling mapper expects before it advances to its own next key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduPlanAwardResultResp.PageParamsFV.EduPlanAwardPicFv instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("setPlanPageADPic".equals(fieldName)) {
            // A number such as 12 is returned as the text "12". A null, an object or an array
            // gives null.
            instance.setSetPlanPageADPic(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(EduPlanAwardResultResp.PageParamsFV.EduPlanAwardPicFv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getSetPlanPageADPic() != null) {
            jsonGenerator.writeStringField("setPlanPageADPic", object.getSetPlanPageADPic());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
