/*
 * Converts KnowledgeMapDetailResponseData to and from JSON through Jackson's streaming parser and
 * generator, as a LoganSquare mapper. parse checks for an opening object and then walks it field
 * by field. parseField fills the three int focus ids and builds the grade and module lists,
 * handing each array element to the nested mappers. serialize writes the same keys back: the ints
 * every time and the lists only when they are non-null.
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

public final class KnowledgeMapDetailResponseData$$JsonObjectMapper extends JsonMapper<KnowledgeMapDetailResponseData> {

  /**
   * Both nested mappers are looked up once, when the class loads, and are reused for every list
   * element.
   */
  private static final JsonMapper<KnowledgeMapGradeInfo> COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPGRADEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgeMapGradeInfo.class);
  private static final JsonMapper<KnowledgeMapModuleInfo> COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPMODULEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KnowledgeMapModuleInfo.class);

  @Override
  public KnowledgeMapDetailResponseData parse(JsonParser jsonParser) throws IOException {
    KnowledgeMapDetailResponseData instance = new KnowledgeMapDetailResponseData();
    // A fresh parser has no current token, so one step moves it onto the first token. A parser
    // that is already on a value, as inside an outer list loop, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object, such as a JSON null or an array, is skipped whole and yields null instead of
    // an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and steps onto its value before dispatch. skipChildren then
    // jumps past any object or array that parseField left unread. For
    // {"focusGradeId":3,"x":{"a":1}}, the unknown x object is skipped and the loop next meets the
    // closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgeMapDetailResponseData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("focusGradeId".equals(fieldName)) {
      // getValueAsInt coerces the value, giving 0 for a JSON null or for text that is not a
      // number.
      instance.focusGradeId = jsonParser.getValueAsInt();
    } else if ("focusKnowledgeModuleId".equals(fieldName)) {
      instance.focusKnowledgeModuleId = jsonParser.getValueAsInt();
    } else if ("focusSubjectId".equals(fieldName)) {
      instance.focusSubjectId = jsonParser.getValueAsInt();
    } else if ("gradeList".equals(fieldName)) {
      // Only a real array builds a list; any other value leaves gradeList null. Elements that are
      // not objects parse to null and are still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KnowledgeMapGradeInfo> collection = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KnowledgeMapGradeInfo item;
          item = COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPGRADEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.gradeList = collection;
      } else {
        instance.gradeList = null;
      }
    } else if ("knowledgeModuleList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KnowledgeMapModuleInfo> collection = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KnowledgeMapModuleInfo item;
          item = COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPMODULEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.knowledgeModuleList = collection;
      } else {
        instance.knowledgeModuleList = null;
      }
    }
  }

  @Override
  public void serialize(KnowledgeMapDetailResponseData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("focusGradeId", object.focusGradeId);
    jsonGenerator.writeNumberField("focusKnowledgeModuleId", object.focusKnowledgeModuleId);
    jsonGenerator.writeNumberField("focusSubjectId", object.focusSubjectId);
    List<KnowledgeMapGradeInfo> lslist = object.gradeList;
    // A null list is omitted, so it reads back as null, while an empty list is written as [] and
    // reads back empty. Null elements are dropped on output.
    if (lslist != null) {
      jsonGenerator.writeFieldName("gradeList");
      jsonGenerator.writeStartArray();
      for (KnowledgeMapGradeInfo lsobject : lslist) {
        if (lsobject != null) {
          COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPGRADEINFO__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<KnowledgeMapModuleInfo> lslist1 = object.knowledgeModuleList;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("knowledgeModuleList");
      jsonGenerator.writeStartArray();
      for (KnowledgeMapModuleInfo lsobject : lslist1) {
        if (lsobject != null) {
          COM_JU_SYSONLINE_KNOWLEDGEMAP_DATA_KNOWLEDGEMAPMODULEINFO__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
