/*
 * Maps SearchDataTab to and from JSON with LoganSquare's streaming API and cached mappers for the
 * ad code info, the log info and each column. parse checks that the current token opens an object,
 * then passes every field name and value to parseField; names it does not know are ignored and
 * their values skipped. Column arrays are collected into a list and copied into an array.
 * serialize writes only non-null fields, nested objects with their own braces, and leaves out null
 * column entries.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;
import java.util.ArrayList;

public final class SearchDataTab$$JsonObjectMapper extends JsonMapper<SearchDataTab> {
  private static final JsonMapper<SearchResultAdCodeInfo> adCodeInfoMapper = LoganSquare.mapperFor(SearchResultAdCodeInfo.class);
  private static final JsonMapper<LogInfo> logInfoMapper = LoganSquare.mapperFor(LogInfo.class);
  private static final JsonMapper<SearchDataColumn> searchDataColumnMapper = LoganSquare.mapperFor(SearchDataColumn.class);

  @Override
  public SearchDataTab parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, but it is dropped when the input is not an
    // object.
    SearchDataTab instance = new SearchDataTab();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a name, moves onto its value and parses it; skipChildren then moves past any
    // nested value left unread, which covers unknown keys holding objects or arrays.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchDataTab instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is spelled "adcodeInfo" with a lowercase c, unlike the field adCodeInfo;
    // serialize uses the same spelling, so a written tab reads back.
    if ("adcodeInfo".equals(fieldName)) {
      instance.adCodeInfo = adCodeInfoMapper.parse(jsonParser);
    } else if ("categoryId".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("columns".equals(fieldName)) {
      // A JSON array becomes an exact-size array, an empty one a zero-length array; null or any
      // other token leaves columns null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchDataColumn> collection1 = new ArrayList<SearchDataColumn>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the SearchDataColumn mapper, so a null element is stored as
          // a null entry.
          collection1.add(searchDataColumnMapper.parse(jsonParser));
        }
        instance.columns = collection1.toArray(new SearchDataColumn[collection1.size()]);
      } else {
        instance.columns = null;
      }
    } else if ("figuresId".equals(fieldName)) {
      instance.figuresId = jsonParser.getValueAsString(null);
    } else if ("logInfo".equals(fieldName)) {
      instance.logInfo = logInfoMapper.parse(jsonParser);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("searchTabObjType".equals(fieldName)) {
      instance.searchTabObjType = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      // No else branch: any other name is ignored.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchDataTab object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adCodeInfo != null) {
      jsonGenerator.writeFieldName("adcodeInfo");
      adCodeInfoMapper.serialize(object.adCodeInfo, jsonGenerator, true);
    }
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    if (object.columns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      // Null columns are not written, so a read-write round trip can shorten the array.
      for (SearchDataColumn element1 : object.columns) {
        if (element1 != null) {
          searchDataColumnMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.figuresId != null) {
      jsonGenerator.writeStringField("figuresId", object.figuresId);
    }
    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      logInfoMapper.serialize(object.logInfo, jsonGenerator, true);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    if (object.searchTabObjType != null) {
      jsonGenerator.writeStringField("searchTabObjType", object.searchTabObjType);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
