/*
 * Tests drive the app's start under Robolectric: splash routing, the boot receiver, login checks
 * and failures, the home screen and its tiles, repository switching, logout, account switching and
 * the update dialog. Most tests get a logged-in home screen through home(). They then check the
 * app's side through GlobleCache and DBManager and the server's side through row(). The logout
 * test instead posts straight to the server. The refused-login test stops the shared server field
 * and reassigns a freshly started one before it returns.
 */
package com.jalvito.qzlscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvito.qzlscan.activities.BootBroadcastReceiver;
import com.jalvito.qzlscan.activities.LoginActivity;
import com.jalvito.qzlscan.activities.changepositon.MainChangeActivity;
import com.jalvito.qzlscan.activities.changerepository.MainChangeRepositoryActivity;
import com.jalvito.qzlscan.activities.inrepository.MainInRepositoryActivity2;
import com.jalvito.qzlscan.activities.inwritecode.MainInWriteCodeActivity;
import com.jalvito.qzlscan.activities.machining.MachiningHomeActivity;
import com.jalvito.qzlscan.activities.outapprove.MainOutApproveActivity;
import com.jalvito.qzlscan.activities.outpassscan.MainOutPassScanActivity;
import com.jalvito.qzlscan.activities.outrepository.MainOutRepositoryActivity;
import com.jalvito.qzlscan.activities.produceout.MainProduceOutActivity;
import com.jalvito.qzlscan.activities.setting.MainSettingActivity;
import com.jalvito.qzlscan.activities.splashguide.SplashActivity;
import com.jalvito.qzlscan.dbmanager.DBManager;
import com.jalvito.qzlscan.utils.GlobleCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import erp.ErpServer;

/** The start: splash, login, home, repository pick, logout, account switch and the update check. */
public class StartTest extends JobTest {

    /**
     * Logs in before starting MainActivity, so each caller begins on a logged-in home screen;
     * calling it a second time logs in again and starts a new MainActivity, which the update test
     * relies on.
     */
    private MainActivity home() {
        loginAsDefault();
        return start(MainActivity.class);
    }

