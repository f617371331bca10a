/*
 * Converts HotSearchResponse to and from JSON with Jackson's streaming parser and generator,
 * through LoganSquare's JsonMapper. parse walks the fields of one object and hands each to
 * parseField. parseField handles searchResultList itself, turning each array element into a
 * MediaInfo through the MediaInfo mapper, and passes every other field to the SearchBaseResponse
 * mapper. serialize writes searchResultList first and then the parent's fields into the same
 * object.
 */
package com.ju.component.common.filterpage.search.unified.business.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.common.filterpage.search.unified.business.base.SearchBaseResponse;
import com.ju.component.common.filterpage.search.unified.business.entity.MediaInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 热搜返回类
 */
public final class HotSearchResponse$$JsonObjectMapper extends JsonMapper<HotSearchResponse> {
  private static final JsonMapper<MediaInfo> COM_JU_COMPONENT_FILTERPAGE_SEARCH_UNIFIED_BUSINESS_ENTITY_MEDIAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MediaInfo.class);
  /**
   * The parent mapper reads and writes the fields inherited from SearchBaseResponse.
   */
  private static final JsonMapper<SearchBaseResponse> parentObjectMapper = LoganSquare.mapperFor(SearchBaseResponse.class);

  public HotSearchResponse parse(JsonParser jsonParser) throws IOException {
    HotSearchResponse instance = new HotSearchResponse();
    // A parser that has not been advanced yet sits on no token, so it is moved to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped and yields null
    // rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of an object or array value parseField left unread, so the next loop
      // step starts at the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(HotSearchResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("searchResultList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MediaInfo> collection1 = new ArrayList<MediaInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes to the MediaInfo mapper, and its result is added exactly as
          // returned, null included.
          MediaInfo item1 = COM_JU_COMPONENT_FILTERPAGE_SEARCH_UNIFIED_BUSINESS_ENTITY_MEDIAINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setSearchResultList(collection1);
      } else {
        instance.setSearchResultList(null);
      }
    }
    else{
    	parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(HotSearchResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MediaInfo> list1 = object.getSearchResultList();
    // A null list leaves the field out entirely. Null elements inside the list are skipped, so [a,
    // null] is written as [a].
    if (list1 != null) {
      jsonGenerator.writeFieldName("searchResultList");
      jsonGenerator.writeStartArray();
      for (MediaInfo mediaInfo1 : list1) {
        if (mediaInfo1 != null) {
          COM_JU_COMPONENT_FILTERPAGE_SEARCH_UNIFIED_BUSINESS_ENTITY_MEDIAINFO__JSONOBJECTMAPPER.serialize(mediaInfo1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

     // Passing false keeps the parent from opening or closing its own object, so its fields land
     // in the same object.
     parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
