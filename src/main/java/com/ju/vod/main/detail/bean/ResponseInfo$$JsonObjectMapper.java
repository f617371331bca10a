/*
 * Same JSON shape and rules as the follow response mapper, applied to ResponseInfo. parse feeds
 * each key of a top-level object to parseField, and serialize emits the code and flag every time
 * but the message only when it is set.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseInfo$$JsonObjectMapper extends JsonMapper<ResponseInfo> {

  public ResponseInfo parse(JsonParser jsonParser) throws IOException {
    ResponseInfo instance = new ResponseInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for arrays, scalars and JSON null at the top level.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed so an unknown key holding an object or array does not derail the key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ResponseInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // An absent key keeps the default -1; a non-numeric value becomes 0.
      instance.code = jsonParser.getValueAsInt();
    } else if ("followFlag".equals(fieldName)) {
      instance.followFlag = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null or structured values.
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(ResponseInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally, so the default -1 appears in the output.
    jsonGenerator.writeNumberField("code", object.code);
    jsonGenerator.writeNumberField("followFlag", object.followFlag);
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
