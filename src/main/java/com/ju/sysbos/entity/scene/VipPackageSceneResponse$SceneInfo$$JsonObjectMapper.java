/*
 * Maps one SceneInfo entry to and from JSON. An entry holds image and description text, width and
 * height, resource identifiers, scene and user status strings and a VIP code. parseField matches
 * keys exactly and case-sensitively, so the lower-case "userstatus" key must arrive in that form;
 * the loop in parse skips any other key. serialize writes keys in alphabetical order, omits null
 * strings and always writes the five ints.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VipPackageSceneResponse$SceneInfo$$JsonObjectMapper extends JsonMapper<VipPackageSceneResponse.SceneInfo> {

  public VipPackageSceneResponse.SceneInfo parse(JsonParser jsonParser) throws IOException {
    VipPackageSceneResponse.SceneInfo instance = new VipPackageSceneResponse.SceneInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here is how a JSON null list element becomes a null entry in the enclosing
    // list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of any object or array value, since no field here reads one.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(VipPackageSceneResponse.SceneInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backImage".equals(fieldName)) {
      // A JSON null, object or array gives null, while a number is kept as its text.
      instance.backImage = jsonParser.getValueAsString(null);
    } else if ("consoleDesc".equals(fieldName)) {
      instance.consoleDesc = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      // getValueAsInt parses numeric strings and gives 0 for null or non-numeric text, so
      // "height": "720" gives 720.
      instance.height = jsonParser.getValueAsInt();
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsInt();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("sceneType".equals(fieldName)) {
      // Kept as text, so a numeric value such as 3 is stored as "3".
      instance.sceneType = jsonParser.getValueAsString(null);
    } else if ("userstatus".equals(fieldName)) {
      instance.userstatus = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      // Read as an int, so a code sent as non-numeric text becomes 0.
      instance.vipCode = jsonParser.getValueAsInt();
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  public void serialize(VipPackageSceneResponse.SceneInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backImage != null) {
      jsonGenerator.writeStringField("backImage", object.backImage);
    }
    if (object.consoleDesc != null) {
      jsonGenerator.writeStringField("consoleDesc", object.consoleDesc);
    }
    // Dimensions and identifiers are written even when 0, so a field missing from the input shows
    // up as 0 after a round trip.
    jsonGenerator.writeNumberField("height", object.height);
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.sceneType != null) {
      jsonGenerator.writeStringField("sceneType", object.sceneType);
    }
    if (object.userstatus != null) {
      jsonGenerator.writeStringField("userstatus", object.userstatus);
    }
    jsonGenerator.writeNumberField("vipCode", object.vipCode);
    jsonGenerator.writeNumberField("width", object.width);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
