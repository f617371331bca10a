/*
 * Converts PicInfo to and from JSON with LoganSquare, handing the nested linkInfo object to the
 * LinkInfo mapper and each picUrls element to the PicInfoAd mapper. parse walks the outer object
 * and parseField fills the two properties through setters. serialize writes them back, with
 * linkInfo first.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PicInfo$$JsonObjectMapper extends JsonMapper<PicInfo> {
  private static final JsonMapper<LinkInfo> JU_SYSONLINE_TOPIC_ENTITY_LINKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LinkInfo.class);
  private static final JsonMapper<PicInfoAd> JU_SYSONLINE_TOPIC_ENTITY_PICINFOAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(PicInfoAd.class);

  @Override
  public PicInfo parse(JsonParser jsonParser) throws IOException {
    PicInfo instance = new PicInfo();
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
  public void parseField(PicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("linkInfo".equals(fieldName)) {
      instance.setLinkInfo(JU_SYSONLINE_TOPIC_ENTITY_LINKINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("picUrls".equals(fieldName)) {
      // Only an array fills picUrls; any other value, JSON null included, sets it to null. An
      // empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PicInfoAd> collection1 = new ArrayList<PicInfoAd>();
        // nextToken moves onto each element's first token before the nested parse; a null or
        // scalar element comes back as null and is still added, so [{...}, null] gives a two-entry
        // list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PicInfoAd item1;
          item1 = JU_SYSONLINE_TOPIC_ENTITY_PICINFOAD__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setPicUrls(collection1);
      } else {
        instance.setPicUrls(null);
      }
    }
  }

  @Override
  public void serialize(PicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLinkInfo() != null) {
      jsonGenerator.writeFieldName("linkInfo");
      JU_SYSONLINE_TOPIC_ENTITY_LINKINFO__JSONOBJECTMAPPER.serialize(object.getLinkInfo(), jsonGenerator, true);
    }
    // An empty list still writes "picUrls": [], while a null list leaves the key out.
    List<PicInfoAd> lisstPicUrls = object.getPicUrls();
    if (lisstPicUrls != null) {
      jsonGenerator.writeFieldName("picUrls");
      jsonGenerator.writeStartArray();
      for (PicInfoAd elementPicUrls : lisstPicUrls) {
        // Null elements are dropped on output, so a list read as [a, null, b] is written as [a,
        // b].
        if (elementPicUrls != null) {
          JU_SYSONLINE_TOPIC_ENTITY_PICINFOAD__JSONOBJECTMAPPER.serialize(elementPicUrls, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
