package com.elvivik.giftregistry.start.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.start.StartCommand;

import net.openid.appauth.RedirectUriReceiverActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvivik.giftregistry.data.guest.Guest;
import com.elvivik.giftregistry.data.interactor.GuestStorage;
import com.elvivik.gram.api.gam.response.GuestProfile;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: a registry made on the stand-in server for a member (as the app's create flow would), its home reached as the member does, a registry begun before signing in, the sign-in page, and reading the screen. */
final class JobSupport {

    /** The event date of the registry made last, as the registry chooser shows it. */
    private static String madeDate;

    private JobSupport() {
    }

    /** Creates a baby registry of the member guest@example.com whose event is the given number of days ahead, with three catalogue items (openRegistryHome then signs in and picks it). */
    static String storeRegistry(Application app, String baseUrl, String title, int daysAhead) throws Exception {
        String member = memberOf(baseUrl, "guest@example.com");
        org.threeten.bp.LocalDate day = org.threeten.bp.LocalDate.now().plusDays(daysAhead);
        String date = day.toString();
        madeDate = day.format(org.threeten.bp.format.DateTimeFormatter.ofPattern("MMMM d, yyyy"));
        JsonObject created = call("POST", baseUrl + "grws/registries/v1", "{\"registries\":{\"profile_id\":\"" + member + "\",\"registry_type\":\"BABY\","
                + "\"registry_information\":{\"registry_title\":\"" + title + "\"},\"event_information\":{\"event_date\":\"" + date + "\"},"
                + "\"recipient_information_list\":[{\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"role\":\"REGISTRANT\"}]}}");
        String id = created.getAsJsonObject("registries").get("registry_id").getAsString();
        call("POST", baseUrl + "grws/registries/v1/" + id + "/items", "{\"registries\":{\"products\":[{\"tcin\":\"10000001\",\"requested_quantity\":2},{\"tcin\":\"10000003\"},{\"tcin\":\"10000004\"}]}}");
        return id;
    }

    static JsonObject call(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** The texts shown under the view. */
    static void shownTexts(View view, List<String> into) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** The first shown view of the type under the view, depth first. */
    static <T extends View> T first(View view, Class<T> type) {
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The added fragment of the class, searched through the child fragment managers too. */
    static Fragment fragment(FragmentManager manager, String className) {
        for (Fragment f : manager.getFragments()) {
            if (f == null) continue;
            if (f.getClass().getName().equals(className)) return f;
            Fragment inner = f.isAdded() ? fragment(f.getChildFragmentManager(), className) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The home tab's toolbar, as the person sees it. */
    static android.support.v7.widget.Toolbar homeToolbar(FragmentActivity home) {
        Fragment fragment = fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.registry.home.HomeFragment");
        return first(fragment.getView(), android.support.v7.widget.Toolbar.class);
    }

    /** The member id the sign-in server gives the guest with this email (the subject of its token). */
    static String memberOf(String baseUrl, String email) throws Exception {
        String form = "grant_type=password&client_id=registry-android&username=" + email;
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "gsp/oauth_tokens/v2/tokens").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String json = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        String token = new JsonParser().parse(json).getAsJsonObject().get("access_token").getAsString();
        return new JsonParser().parse(new String(java.util.Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8))
                .getAsJsonObject().get("sub").getAsString();
    }

    /** A browser on the device, for the sign-in page. */
    static void installBrowser(Application app) {
        PackageInfo browserPackage = new PackageInfo();
        browserPackage.packageName = "com.example.browser";
        browserPackage.signatures = new Signature[] {new Signature("00")};
        browserPackage.applicationInfo = new ApplicationInfo();
        browserPackage.applicationInfo.packageName = "com.example.browser";
        shadowOf(app.getPackageManager()).installPackage(browserPackage);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        browser.activityInfo.applicationInfo = browserPackage.applicationInfo;
        browser.filter = new IntentFilter(Intent.ACTION_VIEW);
        browser.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        browser.filter.addDataScheme("http");
        browser.filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser);
    }

    /** The person signs in on the sign-in page the app opened (the test plays the browser and follows the redirect to the app). */
    static void signInOnThePage(Application app) throws Exception {
        signInOnThePage(app, "guest@example.com");
    }

    /** The person signs in on the sign-in page the app opened with the email. */
    static void signInOnThePage(Application app, String email) throws Exception {
        Intent management = shadowOf(app).getNextStartedActivity();
        Intent page = management.getParcelableExtra("authIntent");
        HttpURLConnection connection = (HttpURLConnection) new URL(page.getData() + "&email=" + email).openConnection();
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        ActivityController<?> manager = Robolectric.buildActivity(
                Class.forName(management.getComponent().getClassName()).asSubclass(Activity.class), management).setup();
        Robolectric.buildActivity(RedirectUriReceiverActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).setup();
        manager.newIntent(shadowOf(app).getNextStartedActivity()).resume();
        StartCommand.launch(app, shadowOf(app).getNextStartedActivity());
        StartCommand.settle();
    }

    /** From the start as the member does it: signing in from getting started, then the registry made last picked from their registries; its home. */
    static FragmentActivity openRegistryHome(Application app) throws Exception {
        return chooseRegistry(signInFromTheStart(app));
    }

    /** The welcome screen's Get started, "Yes, sign in" and the sign-in page: the welcome screen. */
    static Activity signInFromTheStart(Application app) throws Exception {
        installBrowser(app);
        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));
        click(launcher.findViewById(R.id.welcome_primary_button));
        tap(launcher.getWindow().getDecorView(), app.getString(R.string.getting_started_sign_in));
        signInOnThePage(app);
        return launcher;
    }

    /** A registry begun before signing in, by the app's route: Get started, "No, create an account later", the name Ann, the type at the position; its home. */
    static FragmentActivity beginRegistry(Application app, int typePosition) throws Exception {
        installBrowser(app);
        Activity launcher = StartCommand.launch(app, StartCommand.launcherIntent(app));
        View root = launcher.getWindow().getDecorView();
        click(launcher.findViewById(R.id.welcome_primary_button));
        tap(root, app.getString(R.string.getting_started_no_account));
        first(root, EditText.class).setText("Ann");
        StartCommand.settle();
        click(first(root, Button.class));
        ShadowActivity.IntentForResult choose = shadowOf(launcher).getNextStartedActivityForResult();
        FragmentActivity types = (FragmentActivity) StartCommand.launch(launcher, choose.intent);
        click(first(types.getWindow().getDecorView(), RecyclerView.class).findViewHolderForAdapterPosition(typePosition).itemView);
        click(first(types.getWindow().getDecorView(), Button.class));
        shadowOf(launcher).receiveResult(choose.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        StartCommand.settle();
        return (FragmentActivity) StartCommand.launch(launcher, shadowOf(launcher).getNextStartedActivity());
    }

    /** Scrolls the home's feed to its end, where the trending card is, and gives that card's list. */
    static RecyclerView trending(FragmentActivity home) throws Exception {
        RecyclerView feed = home.findViewById(R.id.home_feed);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        StartCommand.settle();
        return home.findViewById(R.id.top_items_carousel);
    }

    /** Searches for the term from the home's search overlay, and opens the results. */
    static Activity search(FragmentActivity home, String term) throws Exception {
        homeToolbar(home).getMenu().performIdentifierAction(R.id.search, 0);
        StartCommand.settle();
        View overlay = ((DialogFragment) fragment(home.getSupportFragmentManager(),
                "com.elvivik.giftregistry.ui.search.dialog.SearchOverlayDialogFragment")).getDialog().getWindow().getDecorView();
        first(overlay, EditText.class).setText(term);
        first(overlay, EditText.class).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartCommand.settle();
        return StartCommand.launch(home, shadowOf(home).getNextStartedActivity());
    }

    /** The member's registries the welcome screen opened: the registry made last picked; its home. */
    static FragmentActivity chooseRegistry(Activity launcher) throws Exception {
        ShadowActivity.IntentForResult choose = shadowOf(launcher).getNextStartedActivityForResult();
        FragmentActivity chooser = (FragmentActivity) StartCommand.launch(launcher, choose.intent);
        click(row(first(chooser.getWindow().getDecorView(), RecyclerView.class), madeDate));
        shadowOf(launcher).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        StartCommand.settle();
        return (FragmentActivity) StartCommand.launch(launcher, shadowOf(launcher).getNextStartedActivity());
    }

    /** The registrant as the app keeps them after their first sign-in (the stored registry is theirs). */
    static void rememberGuest(Application app, String baseUrl) throws Exception {
        String member = memberOf(baseUrl, "guest@example.com");
        new GuestStorage(app.getSharedPreferences("guest_session", 0)).saveGuest(
                new Guest("signed-in", new GuestProfile("Ann", "Lee", "guest@example.com", member, "R", "ACTIVE", "", "")));
    }

    /** The shown texts under the view, as a list. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        shownTexts(view, texts);
        return texts;
    }

    /** The shown views of the type under the view, in layout order. */
    static <T extends View> List<T> shown(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (!view.isShown()) return found;
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(shown(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The shown text view that shows exactly the text. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view that shows the text (or its clickable parent), and lets the app settle. */
    static void tap(View root, String text) throws Exception {
        View view = withText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** The view's centre in its window, where a finger touches it: x, then y. */
    static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** The shown row with the text, scrolling the list to it. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < list.getChildCount(); c++) {
                List<String> texts = new ArrayList<>();
                shownTexts(list.getChildAt(c), texts);
                if (texts.contains(text)) return list.getChildAt(c);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** From the registry home's "make a return": the return instructions' button, and the store finder it starts for a result. */
    static ShadowActivity.IntentForResult openStoreFinder(FragmentActivity home) throws Exception {
        homeToolbar(home).getMenu().performIdentifierAction(R.id.make_a_return, 0);
        StartCommand.settle();
        Fragment instructions = fragment(home.getSupportFragmentManager(), "com.elvivik.giftregistry.ui.makereturn.ReturnInstructionFragment");
        click(first(instructions.getView(), Button.class));
        ShadowActivity.IntentForResult finder = shadowOf(home).getNextStartedActivityForResult();
        while (!finder.intent.getComponent().getClassName().endsWith("StoreFinderContainerActivity")) {
            finder = shadowOf(home).getNextStartedActivityForResult();
        }
        return finder;
    }

    /** The new address form (names filled in): street, city, the state MN, zip and phone, then its Save, which a person can tap once all are in. */
    static void saveAddress(View root, String street, String city, String zip) throws Exception {
        List<EditText> address = shown(root, EditText.class);
        address.get(2).setText(street);
        address.get(4).setText(city);
        Spinner state = first(root, Spinner.class);
        for (int i = 0; i < state.getCount(); i++) if ("MN".equals(String.valueOf(state.getItemAtPosition(i)))) state.setSelection(i);
        address.get(5).setText(zip);
        address.get(6).setText("6125550100");
        StartCommand.settle();
        View save = withText(root, root.getContext().getString(R.string.save));
        org.junit.Assert.assertTrue(save.isEnabled());
        click(save);
    }

    /** Clicks the view, which a finger can do only while it is shown, enabled and takes a touch, and lets the app settle. */
    static void click(View view) throws Exception {
        if (!view.isShown() || !view.isEnabled() || !view.isClickable()) throw new AssertionError("not shown, enabled and clickable: " + view);
        view.performClick();
        StartCommand.settle();
    }
}
