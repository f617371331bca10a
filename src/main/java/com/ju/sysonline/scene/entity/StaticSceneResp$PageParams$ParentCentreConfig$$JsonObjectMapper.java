/*
 * Maps ParentCentreConfig to and from a JSON object of twelve string members, mostly display texts
 * plus popUpSwitch and userPagekageCode. parse advances to the object, loops over its members and
 * hands each name with its value to parseField. parseField assigns the matching field or ignores
 * the name. serialize emits every non-null field in the same order as the parseField chain and can
 * leave the object braces to its caller.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$ParentCentreConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.ParentCentreConfig> {

  @Override
  public StaticSceneResp.PageParams.ParentCentreConfig parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.ParentCentreConfig instance = new com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.ParentCentreConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value is skipped as a whole and yields null, so callers must
    // handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass consumes one member: the first nextToken yields its name, and the second places
    // the parser on its value for parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested arrays or objects under any name are skipped here, so they never move the loop off
      // this object's level.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.ParentCentreConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact and case-sensitive: "AIUnlockText" sets the field, but "aiUnlockText" is
    // ignored.
    if ("AIUnlockText".equals(fieldName)) {
      instance.AIUnlockText = jsonParser.getValueAsString(null);
    }
    else if ("automaticEnterText".equals(fieldName)) {
      instance.automaticEnterText = jsonParser.getValueAsString(null);
    }
    else if ("childInfoText".equals(fieldName)) {
      instance.childInfoText = jsonParser.getValueAsString(null);
    }
    else if ("childLockText".equals(fieldName)) {
      instance.childLockText = jsonParser.getValueAsString(null);
    }
    else if ("dayDurationControlText".equals(fieldName)) {
      instance.dayDurationControlText = jsonParser.getValueAsString(null);
    }
    else if ("distanceTestText".equals(fieldName)) {
      instance.distanceTestText = jsonParser.getValueAsString(null);
    }
    else if ("lockScreenyDurationText".equals(fieldName)) {
      instance.lockScreenyDurationText = jsonParser.getValueAsString(null);
    }
    else if ("popUpSwitch".equals(fieldName)) {
      // The switch value is stored as text, so "popUpSwitch": 1 becomes "1" and "popUpSwitch":
      // false becomes "false".
      instance.popUpSwitch = jsonParser.getValueAsString(null);
    }
    else if ("protectEyesText".equals(fieldName)) {
      instance.protectEyesText = jsonParser.getValueAsString(null);
    }
    else if ("singleDurationControlText".equals(fieldName)) {
      instance.singleDurationControlText = jsonParser.getValueAsString(null);
    }
    else if ("unlockText".equals(fieldName)) {
      instance.unlockText = jsonParser.getValueAsString(null);
    }
    else if ("userPagekageCode".equals(fieldName)) {
      // Names are compared as written, so only "userPagekageCode" fills this field; any other
      // spelling is dropped.
      instance.userPagekageCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.ParentCentreConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output, so a field that was never parsed does not appear
    // when the object is written back.
    if (object.AIUnlockText != null) {
      jsonGenerator.writeStringField("AIUnlockText", object.AIUnlockText);
    }
    if (object.automaticEnterText != null) {
      jsonGenerator.writeStringField("automaticEnterText", object.automaticEnterText);
    }
    if (object.childInfoText != null) {
      jsonGenerator.writeStringField("childInfoText", object.childInfoText);
    }
    if (object.childLockText != null) {
      jsonGenerator.writeStringField("childLockText", object.childLockText);
    }
    if (object.dayDurationControlText != null) {
      jsonGenerator.writeStringField("dayDurationControlText", object.dayDurationControlText);
    }
    if (object.distanceTestText != null) {
      jsonGenerator.writeStringField("distanceTestText", object.distanceTestText);
    }
    if (object.lockScreenyDurationText != null) {
      jsonGenerator.writeStringField("lockScreenyDurationText", object.lockScreenyDurationText);
    }
    if (object.popUpSwitch != null) {
      jsonGenerator.writeStringField("popUpSwitch", object.popUpSwitch);
    }
    if (object.protectEyesText != null) {
      jsonGenerator.writeStringField("protectEyesText", object.protectEyesText);
    }
    if (object.singleDurationControlText != null) {
      jsonGenerator.writeStringField("singleDurationControlText", object.singleDurationControlText);
    }
    if (object.unlockText != null) {
      jsonGenerator.writeStringField("unlockText", object.unlockText);
    }
    if (object.userPagekageCode != null) {
      jsonGenerator.writeStringField("userPagekageCode", object.userPagekageCode);
    }
    // The end brace is written only when this call wrote the start brace, which keeps the output
    // balanced in both modes.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
