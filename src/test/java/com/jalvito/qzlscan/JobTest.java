package com.jalvito.qzlscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.activities.LoginActivity;
import com.jalvito.qzlscan.utils.GlobleCache;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import erp.ErpServer;

/**
 * Base of the job tests: the stand-in ERP server runs in-process, fresh from its seed data for each
 * test, at the address of the app's server setting; the app runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** The seeded user of the first company, and its password. */
    protected static final String ACCOUNT = "zhangsan";
    protected static final String PASSWORD = "123456";

    protected ErpServer server;
    /** The server's live data, loaded from its seed file. */
    protected JSONObject seed;

    @Before
    public void startServer() throws Exception {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        server = new ErpServer(seed).start(ErpServer.DEFAULT_PORT);
        // the scan sounds (MediaPlayer on res/raw) need a length under Robolectric
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in on the login screen as a user would and picks the first repository; home is then opened (and taken off the list of started activities). */
    protected LoginActivity loginAsDefault() {
        LoginActivity login = start(LoginActivity.class);
        login(login, ACCOUNT, PASSWORD);
        waitFor(() -> dialogList() != null);
        pick(0);
        waitFor(() -> GlobleCache.getInst().getCacheRepositoryId() != null && shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return login;
    }

    /** The first row of a seed table whose field equals the value (compared as text), or null. */
    protected JSONObject row(String table, String field, Object value) {
        for (Object o : seed.getJSONArray(table)) {
            if (String.valueOf(((JSONObject) o).get(field)).equals(String.valueOf(value))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    protected void login(Activity login, String account, String password) {
        ((android.widget.EditText) login.findViewById(R.id.login_account)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.login_pwd)).setText(password);
        login.findViewById(R.id.btn_login_click).performClick();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A barcode as the scanner's DataWedge profile broadcasts it. */
    protected void scan(String barcode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication().getString(R.string.activity_intent_filter_action));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.datawedge_intent_key_source), "scanner");
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.datawedge_intent_key_data), barcode);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    /** Runs what is due on the main looper. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock and real time run on, so that delayed messages and HTTP answers arrive. */
    protected void idleFor(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(50);
        }
    }

    /** Idles the main looper until the condition holds (HTTP answers come from other threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list of the dialog on top (a picker), or null. */
    protected static ListView dialogList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return findList(dialog.getWindow().getDecorView());
    }

    /** Clicks the row of the dialog's list, as a user picks an entry. */
    protected void pick(int position) {
        ListView list = dialogList();
        assertNotNull("no picker shown", list);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Clicks a button of the alert dialog on top. */
    protected void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        idle();
    }

    /** Waits until an alert shows on top, past the progress dialog of the request before it, and returns it. */
    protected Dialog alert() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the button of the dialog on top that reads label. */
    protected void tap(String label) {
        idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        idle();
    }

    /** The view under view that reads label, or null. */
    protected static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
