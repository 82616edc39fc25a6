/*
 * Checks how BaseActivity passes a back press to its fragments. The test uses an application that
 * wires dagger-android injection by hand, a BaseFragment whose answer and call count the test
 * controls, and a bare host activity with one container. Each test builds a fresh host and adds
 * the fragment under the tag back, hiding it if asked. It then calls onBackPressed and reads the
 * fragment's counter and whether the activity is finishing.
 */
package com.elvivik.giftregistry.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvivik.giftregistry.logging.LifecycleLoggingObserver;
import com.elvivik.giftregistry.ui.navigation.FragmentNavigator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasActivityInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Back press in BaseActivity: a visible BaseFragment that consumes it keeps the activity open;
 * otherwise (no consumer, or the consumer hidden) the activity handles it and finishes. Injection
 * runs through dagger-android as in the app: the application injects the activity, the activity's
 * fragment injector injects its fragments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseActivityBackPressTest.InjectingApp.class)
public class BaseActivityBackPressTest {

    public static class InjectingApp extends Application implements HasActivityInjector {
        @Override
        public AndroidInjector<Activity> activityInjector() {
            // Each injection creates new collaborators, so no navigator or observer is shared
            // between the activities built by different tests.
            return activity -> {
                BaseActivity base = (BaseActivity) activity;
                BaseActivityMembersInjector.injectViewModelFactory(base, new FragmentNavigator());
                BaseActivityMembersInjector.injectLifecycleObserver(base, new LifecycleLoggingObserver());
                // The factory map holds only BackFragment, so the fragment injector handed to the
                // activity is built to inject that one class.
                Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
                // The nested lambdas are provider, then factory, then injector. The factory
                // ignores the fragment it is created for and returns an injector that sets a
                // navigator and a lifecycle observer on whatever fragment it is given.
                factories.put(BackFragment.class, () -> (AndroidInjector.Factory<BackFragment>) fragment -> f -> {
                    BaseFragmentMembersInjector.injectNavigator(f, new FragmentNavigator());
                    BaseFragmentMembersInjector.injectLifecycleObserver(f, new LifecycleLoggingObserver());
                });
                DispatchingAndroidInjector<Fragment> fragments =
                        DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
                BaseActivityMembersInjector.injectFragmentInjector(base, fragments);
            };
        }
    }

    public static class BackFragment extends BaseFragment {
        /**
         * This is what consumesBackPress answers. It is false by default, so a new fragment
         * declines the press unless a test sets it.
         */
        boolean consume;
        /**
         * Counts the calls to consumesBackPress. A zero count shows the fragment was never asked,
         * which is different from being asked and declining.
         */
        int asked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public boolean consumesBackPress() {
            asked++;
            return consume;
        }
    }

    public static class HostActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is already in place while
            // BaseActivity's own creation runs.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container's id is derived from android.R.id.content, and hostWith adds the
            // fragment under the same value.
            container.setId(android.R.id.content + 1);
            setContentView(container);
        }
    }

    private HostActivity hostWith(BackFragment fragment, boolean hidden) {
        // The host is brought to resumed before the fragment is added, so the fragment joins an
        // activity that is already running.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content + 1, fragment, "back").commitNow();
        if (hidden) {
            // Hiding in a second transaction that is also committed at once leaves the fragment
            // added but not visible.
            activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        }
        return activity;
    }

    @Test
    public void visibleFragmentThatConsumesKeepsTheActivity() {
        BackFragment fragment = new BackFragment();
        fragment.consume = true;
        HostActivity activity = hostWith(fragment, false);

        activity.onBackPressed();

        // One call shows the activity asked the visible fragment exactly once and then stopped,
        // because the fragment consumed the press.
        assertEquals(1, fragment.asked);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backPressReachesTheActivityWhenNoVisibleFragmentConsumes() {
        BackFragment declines = new BackFragment();
        HostActivity first = hostWith(declines, false);
        first.onBackPressed();
        // The fragment was asked and declined, so the press went on to the activity, which
        // finished.
        assertEquals(1, declines.asked);
        assertTrue(first.isFinishing());

        BackFragment hiddenConsumer = new BackFragment();
        hiddenConsumer.consume = true;
        HostActivity second = hostWith(hiddenConsumer, true);
        second.onBackPressed();
        // The count stays at zero: a hidden fragment is skipped before it is asked, even though it
        // would have consumed the press.
        assertEquals(0, hiddenConsumer.asked);
        assertTrue(second.isFinishing());
    }
}
