package com.elvivik.giftregistry.start.jobs;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.data.guest.Guest;
import com.elvivik.giftregistry.data.interactor.GuestStorage;
import com.elvivik.giftregistry.start.StartCommand;
import com.elvivik.giftregistry.view.add_to_registry.AddToRegistryButtonView;
import com.elvivik.giftregistry.view.add_to_registry.SmallAddToRegistryButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25, login prompt: a guest the app doesn't know yet (a registry begun before signing in) who adds from the home's trending card or a product page is asked to sign in, and Get started signs them in on the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginPromptJobTest extends JobTest {

    @Test
    public void addingWithoutAGuestAsksToSignIn() throws Exception {
        FragmentActivity home = JobSupport.beginRegistry(app, 2);
        RecyclerView trending = JobSupport.trending(home);
        // The trending card's own add asks too, on the home; Cancel closes the prompt.
        JobSupport.click(JobSupport.first(trending.getChildAt(0), SmallAddToRegistryButton.class));
        DialogFragment homePrompt = (DialogFragment) JobSupport.fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment");
        assertTrue(JobSupport.texts(homePrompt.getDialog().getWindow().getDecorView()).contains(app.getString(R.string.login_prompt_title)));
        JobSupport.click(((AlertDialog) homePrompt.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        JobSupport.click(trending.getChildAt(0));
        Intent product = shadowOf(home).getNextStartedActivity();
        while (product.hasExtra("authIntent")) product = shadowOf(home).getNextStartedActivity();
        FragmentActivity page = (FragmentActivity) StartCommand.launch(home, product);

        JobSupport.click(JobSupport.first(JobSupport.first(page.findViewById(R.id.container), AddToRegistryButtonView.class), Button.class));
        DialogFragment prompt = (DialogFragment) JobSupport.fragment(page.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment");
        assertNotNull(prompt);
        List<String> texts = new ArrayList<>();
        JobSupport.shownTexts(prompt.getDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(app.getString(R.string.login_prompt_title), app.getString(R.string.login_prompt_message))));

        // Get started closes the prompt and opens the sign-in page; signed in there, the app keeps their profile.
        JobSupport.click(((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        while (!shadowOf(app).peekNextStartedActivity().hasExtra("authIntent")) shadowOf(app).getNextStartedActivity();
        JobSupport.signInOnThePage(app);
        assertNull(JobSupport.fragment(page.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.login_prompt.LoginPromptDialogFragment"));
        Guest guest = new GuestStorage(app.getSharedPreferences("guest_session", 0)).loadGuest();
        assertEquals(JobSupport.memberOf(server.baseUrl(), "guest@example.com"), guest.getGuestProfile().getMemberId());
    }
}
