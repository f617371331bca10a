/*
 * Maps the FitnessModeSelectBgPic JSON object, which holds the string fields model and picUrl, to
 * and from its class. parse reads the object key by key and lets parseField assign the two known
 * keys, and serialize writes each of them only when it is set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$FitnessModeSelectBgPic$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic> {
  @Override
  public KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic instance = new KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, JSON null included, is skipped and turned into a null result.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of an unknown nested value, so the loop's next token is the following key
      // or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys pass through untouched. If model appears twice, first "a" and then "b", the
    // field ends up as "b".
    if ("model".equals(fieldName)) {
      instance.model = jsonParser.getValueAsString(null);
    } else if ("picUrl".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields are written in a fixed order, model before picUrl, whatever order they were read in.
    if (instance.model != null) {
      jsonGenerator.writeStringField("model", instance.model);
    }
    if (instance.picUrl != null) {
      jsonGenerator.writeStringField("picUrl", instance.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
