package com.bralerix.keyboardtheme.installedapk;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InstalledThemeConfig$$JsonObjectMapper extends JsonMapper<InstalledThemeConfig> {

    @Override
    public InstalledThemeConfig parse(JsonParser jsonParser) throws IOException {
        InstalledThemeConfig instance = new InstalledThemeConfig();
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
    public void parseField(InstalledThemeConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("default".equals(fieldName)) {
            instance.isDefault = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public void serialize(InstalledThemeConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        jsonGenerator.writeBooleanField("default", object.isDefault);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
