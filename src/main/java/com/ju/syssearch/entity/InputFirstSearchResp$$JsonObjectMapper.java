/*
 * Maps InputFirstSearchResp to and from JSON: bgPic as a string and tabLists as an array of
 * SearchDataTab objects read through that class's mapper, with every other key going to the
 * BaseRespnose mapper.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class InputFirstSearchResp$$JsonObjectMapper extends JsonMapper<InputFirstSearchResp> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  /**
   * Per-element mapper for tabLists entries, used by both parse and serialize.
   */
  private static final JsonMapper<SearchDataTab> COM_JU_SYSSEARCH_ENTITY_SEARCHDATATAB__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchDataTab.class);

  @Override
  public InputFirstSearchResp parse(JsonParser jsonParser) throws IOException {
    InputFirstSearchResp instance = new InputFirstSearchResp();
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
  public void parseField(InputFirstSearchResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgPic".equals(fieldName)) {
      instance.bgPic = jsonParser.getValueAsString(null);
    } else if ("tabLists".equals(fieldName)) {
      // Only an actual array fills tabLists; JSON null or any scalar leaves it null, while []
      // becomes a zero-length array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SearchDataTab> collection0 = new ArrayList<SearchDataTab>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SearchDataTab item0;

          // Each element goes through the tab mapper's parse, which returns null for an entry that
          // is not an object; that null is still added, so [null, {...}] gives a two-slot array
          // whose first slot is null.
          item0 = COM_JU_SYSSEARCH_ENTITY_SEARCHDATATAB__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(item0);
        }
        instance.tabLists = collection0.toArray(new SearchDataTab[collection0.size()]);
      } else {
        instance.tabLists = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(InputFirstSearchResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgPic != null) {
      jsonGenerator.writeStringField("bgPic", object.bgPic);
    }
    SearchDataTab[] lclist0 = object.tabLists;
    // tabLists is written only when non-null, and null slots are left out, so that two-slot array
    // would serialize back with one element.
    if (lclist0 != null) {
      jsonGenerator.writeFieldName("tabLists");
      jsonGenerator.writeStartArray();
      for (SearchDataTab iter0 : lclist0) {
        if (iter0 != null) {
          // true makes each tab write its own braces inside the array.
          COM_JU_SYSSEARCH_ENTITY_SEARCHDATATAB__JSONOBJECTMAPPER.serialize(iter0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Base response fields follow bgPic and tabLists in the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
