package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.Menu;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the person signs in on the page the registry home opens, and the home knows them; then signs out from the home's menu and is back on the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInOutJobTest extends JobTest {

    @Test
    public void signInOnThePageAndOutFromTheHomeMenu() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 60);
        FragmentActivity home = JobSupport.openRegistryHome(app);

        // The page alone signed the guest in: the menu offers Offers and Sign out, and the event card no longer offers sign-in.
        Menu menu = JobSupport.homeToolbar(home).getMenu();
        assertTrue(menu.findItem(R.id.sign_out).isVisible());
        assertTrue(menu.findItem(R.id.offers).isVisible());
        assertFalse(menu.findItem(R.id.sign_in).isVisible());
        assertFalse(JobSupport.texts(home.findViewById(R.id.home_feed)).contains(app.getString(R.string.login_sign_in)));

        menu.performIdentifierAction(R.id.sign_out, 0);
        StartCommand.settle();
        DialogFragment confirm = (DialogFragment) JobSupport.fragment(home.getSupportFragmentManager(),
                "com.elvivik.giftregistry.ui.registry.home.SignOutDialogFragment");
        JobSupport.click(((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // The sign-in server was told, the home closed, and the welcome screen is back.
        assertTrue(new java.util.Scanner(new java.net.URL(server.baseUrl() + "admin/received").openStream(), "UTF-8").useDelimiter("\\A").next().contains("signin/logout"));
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.elvivik.giftregistry.ui.onboarding.OnboardingActivity", next.getComponent().getClassName());
        Activity welcome = StartCommand.launch(home, next);
        assertNotNull(welcome.findViewById(R.id.welcome_primary_button));
        assertTrue(welcome.findViewById(R.id.welcome_primary_button).isShown());
    }
}
