/*
 * Checks how requests react to the session's state after a real sign-in through the screen. The
 * first test has the server expire the token and expects a refresh plus a retried request. The
 * second test signs the same account in with its own HTTP client and expects this app to clear the
 * user and return to sign-in.
 */
package com.welbera.arcu2b.common.http;

import static com.welbera.arcu2b.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.R;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.login.LoginActivity;
import com.welbera.arcu2b.login.Shown;
import com.welbera.arcu2b.main.MainActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The session behind every request: an expired token is refreshed, a session ended elsewhere signs the user out. */
public class SessionTest extends AppTest {

    /** The next activity the app starts of this class, skipping others (permission requests...). */
    private static Intent started(Class<? extends Activity> type) {
        // A one-element array lets the lambda store its find.
        Intent[] found = new Intent[1];
        await(() -> {
            // Every pending started intent is drained on each pass, so intents of other classes
            // are discarded and the last matching one is kept.
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                // Implicit intents have no component and are skipped.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static MainActivity signedInHome() throws IOException {
        StandIns.signIn("cashier01", "Pass@1234");
        // Building MainActivity from the intent that the sign-in started gives it the same extras
        // the app passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        TextView receipts = main.findViewById(R.id.receiptNumber);
        // Text in the receipt counter shows that the home screen's first request has come back.
        await(() -> receipts.getText().length() > 0);
        return main;
    }

    /** The same staff signs in on another phone, with that phone's own captcha. */
    private static void signInOnAnotherPhone() throws IOException {
        OkHttpClient http = new OkHttpClient();
        String base = StandIns.server.baseUrl() + "/end/adapter/appLogin/";
        MediaType json = MediaType.get("application/json");
        String key;
        // getVerify returns, in the RANDOMCODEKEY header, the key that names this client's own
        // captcha; the app's captcha stays untouched.
        try (Response r = http.newCall(new Request.Builder().url(base + "getVerify")
                .post(RequestBody.create("", json)).build()).execute()) {
            key = r.header("RANDOMCODEKEY");
        }
        String code = StandIns.get("/standin/captcha?key=" + key, "code");
        String body = "{\"data\":{\"userName\":\"cashier01\",\"password\":\"22428a86c884aa86f9ee5d20e097b65b\",\"verifyCode\":\""
                + code + "\"}}";
        // The login must send back the same key so that the server matches the code to this
        // captcha.
        try (Response r = http.newCall(new Request.Builder().url(base + "login").header("RANDOMCODEKEY", key)
                .post(RequestBody.create(body, json)).build()).execute()) {
            // The server reports a successful login as respCode "00".
            assertEquals(true, r.body().string().contains("\"respCode\":\"00\""));
        }
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        MainActivity main = signedInHome();
        String token = UserRepository.getInstance().getUser().getValue().getToken();
        StandIns.server.merchant().expireTokens(token);

        TextView receipts = main.findViewById(R.id.receiptNumber);
        // Clearing the counter means the await below passes only when the refreshed request has
        // filled it again.
        receipts.setText("");
        main.findViewById(R.id.refreshButton).performClick();
        await(() -> receipts.getText().length() > 0);
        // A changed stored token shows that the refresh ran, not just a retry with the old token.
        assertNotEquals(token, UserRepository.getInstance().getUser().getValue().getToken());
    }

    @Test
    public void signingInOnAnotherPhoneSendsThisOneBackToSignInWithTheOfflineNotice() throws Exception {
        MainActivity main = signedInHome();
        signInOnAnotherPhone();

        // This request runs on the session that the other login ended, which makes the app sign
        // the user out.
        main.findViewById(R.id.refreshButton).performClick();
        Intent back = started(LoginActivity.class);
        // The stored user is cleared before the sign-in screen is shown.
        assertNull(UserRepository.getInstance().getUser().getValue());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        Shown.awaitMessage(login.getString(R.string.off_line));
    }
}
