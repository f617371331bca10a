/*
 * Reads and writes one TermBean as a JSON object holding termId, termTitle and a subjectList
 * array. Each element of that array goes through the SubjectBean mapper and, from there, the
 * TextbookBean mapper. parse feeds every key to parseField and then skips any object or array left
 * unread, so unknown keys are ignored whatever they contain. serialize emits only non-null fields,
 * subjectList first, then termId and termTitle.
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

public final class UnitTestFiltersResultResp$TermBean$$JsonObjectMapper extends JsonMapper<UnitTestFiltersResultResp.TermBean> {
  private static final JsonMapper<UnitTestFiltersResultResp.SubjectBean> COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_SUBJECTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnitTestFiltersResultResp.SubjectBean.class);

  @Override
  public UnitTestFiltersResultResp.TermBean parse(JsonParser jsonParser) throws IOException {
    UnitTestFiltersResultResp.TermBean instance = new UnitTestFiltersResultResp.TermBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value returns null; inside termList that null becomes a list entry.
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
  public void parseField(UnitTestFiltersResultResp.TermBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("subjectList".equals(fieldName)) {
      // Only a real array builds a list; JSON null or a scalar sets subjectList to null, and an
      // empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UnitTestFiltersResultResp.SubjectBean> collection1 = new ArrayList<UnitTestFiltersResultResp.SubjectBean>();
        // Each nextToken moves onto the next element's first token, and the element mapper leaves
        // the parser on that element's last token, so the loop stops on the array's closing
        // bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UnitTestFiltersResultResp.SubjectBean collection1Item = COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_SUBJECTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.subjectList = collection1;
      } else {
        instance.subjectList = null;
      }
    } else if ("termId".equals(fieldName)) {
      // Numbers are turned into their text, so 3 becomes "3"; null or a nested value gives null.
      instance.termId = jsonParser.getValueAsString(null);
    } else if ("termTitle".equals(fieldName)) {
      instance.termTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UnitTestFiltersResultResp.TermBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<UnitTestFiltersResultResp.SubjectBean> lslist = object.subjectList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("subjectList");
      jsonGenerator.writeStartArray();
      for (UnitTestFiltersResultResp.SubjectBean lslistItem : lslist) {
        // Null subjects are not written, so a list such as [s1, null] serialises as a one-element
        // array and does not round-trip exactly.
        if (lslistItem != null) {
          COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITTESTFILTERSRESULTRESP_SUBJECTBEAN__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.termId != null) {
      jsonGenerator.writeStringField("termId", object.termId);
    }
    if (object.termTitle != null) {
      jsonGenerator.writeStringField("termTitle", object.termTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
