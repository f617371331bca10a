/*
 * Maps AudioInfo to and from JSON, including three list fields: a list of Long ids, and lists of
 * DataTile and PortraitInfo objects whose elements go through their own mappers. parse walks each
 * field of one JSON object and hands it to parseField. serialize writes the same keys back in
 * alphabetical order. Lists and strings are left out of the output when null, while numeric fields
 * are always written.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public final class AudioInfo$$JsonObjectMapper extends JsonMapper<AudioInfo> {
  /**
   * Both element mappers are looked up once when the class loads and are shared by parse and
   * serialize.
   */
  private static final JsonMapper<PortraitInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PORTRAITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PortraitInfo.class);
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

  @Override
  public AudioInfo parse(JsonParser jsonParser) throws IOException {
    AudioInfo object = new AudioInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object gives null. skipChildren moves past an array's contents so
    // the caller's parser stays positioned correctly.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and calls parseField. The following
    // skipChildren skips an unknown object or array value, and does nothing after a list that
    // parseField has already read to its END_ARRAY.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(AudioInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    // A value that is not an array, including a JSON null, sets the list to null rather than to an
    // empty list. An empty array gives an empty list.
    if ("auth_vipids".equals(fieldName)) {
      java.util.List<Long> collection1;
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        collection1 = new java.util.ArrayList<Long>();
        // Each nextToken lands on one element. Null elements are kept as null and other tokens are
        // converted, so [5,null,"7"] becomes 5, null, 7.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
        }
      } else {
        collection1 = null;
      }
      object.auth_vipids = collection1;
    } else if ("details".equals(fieldName)) {
      java.util.List<DataTile> collection2;
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        collection2 = new java.util.ArrayList<DataTile>();
        // Each element is handed to the DataTile mapper, which reads an object through its
        // END_OBJECT so that the next nextToken reaches the following element. A null or
        // non-object element adds null to the list.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection2.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
      } else {
        collection2 = null;
      }
      object.details = collection2;
    } else if ("isFee".equals(fieldName)) {
      object.isFee = jsonParser.getValueAsInt();
    } else if ("isLimitFree".equals(fieldName)) {
      object.isLimitFree = jsonParser.getValueAsInt();
    } else if ("limitFreeEndTime".equals(fieldName)) {
      object.limitFreeEndTime = jsonParser.getValueAsLong();
    } else if ("limitFreeStartTime".equals(fieldName)) {
      object.limitFreeStartTime = jsonParser.getValueAsLong();
    } else if ("performer".equals(fieldName)) {
      object.performer = jsonParser.getValueAsString(null);
    } else if ("portrait".equals(fieldName)) {
      // Built the same way as details, with each element read by the PortraitInfo mapper.
      java.util.List<PortraitInfo> collection3;
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        collection3 = new java.util.ArrayList<PortraitInfo>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection3.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PORTRAITINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
      } else {
        collection3 = null;
      }
      object.portrait = collection3;
    } else if ("poster".equals(fieldName)) {
      object.poster = jsonParser.getValueAsString(null);
    } else if ("sort".equals(fieldName)) {
      object.sort = jsonParser.getValueAsInt();
    } else if ("total".equals(fieldName)) {
      object.total = jsonParser.getValueAsInt();
    } else if ("vipIds".equals(fieldName)) {
      // vipIds is kept as one string, separate from the auth_vipids list.
      object.vipIds = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AudioInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null elements are skipped, so the list 5, null, 7 is written as [5,7] and reads back with
    // only two entries.
    java.util.List<Long> lsauth_vipids = object.auth_vipids;
    if (lsauth_vipids != null) {
      jsonGenerator.writeFieldName("auth_vipids");
      jsonGenerator.writeStartArray();
      for (Long element : lsauth_vipids) {
        if (element != null) {
          jsonGenerator.writeNumber(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DataTile> lsdetails = object.details;
    if (lsdetails != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();
      for (DataTile element : lsdetails) {
        if (element != null) {
          // Each element is written as a full object with its own braces, because an array entry
          // has no field name.
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // These numbers are always written, so a fresh instance still produces isFee, isLimitFree,
    // both limit-free times, sort and total, all with the value 0.
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("isLimitFree", object.isLimitFree);
    jsonGenerator.writeNumberField("limitFreeEndTime", object.limitFreeEndTime);
    jsonGenerator.writeNumberField("limitFreeStartTime", object.limitFreeStartTime);
    if (object.performer != null) {
      jsonGenerator.writeStringField("performer", object.performer);
    }
    List<PortraitInfo> lsportrait = object.portrait;
    if (lsportrait != null) {
      jsonGenerator.writeFieldName("portrait");
      jsonGenerator.writeStartArray();
      for (PortraitInfo element : lsportrait) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PORTRAITINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.poster != null) {
      jsonGenerator.writeStringField("poster", object.poster);
    }
    jsonGenerator.writeNumberField("sort", object.sort);
    jsonGenerator.writeNumberField("total", object.total);
    if (object.vipIds != null) {
      jsonGenerator.writeStringField("vipIds", object.vipIds);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
