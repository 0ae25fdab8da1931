/*
 * Resets a password by SMS code and proves that only the new password logs in. A login first makes
 * the phone an account. Clearing the current user lets the reset run as a guest and gives the
 * later null check meaning. The code is read back from the server after the screen asks for it,
 * the new password is submitted, and a wrong password is tried before the right one on the login
 * screen.
 */
package com.ixberix.cnwest.module.mine.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonParser;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find password: a password reset with the SMS code lets the account log in with it. */
@RunWith(RobolectricTestRunner.class)
public class FindPwTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aResetPasswordLogsIn() throws Exception {
        AppHost.login("13800000434");
        ProjectApplication.setCurrentUser(null);

        FindPwActivity find = Robolectric.buildActivity(FindPwActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.et_phone_code_phone)).setText("13800000434");
        AppHost.tap(find.findViewById(R.id.tv_phone_code_get));
        AppHost.run(1500);
        // The server reports the last code it issued for this phone as JSON with a "code" field.
        // It is read only after the get-code tap and pause, so a code exists.
        String code = JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/standin/sms?phone=13800000434"))
                .getAsJsonObject().get("code").getAsString();
        ((EditText) find.findViewById(R.id.et_phone_code_code)).setText(code);
        ((EditText) find.findViewById(R.id.et_phone_code_password)).setText("xin-mima-1");
        AppHost.tap(find.findViewById(R.id.tv_phone_code_submit));
        AppHost.run(2000);
        // An accepted reset closes the find-password screen.
        assertTrue(find.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_zhmm switches the login screen to the password form whose fields are filled next.
        AppHost.tap(login.findViewById(R.id.tv_zhmm));
        ((EditText) login.findViewById(R.id.et_useranme)).setText("13800000434");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong-pass");
        AppHost.tap(login.findViewById(R.id.tv_pw_ok));
        AppHost.run(2000);
        // A wrong password leaves no current user, so the later success depends on the new
        // password.
        assertNull(ProjectApplication.getCurrentUser());

        ((EditText) login.findViewById(R.id.et_password)).setText("xin-mima-1");
        AppHost.tap(login.findViewById(R.id.tv_pw_ok));
        AppHost.run(2000);
        assertEquals("13800000434", ProjectApplication.getCurrentUser().getPhoneNum());
    }
}
