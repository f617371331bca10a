/*
 * Maps the VIP package scene reply to and from JSON: a success flag, a message and a list of
 * SceneInfo entries. parse walks each top-level field and hands it to parseField. parseField reads
 * the two scalars directly and sends each list element to the SceneInfo mapper. serialize mirrors
 * this: it writes msg and the list only when they are non-null, and always writes success.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

public final class VipPackageSceneResponse$$JsonObjectMapper extends JsonMapper<VipPackageSceneResponse> {
  /**
   * Looked up once when the class is initialised and used for every list element in both
   * directions.
   */
  private static final JsonMapper<VipPackageSceneResponse.SceneInfo> COM_JU_SYSBOS_ENTITY_SCENE_VIPPACKAGESCENERESPONSE_SCENEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VipPackageSceneResponse.SceneInfo.class);

  public VipPackageSceneResponse parse(JsonParser jsonParser) throws IOException {
    VipPackageSceneResponse instance = new VipPackageSceneResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A reply that is JSON null or not an object gives null rather than an empty instance.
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

  public void parseField(VipPackageSceneResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("sceneInfoList".equals(fieldName)) {
      // Only an array fills the list. An empty array [] gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<VipPackageSceneResponse.SceneInfo> collection1 = new java.util.ArrayList<VipPackageSceneResponse.SceneInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is JSON null comes back from the nested parse as null and is stored,
          // so [{...}, null] becomes a list of two.
          collection1.add(COM_JU_SYSBOS_ENTITY_SCENE_VIPPACKAGESCENERESPONSE_SCENEINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.sceneInfoList = collection1;
      } else {
        // A missing key also leaves null, so null here means either absent or not an array.
        instance.sceneInfoList = null;
      }
    } else if ("success".equals(fieldName)) {
      // getValueAsBoolean gives true for true, the string "true" and non-zero integers, so 1 gives
      // true while 0, null or other text give false.
      instance.success = jsonParser.getValueAsBoolean();
    }
  }

  public void serialize(VipPackageSceneResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    List<VipPackageSceneResponse.SceneInfo> lsttmpSceneInfoList = object.sceneInfoList;
    if (lsttmpSceneInfoList != null) {
      jsonGenerator.writeFieldName("sceneInfoList");
      jsonGenerator.writeStartArray();
      for (VipPackageSceneResponse.SceneInfo lstElementtmpSceneInfoList : lsttmpSceneInfoList) {
        // Null elements are skipped, so the two-element list above is written as a one-element
        // array.
        if (lstElementtmpSceneInfoList != null) {
          COM_JU_SYSBOS_ENTITY_SCENE_VIPPACKAGESCENERESPONSE_SCENEINFO__JSONOBJECTMAPPER.serialize(lstElementtmpSceneInfoList, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Always written, as false when it was never set.
    jsonGenerator.writeBooleanField("success", object.success);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
