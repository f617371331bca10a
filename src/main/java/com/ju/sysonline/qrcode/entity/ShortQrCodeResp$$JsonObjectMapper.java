/*
 * Maps the short QR code response to and from JSON. parse reads one object field by field into a
 * new ShortQrCodeResp, and serialize writes it back out.
 */
package com.ju.sysonline.qrcode.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShortQrCodeResp$$JsonObjectMapper extends JsonMapper<ShortQrCodeResp> {
  

  @Override
  public ShortQrCodeResp parse(JsonParser jsonParser) throws IOException {
    ShortQrCodeResp instance = new ShortQrCodeResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Returns null for any top-level value that is not an object; nested values under any field
    // are skipped after reading.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortQrCodeResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = jsonParser.getValueAsString(null);
    } else if ("expiredSeconds".equals(fieldName)) {
      // getValueAsLong and getValueAsInt give 0 when the value can't be converted, such as null or
      // non-numeric text.
      instance.expiredSeconds = jsonParser.getValueAsLong();
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("sessionId".equals(fieldName)) {
      // There is no fallback branch, so field names not listed here are ignored.
      instance.sessionId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShortQrCodeResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeStringField("data", object.data);
    }
    // Primitive fields are always written, even when 0, while null strings are left out.
    jsonGenerator.writeNumberField("expiredSeconds", object.expiredSeconds);
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionId", object.sessionId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
