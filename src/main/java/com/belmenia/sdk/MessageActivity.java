package com.belmenia.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.belmenia.R;

import java.net.HttpURLConnection;
import java.util.Locale;

/**
 * Show a push notification's webpage contents, within a Window.
 */
@SuppressWarnings("FieldCanBeLocal")
public final class MessageActivity extends Activity {

    private static final String TAG = "MessageActivity";
    private WebView webView;
    private Intent shareIntent;
    private Message message;
    private RelativeLayout errorLayout;

    /**
     * Creates an Intent which has been configured to display a Message's contents in a new Activity.
     *
     * @param context the current Context.
     * @param extras a Bundle containing extras to compile into the Intent.
     * @param message the Message to display.
     * @return an Intent which can be used to display a message's contents.
     */
    public static Intent createIntentForMessage(Context context, Bundle extras, Message message) {
        // Keys in extras are merged after the two set here, so a MESSAGE_ID or PARCELABLE_MESSAGE
        // key in extras replaces these values.
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("com.belmenia.sdk.MESSAGE_ID", message.getMessageID());
        intent.putExtra("com.belmenia.sdk.PARCELABLE_MESSAGE", message);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Creates an Intent which has been configured to load a Message's contents and display them in a new Activity.
     *
     * @param context the current Context.
     * @param extras a Bundle containing extras to compile into the Intent.
     * @param messageId the ID of the Message to fetch and display.
     * @return an Intent which can be used to display a message's contents.
     */
    public static Intent createIntentForMessageId(Context context, Bundle extras, String messageId) {
        // Without the parcelable message, onCreate looks the ID up in the cache and then falls
        // back to an API fetch.
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("com.belmenia.sdk.MESSAGE_ID", messageId);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carnival_activity_stream);
        errorLayout = (RelativeLayout) findViewById(R.id.errorLayout);

        // If there's not already a title, set a generic one
        if(TextUtils.isEmpty(getTitle())) {
            setTitle(R.string.carnival_message);
        }

        // Setup the loading progress bar, and a WebView client with callbacks
        final ProgressBar progressBar = createProgressBar();

        // Setup the WebView
        webView = (WebView) findViewById(R.id.webView);
        // The message pages are loaded with JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MessageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar.isIndeterminate()) {
                    progressBar.setIndeterminate(false);
                }
                progressBar.setProgress(newProgress * 100);
                if (newProgress == 100) {
                    // ObjectAnimator needs API 11, so older devices hide the bar without a fade.
                    if (Build.VERSION.SDK_INT >= 11) {
                        // Alpha goes from 1 to 0 over 600 ms. The bar stays in the layout, just
                        // transparent.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1, 0);
                        animator.setDuration(600);
                        animator.start();
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Enable inspectable WebViews if app is debuggable
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            // This flag applies to every WebView in the process, and it is only set when the app
            // is built debuggable.
            if( (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // Look at extras for a pending Message object
        String messageId = getIntent().getStringExtra("com.belmenia.sdk.MESSAGE_ID");
        // Lookup order is intent parcelable, then cache by ID, then network. A later source is
        // tried only when the earlier one gave null.
        setMessage((Message)getIntent().getParcelableExtra("com.belmenia.sdk.PARCELABLE_MESSAGE"));

        // If we don't have a pending message object, check the cache
        if (message == null) {
            setMessage(Carnival.getInstance().getMessage(messageId));
        } else {
            // The ID of the parcelled message takes precedence over the MESSAGE_ID extra.
            messageId = message.getMessageID();
        }

        // If we still don't have a message object, attempt API lookup
        if (message == null && !TextUtils.isEmpty(messageId)) {
            // The fetch is asynchronous, so the action bar below first shows the generic title and
            // colours.
            loadMessage(messageId);
        }

        // Update styling
        updateActionBar(message);

        if (message != null) {
            // A null bundle means first creation. Only then is the message broadcast as read,
            // tracked and marked read, so a rotation does not count again.
            if (savedInstanceState == null) {
                loadContent(message);
                sendMessageReadBroadcast(message);
                Carnival.trackImpression(ImpressionType.IMPRESSION_TYPE_DETAIL_VIEW, message);

                if(!message.isRead()) {
                    Carnival.markMessageRead(message, null);
                }
            } else {
                // Check if we're going to show a spinner for the link message or not
                if (!isLinkMessage(message)) {
                    loadContent(message);
                }
            }
        }
    }

    /**
     * Set the pending message for this Activity. Can be called to replace the internal message.
     * @param message the Message which contains the contents for display.
     */
    private void setMessage(Message message) {
        this.message = message;
    }

    /** Loads a message by ID, asynchronously. */
    private void loadMessage(String messageId) {
        ApiTask.FetchMessageTask messageTask = new ApiTask.FetchMessageTask(messageId, new ApiTask.Callback<Message>() {
            @Override
            public void onResult(int responseCode, final Message payload) {
                // This runs off the UI thread. The message is cached and stored before the UI work
                // is posted, which reads the field rather than the payload.
                Carnival.getInstance().cacheMessage(payload);
                setMessage(payload);
                // Load it into the WebView
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateActionBar(message);
                        loadContent(message);

                        // Loading and updating the action bar both accept null, but tracking and
                        // marking read need a message.
                        if (message != null) {
                            Carnival.trackImpression(ImpressionType.IMPRESSION_TYPE_DETAIL_VIEW, message);

                            if (!message.isRead()) {
                                Carnival.markMessageRead(message, null);
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, Error error) {
                Carnival.getLogger().error(TAG, String.format("Failed to fetch Message for MessageActivity: %d %s", errorCode, error.getMessage()));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // View changes must run on the UI thread.
                        setErrorVisible(true);
                    }
                });
            }
        });
        Carnival.getInstance().getExecutor().submit(messageTask);
    }

    /** Updates the ActionBar using the specified message. */
    @SuppressLint("NewApi")
    private void updateActionBar(Message message) {
        String title = getResources().getString(R.string.carnival_message);
        int foreground;
        int background;

        if (message != null) {
            // Colours are stored as hex without '#'. For example "FF0000" becomes "#FF0000".
            // parseColor throws IllegalArgumentException for anything it cannot parse.
            foreground = Color.parseColor('#' + message.getForegroundColour());
            background = Color.parseColor('#' + message.getBackgroundColour());
            title = message.getTitle();
        } else {
            foreground = Color.WHITE;
            background = Color.BLACK;
        }

        // getActionBar() is null under a theme without an action bar, and then no styling is
        // applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && getActionBar() != null) {
            ActionBar actionBar = getActionBar();
            // A transparent drawable hides the app icon without removing the up arrow.
            actionBar.setIcon(android.R.color.transparent);
            actionBar.setBackgroundDrawable(new ColorDrawable(background));
            actionBar.setDisplayHomeAsUpEnabled(true);

            Spannable spannable = new SpannableString(title);
            // The span covers the whole title so it takes the message's foreground colour.
            spannable.setSpan(new ForegroundColorSpan(foreground), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            actionBar.setTitle(spannable);
        }
    }

    // Create a horizontal loading bar that sits below the ActionBar
    @SuppressLint("NewApi")
    private ProgressBar createProgressBar() {
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        // The bar is 18dp tall and shifted 7dp up. At density 3.0 that is 54px tall with a -21px
        // top margin, and the int cast truncates.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(18));
        params.setMargins(0, 0 - dpToPx(7), 0, 0); // Shift the progress bar up so it sits under the ActionBar.
        progressBar.setLayoutParams(params);
        ((FrameLayout) ((FrameLayout) getWindow().getDecorView()).findViewById(android.R.id.content)).addView(progressBar);
        return progressBar;
    }

    /** Get a URL for a message. */
    private String getMessageUrl(Message message) {
        // Link messages use their own content URL
        if ("link_message".equals(message.getType())) {
            return message.getContentURL();
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        // For example, this gives base + "/v7/devices/<deviceId>/messages/<messageId>.html".
        // Locale.US keeps the formatting independent of the device locale.
        return String.format(Locale.US, getUrlTemplate(), "7", deviceInfo.getDeviceId(), message.getMessageID());
    }

    /** Get a URL template for messages. */
    private String getUrlTemplate() {
        return ServerConfig.getBaseUrl() + "/v%s/devices/%s/messages/%s.html";
    }

    /** Loads a message using URL */
    private void loadContent(Message message) {
        // Hide this initially
        setErrorVisible(false);

        if (message != null) {
            String url = getMessageUrl(message);

            // The content URL is checked for every type, so any message whose content URL has a
            // non-http scheme is handed off instead of shown.
            if (isCustomScheme(message.getContentURL())) {
                // Custom scheme deep links are handed to another Activity
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(message.getContentURL()));

                if (startActivitySafely(intent)) {
                    // The activity closes only when another app accepted the link. Otherwise the
                    // error view stays over this screen.
                    finish();
                } else {
                    setErrorVisible(true);
                }
            } else if(isLinkMessage(message)) {
                // No parse, don't use API calls
                webView.loadUrl(message.getContentURL());
            } else {
                // API call
                loadHtml(url);
            }
        }
    }

    /** Loads URL from API. */
    private void loadHtml(final String url) {
        final Uri uri = Uri.parse(url);

        ApiTask.FetchHtmlTask htmlTask = new ApiTask.FetchHtmlTask(url, new ApiTask.Callback<String>() {
            @Override
            public void onResult(int responseCode, final String payload) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fetched HTML is shown with the host as base and the request URL as
                        // history entry.
                        webView.loadDataWithBaseURL(uri.getHost(), payload, "text/html", "utf-8", url);
                    }
                });
            }

            @Override
            public void onError(int errorCode, Error error) {
                Carnival.getLogger().warn(TAG, String.format("Received Error: %s, %d %s", url, errorCode, error.getMessage()));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setErrorVisible(true);
                    }
                });
            }
        });
        Carnival.getInstance().getExecutor().submit(htmlTask);
    }

    /** Broadcasts locally that the message was read. */
    private void sendMessageReadBroadcast(Message message) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent("com.belmenia.sdk.MESSAGE_READ");
        intent.putExtra("com.belmenia.sdk.MESSAGE_ID", message.getMessageID());
        intent.putExtra("com.belmenia.sdk.MESSAGE_TYPE", message.getType());
        intent.putExtra("com.belmenia.sdk.PARCELABLE_MESSAGE", message);
        localBroadcastManager.sendBroadcast(intent);
    }

    // Convert dp units to real px units, for the current device
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Determines if a message is a REST Link Message or not
     * @param message The message to check for REST Link Message
     * @return true if it is a REST Link Message
     */
    private boolean isLinkMessage(Message message) {
        return message != null && "link_message".equals(message.getType());
    }

    /**
     * Determines if the received uri is a custom scheme i.e. not an HTTP url
     * @param uri The uri to check
     * @return true if the scheme is a custom scheme
     */
    private boolean isCustomScheme(String uri) {
        return !TextUtils.isEmpty(uri) && uri.length() > 4 && !uri.substring(0, 4).equalsIgnoreCase("http");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_share);
        // Share stays hidden until a message is present and shareable.
        if(message != null) {
            menuItem.setVisible(message.isShareable());
        } else {
            menuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if( id == R.id.menu_item_share && shareIntent != null ) {
            return startActivitySafely(Intent.createChooser(shareIntent, null));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // WebView.onResume and onPause are public from API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView history is saved into the activity bundle. onCreate relies on it to skip
        // reloading link messages.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        // Index 0 is the first page, so back leaves the activity only when there is no earlier
        // page.
        if( backForwardList.getCurrentIndex() > 0 ) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The public void signature with one View argument is the form android:onClick expects. It
     * reloads the current message, or does nothing if there is none.
     */
    public void onRefreshPressed(View view) {
        loadContent(message);
    }

    /**
     * Sets whether to show the error view.
     *
     * @param visible true for visible, false otherwise.
     */
    private void setErrorVisible(final boolean visible) {
        // Below API 13 the view is toggled directly. Otherwise alpha is animated and visibility is
        // applied only when the animation ends.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            final int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            errorLayout.animate()
                    .setDuration(shortAnimTime)
                    .alpha(visible ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            errorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }
                    });
        }
    }

    /**
     * Starts an Activity, only if it exists. Logs an error if one cannot be found, so that it is easier to diagnose failures.
     *
     * @param intent the Intent to start the Activity.
     * @return true if the Activity could be started.
     */
    private boolean startActivitySafely(Intent intent) {
        try {
            // Returns false instead of throwing when no Activity can handle the Intent.
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException activityNotFoundException) {
            Carnival.getLogger().warn(TAG, String.format("Activity not found"));
            return false;
        }
    }

    /**
     * A WebView client that keeps the message's own pages in the WebView and opens other links externally.
     */
    private class MessageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri messageURL;
            // Links are compared against the message's own URL: the content URL for link messages,
            // the API URL otherwise. Without a message, the server base URL is used.
            String urlTemplate = ServerConfig.getBaseUrl();

            if( message != null ) {
                urlTemplate = getMessageUrl(message);
            }

            messageURL = Uri.parse(urlTemplate);

            Uri newURL = Uri.parse(url);

            // Stay in the WebView for the message's own host
            if (isSameHostOrSubdomain(newURL.getHost(), messageURL.getHost())) {
                return false;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(newURL);
            // If no app handles the URL, it is loaded in the WebView instead.
            if (!startActivitySafely(intent)) {
                return false;
            }

            // Only close the activity if it's a link message.
            if (isLinkMessage(message)) {
                finish();
            }

            return true;
        }

        private boolean isSameHostOrSubdomain(String host, String messageHost) {
            // A null or empty host on either side counts as external.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(messageHost)) {
                return false;
            }
            String lowerHost = host.toLowerCase(Locale.US);
            String lowerMessageHost = messageHost.toLowerCase(Locale.US);
            // The check is case-insensitive and the suffix must start at a dot. "news.example.com"
            // matches "example.com", "badexample.com" does not.
            return lowerHost.equals(lowerMessageHost) || lowerHost.endsWith("." + lowerMessageHost);
        }

        // Supply the app key as credentials for the device host
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // The app key is the user name with an empty password, only for this exact host. Every
            // other host gets the default handling.
            if ("devices.push-host.example".equals(host)) {
                handler.proceed(Carnival.getInstance().getAppKey(), "");
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Uri uri = Uri.parse(url);
            // Rebuilt after each page, so sharing sends the activity title and the last finished
            // URL.
            prepareShareIntent(getTitle().toString(), uri);
        }

        // Note: Starting with API 23 (M), new onReceivedError method added for WebViewClient. We need to implement both

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Carnival.getLogger().warn(TAG, String.format("Received Error: %s, %d %s", failingUrl, errorCode, description));
            if (errorCode == 404) {
                return;
            }

            setErrorVisible(true);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This callback is delivered only on API 23+. The check guards the M-only getters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Carnival.getLogger().warn(TAG, String.format("Received Error: %s, %d %s", request.getUrl().toString(), error.getErrorCode(), error.getDescription()));
                if (error.getErrorCode() == 404) {
                    return;
                }

                setErrorVisible(true);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Carnival.getLogger().warn(TAG, "Received HTTP Error: " + request.getUrl() + ", " + errorResponse.getReasonPhrase());
                // onReceivedHttpError fires for sub-resources as well. A 404 on any resource is
                // ignored; any other HTTP error shows the error view.
                if (errorResponse.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    return;
                }
                setErrorVisible(true);
            }
        }

        /** Prepares the ShareIntent for sharing this message */
        private void prepareShareIntent(String title, Uri uri) {
            // Prepare ShareIntent for messages that are shareable.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TITLE, title);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, uri.toString());
            // Read by onOptionsItemSelected in the outer activity.
            shareIntent = sharingIntent;
        }
    }
}
