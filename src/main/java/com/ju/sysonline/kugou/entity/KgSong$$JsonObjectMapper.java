/*
 * Converts KgSong objects to and from JSON objects whose keys are snake_case forms of the field
 * names, using a Jackson streaming parser and generator under the LoganSquare JsonMapper contract.
 * parse walks the tokens of one object, hands each key and its value to parseField, and skips
 * whatever parseField left unread, so unknown keys and nested values are dropped. serialize writes
 * the same keys in alphabetical order, leaving out null strings but always writing every int. The
 * mapper holds no fields, so nothing carries over from one call to the next.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgSong$$JsonObjectMapper extends JsonMapper<KgSong> {
    @Override
    public KgSong parse(JsonParser jsonParser) throws IOException {
        KgSong object = new KgSong();
        // A parser that has not read any token yet reports null here, and stepping once moves it
        // onto the first token. This lets the caller pass either a fresh parser or one already
        // sitting on START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // For a non-object value, skipChildren consumes a whole array such as [1,2] so the stream
        // stays aligned for the caller; on a scalar it does nothing.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token and ends on the last token of that field's value,
        // so the next nextToken lands on either the next key or the closing END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key onto its value, because parseField expects the parser to sit on
            // the value's first token.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // If the value opened an object or array that parseField did not consume, this skips
            // to its matching end token. That covers an unknown key, or a known string key given
            // {...}; after a scalar it does nothing. Without it, nested keys would be read as keys
            // of this object.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(KgSong object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("accompany_id".equals(fieldName)) {
            // String fields use getValueAsString(null): a JSON string is stored as is, and a
            // number or boolean as its text, so 123 becomes "123". JSON null, an object or an
            // array leaves null.
            object.accompanyId = jsonParser.getValueAsString(null);
        } else if ("album_id".equals(fieldName)) {
            object.albumId = jsonParser.getValueAsString(null);
        } else if ("album_img".equals(fieldName)) {
            object.albumImg = jsonParser.getValueAsString(null);
        } else if ("album_img_large".equals(fieldName)) {
            object.albumImgLarge = jsonParser.getValueAsString(null);
        } else if ("album_img_medium".equals(fieldName)) {
            object.albumImgMedium = jsonParser.getValueAsString(null);
        } else if ("album_img_mini".equals(fieldName)) {
            object.albumImgMini = jsonParser.getValueAsString(null);
        } else if ("album_img_small".equals(fieldName)) {
            object.albumImgSmall = jsonParser.getValueAsString(null);
        } else if ("album_name".equals(fieldName)) {
            object.albumName = jsonParser.getValueAsString(null);
        } else if ("album_sizable_img".equals(fieldName)) {
            object.albumSizableImg = jsonParser.getValueAsString(null);
        } else if ("bit_rate".equals(fieldName)) {
            // Int fields use getValueAsInt(), which gives 0 for JSON null, a non-numeric string,
            // an object or an array, 1 for true and 0 for false. A numeric string such as "320" is
            // parsed to 320. After parsing, a stored 0 cannot be told apart from an absent key.
            object.bitRate = jsonParser.getValueAsInt();
        } else if ("duration".equals(fieldName)) {
            object.duration = jsonParser.getValueAsInt();
        } else if ("has_accompany".equals(fieldName)) {
            object.hasAccompany = jsonParser.getValueAsInt();
        } else if ("has_original".equals(fieldName)) {
            object.hasOriginal = jsonParser.getValueAsInt();
        } else if ("has_pitch".equals(fieldName)) {
            object.hasPitch = jsonParser.getValueAsInt();
        } else if ("highest_quality".equals(fieldName)) {
            object.highestQuality = jsonParser.getValueAsString(null);
        } else if ("is_hq".equals(fieldName)) {
            object.isHq = jsonParser.getValueAsInt();
        } else if ("is_ktv".equals(fieldName)) {
            object.isKtv = jsonParser.getValueAsInt();
        } else if ("is_vip_song".equals(fieldName)) {
            object.isVipSong = jsonParser.getValueAsInt();
        } else if ("language".equals(fieldName)) {
            object.language = jsonParser.getValueAsString(null);
        } else if ("mv_id".equals(fieldName)) {
            object.mvId = jsonParser.getValueAsString(null);
        } else if ("mv_support_quality".equals(fieldName)) {
            object.mvSupportQuality = jsonParser.getValueAsString(null);
        } else if ("playable_code".equals(fieldName)) {
            object.playableCode = jsonParser.getValueAsInt();
        } else if ("singer_id".equals(fieldName)) {
            object.singerId = jsonParser.getValueAsString(null);
        } else if ("singer_img".equals(fieldName)) {
            object.singerImg = jsonParser.getValueAsString(null);
        } else if ("singer_name".equals(fieldName)) {
            object.singerName = jsonParser.getValueAsString(null);
        } else if ("song_id".equals(fieldName)) {
            object.songId = jsonParser.getValueAsString(null);
        } else if ("song_name".equals(fieldName)) {
            object.songName = jsonParser.getValueAsString(null);
        } else if ("song_size".equals(fieldName)) {
            object.songSize = jsonParser.getValueAsString(null);
        } else if ("song_size_dolby_sq".equals(fieldName)) {
            object.songSizeDolbySq = jsonParser.getValueAsString(null);
        } else if ("song_size_hq".equals(fieldName)) {
            object.songSizeHq = jsonParser.getValueAsString(null);
        } else if ("song_size_mq".equals(fieldName)) {
            object.songSizeMq = jsonParser.getValueAsString(null);
        } else if ("song_size_pq".equals(fieldName)) {
            object.songSizePq = jsonParser.getValueAsString(null);
        } else if ("song_size_sq".equals(fieldName)) {
            object.songSizeSq = jsonParser.getValueAsString(null);
        } else if ("song_size_vq".equals(fieldName)) {
            object.songSizeVq = jsonParser.getValueAsString(null);
        } else if ("support_quality".equals(fieldName)) {
            object.supportQuality = jsonParser.getValueAsString(null);
        } else if ("topic_url".equals(fieldName)) {
            object.topicUrl = jsonParser.getValueAsString(null);
        } else if ("try_begin".equals(fieldName)) {
            object.tryBegin = jsonParser.getValueAsString(null);
        } else if ("try_end".equals(fieldName)) {
            object.tryEnd = jsonParser.getValueAsString(null);
        } else if ("try_playable".equals(fieldName)) {
            object.tryPlayable = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(KgSong object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each string field is written only when non-null, so a null field produces no key at all
        // rather than "key":null. Parsing that output back leaves the field null again.
        if (object.accompanyId != null) {
            jsonGenerator.writeStringField("accompany_id", object.accompanyId);
        }
        if (object.albumId != null) {
            jsonGenerator.writeStringField("album_id", object.albumId);
        }
        if (object.albumImg != null) {
            jsonGenerator.writeStringField("album_img", object.albumImg);
        }
        if (object.albumImgLarge != null) {
            jsonGenerator.writeStringField("album_img_large", object.albumImgLarge);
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
        if (object.albumSizableImg != null) {
            jsonGenerator.writeStringField("album_sizable_img", object.albumSizableImg);
        }
        // Int fields have no null state and are always written. Parsing {} and serializing the
        // result therefore still emits "bit_rate":0 and every other int key with 0.
        jsonGenerator.writeNumberField("bit_rate", object.bitRate);
        jsonGenerator.writeNumberField("duration", object.duration);
        jsonGenerator.writeNumberField("has_accompany", object.hasAccompany);
        jsonGenerator.writeNumberField("has_original", object.hasOriginal);
        jsonGenerator.writeNumberField("has_pitch", object.hasPitch);
        if (object.highestQuality != null) {
            jsonGenerator.writeStringField("highest_quality", object.highestQuality);
        }
        jsonGenerator.writeNumberField("is_hq", object.isHq);
        jsonGenerator.writeNumberField("is_ktv", object.isKtv);
        jsonGenerator.writeNumberField("is_vip_song", object.isVipSong);
        if (object.language != null) {
            jsonGenerator.writeStringField("language", object.language);
        }
        if (object.mvId != null) {
            jsonGenerator.writeStringField("mv_id", object.mvId);
        }
        if (object.mvSupportQuality != null) {
            jsonGenerator.writeStringField("mv_support_quality", object.mvSupportQuality);
        }
        jsonGenerator.writeNumberField("playable_code", object.playableCode);
        if (object.singerId != null) {
            jsonGenerator.writeStringField("singer_id", object.singerId);
        }
        if (object.singerImg != null) {
            jsonGenerator.writeStringField("singer_img", object.singerImg);
        }
        if (object.singerName != null) {
            jsonGenerator.writeStringField("singer_name", object.singerName);
        }
        if (object.songId != null) {
            jsonGenerator.writeStringField("song_id", object.songId);
        }
        if (object.songName != null) {
            jsonGenerator.writeStringField("song_name", object.songName);
        }
        if (object.songSize != null) {
            jsonGenerator.writeStringField("song_size", object.songSize);
        }
        if (object.songSizeDolbySq != null) {
            jsonGenerator.writeStringField("song_size_dolby_sq", object.songSizeDolbySq);
        }
        if (object.songSizeHq != null) {
            jsonGenerator.writeStringField("song_size_hq", object.songSizeHq);
        }
        if (object.songSizeMq != null) {
            jsonGenerator.writeStringField("song_size_mq", object.songSizeMq);
        }
        if (object.songSizePq != null) {
            jsonGenerator.writeStringField("song_size_pq", object.songSizePq);
        }
        if (object.songSizeSq != null) {
            jsonGenerator.writeStringField("song_size_sq", object.songSizeSq);
        }
        if (object.songSizeVq != null) {
            jsonGenerator.writeStringField("song_size_vq", object.songSizeVq);
        }
        if (object.supportQuality != null) {
            jsonGenerator.writeStringField("support_quality", object.supportQuality);
        }
        if (object.topicUrl != null) {
            jsonGenerator.writeStringField("topic_url", object.topicUrl);
        }
        if (object.tryBegin != null) {
            jsonGenerator.writeStringField("try_begin", object.tryBegin);
        }
        if (object.tryEnd != null) {
            jsonGenerator.writeStringField("try_end", object.tryEnd);
        }
        jsonGenerator.writeNumberField("try_playable", object.tryPlayable);
        // This reads the same flag as the opening check, so the method closes only the object it
        // opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
