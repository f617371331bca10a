/*
 * Reads and writes one HotWord as a flat JSON object with three string fields and two int fields.
 * parse checks that the current token opens an object, then feeds each key and its value to
 * parseField, while serialize writes the same five keys back in a fixed order. The HotWordList
 * mapper calls both methods for each entry of its array.
 */
package com.ju.component.common.filterpage.search.unified.business.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HotWordList$HotWord$$JsonObjectMapper extends JsonMapper<HotWordList.HotWord> {

  @Override
  public HotWordList.HotWord parse(JsonParser jsonParser) throws IOException {
    HotWordList.HotWord instance = new HotWordList.HotWord();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, such as a number inside the hotWordList array, returns null after
    // skipChildren moves past any content it opens.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores unknown keys. This skip stops their nested objects or arrays from being
      // read as fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HotWordList.HotWord instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Strings are read with a null default, so a JSON null leaves the field null. Ints come from
    // getValueAsInt, which gives 0 when the value cannot be read as a number.
    if ("lifeServiceCategory".equals(fieldName)) {
      instance.setLifeServiceCategory(jsonParser.getValueAsString(null));
    } else if ("lifeServiceType".equals(fieldName)) {
      instance.setLifeServiceType(jsonParser.getValueAsInt());
    } else if ("productCode".equals(fieldName)) {
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsInt());
    } else if ("wordName".equals(fieldName)) {
      instance.setWordName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HotWordList.HotWord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLifeServiceCategory() != null) {
      jsonGenerator.writeStringField("lifeServiceCategory", object.getLifeServiceCategory());
    }
    // The int fields have no null check and are always written. An object parsed from JSON that
    // lacked "type" therefore still serializes as "type":0.
    jsonGenerator.writeNumberField("lifeServiceType", object.getLifeServiceType());
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    jsonGenerator.writeNumberField("type", object.getType());
    if (object.getWordName() != null) {
      jsonGenerator.writeStringField("wordName", object.getWordName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
