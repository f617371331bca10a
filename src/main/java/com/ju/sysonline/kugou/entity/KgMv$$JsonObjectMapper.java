/*
 * Reads and writes KgMv as a JSON object using Jackson's streaming API. parse steps through the
 * object's keys and hands each value to parseField, which matches the key against twenty names and
 * sets the matching field. Unknown keys are ignored. The singers array is handed element by
 * element to the shared KgMv.Singer mapper. serialize writes the keys back in the same order that
 * parseField checks them. It omits null strings and a null singers list but writes every int
 * field.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KgMv$$JsonObjectMapper extends JsonMapper<KgMv> {
  /**
   * Fetched from LoganSquare once when the class loads, and shared by parse and serialize for
   * every singers element.
   */
  private static final JsonMapper<KgMv.Singer> COM_JU_SYSONLINE_KUGOU_ENTITY_KGMV_SINGER__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgMv.Singer.class);

  @Override
  public KgMv parse(JsonParser jsonParser) throws IOException {
    KgMv instance = new KgMv();
    // The parser is advanced only when it has not started yet. When this is called for a nested
    // object, the parser already sits on that object's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, such as JSON null, is skipped, and null is returned instead of an
      // empty KgMv.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past a nested object or array that parseField left unread, such as an unknown key's
      // value, so the loop next sees a key or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgMv instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accompany_id".equals(fieldName)) {
      instance.accompanyId = jsonParser.getValueAsString(null);
    } else if ("author_name".equals(fieldName)) {
      instance.authorName = jsonParser.getValueAsString(null);
    } else if ("climax_end".equals(fieldName)) {
      // getValueAsInt returns 0 for null or non-numeric values and parses numeric strings, so "45"
      // gives 45 and "abc" gives 0. A missing key also leaves 0.
      instance.climaxEnd = jsonParser.getValueAsInt();
    } else if ("climax_start".equals(fieldName)) {
      instance.climaxStart = jsonParser.getValueAsInt();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("has_acc".equals(fieldName)) {
      instance.hasAcc = jsonParser.getValueAsInt();
    } else if ("has_accompany".equals(fieldName)) {
      instance.hasAccompany = jsonParser.getValueAsInt();
    } else if ("intro".equals(fieldName)) {
      instance.intro = jsonParser.getValueAsString(null);
    } else if ("mv_id".equals(fieldName)) {
      instance.mvId = jsonParser.getValueAsString(null);
    } else if ("mv_img".equals(fieldName)) {
      instance.mvImg = jsonParser.getValueAsString(null);
    } else if ("mv_name".equals(fieldName)) {
      instance.mvName = jsonParser.getValueAsString(null);
    } else if ("mv_support_quality".equals(fieldName)) {
      instance.mvSupportQuality = jsonParser.getValueAsString(null);
    } else if ("playable_code".equals(fieldName)) {
      instance.playableCode = jsonParser.getValueAsInt();
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("singer_id".equals(fieldName)) {
      instance.singerId = jsonParser.getValueAsString(null);
    } else if ("singer_img".equals(fieldName)) {
      instance.singerImg = jsonParser.getValueAsString(null);
    } else if ("singer_name".equals(fieldName)) {
      instance.singerName = jsonParser.getValueAsString(null);
    } else if ("singers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KgMv.Singer> collection1 = new ArrayList<KgMv.Singer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own START_OBJECT, and a null element adds null. The
          // loop ends on END_ARRAY, which the later skipChildren leaves alone.
          collection1.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGMV_SINGER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.singers = collection1;
      } else {
        // Any non-array value, including null, clears singers instead of leaving an empty list.
        instance.singers = null;
      }
    } else if ("song_id".equals(fieldName)) {
      instance.songId = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KgMv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accompanyId != null) {
      jsonGenerator.writeStringField("accompany_id", object.accompanyId);
    }
    if (object.authorName != null) {
      jsonGenerator.writeStringField("author_name", object.authorName);
    }
    // Int fields have no null state, so they are always written; a KgMv that was never filled
    // writes 0 for each.
    jsonGenerator.writeNumberField("climax_end", object.climaxEnd);
    jsonGenerator.writeNumberField("climax_start", object.climaxStart);
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("has_acc", object.hasAcc);
    jsonGenerator.writeNumberField("has_accompany", object.hasAccompany);
    if (object.intro != null) {
      jsonGenerator.writeStringField("intro", object.intro);
    }
    if (object.mvId != null) {
      jsonGenerator.writeStringField("mv_id", object.mvId);
    }
    if (object.mvImg != null) {
      jsonGenerator.writeStringField("mv_img", object.mvImg);
    }
    if (object.mvName != null) {
      jsonGenerator.writeStringField("mv_name", object.mvName);
    }
    if (object.mvSupportQuality != null) {
      jsonGenerator.writeStringField("mv_support_quality", object.mvSupportQuality);
    }
    jsonGenerator.writeNumberField("playable_code", object.playableCode);
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (object.singerId != null) {
      jsonGenerator.writeStringField("singer_id", object.singerId);
    }
    if (object.singerImg != null) {
      jsonGenerator.writeStringField("singer_img", object.singerImg);
    }
    if (object.singerName != null) {
      jsonGenerator.writeStringField("singer_name", object.singerName);
    }
    List<KgMv.Singer> lista = object.singers;
    if (lista != null) {
      jsonGenerator.writeFieldName("singers");
      jsonGenerator.writeStartArray();
      for (KgMv.Singer objecte : lista) {
        // Null entries are not written, so the output array can be shorter than the list.
        if (objecte != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGMV_SINGER__JSONOBJECTMAPPER.serialize(objecte, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.songId != null) {
      jsonGenerator.writeStringField("song_id", object.songId);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
