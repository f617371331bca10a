/*
 * Converts DetailItemInfoParam to and from JSON. The mapper handles medias and sceneCode itself
 * and hands every other field to the BaseParam mapper in both directions, so inherited fields go
 * through that mapper.
 */
package com.ju.sysonline.knowledgepoints;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class DetailItemInfoParam$$JsonObjectMapper extends JsonMapper<DetailItemInfoParam> {
  /**
   * This mapper is looked up once when the class loads and is shared by all calls.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public DetailItemInfoParam parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.knowledgepoints.DetailItemInfoParam instance = new com.ju.sysonline.knowledgepoints.DetailItemInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each member is handled in turn. The value token is made current before parseField, and any
    // nested value left unread is skipped afterwards.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailItemInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("medias".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for objects or arrays, so those leave
      // the field null.
      instance.medias = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      // Names not matched here, including unknown ones, go to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DetailItemInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out rather than written as JSON null.
    if (object.medias != null) {
      jsonGenerator.writeStringField("medias", object.medias);
    }

    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // Passing false makes the parent write its fields inside this object instead of opening a new
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
