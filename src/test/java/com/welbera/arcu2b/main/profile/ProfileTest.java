/*
 * Robolectric tests of the profile tab and the pages it opens. Each test calls open(), which signs
 * in, builds MainActivity into the shared main field and switches to the profile tab. The test
 * then taps rows and checks which activity the main screen asked to start, reading the recorded
 * starts through next() in the order the taps made them. Prompts are read from the latest popup
 * window. tap() spaces clicks past the double-tap guard and runs the main looper after each one,
 * so the checks see the click's effects.
 */
package com.welbera.arcu2b.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The profile tab and the merchant collection QR it leads to. */
public class ProfileTest extends AppTest {

    /**
     * Set by open() and read by text(), next() and tap(int), so every test has to call open()
     * before any of them.
     */
    private MainActivity main;

    @Test
    public void profileShowsTheStaffAndTheServersCertificationStatesAndOpensItsEntries() throws Exception {
        open("multi01b");
        assertEquals("钱小二", text(R.id.textCustomerManager));
        // The phone arrives masked and padded with tab characters on both sides, and the assert
        // compares that exact string, tabs included.
        assertEquals("\t\t138****0009\t\t", text(R.id.textPhone));
        assertEquals("示例便利", text(R.id.textShopName));
        // The two certification labels fill in later than the staff fields, so the test waits for
        // both values before it taps them.
        StandIns.await(() -> text(R.id.text_wechat_authentication).equals("已认证") && text(R.id.text_payment).equals("已销户"));

        tap(R.id.text_wechat_authentication);
        // Both certification rows start the same activity, so each tap is told apart only by its
        // "title" extra.
        Intent guide = next("com.welbera.arcu2b.configuration.wechat_authentication.PayMentActivity");
        assertEquals("微信认证指引", guide.getStringExtra("title"));
        tap(R.id.text_payment);
        assertEquals("支付宝认证指引", next("com.welbera.arcu2b.configuration.wechat_authentication.PayMentActivity").getStringExtra("title"));
        // Each tap is followed by next(), which removes that start from the recorded queue;
        // leaving one out would make the following check read the wrong intent.
        tap(R.id.relativelayout_information_management);
        next("com.welbera.arcu2b.configuration.merchantInformation.MerchantInformationActivity");
        tap(R.id.relativelayout_kehu);
        next("com.welbera.arcu2b.configuration.accouninformation.AccountInformationActivity");
        tap(R.id.relativelayout_financial_service);
        next("com.welbera.arcu2b.configuration.financialervice.FinancialServiceActivity");
        tap(R.id.relativelayout_owned_store);
        next("com.welbera.arcu2b.configuration.parameter.ParmeterActivity");
    }

    @Test
    public void cashierDeskShowsTheShopsCollectionQrAndSavesIt() throws Exception {
        open("cashier01");
        tap(R.id.relativelayout_merchant_code);
        Intent desk = next(CashierDeskActivity.class.getName());
        // Robolectric only records a started intent, so the desk screen is built by hand from the
        // intent the main screen produced.
        CashierDeskActivity activity = Robolectric.buildActivity(CashierDeskActivity.class, desk).setup().get();
        ImageView qr = activity.findViewById(R.id.ivpicture);
        StandIns.await(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(360, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

        tap(activity.findViewById(R.id.uploadpicture));
        StandIns.await(() -> message().equals(activity.getString(R.string.savepicture_sueecss)));
        ContentResolver resolver = activity.getContentResolver();
        // Saving the picture goes through the ContentResolver, and the first recorded insert must
        // carry the image/jpeg mime type.
        assertEquals("image/jpeg", shadowOf(resolver).getInsertStatements().get(0).getContentValues().getAsString("mime_type"));
    }

    @Test
    public void merchantAdminGetsNoCollectionQr() throws Exception {
        open("admin01");
        tap(R.id.relativelayout_merchant_code);
        assertEquals(main.getString(R.string.infourmation_permissions), message());
        // An admin gets only the permissions prompt, and the main screen starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    private void open(String account) throws Exception {
        StandIns.signIn(account, "Pass@1234");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the queue here means the first next() in a test sees the start caused by its
        // own tap and nothing earlier.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the sign-in screen's start of the main screen
        }
        tap(R.id.navigation_profile);
        // The profile views exist only after the tab's fragment is attached, so the condition
        // checks for the view before it reads its text.
        StandIns.await(() -> main.findViewById(R.id.textCustomerManager) != null && text(R.id.textCustomerManager).length() > 0);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent next(String activityClass) {
        // This removes the oldest recorded start. If nothing was started it returns null, the
        // getComponent() call throws, and the test fails.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(activityClass, intent.getComponent().getClassName());
        return intent;
    }

    private static String message() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Both missing cases give "", so await conditions can compare the message without checking
        // for null.
        TextView shown = p == null ? null : p.getContentView().findViewById(R.id.tv_message);
        return shown == null ? "" : shown.getText().toString();
    }

    /** A person's taps are more than the app's 500 ms double-tap guard apart. */
    private static void tap(View v) throws InterruptedException {
        // Sleeping first also keeps two taps made back to back by a test outside the guard window.
        Thread.sleep(510);
        v.performClick();
        // The click may post work to the main looper; running it here lets the caller assert right
        // away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) throws InterruptedException {
        tap(main.findViewById(id));
    }
}
