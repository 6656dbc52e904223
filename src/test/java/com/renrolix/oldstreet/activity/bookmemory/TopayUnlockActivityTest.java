package com.renrolix.oldstreet.activity.bookmemory;

import static com.renrolix.oldstreet.base.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.renrolix.oldstreet.R;
import com.renrolix.oldstreet.base.AppScreens;
import com.renrolix.oldstreet.base.BaseApplication;
import com.renrolix.oldstreet.utils.HttpSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.AccountArea;
import stubserver.BookArea;
import stubserver.StubServer;

/**
 * The unlock of the app: the price comes from the server; a payment that Alipay does not confirm,
 * or an answer that does not match the trade, unlocks nothing; Alipay's answer for the trade makes
 * the server grant the services, which the app then reads as its permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class TopayUnlockActivityTest {

    @Before
    public void logIn() {
        Map<String, Object> user = AccountArea.newUser(StubServer.forApp().store, "13800000001", "secret", "Li Lei", "");
        AppScreens.signInAs(user.get("user_id"));
    }

    @After
    public void noPayment() {
        PayTask.setPaid(null);
    }

    private static void pay(TopayUnlockActivity screen, String expectedToast) throws InterruptedException {
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppScreens.tap(screen.findViewById(R.id.btn_pay));
        waitFor(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyAlipaysAnswerForTheTradeUnlocks() throws Exception {
        TopayUnlockActivity screen = Robolectric.buildActivity(TopayUnlockActivity.class).setup().get();
        waitFor(() -> "68.00".equals(((TextView) screen.findViewById(R.id.tv_price)).getText().toString()));

        pay(screen, "支付失败");
        String order = PayTask.getLastOrderInfo();
        assertTrue(order, order.startsWith("out_trade_no="));
        Map<String, Object> trade = BookArea.trades(StubServer.forApp().store).get(order.replaceAll("out_trade_no=(\\d+).*", "$1"));

        // An answer for the trade but for another amount: the server refuses it.
        PayTask.setPaid(BookArea.alipayResult(order.replaceAll("total_amount=[^&]*", "total_amount=0.01")));
        List<HttpSubscriber> requests = ReflectionHelpers.getField(screen, "subscriptions");
        int before = requests.size();
        AppScreens.tap(screen.findViewById(R.id.btn_pay));
        // Answered: the trade's Alipay parameters, then the check of Alipay's answer.
        waitFor(() -> requests.size() == before + 2 && AppScreens.answered(screen));
        assertFalse(screen.isFinishing());
        assertEquals(Boolean.FALSE, trade.get("paid"));
        assertFalse(BaseApplication.getInstance().getPermission("page"));

        PayTask.setPaid(BookArea.alipayResult(order));
        pay(screen, "支付成功");
        assertTrue(screen.isFinishing());
        waitFor(() -> BaseApplication.getInstance().getPermission("page"));
        assertTrue(BaseApplication.getInstance().getPermission("download"));
        assertEquals(Boolean.TRUE, trade.get("paid"));
    }
}
