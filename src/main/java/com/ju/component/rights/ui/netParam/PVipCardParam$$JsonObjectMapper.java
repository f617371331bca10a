/*
 * Maps PVipCardParam to and from a JSON object. parse loops over the keys, and parseField sets
 * three string fields and the int goodsStrategy and passes other keys to the BaseParam mapper.
 * serialize writes these fields back, followed by the BaseParam fields. String fields are written
 * only when non-null, but goodsStrategy has no null state and is always written.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class PVipCardParam$$JsonObjectMapper extends JsonMapper<PVipCardParam> {
	private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

	@Override
	public PVipCardParam parse(JsonParser jsonParser) throws IOException {
		PVipCardParam instance = new PVipCardParam();
		// Advance to the first token when the parser is fresh.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object input returns null after it has been skipped over.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Moves past any nested value left unread so the loop resumes on the next key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(PVipCardParam instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("area".equals(fieldName)) {
			instance.area = jsonParser.getValueAsString(null);
		} else if ("goodsStrategy".equals(fieldName)) {
			// getValueAsInt falls back to 0 for a JSON null or for text that is not a number, so
			// "goodsStrategy": null yields 0, not the field's starting value of 1; the string "2"
			// yields 2.
			instance.goodsStrategy = jsonParser.getValueAsInt();
		} else if ("license".equals(fieldName)) {
			instance.license = jsonParser.getValueAsString(null);
		} else if ("productCode".equals(fieldName)) {
			instance.productCode = jsonParser.getValueAsString(null);
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(PVipCardParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.area != null) {
			jsonGenerator.writeStringField("area", object.area);
		}
		// Always emitted; an unchanged instance writes "goodsStrategy":1.
		jsonGenerator.writeNumberField("goodsStrategy", object.goodsStrategy);
		if (object.license != null) {
			jsonGenerator.writeStringField("license", object.license);
		}
		if (object.productCode != null) {
			jsonGenerator.writeStringField("productCode", object.productCode);
		}
		// Passing false puts the BaseParam fields in this same object.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
