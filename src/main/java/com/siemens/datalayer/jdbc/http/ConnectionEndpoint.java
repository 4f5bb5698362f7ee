/*
 * Obtains a session token by posting the JSON-serialized ConnectionInfo to the configured
 * createConnection operation, retrying on a lost endpoint up to the given count. The URL path and
 * HTTP method come from the YAML key endpoint.ConnectionEndpoint. The base URL and the token are
 * exposed so the metadata and SQL endpoints can build their requests.
 */
package com.siemens.datalayer.jdbc.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.siemens.datalayer.jdbc.exception.EndpointLostException;
import com.siemens.datalayer.jdbc.http.bean.ConnectionInfo;
import com.siemens.datalayer.jdbc.util.HttpClientUtil;
import com.siemens.datalayer.jdbc.util.StringUtil;
import com.siemens.datalayer.jdbc.util.YamlUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds the session token for the remote data layer; the token is requested when the object is
 * built, and again by reConnection when the service has lost the session.
 */
public class ConnectionEndpoint {
    static MediaType JSON = MediaType.get("application/json; charset=utf-8");

    static ObjectMapper mapper = new ObjectMapper();

    /**
     * Kept so that reConnection can resend the same connection details.
     */
    private ConnectionInfo info;
    /**
     * Maps each operation name to an entry holding its REMOTE_URL path and REMOTE_METHOD.
     */
    private Map<String, Map<String, String>> endpointAddress;
    private String token;
    private String url;
    public ConnectionEndpoint(ConnectionInfo info, String url, int reConnectionTimes) {
        this.url = url;
        endpointAddress = (Map) YamlUtil.getValue("endpoint.ConnectionEndpoint");
        token = createConnection(info, reConnectionTimes);
    }

    public String createConnection(ConnectionInfo info, int reConnectionTimes) {
        try {
            this.info = info;
            return HttpClientUtil.request(
                    url + endpointAddress.get("createConnection").get(StringUtil.REMOTE_URL),
                    endpointAddress.get("createConnection").get(StringUtil.REMOTE_METHOD),null, null,
                    RequestBody.create(mapper.writeValueAsString(info), JSON), String.class);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (EndpointLostException e) {
            // Each retry decrements the count, so a count of 2 allows up to three requests before
            // the exception reaches the caller.
            if (reConnectionTimes == 0) {
                throw e;
            }
            return reConnection(reConnectionTimes - 1);
        }
        // Reached only after a serialization failure, which leaves the token null.
        return null;
    }

    public String reConnection(int reConnectionTimes) {
        return token = createConnection(info, reConnectionTimes);
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
