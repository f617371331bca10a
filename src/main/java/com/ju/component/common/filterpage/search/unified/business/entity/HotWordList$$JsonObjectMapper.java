/*
 * Converts HotWordList objects to and from JSON through LoganSquare's JsonMapper contract, reading
 * from a Jackson JsonParser and writing to a JsonGenerator. parse walks the fields of one object
 * and hands each to parseField. parseField handles hotWordList itself, sends each array element to
 * the HotWord mapper, and passes every other key to the SearchBaseResponse mapper. serialize
 * mirrors this: it writes the list first, then lets the parent mapper add its fields into the same
 * object.
 */
package com.ju.component.common.filterpage.search.unified.business.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.common.filterpage.search.unified.business.base.SearchBaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HotWordList$$JsonObjectMapper extends JsonMapper<HotWordList> {

  /**
   * Both mappers are looked up once, when the class loads, and are then shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<SearchBaseResponse> parentObjectMapper = LoganSquare.mapperFor(SearchBaseResponse.class);

  private static final JsonMapper<HotWordList.HotWord> parent_HOTWORDMapper = LoganSquare.mapperFor(HotWordList.HotWord.class);

  @Override
  public HotWordList parse(JsonParser jsonParser) throws IOException {
    HotWordList instance = new HotWordList();
    // A fresh parser has no current token yet, so it is advanced once. A parser that a caller has
    // already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a top-level array or a JSON null, is skipped whole
    // and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this skips to its end, so the next
      // nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HotWordList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hotWordList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HotWordList.HotWord> collection1 = new ArrayList<HotWordList.HotWord>();
        // For example, [{"type":1},5] gives a two-entry list: a HotWord with type 1 and a null,
        // because the HotWord mapper returns null for the non-object 5.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HotWordList.HotWord item1 = parent_HOTWORDMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setHotWordList(collection1);
      } else {
        // A JSON null or any other non-array value sets the list to null.
        instance.setHotWordList(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HotWordList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HotWordList.HotWord> lslocalhotWordList = object.getHotWordList();
    if (lslocalhotWordList != null) {
      jsonGenerator.writeFieldName("hotWordList");
      jsonGenerator.writeStartArray();
      for (HotWordList.HotWord element1 : lslocalhotWordList) {
        // Null entries are dropped, so the list from the example above writes back as a
        // one-element array.
        if (element1 != null) {
          parent_HOTWORDMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false stops the parent mapper from opening its own object, so its fields land inside
    // this one before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
