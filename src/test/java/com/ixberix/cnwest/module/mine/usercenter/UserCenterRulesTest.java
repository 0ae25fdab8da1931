/*
 * Checks three refusals of the account screens. A wrong SMS code sets no user and keeps the login
 * screen open. Binding a phone that belongs to another account only shows an offer dialog and
 * leaves the current user as is. Cancelling an account without ticking the agreement gets a toast
 * and keeps the user. Each refusal is checked by what stays unchanged: the current user and
 * whether the screen is finishing.
 */
package com.ixberix.cnwest.module.mine.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;
import com.ixberix.cnwest.module.mine.usercenter.userinfo.CancelUserActivity;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refusals of the account screens: a wrong code, a phone of another account, a cancel without consent. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterRulesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Returns the code the server last issued for the phone, read from its JSON "code" field.
     * These tests call it only after the screen has asked for a code and paused.
     */
    private static String codeFor(String phone) throws Exception {
        return JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/standin/sms?phone=" + phone))
                .getAsJsonObject().get("code").getAsString();
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndSetsNoUser() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000421");
        AppHost.tap(login.findViewById(R.id.tv_get_code));
        AppHost.run(1500);
        // Picks a code sure to differ from the real one. If the server issued 000000 the test
        // sends 111111; otherwise it sends 000000.
        String wrong = "000000".equals(codeFor("13800000421")) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_code)).setText(wrong);
        AppHost.tap(login.findViewById(R.id.tv_ok));
        AppHost.run(2000);
        assertNull(ProjectApplication.getCurrentUser());
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A refused login keeps the screen open for another try.
        assertFalse(login.isFinishing());
    }

    @Test
    public void bindingThePhoneOfAnotherAccountOffersItsLoginAndBindsNothing() throws Exception {
        // Account 431 is created first and then cleared, so the second login starts as a guest.
        // That leaves 432 as the current user, trying to bind 431's phone.
        AppHost.login("13800000431");
        ProjectApplication.setCurrentUser(null);
        AppHost.login("13800000432");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone_code_phone)).setText("13800000431");
        AppHost.tap(bind.findViewById(R.id.tv_phone_code_get));
        AppHost.run(1500);
        ((EditText) bind.findViewById(R.id.et_phone_code_code)).setText(codeFor("13800000431"));
        AppHost.tap(bind.findViewById(R.id.tv_phone_code_submit));
        AppHost.run(1500);
        // The newest dialog is the offer. The current phone must still be 432 and the bind screen
        // must stay open, so nothing was bound.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        assertEquals("13800000432", ProjectApplication.getCurrentUser().getPhoneNum());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void cancellingTheAccountNeedsTheAgreementTicked() throws Exception {
        AppHost.login("13800000433");
        CancelUserActivity cancel = Robolectric.buildActivity(CancelUserActivity.class).setup().get();
        // Submit is tapped without ticking cb_cancel_user_agree first.
        AppHost.tap(cancel.findViewById(R.id.tv_cancel_user_submit));
        AppHost.run(1000);
        assertEquals("请先阅读并同意注销说明", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the user logged in.
        assertNotNull(ProjectApplication.getCurrentUser());
        assertFalse(cancel.isFinishing());
    }
}
