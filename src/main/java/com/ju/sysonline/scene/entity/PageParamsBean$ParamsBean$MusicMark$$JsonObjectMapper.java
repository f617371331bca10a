package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * JSON mapper for MusicMark, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class PageParamsBean$ParamsBean$MusicMark$$JsonObjectMapper extends JsonMapper<PageParamsBean.ParamsBean.MusicMark> {

  @Override
  public PageParamsBean.ParamsBean.MusicMark parse(JsonParser jsonParser) throws IOException {
    PageParamsBean.ParamsBean.MusicMark instance = new PageParamsBean.ParamsBean.MusicMark();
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
  public void parseField(PageParamsBean.ParamsBean.MusicMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("freeMarkPic".equals(fieldName)) {
      instance.freeMarkPic = jsonParser.getValueAsString(null);
    } else if ("vipMarkPic".equals(fieldName)) {
      instance.vipMarkPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PageParamsBean.ParamsBean.MusicMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.freeMarkPic != null) {
      jsonGenerator.writeStringField("freeMarkPic", object.freeMarkPic);
    }
    if (object.vipMarkPic != null) {
      jsonGenerator.writeStringField("vipMarkPic", object.vipMarkPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
