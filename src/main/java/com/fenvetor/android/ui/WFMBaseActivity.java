/*
 * Common base for the app's activities. It injects the shared model and hub, wraps the base
 * context with ViewPump, sets the recents-screen task description, and owns a subscription pool
 * and a dialog presenter helper. Showing dialogs and receiving their results both go through
 * WFMDialogPresenterHelper, which is built with this activity as its callbacks. The default
 * getListenerById and getListenerId throw, so a subclass that shows dialogs for results must
 * override both. The pool is started in onStart and onActivityResult and disposed in
 * onSaveInstanceState.
 */
package com.fenvetor.android.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMDialogPresenterHelper;
import com.fenvetor.android.ui.dialog.WFMGenericDialogFragment;
import com.fenvetor.android.util.WFMSubscriptionPool;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public abstract class WFMBaseActivity extends AppCompatActivity implements WFMDialogListener, WFMDialogPresenter, WFMDialogPresenterHelper.Callbacks {

    @Inject
    public WFMApplicationModel applicationModel;
    @Inject
    public WFMApplicationHub applicationHub;

    /**
     * Created in onCreate, so it is null until super.onCreate returns; subclasses must not use it
     * earlier.
     */
    public WFMSubscriptionPool subscriptionPool;

    /**
     * Built with this activity and a fixed id string; every show and result call in this class
     * delegates to it.
     */
    public WFMDialogPresenterHelper dialogPresenterHelper;

    @Override
    public WFMDialogListener getListenerById(int id) {
        // The default throws and names the concrete class, so a subclass that uses result dialogs
        // without mapping ids fails on the first use.
        throw new IllegalStateException("Presenter (" + this.getClass().getName() + ") needs to implement getDialogListenerForId() to receive dialog results");
    }

    @Override
    public int getListenerId(WFMDialogListener dialogListener) {
        throw new IllegalStateException("Presenter (" + this.getClass().getName() + ") needs to implement getIdForDialogListener() to handle displaying of dialogs");
    }

    @Override
    public void showDialogInternal(WFMDialogListener listener, final WFMDialogConfig config, final int reqCode) {
        // Shows nothing once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        FragmentManager manager = getSupportFragmentManager();

        // Only one dialog is shown at a time; dismiss the previous one first
        WFMGenericDialogFragment dialog = (WFMGenericDialogFragment) manager.findFragmentByTag("WFMBaseActivity.tag_dialog_fragment");
        if (dialog != null) {
            dialog.dismiss();
        }

        // The same tag is reused, so the lookup above finds this dialog the next time one is
        // shown.
        WFMGenericDialogFragment.newInstance(config, reqCode).show(manager, "WFMBaseActivity.tag_dialog_fragment");
    }

    @Override
    public void showDialogForResult(WFMDialogListener listener, final WFMDialogConfig myDialog, final int reqCode) {
        dialogPresenterHelper.showDialogForResult(listener, myDialog, reqCode);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onDialogResult(int reqCode, int resultCode, Bundle results) {
        dialogPresenterHelper.onDialogResult(reqCode, resultCode, results);
    }

    @Override
    public void showDialog(WFMDialogListener listener, final WFMDialogConfig myDialog) {
        dialogPresenterHelper.showDialog(listener, myDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts the pool again when another activity returns, since onSaveInstanceState may have
        // disposed it while this one was in the background.
        subscriptionPool.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injected right after super.onCreate, so applicationModel and applicationHub are set
        // before subclasses read them in their own onCreate.
        WFMApplication.getActivityComponent().injectBaseActivity(this);

        subscriptionPool = new WFMSubscriptionPool(this);
        // The id string is fixed, so every subclass gives its helper the same id.
        dialogPresenterHelper = new WFMDialogPresenterHelper(this, "WFMBaseActivity.dialog_presenter_id");

        String title = getString(R.string.app_name);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // The recents entry uses the app name, the launcher icon and the green_dark colour.
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(title, icon, ContextCompat.getColor(getBaseContext(), R.color.green_dark));
        setTaskDescription(taskDescription);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUserInteraction() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Disposed after super has saved state; onStart or onActivityResult starts it again.
        subscriptionPool.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        subscriptionPool.onStart();
    }
}
