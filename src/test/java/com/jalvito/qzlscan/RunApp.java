package com.jalvito.qzlscan;

import android.app.Activity;

import com.jalvito.qzlscan.activities.splashguide.SplashActivity;

import org.junit.Test;

/**
 * The README's start command: the app from its launcher activity under Robolectric, against the
 * stand-in server, through login to the home screen, printing what the home screen shows.
 * Run with: mvn test -Dtest=RunApp [-Daccount=… -Dpassword=…]
 */
public class RunApp extends JobTest {

    @Test
    public void run() {
        SplashActivity splash = start(SplashActivity.class);
        System.out.println("splash: " + text(splash, R.id.tv_splash_version_name));
        idleFor(1100);
        Activity login = follow(splash);
        System.out.println("login: " + login.getClass().getSimpleName());
        login(login, System.getProperty("account", ACCOUNT), System.getProperty("password", PASSWORD));
        waitFor(() -> dialogList() != null || latestToast() != null);
        if (dialogList() == null) {
            System.out.println("login refused: " + latestToast());
            return;
        }
        pick(0);
        idleFor(400);
        Activity home = follow(login);
        System.out.println("home: " + text(home, R.id.tv_company_name) + " | "
                + text(home, R.id.tv_operator) + " | " + text(home, R.id.tv_repository_name));
    }

}
