/*
 * Reads and writes StaticSceneResp.PageParams.CommonMark as a JSON object with the string keys
 * license, pic and venderId, using the same parse, parseField and serialize flow as the other
 * mappers.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$CommonMark$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.CommonMark> {

  @Override
  public StaticSceneResp.PageParams.CommonMark parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.CommonMark instance = new StaticSceneResp.PageParams.CommonMark();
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
      // Skipping children after each field keeps the loop aligned when a key carries an object or
      // array, which parseField never consumes.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.CommonMark instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      // venderId stays a string here. A numeric JSON value is taken as its text, so 12 becomes
      // "12".
      instance.venderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.CommonMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null, so after a write and a read they
    // come back null either way.
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
