package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;

import java.io.IOException;

public final class FriendInputSearchResp$TilesEntity$$JsonObjectMapper extends JsonMapper<FriendInputSearchResp.TilesEntity> {
  private static final JsonMapper<DataCustomerInfo> CUSTOMER_INFO_MAPPER = LoganSquare.mapperFor(DataCustomerInfo.class);

  @Override
  public FriendInputSearchResp.TilesEntity parse(JsonParser jsonParser) throws IOException {
    FriendInputSearchResp.TilesEntity instance = new FriendInputSearchResp.TilesEntity();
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

  @Override
  public void parseField(FriendInputSearchResp.TilesEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerInfo".equals(fieldName)) {
      instance.customerInfo = CUSTOMER_INFO_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(FriendInputSearchResp.TilesEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerInfo != null) {
      jsonGenerator.writeFieldName("customerInfo");
      CUSTOMER_INFO_MAPPER.serialize(object.customerInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
