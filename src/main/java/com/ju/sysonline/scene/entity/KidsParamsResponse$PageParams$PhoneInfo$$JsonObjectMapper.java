/*
 * Carries the phone-info bean across JSON: parse reads one object and passes each name and value
 * to parseField, which fills phoneCNTV, phoneHuasuTV or phoneMango, and serialize writes back only
 * the non-null fields in that same order.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$PhoneInfo$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.PhoneInfo> {
  @Override
  public KidsParamsResponse.PageParams.PhoneInfo parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.PhoneInfo instance = new KidsParamsResponse.PageParams.PhoneInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null rather than an empty bean, so callers must handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the last token of the value, so the loop's nextToken reaches the next
      // name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.PhoneInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("phoneCNTV".equals(fieldName)) {
      // A value given as {"phoneCNTV":null} leaves the field null, the same as if the name were
      // absent.
      instance.phoneCNTV = jsonParser.getValueAsString(null);
    } else if ("phoneHuasuTV".equals(fieldName)) {
      instance.phoneHuasuTV = jsonParser.getValueAsString(null);
    } else if ("phoneMango".equals(fieldName)) {
      instance.phoneMango = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.PhoneInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the field entries are written, for a caller whose object is
    // already open.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.phoneCNTV != null) {
      jsonGenerator.writeStringField("phoneCNTV", object.phoneCNTV);
    }
    if (object.phoneHuasuTV != null) {
      jsonGenerator.writeStringField("phoneHuasuTV", object.phoneHuasuTV);
    }
    if (object.phoneMango != null) {
      jsonGenerator.writeStringField("phoneMango", object.phoneMango);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
