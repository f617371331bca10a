/*
 * Converts NewsRelatedDetailJson to and from JSON using Jackson's streaming API. parse steps
 * through the top-level object and passes each key's value to parseField. parseField stores the
 * signature string and builds the video list by giving each array element to the shared Video
 * mapper. serialize writes the same two keys, omits any that are null, and writes each video
 * through that mapper.
 */
package com.ju.vod.main.detail.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewsRelatedDetailJson$$JsonObjectMapper extends JsonMapper<NewsRelatedDetailJson> {
  /**
   * Fetched once at class load and reused for every element, both when parsing and when writing.
   */
  private static final JsonMapper<NewsRelatedDetailJson.Video> COM_JU_VOD_MAIN_DETAIL_UI_ENTITY_NEWSRELATEDDETAILJSON_VIDEO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsRelatedDetailJson.Video.class);

  @Override
  public NewsRelatedDetailJson parse(JsonParser jsonParser) throws IOException {
    NewsRelatedDetailJson instance = new NewsRelatedDetailJson();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, JSON null included, is skipped, and parse returns
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves the parser past any object or array value that parseField did not consume, such as
      // one under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsRelatedDetailJson instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("signatureServer".equals(fieldName)) {
      instance.mSignatureServer = jsonParser.getValueAsString(null);
    } else if ("videos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsRelatedDetailJson.Video> collection1 = new ArrayList<NewsRelatedDetailJson.Video>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NewsRelatedDetailJson.Video mapped1 = COM_JU_VOD_MAIN_DETAIL_UI_ENTITY_NEWSRELATEDDETAILJSON_VIDEO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.mVideos = collection1;
      } else {
        // A non-array value, null included, sets the list to null.
        instance.mVideos = null;
      }
    }
  }

  @Override
  public void serialize(NewsRelatedDetailJson object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mSignatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.mSignatureServer);
    }
    List<NewsRelatedDetailJson.Video> lista = object.mVideos;
    if (lista != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (NewsRelatedDetailJson.Video video1 : lista) {
        // Null list entries are not written, so the output array can be shorter than the list.
        if (video1 != null) {
          COM_JU_VOD_MAIN_DETAIL_UI_ENTITY_NEWSRELATEDDETAILJSON_VIDEO__JSONOBJECTMAPPER.serialize(video1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
