/*
 * Maps a RankResp, whose only field is a list of ContentBean entries, to and from a JSON object.
 * parseField handles the content key by building an ArrayList and parsing each array element with
 * the ContentBean mapper; every other key is skipped. serialize writes the list back as a JSON
 * array and drops any null elements.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RankResp$$JsonObjectMapper extends JsonMapper<RankResp> {
  private static final JsonMapper<RankResp.ContentBean> COM_JU_SYSMEMBER_CONTENT_ENTITY_RANKRESP_CONTENTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankResp.ContentBean.class);

  @Override
  public RankResp parse(JsonParser jsonParser) throws IOException {
    RankResp instance = new RankResp();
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
  public void parseField(RankResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // A content value that is not an array, including null or an object, sets the list to null
      // rather than to an empty list. An empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RankResp.ContentBean> collection1 = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The ContentBean mapper returns null for an element that is not an object, so [{...},
          // 7] produces a two-item list whose second item is null.
          collection1.add(COM_JU_SYSMEMBER_CONTENT_ENTITY_RANKRESP_CONTENTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.content = collection1;
      } else {
        instance.content = null;
      }
    }
  }

  @Override
  public void serialize(RankResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<RankResp.ContentBean> lcontent = object.content;
    // A null list leaves out the content key, while an empty list writes "content":[].
    if (lcontent != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeStartArray();
      for (RankResp.ContentBean element : lcontent) {
        // Null elements are skipped, so the list [bean, null] is written as an array with one
        // element.
        if (element != null) {
          COM_JU_SYSMEMBER_CONTENT_ENTITY_RANKRESP_CONTENTBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
