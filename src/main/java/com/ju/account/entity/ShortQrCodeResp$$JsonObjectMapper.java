/*
 * Reads and writes ShortQrCodeResp as JSON. parse walks one object, parseField sets data and
 * resultCode and ignores any other field, and serialize writes both back, leaving out a null data.
 */
package com.ju.account.entity;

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
    // A first token that is not an object start, such as null, is skipped and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
              jsonParser.skipChildren();
              return null;
          }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String fieldName = jsonParser.getCurrentName();
              jsonParser.nextToken();
              parseField(instance, fieldName, jsonParser);
              // Skips any nested value so the loop resumes at the next field name.
              jsonParser.skipChildren();
          }
    return instance;
  }

  @Override
  public void parseField(ShortQrCodeResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A value that cannot be read as a number, such as a JSON null, becomes 0.
      instance.resultCode = jsonParser.getValueAsInt();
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
    // resultCode is a primitive, so it is always written, 0 included.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
              jsonGenerator.writeEndObject();
          }
  }
}
