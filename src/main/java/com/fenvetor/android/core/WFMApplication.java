/*
 * Starts the app process: it builds the dependency graph, injects itself, restores or drops the
 * sign-in state, sets up font inflation and listens for login invalidation. The instance and the
 * app component are kept in statics, so the static getters work once the constructor and onCreate
 * have run. Fonts loaded through loadTypeface go into a shared map keyed by asset path, so each
 * font file is read from assets once per process.
 */
package com.fenvetor.android.core;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvetor.android.R;
import com.fenvetor.android.dagger.WFMActivityModule;
import com.fenvetor.android.dagger.WFMAppModule;
import com.fenvetor.android.dagger.WFMFingerprintModule;
import com.fenvetor.android.dagger.component.DaggerWFMAppComponent;
import com.fenvetor.android.dagger.component.WFMActivityComponent;
import com.fenvetor.android.dagger.component.WFMAppComponent;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.network.util.WFMLoginInvalidatedException;
import com.fenvetor.android.ui.WFMLoginActivity;
import com.fenvetor.android.ui.widgets.WFMFontCache;
import com.fenvetor.android.util.WFMLogger;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Hashtable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WFMApplication extends Application implements WFMFontCache {
    static {
        // Runs when the class loads, before any activity inflates vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set in the constructor, so getInstance, getAppContext and getActivityComponent work from
     * then on.
     */
    public static WFMApplication instance;
    /**
     * Null until onCreate builds it; WFMApplicationModel's constructor reads it, so nothing may
     * build the model earlier.
     */
    public static WFMAppComponent appComponent;
    /**
     * Shared by every caller of loadTypeface and keyed by asset path, for example
     * fonts/NationalApp-LF-Regular.ttf.
     */
    public static Hashtable<String, Typeface> typefaceCache = new Hashtable<>(4);

    @Inject
    public WFMApplicationHub hub;
    @Inject
    public WFMApplicationModel model;
    @Inject
    public EventBus eventBus;

    public WFMApplication() {
        instance = this;
    }

    public WFMActivityComponent createActivityComponent() {
        return getAppComponent().activityComponent(new WFMActivityModule());
    }

    public WFMAppComponent createAppComponent() {
        return DaggerWFMAppComponent.newBuilder()
                .setAppModule(new WFMAppModule(this))
                .setFingerprintModule(new WFMFingerprintModule())
                .build();
    }

    public static WFMAppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Builds a new activity component on each call; nothing here caches it.
     */
    public static WFMActivityComponent getActivityComponent() {
        return instance.createActivityComponent();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static WFMApplication getInstance() {
        return instance;
    }

    @Override
    public Typeface loadTypeface(Context context, String typefacePath) {
        //Gets font from memory cache or loads it from assets if is not cached
        Typeface typeface = typefaceCache.get(typefacePath);
        // A miss creates the typeface from assets and stores it, so the next call for the same
        // path returns the cached object.
        if (typeface == null) {
            WFMLogger.info("WFMApplication", "Creating typeface " + typefacePath);

            AssetManager am = context.getAssets();
            typeface = Typeface.createFromAsset(am, typefacePath);
            typefaceCache.put(typefacePath, typeface);
        }
        return typeface;
    }

    /**
     * Unless a view sets the fontPath attribute, views inflated through ViewPump use the regular
     * app font.
     */
    public final void initViewPump() {
        final ViewPump.Builder builder = ViewPump
                .builder()
                .addInterceptor(
                        new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/NationalApp-LF-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()));

        ViewPump.init(builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Firebase is set up first so that Crashlytics can be used by the Rx error handler below.
        FirebaseApp.initializeApp(this);

        // Rx errors with no subscriber to take them are recorded in Crashlytics instead of being
        // thrown.
        RxJavaPlugins.setErrorHandler(throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable));

        // The static must be set before injection, because building the model during injection
        // reads it.
        appComponent = createAppComponent();
        appComponent.injectApplication(this);

        // Auth is set up before any sign-in check below uses it.
        hub.initAuth(this);
        hub.refreshCachesIfSignedIn();

        //Log out if an account id is stored, or if signed in without an account uid
        if (model.getSelectedAccountId() != -1 || (hub.isSignedIn() && model.getAccountUid() == null)) {
            // A stored account id other than -1 forces a logout, as does being signed in with no
            // account uid.
            hub.logout();
        }

        if (hub.isSignedIn()) {
            // Runs only if still signed in after the check above.
            hub.queueAccountConfigurationUpdate(model.getAccountUid(), model.getSelectedAccessContextId());
        }

        initViewPump();

        // Registered last, so onEvent can rely on the injected hub.
        eventBus.register(this);
    }

    //region Events
    @Override
    public Context getApplicationContext() {
        // Returns the application itself, so getAppContext yields this object.
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WFMLoginInvalidatedException ex) {
        // Does nothing when not signed in; otherwise it logs out on the main thread and opens the
        // login screen.
        if (hub.isSignedIn()) {
            hub.logout();

            WFMLoginActivity.start(this);
        }
    }
    //endregion
}
