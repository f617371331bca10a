/*
 * Converts NewsRelatedBriefJson to and from JSON using Jackson's streaming parser and generator.
 * parse walks the top-level object key by key and passes each value to parseField. parseField sets
 * the signature string and builds the video list by handing every array element to the shared
 * Video mapper. serialize mirrors this and writes only the members that are non-null.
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

public final class NewsRelatedBriefJson$$JsonObjectMapper extends JsonMapper<NewsRelatedBriefJson> {
  private static final JsonMapper<NewsRelatedBriefJson.Video> COM_JU_VOD_MAIN_DETAIL_UI_ENTITY_NEWSRELATEDBRIEFJSON_VIDEO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewsRelatedBriefJson.Video.class);

  @Override
  public NewsRelatedBriefJson parse(JsonParser jsonParser) throws IOException {
    NewsRelatedBriefJson instance = new NewsRelatedBriefJson();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other top-level value, such as JSON null, is skipped and yields null instead of an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array left unread, as happens for an unknown key, so the
      // next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsRelatedBriefJson instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("signatureServer".equals(fieldName)) {
      instance.mSignatureServer = jsonParser.getValueAsString(null);
    } else if ("videos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewsRelatedBriefJson.Video> collection1 = new ArrayList<NewsRelatedBriefJson.Video>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NewsRelatedBriefJson.Video mapped1 = COM_JU_VOD_MAIN_DETAIL_UI_ENTITY_NEWSRELATEDBRIEFJSON_VIDEO__JSONOBJECTMAPPER.parse(jsonParser);
          // A JSON null element comes back as null and is still added, so the list can hold nulls.
          collection1.add(mapped1);
        }
        instance.mVideos = collection1;
      } else {
        instance.mVideos = null;
      }
    }
  }

  @Override
  public void serialize(NewsRelatedBriefJson object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mSignatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.mSignatureServer);
    }
    List<NewsRelatedBriefJson.Video> lista = object.mVideos;
    if (lista != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (NewsRelatedBriefJson.Video video1 : lista) {
        // Null entries are dropped, so a two-entry list with one null writes a one-element array.
        if (video1 != null) {
          COM_JU_VOD_MAIN_DETAIL_UI_ENTITY_NEWSRELATEDBRIEFJSON_VIDEO__JSONOBJECTMAPPER.serialize(video1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
