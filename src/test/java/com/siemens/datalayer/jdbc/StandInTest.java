package com.siemens.datalayer.jdbc;

import com.siemens.datalayer.jdbc.stub.DataLayerStandIn;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in data layer service on a free port for the tests of a class; connections
 * are made as a JDBC client makes them, through DriverManager.
 */
abstract class StandInTest {
    static final String USER = "sa";
    static final String PASSWORD = "secret";
    static DataLayerStandIn standIn;

    @BeforeAll
    static void startStandIn() throws Exception {
        standIn = new DataLayerStandIn(0, USER, PASSWORD);
    }

    @AfterAll
    static void stopStandIn() throws Exception {
        standIn.stop();
    }

    static String url() {
        return "jdbc:datalayer://localhost:" + standIn.getPort() + "/STANDIN";
    }

    static Connection connect() throws SQLException {
        return DriverManager.getConnection(url(), USER, PASSWORD);
    }
}
