/*
 * Checks the smallest login path: AppHost.login with a phone number must return a UserBean
 * carrying that same number. The other account tests build on this helper.
 */
package com.ixberix.cnwest.module.mine.usercenter;

import static org.junit.Assert.assertEquals;

import com.ixberix.cnwest.bean.UserBean;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with a phone number and the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        UserBean user = AppHost.login("13800000001");
        // The number must come back unchanged, with no reformatting.
        assertEquals("13800000001", user.getPhoneNum());
    }
}
