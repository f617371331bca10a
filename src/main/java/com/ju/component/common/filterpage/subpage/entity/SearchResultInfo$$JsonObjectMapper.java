/*
 * Converts SearchResultInfo to and from JSON under the LoganSquare mapper contract. parse walks
 * one object and passes each key to parseField. Scalar keys go straight to setters, while
 * "columns" is read as an array whose elements are each parsed by the ResponseCategoryDetail
 * mapper, collected in a list and stored as an array. serialize mirrors this and hands each column
 * element back to the same nested mapper.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchResultInfo$$JsonObjectMapper extends JsonMapper<SearchResultInfo> {
  /**
   * Looked up once when the class is initialised and shared by parse and serialize for every
   * column element.
   */
  private static final JsonMapper<ResponseCategoryDetail> COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_RESPONSECATEGORYDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseCategoryDetail.class);

  @Override
  public SearchResultInfo parse(JsonParser jsonParser) throws IOException {
    SearchResultInfo instance = new SearchResultInfo();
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
      // Skips a nested value that parseField left unread, such as an object under an unknown key;
      // after "columns" the parser already sits on END_ARRAY, so this does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchResultInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // Only a real array fills columns. A JSON null or any other value sets it to null, while []
      // gives a zero-length array, so the two stay distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResponseCategoryDetail> list = new ArrayList<ResponseCategoryDetail>();
        // Each nextToken moves onto the next element's first token, and the nested parse then
        // consumes that element up to its end.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_RESPONSECATEGORYDETAIL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setColumns(list.toArray(new ResponseCategoryDetail[list.size()]));
      } else {
        instance.setColumns(null);
      }
    } else if ("nextPage".equals(fieldName)) {
      instance.setNextPage(jsonParser.getValueAsInt());
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.setSearchCategoryId(jsonParser.getValueAsString(null));
    } else if ("searchWords".equals(fieldName)) {
      instance.setSearchWords(jsonParser.getValueAsString(null));
    } else if ("voiceTip".equals(fieldName)) {
      instance.setVoiceTip(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SearchResultInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    ResponseCategoryDetail[] lslocalcolumns = object.getColumns();
    // A null columns array leaves the key out entirely. Null elements are skipped, so three items
    // with one null are written as two objects.
    if (lslocalcolumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (ResponseCategoryDetail _item : lslocalcolumns) {
        if (_item != null) {
          COM_JU_COMPONENT_COMMON_FILTERPAGE_SUBPAGE_ENTITY_RESPONSECATEGORYDETAIL__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // Always written, as 0 when unset.
    jsonGenerator.writeNumberField("nextPage", object.getNextPage());
    if (object.getSearchCategoryId() != null) {
      jsonGenerator.writeStringField("searchCategoryId", object.getSearchCategoryId());
    }
    if (object.getSearchWords() != null) {
      jsonGenerator.writeStringField("searchWords", object.getSearchWords());
    }
    if (object.getVoiceTip() != null) {
      jsonGenerator.writeStringField("voiceTip", object.getVoiceTip());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