    /**
     * The same splash routes by session: to LoginActivity before any login, to MainActivity once
     * home() has stored one.
     */
    @Test
    public void splashLeadsToLoginWithoutSessionAndHomeWithOne() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals("V1.0", text(splash, R.id.tv_splash_version_name));
        // The routing is only read after 1100 ms of idling, so the splash must have started its
        // next activity within that time for the assertion to see it.
        idleFor(1100);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        home();
        splash = start(SplashActivity.class);
        idleFor(1100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bootStartsTheSplash() {
        // The receiver is given the application context rather than an activity, so the started
        // intent is read from the application's shadow.
        new BootBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void loginPicksARepositoryAndOpensHome() {
        // Both flags must be set: a text class with the password variation, which is what hides
        // the typed characters.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((TextView) start(LoginActivity.class).findViewById(R.id.login_pwd)).getInputType());
        MainActivity home = home();
        // After the single repository pick inside home(), the cache, the three home labels and the
        // locally stored positions all reflect the default account.
        assertEquals("1", GlobleCache.getInst().getScmId());
        assertEquals("当前仓库：成品仓", text(home, R.id.tv_repository_name));
        assertEquals("操作员：张三", text(home, R.id.tv_operator));
        assertEquals("华东纸业有限公司", text(home, R.id.tv_company_name));
        // the repositories come with their positions, which scanned position codes resolve to
        assertEquals("A-01", DBManager.getInstance(home).queryRepositoryPositionModelByCode("KW-A01", "1").getName());
    }

    @Test
    public void homeTilesOpenTheirModules() {
        MainActivity home = home();
        // The two arrays are parallel: the tile at index i must open screens[i], so a new tile
        // needs its screen at the same index.
        int[] tiles = {R.id.ll_in_scan, R.id.ll_in_scan_write_code, R.id.ll_out_scan, R.id.ll_out_approve,
                R.id.ll_out_pass_scan, R.id.ll_produce_out, R.id.ll_repository_change, R.id.ll_machining, R.id.ll_change,
                R.id.iv_setting};
        Class<?>[] screens = {MainInRepositoryActivity2.class, MainInWriteCodeActivity.class, MainOutRepositoryActivity.class,
                MainOutApproveActivity.class, MainOutPassScanActivity.class, MainProduceOutActivity.class,
                MainChangeRepositoryActivity.class, MachiningHomeActivity.class, MainChangeActivity.class,
                MainSettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the start caused
            // by its own click.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsSwitchAndRefreshTheRepository() {
        home();
        MainSettingActivity settings = start(MainSettingActivity.class);
        settings.findViewById(R.id.ll_titilebar_button).performClick();
        // Index 1 picks the second repository in the list; the 400 ms idle lets the pick update
        // both the label and the cached repository id.
        pick(1);
        idleFor(400);
        assertEquals("当前仓库：原纸仓", text(settings, R.id.tv_repository_name));
        assertEquals("2", GlobleCache.getInst().getCacheRepositoryId());

        settings.findViewById(R.id.tv_refresh_repository_position).performClick();
        // The refresh reports through a toast that arrives later, so it is waited for rather than
        // asserted at once.
        waitFor(() -> "仓库刷新成功".equals(latestToast()));
    }

    @Test
    public void emptyFieldsAndARefusedLoginStayOnLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The two empty-field toasts are asserted without waiting, so both checks happen before
        // any request is made; the wrong password needs waitFor because its refusal comes back
        // from the server.
        login(login, "", PASSWORD);
        assertEquals("请输入账号", latestToast());
        login(login, ACCOUNT, "");
        assertEquals("请输入密码", latestToast());
        login(login, ACCOUNT, "wrong");
        waitFor(() -> "账号或密码错误".equals(latestToast()));
        assertNull(GlobleCache.getInst().getCacheSessionId());
        assertNull(shadowOf(login).getNextStartedActivity());

        // With the server stopped the same valid login fails with the connection message and still
        // leaves no session.
        server.stop();
        login(login, ACCOUNT, PASSWORD);
        waitFor(() -> "服务器连接失败".equals(latestToast()));
        assertNull(GlobleCache.getInst().getCacheSessionId());
        // The field is reassigned to a new server on the default port, so it holds a running
        // server again after this test.
        server = new ErpServer().start(ErpServer.DEFAULT_PORT);
    }

    @Test
    public void logoutEndsTheSessionOnBothSides() throws Exception {
        MainActivity home = home();
        String sessionId = GlobleCache.getInst().getCacheSessionId();
        // While the session is valid the time endpoint answers code 1; this baseline shows the
        // later -100 comes from the logout.
        assertEquals(1, post(UrlConst.time, sessionId).getIntValue("code"));
        home.findViewById(R.id.iv_exit).performClick();
        // The local session is cleared and LoginActivity started at once, while the server-side
        // end is only waited for, since it arrives later.
        assertNull(GlobleCache.getInst().getCacheSessionId());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> post(UrlConst.time, sessionId).getIntValue("code") == -100);
    }

    @Test
    public void companyNameSwitchesTheLinkedAccountAndRepicksARepository() {
        MainActivity home = home();
        String oldSession = GlobleCache.getInst().getCacheSessionId();
        // Clicking the company name opens a list of accounts to switch to; picking the first one
        // gives a new session and drops the cached repository.
        home.findViewById(R.id.tv_company_name).performClick();
        waitFor(() -> dialogList() != null);
        pick(0);
        waitFor(() -> "华东纸业苏州分公司".equals(text(home, R.id.tv_company_name)));
        assertFalse(oldSession.equals(GlobleCache.getInst().getCacheSessionId()));
        assertNull(GlobleCache.getInst().getCacheRepositoryId());
        // the picker offers the switched company's repositories
        waitFor(() -> dialogList() != null && dialogList().getCount() == 1);
        pick(0);
        idleFor(400);
        assertEquals("当前仓库：苏州成品仓", text(home, R.id.tv_repository_name));
        // After the switch the scm id changes from "1" to "2", together with the repository label.
        assertEquals("2", GlobleCache.getInst().getScmId());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() throws Exception {
        home();
        // With the seeded version setting no dialog appears within 1500 ms; raising
        // android_version2 to "1.1" and opening home again brings it up.
        idleFor(1500);
        assertFalse(updateDialogShown());

        row("settings", "code", "android_version2").put("value", "1.1");
        home();
        waitFor(this::updateDialogShown);
    }

    /**
     * A dialog only counts as the update dialog if it is showing and holds tv_update, so picker
     * dialogs left open do not count.
     */
    private boolean updateDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_update) != null;
    }

    /** The server's paths used here, read from the app's own constants. */
    private static final class UrlConst {
        /**
         * Taken from the app's own constant, so the test posts to the same path the app uses.
         */
        static final String time = com.jalvito.qzlscan.utils.UrlConstant.url_get_server_time;
    }

    /**
     * Posts the session id as a form field to the full URL built by the app's UrlUtils and parses
     * the JSON reply. Any failure, including a connection error, is rethrown as AssertionError, so
     * lambdas passed to waitFor can call it without handling checked exceptions.
     */
    private static JSONObject post(String path, String sessionId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(com.jalvito.qzlscan.utils.UrlUtils.getFullUrl(path)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("ZHILIAN_SCM_SESSION_ID=" + sessionId).getBytes(StandardCharsets.UTF_8));
            }
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
