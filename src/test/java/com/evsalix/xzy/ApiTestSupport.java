package com.evsalix.xzy;

import com.evsalix.xzy.common.SPMobileConstants;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import apistub.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that talk to the API server stand-in: a fresh server (seed state) for each
 * test on 127.0.0.1, with the app pointed at it.
 */
public abstract class ApiTestSupport {

    protected ApiServer server;
    private String host;

    /** The library's client shares one HttpContext among its requests, which races when they overlap, so tests send one at a time. */
    private static final ExecutorService ONE_AT_A_TIME = Executors.newSingleThreadExecutor();

    /**
     * Runs before each test, so no server state carries over between tests.
     */
    @Before
    public void startServer() throws Exception {
        // The app's request class keeps its client in a static field named "client". Renaming it
        // makes every test fail here with NoSuchFieldException.
        Field client = SPMobileHttptRequest.class.getDeclaredField("client");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(null)).setThreadPool(ONE_AT_A_TIME);
        server = new ApiServer();
        host = server.start();
        // A static field, so every later request in this JVM goes to this server until it is
        // changed.
        SPMobileConstants.BASE_HOST = host;
    }

    /** Points the app at a closed port on this machine, so requests fail as with no network, or back at the server. */
    protected void offline(boolean off) throws Exception {
        // Port 0 takes a free port. The socket closes when the try ends, so that port then refuses
        // connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            SPMobileConstants.BASE_HOST = off ? "http://127.0.0.1:" + closed.getLocalPort() : host;
        }
    }

    /** Asks for the next page as the list's end does, and waits for the reply. */
    public static void loadNextPage(OnLoadMoreListener listener, SuperRefreshRecyclerView list) throws Exception {
        Field loading = SuperRefreshRecyclerView.class.getDeclaredField("loadingMore");
        loading.setAccessible(true);
        // Sets the flag as the scroll listener would. The wait then ends only when the page's code
        // clears it with setLoadingMore(false), whether the load worked or failed.
        list.setLoadingMore(true);
        listener.onLoadMore();
        waitFor(() -> !loading.getBoolean(list));
    }

    @After
    public void stopServer() {
        // runs what the test left queued: ButterKnife re-enables clicks for the next test there
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** Runs the main looper until condition holds (replies arrive on it), for up to 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 10000 ms deadline. Each pass runs queued main-looper work and then sleeps 10 ms so the
        // request thread can progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // Throws AssertionError, which ends the test.
        fail("timed out waiting");
    }

    /** Logs in through the app's own request, as the login screen does. */
    public static SPUser login(String mobile, String password) throws Exception {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // The password is hashed the same way the app hashes it before sending.
        params.put("password", SPUtils.md5WithAuthCode(password));
        // A one-element array lets the listeners write the reply. It holds an SPUser on success or
        // the message on failure, and a null message leaves the wait to time out.
        final Object[] reply = new Object[1];
        SPUserRequest.doLogin(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                reply[0] = response;
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                reply[0] = msg;
            }
        });
        waitFor(() -> reply[0] != null);
        if (!(reply[0] instanceof SPUser)) {
            fail("login failed: " + reply[0]);
        }
        // Makes later screens see this user as logged in.
        SPMobileApplication.getInstance().setLoginUser((SPUser) reply[0]);
        return (SPUser) reply[0];
    }

    /** The shown view under root with exactly this text (after a layout pass), or null. */
    public static View viewWithText(View root, String text) {
        // Measures and lays out the whole window at 720x1280 first, so list rows exist. Rows past
        // that height are not found.
        root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.getRootView().layout(0, 0, 720, 1280);
        return find(root, text);
    }

    private static View find(View view, String text) {
        // isShown also needs every ancestor to be visible. Returns the first match in depth-first
        // child order.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first RecyclerView in view's tree, or null. */
    public static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view with this text in activity and returns the intent that click started. */
    public static Intent clickText(Activity activity, String text) {
        // Throws NullPointerException if no shown view has this text.
        viewWithText(activity.getWindow().getDecorView(), text).performClick();
        // Null if the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
