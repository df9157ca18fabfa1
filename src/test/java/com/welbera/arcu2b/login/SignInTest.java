package com.welbera.arcu2b.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.local.LocalUser;

import org.junit.Test;

/** Sign-in with user name, password and the image captcha. */
public class SignInTest extends AppTest {

    @Test
    public void signedInUserIsStoredWithTheServersKeysAndToken() throws Exception {
        LocalUser user = StandIns.signIn("cashier01", "Pass@1234");
        assertNotNull(user.getToken());
        assertNotNull(user.getAppPriKey());
        assertEquals("cashier01", user.getLoginName());
    }
}
