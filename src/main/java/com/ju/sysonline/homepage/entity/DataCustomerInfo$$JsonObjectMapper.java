/*
 * Maps DataCustomerInfo to and from a JSON object by reading and writing the entity's public
 * fields directly, since the entity has no setters. parse loops over keys and passes each to
 * parseField. The one nested field, bigVTagIconList, is handed element by element to a shared
 * mapper for DataHallInfo.BigVTagBean, both when parsing and when serializing. Scalar keys map one
 * to one onto fields, and unmatched keys are read past and dropped.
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

public final class DataCustomerInfo$$JsonObjectMapper extends JsonMapper<DataCustomerInfo> {

  /**
   * Looked up once, when this class initializes, and then shared by every list element in both
   * parse and serialize.
   */
  private static final JsonMapper<DataHallInfo.BigVTagBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_BIGVTAGBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.BigVTagBean.class);

  /**
   * Returns null when the current value is not a JSON object.
   */
  @Override
  public DataCustomerInfo parse(JsonParser jsonParser) throws IOException {
    DataCustomerInfo instance = new DataCustomerInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After a list field the parser sits on END_ARRAY, so skipChildren does nothing; for an
    // unmatched nested value it skips the whole structure.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCustomerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bigVTagIconList".equals(fieldName)) {
      // Only a JSON array fills the list. Any other value, including JSON null, sets the field to
      // null rather than to an empty list. An absent key leaves the field as it was.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataHallInfo.BigVTagBean> collection1 = new ArrayList<DataHallInfo.BigVTagBean>();
        // Each pass leaves the parser on an element's first token. The element mapper must consume
        // that whole element so that the next nextToken reaches either the following element or
        // END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataHallInfo.BigVTagBean item1;
          item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_BIGVTAGBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.bigVTagIconList = collection1;
      } else {
        instance.bigVTagIconList = null;
      }
    } else if ("customerId".equals(fieldName)) {
      // Read as a long, so ids beyond the int range are kept; a JSON null gives 0.
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("distantTxt".equals(fieldName)) {
      instance.distantTxt = jsonParser.getValueAsString(null);
    } else if ("followStat".equals(fieldName)) {
      instance.followStat = jsonParser.getValueAsInt();
    } else if ("followerCount".equals(fieldName)) {
      instance.followerCount = jsonParser.getValueAsInt();
    } else if ("followingCount".equals(fieldName)) {
      instance.followingCount = jsonParser.getValueAsInt();
    } else if ("isBigV".equals(fieldName)) {
      // Stored as an int, not a boolean: getValueAsInt turns JSON true into 1 and false into 0, so
      // both numeric and boolean input land as 0 or 1.
      instance.isBigV = jsonParser.getValueAsInt();
    } else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    } else if ("profileUrl".equals(fieldName)) {
      instance.profileUrl = jsonParser.getValueAsString(null);
    } else if ("profileUuid".equals(fieldName)) {
      instance.profileUuid = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataCustomerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no key at all, while an empty list writes an empty array. Null items are
    // skipped, so a three-item list containing one null writes a two-element array, with each
    // remaining item written as a complete object.
    List<DataHallInfo.BigVTagBean> lslist = object.bigVTagIconList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("bigVTagIconList");
      jsonGenerator.writeStartArray();
      for (DataHallInfo.BigVTagBean lsListItem : lslist) {
        if (lsListItem != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_BIGVTAGBEAN__JSONOBJECTMAPPER.serialize(lsListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Numeric fields are always written, so a customer parsed without customerId serializes with
    // 0.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    if (object.distantTxt != null) {
      jsonGenerator.writeStringField("distantTxt", object.distantTxt);
    }
    jsonGenerator.writeNumberField("followStat", object.followStat);
    jsonGenerator.writeNumberField("followerCount", object.followerCount);
    jsonGenerator.writeNumberField("followingCount", object.followingCount);
    jsonGenerator.writeNumberField("isBigV", object.isBigV);
    // String fields are written only when non-null, so a JSON null in the input becomes an absent
    // key in the output.
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickName", object.nickName);
    }
    if (object.profileUrl != null) {
      jsonGenerator.writeStringField("profileUrl", object.profileUrl);
    }
    if (object.profileUuid != null) {
      jsonGenerator.writeStringField("profileUuid", object.profileUuid);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
