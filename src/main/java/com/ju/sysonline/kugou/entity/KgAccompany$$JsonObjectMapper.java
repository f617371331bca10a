/*
 * Maps KgAccompany to and from JSON with snake_case keys. parse walks the object, and parseField
 * assigns each known key to its field, reading strings with getValueAsString and numbers with
 * getValueAsInt or getValueAsLong. Unknown keys fall through untouched. serialize writes the
 * string fields only when they are non-null but always writes the six numeric fields, so a number
 * missing on input goes out as 0.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgAccompany$$JsonObjectMapper extends JsonMapper<KgAccompany> {

  @Override
  public KgAccompany parse(JsonParser jsonParser) throws IOException {
    KgAccompany instance = new KgAccompany();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input returns null after it has been skipped.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips nested values that parseField did not read, such as an object under an unknown
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgAccompany instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accompany_id".equals(fieldName)) {
      // JSON null and non-scalar values give null, and numbers are kept as their text.
      instance.accompanyId = jsonParser.getValueAsString(null);
    }
    else if ("album_img".equals(fieldName)) {
      instance.albumImg = jsonParser.getValueAsString(null);
    }
    else if ("bit_rate".equals(fieldName)) {
      // getValueAsInt converts numeric strings and returns 0 for null or non-numeric values, so a
      // bit_rate of "320" becomes 320.
      instance.bitRate = jsonParser.getValueAsInt();
    }
    else if ("duration".equals(fieldName)) {
      // duration is read as a long, so values beyond the int range keep their full size.
      instance.duration = jsonParser.getValueAsLong();
    }
    else if ("has_original".equals(fieldName)) {
      // The has_ and is_ flags stay ints as sent, and are 0 when absent or null.
      instance.hasOriginal = jsonParser.getValueAsInt();
    }
    else if ("has_pitch".equals(fieldName)) {
      instance.hasPitch = jsonParser.getValueAsInt();
    }
    else if ("is_hq".equals(fieldName)) {
      instance.isHq = jsonParser.getValueAsInt();
    }
    else if ("is_ktv".equals(fieldName)) {
      instance.isKtv = jsonParser.getValueAsInt();
    }
    else if ("mv_support_quality".equals(fieldName)) {
      instance.mvSupportQuality = jsonParser.getValueAsString(null);
    }
    else if ("singer_id".equals(fieldName)) {
      instance.singerId = jsonParser.getValueAsString(null);
    }
    else if ("singer_name".equals(fieldName)) {
      instance.singerName = jsonParser.getValueAsString(null);
    }
    else if ("song_name".equals(fieldName)) {
      instance.songName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KgAccompany object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.accompanyId != null) {
      jsonGenerator.writeStringField("accompany_id", object.accompanyId);
    }

    if (object.albumImg != null) {
      jsonGenerator.writeStringField("album_img", object.albumImg);
    }

    // Primitive fields have no null state, so they are written every time, including zeros for
    // keys that were never in the input.
    jsonGenerator.writeNumberField("bit_rate", object.bitRate);
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("has_original", object.hasOriginal);
    jsonGenerator.writeNumberField("has_pitch", object.hasPitch);
    jsonGenerator.writeNumberField("is_hq", object.isHq);
    jsonGenerator.writeNumberField("is_ktv", object.isKtv);

    if (object.mvSupportQuality != null) {
      jsonGenerator.writeStringField("mv_support_quality", object.mvSupportQuality);
    }

    if (object.singerId != null) {
      jsonGenerator.writeStringField("singer_id", object.singerId);
    }

    if (object.singerName != null) {
      jsonGenerator.writeStringField("singer_name", object.singerName);
    }

    if (object.songName != null) {
      jsonGenerator.writeStringField("song_name", object.songName);
    }
    // The object is closed only when this call opened it, which lets a caller passing false add
    // its own fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
