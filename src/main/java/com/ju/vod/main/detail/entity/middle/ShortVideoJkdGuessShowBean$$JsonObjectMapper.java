/*
 * Reads and writes the JSON form of ShortVideoJkdGuessShowBean with LoganSquare and Jackson,
 * handing every field to the mapper for its parameterized ResponseBase parent type. parse walks
 * one JSON object key by key and passes each key to parseField, which delegates it. serialize lets
 * the parent write the fields inside braces that this mapper opens itself.
 */
package com.ju.vod.main.detail.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.vod.main.detail.focus.business.detail.entity.ShortVideoJkdGuessPlayInfo;

import java.io.IOException;

public final class ShortVideoJkdGuessShowBean$$JsonObjectMapper extends JsonMapper<ShortVideoJkdGuessShowBean> {
  /**
   * Looked up through a ParameterizedType so the mapper matches these exact ResponseBase type
   * arguments, and that mapper decides which keys are read and written.
   */
  private JsonMapper<ResponseBase<ShortVideoJkdGuessPlayInfo, ShortVideoJkdGuessShowBean.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ResponseBase<ShortVideoJkdGuessPlayInfo, ShortVideoJkdGuessShowBean.ParseBean>>() {
  });

  @Override
  public ShortVideoJkdGuessShowBean parse(JsonParser jsonParser) throws IOException {
    ShortVideoJkdGuessShowBean instance = new ShortVideoJkdGuessShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar gives null rather than an empty bean, and skipChildren steps
    // past an array or object so the parser ends after the value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that the parent left unread; after a consumed value the current token
      // is an end token, so this does nothing.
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
    // false keeps the parent from opening a second, nested object inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
