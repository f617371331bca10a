package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;

import java.io.IOException;

/**
 * LoganSquare type converter of PollPolicyReply, which has no annotations: reads and writes the reply's fields, an
 * error as errorInfo {errorCode, errorName}. RightsUiApiImp.initialize registers it.
 */
public class PollPolicyReplyConverter implements TypeConverter<PollPolicyReply> {
    @Override
    public PollPolicyReply parse(JsonParser jsonParser) throws IOException {
        // A non-object value, JSON null included, yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        PollPolicyReply reply = new PollPolicyReply();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("resultCode".equals(fieldName)) {
                reply.setResultCode(jsonParser.getValueAsString(null));
            } else if ("delay".equals(fieldName)) {
                reply.setDelay(jsonParser.getValueAsInt());
            } else if ("interval".equals(fieldName)) {
                reply.setInterval(jsonParser.getValueAsInt());
            } else if ("maxTimes".equals(fieldName)) {
                reply.setMaxTimes(jsonParser.getValueAsInt());
            } else if ("maxQueryMinutes".equals(fieldName)) {
                reply.setMaxQueryMinutes(jsonParser.getValueAsInt());
            } else if ("signatureServer".equals(fieldName)) {
                reply.setSignatureServer(jsonParser.getValueAsString(null));
            } else if ("errorInfo".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                ErrorInfo errorInfo = new ErrorInfo();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String name = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    if ("errorCode".equals(name)) {
                        errorInfo.setErrorCode(jsonParser.getValueAsString(null));
                    } else if ("errorName".equals(name)) {
                        errorInfo.setErrorName(jsonParser.getValueAsString(null));
                    }
                    jsonParser.skipChildren();
                }
                reply.setErrorInfo(errorInfo);
            }
            jsonParser.skipChildren();
        }
        return reply;
    }

    @Override
    public void serialize(PollPolicyReply reply, String fieldName, boolean writeFieldNameForObject,
                          JsonGenerator jsonGenerator) throws IOException {
        if (writeFieldNameForObject) {
            jsonGenerator.writeFieldName(fieldName);
        }
        jsonGenerator.writeStartObject();
        jsonGenerator.writeStringField("resultCode", reply.getResultCode());
        jsonGenerator.writeNumberField("delay", reply.getDelay());
        jsonGenerator.writeNumberField("interval", reply.getInterval());
        jsonGenerator.writeNumberField("maxTimes", reply.getMaxTimes());
        jsonGenerator.writeNumberField("maxQueryMinutes", reply.getMaxQueryMinutes());
        jsonGenerator.writeStringField("signatureServer", reply.getSignatureServer());
        if (reply.getErrorInfo() != null) {
            jsonGenerator.writeObjectFieldStart("errorInfo");
            jsonGenerator.writeStringField("errorCode", reply.getErrorInfo().getErrorCode());
            jsonGenerator.writeStringField("errorName", reply.getErrorInfo().getErrorName());
            jsonGenerator.writeEndObject();
        }
        jsonGenerator.writeEndObject();
    }
}
