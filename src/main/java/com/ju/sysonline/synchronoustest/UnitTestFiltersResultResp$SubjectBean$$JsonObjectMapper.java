/*
 * Reads and writes one SubjectBean as a JSON object with subjectId, subjectTitle and a
 * textbookList array whose entries go through the TextbookBean mapper. parse loops over the
 * object's keys and calls parseField for each value. Keys not matched there are dropped, since
 * parseField ignores them and parse's skipChildren steps over any nested object or array they
 * hold. serialize writes only non-null fields, in the order subjectId, subjectTitle, textbookList.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UnitTestFiltersResultResp$SubjectBean$$JsonObjectMapper extends JsonMapper<UnitTestFiltersResultResp.SubjectBean> {
  private static final JsonMapper<UnitTestFiltersResultResp.TextbookBean> COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_TEXTBOOKBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnitTestFiltersResultResp.TextbookBean.class);

  @Override
  public UnitTestFiltersResultResp.SubjectBean parse(JsonParser jsonParser) throws IOException {
    UnitTestFiltersResultResp.SubjectBean instance = new UnitTestFiltersResultResp.SubjectBean();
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
  public void parseField(UnitTestFiltersResultResp.SubjectBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("subjectId".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string or other scalar, so a numeric id such
      // as 12 becomes "12"; JSON null, an object or an array gives null.
      instance.subjectId = jsonParser.getValueAsString(null);
    } else if ("subjectTitle".equals(fieldName)) {
      instance.subjectTitle = jsonParser.getValueAsString(null);
    } else if ("textbookList".equals(fieldName)) {
      // JSON null or any non-array value sets the list to null, while an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UnitTestFiltersResultResp.TextbookBean> collection1 = new ArrayList<UnitTestFiltersResultResp.TextbookBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The TextbookBean mapper returns null for a non-object element such as 5 or null, and
          // that null is still added, so the list keeps the array's length.
          UnitTestFiltersResultResp.TextbookBean collection1Item = COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_TEXTBOOKBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        // The JSON key is textbookList while the Java field is textBookList; the @JsonField name
        // is what matches them.
        instance.textBookList = collection1;
      } else {
        instance.textBookList = null;
      }
    }
  }

  @Override
  public void serialize(UnitTestFiltersResultResp.SubjectBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    if (object.subjectTitle != null) {
      jsonGenerator.writeStringField("subjectTitle", object.subjectTitle);
    }
    List<UnitTestFiltersResultResp.TextbookBean> lslist = object.textBookList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("textbookList");
      jsonGenerator.writeStartArray();
      for (UnitTestFiltersResultResp.TextbookBean lslistItem : lslist) {
        // Null entries are dropped on output, so a list [a, null, b] is written as a two-element
        // array.
        if (lslistItem != null) {
          COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_TEXTBOOKBEAN__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
