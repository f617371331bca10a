/*
 * Reads and writes the UnitTestFilterBean held under the response's data key: six string fields
 * and a termList array whose terms nest subjects and then textbooks. parse walks the object's
 * keys, and parseField picks out each known one, building termList through the TermBean mapper.
 * After each key, skipChildren steps over any unread nested value. serialize writes the non-null
 * fields in key order and delegates each term to the TermBean mapper with its own braces.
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

public final class UnitTestFiltersResultResp$UnitTestFilterBean$$JsonObjectMapper extends JsonMapper<UnitTestFiltersResultResp.UnitTestFilterBean> {
  private static final JsonMapper<UnitTestFiltersResultResp.TermBean> COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_TERMBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnitTestFiltersResultResp.TermBean.class);

  @Override
  public UnitTestFiltersResultResp.UnitTestFilterBean parse(JsonParser jsonParser) throws IOException {
    UnitTestFiltersResultResp.UnitTestFilterBean instance = new UnitTestFiltersResultResp.UnitTestFilterBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for non-object input, so a data value of JSON null or a string leaves the
      // response's data null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // nextToken first moves from the key onto its value, because parseField reads the current
      // token as the value.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnitTestFiltersResultResp.UnitTestFilterBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gradeId".equals(fieldName)) {
      // Ids are read as text whatever their JSON type, so gradeId 7 becomes "7"; JSON null gives
      // null.
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("gradeTitle".equals(fieldName)) {
      instance.gradeTitle = jsonParser.getValueAsString(null);
    } else if ("paperPackageTitle".equals(fieldName)) {
      instance.paperPackageTitle = jsonParser.getValueAsString(null);
    } else if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsString(null);
    } else if ("termId".equals(fieldName)) {
      instance.termId = jsonParser.getValueAsString(null);
    } else if ("termList".equals(fieldName)) {
      // A missing termList key leaves the field untouched, while termList:null or a non-array
      // value sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UnitTestFiltersResultResp.TermBean> collection1 = new ArrayList<UnitTestFiltersResultResp.TermBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UnitTestFiltersResultResp.TermBean collection1Item = COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_TERMBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements the TermBean mapper cannot read as objects are added as null, keeping indexes
          // aligned with the JSON array.
          collection1.add(collection1Item);
        }
        instance.termList = collection1;
      } else {
        instance.termList = null;
      }
    } else if ("textbookId".equals(fieldName)) {
      instance.textbookId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UnitTestFiltersResultResp.UnitTestFilterBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    if (object.gradeTitle != null) {
      jsonGenerator.writeStringField("gradeTitle", object.gradeTitle);
    }
    if (object.paperPackageTitle != null) {
      jsonGenerator.writeStringField("paperPackageTitle", object.paperPackageTitle);
    }
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    if (object.termId != null) {
      jsonGenerator.writeStringField("termId", object.termId);
    }
    List<UnitTestFiltersResultResp.TermBean> lslist = object.termList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("termList");
      jsonGenerator.writeStartArray();
      for (UnitTestFiltersResultResp.TermBean lslistItem : lslist) {
        // Null terms are skipped, so the written array can be shorter than termList.
        if (lslistItem != null) {
          COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_TERMBEAN__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // textbookId is written after termList, keeping the alphabetical key order used for all fields
    // here.
    if (object.textbookId != null) {
      jsonGenerator.writeStringField("textbookId", object.textbookId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
