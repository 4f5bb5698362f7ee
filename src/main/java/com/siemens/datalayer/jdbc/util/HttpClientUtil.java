/*
 * Sends HTTP calls to the data layer endpoint and turns its JSON envelope reply into an object of
 * the requested class. One OkHttpClient is built once from the timeouts in application.yml, read
 * through YamlUtil, and every request shares it. Each request adds the query parameters, sends the
 * call and parses the reply into a Response envelope. It then checks the envelope's code with
 * validateCode, writes the data field back to JSON and reads that JSON as the target class.
 */
package com.siemens.datalayer.jdbc.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.siemens.datalayer.jdbc.exception.EndpointException;
import com.siemens.datalayer.jdbc.exception.EndpointLostException;
import com.siemens.datalayer.jdbc.exception.ExceptionErrorCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpClientUtil<T> {
    private static OkHttpClient client;
    // Numbers with a fraction are read as BigDecimal, so a decimal keeps every digit it was sent.
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper().enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS);

    static {
        // Timeouts are in seconds; a missing key falls back to 100 for connect and 300 for write
        // and read, and a present value must be an Integer for the cast to succeed.
        Object connectTimeout = YamlUtil.getValue("http.connectTimeout");
        Object writeTimeout = YamlUtil.getValue("http.writeTimeout");
        Object readTimeout = YamlUtil.getValue("http.readTimeout");
        client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout == null ? 100 : (int) connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout == null ? 300 : (int) writeTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout == null ? 300 : (int) readTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Delegates to the full overload with no tags.
     */
    public static <T> T request(@Nullable String url, @NotNull String method, @Nullable Headers headers, @Nullable Map<String, String> pathProperties,
                                @Nullable RequestBody body, Class<T> clazz) {
        return request(url, method, headers, pathProperties, body, null, clazz);
    }

    public static <T> T request(@Nullable String url, @NotNull String method, @Nullable Headers headers, @Nullable Map<String, String> pathProperties,
                                @Nullable RequestBody body, @Nullable Map<Class<?>, ? extends Object> tags, Class<T> clazz) {
        HttpUrl[] serverUrl = {HttpUrl.get(url)};
        if (pathProperties != null) {
            pathProperties.forEach((name, value) ->
                serverUrl[0] = serverUrl[0].newBuilder().addQueryParameter(name, value).build()
            );
        }
        // Null headers and tags are replaced with empty ones, so the Request constructor always
        // receives non-null values.
        if (headers == null) {
            headers = new Headers.Builder().build();
        }
        if (tags == null) {
            tags = new HashMap<>();
        }
        Request request = new Request(serverUrl[0], method, headers, body, tags);
        try (Response response = client.newCall(request).execute()) {
            // T is erased at runtime, so data is parsed as generic maps, lists and values; it is
            // written back to JSON and read again with the concrete clazz.
            com.siemens.datalayer.jdbc.http.bean.Response<T> endpointResponse = OBJECT_MAPPER
                    .readValue(response.body().string(), new TypeReference<com.siemens.datalayer.jdbc.http.bean.Response<T>>() {
                    });
            validateCode(endpointResponse);
            String data = OBJECT_MAPPER.writeValueAsString(endpointResponse.getData());
            return OBJECT_MAPPER.readValue(data, clazz);
        } catch (IOException e) {
            // Only IOException is mapped here, keeping its message under the IO_EXCEPTION code;
            // exceptions thrown by validateCode pass through unchanged.
            throw new EndpointLostException(ExceptionErrorCode.IO_EXCEPTION.getCode(), e.getMessage());
        }
    }

    /**
     * 10000 means success; 10400 raises EndpointLostException, while 10500 and any other code
     * raise EndpointException, each carrying the endpoint's code and message.
     */
    private static void validateCode(com.siemens.datalayer.jdbc.http.bean.Response endpointResponse) {
        int code = endpointResponse.getCode();
        if (code == 10400) {
            throw new EndpointLostException(endpointResponse.getCode(), endpointResponse.getMessage());
        } else if (code == 10500) {
            throw new EndpointException(endpointResponse.getCode(), endpointResponse.getMessage());
        } else if (code != 10000) {
            throw new EndpointException(endpointResponse.getCode(), endpointResponse.getMessage());
        }
    }
}
