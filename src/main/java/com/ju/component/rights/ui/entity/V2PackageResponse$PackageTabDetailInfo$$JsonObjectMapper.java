/*
 * Maps PackageTabDetailInfo to and from JSON. Every field except logInfo is a string, so
 * parseField reads those with getValueAsString(null) and serialize leaves out any that are null.
 * logInfo is a nested object, handled by a LogInfo mapper obtained once from LoganSquare. parse
 * drives the token loop and calls parseField for each key, and serialize writes the keys in the
 * same alphabetical order that parseField tests them.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;

public final class V2PackageResponse$PackageTabDetailInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.PackageTabDetailInfo> {
  /**
   * The field is static, so the LoganSquare lookup happens once at class load rather than on every
   * parse or serialize call.
   */
  private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);

  public V2PackageResponse.PackageTabDetailInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.PackageTabDetailInfo instance = new V2PackageResponse.PackageTabDetailInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level JSON null or any non-object token makes parse return null. Callers must
    // therefore handle a null result as well as a missing logInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(V2PackageResponse.PackageTabDetailInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("interMediaId".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string and the textual form of a number or
      // boolean, so {"interMediaId": 42} stores "42". For a JSON null, an object or an array it
      // returns the null default.
      instance.interMediaId = jsonParser.getValueAsString(null);
    } else if ("logInfo".equals(fieldName)) {
      // The nested mapper receives the parser on the value's first token, which is the same
      // position that parse in this class starts from.
      instance.logInfo = COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("logMediaId".equals(fieldName)) {
      instance.logMediaId = jsonParser.getValueAsString(null);
    } else if ("logMediaType".equals(fieldName)) {
      instance.logMediaType = jsonParser.getValueAsString(null);
    } else if ("logOriginal".equals(fieldName)) {
      instance.logOriginal = jsonParser.getValueAsString(null);
    } else if ("logSourceType".equals(fieldName)) {
      instance.logSourceType = jsonParser.getValueAsString(null);
    } else if ("mediaVipList".equals(fieldName)) {
      instance.mediaVipList = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceTitle".equals(fieldName)) {
      instance.resourceTitle = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(V2PackageResponse.PackageTabDetailInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string produces no key at all, so a key that was absent when parsed stays absent when
    // serialized. An empty string is still written.
    if (object.interMediaId != null) {
      jsonGenerator.writeStringField("interMediaId", object.interMediaId);
    }
    if (object.logInfo != null) {
      // The key is written first, and the nested mapper is asked to write its own braces, which
      // gives "logInfo":{...} inside this object.
      jsonGenerator.writeFieldName("logInfo");
      COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
    }
    if (object.logMediaId != null) {
      jsonGenerator.writeStringField("logMediaId", object.logMediaId);
    }
    if (object.logMediaType != null) {
      jsonGenerator.writeStringField("logMediaType", object.logMediaType);
    }
    if (object.logOriginal != null) {
      jsonGenerator.writeStringField("logOriginal", object.logOriginal);
    }
    if (object.logSourceType != null) {
      jsonGenerator.writeStringField("logSourceType", object.logSourceType);
    }
    if (object.mediaVipList != null) {
      jsonGenerator.writeStringField("mediaVipList", object.mediaVipList);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceTitle != null) {
      jsonGenerator.writeStringField("resourceTitle", object.resourceTitle);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
