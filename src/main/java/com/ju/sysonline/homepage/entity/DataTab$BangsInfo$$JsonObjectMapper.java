/*
 * Converts DataTab.BangsInfo to and from JSON with the same steps as the DataTab mapper. parse
 * walks one object, parseField stores each known key, and serialize writes the fields back. All
 * eight fields are strings, so every value is read with getValueAsString and written only when
 * non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTab$BangsInfo$$JsonObjectMapper extends JsonMapper<DataTab.BangsInfo> {
  /**
   * Returns null for JSON null or any non-object value, which is how DataTab's bangsInfo field
   * ends up null. Otherwise it leaves the parser on the closing END_OBJECT for the calling mapper
   * to continue from.
   */
  @Override
  public DataTab.BangsInfo parse(JsonParser jsonParser) throws IOException {
    DataTab.BangsInfo instance = new DataTab.BangsInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Key names equal field names here. Unknown keys are ignored, and numeric or boolean values are
   * stored as their text.
   */
  @Override
  public void parseField(DataTab.BangsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bangsBgPic".equals(fieldName)) {
      instance.bangsBgPic = jsonParser.getValueAsString(null);
    } else if ("bangsFontColor".equals(fieldName)) {
      instance.bangsFontColor = jsonParser.getValueAsString(null);
    } else if ("bangsIcon".equals(fieldName)) {
      instance.bangsIcon = jsonParser.getValueAsString(null);
    } else if ("bangsId".equals(fieldName)) {
      instance.bangsId = jsonParser.getValueAsString(null);
    } else if ("bangsSlogan".equals(fieldName)) {
      instance.bangsSlogan = jsonParser.getValueAsString(null);
    } else if ("bangsTitle".equals(fieldName)) {
      instance.bangsTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  /**
   * A BangsInfo with every field null serializes as {} when writeStartAndEnd is true, and as
   * nothing at all when it is false.
   */
  @Override
  public void serialize(DataTab.BangsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bangsBgPic != null) {
      jsonGenerator.writeStringField("bangsBgPic", object.bangsBgPic);
    }
    if (object.bangsFontColor != null) {
      jsonGenerator.writeStringField("bangsFontColor", object.bangsFontColor);
    }
    if (object.bangsIcon != null) {
      jsonGenerator.writeStringField("bangsIcon", object.bangsIcon);
    }
    if (object.bangsId != null) {
      jsonGenerator.writeStringField("bangsId", object.bangsId);
    }
    if (object.bangsSlogan != null) {
      jsonGenerator.writeStringField("bangsSlogan", object.bangsSlogan);
    }
    if (object.bangsTitle != null) {
      jsonGenerator.writeStringField("bangsTitle", object.bangsTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
