package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stand-in for the Lingver library (com.yariksoffice:lingver, not served): keeps the app's locale and
 * applies it to the given context, to the application and as the JVM's default locale.
 */
public class Lingver {
    private static Lingver instance;

    private final Application application;
    private Locale locale;

    private Lingver(Application application) {
        this.application = application;
        this.locale = Locale.getDefault();
    }

    /** Called once, from Application.onCreate, before getInstance. */
    public static Lingver init(Application application) {
        instance = new Lingver(application);
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver.init(Application) must be called first");
        }
        return instance;
    }

    public void setLocale(Context context, Locale locale) {
        this.locale = locale;
        Locale.setDefault(locale);
        applyTo(context.getResources());
        applyTo(application.getResources());
    }

    @SuppressWarnings("deprecation")
    private void applyTo(Resources resources) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
