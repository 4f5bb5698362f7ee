/*
 * Hook that the metadata and SQL endpoints call after losing the endpoint.
 */
package com.siemens.datalayer.jdbc.http;

public interface EndpointConnectionCallback {
    void reConnection();
}
