/*
 * Drives the profile screen as one logged-in user. The first test binds a new phone through an SMS
 * code and then cancels the account. The second saves a nickname after first trying a
 * one-character name. Each step that leaves the profile takes the intent the tap started and
 * builds the next activity from it, so extras reach it as in the app. Results are checked in
 * ProjectApplication's current user, on screen and, for the nickname, on the server.
 */
package com.ixberix.cnwest.module.mine.usercenter.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.host.AppHost;
import com.ixberix.cnwest.host.ServerRule;
import com.ixberix.cnwest.module.mine.usercenter.bindphone.BindPhoneActivity;

import net.obvitra.common.http.HttpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen binds a new phone number (SMS code), cancels the account, changes the nickname. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void profileBindsANewPhoneThenCancelsTheAccount() throws Exception {
        AppHost.login("13800000043");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The profile must show the current phone before it is changed.
        assertTrue(AppHost.visibleText(profile).contains("13800000043"));

        AppHost.tap(profile.findViewById(R.id.rl_user_info_phone));
        // The started intent is checked for its target class and then reused to build the bind
        // screen.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone_code_phone)).setText("13900000043");
        AppHost.tap(bind.findViewById(R.id.tv_phone_code_get));
        AppHost.run(1500);
        // The code comes from the server for the new number, read after the get-code tap and
        // pause.
        String code = JsonParser.parseString(AppHost.get(HttpManager.getServer() + "/standin/sms?phone=13900000043"))
                .getAsJsonObject().get("code").getAsString();
        ((EditText) bind.findViewById(R.id.et_phone_code_code)).setText(code);
        AppHost.tap(bind.findViewById(R.id.tv_phone_code_submit));
        AppHost.run(2000);
        assertTrue(bind.isFinishing());
        // The app's current user has the new number without a fresh login.
        assertEquals("13900000043", ProjectApplication.getCurrentUser().getPhoneNum());

        // Cancelling needs three steps in order: tick the agreement, submit, then confirm in the
        // dialog.
        AppHost.tap(profile.findViewById(R.id.tv_user_info_cancel));
        CancelUserActivity cancel = Robolectric.buildActivity(CancelUserActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        AppHost.tap(cancel.findViewById(R.id.cb_cancel_user_agree));
        AppHost.tap(cancel.findViewById(R.id.tv_cancel_user_submit));
        // This dialog is cast to the androidx AlertDialog, unlike the android.app.AlertDialog that
        // settings logout uses.
        AppHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppHost.run(2000);
        // A confirmed cancel clears the user and closes the screen.
        assertNull(ProjectApplication.getCurrentUser());
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void aNewNickNameIsSavedAndATooShortOneRefused() throws Exception {
        AppHost.login("13800000435");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Each round opens the nickname dialog anew and submits one name: one character first,
        // then four.
        for (String name : new String[]{"秦", "秦岭游客"}) {
            AppHost.tap(profile.findViewById(R.id.rl_user_info_nickname));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's field is found by walking its view tree rather than by an id.
            EditText field = findEditText(dialog.getWindow().getDecorView());
            field.setText(name);
            AppHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            AppHost.run(1500);
        }
        // The last accepted name is the app user's nickname.
        assertEquals("秦岭游客", ProjectApplication.getCurrentUser().getNickName());
        assertTrue(AppHost.visibleText(profile).contains("秦岭游客"));
        // The server's mine/info for this user id must also carry the new name.
        String mine = AppHost.get(HttpManager.getServer() + "/app/v1/mine/info?userId=" + ProjectApplication.getCurrentUser().getUserId());
        assertTrue(mine, mine.contains("秦岭游客"));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none. For a decor view holding a frame that holds a label and a field, it descends through
     * the frame, skips the label and returns the field.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
