/*
 * Converts TileShowBean to and from JSON, using LoganSquare on top of Jackson's streaming parser
 * and generator. parse walks one JSON object field by field and hands each name to parseField.
 * parseField sets the matching TileShowBean property and passes any name it does not know to the
 * BaseTileShowBean mapper. serialize writes this class's properties first and then lets the
 * BaseTileShowBean mapper append its own fields into the same object. Nested beans go through the
 * mappers held in static fields, which are looked up once when the class initialises, while
 * mediaInfo goes through a TypeConverter registered with LoganSquare.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.userdata.entity.Topic;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.middleware.data.extra.DataMoreInfo;
import com.ju.middleware.data.online.entity.DataLocalAppInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.sysmember.entity.DataBlackInfo;
import com.ju.sysmember.entity.DataCacheInfo;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.homepage.entity.DataAivbInfo;
import com.ju.sysonline.homepage.entity.DataAuditInfo;
import com.ju.sysonline.showbean.BaseTileShowBean;

import java.io.IOException;

public final class TileShowBean$$JsonObjectMapper extends JsonMapper<TileShowBean> {
  /**
   * Filled lazily by the getter below on its first call and null until then.
   */
  private static TypeConverter<DataMediaInfo> com_ju_sysmember_entity_DataMediaInfo_type_converter;
  /**
   * Handles the fields declared on BaseTileShowBean. parseField falls back to it for unknown
   * names, and serialize calls it last with writeStartAndEnd false so the inherited fields land in
   * the same JSON object.
   */
  private static final JsonMapper<BaseTileShowBean> parentObjectMapper = LoganSquare.mapperFor(BaseTileShowBean.class);
  /**
   * One mapper per nested bean type, taken from LoganSquare's registry when this class is
   * initialised and shared by every parse and serialize call.
   */
  private static final JsonMapper<DataAivbInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAIVBINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataAivbInfo.class);
  private static final JsonMapper<LogData> COM_JU_MIDDLEWARE_DATA_ONLINE_ENTITY_LOGDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogData.class);
  private static final JsonMapper<DataLocalAppInfo> COM_JU_MIDDLEWARE_DATA_ONLINE_ENTITY_DATALOCALAPPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataLocalAppInfo.class);
  private static final JsonMapper<Topic> COM_JU_COMPONENT_USERDATA_ENTITY_TOPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(Topic.class);
  private static final JsonMapper<DataAuditInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAUDITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataAuditInfo.class);
  private static final JsonMapper<DataBlackInfo> COM_JU_SYSMEMBER_ENTITY_DATABLACKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataBlackInfo.class);
  private static final JsonMapper<DataHistoryInfo> COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHistoryInfo.class);
  private static final JsonMapper<AdContentInfo> COM_JU_LIB_ADHELPER_ADMANAGER_BEAN_ADCONTENTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AdContentInfo.class);
  private static final JsonMapper<DataMoreInfo> COM_JU_MIDDLEWARE_DATA_EXTRA_DATAMOREINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMoreInfo.class);
  private static final JsonMapper<DataCacheInfo> COM_JU_SYSMEMBER_ENTITY_DATACACHEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCacheInfo.class);

  /**
   * Looks up the DataMediaInfo converter on the first call and returns the cached instance on
   * later calls.
   */
  private static final TypeConverter<DataMediaInfo> getcom_ju_sysmember_entity_DataMediaInfo_type_converter() {
    if (com_ju_sysmember_entity_DataMediaInfo_type_converter == null) {
      com_ju_sysmember_entity_DataMediaInfo_type_converter = LoganSquare.typeConverterFor(DataMediaInfo.class);
    }
    return com_ju_sysmember_entity_DataMediaInfo_type_converter;
  }

  /**
   * Reads one JSON object into a new TileShowBean. It works both on a fresh parser and with the
   * parser already on the object's START_OBJECT token, as happens when a parent mapper or an array
   * loop hands over a nested value.
   */
  @Override
  public TileShowBean parse(JsonParser jsonParser) throws IOException {
    TileShowBean instance = new TileShowBean();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null given for a nested tile, is skipped and
    // yields null rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, reads the name, then steps onto the value before
    // dispatching it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren only acts when the parser still sits on START_OBJECT or START_ARRAY, so a
      // nested value that parseField left unread is skipped whole. A value that was consumed ends
      // on an END token, and nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Sets one property from the value the parser currently points at, matching the JSON name
   * exactly. Strings use getValueAsString(null), which gives null for a JSON null or a non-scalar
   * value. Ints use getValueAsInt, which gives 0 when the value cannot be read as a number; for
   * example, "clickFrom": "abc" sets clickFrom to 0.
   */
  @Override
  public void parseField(TileShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adContentInfo".equals(fieldName)) {
      instance.setAdContentInfo(COM_JU_LIB_ADHELPER_ADMANAGER_BEAN_ADCONTENTINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("aivbInfo".equals(fieldName)) {
      instance.setAivbInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAIVBINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("auditInfo".equals(fieldName)) {
      instance.setAuditInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAUDITINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("blackInfo".equals(fieldName)) {
      instance.setBlackInfo(COM_JU_SYSMEMBER_ENTITY_DATABLACKINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("cacheInfo".equals(fieldName)) {
      instance.setCacheInfo(COM_JU_SYSMEMBER_ENTITY_DATACACHEINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("chorusCode".equals(fieldName)) {
      instance.setChorusCode(jsonParser.getValueAsString(null));
    } else if ("clickFrom".equals(fieldName)) {
      instance.setClickFrom(jsonParser.getValueAsInt());
    } else if ("fitness_energy_consume".equals(fieldName)) {
      instance.setFitness_energy_consume(jsonParser.getValueAsString(null));
    } else if ("fitness_model".equals(fieldName)) {
      instance.setFitness_model(jsonParser.getValueAsString(null));
    } else if ("historyInfo".equals(fieldName)) {
      instance.setHistoryInfo(COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("iconType".equals(fieldName)) {
      instance.setIconType(jsonParser.getValueAsInt());
    } else if ("localAppInfo".equals(fieldName)) {
      instance.setLocalAppInfo(COM_JU_MIDDLEWARE_DATA_ONLINE_ENTITY_DATALOCALAPPINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("logData".equals(fieldName)) {
      instance.setLogData(COM_JU_MIDDLEWARE_DATA_ONLINE_ENTITY_LOGDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("mediaInfo".equals(fieldName)) {
      // mediaInfo is read through the DataMediaInfo TypeConverter, looked up from LoganSquare on
      // each call, instead of through a nested JsonMapper.
      instance.setMediaInfo(LoganSquare.typeConverterFor(DataMediaInfo.class).parse(jsonParser));
    } else if ("moreInfo".equals(fieldName)) {
      instance.setMoreInfo(COM_JU_MIDDLEWARE_DATA_EXTRA_DATAMOREINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("navigationId".equals(fieldName)) {
      instance.setNavigationId(jsonParser.getValueAsString(null));
    } else if ("newParams".equals(fieldName)) {
      instance.setNewParams(jsonParser.getValueAsString(null));
    } else if ("realHorIndex".equals(fieldName)) {
      instance.setRealHorIndex(jsonParser.getValueAsInt());
    } else if ("rightTopCornerImageUrl".equals(fieldName)) {
      instance.setRightTopCornerImageUrl(jsonParser.getValueAsString(null));
    } else if ("sceneCode".equals(fieldName)) {
      instance.setSceneCode(jsonParser.getValueAsString(null));
    } else if ("showts".equals(fieldName)) {
      instance.setShowts(jsonParser.getValueAsString(null));
    } else if ("timeTicks".equals(fieldName)) {
      instance.setTimeTicks(jsonParser.getValueAsString(null));
    } else if ("topicRawInfo".equals(fieldName)) {
      instance.setTopicRawInfo(COM_JU_COMPONENT_USERDATA_ENTITY_TOPIC__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("typeCodeStatus".equals(fieldName)) {
      instance.setTypeCodeStatus(jsonParser.getValueAsInt());
    } else if ("vsessionId".equals(fieldName)) {
      instance.setVsessionId(jsonParser.getValueAsString(null));
    } else {
      // Names not matched above go to the BaseTileShowBean mapper, so fields declared on the base
      // class are still filled.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Writes the bean as a JSON object; passing writeStartAndEnd false lets a caller embed these
   * fields in an object it has already opened. Null object and String properties are left out
   * entirely. The int properties clickFrom, iconType, realHorIndex and typeCodeStatus are always
   * written, so a fresh bean still produces 0 for each. Omitted fields are not set on parse, so a
   * bean whose newParams was null reads back with the empty string that TileShowBean's field
   * starts with. There is no entry here for vipId, isFromAd, currentPageId or parsedData.
   */
  @Override
  public void serialize(TileShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAdContentInfo() != null) {
      jsonGenerator.writeFieldName("adContentInfo");
      COM_JU_LIB_ADHELPER_ADMANAGER_BEAN_ADCONTENTINFO__JSONOBJECTMAPPER.serialize(object.getAdContentInfo(), jsonGenerator, true);
    }
    if (object.getAivbInfo() != null) {
      jsonGenerator.writeFieldName("aivbInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAIVBINFO__JSONOBJECTMAPPER.serialize(object.getAivbInfo(), jsonGenerator, true);
    }
    if (object.getAuditInfo() != null) {
      jsonGenerator.writeFieldName("auditInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAUDITINFO__JSONOBJECTMAPPER.serialize(object.getAuditInfo(), jsonGenerator, true);
    }
    if (object.getBlackInfo() != null) {
      jsonGenerator.writeFieldName("blackInfo");
      COM_JU_SYSMEMBER_ENTITY_DATABLACKINFO__JSONOBJECTMAPPER.serialize(object.getBlackInfo(), jsonGenerator, true);
    }
    if (object.getCacheInfo() != null) {
      jsonGenerator.writeFieldName("cacheInfo");
      COM_JU_SYSMEMBER_ENTITY_DATACACHEINFO__JSONOBJECTMAPPER.serialize(object.getCacheInfo(), jsonGenerator, true);
    }
    if (object.getChorusCode() != null) {
      jsonGenerator.writeStringField("chorusCode", object.getChorusCode());
    }
    jsonGenerator.writeNumberField("clickFrom", object.getClickFrom());
    if (object.getFitness_energy_consume() != null) {
      jsonGenerator.writeStringField("fitness_energy_consume", object.getFitness_energy_consume());
    }
    if (object.getFitness_model() != null) {
      jsonGenerator.writeStringField("fitness_model", object.getFitness_model());
    }
    if (object.getHistoryInfo() != null) {
      jsonGenerator.writeFieldName("historyInfo");
      COM_JU_SYSMEMBER_ENTITY_DATAHISTORYINFO__JSONOBJECTMAPPER.serialize(object.getHistoryInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("iconType", object.getIconType());
    if (object.getLocalAppInfo() != null) {
      jsonGenerator.writeFieldName("localAppInfo");
      COM_JU_MIDDLEWARE_DATA_ONLINE_ENTITY_DATALOCALAPPINFO__JSONOBJECTMAPPER.serialize(object.getLocalAppInfo(), jsonGenerator, true);
    }
    if (object.getLogData() != null) {
      jsonGenerator.writeFieldName("logData");
      COM_JU_MIDDLEWARE_DATA_ONLINE_ENTITY_LOGDATA__JSONOBJECTMAPPER.serialize(object.getLogData(), jsonGenerator, true);
    }
    if (object.getMediaInfo() != null) {
      // The converter writes the "mediaInfo" field name itself because of the true argument, so no
      // writeFieldName call precedes it.
      LoganSquare.typeConverterFor(DataMediaInfo.class).serialize(object.getMediaInfo(), "mediaInfo", true, jsonGenerator);
    }
    if (object.getMoreInfo() != null) {
      jsonGenerator.writeFieldName("moreInfo");
      COM_JU_MIDDLEWARE_DATA_EXTRA_DATAMOREINFO__JSONOBJECTMAPPER.serialize(object.getMoreInfo(), jsonGenerator, true);
    }
    if (object.getNavigationId() != null) {
      jsonGenerator.writeStringField("navigationId", object.getNavigationId());
    }
    if (object.getNewParams() != null) {
      jsonGenerator.writeStringField("newParams", object.getNewParams());
    }
    jsonGenerator.writeNumberField("realHorIndex", object.getRealHorIndex());
    if (object.getRightTopCornerImageUrl() != null) {
      jsonGenerator.writeStringField("rightTopCornerImageUrl", object.getRightTopCornerImageUrl());
    }
    if (object.getSceneCode() != null) {
      jsonGenerator.writeStringField("sceneCode", object.getSceneCode());
    }
    if (object.getShowts() != null) {
      jsonGenerator.writeStringField("showts", object.getShowts());
    }
    if (object.getTimeTicks() != null) {
      jsonGenerator.writeStringField("timeTicks", object.getTimeTicks());
    }
    if (object.getTopicRawInfo() != null) {
      jsonGenerator.writeFieldName("topicRawInfo");
      COM_JU_COMPONENT_USERDATA_ENTITY_TOPIC__JSONOBJECTMAPPER.serialize(object.getTopicRawInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("typeCodeStatus", object.getTypeCodeStatus());
    if (object.getVsessionId() != null) {
      jsonGenerator.writeStringField("vsessionId", object.getVsessionId());
    }
    // Base-class fields are written after this class's own fields and before the closing brace,
    // inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
