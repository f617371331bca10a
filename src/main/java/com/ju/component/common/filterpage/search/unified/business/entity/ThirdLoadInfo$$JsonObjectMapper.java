/*
 * Maps ThirdLoadInfo to and from a flat JSON object keyed by ten of its string fields, with each
 * key spelled exactly as the field, including snake_case keys such as app_name. parse confirms
 * that an object starts, then loops key by key, advancing onto each value before parseField reads
 * it and skipping any unread nested content afterwards. serialize writes each field only when it
 * is non-null. mediaTitle has no key here, so parse leaves it null and it is never written.
 */
package com.ju.component.common.filterpage.search.unified.business.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdLoadInfo$$JsonObjectMapper extends JsonMapper<ThirdLoadInfo> {

  @Override
  public ThirdLoadInfo parse(JsonParser jsonParser) throws IOException {
    ThirdLoadInfo instance = new ThirdLoadInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array in place of the object returns null after skipChildren moves past
    // it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skip is needed for unknown keys, and for known keys whose value is an object or
      // array, because parseField reads nothing from those. Without it, the loop would treat their
      // inner keys as fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThirdLoadInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each branch uses getValueAsString(null): a JSON null stores null, and a number or boolean is
    // stored as its text. An object or array value also gives null. Keys are matched
    // case-sensitively, so a key written as "App_Name" is ignored.
    if ("app_name".equals(fieldName)) {
      instance.setApp_name(jsonParser.getValueAsString(null));
    } else if ("chnId".equals(fieldName)) {
      instance.setChnId(jsonParser.getValueAsString(null));
    } else if ("cover_id".equals(fieldName)) {
      instance.setCover_id(jsonParser.getValueAsString(null));
    } else if ("episodeId".equals(fieldName)) {
      instance.setEpisodeId(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("launch_third_url".equals(fieldName)) {
      instance.setLaunch_third_url(jsonParser.getValueAsString(null));
    } else if ("package_name".equals(fieldName)) {
      instance.setPackage_name(jsonParser.getValueAsString(null));
    } else if ("third_icon".equals(fieldName)) {
      instance.setThird_icon(jsonParser.getValueAsString(null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    } else if ("videoId".equals(fieldName)) {
      instance.setVideoId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ThirdLoadInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When the flag is false, only the key-value pairs are written, and the caller must open and
    // close the surrounding object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Because of these null checks, a round trip keeps only keys that held values. For example,
    // {"id":"7","url":null} parses to id "7" and url null, and serializes back as {"id":"7"}.
    if (object.getApp_name() != null) {
      jsonGenerator.writeStringField("app_name", object.getApp_name());
    }
    if (object.getChnId() != null) {
      jsonGenerator.writeStringField("chnId", object.getChnId());
    }
    if (object.getCover_id() != null) {
      jsonGenerator.writeStringField("cover_id", object.getCover_id());
    }
    if (object.getEpisodeId() != null) {
      jsonGenerator.writeStringField("episodeId", object.getEpisodeId());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getLaunch_third_url() != null) {
      jsonGenerator.writeStringField("launch_third_url", object.getLaunch_third_url());
    }
    if (object.getPackage_name() != null) {
      jsonGenerator.writeStringField("package_name", object.getPackage_name());
    }
    if (object.getThird_icon() != null) {
      jsonGenerator.writeStringField("third_icon", object.getThird_icon());
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (object.getVideoId() != null) {
      jsonGenerator.writeStringField("videoId", object.getVideoId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
