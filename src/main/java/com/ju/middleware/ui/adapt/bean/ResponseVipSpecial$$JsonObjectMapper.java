/*
 * Parses and writes ResponseVipSpecial JSON with LoganSquare by handing every field to the mapper
 * of its generic superclass ResponseBase. This mapper only walks the object structure and adds no
 * fields of its own.
 */
package com.ju.middleware.ui.adapt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.sysonline.homepage.entity.response.VipSpecialResponse;

import java.io.IOException;

public final class ResponseVipSpecial$$JsonObjectMapper extends JsonMapper<ResponseVipSpecial> {
  /**
   * Resolved through a ParameterizedType so that the superclass mapper knows both type arguments.
   */
  private JsonMapper<ResponseBase<VipSpecialResponse, ResponseVipSpecial.ParseBean>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<ResponseBase<VipSpecialResponse, ResponseVipSpecial.ParseBean>>() {
  });

  @Override
  public ResponseVipSpecial parse(JsonParser jsonParser) throws IOException {
    ResponseVipSpecial instance = new ResponseVipSpecial();
    // A fresh parser has no current token yet, so it is advanced once before the object check.
    // Input that is not an object is skipped and yields null.
    if(jsonParser.getCurrentToken() == null){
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
      // Skips whatever part of a nested value parseField left unread, so the next nextToken lands
      // on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseVipSpecial instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ResponseVipSpecial object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passes false so that the superclass writes its fields inside the braces written here rather
    // than opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
