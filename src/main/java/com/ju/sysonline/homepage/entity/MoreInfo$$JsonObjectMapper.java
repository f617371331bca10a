/*
 * Converts MoreInfo to and from JSON, reading and writing its public fields directly. parse walks
 * one JSON object and passes each key and value to parseField, which sets the matching field and
 * ignores unknown keys. The two channel arrays are first gathered into a growable list and then
 * copied into an int array, because their length is unknown until the closing bracket. serialize
 * always writes the int fields, and writes strings and arrays only when they are non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MoreInfo$$JsonObjectMapper extends JsonMapper<MoreInfo> {
  @Override
  public MoreInfo parse(JsonParser jsonParser) throws IOException {
    MoreInfo instance = new MoreInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped, and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of unknown keys; after a channel array the parser sits on
      // END_ARRAY, so this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MoreInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      instance.activityId = jsonParser.getValueAsInt();
    } else if ("column_ad_jumpInfo".equals(fieldName)) {
      instance.column_ad_jumpInfo = jsonParser.getValueAsString(null);
    } else if ("column_ad_url".equals(fieldName)) {
      instance.column_ad_url = jsonParser.getValueAsString(null);
    } else if ("customize_channel".equals(fieldName)) {
      // A value that is not an array, such as JSON null, sets customize_channel to null, while an
      // empty array gives a zero-length array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer mappedObject;
          // Each element goes through getValueAsInt, so [1, null, "7"] becomes 1, 0 and 7 in the
          // list.
          mappedObject = jsonParser.getValueAsInt();
          collection.add(mappedObject);
        }

        // Copies the boxed list into a primitive array of exactly the right size; for [3, 5, 8]
        // the list has size 3 and ai ends as {3, 5, 8}.
        int[] ai = new int[collection.size()];
        int i = 0;
        for (Integer integer : collection) {
          ai[i++] = integer;
        }
        instance.customize_channel = ai;
      } else {
        instance.customize_channel = null;
      }
    } else if ("diagInfo".equals(fieldName)) {
      instance.diagInfo = jsonParser.getValueAsString(null);
    } else if ("experienceDays".equals(fieldName)) {
      instance.experienceDays = jsonParser.getValueAsInt();
    } else if ("isActivity".equals(fieldName)) {
      instance.isActivity = jsonParser.getValueAsInt();
    } else if ("memberType".equals(fieldName)) {
      instance.memberType = jsonParser.getValueAsInt();
    } else if ("postUrl".equals(fieldName)) {
      instance.postUrl = jsonParser.getValueAsString(null);
    } else if ("vip_channel".equals(fieldName)) {
      // Same conversion as for customize_channel, applied to vip_channel, with the same null and
      // empty-array handling.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> collection = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer mappedObject;
          mappedObject = jsonParser.getValueAsInt();
          collection.add(mappedObject);
        }

        int[] ai = new int[collection.size()];
        int i = 0;
        for (Integer integer : collection) {
          ai[i++] = integer;
        }
        instance.vip_channel = ai;
      } else {
        instance.vip_channel = null;
      }
    }
  }

  @Override
  public void serialize(MoreInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // activityId, experienceDays, isActivity and memberType are written even when they are 0, so a
    // missing key and a zero value both parse back as 0.
    jsonGenerator.writeNumberField("activityId", object.activityId);
    if (object.column_ad_jumpInfo != null) {
      jsonGenerator.writeStringField("column_ad_jumpInfo", object.column_ad_jumpInfo);
    }

    if (object.column_ad_url != null) {
      jsonGenerator.writeStringField("column_ad_url", object.column_ad_url);
    }

    int[] aarray = object.customize_channel;
    // A null array writes no key, while an empty array writes customize_channel as []; parsing
    // these back gives null and a zero-length array respectively.
    if (aarray != null) {
      jsonGenerator.writeFieldName("customize_channel");
      jsonGenerator.writeStartArray();
      for (int aobject : aarray) {
        jsonGenerator.writeNumber(aobject);
      }
      jsonGenerator.writeEndArray();
    }

    if (object.diagInfo != null) {
      jsonGenerator.writeStringField("diagInfo", object.diagInfo);
    }

    jsonGenerator.writeNumberField("experienceDays", object.experienceDays);
    jsonGenerator.writeNumberField("isActivity", object.isActivity);
    jsonGenerator.writeNumberField("memberType", object.memberType);
    if (object.postUrl != null) {
      jsonGenerator.writeStringField("postUrl", object.postUrl);
    }

    int[] aarray2 = object.vip_channel;
    if (aarray2 != null) {
      jsonGenerator.writeFieldName("vip_channel");
      jsonGenerator.writeStartArray();
      for (int aobject2 : aarray2) {
        jsonGenerator.writeNumber(aobject2);
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
