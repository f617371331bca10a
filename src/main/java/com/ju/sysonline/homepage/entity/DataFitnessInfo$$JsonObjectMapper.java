/*
 * Maps DataFitnessInfo to and from JSON for LoganSquare. Scalar keys go through the object's
 * setters, while two nested shapes go to separate mappers: moduleInfo to the ModuleInfoBean mapper
 * and the playWays array to the PlayParam mapper. serialize writes every int and boolean field,
 * but a string, the module or the list only when it is non-null. Because parseField never clears a
 * field whose key is missing, absent numbers stay 0 and absent booleans stay false.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataFitnessInfo$$JsonObjectMapper extends JsonMapper<DataFitnessInfo> {
  /**
   * Looked up once when the class loads and shared by every call; it decodes and encodes the
   * nested moduleInfo object.
   */
  private static final JsonMapper<DataFitnessInfo.ModuleInfoBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAFITNESSINFO_MODULEINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataFitnessInfo.ModuleInfoBean.class);
  private static final JsonMapper<VideoInfo.VideoDetail.PlayParam> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL_PLAYPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.VideoDetail.PlayParam.class);

  @Override
  public DataFitnessInfo parse(JsonParser jsonParser) throws IOException {
    DataFitnessInfo instance = new DataFitnessInfo();
    // Lets parse start on a fresh parser as well as on one already positioned at the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object top-level value returns null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key name, advances to its value and dispatches; the loop ends at the
    // object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested object parsed by a mapper, the parser already sits on its closing token, so
      // this skip has no effect; it only matters for unknown keys that hold containers.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataFitnessInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsInt gives 0 and getValueAsString(null) gives null when a value is JSON null or
    // cannot be converted, so a malformed value reads the same as a missing key.
    if ("courseSeq".equals(fieldName)) {
      instance.setCourseSeq(jsonParser.getValueAsInt());
    } else if ("equipmentType".equals(fieldName)) {
      instance.setEquipmentType(jsonParser.getValueAsString(null));
    } else if ("isBluetooth".equals(fieldName)) {
      instance.setIsBluetooth(jsonParser.getValueAsString(null));
    } else if ("isFitness".equals(fieldName)) {
      instance.setIsFitness(jsonParser.getValueAsInt());
    } else if ("playWays".equals(fieldName)) {
      // JSON key "playWays" holds the itemDetailPlayParam list
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // A new list is built on every playWays key, so a repeated key replaces the earlier list
        // instead of extending it.
        ArrayList<VideoInfo.VideoDetail.PlayParam> collection0 = new ArrayList<VideoInfo.VideoDetail.PlayParam>();
        // Each array element is handed to the nested mapper while the parser is on that element's
        // first token, and the loop stops at the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          
          VideoInfo.VideoDetail.PlayParam value0;

          value0 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL_PLAYPARAM__JSONOBJECTMAPPER.parse(jsonParser);

          // Whatever the nested mapper returns is added as is, including null, so the list may
          // hold null entries.
          collection0.add(value0);
        }
        instance.setItemDetailPlayParam(collection0);
      } else {
        // A playWays value that is not an array, such as JSON null or a string, clears the list to
        // null.
        instance.setItemDetailPlayParam(null);
      }
    } else if ("mediaId".equals(fieldName)) {
      instance.setMediaId(jsonParser.getValueAsInt());
    } else if ("moduleInfo".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, which leaves moduleInfo
      // null.
      instance.setModuleInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAFITNESSINFO_MODULEINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("programId".equals(fieldName)) {
      instance.setProgramId(jsonParser.getValueAsString(null));
    } else if ("rest".equals(fieldName)) {
      // Only values Jackson can read as a boolean set true; JSON null or a non-boolean string
      // leaves false.
      instance.setRest(jsonParser.getValueAsBoolean());
    } else if ("today".equals(fieldName)) {
      instance.setToday(jsonParser.getValueAsString(null));
    } else if ("venderId".equals(fieldName)) {
      instance.setVenderId(jsonParser.getValueAsInt());
    } else if ("weekInfo".equals(fieldName)) {
      instance.setWeekInfo(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataFitnessInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so a default 0 still appears in the output as
    // "courseSeq":0.
    jsonGenerator.writeNumberField("courseSeq", object.getCourseSeq());
    if (object.getEquipmentType() != null) {
      jsonGenerator.writeStringField("equipmentType", object.getEquipmentType());
    }
    if (object.getIsBluetooth() != null) {
      jsonGenerator.writeStringField("isBluetooth", object.getIsBluetooth());
    }
    jsonGenerator.writeNumberField("isFitness", object.getIsFitness());
    // A null list omits the playWays key entirely, while an empty list is written as [].
    List<VideoInfo.VideoDetail.PlayParam> lslist = object.getItemDetailPlayParam();
    if (lslist != null) {
      jsonGenerator.writeFieldName("playWays");
      jsonGenerator.writeStartArray();
      for (VideoInfo.VideoDetail.PlayParam lslistItem : lslist) {
        // Null entries are dropped, so a list of [a, null, b] serializes as a two-element array.
        if (lslistItem != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_VIDEOINFO_VIDEODETAIL_PLAYPARAM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Serialization key order differs from the parse order, which is harmless because parseField
    // matches keys by name.
    jsonGenerator.writeNumberField("mediaId", object.getMediaId());
    if (object.getModuleInfo() != null) {
      jsonGenerator.writeFieldName("moduleInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAFITNESSINFO_MODULEINFOBEAN__JSONOBJECTMAPPER.serialize(object.getModuleInfo(), jsonGenerator, true);
    }
    if (object.getProgramId() != null) {
      jsonGenerator.writeStringField("programId", object.getProgramId());
    }
    jsonGenerator.writeBooleanField("rest", object.isRest());
    if (object.getToday() != null) {
      jsonGenerator.writeStringField("today", object.getToday());
    }
    jsonGenerator.writeNumberField("venderId", object.getVenderId());
    if (object.getWeekInfo() != null) {
      jsonGenerator.writeStringField("weekInfo", object.getWeekInfo());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
