/*
 * Converts AudioInfo to and from JSON with LoganSquare, handing every element of the details array
 * to the AudioDetail mapper. parse uses the same key-by-key loop as the other mappers. parseField
 * builds a new list for each of the two array keys and reads the other keys as scalars. serialize
 * writes the arrays only when their lists are non-null, and always writes the numeric fields.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AudioInfo$$JsonObjectMapper extends JsonMapper<AudioInfo> {

  /**
   * Looked up once from LoganSquare's registry when this class loads, then reused for every detail
   * element in both directions.
   */
  private static final JsonMapper<AudioDetail> COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_AUDIODETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AudioDetail.class);

  @Override
  public AudioInfo parse(JsonParser jsonParser) throws IOException {
    AudioInfo instance = new AudioInfo();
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
  public void parseField(AudioInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth_vipids".equals(fieldName)) {
      // A value that is not an array, including JSON null, leaves auth_vipids null rather than
      // empty. An empty array [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Long> collection1 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Long collection1_item;
          // JSON null elements are kept as null entries, so [5,null] parses to a two-element list.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection1_item = null;
          } else {
            collection1_item = jsonParser.getValueAsLong();
          }
          collection1.add(collection1_item);
        }
        instance.auth_vipids = collection1;
      } else {
        instance.auth_vipids = null;
      }
    } else if ("details".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<AudioDetail> collection1 = new ArrayList<AudioDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AudioDetail collection1_item;
          // Each element goes through AudioDetail's full parse. An element that is not an object,
          // such as null, is added as a null entry, and any nested value it holds is skipped so
          // the loop resumes at the next element.
          collection1_item = COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_AUDIODETAIL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.details = collection1;
      } else {
        instance.details = null;
      }
    } else if ("isFee".equals(fieldName)) {
      // A missing key leaves 0, and a null or non-numeric value also gives 0.
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("isLimitFree".equals(fieldName)) {
      instance.isLimitFree = jsonParser.getValueAsInt();
    } else if ("limitFreeEndTime".equals(fieldName)) {
      instance.limitFreeEndTime = jsonParser.getValueAsLong();
    } else if ("limitFreeStartTime".equals(fieldName)) {
      instance.limitFreeStartTime = jsonParser.getValueAsLong();
    } else if ("poster".equals(fieldName)) {
      instance.poster = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("vipIds".equals(fieldName)) {
      instance.vipIds = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AudioInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<Long> lslocalauth_vipids = object.auth_vipids;
    if (lslocalauth_vipids != null) {
      jsonGenerator.writeFieldName("auth_vipids");
      jsonGenerator.writeStartArray();

      for (Long lslocalauth_vipidselement : lslocalauth_vipids) {
        // Null entries are dropped on write, so the list [5,null] from parsing is written back as
        // [5]. A round trip can therefore shorten the list.
        if (lslocalauth_vipidselement != null) {
          jsonGenerator.writeNumber(lslocalauth_vipidselement.longValue());
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<AudioDetail> lslocaldetails = object.details;
    if (lslocaldetails != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();

      for (AudioDetail lslocaldetailselement : lslocaldetails) {
        if (lslocaldetailselement != null) {
          // Passing true makes the detail mapper open and close its own braces, because each array
          // element must be a complete object.
          COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_AUDIODETAIL__JSONOBJECTMAPPER.serialize(lslocaldetailselement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Always written, so an instance that was never parsed still emits isFee and both time fields
    // as 0.
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("isLimitFree", object.isLimitFree);
    jsonGenerator.writeNumberField("limitFreeEndTime", object.limitFreeEndTime);
    jsonGenerator.writeNumberField("limitFreeStartTime", object.limitFreeStartTime);
    if (object.poster != null) {
      jsonGenerator.writeStringField("poster", object.poster);
    }
    jsonGenerator.writeNumberField("total", object.total);
    if (object.vipIds != null) {
      jsonGenerator.writeStringField("vipIds", object.vipIds);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
