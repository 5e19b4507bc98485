package com.talvetor.server.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.exception.OperationFailedException;
import com.talvetor.stubserver.TestServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

/**
 * The server facade as GuahaoModule wires it, against the stand-in server (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerStubImplTest {

	private static final String PHONE = "13800000000";
	private static final String PASSWORD = "123456";

	private ServerStub stub;

	@Before
	public void setUp() {
		TestServer.ensureStarted();
		stub = RoboGuice.getBaseApplicationInjector(RuntimeEnvironment.getApplication())
				.getInstance(ServerStub.class);
	}

	@Test
	public void loginKeepsTheSessionAndSendsItOnAnAuthenticatedCall() throws Exception {
		assertFalse(stub.isLoggedIn());

		stub.login(PHONE, PASSWORD);

		assertTrue(stub.isLoggedIn());
		assertEquals(PHONE, stub.getAccount());
		assertEquals(PHONE, stub.getPersonalInfo().getMobile());
		assertEquals(PHONE, savedSession().getToken());
	}

	/** The session file login writes (on a background thread) for the next start of the app. */
	private UserData savedSession() throws Exception {
		for (int i = 0; i < 50; i++) {
			try {
				UserData data = (UserData) new ObjectInputStream(RuntimeEnvironment.getApplication()
						.openFileInput("userData")).readObject();
				if (data.getAccount() != null) {
					return data;
				}
			} catch (IOException e) {
				// not written yet
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no session saved");
	}

	@Test
	public void anErrorEnvelopeBecomesOperationFailedExceptionWithTheServersMessage() throws Exception {
		try {
			stub.login(PHONE, "wrong-password");
			fail();
		} catch (OperationFailedException e) {
			assertEquals("密码错误", e.getMessage());
		}
		assertFalse(stub.isLoggedIn());
	}

	@Test
	public void listCallReturnsTheDepartmentTree() throws Exception {
		List<GeneralDepartment> groups = stub.getDepartments();

		assertFalse(groups.isEmpty());
		assertFalse(groups.get(0).getDepartments().isEmpty());
	}

	@Test
	public void detailCallReturnsTheHospital() throws Exception {
		HospitalDetailEntity hospital = stub.getHospitalDetail();

		assertFalse(hospital.getHospitalName().isEmpty());
	}

	@Test
	public void writeCallUpdatesThePersonalInfo() throws Exception {
		stub.login(PHONE, PASSWORD);
		PersonalInfo info = stub.getPersonalInfo();
		String email = "user" + System.nanoTime() + "@example.com";
		info.setEmail(email);

		stub.updatePersonalInfo(info);

		assertEquals(email, stub.getPersonalInfo().getEmail());
	}
}
