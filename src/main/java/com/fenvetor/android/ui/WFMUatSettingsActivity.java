/*
 * Shows the UAT settings fragment under a toolbar titled with the dev settings string. The
 * fragment is only looked up by id in fragment_uat_settings, never added here, so
 * uatSettingsFragment is whatever the fragment manager already holds there, or null if nothing is.
 * Dialog listener ids map 0 to a listener that ignores every result and 1 to the fragment, and
 * getListenerById and getListenerId must stay inverse mappings.
 */
package com.fenvetor.android.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.settings.WFMUatSettingsFragment;

public class WFMUatSettingsActivity extends WFMBaseActivity implements WFMUatSettingsFragment.Listener {

  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  @BindView(R.id.title_textview)
  public TextView mTitleTextView;

  public WFMUatSettingsFragment uatSettingsFragment;

  public WFMDialogListener dialogListener = new WFMDialogListener() {
    @Override
    public void onDialogResult(int requestCode, int retCode, Bundle args) {
    }
  };

  //region WFMBaseActivty Overrides

  @Override
  public WFMDialogListener getListenerById(int id) {
    switch (id) {
      case 0:
        return dialogListener;
      case 1:
        return uatSettingsFragment;
      default:
        throw new IllegalStateException("Unhandled dialog listener ID: " + id);
    }
  }

  @Override
  public int getListenerId(WFMDialogListener listener) {
    // Matching by type means any WFMUatSettingsFragment maps to 1; listeners other than
    // dialogListener throw.
    if (listener instanceof WFMUatSettingsFragment) {
      return 1;
    } else if (listener == dialogListener) {
      return 0;
    }
    throw new IllegalStateException("Unhandled dialog listener type: " + listener.getClass());
  }

  //endregion

  //region Lifecycle

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_uat_settings);
    ButterKnife.bind(this, this);

    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    // The title and up button are set only when an action bar exists after setSupportActionBar.
    if (actionBar != null) {
      mTitleTextView.setText(R.string.dev_settings);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    uatSettingsFragment = (WFMUatSettingsFragment) fragmentManager
          .findFragmentById(R.id.fragment_uat_settings);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Up navigation acts like back and then continues into the superclass handler.
      case android.R.id.home:
        onBackPressed();
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  //endregion
}
