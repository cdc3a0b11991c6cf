package com.android.awish.thumbcommweal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.awish.thumbcommweal.net.volley.RequestManager;
import com.android.awish.thumbcommweal.ui.activities.TCIndexActivity;
import com.android.awish.thumbcommweal.ui.activities.UserLoginActivity;
import com.android.volley.RequestQueue;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/**
 * Test helper: the stand-in server from stubs/ (started once, and the app's server setting pointed
 * at it) and waiting for the app's requests to be answered.
 */
public final class StandIn {

    /**
     * System property holding the server's base URL. Its presence also marks the server as
     * started.
     */
    private static final String SETTING = "thumbcommweal.server";
    public static final String PASSWORD = "abc123";
    /**
     * Keeps the e-mails made within one run distinct.
     */
    private static final AtomicInteger members = new AtomicInteger();
    /**
     * Every activity open() created, oldest first. resume() and closeAll() work only on these.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static StandInServer server;

    private StandIn() {
    }

    /** Starts the stand-in server once per test run and points the app at it. */
    public static synchronized void start() throws Exception {
        // Runs once, since later calls find the property set.
        if (System.getProperty(SETTING) == null) {
            // No pooled connections, so a server started afresh on the same port is reached at once.
            System.setProperty("http.keepAlive", "false");
            // Port 0 lets the system pick a free port.
            server = StandInServer.start(0);
            System.setProperty(SETTING, "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Replaces the server by a new one on the same port, holding only its seed data. */
    public static synchronized void freshServer() throws Exception {
        // Needs start() to have run first. The same port keeps the URL in SETTING valid.
        int port = server.port();
        server.stop();
        server = StandInServer.start(port);
    }

    /** Runs the main looper until every request the app made has been answered and delivered. */
    public static void settle() {
        // Gives up after 15 seconds of wall time.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pending() == 0) {
                // One more idle runs whatever the last delivery posted. A request started there
                // shows in the second count, and the loop goes on.
                shadowOf(Looper.getMainLooper()).idle();
                if (pending() == 0) {
                    return;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the stand-in server did not answer");
            }
            try {
                // Gives Volley's network threads time before looking again.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static int pending() {
        try {
            // mRequestQueue is static, hence get(null). Volley keeps each request in
            // mCurrentRequests until it finishes and locks the set when changing it, so the size
            // is read under the same lock.
            Field queueField = RequestManager.class.getDeclaredField("mRequestQueue");
            queueField.setAccessible(true);
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queueField.get(null));
            synchronized (requests) {
                return requests.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts form parameters (key, value, ...) straight to the stand-in server; for setting up data. */
    public static String post(String endpoint, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // keyValues alternates key and value, and an odd count throws
        // ArrayIndexOutOfBoundsException. Only the values are URL-encoded.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
        }
        // Needs start(), because SETTING supplies the base URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(SETTING) + "ihope/" + endpoint).openConnection();
        connection.setDoOutput(true);
        // Writing a body makes the request a POST.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the answer also waits for the server to reply.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Registers a new member on the server and returns the e-mail; the password is PASSWORD. */
    public static String newMember(String... acode) throws Exception {
        String email = "member" + members.incrementAndGet() + "x" + System.nanoTime() % 100000 + "@test.com";
        post("appUser/register.do", "user_email", email, "user_name", email.substring(0, email.indexOf('@')),
                "user_pwd", PASSWORD, "acode", acode.length > 0 ? acode[0] : "");
        return email;
    }

    /** Starts an activity as the system would, with the intent given, and waits for its requests. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through creation to resumed and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Takes the activity to the background and back, as when the member returns to it. */
    public static void resume(Activity activity) {
        // An activity not opened here is left as it is, though the looper still settles.
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        settle();
    }

    /** Destroys every activity the test opened, as leaving the app would. */
    public static void closeAll() {
        // Newest first, so each activity is destroyed before the one that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Consumes the started intent. If from started nothing, the intent is null and this throws
        // NullPointerException. The caller's T must match the started class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Clicks the view and waits for the requests the click made. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** The number of rows a list shows, its header and footer rows left out. */
    public static int rows(ListView list) {
        // e.g. 12 adapter items with one header and one footer give 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The text of a TextView on the screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a TextView in a row or other view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of a TextView in a dialog. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The id the server gave the member with this e-mail. */
    public static String idOf(String email) throws Exception {
        return user(email).getString("user_id");
    }

    /** The member as the server keeps it. */
    public static JSONObject user(String email) throws Exception {
        // Logs in with PASSWORD, so this fails once the member's password has changed.
        return new JSONObject(post("appUser/login.do", "user_email", email, "user_pwd", PASSWORD))
                .getJSONObject("data").getJSONObject("user");
    }

    /** Gives the member coins: each friend who registers with the member's invite code earns 100. */
    public static void inviteFriends(String email, int friends) throws Exception {
        for (int i = 0; i < friends; i++) {
            // Each friend is a new member registered with the inviter's acode. Two friends make
            // 200 coins.
            newMember(user(email).getString("acode"));
        }
    }

    /** The member's coin balance on the server. */
    public static int balance(String email) throws Exception {
        return new JSONObject(post("appRecord/getUserTotalScore.do", "user_id", idOf(email))).getInt("noUseScore");
    }

    /** Logs in through the login screen and returns the index it opens. */
    public static TCIndexActivity login(String email) throws Exception {
        // Waits for the login request before opening the index it started.
        UserLoginActivity login = open(UserLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.id_et_activity_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.id_et_activity_login_password)).setText(PASSWORD);
        login.onLogin(null);
        settle();
        return next(login);
    }
}
