/*
 * Reads and writes an ActorDetailShowBean as JSON through LoganSquare, and leaves every field to
 * the mapper of its generic base type ResponseBase<ActorDetailResultBean,
 * ActorDetailShowBean.ParseBean>. parse walks a single JSON object and passes each field name and
 * value to parseField, which delegates to that base mapper. serialize lets the same base mapper
 * write the fields and adds the surrounding braces only when asked.
 */
package com.ju.vod.main.detail.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.ui.player.entity.connect.ActorDetailResultBean;

import java.io.IOException;

public final class ActorDetailShowBean$$JsonObjectMapper extends JsonMapper<ActorDetailShowBean> {
  /**
   * The anonymous ParameterizedType subclass keeps the generic arguments visible at runtime, so
   * LoganSquare can find the mapper for this exact base type.
   */
  private JsonMapper<ResponseBase<ActorDetailResultBean, ActorDetailShowBean.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ResponseBase<ActorDetailResultBean, ActorDetailShowBean.ParseBean>>() {
  });


  @Override
  public ActorDetailShowBean parse(JsonParser jsonParser) throws IOException {
    ActorDetailShowBean instance = new ActorDetailShowBean();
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
      // Passes over any object or array value that parseField did not read, so the next token is
      // the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }


  @Override
  public void parseField(ActorDetailShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }


  @Override
  public void serialize(ActorDetailShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
