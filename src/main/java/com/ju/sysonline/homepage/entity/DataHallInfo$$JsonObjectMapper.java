/*
 * Converts DataHallInfo objects to and from JSON, one token at a time, using a Jackson streaming
 * parser and generator. parse checks that the value is an object, then walks its fields and passes
 * each name and value to parseField. parseField fills the matching field and hands nested objects
 * and list elements to the mappers held in static fields. serialize writes the same keys in the
 * same order: primitives always, and references only when they are non-null. Keys that parseField
 * does not know are ignored, so extra JSON fields are tolerated.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataHallInfo$$JsonObjectMapper extends JsonMapper<DataHallInfo> {
  /**
   * Each nested mapper is looked up from LoganSquare once, when this class is initialised, and
   * every parse and serialize call reuses it. The DataCustomerInfo mapper handles both the single
   * owner field and each element of the partner list.
   */
  private static final JsonMapper<DataHallInfo.PlayStatusPic> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_PLAYSTATUSPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.PlayStatusPic.class);
  private static final JsonMapper<DataHallInfo.AvatarPic> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_AVATARPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.AvatarPic.class);
  private static final JsonMapper<DataHallInfo.HallVideoInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_HALLVIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.HallVideoInfo.class);
  private static final JsonMapper<DataCustomerInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCustomerInfo.class);
  private static final JsonMapper<HallMediaChosenBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_HALLMEDIACHOSENBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HallMediaChosenBean.class);

  /**
   * Returns null instead of an object when the value at the cursor is not a JSON object, for
   * example a JSON null or an array. That value is skipped first, so an enclosing parser stays
   * aligned with the next token.
   */
  @Override
  public DataHallInfo parse(JsonParser jsonParser) throws IOException {
    DataHallInfo instance = new DataHallInfo();
    // A fresh parser has no current token yet, so it is advanced once. When an enclosing mapper
    // calls this, the cursor already sits on the value and is left there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME token, moves to its value and dispatches it. The loop stops on
    // the matching END_OBJECT and leaves the cursor there for any enclosing mapper.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar, or a known object or array that was fully consumed, the cursor is on a
      // closing or scalar token, so this does nothing. For an unknown key, or a list key whose
      // value was an object, the cursor is still on the START token. skipChildren jumps past that
      // nested content so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Compares the key exactly, case included, against each known name; an unknown key matches no
   * branch and changes nothing. Scalars use Jackson's lenient getValueAs* conversions. A missing,
   * null or non-numeric number becomes 0, and a boolean becomes false. For example,
   * "hallStatus":"2" stores 2 and "hallStatus":null stores 0.
   */
  @Override
  public void parseField(DataHallInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatarPicList".equals(fieldName)) {
      // A list field accepts only a JSON array. Any other value, such as null or a single object,
      // sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataHallInfo.AvatarPic> collection1 = new ArrayList<DataHallInfo.AvatarPic>();
        // Each element is parsed with the cursor on its first token. An element that is not an
        // object, such as null or a number, is added as a null entry, so the list length always
        // equals the JSON array length.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataHallInfo.AvatarPic mappedObject1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_AVATARPIC__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        instance.avatarPicList = collection1;
      } else {
        instance.avatarPicList = null;
      }
    } else if ("contactCount".equals(fieldName)) {
      instance.contactCount = jsonParser.getValueAsInt();
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("content_type".equals(fieldName)) {
      instance.content_type = jsonParser.getValueAsString(null);
    } else if ("createTime".equals(fieldName)) {
      // createTime is read as a long, so values beyond the int range are kept.
      instance.createTime = jsonParser.getValueAsLong();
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
    } else if ("invitationTime".equals(fieldName)) {
      instance.invitationTime = jsonParser.getValueAsString(null);
    } else if ("invitedCustomers".equals(fieldName)) {
      instance.invitedCustomers = jsonParser.getValueAsString(null);
    } else if ("isBigV".equals(fieldName)) {
      instance.isBigV = jsonParser.getValueAsInt();
    } else if ("isCreateCinema".equals(fieldName)) {
      // getValueAsBoolean returns true for JSON true, a non-zero integer or the string "true", and
      // false for anything else.
      instance.isCreateCinema = jsonParser.getValueAsBoolean();
    } else if ("isInviteAll".equals(fieldName)) {
      instance.isInviteAll = jsonParser.getValueAsBoolean();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("mediaList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<HallMediaChosenBean> collection2 = new ArrayList<HallMediaChosenBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HallMediaChosenBean mappedObject2 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_HALLMEDIACHOSENBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(mappedObject2);
        }
        instance.mediaList = collection2;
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
      instance.ownerCustomerInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("partnerCustomerIdList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements go through getValueAsString, so numbers become their text and JSON nulls
          // become null entries. For example, [12, "a", null] yields "12", "a" and null.
          collection3.add(jsonParser.getValueAsString(null));
        }
        instance.partnerCustomerIdList = collection3;
      } else {
        instance.partnerCustomerIdList = null;
      }
    } else if ("partnerCustomerInfoList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataCustomerInfo> collection4 = new ArrayList<DataCustomerInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataCustomerInfo mappedObject4 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(mappedObject4);
        }
        instance.partnerCustomerInfoList = collection4;
      } else {
        instance.partnerCustomerInfoList = null;
      }
    } else if ("playCount".equals(fieldName)) {
      instance.playCount = jsonParser.getValueAsInt();
    } else if ("playStatusPicList".equals(fieldName)) {
      // This field holds one PlayStatusPic parsed from a JSON object, not a list. A JSON array or
      // null here yields null, because that mapper returns null for anything that is not an
      // object.
      instance.playStatusPicList = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_PLAYSTATUSPIC__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("timeLength".equals(fieldName)) {
      instance.timeLength = jsonParser.getValueAsInt();
    } else if ("videoInfo".equals(fieldName)) {
      instance.videoInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_HALLVIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * writeStartAndEnd controls only the surrounding braces. Nested calls here pass true so each
   * sub-object is complete, while false lets a caller write these fields into an object it has
   * already opened. object must not be null, since its fields are read directly.
   */
  @Override
  public void serialize(DataHallInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list omits the key entirely, while an empty list writes []. Null elements are
    // dropped, so a list parsed from [null, {...}] is written back as a one-element array.
    if (object.avatarPicList != null) {
      jsonGenerator.writeFieldName("avatarPicList");
      jsonGenerator.writeStartArray();

      for (DataHallInfo.AvatarPic element : object.avatarPicList) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_AVATARPIC__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Primitive fields have no null state, so they are always written, including 0 and false. An
    // object parsed without contactCount therefore serializes with "contactCount":0.
    jsonGenerator.writeNumberField("contactCount", object.contactCount);
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }

    if (object.content_type != null) {
      jsonGenerator.writeStringField("content_type", object.content_type);
    }

    jsonGenerator.writeNumberField("createTime", object.createTime);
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

    if (object.mediaList != null) {
      jsonGenerator.writeFieldName("mediaList");
      jsonGenerator.writeStartArray();

      for (HallMediaChosenBean element : object.mediaList) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_HALLMEDIACHOSENBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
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
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER.serialize(object.ownerCustomerInfo, jsonGenerator, true);
    }

    if (object.partnerCustomerIdList != null) {
      jsonGenerator.writeFieldName("partnerCustomerIdList");
      jsonGenerator.writeStartArray();

      for (String element : object.partnerCustomerIdList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.partnerCustomerInfoList != null) {
      jsonGenerator.writeFieldName("partnerCustomerInfoList");
      jsonGenerator.writeStartArray();

      for (DataCustomerInfo element : object.partnerCustomerInfoList) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("playCount", object.playCount);
    if (object.playStatusPicList != null) {
      jsonGenerator.writeFieldName("playStatusPicList");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_PLAYSTATUSPIC__JSONOBJECTMAPPER.serialize(object.playStatusPicList, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("timeLength", object.timeLength);
    if (object.videoInfo != null) {
      jsonGenerator.writeFieldName("videoInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_HALLVIDEOINFO__JSONOBJECTMAPPER.serialize(object.videoInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
