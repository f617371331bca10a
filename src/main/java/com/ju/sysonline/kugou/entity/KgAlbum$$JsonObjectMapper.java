/*
 * Maps KgAlbum to and from JSON using snake_case keys. parse reads the outer object and passes
 * each key and its value to parseField, which copies twelve text fields and one integer into the
 * model and ignores keys it does not know. serialize writes each text field only when it is
 * non-null and always writes song_total.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgAlbum$$JsonObjectMapper extends JsonMapper<KgAlbum> {

  @Override
  public KgAlbum parse(JsonParser jsonParser) throws IOException {
    KgAlbum instance = new KgAlbum();
    // A parser that has not been started is advanced so that the first token can be checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array at this position gives null, after any nested content is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, moves to its value and dispatches it, and the loop ends at the
    // closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips objects or arrays that parseField left unread; scalar values need no skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgAlbum instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("album_id".equals(fieldName)) {
      // Strings pass through unchanged. Numbers are kept as their text, so an album_id of 123
      // becomes "123", and a JSON null leaves the field null.
      instance.albumId = jsonParser.getValueAsString(null);
    }
    else if ("album_img".equals(fieldName)) {
      instance.albumImg = jsonParser.getValueAsString(null);
    }
    else if ("album_img_medium".equals(fieldName)) {
      instance.albumImgMedium = jsonParser.getValueAsString(null);
    }
    else if ("album_img_mini".equals(fieldName)) {
      instance.albumImgMini = jsonParser.getValueAsString(null);
    }
    else if ("album_img_small".equals(fieldName)) {
      instance.albumImgSmall = jsonParser.getValueAsString(null);
    }
    else if ("album_name".equals(fieldName)) {
      instance.albumName = jsonParser.getValueAsString(null);
    }
    else if ("album_translate_name".equals(fieldName)) {
      instance.albumTranslateName = jsonParser.getValueAsString(null);
    }
    else if ("company".equals(fieldName)) {
      instance.company = jsonParser.getValueAsString(null);
    }
    else if ("intro".equals(fieldName)) {
      instance.intro = jsonParser.getValueAsString(null);
    }
    else if ("publish_time".equals(fieldName)) {
      // publish_time is kept as raw text, and its format is not parsed.
      instance.publishTime = jsonParser.getValueAsString(null);
    }
    else if ("singer_id".equals(fieldName)) {
      instance.singerId = jsonParser.getValueAsString(null);
    }
    else if ("singer_name".equals(fieldName)) {
      instance.singerName = jsonParser.getValueAsString(null);
    }
    else if ("song_total".equals(fieldName)) {
      // A missing or null song_total leaves 0, and a numeric string such as "12" becomes 12.
      instance.songTotal = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KgAlbum object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null text fields are omitted rather than written as JSON null, so a round trip turns an
    // explicit null into an absent key.
    if (object.albumId != null) {
      jsonGenerator.writeStringField("album_id", object.albumId);
    }

    if (object.albumImg != null) {
      jsonGenerator.writeStringField("album_img", object.albumImg);
    }

    if (object.albumImgMedium != null) {
      jsonGenerator.writeStringField("album_img_medium", object.albumImgMedium);
    }

    if (object.albumImgMini != null) {
      jsonGenerator.writeStringField("album_img_mini", object.albumImgMini);
    }

    if (object.albumImgSmall != null) {
      jsonGenerator.writeStringField("album_img_small", object.albumImgSmall);
    }

    if (object.albumName != null) {
      jsonGenerator.writeStringField("album_name", object.albumName);
    }

    if (object.albumTranslateName != null) {
      jsonGenerator.writeStringField("album_translate_name", object.albumTranslateName);
    }

    if (object.company != null) {
      jsonGenerator.writeStringField("company", object.company);
    }

    if (object.intro != null) {
      jsonGenerator.writeStringField("intro", object.intro);
    }

    if (object.publishTime != null) {
      jsonGenerator.writeStringField("publish_time", object.publishTime);
    }

    if (object.singerId != null) {
      jsonGenerator.writeStringField("singer_id", object.singerId);
    }

    if (object.singerName != null) {
      jsonGenerator.writeStringField("singer_name", object.singerName);
    }

    // song_total has no null state and is always written, even when it was absent on input.
    jsonGenerator.writeNumberField("song_total", object.songTotal);
    // The closing brace is written only when this call opened the object, so a caller passing
    // false can add its own fields to the same object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
