package com.siemens.datalayer.jdbc.http;

import com.siemens.datalayer.jdbc.exception.EndpointLostException;
import com.siemens.datalayer.jdbc.http.bean.ResultSetInfo;
import com.siemens.datalayer.jdbc.util.HttpClientUtil;
import com.siemens.datalayer.jdbc.util.YamlUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * Sends SQL text to the remote data layer through the configured "getExecuteQuery" operation.
 */
public class SqlDataEndpoint {
    private ConnectionEndpoint connectionEndpoint;
    private EndpointConnectionCallback callback;
    private Map<String, Map<String, String>> endpointAddress;

    public SqlDataEndpoint(ConnectionEndpoint connectionEndpoint, EndpointConnectionCallback callback) {
        this.connectionEndpoint = connectionEndpoint;
        this.callback = callback;
        this.endpointAddress = (Map) YamlUtil.getValue("endpoint.SqlDataEndpoint");
    }

    public ResultSetInfo getExecuteQuery(String connectionId, String sql) {
        try {
            Map<String, String> pathProperties = new HashMap<>();
            // The SQL travels as the "sql" parameter rather than as a request body.
            pathProperties.put("sql", sql);
            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add("Authorization", connectionEndpoint.getToken());
            return HttpClientUtil.request(
                    connectionEndpoint.getUrl() + endpointAddress.get("getExecuteQuery").get("url") + connectionId,
                    endpointAddress.get("getExecuteQuery").get("method"),headerBuilder.build(), pathProperties,
                    null, ResultSetInfo.class);
        } catch (EndpointLostException e) {
            // The callback is told the endpoint was lost. The query is not resent, and null is
            // returned.
            callback.reConnection();
        }
        return null;
    }
}
