/*
 * Reads and writes ShortVideoJkdGuessShowBean as JSON by handing every field to the mapper of its
 * generic parent type, ResponseBase<ShortVideoJkdGuessPlayInfo, ParseBean>, so this class maps no
 * fields of its own. parse walks one JSON object and calls parseField for each key, and serialize
 * writes the braces and lets the parent write the body.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;

import java.io.IOException;

public final class ShortVideoJkdGuessShowBean$$JsonObjectMapper extends JsonMapper<ShortVideoJkdGuessShowBean> {
  /**
   * Built per mapper instance from a ParameterizedType, whose anonymous subclass keeps both
   * generic arguments so LoganSquare can pick the matching parent mapper.
   */
  private JsonMapper<ResponseBase<ShortVideoJkdGuessPlayInfo, ShortVideoJkdGuessShowBean.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ResponseBase<ShortVideoJkdGuessPlayInfo, ShortVideoJkdGuessShowBean.ParseBean>>() {
  });

  @Override
  public ShortVideoJkdGuessShowBean parse(JsonParser jsonParser) throws IOException {
    ShortVideoJkdGuessShowBean instance = new ShortVideoJkdGuessShowBean();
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
      // Skips any nested object or array that parseField left unread, so the next nextToken lands
      // on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortVideoJkdGuessShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ShortVideoJkdGuessShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false stops the parent from writing its own braces, so its fields go inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
