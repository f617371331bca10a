/*
 * Converts HistoryParam objects to and from JSON through LoganSquare's JsonMapper contract,
 * working directly on Jackson streaming tokens. parse checks the opening token and then walks each
 * key, handing the value to parseField. parseField matches the key against a fixed set of names
 * and writes the matching public field. Unknown keys are skipped. Nested DataHistoryInfo,
 * UdContent and HistoryParam values go to mappers that are looked up once and held in static
 * fields. serialize writes the same key names, leaves out null references and always writes the
 * primitive fields.
 */
package com.ju.component.userdata.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.entity.DataHistoryInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HistoryParam$$JsonObjectMapper extends JsonMapper<HistoryParam> {
  /**
   * Each nested mapper is fetched once, when the class is initialised, and reused for every
   * element of every list.
   */
  private static final JsonMapper<UdContent> COM_JU_COMPONENT_USERDATA_ENTITY_UDCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(UdContent.class);
  private static final JsonMapper<DataHistoryInfo> COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHistoryInfo.class);
  /**
   * The class looks up a mapper for its own type so that entries of historyParamList can be parsed
   * and written the same way as the outer object.
   */
  private static final JsonMapper<HistoryParam> COM_JU_COMPONENT_USERDATA_ENTITY_HISTORYPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(HistoryParam.class);

  @Override
  public HistoryParam parse(JsonParser jsonParser) throws IOException {
    HistoryParam instance = new HistoryParam();
    // At top level the parser may not have read anything yet, so the first token is pulled here.
    // When this is called for a nested value, the caller has already advanced to the value token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object gives null, for example a JSON null, a number or an array.
    // skipChildren consumes a whole array so the caller's stream stays aligned; on a scalar it
    // does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at the END_OBJECT that matches this object's START_OBJECT. At the top of each
    // pass the current token is a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value so that parseField always starts on the value token, not the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this jumps past the whole value.
      // Values that parseField consumed already end on END_ARRAY or END_OBJECT, and in that case
      // skipChildren leaves the stream where it is.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HistoryParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and are case sensitive. Fields whose key is absent keep the defaults from
    // HistoryParam, so recentDays stays -1 and expectCount stays 1.
    if ("contentType".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for objects or arrays, while numbers
      // and booleans come back as their text.
      instance.contentType = jsonParser.getValueAsString(null);
    }
    else if ("contentTypes".equals(fieldName)) {
      // Any value that is not an array, including JSON null, sets the field to null instead of
      // leaving it unchanged.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) { list.add(jsonParser.getValueAsString(null));
        }
        // Element order is kept, and a JSON null element becomes a null entry in the array.
        instance.contentTypes = (list.toArray(new String[list.size()]));
      }
      else { instance.contentTypes = null
      ;
      }
    }
    else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    }
    else if ("dataHistoryInfo".equals(fieldName)) {
      // Becomes null when the value is not a JSON object, because the nested parse returns null in
      // that case.
      instance.dataHistoryInfo = COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("dataHistoryInfos".equals(fieldName)) {
      // An element that is not an object is added as a null entry, so the list can hold nulls.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataHistoryInfo> list = new ArrayList<DataHistoryInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) { list.add(COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.dataHistoryInfos = list;
      }
      else { instance.dataHistoryInfos = null
      ;
      }
    }
    else if ("endTime".equals(fieldName)) {
      // getValueAsLong parses a numeric string such as "1700". Values that cannot be converted
      // give 0.
      instance.endTime = jsonParser.getValueAsLong();
    }
    else if ("expectCount".equals(fieldName)) {
      // Int fields follow the same rule through getValueAsInt: a missing or unconvertible number
      // gives 0.
      instance.expectCount = jsonParser.getValueAsInt();
    }
    else if ("historyParamList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<HistoryParam> list = new ArrayList<HistoryParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) { list.add(COM_JU_COMPONENT_USERDATA_ENTITY_HISTORYPARAM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.historyParamList = list;
      }
      else { instance.historyParamList = null
      ;
      }
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("isKidsModule".equals(fieldName)) {
      // getValueAsBoolean is true for JSON true, for a non-zero integer and for the string "true".
      // Anything else is false.
      instance.isKidsModule = jsonParser.getValueAsBoolean();
    }
    else if ("isNeedSyncToCloud".equals(fieldName)) {
      instance.isNeedSyncToCloud = jsonParser.getValueAsBoolean();
    }
    else if ("languageMode".equals(fieldName)) {
      instance.languageMode = jsonParser.getValueAsInt();
    }
    else if ("limit".equals(fieldName)) {
      instance.limit = jsonParser.getValueAsInt();
    }
    else if ("mediaContents".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UdContent> list = new ArrayList<UdContent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) { list.add(COM_JU_COMPONENT_USERDATA_ENTITY_UDCONTENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.mediaContents = list;
      }
      else { instance.mediaContents = null
      ;
      }
    }
    else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
    }
    else if ("product".equals(fieldName)) {
      instance.product = jsonParser.getValueAsInt();
    }
    else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    }
    else if ("products".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) { list.add((jsonParser.getValueAsInt()));
        }
        // Boxed values are copied into a primitive array. A JSON null element was already read as
        // 0 by getValueAsInt, so unboxing never meets null. For example, [3,null,5] becomes
        // {3,0,5}.
        int[] array = new int[list.size()];
        int i = 0;
        for (int value : list) { array[i] = value;
        i++; }
        instance.products =  array;
      }
      else { instance.products = null
      ;
      }
    }
    else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    }
    else if ("recentDays".equals(fieldName)) {
      instance.recentDays = jsonParser.getValueAsInt();
    }
    else if ("recordCount".equals(fieldName)) {
      instance.recordCount = jsonParser.getValueAsInt();
    }
    else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsInt();
    }
    else if ("showInteractiveMedia".equals(fieldName)) {
      instance.showInteractiveMedia = jsonParser.getValueAsBoolean();
    }
    else if ("startRow".equals(fieldName)) {
      // startRow is read as text even when the JSON holds a number, for example 20 becomes "20".
      instance.startRow = jsonParser.getValueAsString(null);
    }
    else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    }
    else if ("thirdCustomerId".equals(fieldName)) {
      instance.thirdCustomerId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HistoryParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object that it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are left out entirely, so after a round trip they parse back to their null
    // default.
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.contentTypes != null) {
      jsonGenerator.writeFieldName("contentTypes");
      jsonGenerator.writeStartArray();
      for (String value : object.contentTypes) {
        // Null array elements are dropped on output. For example, {"a",null,"b"} is written as
        // ["a","b"] and comes back with two entries.
        if (value != null) { jsonGenerator.writeString(value);
        } }
      jsonGenerator.writeEndArray();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.dataHistoryInfo != null) {
      jsonGenerator.writeFieldName("dataHistoryInfo");
      // true makes the nested mapper write its own braces around the nested fields.
      COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER.serialize(object.dataHistoryInfo, jsonGenerator, true);
    }
    List<DataHistoryInfo> lister = object.dataHistoryInfos;
    if (lister != null) {
      jsonGenerator.writeFieldName("dataHistoryInfos");
      jsonGenerator.writeStartArray();
      for (DataHistoryInfo listItem : lister) {
        if (listItem != null) { COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true); }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields are written unconditionally, so a zero endTime still appears as
    // "endTime":0.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    jsonGenerator.writeNumberField("expectCount", object.expectCount);
    List<HistoryParam> lister1 = object.historyParamList;
    if (lister1 != null) {
      jsonGenerator.writeFieldName("historyParamList");
      jsonGenerator.writeStartArray();
      for (HistoryParam listItem : lister1) {
        // Nested HistoryParam entries are written by recursing through this same mapper, and null
        // entries are skipped.
        if (listItem != null) { COM_JU_COMPONENT_USERDATA_ENTITY_HISTORYPARAM__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true); }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeBooleanField("isKidsModule", object.isKidsModule);
    jsonGenerator.writeBooleanField("isNeedSyncToCloud", object.isNeedSyncToCloud);
    jsonGenerator.writeNumberField("languageMode", object.languageMode);
    jsonGenerator.writeNumberField("limit", object.limit);
    List<UdContent> lister2 = object.mediaContents;
    if (lister2 != null) {
      jsonGenerator.writeFieldName("mediaContents");
      jsonGenerator.writeStartArray();
      for (UdContent listItem : lister2) {
        if (listItem != null) { COM_JU_COMPONENT_USERDATA_ENTITY_UDCONTENT__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true); }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    jsonGenerator.writeNumberField("product", object.product);
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    if (object.products != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      // A primitive int array cannot hold nulls, so every element is written.
      for (int value : object.products) { jsonGenerator.writeNumber(value);
      }
      jsonGenerator.writeEndArray();
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    jsonGenerator.writeNumberField("recentDays", object.recentDays);
    jsonGenerator.writeNumberField("recordCount", object.recordCount);
    jsonGenerator.writeNumberField("sceneCode", object.sceneCode);
    jsonGenerator.writeBooleanField("showInteractiveMedia", object.showInteractiveMedia);
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (object.thirdCustomerId != null) {
      jsonGenerator.writeStringField("thirdCustomerId", object.thirdCustomerId);
    }
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
