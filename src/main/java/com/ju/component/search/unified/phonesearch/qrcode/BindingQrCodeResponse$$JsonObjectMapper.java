/*
 * Maps a BindingQrCodeResponse to and from a flat JSON object with Jackson streaming calls under
 * the LoganSquare mapper contract. parse moves onto the first token if the parser hasn't started.
 * It returns null when that token isn't an object start, and otherwise hands each field's value to
 * parseField. serialize writes data only when it is non-null, but always writes resultCode.
 */
package com.ju.component.search.unified.phonesearch.qrcode;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BindingQrCodeResponse$$JsonObjectMapper extends JsonMapper<BindingQrCodeResponse> {
    @Override
    public BindingQrCodeResponse parse(JsonParser jsonParser) throws IOException {
        BindingQrCodeResponse object = new BindingQrCodeResponse();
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
            parseField(object, fieldName, jsonParser);
            // Skips any nested object or array value that parseField left unread, so the loop
            // resumes at the next field name.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(BindingQrCodeResponse objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // A JSON null or a nested value leaves data null; a number is read as its text.
            objectInstance.data = jsonParser.getValueAsString(null);
        } else if ("resultCode".equals(fieldName)) {
            objectInstance.resultCode = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(BindingQrCodeResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.data != null) {
            jsonGenerator.writeStringField("data", object.data);
        }
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
