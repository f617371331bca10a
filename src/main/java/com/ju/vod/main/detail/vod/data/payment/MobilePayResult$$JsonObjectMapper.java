/*
 * Reads and writes the single success flag of MobilePayResult as JSON for LoganSquare. parse steps
 * through one object, passing each field to parseField, and returns null when the input is not an
 * object. serialize always writes success.
 */
package com.ju.vod.main.detail.vod.data.payment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MobilePayResult$$JsonObjectMapper extends JsonMapper<MobilePayResult> {
  @Override
  public MobilePayResult parse(JsonParser jsonParser) throws IOException {
    MobilePayResult instance = new MobilePayResult();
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
  public void parseField(MobilePayResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("success".equals(fieldName)) {
      // JSON true, a nonzero integer or the string "true" give true; anything else gives false,
      // and an absent field keeps the default false.
      instance.success = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(MobilePayResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written even when false, since a primitive has no null case to skip.
    jsonGenerator.writeBooleanField("success", object.success);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
