/*
 * Reads and writes the JSON form of ShortVideoShowBean by passing every key to the mapper for
 * ResponseBase with ShortVideoPlayInfo and ParseBean as type arguments. parse loops over one JSON
 * object and delegates each key, and serialize wraps the parent's fields in braces when asked to.
 */
package com.ju.vod.main.detail.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.vod.main.detail.entity.connect.ShortVideoPlayInfo;

import java.io.IOException;

public final class ShortVideoShowBean$$JsonObjectMapper extends JsonMapper<ShortVideoShowBean> {
  /**
   * The ParameterizedType keeps both type arguments, so the parent mapper handles the right
   * coreData and parsedData types.
   */
  private JsonMapper<ResponseBase<ShortVideoPlayInfo, ShortVideoShowBean.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ResponseBase<ShortVideoPlayInfo, ShortVideoShowBean.ParseBean>>() {
  });

  @Override
  public ShortVideoShowBean parse(JsonParser jsonParser) throws IOException {
    ShortVideoShowBean instance = new ShortVideoShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null, gives null, and skipChildren moves past a whole array
    // or object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value the parent did not read; after a fully read value this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortVideoShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ShortVideoShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false lets the parent write only fields into the object opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
