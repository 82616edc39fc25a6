package com.elvivik.giftregistry.start;

import android.app.Activity;
import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elvivik.giftregistry.data.db.RegistryDatabase;
import com.elvivik.giftregistry.data.db.entity.ActiveRegistryInfoEntity;
import com.elvivik.giftregistry.data.db.migration.SearchHistoryMigrations;
import com.elvivik.giftregistry.data.model.RegistryType;
import com.elvivik.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts from its manifest (application and launcher activity): the welcome screen when no
 * registry is stored, the registry home when one is.
 */
@RunWith(RobolectricTestRunner.class)
// Robolectric keys its sandboxes by graphics mode: the tests that start the app get their own, so no
// other test's static state (the time-zone library's) is there before the app starts.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The application starts at the first getApplication(), after the hosts point at the stand-in.
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    private Application app;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("giftregistry.base_url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("giftregistry.base_url");
        server.stop();
        StartCommand.forgetTimeZoneInit();
    }

    @Test
    public void showsWelcomeWhenNoRegistryIsStored() throws Exception {
        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));

        assertEquals("com.elvivik.giftregistry.ui.onboarding.OnboardingActivity", launcher.getClass().getName());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(fragmentNames(launcher).contains("com.elvivik.giftregistry.ui.welcome.WelcomeFragment"));
    }

    @Test
    public void opensRegistryHomeWhenARegistryIsStored() throws Exception {
        RegistryDatabase database = Room.databaseBuilder(app, RegistryDatabase.class, "registry-db")
                .addMigrations(SearchHistoryMigrations.INSTANCE.getMigration())
                .allowMainThreadQueries()
                .build();
        database.registryDao().insertRegistry(new ActiveRegistryInfoEntity("R-1", RegistryType.BABY, "Ann"));
        database.close();

        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));
        Intent next = shadowOf(launcher).getNextStartedActivity();

        assertEquals("com.elvivik.giftregistry.ui.registry.RegistryHomeActivity", next.getComponent().getClassName());
        assertTrue(!fragmentNames(launcher).contains("com.elvivik.giftregistry.ui.welcome.WelcomeFragment"));
    }

    private static List<String> fragmentNames(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            names.add(fragment.getClass().getName());
        }
        return names;
    }
}
