/*
 * Reads and writes UnitTestFiltersParam as JSON. parseField fills gradeId, localGradeId, subjectId
 * and termId and routes every other key to the BaseParam mapper. serialize writes each of the four
 * strings only when it is non-null, then the parent's keys into the same object. An instance with
 * all four strings null writes only the parent's keys.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UnitTestFiltersParam$$JsonObjectMapper extends JsonMapper<UnitTestFiltersParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UnitTestFiltersParam parse(JsonParser jsonParser) throws IOException {
    UnitTestFiltersParam instance = new UnitTestFiltersParam();
    // The parser is advanced only when it hasn't started, so both a fresh parser and one already
    // on START_OBJECT work.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, including JSON null, has its contents skipped and returns null.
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
  public void parseField(UnitTestFiltersParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gradeId".equals(fieldName)) {
      // getValueAsString(null) gives the text of a number, so "gradeId": 5 becomes "5"; JSON null
      // gives null.
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("localGradeId".equals(fieldName)) {
      instance.localGradeId = jsonParser.getValueAsString(null);
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsString(null);
    } else if ("termId".equals(fieldName)) {
      instance.termId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UnitTestFiltersParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    if (object.localGradeId != null) {
      jsonGenerator.writeStringField("localGradeId", object.localGradeId);
    }
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    if (object.termId != null) {
      jsonGenerator.writeStringField("termId", object.termId);
    }
    // The parent's keys follow the four strings and share the same braces because writeStartAndEnd
    // is false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
