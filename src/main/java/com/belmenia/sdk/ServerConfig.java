package com.belmenia.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Base URL of the push server. It comes from the same setting as the app's other hosts: the
 * system property giftregistry.push_url, else push_url in assets/endpoints.properties, else the
 * base_url setting (system property giftregistry.base_url, else base_url in that file) followed
 * by "push". "${base_url}" in a value stands for the base_url setting. No trailing slash.
 */
final class ServerConfig {

    private static final String FILE = "assets/endpoints.properties";
    private static final String PREFIX = "giftregistry.";

    private ServerConfig() {
    }

    static String getBaseUrl() {
        Properties settings = load();
        String base = System.getProperty(PREFIX + "base_url", settings.getProperty("base_url", ""));
        String url = System.getProperty(PREFIX + "push_url", settings.getProperty("push_url"));
        if (url == null) {
            url = (base.endsWith("/") ? base : base + "/") + "push";
        }
        url = url.replace("${base_url}", base);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static Properties load() {
        Properties properties = new Properties();
        InputStream in = ServerConfig.class.getClassLoader().getResourceAsStream(FILE);
        if (in != null) {
            try {
                properties.load(in);
            } catch (IOException e) {
                Carnival.getLogger().error("Carnival", "Cannot read " + FILE + ": " + e.getMessage());
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return properties;
    }
}
