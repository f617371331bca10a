/*
 * LoganSquare mapper between a lazy-load detail response object and DetailLazyLoadResp. parse
 * walks the object's fields. parseField builds headerList with the DataColumns mapper and rankList
 * with the ItemTab mapper, reads resultCode and ignores other names. serialize mirrors this,
 * writing each list only when non-null and always writing resultCode.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DetailLazyLoadResp$$JsonObjectMapper extends JsonMapper<DetailLazyLoadResp> {
  /**
   * Nested mapper applied to each rankList element.
   */
  private static final JsonMapper<DetailLazyLoadResp.ItemTab> itemTabMapper = LoganSquare.mapperFor(DetailLazyLoadResp.ItemTab.class);
  private static final JsonMapper<DataColumns> dataColumnsMapper = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public DetailLazyLoadResp parse(JsonParser jsonParser) throws IOException {
    DetailLazyLoadResp instance = new DetailLazyLoadResp();
    // Advance once when parsing starts before the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField did not read, such as an object under an unknown name,
      // so the loop sees the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailLazyLoadResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("headerList".equals(fieldName)) {
      // Only an array builds a list; a JSON null or any other value sets headerList to null, and
      // "[]" gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection0 = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object is parsed to null and is still kept in the list.
          collection0.add(dataColumnsMapper.parse(jsonParser));
        }
        instance.headerList = collection0;
      } else {
        instance.headerList = null;
      }
    } else if ("rankList".equals(fieldName)) {
      // Same rule as headerList: a non-array value means null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailLazyLoadResp.ItemTab> collection1 = new ArrayList<DetailLazyLoadResp.ItemTab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(itemTabMapper.parse(jsonParser));
        }
        instance.rankList = collection1;
      } else {
        instance.rankList = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      // Left at 0 when missing or not convertible to an int.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DetailLazyLoadResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataColumns> lslocaltypeheaderList = object.headerList;
    if (lslocaltypeheaderList != null) {
      jsonGenerator.writeFieldName("headerList");
      jsonGenerator.writeStartArray();
      for (DataColumns element0 : lslocaltypeheaderList) {
        // Null elements are skipped on output, so the array can come out shorter than the list.
        if (element0 != null) {
          dataColumnsMapper.serialize(element0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DetailLazyLoadResp.ItemTab> lslocaltyperankList = object.rankList;
    if (lslocaltyperankList != null) {
      jsonGenerator.writeFieldName("rankList");
      jsonGenerator.writeStartArray();
      for (DetailLazyLoadResp.ItemTab element1 : lslocaltyperankList) {
        if (element1 != null) {
          itemTabMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written unconditionally, including the default 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
