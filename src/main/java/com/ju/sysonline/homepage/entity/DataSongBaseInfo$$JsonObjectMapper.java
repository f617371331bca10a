/*
 * Converts DataSongBaseInfo objects to and from JSON with Jackson's streaming API, in the same
 * shape as the other LoganSquare mappers here. parse reads one object, and for each known key
 * parseField converts the value to the field's type. Numbers are converted to int, long or float,
 * text stays a string, and logInfo goes to the shared LogInfo mapper. serialize always writes the
 * numeric fields and writes the text fields and logInfo only when they are non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;

public final class DataSongBaseInfo$$JsonObjectMapper extends JsonMapper<DataSongBaseInfo> {
  /**
   * Shared LogInfo mapper, resolved once when the class loads.
   */
  private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);

  @Override
  public DataSongBaseInfo parse(JsonParser jsonParser) throws IOException {
    DataSongBaseInfo instance = new DataSongBaseInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested logInfo or a scalar this does nothing; an unknown array or object field is
      // skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataSongBaseInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hot".equals(fieldName)) {
      // getValueAsInt converts loosely: the string "15" gives 15, 3.7 gives 3, and JSON null or
      // text that cannot be parsed gives 0.
      instance.setHot(jsonParser.getValueAsInt());
    } else if ("hotness".equals(fieldName)) {
      // The field has no setter and is assigned directly; the double is narrowed to float, so
      // 0.1234567891 is stored with float precision.
      instance.hotness = (float) jsonParser.getValueAsDouble();
    } else if ("logInfo".equals(fieldName)) {
      instance.setLogInfo(COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("obj_child_type".equals(fieldName)) {
      instance.setObj_child_type(jsonParser.getValueAsInt());
    } else if ("objid".equals(fieldName)) {
      // The id is read as a long, so values beyond the int range are kept.
      instance.setObjid(jsonParser.getValueAsLong());
    } else if ("objname".equals(fieldName)) {
      instance.setObjname(jsonParser.getValueAsString(null));
    } else if ("objtype".equals(fieldName)) {
      instance.setObjtype(jsonParser.getValueAsInt());
    } else if ("original".equals(fieldName)) {
      instance.setOriginal(jsonParser.getValueAsString(null));
    } else if ("poster".equals(fieldName)) {
      instance.setPoster(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataSongBaseInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written even when zero, so a missing input key comes back out as 0
    // instead of being omitted.
    jsonGenerator.writeNumberField("hot", object.getHot());
    jsonGenerator.writeNumberField("hotness", object.hotness);
    if (object.getLogInfo() != null) {
      jsonGenerator.writeFieldName("logInfo");
      COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.getLogInfo(), jsonGenerator, true);
    }
    // Keys follow alphabetical order, matching the order that parseField checks them in.
    jsonGenerator.writeNumberField("obj_child_type", object.getObj_child_type());
    jsonGenerator.writeNumberField("objid", object.getObjid());
    if (object.getObjname() != null) {
      jsonGenerator.writeStringField("objname", object.getObjname());
    }
    jsonGenerator.writeNumberField("objtype", object.getObjtype());
    if (object.getOriginal() != null) {
      jsonGenerator.writeStringField("original", object.getOriginal());
    }
    if (object.getPoster() != null) {
      jsonGenerator.writeStringField("poster", object.getPoster());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
