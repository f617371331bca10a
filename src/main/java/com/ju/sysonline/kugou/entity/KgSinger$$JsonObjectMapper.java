/*
 * Converts KgSinger objects to and from JSON with Jackson's streaming API as a LoganSquare
 * JsonMapper, following the same scheme as the request mapper. parse requires an object, hands
 * each key's value to parseField and skips anything left unread, returning null for non-object
 * input. The five count keys are read leniently as ints, so null or non-numeric text becomes 0,
 * and text keys read JSON null as null. serialize always writes the five counts and writes string
 * fields only when non-null.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgSinger$$JsonObjectMapper extends JsonMapper<KgSinger> {
  @Override
  public KgSinger parse(JsonParser jsonParser) throws IOException {
    KgSinger instance = new KgSinger();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null singer or an array gives null rather than an empty KgSinger.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the parser aligned when a key holds a nested value, e.g. an object under singer_img
      // is read as null and then skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgSinger instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("album_count".equals(fieldName)) {
      // "12" as text becomes 12, while null becomes 0, so a zero count and a null count look the
      // same after parsing.
      instance.albumCount = jsonParser.getValueAsInt();
    } else if ("area".equals(fieldName)) {
      // area is stored as text here, so a numeric JSON area such as 3 is kept as "3".
      instance.area = jsonParser.getValueAsString(null);
    } else if ("audio_count".equals(fieldName)) {
      instance.audioCount = jsonParser.getValueAsInt();
    } else if ("intro".equals(fieldName)) {
      instance.intro = jsonParser.getValueAsString(null);
    } else if ("mv_count".equals(fieldName)) {
      instance.mvCount = jsonParser.getValueAsInt();
    } else if ("singer_id".equals(fieldName)) {
      instance.singerId = jsonParser.getValueAsString(null);
    } else if ("singer_img".equals(fieldName)) {
      instance.singerImg = jsonParser.getValueAsString(null);
    } else if ("singer_img_sizable".equals(fieldName)) {
      instance.singerImgSizable = jsonParser.getValueAsString(null);
    } else if ("singer_name".equals(fieldName)) {
      instance.singerName = jsonParser.getValueAsString(null);
    } else if ("song_count".equals(fieldName)) {
      instance.songCount = jsonParser.getValueAsInt();
    } else if ("translate_name".equals(fieldName)) {
      instance.translateName = jsonParser.getValueAsString(null);
    } else if ("video_count".equals(fieldName)) {
      instance.videoCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KgSinger object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Counts are primitives and always written, so an unset albumCount goes out as 0.
    jsonGenerator.writeNumberField("album_count", object.albumCount);
    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }
    jsonGenerator.writeNumberField("audio_count", object.audioCount);
    if (object.intro != null) {
      jsonGenerator.writeStringField("intro", object.intro);
    }
    jsonGenerator.writeNumberField("mv_count", object.mvCount);
    if (object.singerId != null) {
      jsonGenerator.writeStringField("singer_id", object.singerId);
    }
    if (object.singerImg != null) {
      jsonGenerator.writeStringField("singer_img", object.singerImg);
    }
    if (object.singerImgSizable != null) {
      jsonGenerator.writeStringField("singer_img_sizable", object.singerImgSizable);
    }
    if (object.singerName != null) {
      jsonGenerator.writeStringField("singer_name", object.singerName);
    }
    jsonGenerator.writeNumberField("song_count", object.songCount);
    if (object.translateName != null) {
      jsonGenerator.writeStringField("translate_name", object.translateName);
    }
    jsonGenerator.writeNumberField("video_count", object.videoCount);
    // Closes the object only if it was opened above, keeping the braces balanced for either flag
    // value.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
