/*
 * Reads and writes OrderSuccessParam as a JSON object. parse steps through the keys and passes
 * each one to parseField, which sets orderId or uuid as strings and hands other keys to the
 * BaseParam mapper. serialize writes the two strings when they are non-null and then the BaseParam
 * fields into the same object. A non-object input such as an array makes parse return null.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class OrderSuccessParam$$JsonObjectMapper extends JsonMapper<OrderSuccessParam> {
	private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

	@Override
	public OrderSuccessParam parse(JsonParser jsonParser) throws IOException {
		OrderSuccessParam instance = new OrderSuccessParam();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// skipChildren moves over a whole array so the parser stops after it.
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips the rest of an object or array value that parseField left unread; it has no
			// effect after a scalar.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(OrderSuccessParam instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("orderId".equals(fieldName)) {
			// A JSON number such as 1001 is stored as the string "1001"; a JSON null leaves the
			// field null.
			instance.orderId = jsonParser.getValueAsString(null);
		} else if ("uuid".equals(fieldName)) {
			instance.uuid = jsonParser.getValueAsString(null);
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(OrderSuccessParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.orderId != null) {
			jsonGenerator.writeStringField("orderId", object.orderId);
		}
		if (object.uuid != null) {
			jsonGenerator.writeStringField("uuid", object.uuid);
		}
		// Passing false keeps the BaseParam fields inside the object opened above.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
