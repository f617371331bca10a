/*
 * Converts ShortCategoryShowBean to and from JSON by delegating every field to a LoganSquare
 * mapper for its parent type, ResponseBase parameterized with ShortCategotyPlayInfo and ParseBean.
 * parse steps through the object's fields and lets the parent mapper fill the ones it knows.
 * serialize writes the surrounding braces itself only when asked, then has the parent write the
 * body.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.middleware.data.showbean.ResponseBase;

import java.io.IOException;

public final class ShortCategoryShowBean$$JsonObjectMapper extends JsonMapper<ShortCategoryShowBean> {
  /**
   * The anonymous ParameterizedType subclass keeps both generic arguments visible at runtime, so
   * the lookup returns the mapper for this exact ResponseBase shape rather than the raw type.
   */
  private JsonMapper<ResponseBase<ShortCategotyPlayInfo, ShortCategoryShowBean.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new com.bluelinelabs.logansquare.ParameterizedType<ResponseBase<ShortCategotyPlayInfo, ShortCategoryShowBean.ParseBean>>() {});

  public ShortCategoryShowBean parse(JsonParser jsonParser) throws IOException {
    ShortCategoryShowBean instance = new ShortCategoryShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an unread object or array, this skips to its matching end
      // so the next loop step lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ShortCategoryShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  public void serialize(ShortCategoryShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
