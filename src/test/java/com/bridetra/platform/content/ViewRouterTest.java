/*
 * Checks how the platform service reports sign-in state by reading the current user of the shared
 * SDK singleton. Each test starts signed out, logs in through the SDK, and then changes that same
 * user object, so the service's answers follow the changes without a second login.
 */
package com.bridetra.platform.content;

import static org.junit.Assert.*;

import com.baidu.platformsdk.BDPlatformSDK;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.BDPlatformUser.UserType;
import com.bridetra.platform.DKPlatform;
import com.bridetra.platform.service.PlatformService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewRouterTest {
	private final BDPlatformSDK sdk = BDPlatformSDK.getInstance();
	private final PlatformService s = DKPlatform.getInstance().getViewController().getService();

	/**
	 * Both fields are process-wide singletons, so logging out before each test keeps one test's
	 * session from leaking into the next.
	 */
	@Before
	public void signOut() {
		sdk.logout(null);
	}

	@Test
	public void userStateByType() {
		assertEquals(-1, s.getUserState());
		BDPlatformUser u = sdk.login(null, "state", "pw");
		u.setGuest(false);
		// These are parallel arrays: Baidu reads 3, _91 reads 2, Bridetra reads 1, and a null type
		// reads -1, the same value as being signed out.
		int[] want = {3, 2, 1, -1};
		UserType[] types = {UserType.Baidu, UserType._91, UserType.Bridetra, null};
		for (int i = 0; i < want.length; i++) {
			u.setUserType(types[i]);
			assertEquals(want[i], s.getUserState());
		}
		// The guest flag wins over the type, so even a Baidu-typed user reads 0 once it is a
		// guest.
		u.setUserType(UserType.Baidu);
		u.setGuest(true);
		assertEquals(0, s.getUserState());
	}

	@Test
	public void loggedInFollowsSignIn() {
		assertFalse(s.isLoggedIn());
		assertNull(s.getPhoneNumber());
		assertNull(s.getBdUserId());
		BDPlatformUser u = sdk.login(null, "phone", "pw");
		assertTrue(s.isLoggedIn());
		assertEquals("phone", s.getBdUserId());
		// getBdUserId yields the login name passed in, while getPhoneNumber yields the user's uid.
		assertEquals(u.getUid(), s.getPhoneNumber());
		sdk.logout(null);
		assertFalse(s.isLoggedIn());
	}
}
