/*
 * Converts KgRequestBody objects to and from JSON with the Jackson streaming API, as a LoganSquare
 * JsonMapper. parse checks that the input starts an object, then walks it key by key, handing each
 * value to parseField and skipping whatever that call leaves unread, so unknown keys and nested
 * values are stepped over. parseField maps snake_case keys to fields, reading the id-list keys as
 * arrays and the numeric keys with Jackson's lenient int and long conversion. serialize writes
 * keys back in alphabetical order, emitting primitive numbers every time and object fields only
 * when non-null, with the outer braces only when writeStartAndEnd is set.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KgRequestBody$$JsonObjectMapper extends JsonMapper<KgRequestBody> {
  @Override
  public KgRequestBody parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so for non-object input it is simply
    // discarded and null is returned.
    KgRequestBody instance = new KgRequestBody();
    // A fresh parser has no current token yet; advancing once lets this method accept both a new
    // parser and one already positioned on a value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, yields null; skipChildren consumes an
    // array so the parser stays aligned for the caller, and does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the name is captured before nextToken moves onto its
    // value, because parseField needs both.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored the key or left a nested object or array unread, skipChildren jumps
      // to the matching end token so the next nextToken lands on the following field name; after a
      // scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgRequestBody instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accompany_id".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and the text form
      // of scalars, so {"accompany_id": 12} stores "12".
      instance.accompanyId = jsonParser.getValueAsString(null);
    } else if ("accompanys_id".equals(fieldName)) {
      // Any non-array value, including null or a single string, clears the list rather than
      // wrapping the value; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through getValueAsString, so ["a", 5, null] becomes the list [a, 5,
          // null] with 5 held as text.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.accompanyIds = list;
      } else {
        instance.accompanyIds = null;
      }
    } else if ("action_type".equals(fieldName)) {
      // getValueAsInt turns a numeric string like "3" into 3, true into 1, and null, false or
      // unparseable text into 0, so an unreadable action_type reads the same as 0.
      instance.actionType = jsonParser.getValueAsInt();
    } else if ("album_id".equals(fieldName)) {
      instance.albumId = jsonParser.getValueAsString(null);
    } else if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsInt();
    } else if ("bp".equals(fieldName)) {
      instance.bp = jsonParser.getValueAsString(null);
    } else if ("card_id".equals(fieldName)) {
      instance.cardId = jsonParser.getValueAsInt();
    } else if ("category_id".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("cmd".equals(fieldName)) {
      instance.cmd = jsonParser.getValueAsInt();
    } else if ("device_id".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("group_id".equals(fieldName)) {
      instance.groupId = jsonParser.getValueAsString(null);
    } else if ("intro".equals(fieldName)) {
      instance.intro = jsonParser.getValueAsString(null);
    } else if ("ip_id".equals(fieldName)) {
      instance.ipId = jsonParser.getValueAsString(null);
    } else if ("is_buy".equals(fieldName)) {
      instance.isBuy = jsonParser.getValueAsInt();
    } else if ("keyword".equals(fieldName)) {
      instance.keyword = jsonParser.getValueAsString(null);
    } else if ("list_type".equals(fieldName)) {
      instance.listType = jsonParser.getValueAsInt();
    } else if ("mv_id".equals(fieldName)) {
      instance.mvId = jsonParser.getValueAsString(null);
    } else if ("mvs_id".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.mvIds = list;
      } else {
        instance.mvIds = null;
      }
    } else if ("mvs_id".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.mvsId = list;
      } else {
        instance.mvsId = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("nonce".equals(fieldName)) {
      instance.nonce = jsonParser.getValueAsString(null);
    } else if ("opus_id".equals(fieldName)) {
      instance.opusId = jsonParser.getValueAsString(null);
    } else if ("package".equals(fieldName)) {
      // The JSON key is "package", which is a Java keyword, so the value lands in packageName.
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("page".equals(fieldName)) {
      instance.page = jsonParser.getValueAsInt();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("pid".equals(fieldName)) {
      instance.pid = jsonParser.getValueAsString(null);
    } else if ("playlist_extra_id".equals(fieldName)) {
      instance.playListExtraId = jsonParser.getValueAsString(null);
    } else if ("playlist_id".equals(fieldName)) {
      instance.playListId = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else if ("radio_id".equals(fieldName)) {
      instance.radioId = jsonParser.getValueAsString(null);
    } else if ("refresh".equals(fieldName)) {
      instance.refresh = jsonParser.getValueAsInt();
    } else if ("singer_id".equals(fieldName)) {
      instance.singerId = jsonParser.getValueAsString(null);
    } else if ("singer_name".equals(fieldName)) {
      instance.singerName = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsInt();
    } else if ("song_extra_id".equals(fieldName)) {
      instance.songExtraId = jsonParser.getValueAsString(null);
    } else if ("song_id".equals(fieldName)) {
      instance.songId = jsonParser.getValueAsString(null);
    } else if ("song_name".equals(fieldName)) {
      instance.songName = jsonParser.getValueAsString(null);
    } else if ("songs_id".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.songsId = list;
      } else {
        instance.songsId = null;
      }
    } else if ("sort".equals(fieldName)) {
      instance.sort = jsonParser.getValueAsInt();
    } else if ("sp".equals(fieldName)) {
      instance.sp = jsonParser.getValueAsString(null);
    } else if ("ssl".equals(fieldName)) {
      instance.ssl = jsonParser.getValueAsInt();
    } else if ("tag_id".equals(fieldName)) {
      instance.tagId = jsonParser.getValueAsString(null);
    } else if ("tags".equals(fieldName)) {
      instance.tags = jsonParser.getValueAsString(null);
    } else if ("template_id".equals(fieldName)) {
      instance.templateId = jsonParser.getValueAsString(null);
    } else if ("theme_id".equals(fieldName)) {
      instance.themeId = jsonParser.getValueAsString(null);
    } else if ("ticket".equals(fieldName)) {
      instance.ticket = jsonParser.getValueAsString(null);
    } else if ("timestamp".equals(fieldName)) {
      // timestamp uses the long variant of the same lenient conversion, so a value past int range
      // such as 4294967296 keeps full precision.
      instance.timestamp = jsonParser.getValueAsLong();
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else if ("top_id".equals(fieldName)) {
      // top_id is boxed so that JSON null stays null instead of collapsing to 0; any other value,
      // e.g. 7 or "7", becomes Integer 7, and unparseable text becomes 0.
      instance.topId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer)jsonParser.getValueAsInt() : null;
    } else if ("top_id".equals(fieldName)) {
      instance.topIdStr = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // Same rule as top_id: JSON null keeps type null, anything else is converted leniently to an
      // Integer.
      instance.type = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer)jsonParser.getValueAsInt() : null;
    } else if ("type".equals(fieldName)) {
      instance.typeStr = jsonParser.getValueAsString(null);
    } else if ("userid".equals(fieldName)) {
      // The key is "userid" with no underscore, unlike the other id keys.
      instance.userId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KgRequestBody object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the key-value pairs are written, so the output can be placed inside an
    // object the caller has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accompanyId != null) {
      jsonGenerator.writeStringField("accompany_id", object.accompanyId);
    }
    // A null list omits the key entirely, while null elements are dropped from the array, so [a,
    // null] is written as ["a"] and an empty list as [].
    List<String> accompanyIds = object.accompanyIds;
    if (accompanyIds != null) {
      jsonGenerator.writeFieldName("accompanys_id");
      jsonGenerator.writeStartArray();
      for (String element : accompanyIds) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive int fields have no null state and are always written, so an unset actionType
    // appears as "action_type":0.
    jsonGenerator.writeNumberField("action_type", object.actionType);
    if (object.albumId != null) {
      jsonGenerator.writeStringField("album_id", object.albumId);
    }
    jsonGenerator.writeNumberField("area", object.area);
    if (object.bp != null) {
      jsonGenerator.writeStringField("bp", object.bp);
    }
    jsonGenerator.writeNumberField("card_id", object.cardId);
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("category_id", object.categoryId);
    }
    jsonGenerator.writeNumberField("cmd", object.cmd);
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("device_id", object.deviceId);
    }
    if (object.groupId != null) {
      jsonGenerator.writeStringField("group_id", object.groupId);
    }
    if (object.intro != null) {
      jsonGenerator.writeStringField("intro", object.intro);
    }
    if (object.ipId != null) {
      jsonGenerator.writeStringField("ip_id", object.ipId);
    }
    jsonGenerator.writeNumberField("is_buy", object.isBuy);
    if (object.keyword != null) {
      jsonGenerator.writeStringField("keyword", object.keyword);
    }
    jsonGenerator.writeNumberField("list_type", object.listType);
    if (object.mvId != null) {
      jsonGenerator.writeStringField("mv_id", object.mvId);
    }
    List<String> mvIds = object.mvIds;
    if (mvIds != null) {
      jsonGenerator.writeFieldName("mvs_id");
      jsonGenerator.writeStartArray();
      for (String element : mvIds) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> mvsId = object.mvsId;
    if (mvsId != null) {
      jsonGenerator.writeFieldName("mvs_id");
      jsonGenerator.writeStartArray();
      for (String element : mvsId) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.nonce != null) {
      jsonGenerator.writeStringField("nonce", object.nonce);
    }
    if (object.opusId != null) {
      jsonGenerator.writeStringField("opus_id", object.opusId);
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("package", object.packageName);
    }
    // page and size are written even when unset, sending 0 rather than leaving the key out.
    jsonGenerator.writeNumberField("page", object.page);
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.pid != null) {
      jsonGenerator.writeStringField("pid", object.pid);
    }
    if (object.playListExtraId != null) {
      jsonGenerator.writeStringField("playlist_extra_id", object.playListExtraId);
    }
    if (object.playListId != null) {
      jsonGenerator.writeStringField("playlist_id", object.playListId);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("program_id", object.programId);
    }
    if (object.radioId != null) {
      jsonGenerator.writeStringField("radio_id", object.radioId);
    }
    jsonGenerator.writeNumberField("refresh", object.refresh);
    if (object.singerId != null) {
      jsonGenerator.writeStringField("singer_id", object.singerId);
    }
    if (object.singerName != null) {
      jsonGenerator.writeStringField("singer_name", object.singerName);
    }
    jsonGenerator.writeNumberField("size", object.size);
    if (object.songExtraId != null) {
      jsonGenerator.writeStringField("song_extra_id", object.songExtraId);
    }
    if (object.songId != null) {
      jsonGenerator.writeStringField("song_id", object.songId);
    }
    if (object.songName != null) {
      jsonGenerator.writeStringField("song_name", object.songName);
    }
    List<String> songsId = object.songsId;
    if (songsId != null) {
      jsonGenerator.writeFieldName("songs_id");
      jsonGenerator.writeStartArray();
      for (String element : songsId) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("sort", object.sort);
    if (object.sp != null) {
      jsonGenerator.writeStringField("sp", object.sp);
    }
    jsonGenerator.writeNumberField("ssl", object.ssl);
    if (object.tagId != null) {
      jsonGenerator.writeStringField("tag_id", object.tagId);
    }
    if (object.tags != null) {
      jsonGenerator.writeStringField("tags", object.tags);
    }
    if (object.templateId != null) {
      jsonGenerator.writeStringField("template_id", object.templateId);
    }
    if (object.themeId != null) {
      jsonGenerator.writeStringField("theme_id", object.themeId);
    }
    if (object.ticket != null) {
      jsonGenerator.writeStringField("ticket", object.ticket);
    }
    // timestamp is written as a JSON number even when unset, as 0.
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    // topId is unboxed only inside the null check, so an unset value omits the key instead of
    // throwing on intValue.
    if (object.topId != null) {
      jsonGenerator.writeNumberField("top_id", object.topId.intValue());
    }
    if (object.topIdStr != null) {
      jsonGenerator.writeStringField("top_id", object.topIdStr);
    }
    // type follows the same rule as topId: written as a number only when set.
    if (object.type != null) {
      jsonGenerator.writeNumberField("type", object.type.intValue());
    }
    if (object.typeStr != null) {
      jsonGenerator.writeStringField("type", object.typeStr);
    }
    // The userId field goes out under "userid", the same key parseField reads it from.
    if (object.userId != null) {
      jsonGenerator.writeStringField("userid", object.userId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
