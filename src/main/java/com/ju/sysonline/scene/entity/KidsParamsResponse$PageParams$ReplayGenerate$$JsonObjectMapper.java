/*
 * Reads and writes the replay-generate bean as a JSON object whose only handled field is the
 * string replayGenerateWord.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$ReplayGenerate$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.ReplayGenerate> {
  @Override
  public KidsParamsResponse.PageParams.ReplayGenerate parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.ReplayGenerate instance = new KidsParamsResponse.PageParams.ReplayGenerate();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, including JSON null, ends here: an array is skipped to its end
    // and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Matters for nested values under other names, e.g.
      // {"extra":[1,2],"replayGenerateWord":"w"}, where the array is skipped and the field still
      // becomes "w".
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.ReplayGenerate instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("replayGenerateWord".equals(fieldName)) {
      instance.replayGenerateWord = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.ReplayGenerate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The braces are optional so the field can also be written inside an object the caller has
    // already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.replayGenerateWord != null) {
      jsonGenerator.writeStringField("replayGenerateWord", object.replayGenerateWord);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
