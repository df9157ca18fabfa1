/*
 * Checks that a request sent with an expired session token still succeeds. The test signs in,
 * expires the token on the server, and then loads the shop list through HomeRepository, waiting
 * for the callback. The call must return shop 1001 with response code 00. The stored user's token
 * must also differ from the one sign-in returned, which shows a new token was fetched for the
 * retried call.
 */
package com.welbera.arcu2b.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.LoadDataCallback;
import com.welbera.arcu2b.common.data.source.UserRepository;
import com.welbera.arcu2b.main.home.HomeRepository;
import com.welbera.arcu2b.main.home.data.ShopItemBen;
import com.welbera.arcu2b.main.home.data.ShopItemSecondBen;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** The session's token: an expired one is refreshed through TokenRepository and the call retried. */
public class TokenInterceptorTest extends AppTest {

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetriedWithTheNewOne() throws Exception {
        String oldToken = StandIns.signIn("shop01", "Pass@1234").getToken();
        // After sign-in, the token is expired on the server, so the shop-list request below starts
        // out with a token the server no longer accepts.
        StandIns.server.merchant().expireTokens(null);

        AtomicReference<ShopItemBen<ShopItemSecondBen>> shops = new AtomicReference<>();
        new HomeRepository().getShopNameItem(new LoadDataCallback<ShopItemBen<ShopItemSecondBen>>() {
            @Override
            public void onSuccess(ShopItemBen<ShopItemSecondBen> data) {
                shops.set(data);
            }

            @Override
            public void onFailure(String errorMessage) {
                // Failure is not expected here, and any onFailure call throws with the message it
                // was given.
                throw new AssertionError("call failed: " + errorMessage);
            }
        });
        // The callback can arrive later, so the test polls until the reference is set rather than
        // reading it at once.
        StandIns.await(() -> shops.get() != null);

        assertEquals("00", shops.get().getRespCode());
        assertEquals("1001", shops.get().getData()[0].getShopId());
        assertNotEquals(oldToken, UserRepository.getInstance().getUser().getValue().getToken());
    }
}
