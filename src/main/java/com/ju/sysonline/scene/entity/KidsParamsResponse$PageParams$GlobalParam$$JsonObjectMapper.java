/*
 * Reads and writes the JSON object form of a GlobalParam entity, whose only mapped field is the
 * int support. parse delegates each key to parseField and ignores the rest; serialize writes
 * support back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$GlobalParam$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.GlobalParam> {
  @Override
  public KidsParamsResponse.PageParams.GlobalParam parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.GlobalParam instance = new KidsParamsResponse.PageParams.GlobalParam();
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
  public void parseField(KidsParamsResponse.PageParams.GlobalParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("support".equals(fieldName)) {
      // getValueAsInt converts where it can, so a quoted "1" becomes 1, while null or text that is
      // not a number becomes 0.
      instance.support = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.GlobalParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unlike a string field, support is always written, so an entity parsed from {} still
    // serializes with support present.
    jsonGenerator.writeNumberField("support", object.support);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
