/*
 * Reads a PipInPicSwitchTip, made of an isSwitchOn flag and a picture string, from a JSON object
 * and writes it back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$PipInPicSwitchTip$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.PipInPicSwitchTip> {
  

  @Override
  public KidsParamsResponse.PageParamsFV.PipInPicSwitchTip parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.PipInPicSwitchTip instance = new KidsParamsResponse.PageParamsFV.PipInPicSwitchTip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object, including JSON null, gives null. An array is consumed first
      // so that the stream stays aligned for the caller.
      return null;
    }
    // Keys may come in any order. Each one is matched on its own, and a repeated key keeps its
    // last value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A picture given as an object or array becomes null in parseField, and this call then steps
      // past the object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.PipInPicSwitchTip instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isSwitchOn".equals(fieldName)) {
      instance.isSwitchOn = jsonParser.getValueAsString(null);
    } else if ("picture".equals(fieldName)) {
      // A numeric picture value such as 12 is stored as the text "12".
      instance.picture = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.PipInPicSwitchTip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.isSwitchOn != null) {
      jsonGenerator.writeStringField("isSwitchOn", object.isSwitchOn);
    }
    // Fields are written in the order isSwitchOn, then picture, and any field that is null is left
    // out.
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
