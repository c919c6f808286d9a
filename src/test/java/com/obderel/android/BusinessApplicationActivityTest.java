/*
 * Runs BusinessApplicationActivity under Robolectric against the server from TestServer.fresh(),
 * covering the picture code, the SMS code request, submission and field checks. setUp builds a new
 * activity and awaits its picture view turning clickable, which the tests take as the sign that a
 * picture and its code are ready. submitAndConfirm clicks submit and then the positive button of
 * the dialog that follows, because submission goes through a confirmation.
 */
package com.obderel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.obderel.stub.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusinessApplicationActivityTest {
    /**
     * Eleven digits starting with 1, the shape StringUtils.isMobile accepts.
     */
    static final String MOBILE = "13700137000";
    StandInServer server;
    BusinessApplicationActivity activity;

    @BeforeClass
    public static void startServer() {
        TestServer.fresh();
    }

    @Before
    public void setUp() {
        server = TestServer.fresh();
        activity = Robolectric.buildActivity(BusinessApplicationActivity.class).setup().get();
        TestServer.await(() -> activity.imageCodeView.isClickable());
    }

    String pictureCode() {
        // Reads the code the server holds for this activity's clientKey. Each reload gives a
        // different code (checked below), so it is only read once the picture view is clickable
        // again.
        return StandInServer.str(server.find("corpRegImageCodes", "clientKey", activity.clientKey), "code");
    }

    static MaterialDialog dialog() {
        // The cast throws if the latest dialog is not a MaterialDialog, so the tests await the
        // instanceof check first.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    void fillAndSubmit() {
        activity.mCompanyName.setText("测试公司");
        activity.mContactName.setText("王五");
        activity.mMobile.setText(MOBILE);
        activity.mSmsCode.setText(server.sendSmsCode(MOBILE));
        submitAndConfirm();
    }

    void submitAndConfirm() {
        activity.findViewById(R.id.biz_submit).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void pictureCodeIsDrawnAndReloadedOnClick() {
        BitmapDrawable picture = (BitmapDrawable) activity.imageCodeView.getBackground();
        assertEquals(120, picture.getBitmap().getWidth());
        assertEquals(50, picture.getBitmap().getHeight());
        assertEquals("", activity.imageCodeView.getText().toString());
        String first = pictureCode();
        activity.imageCodeView.performClick();
        // The click makes the view unclickable at once. The test awaits it clickable again before
        // comparing codes and backgrounds.
        assertFalse(activity.imageCodeView.isClickable());
        TestServer.await(() -> activity.imageCodeView.isClickable());
        assertNotEquals(first, pictureCode());
        assertNotEquals(picture, activity.imageCodeView.getBackground());
    }

    @Test
    public void smsCodeIsSentOnlyForTheRightPictureCode() {
        activity.mMobile.setText(MOBILE);
        activity.mImageCodeInput.setText("wrong");
        activity.mPaperBtnGetCode.performClick();
        // The button is enabled again once the answer is in. A wrong code leaves no SMS code
        // stored for the number.
        TestServer.await(() -> activity.mPaperBtnGetCode.isEnabled());
        assertEquals("图片验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCodes.get(MOBILE));
        // The picture view is awaited clickable again before the right code is read, so the code
        // typed matches the picture now shown.
        TestServer.await(() -> activity.imageCodeView.isClickable());
        activity.mImageCodeInput.setText(pictureCode());
        activity.mPaperBtnGetCode.performClick();
        TestServer.await(() -> server.smsCodes.containsKey(MOBILE));
        // After a send, the button's label differs from biz_get_code and the button stays
        // disabled.
        TestServer.await(() -> !activity.mPaperBtnGetCode.getText().toString().equals(activity.getString(R.string.biz_get_code)));
        assertFalse(activity.mPaperBtnGetCode.isEnabled());
    }

    @Test
    public void applicationIsStoredAndSuccessDialogClosesScreen() {
        fillAndSubmit();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && dialog().getContentView().getText().toString().startsWith("提交申请成功"));
        JsonObject stored = server.array("corpApplications").get(0).getAsJsonObject();
        assertEquals("测试公司", StandInServer.str(stored, "companyName"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnswerOtherThanSuccessClosesTheProgressAndTellsOfTheFailure() {
        // Every reply for this path becomes StandInServer.ok() with an errorMsg added. The screen
        // must treat that as a failure and remove the fragment tagged ProgressDialogFragment.
        server.on("account_1_4/CreateCorpRegInfo/api/", r -> {
            JsonObject answer = StandInServer.ok();
            answer.addProperty("errorMsg", "系统繁忙");
            return answer;
        });
        fillAndSubmit();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && dialog().getContentView().getText().toString().startsWith("提交申请失败"));
        assertNull(activity.getFragmentManager().findFragmentByTag("ProgressDialogFragment"));
    }

    /**
     * The company name is left empty: an error must show on that field, nothing is stored and the
     * screen stays open.
     */
    @Test
    public void emptyFieldIsCaughtBeforeSending() {
        activity.mContactName.setText("王五");
        activity.mMobile.setText(MOBILE);
        activity.mSmsCode.setText(server.sendSmsCode(MOBILE));
        submitAndConfirm();
        TestServer.await(() -> true);
        assertNotNull(activity.mCompanyName.getError());
        assertEquals(0, server.array("corpApplications").size());
        assertFalse(activity.isFinishing());
    }
}
