/*
 * Maps KnowledgeMapGradeInfo to and from JSON, and is reached from the detail mapper once for each
 * gradeList element. parse confirms an object and dispatches each field to parseField. parseField
 * reads the id, the name and the module flag, and delegates each subjectList element to the
 * subject mapper. serialize mirrors this, skipping a null name or a null list.
 */
package com.ju.sysonline.knowledgemap.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KnowledgeMapGradeInfo$$JsonObjectMapper extends JsonMapper<KnowledgeMapGradeInfo> {

  /**
   * Resolved once at class load and shared by every subjectList element parsed or written.
   */
  private static final JsonMapper<KnowledgeMapSubjectInfo> COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPSUBJECTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgeMapSubjectInfo.class);

  @Override
  public KnowledgeMapGradeInfo parse(JsonParser jsonParser) throws IOException {
    KnowledgeMapGradeInfo instance = new KnowledgeMapGradeInfo();
    // Advance only when no token is current yet. A non-object value (null, array, scalar) is
    // skipped and returns null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field discards an unread nested object or array. It is a no-op once
    // an array has been read through to its end.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgeMapGradeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gradeId".equals(fieldName)) {
      instance.gradeId = jsonParser.getValueAsInt();
    } else if ("gradeName".equals(fieldName)) {
      // Gives null for a JSON null, an object or an array, and the text form of a number, so 7
      // becomes "7".
      instance.gradeName = jsonParser.getValueAsString(null);
    } else if ("hasKnowledgeModule".equals(fieldName)) {
      // Coerced to int; a missing or non-numeric value leaves 0.
      instance.hasKnowledgeModule = jsonParser.getValueAsInt();
    } else if ("subjectList".equals(fieldName)) {
      // A non-array value sets subjectList to null. A non-object element is stored as a null
      // entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KnowledgeMapSubjectInfo> collection = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KnowledgeMapSubjectInfo item;
          item = COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPSUBJECTINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.subjectList = collection;
      } else {
        instance.subjectList = null;
      }
    }
  }

  @Override
  public void serialize(KnowledgeMapGradeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("gradeId", object.gradeId);
    // A null name is left out rather than written as JSON null.
    if (object.gradeName != null) {
      jsonGenerator.writeStringField("gradeName", object.gradeName);
    }
    jsonGenerator.writeNumberField("hasKnowledgeModule", object.hasKnowledgeModule);
    List<KnowledgeMapSubjectInfo> lslist = object.subjectList;
    // A null list produces no key at all, and null elements are dropped from the array.
    if (lslist != null) {
      jsonGenerator.writeFieldName("subjectList");
      jsonGenerator.writeStartArray();
      for (KnowledgeMapSubjectInfo lsobject : lslist) {
        if (lsobject != null) {
          COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPSUBJECTINFO__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
