package com.elvivik.giftregistry.glide;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Glide must hand out the app's request classes, or the casts in GlideApp, GlideHelper and the
 * typed builder methods fail at run time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideAppTest {

    @Test
    public void glideBuildsTheAppsRequestManagerAndTypedBuilders() {
        Application app = RuntimeEnvironment.getApplication();

        GlideRequestManager manager = GlideApp.with(app);
        assertSame(manager, GlideHelper.with(app));

        GlideRequestBuilder<Drawable> builder = manager.load("https://example.invalid/a.png")
                .withBooleanOption(true)
                .withEngineStrategy(DiskCacheStrategy.NONE)
                .fallback(1)
                .error(2);
        RequestBuilder<Drawable> copy = builder.clone();
        assertTrue(copy instanceof GlideRequestBuilder);

        RequestOptions options = new GlideRequestOptions().apply(new RequestOptions()).clone();
        assertTrue(options instanceof GlideRequestOptions);
    }
}
