/*
 * Converts UploadFavoriteRecordParam to and from JSON through LoganSquare, using the Jackson
 * streaming API. parse walks one JSON object key by key and hands each key to parseField.
 * parseField fills the matching public field and passes any other key to the BaseParam mapper.
 * serialize writes this class's fields, then asks the BaseParam mapper to add its fields to the
 * same object. The passback value goes through a Serializable type converter, which is looked up
 * once and kept in a static field.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.io.Serializable;

public final class UploadFavoriteRecordParam$$JsonObjectMapper extends JsonMapper<UploadFavoriteRecordParam> {
  /**
   * Inherited fields are read and written by this BaseParam mapper; serialize calls it with
   * writeStartAndEnd false so its fields land inside the braces opened here.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  /**
   * Stays null until getSerializableTypeConverter first runs.
   */
  private static TypeConverter<Serializable> serializableConverter = null;

  @Override
  public UploadFavoriteRecordParam parse(JsonParser jsonParser) throws IOException {
    UploadFavoriteRecordParam instance = new UploadFavoriteRecordParam();
    // A parser that has not been advanced has no current token, so it is moved once onto the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a top-level array or null, is skipped and null is
    // returned instead of the empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value so that parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this skips past it so
      // the next loop step lands on the next field name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UploadFavoriteRecordParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actor".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or a non-scalar value, so such a key
      // sets the field to null.
      instance.actor = jsonParser.getValueAsString(null);
    } else if ("category_id".equals(fieldName)) {
      instance.category_id = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("date_watched".equals(fieldName)) {
      instance.date_watched = jsonParser.getValueAsString(null);
    } else if ("detail_url".equals(fieldName)) {
      instance.detail_url = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      // A numeric string such as "120" becomes 120; a null or non-numeric value gives 0.
      instance.duration = jsonParser.getValueAsLong();
    } else if ("episode_name".equals(fieldName)) {
      instance.episode_name = jsonParser.getValueAsString(null);
    } else if ("passback".equals(fieldName)) {
      instance.passback = getSerializableTypeConverter().parse(jsonParser);
    } else if ("poster_url".equals(fieldName)) {
      instance.poster_url = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.program_id = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("show_detail".equals(fieldName)) {
      instance.show_detail = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("wxpushsrc".equals(fieldName)) {
      instance.wxpushsrc = jsonParser.getValueAsInt();
    } else {
      // Every key not listed above, including those that BaseParam owns, goes to the parent
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UploadFavoriteRecordParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.actor != null) {
      jsonGenerator.writeStringField("actor", object.actor);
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
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    // duration and wxpushsrc are primitives, so they are always written, as 0 when unset, while
    // null string fields and a null passback are left out.
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.episode_name != null) {
      jsonGenerator.writeStringField("episode_name", object.episode_name);
    }
    if (object.passback != null) {
      // The true flag makes the converter write the "passback" field name before the value.
      getSerializableTypeConverter().serialize(object.passback, "passback", true, jsonGenerator);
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
    if (object.show_detail != null) {
      jsonGenerator.writeStringField("show_detail", object.show_detail);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("wxpushsrc", object.wxpushsrc);
    // Base fields are added last, inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looks up the converter registered with LoganSquare for Serializable on first use and caches it
   * for later calls.
   */
  private static final TypeConverter<Serializable> getSerializableTypeConverter() {
    if (serializableConverter == null) {
      serializableConverter = LoganSquare.typeConverterFor(Serializable.class);
    }
    return serializableConverter;
  }
}
