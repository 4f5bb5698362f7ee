/*
 * Fetches catalog, schema, table, column, primary-key and table-type metadata from the remote
 * service as ResultSetInfo. Every method follows one pattern. It sets the Authorization header to
 * the token ConnectionEndpoint currently holds, reads the path and method for its operation name
 * from the YAML key endpoint.MetaDataEndpoint, appends connectionId to that path and sends any
 * filters as a properties map. When HttpClientUtil throws EndpointLostException, the method
 * notifies the callback and returns null without resending, so callers must handle a null result.
 */
package com.siemens.datalayer.jdbc.http;

import com.siemens.datalayer.jdbc.exception.EndpointLostException;
import com.siemens.datalayer.jdbc.http.bean.ResultSetInfo;
import com.siemens.datalayer.jdbc.util.HttpClientUtil;
import com.siemens.datalayer.jdbc.util.StringUtil;
import com.siemens.datalayer.jdbc.util.YamlUtil;

import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import okhttp3.Headers;

import org.jetbrains.annotations.Nullable;

public class MetaDataEndpoint {
    /**
     * Supplies the base URL and the token. The token is read fresh on every request, so a token
     * replaced by a reconnection is used from the next call on.
     */
    private ConnectionEndpoint connectionEndpoint;
    /**
     * Keyed by the operation names used below, each mapping to a REMOTE_URL path and a
     * REMOTE_METHOD. The names must match the YAML entries.
     */
    private Map<String, Map<String, String>> endpointAddress;
    /**
     * Notified on each lost endpoint; what happens then is up to the implementation passed in.
     */
    private EndpointConnectionCallback callback;

    public MetaDataEndpoint(ConnectionEndpoint connectionEndpoint, EndpointConnectionCallback callback) {
        this.connectionEndpoint = connectionEndpoint;
        this.callback = callback;
        this.endpointAddress = (Map) YamlUtil.getValue("endpoint.MetaDataEndpoint");
    }

    public ResultSetInfo getCatalog(@NonNull String connectionId) {
        try {
            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add(StringUtil.AUTHORIZATION, connectionEndpoint.getToken());
            return HttpClientUtil.request(
                    connectionEndpoint.getUrl() + endpointAddress.get("getCatalog").get(StringUtil.REMOTE_URL) + connectionId,
                    endpointAddress.get("getCatalog").get(StringUtil.REMOTE_METHOD),headerBuilder.build(), null,
                    null, ResultSetInfo.class);
        } catch (EndpointLostException e) {
            // The catalog request is not retried after the callback runs; falling through returns
            // null.
            callback.reConnection();
        }
        return null;
    }

    /**
     * A null catalog or schemaPattern is stored as a null value, which HashMap accepts; how it is
     * sent depends on HttpClientUtil.
     */
    public ResultSetInfo getSchemas(@NonNull String connectionId, @Nullable String catalog, @Nullable String schemaPattern) {
        Map<String, String> pathProperties = new HashMap<>();
        try {
            pathProperties.put("catalog", catalog);
            pathProperties.put("schemaPattern", schemaPattern);

            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add(StringUtil.AUTHORIZATION, connectionEndpoint.getToken());
            return HttpClientUtil.request(
                    connectionEndpoint.getUrl() + endpointAddress.get("getSchemas").get(StringUtil.REMOTE_URL) + connectionId,
                    endpointAddress.get("getSchemas").get(StringUtil.REMOTE_METHOD), headerBuilder.build(),
                    pathProperties, null, ResultSetInfo.class);
        } catch (EndpointLostException e) {
            callback.reConnection();
        }

        return null;
    }

