/*
 * Converts a single favorite record to and from JSON. parse walks one object and hands each key to
 * parseField, which sets the matching field of Record. This mapper has no parent mapper: unmatched
 * keys are ignored, and the parse loop skips their values. definition and singer are arrays of
 * strings read into new ArrayLists; every other field is a scalar. serialize always writes the
 * numeric fields and writes strings and lists only when they are non-null.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserFavoriteRecordsResponse$Record$$JsonObjectMapper extends JsonMapper<UserFavoriteRecordsResponse.Record> {
  /**
   * Called on its own and by the response mapper for each element of records; in the second case
   * the parser already sits on the element's first token.
   */
  @Override
  public UserFavoriteRecordsResponse.Record parse(JsonParser jsonParser) throws IOException {
    UserFavoriteRecordsResponse.Record instance = new UserFavoriteRecordsResponse.Record();
    // Only a parser that has not been advanced yet has no current token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input is skipped and gives null, so an array element such as 5 or null becomes
      // a null record.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as an object under a key
      // this mapper does not know.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserFavoriteRecordsResponse.Record instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("definition".equals(fieldName)) {
      // Only an array produces a list; a JSON null or a plain string leaves definition null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text: "1080" stays "1080", a number 720 becomes "720", and a
          // JSON null element is added as null.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.definition = collection1;
      } else {
        instance.definition = null;
      }
    } else if ("hot".equals(fieldName)) {
      instance.hot = jsonParser.getValueAsInt();
    } else if ("hotness".equals(fieldName)) {
      // Read as a double and narrowed to float, so a value such as 0.1 is kept as the nearest
      // float.
      instance.hotness = (float)jsonParser.getValueAsDouble();
    } else if ("isFee".equals(fieldName)) {
      // Flag and count fields read through getValueAsInt become 0 when the value is null or cannot
      // be read as a number.
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("isLimitFree".equals(fieldName)) {
      instance.isLimitFree = jsonParser.getValueAsInt();
    } else if ("limitFreeEndTime".equals(fieldName)) {
      instance.limitFreeEndTime = jsonParser.getValueAsInt();
    } else if ("limitFreeStartTime".equals(fieldName)) {
      instance.limitFreeStartTime = jsonParser.getValueAsInt();
    } else if ("limit_exemption".equals(fieldName)) {
      instance.limit_exemption = jsonParser.getValueAsString(null);
    } else if ("newVipId".equals(fieldName)) {
      instance.newVipId = jsonParser.getValueAsString(null);
    } else if ("obj_child_type".equals(fieldName)) {
      instance.obj_child_type = jsonParser.getValueAsInt();
    } else if ("objid".equals(fieldName)) {
      // objid and timestamp are read as long because values such as 1687230819000 do not fit in an
      // int.
      instance.objid = jsonParser.getValueAsLong();
    } else if ("objname".equals(fieldName)) {
      instance.objname = jsonParser.getValueAsString(null);
    } else if ("objtype".equals(fieldName)) {
      instance.objtype = jsonParser.getValueAsInt();
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsInt();
    } else if ("order_flag".equals(fieldName)) {
      instance.order_flag = jsonParser.getValueAsInt();
    } else if ("poster".equals(fieldName)) {
      instance.poster = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("score_flag".equals(fieldName)) {
      instance.score_flag = jsonParser.getValueAsInt();
    } else if ("singer".equals(fieldName)) {
      // Read the same way as definition: only an array gives a list, and each element is taken as
      // text.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.singer = collection1;
      } else {
        instance.singer = null;
      }
    } else if ("third_party_song_id".equals(fieldName)) {
      instance.third_party_song_id = jsonParser.getValueAsString(null);
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = jsonParser.getValueAsLong();
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsInt();
    } else if ("vip_flag".equals(fieldName)) {
      instance.vip_flag = jsonParser.getValueAsString(null);
    } else if ("vip_status".equals(fieldName)) {
      // There is no final else, so keys not matched here are dropped rather than passed on.
      instance.vip_status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserFavoriteRecordsResponse.Record object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out entirely, an empty one is written as [], and null elements inside
    // are skipped.
    List<String> lslist = object.definition;
    if (lslist != null) {
      jsonGenerator.writeFieldName("definition");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields are always written, so a record parsed without them is written back with 0
    // values.
    jsonGenerator.writeNumberField("hot", object.hot);
    jsonGenerator.writeNumberField("hotness", object.hotness);
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("isLimitFree", object.isLimitFree);
    jsonGenerator.writeNumberField("limitFreeEndTime", object.limitFreeEndTime);
    jsonGenerator.writeNumberField("limitFreeStartTime", object.limitFreeStartTime);
    // Null strings are left out, while empty strings such as "" are written as they are.
    if (object.limit_exemption != null) {
      jsonGenerator.writeStringField("limit_exemption", object.limit_exemption);
    }
    if (object.newVipId != null) {
      jsonGenerator.writeStringField("newVipId", object.newVipId);
    }
    jsonGenerator.writeNumberField("obj_child_type", object.obj_child_type);
    jsonGenerator.writeNumberField("objid", object.objid);
    if (object.objname != null) {
      jsonGenerator.writeStringField("objname", object.objname);
    }
    jsonGenerator.writeNumberField("objtype", object.objtype);
    jsonGenerator.writeNumberField("online", object.online);
    jsonGenerator.writeNumberField("order_flag", object.order_flag);
    if (object.poster != null) {
      jsonGenerator.writeStringField("poster", object.poster);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    jsonGenerator.writeNumberField("score_flag", object.score_flag);
    // singer follows the same rules as definition above.
    List<String> lslist1 = object.singer;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("singer");
      jsonGenerator.writeStartArray();
      for (String lslist1Item : lslist1) {
        if (lslist1Item != null) {
          jsonGenerator.writeString(lslist1Item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.third_party_song_id != null) {
      jsonGenerator.writeStringField("third_party_song_id", object.third_party_song_id);
    }
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    jsonGenerator.writeNumberField("vipId", object.vipId);
    if (object.vip_flag != null) {
      jsonGenerator.writeStringField("vip_flag", object.vip_flag);
    }
    if (object.vip_status != null) {
      jsonGenerator.writeStringField("vip_status", object.vip_status);
    }
    // The object is closed here only when this call also opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
