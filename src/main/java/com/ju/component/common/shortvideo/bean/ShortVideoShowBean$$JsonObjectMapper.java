/*
 * Reads and writes ShortVideoShowBean as JSON by handing every field to the LoganSquare mapper of
 * its parent type, ResponseBase<ShortVideoPlayInfo, ParseBean>. parse walks the fields of one JSON
 * object and sends each to parseField, which forwards it to that parent mapper. serialize asks the
 * parent mapper to write the fields and adds the surrounding braces itself only when asked.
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

public final class ShortVideoShowBean$$JsonObjectMapper extends JsonMapper<ShortVideoShowBean> {
  /**
   * The ParameterizedType anonymous subclass carries both generic arguments, so LoganSquare can
   * find the mapper for the full ResponseBase type rather than for its raw class.
   */
  private JsonMapper<ResponseBase<ShortVideoPlayInfo, ShortVideoShowBean.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ResponseBase<ShortVideoPlayInfo, ShortVideoShowBean.ParseBean>>() {
  });

  @Override
  public ShortVideoShowBean parse(JsonParser jsonParser) throws IOException {
    ShortVideoShowBean instance = new ShortVideoShowBean();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token; a parser already on an object is left as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object (JSON null, an array, a scalar) is skipped and yields null,
    // not an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, key, jsonParser);
      // If parseField left an object or array value unread, this moves past its end so the next
      // nextToken lands on the following field name; for scalars it does nothing.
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
    // false makes the parent write only the fields, so with writeStartAndEnd true the output is
    // one object and not an object nested in another.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
