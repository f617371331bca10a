/*
 * Reads and writes DataChannel as JSON, mostly through its getters and setters and in places
 * directly on its public fields. parse loops over one object's fields and passes each one to
 * parseField, which matches the name and stores the converted value. The nested programInfo object
 * is handed to the shared DataProgramInfo mapper. serialize writes every number field, but writes
 * the strings and programInfo only when they are non-null, and it can omit the outer braces when
 * the caller has already opened the object.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class DataChannel$$JsonObjectMapper extends JsonMapper<DataChannel> {
  /**
   * Looked up once when the class loads and reused for every nested programInfo read and write.
   */
  private static final JsonMapper<DataProgramInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPROGRAMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataProgramInfo.class);

  @Override
  public DataChannel parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    DataChannel instance = new DataChannel();
    // Pulls the first token when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For scalars this does nothing. For an unrecognised object or array it skips to the
      // matching end, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataChannel instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("assignChannel".equals(fieldName)) {
      instance.setAssignChannel(jsonParser.getValueAsString(null));
    } else if ("categoryId".equals(fieldName)) {
      instance.setCategoryId(jsonParser.getValueAsInt());
    } else if ("channelProductId".equals(fieldName)) {
      instance.setChannelProductId(jsonParser.getValueAsInt());
    } else if ("free".equals(fieldName)) {
      instance.setFree(jsonParser.getValueAsInt());
    } else if ("isShowChannelInfo".equals(fieldName)) {
      // Fields missing from the JSON keep the values set by new DataChannel(), so
      // isShowChannelInfo stays 1 when the key is absent. An explicit JSON null, by contrast,
      // reads as 0 through getValueAsInt.
      instance.setIsShowChannelInfo(jsonParser.getValueAsInt());
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsInt());
    } else if ("priceVaildPeriod".equals(fieldName)) {
      instance.setPriceVaildPeriod(jsonParser.getValueAsInt());
    } else if ("programInfo".equals(fieldName)) {
      // The nested mapper consumes the whole programInfo object and stops on its END_OBJECT, so
      // the following skipChildren has nothing left to skip. A JSON null here gives a null
      // programInfo.
      instance.programInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPROGRAMINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("provider".equals(fieldName)) {
      instance.setProvider(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("subType".equals(fieldName)) {
      instance.setSubType(jsonParser.getValueAsInt());
    } else if ("thirdId".equals(fieldName)) {
      instance.setThirdId(jsonParser.getValueAsInt());
    } else if ("tollAlone".equals(fieldName)) {
      instance.tollAlone = jsonParser.getValueAsLong();
    } else if ("tvSupport".equals(fieldName)) {
      instance.tvSupport = jsonParser.getValueAsLong();
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsInt());
    } else if ("vendor".equals(fieldName)) {
      instance.setVendor(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataChannel object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAssignChannel() != null) {
      jsonGenerator.writeStringField("assignChannel", object.getAssignChannel());
    }
    // Numbers are always written, zero included, so a default 0 cannot be told apart from a 0 that
    // was sent.
    jsonGenerator.writeNumberField("categoryId", object.getCategoryId());
    jsonGenerator.writeNumberField("channelProductId", object.getChannelProductId());
    jsonGenerator.writeNumberField("free", object.getFree());
    jsonGenerator.writeNumberField("isShowChannelInfo", object.getIsShowChannelInfo());
    jsonGenerator.writeNumberField("price", object.getPrice());
    jsonGenerator.writeNumberField("priceVaildPeriod", object.getPriceVaildPeriod());
    if (object.programInfo != null) {
      jsonGenerator.writeFieldName("programInfo");
      // Passing true makes the nested mapper write its own braces around the programInfo fields.
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPROGRAMINFO__JSONOBJECTMAPPER.serialize(object.programInfo, jsonGenerator, true);
    }
    if (object.getProvider() != null) {
      jsonGenerator.writeStringField("provider", object.getProvider());
    }
    jsonGenerator.writeNumberField("status", object.status);
    jsonGenerator.writeNumberField("subType", object.getSubType());
    jsonGenerator.writeNumberField("thirdId", object.getThirdId());
    jsonGenerator.writeNumberField("tollAlone", object.tollAlone);
    jsonGenerator.writeNumberField("tvSupport", object.tvSupport);
    jsonGenerator.writeNumberField("type", object.getType());
    if (object.getVendor() != null) {
      jsonGenerator.writeStringField("vendor", object.getVendor());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
