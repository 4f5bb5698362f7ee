package com.siemens.datalayer.jdbc.http.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What createConnection sends to the data layer service to open a session.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ConnectionInfo {
    String connectionId;
    String username;
    String password;
}
