package com.ixrenix.ipush.core.http.response;

import app.json.tree.JsonTreeParser;
import app.push.sdk.json.AdapterBase;
import app.push.sdk.json.JsonParseFailure;
import app.push.sdk.json.ParsedValue;
import app.push.sdk.json.stream.JsonInput;
import app.push.sdk.json.stream.JsonOutput;

import java.io.IOException;

/**
 * Reads any JSON value back as its JSON text, and writes a string into the output verbatim, with
 * no quoting or escaping.
 */
public class RawStrAdapter extends AdapterBase<String> {
    @Override
    public String read(JsonInput jsonInput) throws IOException {

            // Lenient mode is turned on only for this parse. The finally block restores it even
            // when parsing throws.
            boolean lenientOld = jsonInput.lenient;
            jsonInput.lenient = true;

            ParsedValue parsedValue;
            try {
                // parse json value
                parsedValue = JsonTreeParser.parse(jsonInput);
            } catch (StackOverflowError e) {
                throw new JsonParseFailure("Failed parsing JSON source: " + jsonInput + " to Json", e);
            } catch (OutOfMemoryError e) {
                throw new JsonParseFailure("Failed parsing JSON source: " + jsonInput + " to Json", e);
            } finally {
                jsonInput.lenient = lenientOld;
            }
            // return json source string
            return parsedValue.toString();

    }

    @Override
    public void write(JsonOutput jsonOutput, String value) throws IOException {
        if (value == null) {
            jsonOutput.nullValue();
        } else {
            jsonOutput.beginValue();
            jsonOutput.prepareValue();
            // Appended raw, so value must already be valid JSON text.
            jsonOutput.out.append(value);
        }
    }
}
