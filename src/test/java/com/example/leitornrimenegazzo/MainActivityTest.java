/*
 * Robolectric tests that drive the app from its launcher entry through the barcode scanner to the
 * result dialog. start builds the launcher activity, scan taps btnScan and captures the intent it
 * launches, and result feeds a scanner answer back to a fresh activity and returns the dialog that
 * appears. The tests check the scanner extras, the camera request, the labelled fields built from
 * a semicolon-separated scan, and the expiry alert.
 */
package com.example.leitornrimenegazzo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * It must match both the intent extra and the text CaptureActivity shows in its status view.
     */
    private static final String PROMPT = "Pressione botão de aumentar volume para ligar o led";

    /** Starts the launcher's activity, as the phone does. */
    private Activity start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.leitornrimenegazzo");
        // The class comes from the manifest's launcher entry rather than being assumed, and
        // setup() runs the lifecycle through resume so views are visible.
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
    }

    /** Taps btnScan; returns the intent started for the scanner's result. */
    private Intent scan(Activity activity) {
        activity.findViewById(R.id.btnScan).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Hands the scanner's result back (null: cancelled); returns the dialog shown, if any. */
    private Dialog result(String contents) throws Exception {
        Activity activity = start();
        // Each call builds its own activity, and a null contents gives result code 0, the
        // cancelled code.
        shadowOf(activity).receiveResult(scan(activity), contents == null ? 0 : Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, contents));
        // Idling lets work the activity posts while handling the result run before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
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

    @Test
    public void resultShowsFieldsAndDaysToExpiry() throws Exception {
        Calendar amanha = Calendar.getInstance();
        amanha.add(Calendar.DATE, 1);
        // A date one day ahead, in dd/MM/yyyy form, gives the expected alert of 1 dias.
        String data = new SimpleDateFormat("dd/MM/yyyy").format(amanha.getTime());

        Dialog dialog = result("1;2;" + data + ";4;5;6;7;8;9;10;11;12");
        assertEquals("DETALHAMENTO NRI", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("Cód Produto: 1\n\nNome Produto: 2\n\nVencimento: " + data + "\n\nRecebimento: 4"
                + "\n\nCarregar Até: 5\n\nConferente: 6\n\nLote: 7\n\nHora: 8\n\nQuantidade: 9"
                + "\n\nMotorista: 10\n\nOrigem: 11\n\nPlaca: 12"
                + "\n\nAlerta Vencimento : Atenção produto estará vencendo em : 1 dias",
                text(dialog, android.R.id.message));

        // button1 is the positive button, and clicking it then idling should dismiss the dialog.
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelledScanShowsNothingAndBadOrMissingFieldsStayEmpty() throws Exception {
        // This check must come first, because getLatestDialog returns the test's most recent
        // dialog and the later calls would make it non-null.
        assertNull(result(null));

        Dialog dialog = result("1;2;sem data;4;5;6;7;8;9;10;11;12");
        // A third field that is not a date leaves the alert text empty.
        assertTrue(text(dialog, android.R.id.message).endsWith("Placa: 12\n\nAlerta Vencimento : "));
        // With only one field, the missing fields print blank, as "Placa: " with nothing after it.
        assertTrue(text(result("1"), android.R.id.message).endsWith("Placa: \n\nAlerta Vencimento : "));
    }
}
