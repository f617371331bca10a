/*
 * Converts one skin group (an id, a name, a description and its skins) between JSON and
 * SkinGroupDetailResp.SkinGroup. The Data mapper calls this mapper for each skinGroupList element,
 * and this mapper calls the SkinDetail mapper for each skinList element. parse runs the shared
 * field loop, parseField fills the four fields, and serialize writes them back.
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

public final class SkinGroupDetailResp$SkinGroup$$JsonObjectMapper extends JsonMapper<SkinGroupDetailResp.SkinGroup> {
  private static final JsonMapper<SkinGroupDetailResp.SkinDetail> SKIN_DETAIL_MAPPER = LoganSquare.mapperFor(SkinGroupDetailResp.SkinDetail.class);

  @Override
  public SkinGroupDetailResp.SkinGroup parse(JsonParser jsonParser) throws IOException {
    SkinGroupDetailResp.SkinGroup instance = new SkinGroupDetailResp.SkinGroup();
    // Needed when parse is the entry point. When called for an array element, the Data mapper has
    // already moved the parser onto that element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An element that is not an object, for example a null in skinGroupList, yields null.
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
  public void parseField(SkinGroupDetailResp.SkinGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      // Text, numbers and booleans become strings, while null, objects and arrays become null.
      instance.description = jsonParser.getValueAsString(null);
    } else if ("groupName".equals(fieldName)) {
      instance.groupName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id becomes 0 for null or non-numeric text.
      instance.id = jsonParser.getValueAsInt();
    } else if ("skinList".equals(fieldName)) {
      // Any non-array value, including null, sets skinList to null. An empty array gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkinGroupDetailResp.SkinDetail> details = new ArrayList<SkinGroupDetailResp.SkinDetail>();
        // Each element is read in full by the SkinDetail mapper, so the next nextToken lands on
        // the following element or on END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkinGroupDetailResp.SkinDetail detail = SKIN_DETAIL_MAPPER.parse(jsonParser);
          details.add(detail);
        }
        instance.skinList = details;
      } else {
        instance.skinList = null;
      }
    }
  }

  @Override
  public void serialize(SkinGroupDetailResp.SkinGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }

    if (object.groupName != null) {
      jsonGenerator.writeStringField("groupName", object.groupName);
    }

    // id is always written, as 0 if never set.
    jsonGenerator.writeNumberField("id", object.id);
    List<SkinGroupDetailResp.SkinDetail> skinList = object.skinList;
    if (skinList != null) {
      jsonGenerator.writeFieldName("skinList");
      jsonGenerator.writeStartArray();
      for (SkinGroupDetailResp.SkinDetail detail : skinList) {
        // Null skins are skipped, so a list [a, null, b] is written as a two-element array.
        if (detail != null) {
          SKIN_DETAIL_MAPPER.serialize(detail, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
