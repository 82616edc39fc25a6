/*
 * Drives the app from its launcher intent through the welcome screen into the create flow,
 * checking after each tap which fragment is on top by its class name. The top helper takes the
 * last visible fragment the activity's manager lists, so each assertion follows the step the
 * person sees and not one hidden behind it.
 */
package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 1: from the welcome screen, "Get started" opens the create flow's first step, which offers sign-in or going on without an account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingJobTest extends JobTest {

    @Test
    public void getStartedOpensTheCreateFlowAndGoesOnWithoutAnAccount() throws Exception {
        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));

        JobSupport.click(launcher.findViewById(R.id.welcome_primary_button));
        Fragment top = top(launcher);
        assertEquals("com.elvivik.giftregistry.ui.create.GettingStartedFragment", top.getClass().getName());
        assertNotNull(JobSupport.withText(top.getView(), app.getString(R.string.getting_started_sign_in)));

        JobSupport.tap(top.getView(), app.getString(R.string.getting_started_no_account));
        assertEquals("com.elvivik.giftregistry.ui.create.CreateNameFragment", top(launcher).getClass().getName());
    }

    /**
     * Returns the last visible fragment in the manager's list, or null when none is visible; later
     * entries replace earlier ones, so a hidden earlier step never wins.
     */
    private static Fragment top(Activity activity) {
        Fragment last = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) last = fragment;
        }
        return last;
    }
}
