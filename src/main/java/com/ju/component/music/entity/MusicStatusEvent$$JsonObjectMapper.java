/*
 * Converts MusicStatusEvent to and from a JSON object through the Jackson streaming API, under the
 * LoganSquare JsonMapper base class. parse checks for an opening brace, then feeds each field name
 * and value to parseField, which copies recognized keys into the matching member. serialize writes
 * the members back under the same m-prefixed key names.
 */
package com.ju.component.music.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MusicStatusEvent$$JsonObjectMapper extends JsonMapper<MusicStatusEvent> {
  @Override
  public MusicStatusEvent parse(JsonParser jsonParser) throws IOException {
    // The event is created before the token check, so defaults such as mInBackgroundState=true
    // remain for any field absent from the JSON.
    MusicStatusEvent object = new MusicStatusEvent();
    // Advances once if the parser has not yet read a token, so the start-of-object check sees the
    // first real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example [] or a bare string, yields null rather than a partly filled
    // event.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, for example an unknown key holding
      // an array, so the next nextToken lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(MusicStatusEvent object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mAlbumId".equals(fieldName)) {
      object.mAlbumId = jsonParser.getValueAsString(null);
    } else if ("mDuration".equals(fieldName)) {
      object.mDuration = jsonParser.getValueAsInt();
    } else if ("mEnterType".equals(fieldName)) {
      object.mEnterType = jsonParser.getValueAsString(null);
    } else if ("mInBackgroundState".equals(fieldName)) {
      // getValueAsBoolean returns false for values it cannot read as a boolean, so a present but
      // unreadable value overrides the default true.
      object.mInBackgroundState = jsonParser.getValueAsBoolean();
    } else if ("mPosition".equals(fieldName)) {
      object.mPosition = jsonParser.getValueAsInt();
    } else if ("mProductCode".equals(fieldName)) {
      object.mProductCode = jsonParser.getValueAsString(null);
    } else if ("mSingerName".equals(fieldName)) {
      object.mSingerName = jsonParser.getValueAsString(null);
    } else if ("mSongId".equals(fieldName)) {
      object.mSongId = jsonParser.getValueAsString(null);
    } else if ("mSongPic".equals(fieldName)) {
      object.mSongPic = jsonParser.getValueAsString(null);
    } else if ("mSongTitle".equals(fieldName)) {
      object.mSongTitle = jsonParser.getValueAsString(null);
    } else if ("mStatus".equals(fieldName)) {
      object.mStatus = jsonParser.getValueAsInt();
    } else if ("mThirdSrcId".equals(fieldName)) {
      object.mThirdSrcId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MusicStatusEvent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mAlbumId != null) {
      jsonGenerator.writeStringField("mAlbumId", object.mAlbumId);
    }
    // The primitive members mDuration, mInBackgroundState, mPosition and mStatus are always
    // written, even at 0 or false; object members are skipped when null.
    jsonGenerator.writeNumberField("mDuration", object.mDuration);
    if (object.mEnterType != null) {
      jsonGenerator.writeStringField("mEnterType", object.mEnterType);
    }
    jsonGenerator.writeBooleanField("mInBackgroundState", object.mInBackgroundState);
    jsonGenerator.writeNumberField("mPosition", object.mPosition);
    if (object.mProductCode != null) {
      jsonGenerator.writeStringField("mProductCode", object.mProductCode);
    }
    if (object.mSingerName != null) {
      jsonGenerator.writeStringField("mSingerName", object.mSingerName);
    }
    if (object.mSongId != null) {
      jsonGenerator.writeStringField("mSongId", object.mSongId);
    }
    if (object.mSongPic != null) {
      jsonGenerator.writeStringField("mSongPic", object.mSongPic);
    }
    if (object.mSongTitle != null) {
      jsonGenerator.writeStringField("mSongTitle", object.mSongTitle);
    }
    jsonGenerator.writeNumberField("mStatus", object.mStatus);
    if (object.mThirdSrcId != null) {
      jsonGenerator.writeStringField("mThirdSrcId", object.mThirdSrcId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
