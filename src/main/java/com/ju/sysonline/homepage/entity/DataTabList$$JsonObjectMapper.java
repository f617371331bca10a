/*
 * Converts DataTabList to and from JSON using LoganSquare's JsonMapper contract over Jackson
 * streaming. parse checks that the stream sits on an object, then steps onto each key's value and
 * calls parseField. parseField sets the matching string field, or builds the columns array by
 * passing each element to the DataColumns mapper. serialize mirrors this: it writes only non-null
 * fields and reuses the same nested mapper for each column.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class DataTabList$$JsonObjectMapper extends JsonMapper<DataTabList> {

	/**
	 * Looked up once when the class loads and shared by parse and serialize for every column
	 * element.
	 */
	private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

	@Override
	public DataTabList parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException
	{
		DataTabList instance = new DataTabList();
		// Steps past the empty start state of a fresh parser; a nested call already sits on a
		// token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input, including a JSON null, is skipped and returns null.
		if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Discards unread nested content so that unknown keys holding objects or arrays do not
			// throw the key loop out of step.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(DataTabList instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException
	{
		// Keys match case-sensitively and any key not listed is ignored; sceneCode and senceCode
		// are separate keys filling separate fields.
		if ("APKIcon".equals(fieldName)) {
			// getValueAsString(null) gives null for JSON null and returns the text of other
			// scalars, so "id": 42 is stored as "42".
			instance.APKIcon = jsonParser.getValueAsString(null);
		} else if ("appPackageName".equals(fieldName)) {
			instance.appPackageName = jsonParser.getValueAsString(null);
		} else if ("backgroundImage".equals(fieldName)) {
			instance.backgroundImage = jsonParser.getValueAsString(null);
		} else if ("columns".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
				java.util.List<DataColumns> list2 = new java.util.ArrayList<DataColumns>();
				while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
					DataColumns value1;
					// The nested mapper starts from the element's current token, so a null element
					// parses to null and is stored as a null entry in the array.
					value1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
					list2.add(value1);
				}
				// toArray with a presized array fills that same array and returns it, so an empty
				// JSON array gives a zero-length array.
				DataColumns[] array = new DataColumns[list2.size()];
				instance.columns = list2.toArray(array);
			} else {
				// Any non-array value, for example null, clears columns.
				instance.columns = null;
			}
		} else if ("contentText".equals(fieldName)) {
			instance.contentText = jsonParser.getValueAsString(null);
		} else if ("id".equals(fieldName)) {
			instance.id = jsonParser.getValueAsString(null);
		} else if ("isFocus".equals(fieldName)) {
			instance.isFocus = jsonParser.getValueAsString(null);
		} else if ("redirctUrl".equals(fieldName)) {
			instance.redirctUrl = jsonParser.getValueAsString(null);
		} else if ("sceneCode".equals(fieldName)) {
			instance.sceneCode = jsonParser.getValueAsString(null);
		} else if ("senceCode".equals(fieldName)) {
			instance.senceCode = jsonParser.getValueAsString(null);
		} else if ("showType".equals(fieldName)) {
			instance.showType = jsonParser.getValueAsString(null);
		} else if ("slogan".equals(fieldName)) {
			instance.slogan = jsonParser.getValueAsString(null);
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(DataTabList object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException
	{
		// writeStartAndEnd is false when the caller has already opened the enclosing object and
		// wants only the fields written.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		if (object.APKIcon != null) {
			jsonGenerator.writeStringField("APKIcon", object.APKIcon);
		}
		if (object.appPackageName != null) {
			jsonGenerator.writeStringField("appPackageName", object.appPackageName);
		}
		if (object.backgroundImage != null) {
			jsonGenerator.writeStringField("backgroundImage", object.backgroundImage);
		}

		// A null columns array is left out, and null entries are skipped, so an array of three
		// holding one null writes two objects.
		DataColumns[] carray = object.columns;
		if (carray != null) {
			jsonGenerator.writeFieldName("columns");
			jsonGenerator.writeStartArray();

			for (DataColumns cobject : carray) {
				if (cobject != null) {
					// Passing true makes the nested mapper write its own braces around each column
					// object.
					COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(cobject, jsonGenerator, true);
				}
			}

			jsonGenerator.writeEndArray();
		}

		if (object.contentText != null) {
			jsonGenerator.writeStringField("contentText", object.contentText);
		}
		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}
		if (object.isFocus != null) {
			jsonGenerator.writeStringField("isFocus", object.isFocus);
		}
		if (object.redirctUrl != null) {
			jsonGenerator.writeStringField("redirctUrl", object.redirctUrl);
		}
		if (object.sceneCode != null) {
			jsonGenerator.writeStringField("sceneCode", object.sceneCode);
		}
		if (object.senceCode != null) {
			jsonGenerator.writeStringField("senceCode", object.senceCode);
		}
		if (object.showType != null) {
			jsonGenerator.writeStringField("showType", object.showType);
		}
		if (object.slogan != null) {
			jsonGenerator.writeStringField("slogan", object.slogan);
		}
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
