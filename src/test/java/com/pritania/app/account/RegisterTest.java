/*
 * Walks the registration and password-reset flows from the login screen against the stub account
 * server. Both flows ask for an SMS code, wait until the stub has stored it under the phone
 * number, and type that code back, so the request must finish before the code field is filled.
 * Registration goes on to the company-documents screen. There a generated JPEG is handed back as
 * the picker's result and uploaded, and the test checks the stub's file map and the success
 * dialog. The reset flow also checks a too-short password against the length message.
 */
package com.pritania.app.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.pritania.app.R;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.MyReSetPwdActivity;
import com.pritania.stub.AccountApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register then upload the company documents; reset the password. */
public class RegisterTest extends AccountCase {
    @Test
    public void registerThenUploadTheCompanyDocuments() throws Exception {
        Activity login = LoginTest.loginScreen();
        click(login, R.id.my_rg_btn);
        Activity register = next(login);
        type(register, R.id.register_et_phoneNum, "13600136000");
        click(register, R.id.btn_getCaptcha);
        // The stub keeps codes keyed by phone number; once the key exists, the code can be read.
        await(() -> server.accounts.smsCodes.containsKey("13600136000"));
        type(register, R.id.et_captcha, server.accounts.smsCodes.get("13600136000"));
        type(register, R.id.et_name, "Wang Jewels");
        type(register, R.id.et_pwd, "wang1234");
        ((CheckBox) register.findViewById(R.id.cb_legal)).setChecked(true);
        click(register, R.id.register_btn_complete);
        // The stored user name changing to the new number shows that registration also left the
        // new account signed in locally.
        await(() -> "13600136000".equals(prefs().getString("USER_NAME", "")));
        AccountApi.User wang = server.accounts.users.get("13600136000");
        assertEquals("Wang Jewels", wang.nick);

        Activity files = next(register);
        assertEquals(CompleteFileActivity.class, files.getClass());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
        click(files, R.id.complete_iv_personal_card);
        // In this chooser dialog the negative button leads to the picker. The intent it starts is
        // then answered in place of a real picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_negative).performClick();
        Intent pick = shadowOf(files).getNextStartedActivityForResult().intent;
        File card = File.createTempFile("card", ".jpg");
        // Writes a real 8×8 JPEG so the app gets an image it can decode, not an empty file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", card);
        shadowOf(files).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        click(files, R.id.btn_commit);
        await(() -> !wang.files.isEmpty());
        // The stub stores uploads under the name the app sends, so this checks the card went up
        // under its expected name.
        assertTrue(wang.files.toString(), wang.files.containsKey("business_card.jpg"));
        await(() -> dialogTexts().contains(files.getString(R.string.upFileSuccessTips)));
    }

    @Test
    public void resetThePasswordWithAnSmsCode() throws Exception {
        AccountApi.User supplier = server.accounts.users.get("13900139004");
        Activity login = LoginTest.loginScreen();
        click(login, R.id.my_rg_resetpwd_tv);
        Activity reset = next(login);
        assertEquals(MyReSetPwdActivity.class, reset.getClass());
        type(reset, R.id.resetPwd_et_phoneNum, "13900139004");
        click(reset, R.id.resetPwd_btn_getCaptcha);
        await(() -> server.accounts.smsCodes.containsKey("13900139004"));
        type(reset, R.id.resetPwd_et_captcha, server.accounts.smsCodes.get("13900139004"));
        type(reset, R.id.resetPwd_et_pwd, "fresh5678");
        click(reset, R.id.my_resetPwd_do);
        // The password changing on the stub record proves the reset happened. The toast is only
        // checked for a substring.
        await(() -> "fresh5678".equals(supplier.passwd));
        await(() -> String.valueOf(toast()).contains("reset"));
        // Restores the fixture password, because other tests sign in as this supplier.
        supplier.passwd = "supp1234";

        type(reset, R.id.resetPwd_et_pwd, "123");
        click(reset, R.id.my_resetPwd_do);
        // A three-character password is expected to give the length message as the toast.
        assertEquals(reset.getString(R.string.PasswordLength), toast());
    }
}
