package com.example.leitornrimenegazzo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PROMPT = "Pressione botão de aumentar volume para ligar o led";

    /** Starts the launcher's activity, as the phone does. */
    private Activity start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.leitornrimenegazzo");
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
    }

    /** Taps btnScan; returns the intent started for the scanner's result. */
    private Intent scan(Activity activity) {
        activity.findViewById(R.id.btnScan).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void launcherStartsMainActivityWithBtnScan() throws Exception {
        Activity activity = start();
        assertTrue(activity instanceof MainActivity && activity.findViewById(R.id.btnScan).isShown());
    }

    @Test
    public void btnScanOpensScannerWithPromptAndAsksForCamera() throws Exception {
        Intent intent = scan(start());
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PROMPT, intent.getStringExtra(Intents.Scan.PROMPT_MESSAGE));
        assertTrue(intent.getBooleanExtra(Intents.Scan.BEEP_ENABLED, false));
        assertTrue(intent.getBooleanExtra(Intents.Scan.ORIENTATION_LOCKED, false));

        Activity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        assertEquals(PROMPT, ((TextView) capture.findViewById(
                com.google.zxing.client.android.R.id.zxing_status_view)).getText().toString());
        assertEquals("android.permission.CAMERA",
                shadowOf(capture).getLastRequestedPermission().requestedPermissions[0]);
    }
}
