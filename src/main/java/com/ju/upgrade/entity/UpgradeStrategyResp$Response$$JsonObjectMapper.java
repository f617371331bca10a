/*
 * Converts UpgradeStrategyResp.Response to and from JSON. parse reads a flat object and lets
 * parseField assign each known key to the matching field. Unknown keys are ignored, and the loop
 * skips their values. serialize writes the four numeric fields unconditionally and each string
 * field only when it is non-null.
 */
package com.ju.upgrade.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UpgradeStrategyResp$Response$$JsonObjectMapper extends JsonMapper<UpgradeStrategyResp.Response> {
  @Override
  public UpgradeStrategyResp.Response parse(JsonParser jsonParser) throws IOException {
    UpgradeStrategyResp.Response instance = new UpgradeStrategyResp.Response();
    // Advances a parser that has not yet been started, so the first token can be checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object gives null, which leaves UpgradeStrategyResp.response null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure under a key, so the loop stays on the flat field level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpgradeStrategyResp.Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appId".equals(fieldName)) {
      // Jackson converts numeric text such as "42" to 42 here; values it cannot convert give 0.
      instance.appId = jsonParser.getValueAsLong();
    } else if ("areaId".equals(fieldName)) {
      instance.areaId = jsonParser.getValueAsString(null);
    } else if ("areaName".equals(fieldName)) {
      instance.areaName = jsonParser.getValueAsString(null);
    } else if ("checkSum".equals(fieldName)) {
      instance.checkSum = jsonParser.getValueAsString(null);
    } else if ("downloadUrl".equals(fieldName)) {
      instance.downloadUrl = jsonParser.getValueAsString(null);
    } else if ("fileSize".equals(fieldName)) {
      instance.fileSize = jsonParser.getValueAsLong();
    } else if ("latestVersion".equals(fieldName)) {
      instance.latestVersion = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // The same coercion applies to the int fields: a missing or unparseable resultCode or
      // updateFlag stays or becomes 0, so 0 cannot tell an absent value from one that was sent.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("updateFlag".equals(fieldName)) {
      instance.updateFlag = jsonParser.getValueAsInt();
    } else if ("versionDesc".equals(fieldName)) {
      instance.versionDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UpgradeStrategyResp.Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitives have no null state, so appId, fileSize, resultCode and updateFlag are always
    // written, as 0 when never set.
    jsonGenerator.writeNumberField("appId", object.appId);
    if (object.areaId != null) {
      jsonGenerator.writeStringField("areaId", object.areaId);
    }
    if (object.areaName != null) {
      jsonGenerator.writeStringField("areaName", object.areaName);
    }
    if (object.checkSum != null) {
      jsonGenerator.writeStringField("checkSum", object.checkSum);
    }
    if (object.downloadUrl != null) {
      jsonGenerator.writeStringField("downloadUrl", object.downloadUrl);
    }
    jsonGenerator.writeNumberField("fileSize", object.fileSize);
    if (object.latestVersion != null) {
      jsonGenerator.writeStringField("latestVersion", object.latestVersion);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("updateFlag", object.updateFlag);
    if (object.versionDesc != null) {
      jsonGenerator.writeStringField("versionDesc", object.versionDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
