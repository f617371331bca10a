/*
 * Reads and writes VipPackageSceneResponse as JSON through Jackson streaming calls. Each element
 * of sceneInfoList is handed to the SceneInfo mapper obtained from LoganSquare. parse walks the
 * top-level object field by field and lets parseField fill the known keys; serialize writes them
 * back.
 */
package com.ju.middleware.ui.uitemplate.cardview.vipPackage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VipPackageSceneResponse$$JsonObjectMapper extends JsonMapper<VipPackageSceneResponse> {
  private static final JsonMapper<VipPackageSceneResponse.SceneInfo> SCENE_INFO_MAPPER = LoganSquare.mapperFor(VipPackageSceneResponse.SceneInfo.class);

  public VipPackageSceneResponse parse(JsonParser jsonParser) throws IOException {
    VipPackageSceneResponse instance = new VipPackageSceneResponse();
    // A fresh parser has no current token, so it is advanced once; input that is not an object is
    // skipped and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren steps over any object or array value it did not consume,
      // such as an unknown key's nested value, so the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(VipPackageSceneResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("sceneInfoList".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves the list null; elements that are not
      // objects are added as null entries, because the SceneInfo parse returns null for them.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VipPackageSceneResponse.SceneInfo> collection1 = new ArrayList<VipPackageSceneResponse.SceneInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SCENE_INFO_MAPPER.parse(jsonParser));
        }
        instance.sceneInfoList = collection1;
      } else {
        instance.sceneInfoList = null;
      }
    } else if ("success".equals(fieldName)) {
      instance.success = jsonParser.getValueAsBoolean();
    }
  }

  /**
   * With writeStartAndEnd false, the caller writes the braces, which lets these fields sit inside
   * an outer object. A null msg and a null list are left out and null list items are skipped,
   * while success is always written.
   */
  public void serialize(VipPackageSceneResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    java.util.List<VipPackageSceneResponse.SceneInfo> lslist = object.sceneInfoList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("sceneInfoList");
      jsonGenerator.writeStartArray();
      for (VipPackageSceneResponse.SceneInfo listItem : lslist) {
        if (listItem != null) {
          SCENE_INFO_MAPPER.serialize(listItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("success", object.success);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
