/*
 * Starts the splash screen whenever this receiver gets a broadcast, holding a screen-dim wake lock
 * while the activity is launched.
 */
package com.jalvito.qzlscan.activities;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.jalvito.qzlscan.activities.splashguide.SplashActivity;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, so the launched screen
        // is visible.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "StartupReceiver");
        wl.acquire();

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("StartupReceiver");

        // Launch the splash screen after boot
        Intent startupIntent = new Intent(context, SplashActivity.class);
        // Needed because a receiver's Context has no activity task to start the screen into.
        startupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startupIntent);
        wl.release();
    }

}
