/*
 * Converts a FreeJumpSDKTipVender entity to and from a JSON object with the string fields venderId
 * and venderName using Jackson's streaming parser and generator. parse loops over the object's
 * keys and passes each to parseField; serialize emits the fields that are set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$FreeJumpSDKTipVender$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.FreeJumpSDKTipVender> {
  @Override
  public KidsParamsResponse.PageParams.FreeJumpSDKTipVender parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.FreeJumpSDKTipVender instance = new KidsParamsResponse.PageParams.FreeJumpSDKTipVender();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object produces null instead of an entity, after skipChildren has
      // passed over an array so parsing of the surrounding document can continue.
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
  public void parseField(KidsParamsResponse.PageParams.FreeJumpSDKTipVender instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("venderId".equals(fieldName)) {
      // venderId is read as text, so a numeric id such as 42 is stored as "42"; when serialized
      // again it is written as the string "42", not a number.
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("venderName".equals(fieldName)) {
      instance.venderName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.FreeJumpSDKTipVender object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.venderName != null) {
      jsonGenerator.writeStringField("venderName", object.venderName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
