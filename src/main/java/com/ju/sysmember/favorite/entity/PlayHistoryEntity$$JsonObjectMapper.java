/*
 * Reads and writes PlayHistoryEntity as JSON with Jackson's streaming API for LoganSquare. parse
 * loops over one object's keys and sends each one through parseField. parseField sets the matching
 * field, hands videoInfo to the VideoInfo mapper and passes unknown keys to the BaseParam mapper.
 * serialize writes the entity's own fields, then the BaseParam fields, into the same object. The
 * PlayHistoryEntityInResp and PlayHistoryParam mappers call parseField and serialize directly, so
 * both must work on an object that is already open.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class PlayHistoryEntity$$JsonObjectMapper extends JsonMapper<PlayHistoryEntity> {

  /**
   * Both mappers are looked up once at class load. The first covers inherited BaseParam fields and
   * the second covers the nested videoInfo object.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<PlayHistoryEntity.VideoInfo> videoInfoMapper = LoganSquare.mapperFor(PlayHistoryEntity.VideoInfo.class);

  @Override
  public PlayHistoryEntity parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private no-argument constructor, which does not call currentTimeSeconds.
    PlayHistoryEntity instance = new PlayHistoryEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any other non-object gives null. skipChildren moves past an array or object so
    // the parser stays aligned for the caller.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After videoInfo is parsed, the parser sits on its END_OBJECT and this call does nothing.
      // For an unknown key with an object or array value, it skips the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayHistoryEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category_id".equals(fieldName)) {
      instance.category_id = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("date_watched".equals(fieldName)) {
      instance.date_watched = jsonParser.getValueAsString(null);
    } else if ("detail_url".equals(fieldName)) {
      instance.detail_url = jsonParser.getValueAsString(null);
    } else if ("episode_date".equals(fieldName)) {
      instance.episode_date = jsonParser.getValueAsString(null);
    } else if ("episode_id".equals(fieldName)) {
      instance.episode_id = jsonParser.getValueAsString(null);
    } else if ("last_episode_index".equals(fieldName)) {
      // The three numeric fields use Jackson's lenient getters, so JSON null or a non-numeric
      // string becomes 0 rather than an error. A numeric string such as "12" becomes 12.
      instance.last_episode_index = jsonParser.getValueAsInt();
    } else if ("last_percentage".equals(fieldName)) {
      instance.last_percentage = jsonParser.getValueAsInt();
    } else if ("last_position_info".equals(fieldName)) {
      instance.last_position_info = jsonParser.getValueAsLong();
    } else if ("last_video_total".equals(fieldName)) {
      instance.last_video_total = jsonParser.getValueAsString(null);
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("passback".equals(fieldName)) {
      instance.passback = jsonParser.getValueAsString(null);
    } else if ("poster_url".equals(fieldName)) {
      instance.poster_url = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.program_id = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("recordStatus".equals(fieldName)) {
      instance.recordStatus = jsonParser.getValueAsString(null);
    } else if ("show_detail".equals(fieldName)) {
      instance.show_detail = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("total_episode".equals(fieldName)) {
      instance.total_episode = jsonParser.getValueAsString(null);
    } else if ("videoInfo".equals(fieldName)) {
      // The parser is on the value's first token here. A nested object is read into a VideoInfo,
      // while JSON null or any non-object leaves videoInfo null.
      instance.videoInfo = videoInfoMapper.parse(jsonParser);
    } else if ("wxpushsrc".equals(fieldName)) {
      instance.wxpushsrc = jsonParser.getValueAsInt();
    } else {
      // Unmatched keys go to the BaseParam mapper, which handles the inherited fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PlayHistoryEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.category_id != null) {
      jsonGenerator.writeStringField("category_id", object.category_id);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.date_watched != null) {
      jsonGenerator.writeStringField("date_watched", object.date_watched);
    }
    if (object.detail_url != null) {
      jsonGenerator.writeStringField("detail_url", object.detail_url);
    }
    if (object.episode_date != null) {
      jsonGenerator.writeStringField("episode_date", object.episode_date);
    }
    if (object.episode_id != null) {
      jsonGenerator.writeStringField("episode_id", object.episode_id);
    }
    // Primitive fields have no null state, so they are always written. An entity with no progress
    // sends last_percentage 0 rather than leaving it out.
    jsonGenerator.writeNumberField("last_episode_index", object.last_episode_index);
    jsonGenerator.writeNumberField("last_percentage", object.last_percentage);
    jsonGenerator.writeNumberField("last_position_info", object.last_position_info);
    if (object.last_video_total != null) {
      jsonGenerator.writeStringField("last_video_total", object.last_video_total);
    }
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    if (object.passback != null) {
      jsonGenerator.writeStringField("passback", object.passback);
    }
    if (object.poster_url != null) {
      jsonGenerator.writeStringField("poster_url", object.poster_url);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jsonGenerator.writeStringField("program_id", object.program_id);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.recordStatus != null) {
      jsonGenerator.writeStringField("recordStatus", object.recordStatus);
    }
    if (object.show_detail != null) {
      jsonGenerator.writeStringField("show_detail", object.show_detail);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.total_episode != null) {
      jsonGenerator.writeStringField("total_episode", object.total_episode);
    }
    if (object.videoInfo != null) {
      // The field name is written here and the nested mapper opens and closes its own braces,
      // producing "videoInfo":{"finished":..,"total":..}.
      jsonGenerator.writeFieldName("videoInfo");
      videoInfoMapper.serialize(object.videoInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("wxpushsrc", object.wxpushsrc);

    // Passing false makes BaseParam's mapper append to this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
