package com.talvetor.palmHospital.accountManager;

import com.talvetor.server.api.ServerStub;
import com.talvetor.stubserver.TestServer;

import java.util.concurrent.atomic.AtomicLong;

import static com.talvetor.palmHospital.home.Screens.stub;

/** Test helper: fresh phone numbers, and accounts made through the facade for the jobs that need one. */
final class Accounts {

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private Accounts() {
    }

    /** A phone number no earlier test has used (the stand-in server keeps its accounts for the JVM). */
    static String freshPhone() {
        return "137" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
    }

    /** Registers phone with password on the stand-in server, as the register screens do. */
    static String register(String password) throws Exception {
        String phone = freshPhone();
        ServerStub stub = stub();
        stub.requestCheckCode(phone, 1);
        stub.register(phone, password, TestServer.lastSmsCode(phone, "reg"));
        return phone;
    }
}
