/*
 * Converts HiSingDataSongInfo objects to and from JSON for LoganSquare, going through the bean's
 * getters and setters because its fields are private. parse walks one JSON object and passes each
 * field name and value to parseField, which calls the matching setter. The two string-array
 * fields, definition and singer, are collected element by element from a JSON array. serialize
 * writes every numeric field on each call, strings only when they are non-null, and each array
 * only when the array itself is non-null. Unknown field names are read past and ignored.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class HiSingDataSongInfo$$JsonObjectMapper extends JsonMapper<HiSingDataSongInfo> {
  @Override
  public HiSingDataSongInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check and is discarded if the input is not an
    // object.
    HiSingDataSongInfo instance = new HiSingDataSongInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a top-level JSON array or a null literal, is skipped
    // entirely and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the end of a nested value that parseField did not read, such as an object under
      // an unknown name, so the next step starts at the following field name. For scalar values,
      // and for arrays already read to their end, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiSingDataSongInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("definition".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        // The loop reads the array up to its closing bracket. Each element goes through
        // getValueAsString(null), so a JSON null element is kept as a null entry; for example,
        // ["a", null] becomes a two-entry array whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getValueAsString(null));
        }
        // An empty JSON array produces a zero-length array, not null, so it is written back as []
        // rather than left out.
        instance.setDefinition(collection1.toArray(new String[collection1.size()]));
      } else {
        // A value that is not an array, including JSON null or a single string, sets the field to
        // null rather than keeping an earlier value.
        instance.setDefinition(null);
      }
    } else if ("frontPic".equals(fieldName)) {
      instance.setFrontPic(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    } else if ("index".equals(fieldName)) {
      instance.setIndex(jsonParser.getValueAsInt());
    } else if ("isLimitFree".equals(fieldName)) {
      instance.setIsLimitFree(jsonParser.getValueAsInt());
    } else if ("limitFreeEndTime".equals(fieldName)) {
      instance.setLimitFreeEndTime(jsonParser.getValueAsInt());
    } else if ("limitFreeStartTime".equals(fieldName)) {
      instance.setLimitFreeStartTime(jsonParser.getValueAsInt());
    } else if ("resourceType".equals(fieldName)) {
      instance.setResourceType(jsonParser.getValueAsInt());
    } else if ("scoreFlag".equals(fieldName)) {
      instance.setScoreFlag(jsonParser.getValueAsInt());
    } else if ("singer".equals(fieldName)) {
      // Handled the same way as definition: array elements are collected as strings, and any
      // non-array value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection3.add(jsonParser.getValueAsString(null));
        }
        instance.setSinger(collection3.toArray(new String[collection3.size()]));
      } else {
        instance.setSinger(null);
      }
    } else if ("songId".equals(fieldName)) {
      instance.setSongId(jsonParser.getValueAsLong());
    } else if ("srcSongId".equals(fieldName)) {
      instance.setSrcSongId(jsonParser.getValueAsString(null));
    } else if ("thirdPartySongId".equals(fieldName)) {
      instance.setThirdPartySongId(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("vipId".equals(fieldName)) {
      // vipId is numeric in this bean, so a string value that is not a number reads as 0.
      instance.setVipId(jsonParser.getValueAsInt());
    } else if ("vip_flag".equals(fieldName)) {
      instance.setVip_flag(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(HiSingDataSongInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are emitted, for a caller that opens and
    // closes the surrounding object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The getter result is read once into a local variable so the null check and the loop see the
    // same array.
    String[] lslocaldefinition = object.getDefinition();
    if (lslocaldefinition != null) {
      jsonGenerator.writeFieldName("definition");
      jsonGenerator.writeStartArray();
      for (String _item : lslocaldefinition) {
        // Null entries are dropped from the output, so an array parsed from ["a", null, "b"] is
        // written as ["a","b"], and its length changes on a round trip.
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getFrontPic() != null) {
      jsonGenerator.writeStringField("frontPic", object.getFrontPic());
    }
    // Numeric fields are primitives and are written even at 0, so they always appear in the
    // output.
    jsonGenerator.writeNumberField("id", object.getId());
    jsonGenerator.writeNumberField("index", object.getIndex());
    jsonGenerator.writeNumberField("isLimitFree", object.getIsLimitFree());
    jsonGenerator.writeNumberField("limitFreeEndTime", object.getLimitFreeEndTime());
    jsonGenerator.writeNumberField("limitFreeStartTime", object.getLimitFreeStartTime());
    jsonGenerator.writeNumberField("resourceType", object.getResourceType());
    jsonGenerator.writeNumberField("scoreFlag", object.getScoreFlag());
    String[] lslocalsinger = object.getSinger();
    if (lslocalsinger != null) {
      jsonGenerator.writeFieldName("singer");
      jsonGenerator.writeStartArray();
      for (String _item : lslocalsinger) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("songId", object.getSongId());
    // Null strings are left out rather than written as JSON null, and reading the output back
    // leaves them null.
    if (object.getSrcSongId() != null) {
      jsonGenerator.writeStringField("srcSongId", object.getSrcSongId());
    }
    if (object.getThirdPartySongId() != null) {
      jsonGenerator.writeStringField("thirdPartySongId", object.getThirdPartySongId());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("vipId", object.getVipId());
    jsonGenerator.writeNumberField("vip_flag", object.getVip_flag());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
