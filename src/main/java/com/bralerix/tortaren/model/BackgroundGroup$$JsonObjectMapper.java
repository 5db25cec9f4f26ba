package com.bralerix.tortaren.model;

import androidx.constraintlayout.core.parser.a_2;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import y2.JsonGenerator;
import y2.JsonParser;
import y2.JsonToken;

public final class BackgroundGroup$$JsonObjectMapper extends JsonMapper<BackgroundGroup> {
    private static final JsonMapper<Background> COM_QISI_TORTAREN_MODEL_BACKGROUND__JSONOBJECTMAPPER = LoganSquare.mapperFor(Background.class);

    @Override
    public BackgroundGroup parse(JsonParser jsonParser) throws IOException {
        BackgroundGroup instance = new BackgroundGroup();
        if (jsonParser.f() == null) {
            jsonParser.E();
        }
        if (jsonParser.f() != JsonToken.START_OBJECT) {
            jsonParser.F();
            return null;
        }
        while (jsonParser.E() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.E();
            parseField(instance, fieldName, jsonParser);
            jsonParser.F();
        }
        return instance;
    }

    @Override
    public void parseField(BackgroundGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("name".equals(fieldName)) {
            instance.name = jsonParser.z();
        } else if ("resources".equals(fieldName)) {
            if (jsonParser.f() == JsonToken.START_ARRAY) {
                ArrayList<Background> collection1 = new ArrayList<Background>();
                while (jsonParser.E() != JsonToken.END_ARRAY) {
                    Background item1 = COM_QISI_TORTAREN_MODEL_BACKGROUND__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.resources = collection1;
            } else {
                instance.resources = null;
            }
        }
    }


    @Override
    public void serialize(BackgroundGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.v();
        }
        if (object.name != null) {
            jsonGenerator.B("name", object.name);
        }
        List<Background> lslocalresources = object.resources;
        if (lslocalresources != null) {
            // writes the field name and opens the array
            Iterator lslocalresourceIterator = a_2.d(jsonGenerator, "resources", lslocalresources);
            while (lslocalresourceIterator.hasNext()) {
                Background lslocalresourcesElement = (Background) lslocalresourceIterator.next();
                if (lslocalresourcesElement != null) {
                    COM_QISI_TORTAREN_MODEL_BACKGROUND__JSONOBJECTMAPPER.serialize(lslocalresourcesElement, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        if (writeStartAndEnd) {
            jsonGenerator.i();
        }
    }
}
