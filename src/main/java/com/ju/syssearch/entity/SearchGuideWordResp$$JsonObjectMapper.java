/*
 * Converts SearchGuideWordResp to and from JSON and hands each wordList entry to the GuideWord
 * mapper. parse walks the top-level object key by key. parseField fills resultCode, builds the
 * list and ignores any other key. serialize always writes resultCode, but writes wordList only
 * when it is non-null.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchGuideWordResp$$JsonObjectMapper extends JsonMapper<SearchGuideWordResp> {
  private static final JsonMapper<SearchGuideWordResp.GuideWord> GUIDE_WORD_MAPPER = LoganSquare.mapperFor(SearchGuideWordResp.GuideWord.class);

  public SearchGuideWordResp parse(JsonParser jp) throws IOException {
    SearchGuideWordResp object = new SearchGuideWordResp();
    if (jp.getCurrentToken() == null) jp.nextToken();
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String key = jp.getCurrentName();
      jp.nextToken();
      parseField(object, key, jp);
      jp.skipChildren();
    }
    return object;
  }

  public void parseField(SearchGuideWordResp object, String fieldName, JsonParser jp) throws IOException {
    if ("resultCode".equals(fieldName)) {
      // getValueAsInt yields 0 for a value it cannot convert, and a missing key leaves the default
      // 0, so both read as resultCode 0.
      object.resultCode = jp.getValueAsInt();
    }
    else if ("wordList".equals(fieldName)) {
      // A JSON null or any other non-array value sets wordList to null, not to an empty list; an
      // empty array [] gives an empty list.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchGuideWordResp.GuideWord> collection1 = new ArrayList<SearchGuideWordResp.GuideWord>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed where it starts. A non-object element such as null is added as
          // a null entry, because GUIDE_WORD_MAPPER.parse returns null for it.
          collection1.add(GUIDE_WORD_MAPPER.parse(jp));
        }
        object.wordList = collection1;
      } else {
        object.wordList = null;
      }
    }
  }

  public void serialize(SearchGuideWordResp object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeNumberField("resultCode", object.resultCode);
    List<SearchGuideWordResp.GuideWord> lslist = object.wordList;
    if (lslist != null) {
      jgen.writeFieldName("wordList");
      jgen.writeStartArray();
      for (SearchGuideWordResp.GuideWord lslistItem : lslist) {
        // Null entries are dropped on output, so a list [a, null, b] is written as two objects.
        if (lslistItem != null) {
          GUIDE_WORD_MAPPER.serialize(lslistItem, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
