package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.elvivik.giftregistry.start.StartCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 25, deep links: with a registry the app keeps (its home reached once), the home link opens the registry home and any other link the onboarding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeepLinkJobTest extends JobTest {

    @Test
    public void homeLinkOpensTheRegistryHomeAndOtherLinksTheOnboarding() throws Exception {
        JobSupport.storeRegistry(app, server.baseUrl(), "Baby Lee", 90);
        JobSupport.openRegistryHome(app);
        assertEquals("com.elvivik.giftregistry.ui.registry.RegistryHomeActivity", openLink("giftregistry://home"));
        assertEquals("com.elvivik.giftregistry.ui.onboarding.OnboardingActivity", openLink("giftregistry://browse/BABY"));
    }

    /** A link tapped outside the app: the activity the manifest names for it, then the screen it opens. */
    private String openLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        Activity linkActivity = StartCommand.launch(app, view.setClassName(app, handler.activityInfo.name));
        return shadowOf(linkActivity).getNextStartedActivity().getComponent().getClassName();
    }
}
