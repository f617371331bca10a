/*
 * Converts LoginForIMInfo to and from a JSON object with the keys customerId, deviceId and
 * retainSingData. parse positions the parser and routes each key's value through parseField.
 * serialize writes both numbers unconditionally and writes deviceId only when it is set.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginForIMInfo$$JsonObjectMapper extends JsonMapper<LoginForIMInfo> {
public LoginForIMInfo parse(JsonParser jsonParser) throws IOException {
LoginForIMInfo loginForIMInfo = new LoginForIMInfo();

if (jsonParser.getCurrentToken() == null) {
jsonParser.nextToken();
}

if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
jsonParser.skipChildren();

// Non-object input, e.g. JSON null, returns null.
return null;
}

while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
String s = jsonParser.getCurrentName();
jsonParser.nextToken();
parseField(loginForIMInfo, s, jsonParser);

jsonParser.skipChildren();
}

return loginForIMInfo;
}

public void parseField(LoginForIMInfo loginForIMInfo, String s, JsonParser jsonParser) throws IOException {
if ("customerId".equals(s)) {
// Read as a long, so ids beyond the int range are kept; a non-numeric value reads as 0.
loginForIMInfo.setCustomerId(jsonParser.getValueAsLong());
} else if ("deviceId".equals(s)) {
loginForIMInfo.setDeviceId(jsonParser.getValueAsString(null));
} else if ("retainSingData".equals(s)) {
loginForIMInfo.setRetainSingData(jsonParser.getValueAsInt());
}
}

public void serialize(LoginForIMInfo loginForIMInfo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
if (writeStartAndEnd) {
jsonGenerator.writeStartObject();
}

// customerId and retainSingData are written even when 0, so the output always carries both numeric
// keys.
jsonGenerator.writeNumberField("customerId", loginForIMInfo.getCustomerId());

// A null deviceId omits the key, and parsing that output back leaves deviceId null.
if (loginForIMInfo.getDeviceId() != null) {
jsonGenerator.writeStringField("deviceId", loginForIMInfo.getDeviceId());
}

jsonGenerator.writeNumberField("retainSingData", loginForIMInfo.getRetainSingData());

if (writeStartAndEnd) {
jsonGenerator.writeEndObject();
}
}
}
