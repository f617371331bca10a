/*
 * Converts DataEduLiveLecture to and from JSON for LoganSquare. parse walks an object's keys and
 * hands each value to parseField, which fills the matching public field and ignores unknown keys.
 * serialize writes the fields back, emitting strings only when non-null and the ints every time.
 */
package com.ju.sysonline.detail.liveedu.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class DataEduLiveLecture$$JsonObjectMapper extends JsonMapper<DataEduLiveLecture> {
  @Override
  public DataEduLiveLecture parse(JsonParser jsonParser) throws java.io.IOException {
    DataEduLiveLecture object = new DataEduLiveLecture();
    // Reads the first token when the parser has not started, so parse works both on a fresh parser
    // and on one a caller has already positioned.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Passes over any nested object or array left in an unmatched or scalar-read value, keeping
      // the loop aligned on the next key.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(DataEduLiveLecture object, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    if ("frontPic".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or for an object or array value, so
      // such input leaves frontPic null.
      object.frontPic = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as a number. For example,
      // "abc" or null gives id 0.
      object.id = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString(null);
    } else if ("srcId".equals(fieldName)) {
      object.srcId = jsonParser.getValueAsString(null);
    } else if ("srcType ".equals(fieldName) || "srcType".equals(fieldName)) {
      object.srcType = jsonParser.getValueAsInt();
    } else if ("venderId".equals(fieldName)) {
      object.venderId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataEduLiveLecture object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is omitted rather than written as JSON null. Parse then leaves the field null,
    // so a round trip keeps it null.
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }
    // Primitive ints have no null case, so id, srcType and venderId are always written, with 0 for
    // an unset value.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.srcId != null) {
      jsonGenerator.writeStringField("srcId", object.srcId);
    }
    jsonGenerator.writeNumberField("srcType ", object.srcType);
    jsonGenerator.writeNumberField("venderId", object.venderId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
