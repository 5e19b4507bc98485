package com.talvetor.palmHospital.accountManager;

import com.talvetor.palm.hbszlhospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.stubserver.TestServer;

import java.util.concurrent.atomic.AtomicLong;

import static com.talvetor.palmHospital.home.Screens.click;
import static com.talvetor.palmHospital.home.Screens.stub;
import static com.talvetor.palmHospital.home.Screens.type;

/** Test helper: fresh phone numbers, and accounts made and logged in through the facade for the jobs that need one. */
public final class Accounts {

    /** The stand-in server's seeded account (张三, whose patients are 张三 and 李四). */
    public static final String SEEDED = "13800000000";

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private Accounts() {
    }

    /** A phone number no earlier test has used (the stand-in server keeps its accounts for the JVM). */
    public static String freshPhone() {
        return "137" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
    }

    /** Registers phone with password on the stand-in server, as the register screens do. */
    public static String register(String password) throws Exception {
        String phone = freshPhone();
        ServerStub stub = stub();
        stub.requestCheckCode(phone, 1);
        stub.register(phone, password, TestServer.lastSmsCode(phone, "reg"));
        return phone;
    }

    /** Logs the app in to an account of the stand-in server (the seed data's password 123456). */
    public static void login(String phone) throws Exception {
        stub().login(phone, "123456");
    }

    /** Types account and password into the login screen and taps its login button. */
    static void submit(LoginActivity login, String account, String password) {
        type(login, R.id.login_account_input, account);
        type(login, R.id.login_pwd_input, password);
        click(login, R.id.login_login_btn);
    }

    /** Registers a new account and logs the app in; complete fills the own record (name, ID card). */
    public static String loginNewAccount(boolean complete) throws Exception {
        String phone = register("123456");
        login(phone);
        if (complete) {
            ServerStub stub = stub();
            PersonalInfo info = stub.getPersonalInfo();
            info.setName("赵六");
            info.setIdentityNo("420102199001011234");
            stub.updatePersonalInfo(info);
        }
        return phone;
    }
}
