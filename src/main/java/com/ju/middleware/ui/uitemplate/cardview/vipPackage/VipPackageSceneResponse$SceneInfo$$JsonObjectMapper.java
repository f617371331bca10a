/*
 * Reads and writes one VipPackageSceneResponse.SceneInfo as JSON through Jackson's streaming
 * parser and generator. parse walks the object's fields, and parseField copies the nine known keys
 * into the instance while ignoring others; serialize writes them back.
 */
package com.ju.middleware.ui.uitemplate.cardview.vipPackage;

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
    // When called from the list loop, the parser already sits on the element's opening token, so
    // no advance happens; a non-object element returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves past nested object or array values under unknown keys, so the next
      // nextToken reaches a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(VipPackageSceneResponse.SceneInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // String fields read with getValueAsString(null) become null for JSON null or non-scalar
    // values, while numbers become their text. Int fields read with getValueAsInt convert text, so
    // "12" gives 12 and "abc" gives 0.
    if ("backImage".equals(fieldName)) {
      instance.backImage = jsonParser.getValueAsString(null);
    } else if ("consoleDesc".equals(fieldName)) {
      instance.consoleDesc = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.getValueAsInt();
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsInt();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("sceneType".equals(fieldName)) {
      // sceneType is kept as text, unlike the other numeric-looking keys.
      instance.sceneType = jsonParser.getValueAsString(null);
    } else if ("userstatus".equals(fieldName)) {
      instance.userstatus = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsInt();
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  /**
   * Null strings are omitted, but the five int fields are always written, so an int missing from
   * the input comes back as 0.
   */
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
