/*
 * Maps the data block of the response, a list of skin groups plus a total count, to and from JSON.
 * parse uses the same field loop as the response mapper. parseField builds skinGroupList one
 * element at a time with the shared SkinGroup mapper. serialize writes the list and then total.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkinGroupDetailResp$Data$$JsonObjectMapper extends JsonMapper<SkinGroupDetailResp.Data> {
  private static final JsonMapper<SkinGroupDetailResp.SkinGroup> SKIN_GROUP_MAPPER = LoganSquare.mapperFor(SkinGroupDetailResp.SkinGroup.class);

  @Override
  public SkinGroupDetailResp.Data parse(JsonParser jsonParser) throws IOException {
    SkinGroupDetailResp.Data instance = new SkinGroupDetailResp.Data();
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
  public void parseField(SkinGroupDetailResp.Data instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("skinGroupList".equals(fieldName)) {
      // JSON null, or any other non-array value, leaves skinGroupList null rather than an empty
      // list, so readers must check for null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkinGroupDetailResp.SkinGroup> groups = new ArrayList<SkinGroupDetailResp.SkinGroup>();
        // Each nextToken lands on the next element's first token, and the element mapper reads it
        // through its END_OBJECT. An element that is not an object comes back null and is still
        // added, so [{"id":1}, null] gives a two-item list whose second item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkinGroupDetailResp.SkinGroup group = SKIN_GROUP_MAPPER.parse(jsonParser);
          groups.add(group);
        }
        // An empty array "[]" gives an empty list, not null.
        instance.skinGroupList = groups;
      } else {
        instance.skinGroupList = null;
      }
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SkinGroupDetailResp.Data object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<SkinGroupDetailResp.SkinGroup> skinGroupList = object.skinGroupList;
    // A null list leaves the key out entirely. Null elements are skipped below, so the written
    // array can be shorter than the list.
    if (skinGroupList != null) {
      jsonGenerator.writeFieldName("skinGroupList");
      jsonGenerator.writeStartArray();
      for (SkinGroupDetailResp.SkinGroup group : skinGroupList) {
        if (group != null) {
          SKIN_GROUP_MAPPER.serialize(group, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // total is always written, as 0 if it was never set.
    jsonGenerator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
