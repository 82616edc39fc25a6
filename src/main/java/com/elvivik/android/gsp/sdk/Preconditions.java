package com.elvivik.android.gsp.sdk;

public final class Preconditions {

    /**
     * Always throws; the class is only used through its static checks.
     */
    public Preconditions() {
        throw new IllegalStateException();
    }

    public static <T> T checkNotNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The message is turned into text only when the check fails, so callers can pass any object at
     * no cost.
     */
    public static <T> T checkNotNull(final T reference, final Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(final boolean expression,
            final String errorMessageTemplate,
            final Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Replaces each %s in turn with the next argument. Other % sequences are kept, and extra %s
     * stay literal. Example: format("a %s b", 1, 2) gives "a 1 b [2]".
     */
    static String format(final String template, final Object... args) {
        // A null template is formatted as the text "null".
        String formatted = String.valueOf(template);

        // Pre-compute the capacity so that we don't have to grow the builder.
        // 16 characters per arg should be reasonable, which gives us plenty of room for the arguments.
        StringBuilder builder = new StringBuilder(formatted.length() + (args.length * 16));

        int templateStart = 0;
        int i = 0;

        // Iterate through all the args and add them to the string, replacing %s with the
        // arg.
        while (i < args.length) {
            int placeholderStart = formatted.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(formatted, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skip past the two characters of the placeholder just replaced.
            templateStart = placeholderStart + 2;
        }
        builder.append(formatted, templateStart, formatted.length());

        // if we run out, append [<arg1>, <arg2>...]
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
