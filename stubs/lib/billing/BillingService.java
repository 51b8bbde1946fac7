/*
 * Stand-in for the payment services' SDKs (UnionPay, Alipay, WeChat Pay), which this build cannot
 * use. A payment answers unpaid, as when the user leaves the payment service without paying. Only
 * a test's own call to setPaid(true) makes payments complete: the service then reports the paid
 * order to the shop server's notify address, as the real services do, before answering paid.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class BillingService {

    public static final String UNIONPAY = "unionpay";
    public static final String ALIPAY = "alipay";
    public static final String WEIXIN = "weixin";

    public interface Callback {
        /** On the main thread: whether the order was paid. */
        void onResult(boolean paid);
    }

    private static volatile boolean paid;

    /** For tests only: the payments that follow complete (true) or stay unpaid (false). */
    public static void setPaid(boolean completes) {
        paid = completes;
    }

    /** Pays amount (yuan) for orderSn through channel; a paid order is reported to notifyUrl. */
    public static void pay(final String channel, final String orderSn, final String amount, final String notifyUrl,
                           final Callback callback) {
        final boolean completes = paid;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = completes && notifyServer(channel, orderSn, amount, notifyUrl);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(done);
                    }
                });
            }
        }).start();
    }

    private static boolean notifyServer(String channel, String orderSn, String amount, String notifyUrl) {
        try {
            String body = "order_sn=" + URLEncoder.encode(orderSn, "UTF-8") + "&pay_code=" + channel
                    + "&total_amount=" + URLEncoder.encode(amount, "UTF-8") + "&trade_no=" + UUID.randomUUID();
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        }
    }
}
