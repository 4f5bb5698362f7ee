package com.siemens.datalayer.jdbc.core;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Host and port of the data layer service, as given in the driver URL.
 */
@Data
@AllArgsConstructor
public class HostSpec {
    private String host;
    private int port;
}
