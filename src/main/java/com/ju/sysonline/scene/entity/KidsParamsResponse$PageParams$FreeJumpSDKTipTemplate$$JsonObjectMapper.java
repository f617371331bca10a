/*
 * Maps a FreeJumpSDKTipTemplate entity to and from a JSON object holding two strings, effective
 * and templateWord, through Jackson's streaming API. parse reads each key, advances to its value
 * and lets parseField assign the matching field; serialize writes the non-null ones back in the
 * same order.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$FreeJumpSDKTipTemplate$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.FreeJumpSDKTipTemplate> {
  @Override
  public KidsParamsResponse.PageParams.FreeJumpSDKTipTemplate parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.FreeJumpSDKTipTemplate instance = new KidsParamsResponse.PageParams.FreeJumpSDKTipTemplate();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the object's closing brace; each pass starts on a field name because the
    // previous value was either read as a scalar or skipped as a whole.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.FreeJumpSDKTipTemplate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("effective".equals(fieldName)) {
      // effective is kept as a string, so a JSON boolean or number here is stored as its text, for
      // example false as "false".
      instance.effective = jsonParser.getValueAsString(null);
    } else if ("templateWord".equals(fieldName)) {
      instance.templateWord = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.FreeJumpSDKTipTemplate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.effective != null) {
      jsonGenerator.writeStringField("effective", object.effective);
    }
    if (object.templateWord != null) {
      jsonGenerator.writeStringField("templateWord", object.templateWord);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
