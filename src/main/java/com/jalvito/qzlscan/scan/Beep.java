/*
 * Each play creates its own MediaPlayer for raw/scan and frees it when the sound ends;
 * playAndVibrate adds a 200 ms vibration after starting the sound.
 */
package com.jalvito.qzlscan.scan;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.jalvito.qzlscan.R;

/**
 * The scan beep (raw/scan), optionally with a short vibration.
 */
public class Beep {

    private static final long VIBRATE_MS = 200L;

    private final Context context;

    public Beep(Context context) {
        this.context = context;
    }

    public void play() {
        MediaPlayer player = MediaPlayer.create(context, R.raw.scan);
        // create returns null when the sound cannot be prepared, and the beep is then skipped
        // without error.
        if (player == null) return;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Freed here because nothing else keeps the player.
                mp.release();
            }
        });
        player.start();
    }

    public void playAndVibrate() {
        play();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(VIBRATE_MS);
    }
}
