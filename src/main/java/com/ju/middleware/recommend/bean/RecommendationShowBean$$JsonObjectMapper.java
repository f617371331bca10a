/*
 * Maps RecommendationShowBean to JSON and back by handing every field to a mapper for its
 * ResponseBase parent, with RecommendationInfo and ParseBean as the type arguments. The subclass
 * declares no serialized fields of its own, so the outer parse loop and the object braces are the
 * only work done here.
 */
package com.ju.middleware.recommend.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;

import java.io.IOException;

public final class RecommendationShowBean$$JsonObjectMapper extends JsonMapper<RecommendationShowBean> {
  private JsonMapper<ResponseBase<RecommendationInfo,RecommendationShowBean.ParseBean>> parentObjectMapper = (JsonMapper<ResponseBase<RecommendationInfo,RecommendationShowBean.ParseBean>>)(JsonMapper)LoganSquare.mapperFor(new ParameterizedType<ResponseBase<RecommendationInfo,RecommendationShowBean.ParseBean>>() {});

  @Override
  public RecommendationShowBean parse(JsonParser jsonParser) throws IOException {
    RecommendationShowBean instance = new RecommendationShowBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null for a non-object value lets the RecommendResultShowBean ParseBean mapper
    // store null when it meets a JSON null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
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
  public void parseField(RecommendationShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {

    parentObjectMapper.parseField(instance, fieldName, jsonParser);

  }

  @Override
  public void serialize(RecommendationShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Called with false so the parent writes its fields between the braces opened and closed here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
