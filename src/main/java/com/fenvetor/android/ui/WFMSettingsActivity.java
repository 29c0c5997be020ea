/*
 * Hosts the settings fragment under a toolbar and turns its requests into navigation: fingerprint
 * setup, updating or setting up a security code, and a sign-out confirmation dialog. Dialog
 * listeners are addressed by integer id, so getListenerById and getListenerId must stay inverse
 * mappings, with 0 for the activity's own sign-out listener and 1 for the fragment. The fragment
 * is created once and found again after recreation, which keeps settingsFragment valid for id 1.
 * Changing organisation simply finishes the screen.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.settings.WFMSettingsFragment;

public class WFMSettingsActivity extends WFMBaseActivity implements WFMSettingsFragment.Listener {

  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  @BindView(R.id.title_textview)
  public TextView mTitleTextView;

  public WFMSettingsFragment settingsFragment;

  /**
   * Request code 2 matches the one passed in onSignOutRequested, and return code 3 is the option
   * added there with a callback.
   */
  public WFMDialogListener dialogListener = new WFMDialogListener() {
    @Override
    public void onDialogResult(int requestCode, int retCode, Bundle args) {
      // Sign-out dialog confirmed
      if (requestCode == 2 && retCode == 3) {
        WFMLoginActivity.start(WFMSettingsActivity.this);
      }
    }
  };

  public static void start(Activity callingActivity) {
    callingActivity.startActivity(new Intent(callingActivity, WFMSettingsActivity.class));
  }

  //region WFMBaseActivty Overrides

  @Override
  public WFMDialogListener getListenerById(int id) {
    // Maps an id back to its listener; any id other than 0 or 1 throws.
    switch (id) {
      case 0:
        return dialogListener;
      case 1:
        return settingsFragment;
      default:
        throw new IllegalStateException("Unhandled dialog listener ID: " + id);
    }
  }

  @Override
  public int getListenerId(WFMDialogListener listener) {
    // The fragment is matched by type, so any WFMSettingsFragment maps to 1; a listener of another
    // type, other than dialogListener, throws.
    if (listener instanceof WFMSettingsFragment) {
      return 1;
    } else if (listener == dialogListener) {
      return 0;
    }
    throw new IllegalStateException("Unhandled dialog listener type: " + listener.getClass());
  }

  //endregion

  //region WFMSettingsFragment.Listener Overrides

  @Override
  public void onOrganisationChanged() {
    finish();
  }

  @Override
  public void onEnableFingerprintRequested() {
    WFMAuthEnableFingerprintActivity.start(WFMSettingsActivity.this);
  }

  @Override
  public void onSecurityCodeRequested() {

    // When applicationHub reports it is configured, the existing code is validated first;
    // otherwise the setup screen opens.
    if (applicationHub.isConfigured()) {
      WFMAuthUpdateValidateActivity.start(WFMSettingsActivity.this);
    } else {
      WFMAuthUpdateSetupActivity.start(WFMSettingsActivity.this);
    }
  }

  @Override
  public void onSignOutRequested() {
    WFMDialogConfig.Builder config = new WFMDialogConfig.Builder(this);
    config.setTitleRes(R.string.sign_out);
    config.setMessageRes(R.string.sign_out_confirmation_message);
    // Option 4 is added without a callback and option 3 with one; only option 3 under request 2
    // leads to the login screen.
    config.addOption(4);
    config.addOptionWithCallback(3, true);
    showDialogForResult(dialogListener, config.build(), 2);
  }

  //endregion

  //region Lifecycle

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    ButterKnife.bind(this, this);

    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      mTitleTextView.setText(R.string.settings);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    // After recreation the fragment manager has already restored the fragment, so it is looked up
    // rather than added a second time.
    if (savedInstanceState != null) {
      settingsFragment = (WFMSettingsFragment) fragmentManager
          .findFragmentById(R.id.fragment_settings);
    } else {
      settingsFragment = WFMSettingsFragment.newInstance();

      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.fragment_settings, settingsFragment);
      fragmentTransaction.commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  //endregion
}
