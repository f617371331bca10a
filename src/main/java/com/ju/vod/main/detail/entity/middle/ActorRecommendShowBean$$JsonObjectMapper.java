/*
 * Reads and writes an ActorRecommendShowBean as JSON through LoganSquare. The class adds no fields
 * of its own to the mapping, so parseField and serialize hand all work to the mapper of
 * ResponseBase<ActorRecommendResultBean, ActorRecommendShowBean.ParseBean>. parse consumes one
 * JSON object and feeds each field name and value to parseField.
 */
package com.ju.vod.main.detail.entity.middle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.vod.main.detail.entity.connect.ActorRecommendResultBean;

import java.io.IOException;

public final class ActorRecommendShowBean$$JsonObjectMapper extends JsonMapper<ActorRecommendShowBean> {
  private JsonMapper<ResponseBase<ActorRecommendResultBean, ActorRecommendShowBean.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ResponseBase<ActorRecommendResultBean, ActorRecommendShowBean.ParseBean>>() {
  });


  @Override
  public ActorRecommendShowBean parse(JsonParser jsonParser) throws IOException {
    ActorRecommendShowBean instance = new ActorRecommendShowBean();
    // An unstarted parser has no current token yet, so it is advanced once. If the value found is
    // not an object, such as null, it is skipped and null is returned.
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
  public void parseField(ActorRecommendShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }


  @Override
  public void serialize(ActorRecommendShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Passing false keeps the base mapper from opening its own object, so its fields are written
    // inside the braces added here.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
