/*
 * Converts KnowledgePointsVideosInfo objects to and from JSON using a streaming Jackson parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField, which sets
 * the matching public field and ignores unknown keys. The play_ways list is passed element by
 * element to a shared PlayWay mapper. serialize writes the same keys back: it always writes the
 * numeric fields and leaves out the string and list fields when they are null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KnowledgePointsVideosInfo$$JsonObjectMapper extends JsonMapper<KnowledgePointsVideosInfo> {
  /**
   * Looked up once when the class loads and reused by parseField and serialize for every play_ways
   * element.
   */
  private static final JsonMapper<PlayWay> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PLAYWAY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayWay.class);

  @Override
  public KnowledgePointsVideosInfo parse(JsonParser jsonParser) throws IOException {
    KnowledgePointsVideosInfo instance = new KnowledgePointsVideosInfo();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a JSON null, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so that parseField sees the value token as the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole nested object or array of an unknown key. It does nothing after a scalar,
      // or after a fully read play_ways array, which leaves the parser on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KnowledgePointsVideosInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endTime".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsLong();
    } else if ("play_ways".equals(fieldName)) {
      // Any value that is not an array, including JSON null, leaves play_ways null, while an empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlayWay> collection = new ArrayList<PlayWay>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PLAYWAY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.play_ways = collection;
      } else {
        instance.play_ways = null;
      }
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsInt();
    } else if ("timeLength".equals(fieldName)) {
      instance.timeLength = jsonParser.getValueAsInt();
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(KnowledgePointsVideosInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("endTime", object.endTime);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("mediaId", object.mediaId);
    List<PlayWay> lslist = object.play_ways;
    // A null list writes no play_ways key at all, so parsing the output leaves the field null
    // again.
    if (lslist != null) {
      jsonGenerator.writeFieldName("play_ways");
      jsonGenerator.writeStartArray();
      for (PlayWay lsobject : lslist) {
        // Null elements are dropped, so a list of three entries with one null is written as a
        // two-element array.
        if (lsobject != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PLAYWAY__JSONOBJECTMAPPER.serialize(lsobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("startTime", object.startTime);
    jsonGenerator.writeNumberField("timeLength", object.timeLength);
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }

    jsonGenerator.writeNumberField("videoId", object.videoId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
