/*
 * Converts between a JSON object and a DataHistoryInfo play record using Jackson's streaming
 * parser and generator, in the LoganSquare JsonMapper form. parse walks the fields of one object
 * and hands each value to parseField, which matches the key against a fixed if-chain and calls the
 * matching setter. serialize goes the other way through the getters. Most keys equal the field
 * names, but two pairs of keys are crossed over in both directions. _id, isHideHistory, is_sync,
 * vipIds and the eduInfo, vipInfo, interactiveInfo and appInfo text columns are neither read nor
 * written.
 */
package com.ju.sysmember.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Declares no fields, so every call works only on its arguments and one instance can be reused for
 * any number of parses.
 */
public final class DataHistoryInfo$$JsonObjectMapper extends JsonMapper<DataHistoryInfo> {

  @Override
  public DataHistoryInfo parse(JsonParser jsonParser) throws IOException {
    DataHistoryInfo instance = new DataHistoryInfo();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one. A parser already sitting on an object start, as when this is called for a nested value,
    // is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object start yields null, such as a JSON null, a number or an array.
    // skipChildren moves past an array's contents so the caller's parser stays in step, and does
    // nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it. The loop
    // stops on the closing brace of this object. A key that matches no branch in parseField leaves
    // the instance untouched, and its value is passed over.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or an array, no branch reads into it, so this jumps to its
      // matching end token. Without this step the next nextToken would land inside the nested
      // value instead of on the next field name. For a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched exactly and case-sensitively. String fields use getValueAsString(null), which
   * gives null for a JSON null and for an object or array value. Int and long fields use
   * getValueAsInt and getValueAsLong, which turn a numeric string such as "12" into 12 and fall
   * back to 0 for null or text that cannot be converted.
   */
  @Override
  public void parseField(DataHistoryInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("actor".equals(fieldName)) {
      instance.setActor(jsonParser.getValueAsString(null));
    } else if ("app_data".equals(fieldName)) {
      instance.setApp_data(jsonParser.getValueAsString(null));
    } else if ("category_id".equals(fieldName)) {
      instance.setCategory_id(jsonParser.getValueAsInt());
    } else if ("contentType".equals(fieldName)) {
      instance.setContentType(jsonParser.getValueAsString(null));
    } else if ("content_provider_name".equals(fieldName)) {
      instance.setContent_provider_name(jsonParser.getValueAsString(null));
    } else if ("coupon".equals(fieldName)) {
      instance.setCoupon(jsonParser.getValueAsString(null));
    } else if ("current_episode".equals(fieldName)) {
      instance.setCurrent_episode(jsonParser.getValueAsInt());
    } else if ("customer_id".equals(fieldName)) {
      instance.setCustomer_id(jsonParser.getValueAsString(null));
    } else if ("dataMarkCorner".equals(fieldName)) {
      instance.setDataMarkCorner(jsonParser.getValueAsString(null));
    } else if ("date_watched".equals(fieldName)) {
      instance.setDate_watched(jsonParser.getValueAsLong());
    } else if ("definition".equals(fieldName)) {
      instance.setDefinition(jsonParser.getValueAsInt());
    } else if ("detail_url".equals(fieldName)) {
      instance.setDetail_url(jsonParser.getValueAsString(null));
    } else if ("dou_rate".equals(fieldName)) {
      instance.setDou_rate(jsonParser.getValueAsString(null));
    } else if ("duration".equals(fieldName)) {
      instance.setDuration(jsonParser.getValueAsLong());
    } else if ("episode_date".equals(fieldName)) {
      instance.setEpisode_date(jsonParser.getValueAsString(null));
    } else if ("episode_id".equals(fieldName)) {
      instance.setEpisode_id(jsonParser.getValueAsString(null));
    } else if ("episode_name".equals(fieldName)) {
      instance.setEpisode_name(jsonParser.getValueAsString(null));
    } else if ("episode_sort".equals(fieldName)) {
      instance.setEpisode_sort(jsonParser.getValueAsInt());
    } else if ("favorite".equals(fieldName)) {
      instance.setFavorite(jsonParser.getValueAsInt());
    } else if ("is_clip".equals(fieldName)) {
      instance.setIs_clip(jsonParser.getValueAsInt());
    } else if ("is_fee".equals(fieldName)) {
      instance.setIs_fee(jsonParser.getValueAsString(null));
    } else if ("is_show".equals(fieldName)) {
      instance.setIs_show(jsonParser.getValueAsInt());
    } else if ("language_pattern_id".equals(fieldName)) {
      instance.setLanguage_pattern_id(jsonParser.getValueAsInt());
    } else if ("last_episode_index".equals(fieldName)) {
      instance.setLast_episode_index(jsonParser.getValueAsInt());
    } else if ("last_favorite_update_time".equals(fieldName)) {
      instance.setLast_favorite_update_time(jsonParser.getValueAsLong());
    } else if ("last_percentage".equals(fieldName)) {
      instance.setLast_percentage(jsonParser.getValueAsInt());
    } else if ("last_position_info".equals(fieldName)) {
      instance.setLast_position_info(jsonParser.getValueAsInt());
    } else if ("update_video_total".equals(fieldName)) {
      instance.setLast_video_total(jsonParser.getValueAsInt());
    } else if ("media_price".equals(fieldName)) {
      instance.setMedia_price(jsonParser.getValueAsString(null));
    } else if ("passback".equals(fieldName)) {
      instance.setPassback(jsonParser.getValueAsString(null));
    } else if ("poster_url".equals(fieldName)) {
      instance.setPoster_url(jsonParser.getValueAsString(null));
    } else if ("product".equals(fieldName)) {
      instance.setProduct(jsonParser.getValueAsInt());
    } else if ("productCode".equals(fieldName)) {
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else if ("program_id".equals(fieldName)) {
      instance.setProgram_id(jsonParser.getValueAsString(null));
    } else if ("provider".equals(fieldName)) {
      instance.setProvider(jsonParser.getValueAsString(null));
    } else if ("rate".equals(fieldName)) {
      instance.setRate(jsonParser.getValueAsString(null));
    } else if ("recordStatus".equals(fieldName)) {
      instance.setRecordStatus(jsonParser.getValueAsString(null));
    } else if ("show_detail".equals(fieldName)) {
      instance.setShow_detail(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("total_episode_sys".equals(fieldName)) {
      instance.setTotal_episode(jsonParser.getValueAsInt());
    } else if ("total_episode".equals(fieldName)) {
      instance.setTotal_episode_sys(jsonParser.getValueAsString(null));
    } else if ("typeCode".equals(fieldName)) {
      // The value is assigned straight to the public field. serialize instead writes
      // getTypeCode(), which reads the type code out of the passback JSON, so what is parsed here
      // is not what gets written back.
      instance.typeCode = jsonParser.getValueAsString(null);
    } else if ("last_video_total".equals(fieldName)) {
      instance.setUpdate_video_total(jsonParser.getValueAsString(null));
    } else if ("vendor_id".equals(fieldName)) {
      instance.setVendor_id(jsonParser.getValueAsString(null));
    } else if ("vertical_poster_url".equals(fieldName)) {
      instance.setVertical_poster_url(jsonParser.getValueAsString(null));
    } else if ("vipid".equals(fieldName)) {
      instance.setVipid(jsonParser.getValueAsString(null));
    } else if ("watched_time".equals(fieldName)) {
      instance.setWatched_time(jsonParser.getValueAsLong());
    } else if ("wxpushsrc".equals(fieldName)) {
      instance.setWxpushsrc(jsonParser.getValueAsInt());
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, so the caller must already have
   * opened an object on the generator and must close it as well. String fields are left out when
   * null. Every int and long field is always written, so a value of 0 still appears in the output.
   */
  @Override
  public void serialize(DataHistoryInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The order of the keys written below does not matter to parse, which accepts fields in any
    // order.
    if (object.getActor() != null) {
      jsonGenerator.writeStringField("actor", object.getActor());
    }
    if (object.getApp_data() != null) {
      jsonGenerator.writeStringField("app_data", object.getApp_data());
    }
    jsonGenerator.writeNumberField("category_id", object.getCategory_id());
    if (object.getContentType() != null) {
      jsonGenerator.writeStringField("contentType", object.getContentType());
    }
    if (object.getContent_provider_name() != null) {
      jsonGenerator.writeStringField("content_provider_name", object.getContent_provider_name());
    }
    if (object.getCoupon() != null) {
      jsonGenerator.writeStringField("coupon", object.getCoupon());
    }
    jsonGenerator.writeNumberField("current_episode", object.getCurrent_episode());
    if (object.getCustomer_id() != null) {
      jsonGenerator.writeStringField("customer_id", object.getCustomer_id());
    }
    if (object.getDataMarkCorner() != null) {
      jsonGenerator.writeStringField("dataMarkCorner", object.getDataMarkCorner());
    }
    jsonGenerator.writeNumberField("date_watched", object.getDate_watched());
    jsonGenerator.writeNumberField("definition", object.getDefinition());
    if (object.getDetail_url() != null) {
      jsonGenerator.writeStringField("detail_url", object.getDetail_url());
    }
    if (object.getDou_rate() != null) {
      jsonGenerator.writeStringField("dou_rate", object.getDou_rate());
    }
    jsonGenerator.writeNumberField("duration", object.getDuration());
    if (object.getEpisode_date() != null) {
      jsonGenerator.writeStringField("episode_date", object.getEpisode_date());
    }
    if (object.getEpisode_id() != null) {
      jsonGenerator.writeStringField("episode_id", object.getEpisode_id());
    }
    if (object.getEpisode_name() != null) {
      jsonGenerator.writeStringField("episode_name", object.getEpisode_name());
    }
    jsonGenerator.writeNumberField("episode_sort", object.getEpisode_sort());
    jsonGenerator.writeNumberField("favorite", object.getFavorite());
    jsonGenerator.writeNumberField("is_clip", object.getIs_clip());
    if (object.getIs_fee() != null) {
      jsonGenerator.writeStringField("is_fee", object.getIs_fee());
    }
    jsonGenerator.writeNumberField("is_show", object.getIs_show());
    jsonGenerator.writeNumberField("language_pattern_id", object.getLanguage_pattern_id());
    jsonGenerator.writeNumberField("last_episode_index", object.getLast_episode_index());
    jsonGenerator.writeNumberField("last_favorite_update_time", object.getLast_favorite_update_time());
    jsonGenerator.writeNumberField("last_percentage", object.getLast_percentage());
    jsonGenerator.writeNumberField("last_position_info", object.getLast_position_info());
    jsonGenerator.writeNumberField("update_video_total", object.getLast_video_total());
    if (object.getMedia_price() != null) {
      jsonGenerator.writeStringField("media_price", object.getMedia_price());
    }
    if (object.getPassback() != null) {
      jsonGenerator.writeStringField("passback", object.getPassback());
    }
    if (object.getPoster_url() != null) {
      jsonGenerator.writeStringField("poster_url", object.getPoster_url());
    }
    jsonGenerator.writeNumberField("product", object.getProduct());
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    // getProgram_id never returns null, so program_id is always written. It is written as an empty
    // string when the field is null or empty, and otherwise with everything from _custom onward
    // removed: for example "abc_custom9" is written as "abc".
    if (object.getProgram_id() != null) {
      jsonGenerator.writeStringField("program_id", object.getProgram_id());
    }
    if (object.getProvider() != null) {
      jsonGenerator.writeStringField("provider", object.getProvider());
    }
    if (object.getRate() != null) {
      jsonGenerator.writeStringField("rate", object.getRate());
    }
    if (object.getRecordStatus() != null) {
      jsonGenerator.writeStringField("recordStatus", object.getRecordStatus());
    }
    if (object.getShow_detail() != null) {
      jsonGenerator.writeStringField("show_detail", object.getShow_detail());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("total_episode_sys", object.getTotal_episode());
    if (object.getTotal_episode_sys() != null) {
      jsonGenerator.writeStringField("total_episode", object.getTotal_episode_sys());
    }
    // getTypeCode() takes the value from passback. When passback is empty or carries no type code,
    // it returns null and the key is left out, even if parse had set the typeCode field.
    if (object.getTypeCode() != null) {
      jsonGenerator.writeStringField("typeCode", object.getTypeCode());
    }
    if (object.getUpdate_video_total() != null) {
      jsonGenerator.writeStringField("last_video_total", object.getUpdate_video_total());
    }
    if (object.getVendor_id() != null) {
      jsonGenerator.writeStringField("vendor_id", object.getVendor_id());
    }
    if (object.getVertical_poster_url() != null) {
      jsonGenerator.writeStringField("vertical_poster_url", object.getVertical_poster_url());
    }
    if (object.getVipid() != null) {
      jsonGenerator.writeStringField("vipid", object.getVipid());
    }
    jsonGenerator.writeNumberField("watched_time", object.getWatched_time());
    jsonGenerator.writeNumberField("wxpushsrc", object.getWxpushsrc());
    // The object is closed only when this call opened it, which keeps the start and end calls
    // balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