    /**
     * Sends four filters. If only catalog is given, the map still holds the three other keys, each
     * mapped to null, rather than leaving them out.
     */
    public ResultSetInfo getTable(@NonNull String connectionId, @Nullable String catalog,
             @Nullable String schemaPattern, @Nullable String tableNamePattern, @Nullable String types) {
        try {
            Map<String, String> pathProperties = new HashMap<>();
            pathProperties.put("catalog", catalog);
            pathProperties.put("schemaPattern", schemaPattern);
            pathProperties.put("tableNamePattern", tableNamePattern);
            pathProperties.put("types", types);

            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add(StringUtil.AUTHORIZATION, connectionEndpoint.getToken());
            return HttpClientUtil.request(
                    connectionEndpoint.getUrl() + endpointAddress.get("getTable").get(StringUtil.REMOTE_URL) + connectionId,
                    endpointAddress.get("getTable").get(StringUtil.REMOTE_METHOD), headerBuilder.build(), pathProperties,
                    null, ResultSetInfo.class);
        } catch (EndpointLostException e) {
            callback.reConnection();
        }
        return null;
    }

    /**
     * Same shape as getTable, with columnNamePattern in place of types, under the getColumns
     * operation.
     */
    public ResultSetInfo getColumns(@NonNull String connectionId, @Nullable String catalog,
            @Nullable String schemaPattern, @Nullable String tableNamePattern, @Nullable String columnNamePattern) {
        try {
            Map<String, String> pathProperties = new HashMap<>();
            pathProperties.put("catalog", catalog);
            pathProperties.put("schemaPattern", schemaPattern);
            pathProperties.put("tableNamePattern", tableNamePattern);
            pathProperties.put("columnNamePattern", columnNamePattern);

            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add(StringUtil.AUTHORIZATION, connectionEndpoint.getToken());
            return HttpClientUtil.request(
                    connectionEndpoint.getUrl() + endpointAddress.get("getColumns").get(StringUtil.REMOTE_URL) + connectionId,
                    endpointAddress.get("getColumns").get(StringUtil.REMOTE_METHOD), headerBuilder.build(), pathProperties,
                    null, ResultSetInfo.class);
        } catch (EndpointLostException e) {
            callback.reConnection();
        }
        return null;
    }

    public ResultSetInfo getPrimaryKeys(String connectionId, String catalog, String schema, String table) {
        try {
            Map<String, String> pathProperties = new HashMap<>();
            pathProperties.put("catalog", catalog);
            pathProperties.put("schema", schema);
            pathProperties.put("table", table);

            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add(StringUtil.AUTHORIZATION, connectionEndpoint.getToken());
            return HttpClientUtil.request(
                    connectionEndpoint.getUrl() + endpointAddress.get("getPrimaryKeys").get(StringUtil.REMOTE_URL) + connectionId,
                    endpointAddress.get("getPrimaryKeys").get(StringUtil.REMOTE_METHOD), headerBuilder.build(), pathProperties,
                    null, ResultSetInfo.class);
        } catch (EndpointLostException e) {
            callback.reConnection();
        }
        return null;
    }

    /**
     * Takes no filters and passes null for both the properties map and the body.
     */
    public ResultSetInfo getTableTypes(@NonNull String connectionId) {
        try {
            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add(StringUtil.AUTHORIZATION, connectionEndpoint.getToken());
            return HttpClientUtil.request(
                    connectionEndpoint.getUrl() + endpointAddress.get("getTableTypes").get(StringUtil.REMOTE_URL) + connectionId,
                    endpointAddress.get("getTableTypes").get(StringUtil.REMOTE_METHOD), headerBuilder.build(), null,
                    null, ResultSetInfo.class);
        } catch (EndpointLostException e) {
            callback.reConnection();
        }
        return null;
    }

    /**
     * Same request shape as getTableTypes under the getTableInfo operation, and it also returns
     * null after a lost endpoint.
     */
    public ResultSetInfo getTableInfo(@NonNull String connectionId) {
        try {
            Headers.Builder headerBuilder = new Headers.Builder();
            headerBuilder.add(StringUtil.AUTHORIZATION, connectionEndpoint.getToken());
            return HttpClientUtil.request(
                    connectionEndpoint.getUrl() + endpointAddress.get("getTableInfo").get(StringUtil.REMOTE_URL) + connectionId,
                    endpointAddress.get("getTableInfo").get(StringUtil.REMOTE_METHOD), headerBuilder.build(), null,
                    null, ResultSetInfo.class);
        } catch (EndpointLostException e) {
            callback.reConnection();
        }
        return null;
    }
}
