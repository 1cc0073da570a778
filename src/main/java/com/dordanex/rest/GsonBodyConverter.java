package com.dordanex.rest;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

/**
 * Retrofit converter that parses response bodies leniently with the shared Gson instance.
 */
public class GsonBodyConverter extends GsonConverter {

    private Gson gson;
    public GsonBodyConverter(Gson gson) {
        super(gson);
        this.gson = gson;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {

        Object result;
        try {
            JsonReader jsonReader = new JsonReader(new InputStreamReader(body.in()));

            /** Set Lenient to avoid MalformedJsonException. What GSON doesn't allow: (a) lenient parsing of more than one
             * top-level value, (b) NaNs and infinities in double values, (c) and control characters in strings,
             *
             * with GSON's Lenient mode those are fixed */
            jsonReader.setLenient(true);

            result = gson.fromJson(jsonReader, type);
        } catch (RuntimeException e) {
            closeInput(body);
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the body is handed to the stock GsonConverter instead.
            return super.fromBody(body, type);
        }

        // The input is also closed here after a successful parse.
        closeInput(body);
        return result;
    }

    private void closeInput(TypedInput body) {
        try {
            // Close errors are only logged; the parsed result is still returned.
            body.in().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
