/*
 * Maps the DetailTopRightAd JSON object, with its single string field adcode, to and from its
 * class: parse opens the object and feeds each key to parseField, and serialize writes adcode only
 * when it is set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$DetailTopRightAd$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.DetailTopRightAd> {
  @Override
  public KidsParamsResponse.PageParamsFV.DetailTopRightAd parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.DetailTopRightAd instance = new KidsParamsResponse.PageParamsFV.DetailTopRightAd();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, is skipped and null is returned, so the
    // caller must cope with having no instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.DetailTopRightAd instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only the key adcode is read. A numeric adcode such as 12 is stored as the string "12", and
    // null or a nested object leaves the field null.
    if ("adcode".equals(fieldName)) {
      instance.adcode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.DetailTopRightAd instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller must already have opened an object, and this call
    // only adds the adcode field to it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.adcode != null) {
      jsonGenerator.writeStringField("adcode", instance.adcode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
