/*
 * Maps Record to and from JSON as a flat object of seven string keys. The keys keep their exact
 * spelling, mixing camelCase and snake_case: "productCode", "program_id", "time", "title",
 * "topicProductCode", "type_code" and "url". parse walks the keys through parseField, which has no
 * parent mapper to fall back to, so unknown keys are dropped. serialize writes only the non-null
 * fields.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Record$$JsonObjectMapper extends JsonMapper<Record> {
  @Override
  public Record parse(JsonParser jsonParser) throws IOException {
    Record instance = new Record();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for a non-object value. SpecialFavoriteParam's list parsing relies on this,
      // adding that null to its list for such an array element.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value under a key parseField did not recognize, keeping the loop
      // aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Record instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // Each branch reads its value as text. A JSON number such as 1001 becomes "1001", and JSON
      // null or a nested value leaves the field null.
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.program_id = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("topicProductCode".equals(fieldName)) {
      instance.topicProductCode = jsonParser.getValueAsString(null);
    } else if ("type_code".equals(fieldName)) {
      instance.type_code = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Record object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so a Record that has only title set serializes as
    // {"title":"..."}.
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jsonGenerator.writeStringField("program_id", object.program_id);
    }
    if (object.time != null) {
      jsonGenerator.writeStringField("time", object.time);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.topicProductCode != null) {
      jsonGenerator.writeStringField("topicProductCode", object.topicProductCode);
    }
    if (object.type_code != null) {
      jsonGenerator.writeStringField("type_code", object.type_code);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
