package com.siemens.datalayer.jdbc.http;

import com.siemens.datalayer.jdbc.exception.EndpointLostException;
import com.siemens.datalayer.jdbc.http.bean.ResultSetInfo;
import com.siemens.datalayer.jdbc.util.HttpClientUtil;
import com.siemens.datalayer.jdbc.util.StringUtil;
import com.siemens.datalayer.jdbc.util.YamlUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * Sends SQL text to the remote data layer through the configured "getExecuteQuery" and
 * "getExecuteUpdate" operations.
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
        return execute("getExecuteQuery", connectionId, sql, ResultSetInfo.class);
    }

    /**
     * Runs an update, insert or delete; the service answers the update count.
     */
    public Integer getExecuteUpdate(String connectionId, String sql) {
        return execute("getExecuteUpdate", connectionId, sql, Integer.class);
    }

    private <T> T execute(String operation, String connectionId, String sql, Class<T> clazz) {
        try {
            Map<String, String> pathProperties = new HashMap<>();
            // The SQL travels as the "sql" parameter rather than as a request body.
            pathProperties.put("sql", sql);
            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add(StringUtil.AUTHORIZATION, connectionEndpoint.getToken());
            return HttpClientUtil.request(
                    connectionEndpoint.getUrl() + endpointAddress.get(operation).get(StringUtil.REMOTE_URL) + connectionId,
                    endpointAddress.get(operation).get(StringUtil.REMOTE_METHOD),headerBuilder.build(), pathProperties,
                    null, clazz);
        } catch (EndpointLostException e) {
            // The callback is told the endpoint was lost. The SQL is not resent, and null is
            // returned.
            callback.reConnection();
        }
        return null;
    }
}
