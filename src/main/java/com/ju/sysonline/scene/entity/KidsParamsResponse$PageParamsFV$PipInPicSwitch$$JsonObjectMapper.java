/*
 * Reads the single isSwitchOn setting of a PipInPicSwitch from a JSON object and writes it back in
 * the same shape.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$PipInPicSwitch$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.PipInPicSwitch> {
  

  @Override
  public KidsParamsResponse.PageParamsFV.PipInPicSwitch parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.PipInPicSwitch instance = new KidsParamsResponse.PageParamsFV.PipInPicSwitch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A bare value in place of an object, such as false or "on", gives null and not a
      // PipInPicSwitch, so the caller receives no object at all.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An object or array placed under any key, isSwitchOn included, is skipped whole here, so
      // only the top-level members of this object are examined.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.PipInPicSwitch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isSwitchOn".equals(fieldName)) {
      // isSwitchOn holds text only. {"isSwitchOn": true} stores "true" and {"isSwitchOn": 1}
      // stores "1", and no conversion to a boolean happens here.
      instance.isSwitchOn = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.PipInPicSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // When isSwitchOn is null, the output is an empty object.
    if (object.isSwitchOn != null) {
      jsonGenerator.writeStringField("isSwitchOn", object.isSwitchOn);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
