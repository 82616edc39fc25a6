/*
 * Tests CreateNameValidationPresenter's name rules without Android views. The analytics tracker
 * and the view interface are dynamic proxies. The view proxy logs each call and captures the model
 * passed to bindViewModel, and the tests drive that model and the presenter directly. Validation
 * uses a real TextValidator that combines a length rule of 2 to 20 characters with a pattern of
 * letters, digits, hyphen, space, apostrophe and dot.
 */
package com.elvivik.giftregistry.ui.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvivik.GuestRegistry.R;
import com.elvivik.giftregistry.analytics.AnalyticsTracker;
import com.elvivik.giftregistry.binding.ResourceText;
import com.elvivik.giftregistry.validation.LengthValidator;
import com.elvivik.giftregistry.validation.PatternValidator;
import com.elvivik.giftregistry.validation.TextValidator;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CreateNameRulesTest {

    private final List<String> viewCalls = new ArrayList<>();
    private CreateNameModel model;

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, List<String> calls, Object[] firstArg) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            if (calls != null) {
                calls.add(m.getName() + (args == null ? "" : ":" + args[0]));
            }
            if (firstArg != null && args != null && m.getName().equals("bindViewModel")) {
                firstArg[0] = args[0];
            }
            return m.getReturnType() == boolean.class ? false : null;
        });
    }

    private CreateNameValidationPresenter attachedPresenter() {
        TextValidator validator = new TextValidator(new LengthValidator(2, 20),
                new PatternValidator(Pattern.compile("[A-Za-z0-9- '.]+")));
        CreateNameValidationPresenter presenter = new CreateNameValidationPresenter(
                proxy(AnalyticsTracker.class, null, null), validator);
        Object[] bound = new Object[1];
        presenter.attach(proxy(CreateNameView2.class, viewCalls, bound));
        // attach is expected to call bindViewModel on the view; otherwise bound[0] stays null and
        // every later use of model fails.
        model = (CreateNameModel) bound[0];
        return presenter;
    }

    @Test
    public void nameIsCheckedAsItIsTypedAndNextIsEnabledOnlyForAValidName() {
        attachedPresenter();
        // An empty name shows no error but cannot go on.
        assertNull(model.getError());
        assertFalse(model.getEnabled());

        // The dollar sign is outside the allowed pattern, so the invalid-characters error shows.
        model.setName("Ann$");
        assertEquals(new ResourceText(R.string.validation_invalid_characters), model.getError());
        assertFalse(model.getEnabled());

        // A single letter passes the pattern but is under the minimum length of 2, so the length
        // error shows instead.
        model.setName("A");
        assertEquals(new ResourceText(R.string.validation_invalid_name_length), model.getError());
        assertFalse(model.getEnabled());

        model.setName("Ann Lee");
        assertNull(model.getError());
        assertTrue(model.getEnabled());
    }

    @Test
    public void savedNameIsTrimmedAndOpensTheRegistryChoiceWhileCancelPopsTheFlow() {
        CreateNameValidationPresenter presenter = attachedPresenter();
        // The name is typed with surrounding spaces, and the view is expected to receive Ann, so
        // saving trims the name.
        model.setName("  Ann  ");
        // The log is cleared so that only the calls made by saveName are inspected.
        viewCalls.clear();
        presenter.saveName();
        assertTrue(viewCalls.toString(), viewCalls.contains("openChooseRegistry:Ann"));

        viewCalls.clear();
        presenter.cancel();
        // Cancel makes exactly one view call, popCreateFlow, with no argument.
        assertEquals("[popCreateFlow]", viewCalls.toString());
    }
}
