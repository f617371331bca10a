/*
 * Maps a hall record between JSON and DataHallInfo for LoganSquare, using Jackson's streaming
 * parser and generator. parse walks the fields of one object and passes each value to parseField.
 * parseField matches the key and converts the token into the typed field. Nested objects and lists
 * of objects go to the cached mappers for DataCustomerInfo, HallMediaChosenBean and HallVideoInfo.
 * serialize writes the same keys back in the same alphabetical order: primitives are always
 * written, and references only when they are non-null.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class DataHallInfo$$JsonObjectMapper extends JsonMapper<DataHallInfo> {
  /**
   * Mappers for the nested types are fetched from LoganSquare once, when this class loads. parse,
   * parseField and serialize share them for every nested value and every list element.
   */
  private static final JsonMapper<DataCustomerInfo> COM_JU_SDK_MESSAGE_MQTT_BEAN_DATACUSTOMERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCustomerInfo.class);
  private static final JsonMapper<HallMediaChosenBean> COM_JU_SDK_MESSAGE_MQTT_BEAN_HALLMEDIACHOSENBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HallMediaChosenBean.class);
  private static final JsonMapper<DataHallInfo.HallVideoInfo> COM_JU_SDK_MESSAGE_MQTT_BEAN_DATAHALLINFO_HALLVIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.HallVideoInfo.class);

  @Override
  public DataHallInfo parse(JsonParser jsonParser) throws IOException {
    DataHallInfo instance = new DataHallInfo();
    // A fresh parser has no current token yet, so step onto the first one. When a parent mapper
    // calls this, the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null. A JSON null, string or number is a single token,
    // while an array is skipped through its closing bracket so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, moves to its value, fills the field, and then skips any
    // object or array the field left unread. Example: {hallId: "h1", x: {a: 1}} sets hallId. The
    // key x matches nothing, so skipChildren jumps to the inner closing brace and the next token
    // ends the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * A key that matches no branch changes nothing, so the field keeps its default. The scalar
   * readers are lenient: an int field given the string 12 gets 12, and a null or unconvertible
   * value gets 0, or false for booleans and null for strings.
   */
  @Override
  public void parseField(DataHallInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contactCount".equals(fieldName)) {
      instance.contactCount = jsonParser.getValueAsInt();
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("content_type".equals(fieldName)) {
      // The contentType and content_type keys are both read, each into its own field, so a payload
      // may carry either spelling, or both.
      instance.content_type = jsonParser.getValueAsString(null);
    } else if ("exceptCustomers".equals(fieldName)) {
      instance.exceptCustomers = jsonParser.getValueAsString(null);
    } else if ("followersCount".equals(fieldName)) {
      instance.followersCount = jsonParser.getValueAsInt();
    } else if ("hallId".equals(fieldName)) {
      instance.hallId = jsonParser.getValueAsString(null);
    } else if ("hallName".equals(fieldName)) {
      instance.hallName = jsonParser.getValueAsString(null);
    } else if ("hallStatus".equals(fieldName)) {
      instance.hallStatus = jsonParser.getValueAsInt();
    } else if ("hallType".equals(fieldName)) {
      instance.hallType = jsonParser.getValueAsInt();
    } else if ("heartBeatInterval".equals(fieldName)) {
      instance.heartBeatInterval = jsonParser.getValueAsLong();
    } else if ("invitationTime".equals(fieldName)) {
      instance.invitationTime = jsonParser.getValueAsString(null);
    } else if ("invitedCustomers".equals(fieldName)) {
      instance.invitedCustomers = jsonParser.getValueAsString(null);
    } else if ("isBigV".equals(fieldName)) {
      instance.isBigV = jsonParser.getValueAsInt();
    } else if ("isCreateCinema".equals(fieldName)) {
      instance.isCreateCinema = jsonParser.getValueAsBoolean();
    } else if ("isInviteAll".equals(fieldName)) {
      instance.isInviteAll = jsonParser.getValueAsBoolean();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("mediaList".equals(fieldName)) {
      // A list is built only from an array: [] gives an empty list, and any other value, null
      // included, sets the field to null. Each element reaches the nested mapper on its opening
      // token, and a null element becomes a null entry in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HallMediaChosenBean> collection = new ArrayList<HallMediaChosenBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_JU_SDK_MESSAGE_MQTT_BEAN_HALLMEDIACHOSENBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.mediaList = collection;
      } else {
        instance.mediaList = null;
      }
    } else if ("nameColor".equals(fieldName)) {
      instance.nameColor = jsonParser.getValueAsString(null);
    } else if ("onlineNumber".equals(fieldName)) {
      instance.onlineNumber = jsonParser.getValueAsInt();
    } else if ("onlineNumberLimit".equals(fieldName)) {
      instance.onlineNumberLimit = jsonParser.getValueAsInt();
    } else if ("ownerCustomerId".equals(fieldName)) {
      instance.ownerCustomerId = jsonParser.getValueAsString(null);
    } else if ("ownerCustomerInfo".equals(fieldName)) {
      // The nested mapper consumes the whole object through its closing brace, which leaves
      // nothing for the outer skipChildren to do. A value that is not an object gives null.
      instance.ownerCustomerInfo = COM_JU_SDK_MESSAGE_MQTT_BEAN_DATACUSTOMERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("partnerCustomerIdList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // String elements are read with a null default, so a JSON null element becomes a null
          // entry.
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.partnerCustomerIdList = collection;
      } else {
        instance.partnerCustomerIdList = null;
      }
    } else if ("partnerCustomerInfoList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataCustomerInfo> collection = new ArrayList<DataCustomerInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_JU_SDK_MESSAGE_MQTT_BEAN_DATACUSTOMERINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.partnerCustomerInfoList = collection;
      } else {
        instance.partnerCustomerInfoList = null;
      }
    } else if ("videoInfo".equals(fieldName)) {
      instance.videoInfo = COM_JU_SDK_MESSAGE_MQTT_BEAN_DATAHALLINFO_HALLVIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * With writeStartAndEnd set to false only the fields are written, so a caller can place them
   * inside an object it opens and closes itself. Nested values here are always written as full
   * objects. Primitive fields are always emitted, so a default 0 or false still appears, while
   * strings, objects and lists are left out when null.
   */
  @Override
  public void serialize(DataHallInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("contactCount", object.contactCount);
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.content_type != null) {
      jsonGenerator.writeStringField("content_type", object.content_type);
    }
    if (object.exceptCustomers != null) {
      jsonGenerator.writeStringField("exceptCustomers", object.exceptCustomers);
    }
    jsonGenerator.writeNumberField("followersCount", object.followersCount);
    if (object.hallId != null) {
      jsonGenerator.writeStringField("hallId", object.hallId);
    }
    if (object.hallName != null) {
      jsonGenerator.writeStringField("hallName", object.hallName);
    }
    jsonGenerator.writeNumberField("hallStatus", object.hallStatus);
    jsonGenerator.writeNumberField("hallType", object.hallType);
    jsonGenerator.writeNumberField("heartBeatInterval", object.heartBeatInterval);
    if (object.invitationTime != null) {
      jsonGenerator.writeStringField("invitationTime", object.invitationTime);
    }
    if (object.invitedCustomers != null) {
      jsonGenerator.writeStringField("invitedCustomers", object.invitedCustomers);
    }
    jsonGenerator.writeNumberField("isBigV", object.isBigV);
    jsonGenerator.writeBooleanField("isCreateCinema", object.isCreateCinema);
    jsonGenerator.writeBooleanField("isInviteAll", object.isInviteAll);
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    java.util.List<HallMediaChosenBean> lslistmediaList = object.mediaList;
    if (lslistmediaList != null) {
      jsonGenerator.writeFieldName("mediaList");
      jsonGenerator.writeStartArray();

      // Null entries are dropped rather than written as JSON null. A list [a, null] is written as
      // [a] and reads back one element shorter.
      for (HallMediaChosenBean lslistmediaListItem : lslistmediaList) {
        if (lslistmediaListItem != null) {
          COM_JU_SDK_MESSAGE_MQTT_BEAN_HALLMEDIACHOSENBEAN__JSONOBJECTMAPPER.serialize(lslistmediaListItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.nameColor != null) {
      jsonGenerator.writeStringField("nameColor", object.nameColor);
    }
    jsonGenerator.writeNumberField("onlineNumber", object.onlineNumber);
    jsonGenerator.writeNumberField("onlineNumberLimit", object.onlineNumberLimit);
    if (object.ownerCustomerId != null) {
      jsonGenerator.writeStringField("ownerCustomerId", object.ownerCustomerId);
    }
    if (object.ownerCustomerInfo != null) {
      jsonGenerator.writeFieldName("ownerCustomerInfo");
      COM_JU_SDK_MESSAGE_MQTT_BEAN_DATACUSTOMERINFO__JSONOBJECTMAPPER.serialize(object.ownerCustomerInfo, jsonGenerator, true);
    }
    java.util.List<String> lslistpartnerCustomerIdList = object.partnerCustomerIdList;
    if (lslistpartnerCustomerIdList != null) {
      jsonGenerator.writeFieldName("partnerCustomerIdList");
      jsonGenerator.writeStartArray();

      for (String lslistpartnerCustomerIdListItem : lslistpartnerCustomerIdList) {
        if (lslistpartnerCustomerIdListItem != null) {
          jsonGenerator.writeString(lslistpartnerCustomerIdListItem);
        }
      }

      jsonGenerator.writeEndArray();
    }
    java.util.List<DataCustomerInfo> lslistpartnerCustomerInfoList = object.partnerCustomerInfoList;
    if (lslistpartnerCustomerInfoList != null) {
      jsonGenerator.writeFieldName("partnerCustomerInfoList");
      jsonGenerator.writeStartArray();

      for (DataCustomerInfo lslistpartnerCustomerInfoListItem : lslistpartnerCustomerInfoList) {
        if (lslistpartnerCustomerInfoListItem != null) {
          COM_JU_SDK_MESSAGE_MQTT_BEAN_DATACUSTOMERINFO__JSONOBJECTMAPPER.serialize(lslistpartnerCustomerInfoListItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.videoInfo != null) {
      jsonGenerator.writeFieldName("videoInfo");
      COM_JU_SDK_MESSAGE_MQTT_BEAN_DATAHALLINFO_HALLVIDEOINFO__JSONOBJECTMAPPER.serialize(object.videoInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
