/*
 * Reads and writes UnitPaperInfoListParam as JSON through LoganSquare and the Jackson streaming
 * API. parse walks each field of one object and hands it to parseField, which fills the five
 * string keys and passes any other key to the BaseParam mapper. serialize writes the non-null keys
 * in alphabetical order, then has the BaseParam mapper add its fields inside the same object.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class UnitPaperInfoListParam$$JsonObjectMapper extends JsonMapper<UnitPaperInfoListParam> {
  /**
   * Looked up once and shared; inherited fields are read and written through it.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public UnitPaperInfoListParam parse(JsonParser jsonParser) throws IOException {
    UnitPaperInfoListParam instance = new UnitPaperInfoListParam();
    // A fresh parser has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so the loop's next token is a
      // field name or END_OBJECT; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnitPaperInfoListParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gradeId".equals(fieldName)) {
      // getValueAsString turns a number into its text, so 7 becomes "7", and gives null for JSON
      // null, objects or arrays.
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsString(null);
    } else if ("termId".equals(fieldName)) {
      instance.termId = jsonParser.getValueAsString(null);
    } else if ("textbookId".equals(fieldName)) {
      instance.textbookId = jsonParser.getValueAsString(null);
    } else {
      // Any other key goes to the parent mapper, which decides whether it matches a BaseParam
      // field.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UnitPaperInfoListParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    if (object.termId != null) {
      jsonGenerator.writeStringField("termId", object.termId);
    }
    if (object.textbookId != null) {
      jsonGenerator.writeStringField("textbookId", object.textbookId);
    }
    // false keeps the parent's fields inside the object opened above instead of starting a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
