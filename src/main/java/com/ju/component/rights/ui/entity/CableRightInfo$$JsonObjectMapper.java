/*
 * Converts CableRightInfo to and from JSON using the LoganSquare mapper contract over Jackson's
 * streaming parser and generator. parse walks one JSON object token by token, passes each key and
 * its value token to parseField, and then skips whatever parseField left unread. The nested "data"
 * and "rightMap" values go to the two held mappers. serialize writes the same four keys back and
 * omits null references; the writeStartAndEnd flag lets a caller place the fields inside an object
 * it has already opened.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CableRightInfo$$JsonObjectMapper extends JsonMapper<CableRightInfo> {
  private static final JsonMapper<CableRightInfo.DataBean> DATA_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(CableRightInfo.DataBean.class);
  /**
   * Built per mapper instance from an anonymous ParameterizedType subclass, so LoganSquare sees
   * the full generic map type that a plain Class literal would erase.
   */
  private final JsonMapper<ConcurrentHashMap<String, List<CableRightInfo.RenewListBean>>> JAVA_UTIL_CONCURRENT_CONCURRENTHASHMAP_JAVA_LANG_STRING_JAVA_UTIL_LIST_COM_JU_COMPONENT_RIGHTS_UI_ENTITY_CABLERIGHTINFO_RENEWLISTBEAN_M_JSONOBJECTMAPPER = LoganSquare.mapperFor(new ParameterizedType<ConcurrentHashMap<String, List<CableRightInfo.RenewListBean>>>() {});

  public CableRightInfo parse(JsonParser jsonParser) throws IOException {
    CableRightInfo instance = new CableRightInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, a scalar or an array here yields null instead of an object, and skipChildren
    // moves past an array so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key holding an object or array is skipped to its closing token; after a scalar,
      // or after a value a nested mapper has already consumed, this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(CableRightInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = DATA_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("rightMap".equals(fieldName)) {
      instance.rightMap = JAVA_UTIL_CONCURRENT_CONCURRENTHASHMAP_JAVA_LANG_STRING_JAVA_UTIL_LIST_COM_JU_COMPONENT_RIGHTS_UI_ENTITY_CABLERIGHTINFO_RENEWLISTBEAN_M_JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(CableRightInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      DATA_BEAN__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // Always written, as 0 when never set, because a primitive has no null to omit.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.rightMap != null) {
      jsonGenerator.writeFieldName("rightMap");
      JAVA_UTIL_CONCURRENT_CONCURRENTHASHMAP_JAVA_LANG_STRING_JAVA_UTIL_LIST_COM_JU_COMPONENT_RIGHTS_UI_ENTITY_CABLERIGHTINFO_RENEWLISTBEAN_M_JSONOBJECTMAPPER.serialize(object.rightMap, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
