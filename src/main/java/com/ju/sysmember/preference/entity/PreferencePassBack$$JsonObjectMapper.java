/*
 * Converts PreferencePassBack to and from JSON with LoganSquare over Jackson's streaming parser
 * and generator. parse walks the object one key at a time and hands each value to parseField,
 * which fills one of the four string fields by key and ignores any other key. serialize writes the
 * same four keys back and skips null fields.
 */
package com.ju.sysmember.preference.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PreferencePassBack$$JsonObjectMapper extends JsonMapper<PreferencePassBack> {

  @Override
  public PreferencePassBack parse(JsonParser jsonParser) throws IOException {
    PreferencePassBack object = new PreferencePassBack();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as an array or JSON null, is skipped and
    // yields null rather than an empty object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // skipChildren consumes any nested object or array under the key, so structured or unknown
      // values do not leave the loop on a wrong token.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PreferencePassBack object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gradeId".equals(fieldName)) {
      // getValueAsString(null) turns scalars such as 7 into "7" and gives null for JSON null or a
      // nested structure.
      object.gradeId = jsonParser.getValueAsString(null);
    } else if ("subjectId".equals(fieldName)) {
      object.subjectId = jsonParser.getValueAsString(null);
    } else if ("teachingVersionId".equals(fieldName)) {
      object.teachingVersionId = jsonParser.getValueAsString(null);
    } else if ("teachingVersionName".equals(fieldName)) {
      object.teachingVersionName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PreferencePassBack object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, so a caller can embed them in an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    if (object.teachingVersionId != null) {
      jsonGenerator.writeStringField("teachingVersionId", object.teachingVersionId);
    }
    if (object.teachingVersionName != null) {
      jsonGenerator.writeStringField("teachingVersionName", object.teachingVersionName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
