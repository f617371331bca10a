/*
 * Converts VideoInfo, the object under RodMediaInfo's "mediaInfo" field, which holds counters,
 * text and four lists of nested types. parseField reads the scalar fields directly. For each of
 * the "recVideos", "resolutions", "series" and "speeds" arrays it builds an ArrayList by calling
 * the matching item mapper once per element. serialize writes the scalars and lists in a fixed
 * order, skipping null strings, null lists and null list items. The four item mappers are resolved
 * once, when the class is initialised, and all calls share them.
 */
package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RodMediaInfo$VideoInfo$$JsonObjectMapper extends JsonMapper<RodMediaInfo.VideoInfo> {
  /**
   * The four mappers serve the four lists. They are looked up through LoganSquare when this class
   * loads, so each item type needs a registered mapper by then.
   */
  private static final JsonMapper<RodMediaInfo.RecommendVideoInfo> COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_RECOMMENDVIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.RecommendVideoInfo.class);
  private static final JsonMapper<RodMediaInfo.Resolution> COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_RESOLUTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.Resolution.class);
  private static final JsonMapper<RodMediaInfo.SeriesInfo> COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_SERIESINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.SeriesInfo.class);
  private static final JsonMapper<RodMediaInfo.PlaySpeed> COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_PLAYSPEED__JSONOBJECTMAPPER = LoganSquare.mapperFor(RodMediaInfo.PlaySpeed.class);

  @Override
  public RodMediaInfo.VideoInfo parse(JsonParser jsonParser) throws IOException {
    RodMediaInfo.VideoInfo instance = new RodMediaInfo.VideoInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null under "mediaInfo", returns null and the parent stores
    // a null mediaInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of unknown fields. Known lists end on their closing bracket,
      // so this has nothing left to skip for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RodMediaInfo.VideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playTime".equals(fieldName)) {
      // playTime, playingIndex, totalPage, totalTime and videoTotal all use getValueAsInt, so a
      // JSON null or a non-numeric string gives 0.
      instance.playTime = jsonParser.getValueAsInt();
    } else if ("playingIndex".equals(fieldName)) {
      instance.playingIndex = jsonParser.getValueAsInt();
    } else if ("posterUrl".equals(fieldName)) {
      // getValueAsString(null) returns text for strings and numbers and null for JSON null,
      // objects and arrays.
      instance.posterUrl = jsonParser.getValueAsString(null);
    } else if ("recVideos".equals(fieldName)) {
      // Each list branch works the same way: a JSON array becomes a new ArrayList and any other
      // value stores null. For example, "resolutions": [{"title":"HD","weight":2}, null] gives a
      // two-item list whose second item is null, because the Resolution mapper returns null for a
      // non-object item.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RodMediaInfo.RecommendVideoInfo> collection2 = new ArrayList<RodMediaInfo.RecommendVideoInfo>();
        // Each item mapper starts on the item's first token and finishes on its last, so the next
        // nextToken reaches either the following item or the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RodMediaInfo.RecommendVideoInfo collection2Item = COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_RECOMMENDVIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(collection2Item);
        }
        // The list is handed over through the setter only after the whole array has been read, so
        // an IOException partway through leaves the earlier value in place.
        instance.setRecVideos(collection2);
      } else {
        instance.setRecVideos(null);
      }
    } else if ("resolutions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RodMediaInfo.Resolution> collection2 = new ArrayList<RodMediaInfo.Resolution>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RodMediaInfo.Resolution collection2Item = COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_RESOLUTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(collection2Item);
        }
        instance.setResolutions(collection2);
      } else {
        instance.setResolutions(null);
      }
    } else if ("series".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RodMediaInfo.SeriesInfo> collection2 = new ArrayList<RodMediaInfo.SeriesInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RodMediaInfo.SeriesInfo collection2Item = COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_SERIESINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(collection2Item);
        }
        instance.setSeries(collection2);
      } else {
        instance.setSeries(null);
      }
    } else if ("speeds".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RodMediaInfo.PlaySpeed> collection2 = new ArrayList<RodMediaInfo.PlaySpeed>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RodMediaInfo.PlaySpeed collection2Item = COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_PLAYSPEED__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(collection2Item);
        }
        instance.setSpeeds(collection2);
      } else {
        instance.setSpeeds(null);
      }
    } else if ("textContent".equals(fieldName)) {
      instance.textContent = jsonParser.getValueAsString(null);
    } else if ("totalPage".equals(fieldName)) {
      instance.totalPage = jsonParser.getValueAsInt();
    } else if ("totalTime".equals(fieldName)) {
      instance.totalTime = jsonParser.getValueAsInt();
    } else if ("videoTotal".equals(fieldName)) {
      instance.videoTotal = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RodMediaInfo.VideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // playTime and playingIndex are primitives and are always written. posterUrl is written only
    // when non-null.
    jsonGenerator.writeNumberField("playTime", object.playTime);
    jsonGenerator.writeNumberField("playingIndex", object.playingIndex);
    if (object.posterUrl != null) {
      jsonGenerator.writeStringField("posterUrl", object.posterUrl);
    }
    // A null list is left out entirely, while an empty list is written as [].
    List<RodMediaInfo.RecommendVideoInfo> lslist = object.getRecVideos();
    if (lslist != null) {
      jsonGenerator.writeFieldName("recVideos");
      jsonGenerator.writeStartArray();

      for (RodMediaInfo.RecommendVideoInfo lslistItem : lslist) {
        // Null items are skipped, so the two-item resolutions list from the parse example is
        // written back with one element.
        if (lslistItem != null) {
          COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_RECOMMENDVIDEOINFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // resolutions, series and speeds follow the same pattern: the field is written only when the
    // list is non-null, and each non-null item is written with its own object wrapper.
    List<RodMediaInfo.Resolution> lslist1 = object.getResolutions();
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("resolutions");
      jsonGenerator.writeStartArray();

      for (RodMediaInfo.Resolution lslistItem1 : lslist1) {
        if (lslistItem1 != null) {
          COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_RESOLUTION__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<RodMediaInfo.SeriesInfo> lslist2 = object.getSeries();
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("series");
      jsonGenerator.writeStartArray();

      for (RodMediaInfo.SeriesInfo lslistItem2 : lslist2) {
        if (lslistItem2 != null) {
          COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_SERIESINFO__JSONOBJECTMAPPER.serialize(lslistItem2, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<RodMediaInfo.PlaySpeed> lslist3 = object.getSpeeds();
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("speeds");
      jsonGenerator.writeStartArray();

      for (RodMediaInfo.PlaySpeed lslistItem3 : lslist3) {
        if (lslistItem3 != null) {
          COM_JU_VOD_MAIN_DETAIL_EXTENSION_BEAN_RODMEDIAINFO_PLAYSPEED__JSONOBJECTMAPPER.serialize(lslistItem3, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // textContent is omitted when null. The three counters that follow are always written, 0
    // included.
    if (object.textContent != null) {
      jsonGenerator.writeStringField("textContent", object.textContent);
    }
    jsonGenerator.writeNumberField("totalPage", object.totalPage);
    jsonGenerator.writeNumberField("totalTime", object.totalTime);
    jsonGenerator.writeNumberField("videoTotal", object.videoTotal);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
