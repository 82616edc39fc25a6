/*
 * Shows a banner over the top of an activity. Builder gathers the optional parts and build copies
 * them into a NotificationBuilder whose fields never change. show draws a vertical strip with the
 * title and text and attaches it to the activity's content view, then calls the shown listener.
 * dismiss detaches it; a tap calls the click listener first and then dismisses. Only banner
 * changes between show and dismiss, so a single instance tracks at most one attached view.
 */
package com.belmenia.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An in-app notification: a banner with the message's title and text laid over the top of the
 * activity. A tap runs the click listener and closes the banner.
 */
class NotificationBuilder {

    interface NotificationShownListener {
        void onShown(NotificationBuilder builder);
    }

    private final Activity activity;
    private final String title;
    private final String text;
    private final String imageUrl;
    private final NotificationShownListener shownListener;
    private final View.OnClickListener clickListener;
    /**
     * Null before show, after dismiss, and when show found no content view.
     */
    private View banner;

    private NotificationBuilder(Builder builder) {
        this.activity = builder.activity;
        this.title = builder.title;
        this.text = builder.text;
        this.imageUrl = builder.imageUrl;
        this.shownListener = builder.shownListener;
        this.clickListener = builder.clickListener;
    }

    /**
     * show draws only the title and text; the image url is just carried for callers through this
     * getter.
     */
    String getImageUrl() {
        return imageUrl;
    }

    /** Adds the banner to the activity's content view. */
    void show() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Without a content view nothing is attached and the shown listener is not called.
        if (content == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Alpha 230 of 255 leaves the dark gray background slightly see-through.
        layout.setBackgroundColor(Color.argb(230, 33, 33, 33));
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px on every side.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // A null title or text is left out, so with both null the banner is an empty padded strip.
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setTextColor(Color.WHITE);
            titleView.setText(title);
            layout.addView(titleView);
        }
        if (text != null) {
            TextView textView = new TextView(activity);
            textView.setTextColor(Color.WHITE);
            textView.setText(text);
            layout.addView(textView);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                // Runs after the click listener, so the listener still sees the banner attached.
                dismiss();
            }
        });
        banner = layout;
        // The content view is a FrameLayout, so Gravity.TOP pins the full-width banner, as tall as
        // its text, to the top.
        content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (shownListener != null) {
            shownListener.onShown(this);
        }
    }

    void dismiss() {
        // The parent check makes a second dismiss, or one before show, do nothing.
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }

    /**
     * Only the activity is required; every other part stays null unless set.
     */
    static class Builder {
        private final Activity activity;
        private String title;
        private String text;
        private String imageUrl;
        private NotificationShownListener shownListener;
        private View.OnClickListener clickListener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        Builder setText(String text) {
            this.text = text;
            return this;
        }

        Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        Builder setShownListener(NotificationShownListener shownListener) {
            this.shownListener = shownListener;
            return this;
        }

        Builder setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        NotificationBuilder build() {
            return new NotificationBuilder(this);
        }
    }
}
