/*
 * Reads and writes SpInfoEdu.BeanSearchFilter as JSON for LoganSquare. parse walks one object's
 * keys, parseField reads category_id as a long and name as text, and serialize writes both back.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoEdu$BeanSearchFilter$$JsonObjectMapper extends JsonMapper<SpInfoEdu.BeanSearchFilter> {
  /**
   * Returns null for a non-object value, which the outer mapper adds as a null entry in
   * search_filters.
   */
  @Override
  public SpInfoEdu.BeanSearchFilter parse(JsonParser jsonParser) throws IOException {
    SpInfoEdu.BeanSearchFilter instance = new SpInfoEdu.BeanSearchFilter();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SpInfoEdu.BeanSearchFilter instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsLong takes a number or a numeric string, so "15" gives 15, and it gives 0 for null
    // or non-numeric text.
    if ("category_id".equals(fieldName)) {
      instance.setCategory_id(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SpInfoEdu.BeanSearchFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // category_id is always written, as 0 when it was missing on input; a null name is left out.
    jsonGenerator.writeNumberField("category_id", object.getCategory_id());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
