/*
 * Maps CommDataUploadResp to and from a flat JSON object with the keys errorCode, errorDesc and
 * resultCode. parse reads one object key by key through parseField, ignores unknown keys, and
 * returns null when the input is not an object. serialize writes both ints unconditionally and
 * errorDesc only when it is non-null.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommDataUploadResp$$JsonObjectMapper extends JsonMapper<CommDataUploadResp> {
  @Override
  public CommDataUploadResp parse(JsonParser jsonParser) throws IOException {
    CommDataUploadResp instance = new CommDataUploadResp();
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
  public void parseField(CommDataUploadResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      // A missing errorCode leaves the int at 0, and a JSON null or unconvertible value also gives
      // 0, so a 0 here cannot tell an absent code from a real zero.
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorDesc".equals(fieldName)) {
      instance.errorDesc = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CommDataUploadResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, even when 0, unlike errorDesc, which is dropped when null.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
