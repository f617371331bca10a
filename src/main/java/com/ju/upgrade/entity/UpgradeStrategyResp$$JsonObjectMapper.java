/*
 * Converts UpgradeStrategyResp to and from JSON by reading and writing only its response member,
 * whose contents go to the nested Response mapper. Every other top-level field is passed over
 * unread.
 */
package com.ju.upgrade.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UpgradeStrategyResp$$JsonObjectMapper extends JsonMapper<UpgradeStrategyResp> {
  /**
   * Resolved once through LoganSquare and reused for every parse and serialize call.
   */
  private static final JsonMapper<UpgradeStrategyResp.Response> responseMapper = LoganSquare.mapperFor(UpgradeStrategyResp.Response.class);

  @Override
  public UpgradeStrategyResp parse(JsonParser jsonParser) throws IOException {
    UpgradeStrategyResp instance = new UpgradeStrategyResp();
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
      // After the nested parse has consumed the response object this does nothing; for ignored
      // fields it skips their whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpgradeStrategyResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      // A non-object value such as null leaves response null.
      instance.response = responseMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(UpgradeStrategyResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      // Passing true makes the nested mapper write its own braces, because only the field name was
      // emitted here.
      responseMapper.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
