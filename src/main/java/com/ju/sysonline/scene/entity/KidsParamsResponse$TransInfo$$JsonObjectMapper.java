/*
 * Maps the TransInfo holder, a JSON object of four optional text keys, to and from JSON. parse
 * reads key by key and dispatches each value to parseField; serialize emits each key only when its
 * field is non-null, in the same fixed order as parseField checks them.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$TransInfo$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.TransInfo> {
  @Override
  public KidsParamsResponse.TransInfo parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.TransInfo instance = new KidsParamsResponse.TransInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Stops at the object's END_OBJECT; the parser is left there, which an enclosing mapper relies
    // on to resume with its own next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.TransInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each branch matches one exact key; a key matching none falls through and its value is
    // dropped.
    if ("noTransPic".equals(fieldName)) {
      instance.noTransPic = jsonParser.getValueAsString(null);
    } else if ("noTransVoiceDesc".equals(fieldName)) {
      instance.noTransVoiceDesc = jsonParser.getValueAsString(null);
    } else if ("transPic".equals(fieldName)) {
      instance.transPic = jsonParser.getValueAsString(null);
    } else if ("transVoiceDesc".equals(fieldName)) {
      instance.transVoiceDesc = jsonParser.getValueAsString(null);
    } 
  }

  @Override
  public void serialize(KidsParamsResponse.TransInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these four fields into an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.noTransPic != null) {
      jsonGenerator.writeStringField("noTransPic", object.noTransPic);
    }
    if (object.noTransVoiceDesc != null) {
      jsonGenerator.writeStringField("noTransVoiceDesc", object.noTransVoiceDesc);
    }
    if (object.transPic != null) {
      jsonGenerator.writeStringField("transPic", object.transPic);
    }
    if (object.transVoiceDesc != null) {
      jsonGenerator.writeStringField("transVoiceDesc", object.transVoiceDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
