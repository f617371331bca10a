/*
 * Converts an ActivityGiftInfoReply to and from JSON with Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse walks one JSON object and passes
 * each field name and value to parseField, which sets the matching public field and hands nested
 * objects to the mappers of the detail types; serialize writes the same names back. The nested
 * mappers are looked up once when the class loads and are shared by all calls, and unknown names
 * are skipped.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityGiftInfoReply$$JsonObjectMapper extends JsonMapper<ActivityGiftInfoReply> {
  /**
   * Fetched from LoganSquare's registry during class initialisation, so every parse and serialize
   * call reuses one mapper per detail type.
   */
  private static final JsonMapper<ActivityGiftInfoReply.VodVipInfo> VODVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityGiftInfoReply.VodVipInfo.class);
  private static final JsonMapper<ActivityGiftInfoReply.EduVipInfo> EDUVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityGiftInfoReply.EduVipInfo.class);
  private static final JsonMapper<ActivityGiftInfoReply.FreeReceiveInfo> FREERECEIVEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityGiftInfoReply.FreeReceiveInfo.class);
  private static final JsonMapper<ActivityGiftInfoReply.EntityInfo> ENTITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityGiftInfoReply.EntityInfo.class);
  private static final JsonMapper<V2PackageResponse.GoldVipInfo> GOLDVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.GoldVipInfo.class);

  @Override
  public ActivityGiftInfoReply parse(JsonParser jsonParser) throws IOException {
    ActivityGiftInfoReply instance = new ActivityGiftInfoReply();
    // On a fresh parser no token has been read yet, so the first one is pulled before the object
    // check; when an outer mapper calls this, the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null rather than a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME, steps onto its value and lets parseField consume it;
    // skipChildren then skips an object or array that parseField ignored, so an unknown nested
    // field cannot leave the loop stuck inside it. After a nested mapper has consumed an object,
    // the parser rests on its END_OBJECT, where skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityGiftInfoReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Strings fall back to null when the value is JSON null or a structure; getValueAsInt gives 0
    // for null or non-numeric text, so a bad errorCode reads as 0, while a resultCode absent from
    // the JSON keeps its initial -1.
    if ("buyedBgPic".equals(fieldName)) {
      instance.buyedBgPic = jsonParser.getValueAsString(null);
    } else if ("buyedTitle".equals(fieldName)) {
      instance.buyedTitle = jsonParser.getValueAsString(null);
    } else if ("eduVipInfo".equals(fieldName)) {
      instance.eduVipInfo = EDUVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("entityInfo".equals(fieldName)) {
      instance.entityInfo = ENTITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    } else if ("freeReceiveInfo".equals(fieldName)) {
      instance.freeReceiveInfo = FREERECEIVEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("giftId".equals(fieldName)) {
      instance.giftId = jsonParser.getValueAsString(null);
    } else if ("giftType".equals(fieldName)) {
      instance.giftType = jsonParser.getValueAsInt();
    } else if ("giftUniqueId".equals(fieldName)) {
      instance.giftUniqueId = jsonParser.getValueAsString(null);
    } else if ("goldVipInfo".equals(fieldName)) {
      instance.goldVipInfo = GOLDVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("vodVipInfo".equals(fieldName)) {
      instance.vodVipInfo = VODVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ActivityGiftInfoReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets an outer writer that has already opened an object append these fields
    // into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and null detail objects are left out, but the three int fields are always
    // written, so a reply parsed from {} serializes as errorCode 0, giftType 0 and resultCode -1.
    if (object.buyedBgPic != null) {
      jsonGenerator.writeStringField("buyedBgPic", object.buyedBgPic);
    }
    if (object.buyedTitle != null) {
      jsonGenerator.writeStringField("buyedTitle", object.buyedTitle);
    }
    if (object.eduVipInfo != null) {
      jsonGenerator.writeFieldName("eduVipInfo");
      EDUVIPINFO__JSONOBJECTMAPPER.serialize(object.eduVipInfo, jsonGenerator, true);
    }
    if (object.entityInfo != null) {
      jsonGenerator.writeFieldName("entityInfo");
      ENTITYINFO__JSONOBJECTMAPPER.serialize(object.entityInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    if (object.freeReceiveInfo != null) {
      jsonGenerator.writeFieldName("freeReceiveInfo");
      FREERECEIVEINFO__JSONOBJECTMAPPER.serialize(object.freeReceiveInfo, jsonGenerator, true);
    }
    if (object.giftId != null) {
      jsonGenerator.writeStringField("giftId", object.giftId);
    }
    jsonGenerator.writeNumberField("giftType", object.giftType);
    if (object.giftUniqueId != null) {
      jsonGenerator.writeStringField("giftUniqueId", object.giftUniqueId);
    }
    if (object.goldVipInfo != null) {
      jsonGenerator.writeFieldName("goldVipInfo");
      GOLDVIPINFO__JSONOBJECTMAPPER.serialize(object.goldVipInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.vodVipInfo != null) {
      jsonGenerator.writeFieldName("vodVipInfo");
      VODVIPINFO__JSONOBJECTMAPPER.serialize(object.vodVipInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
