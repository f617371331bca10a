/*
 * Converts a TermConfig to and from a JSON object holding the string keys "termId" and "termName".
 * parse creates an instance, requires that an object starts at the parser, and passes each key to
 * parseField until the matching closing brace. serialize writes both keys in the same order,
 * skipping any that are null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$TermConfig$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.TermConfig> {
  @Override
  public KidsParamsResponse.PageParams.TermConfig parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.TermConfig instance = new KidsParamsResponse.PageParams.TermConfig();
    // Advances a parser that has not been advanced yet, so the check below inspects the first real
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null instead of an empty TermConfig. An array is skipped
    // to its end, so the parser stays aligned for the caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar this does nothing. After a nested object or array, it moves to that value's
      // closing token, so the next nextToken reads a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.TermConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("termId".equals(fieldName)) {
      // termId is kept as text even when the JSON holds a number, so 42 is stored as "42". A JSON
      // null, an object or an array stores null.
      instance.termId = jsonParser.getValueAsString(null);
    } else if ("termName".equals(fieldName)) {
      instance.termName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.TermConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False means the caller has already opened the object and wants only the fields written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so an absent key and a null key in the input serialize identically.
    if (object.termId != null) {
      jsonGenerator.writeStringField("termId", object.termId);
    }
    if (object.termName != null) {
      jsonGenerator.writeStringField("termName", object.termName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
