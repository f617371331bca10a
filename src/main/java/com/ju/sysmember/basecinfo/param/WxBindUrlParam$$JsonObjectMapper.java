/*
 * Maps WxBindUrlParam to and from JSON by delegating each field to the BaseParam mapper. Building
 * the instance in parse runs WxBindUrlParam's constructor, which reads the time helper before any
 * JSON field is applied. serialize opens the object itself and lets the parent write its fields
 * inside it.
 */
package com.ju.sysmember.basecinfo.param;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class WxBindUrlParam$$JsonObjectMapper extends JsonMapper<WxBindUrlParam> {
  /**
   * Fetched once from LoganSquare and reused by every parse and serialize call.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public WxBindUrlParam parse(JsonParser jsonParser) throws IOException {
    WxBindUrlParam instance = new WxBindUrlParam();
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
      // Unknown keys with object or array values are skipped here, so the next loop step lands on
      // the following key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WxBindUrlParam instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(WxBindUrlParam object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The parent is told not to write braces, so nesting stays one level deep whether or not
    // writeStartAndEnd is true.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
