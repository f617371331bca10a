/*
 * Converts a StaticSceneResp.PageParams.DetailSafetyLayer to and from JSON through its two string
 * fields. parse feeds each key and value of an object to parseField, and serialize writes back
 * whichever of the two fields are non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$DetailSafetyLayer$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.DetailSafetyLayer> {
  @Override
  public StaticSceneResp.PageParams.DetailSafetyLayer parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.DetailSafetyLayer instance = new StaticSceneResp.PageParams.DetailSafetyLayer();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // The parser must sit on the value, not the key, when parseField reads it with
      // getValueAsString.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.DetailSafetyLayer instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString returns its null default for a JSON null, object or array, so
    // {"childLockBgPic":{"a":1}} stores null here, and the loop's skipChildren then passes over
    // the inner object.
    if ("childLockBgPic".equals(fieldName)) {
      instance.childLockBgPic = jsonParser.getValueAsString(null);
    } else if ("fixedPromotion".equals(fieldName)) {
      instance.fixedPromotion = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.DetailSafetyLayer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that has already
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.childLockBgPic != null) {
      jsonGenerator.writeStringField("childLockBgPic", object.childLockBgPic);
    }
    if (object.fixedPromotion != null) {
      jsonGenerator.writeStringField("fixedPromotion", object.fixedPromotion);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
