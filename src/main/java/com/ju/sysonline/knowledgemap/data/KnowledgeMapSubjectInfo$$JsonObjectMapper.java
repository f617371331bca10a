/*
 * Maps KnowledgeMapSubjectInfo to and from JSON, and is used by the grade mapper for each
 * subjectList element. It reads and writes two int fields and an optional name, with no nested
 * types.
 */
package com.ju.sysonline.knowledgemap.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KnowledgeMapSubjectInfo$$JsonObjectMapper extends JsonMapper<KnowledgeMapSubjectInfo> {

  @Override
  public KnowledgeMapSubjectInfo parse(JsonParser jsonParser) throws IOException {
    KnowledgeMapSubjectInfo instance = new KnowledgeMapSubjectInfo();
    // Steps onto the first token only when none is current. A non-object value is skipped and
    // produces null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps over any object or array given under a key, since this
    // type has no nested fields.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgeMapSubjectInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hasKnowledgeModule".equals(fieldName)) {
      instance.hasKnowledgeModule = jsonParser.getValueAsInt();
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsInt();
    } else if ("subjectName".equals(fieldName)) {
      instance.subjectName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KnowledgeMapSubjectInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are always written, so an unset value appears as 0.
    jsonGenerator.writeNumberField("hasKnowledgeModule", object.hasKnowledgeModule);
    jsonGenerator.writeNumberField("subjectId", object.subjectId);
    if (object.subjectName != null) {
      jsonGenerator.writeStringField("subjectName", object.subjectName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
