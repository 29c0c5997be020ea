package com.fenvetor.android.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;

import javax.inject.Inject;

/**
 * The launcher: shows nothing itself, it sends a signed-out user to the login screen and a
 * signed-in one to the main screen, then finishes.
 */
public class WFMLaunchActivity extends AppCompatActivity {

    @Inject
    public WFMApplicationHub applicationHub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before applicationHub is read below; until then the field is null.
        WFMApplication.getActivityComponent().injectLaunchActivity(this);

        if (applicationHub.isSignedIn()) {
            WFMMainActivity.start(this);
        } else {
            WFMLoginActivity.start(this);
        }
        // Finished at once so that back from the next screen does not return to this empty one.
        finish();
    }
}
