/*
 * Reads and writes a BarrageTextList as a JSON object holding three string keys: code, text and
 * title. parse steps through the keys until the closing brace and delegates each value to
 * parseField; serialize emits a key only when its field is not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$BarrageTextList$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.BarrageTextList> {

  @Override
  public KidsParamsResponse.PageParams.BarrageTextList parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.BarrageTextList instance = new KidsParamsResponse.PageParams.BarrageTextList();
    // Advances only an unstarted parser, so this also works when called on a nested object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      // For an array, jumps to its end before returning null so that the outer read can continue.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();

      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A value that is itself an object or array is skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matching is exact and case-sensitive; other keys are ignored.
   */
  @Override
  public void parseField(KidsParamsResponse.PageParams.BarrageTextList instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.BarrageTextList object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the pairs and leaves the enclosing braces to the caller.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
