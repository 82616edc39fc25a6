package com.elvivik.giftregistry.start.jobs;

import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2, fingerprint: on a device with a sensor the guest opts in after signing in on the page, and when the session has lapsed the app asks for the fingerprint instead of the page, or opens the page when the guest chooses the password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BiometricSignInJobTest extends JobTest {

    private ShadowFingerprintManager sensor;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @AfterClass
    public static void noDeviceKeyStore() {
        AndroidKeyStoreStandIn.uninstall();
    }

    /** The device has a fingerprint sensor with one fingerprint enrolled. */
    @Before
    public void deviceSensor() {
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    @Test
    public void aLapsedSessionAsksForTheFingerprint() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity welcome = (FragmentActivity) JobSupport.signInFromTheStart(app);

        // After the sign-in page the app offers fingerprint sign-in, and the person accepts; then picks the registry.
        DialogFragment optIn = (DialogFragment) JobSupport.fragment(welcome.getSupportFragmentManager(), "com.elvivik.android.gsp.sdk.BiometricsOptInDialog");
        JobSupport.click(((AlertDialog) optIn.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        FragmentActivity home = JobSupport.chooseRegistry(welcome);
        assertTrue(server.received().toString().contains("signin/biometric_tokens"));

        // Much later the session has lapsed; the shipping address needs it, and the app asks for the fingerprint instead of the page.
        DialogFragment fingerprint = fingerprintAfterALapse(home);
        assertTrue(fingerprint.getDialog().isShowing());

        // A recognised fingerprint signs the guest in through the sign-in server: the dialog closes and the new address form has the guest's name.
        sensor.authenticationSucceeds();
        StartCommand.settle();
        assertTrue(server.received().toString().contains("signin/access_from_biometrics"));
        assertFalse(fingerprint.isAdded());
        View root = home.getWindow().getDecorView();
        assertTrue(String.valueOf(JobSupport.shown(root, EditText.class).get(0).getText()).contains("Ann"));

        // Back home ("Never mind" on the form, then on the address screen); when the session lapses again, "Use password" in the fingerprint dialog opens the sign-in page instead.
        while (JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.home.HomeFragment") == null) {
            JobSupport.tap(root, app.getString(R.string.cancel));
        }
        fingerprint = fingerprintAfterALapse(home);
        shadowOf(app).clearNextStartedActivities();
        JobSupport.click(((AlertDialog) fingerprint.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(fingerprint.isAdded());
        assertNotNull(shadowOf(app).getNextStartedActivity().getParcelableExtra("authIntent"));
    }

    /** The process dies while the fingerprint offer is up; the welcome screen comes back from its saved state, where sign-in can start again, without the offer. */
    @Test
    @SuppressWarnings("unchecked")
    public void theOfferClosesWhenTheScreenReturnsAfterTheProcessDied() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Kim", 90);
        FragmentActivity welcome = (FragmentActivity) JobSupport.signInFromTheStart(app);
        String offer = "com.elvivik.android.gsp.sdk.BiometricsOptInDialog";
        assertNotNull(JobSupport.fragment(welcome.getSupportFragmentManager(), offer));
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(welcome, saved);

        // As in a new process, the sign-in SDK holds no instance for the app's client ID.
        Field field = Class.forName("com.elvivik.android.gsp.sdk.GspAuth").getDeclaredField("AUTHS");
        field.setAccessible(true);
        Map<Object, Object> instances = (Map<Object, Object>) field.get(null);
        Map<Object, Object> kept = new HashMap<>(instances);
        instances.clear();
        try {
            FragmentActivity back = Robolectric.buildActivity(welcome.getClass(), welcome.getIntent()).setup(saved).get();
            StartCommand.settle();
            assertNull(JobSupport.fragment(back.getSupportFragmentManager(), offer));
            assertTrue(JobSupport.texts(back.getWindow().getDecorView()).contains(app.getString(R.string.getting_started_sign_in)));
        } finally {
            instances.putAll(kept);
        }
    }

    /** The session lapses; the shipping address's button needs it: the fingerprint dialog the app shows. */
    private static DialogFragment fingerprintAfterALapse(FragmentActivity home) throws Exception {
        JobSupport.call("POST", server.baseUrl() + "admin/end_sessions", null);
        JobSupport.homeToolbar(home).getMenu().performIdentifierAction(R.id.shipping_address, 0);
        StartCommand.settle();
        JobSupport.click(JobSupport.shown(home.getWindow().getDecorView().findViewById(R.id.card_container), Button.class).get(0));
        return (DialogFragment) JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.android.gsp.sdk.BiometricsSignInDialog");
    }
}
