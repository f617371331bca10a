/*
 * Reads and writes a RelatedMedia object whose only mapped field is the int time_duration. parse
 * loops over the fields, and parseField picks that one name and ignores the rest.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShortMediaSceneEntity$PageParam$RelatedMedia$$JsonObjectMapper extends JsonMapper<ShortMediaSceneEntity.PageParam.RelatedMedia> {

  @Override
  public ShortMediaSceneEntity.PageParam.RelatedMedia parse(JsonParser jsonParser) throws IOException {
    ShortMediaSceneEntity.PageParam.RelatedMedia instance = new ShortMediaSceneEntity.PageParam.RelatedMedia();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null, which the PageParam mapper stores as a null relatedMedia.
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
  public void parseField(ShortMediaSceneEntity.PageParam.RelatedMedia instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("time_duration".equals(fieldName)) {
      // A JSON null or non-numeric text gives 0, as does an absent key, since the int starts at 0.
      instance.time_duration = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ShortMediaSceneEntity.PageParam.RelatedMedia object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when 0, so the output always carries the key and cannot show whether the input
    // had it.
    jsonGenerator.writeNumberField("time_duration", object.time_duration);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
