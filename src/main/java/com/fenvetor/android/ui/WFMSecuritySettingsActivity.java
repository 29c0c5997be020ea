/*
 * Shows the security settings screen, with a title and an up arrow in the toolbar. The settings
 * fragment comes from the layout and is looked up by id. Dialog results go to that fragment under
 * id 1, or to a listener that ignores them under id 0. Once a lock method is chosen, it is stored
 * in the identity repository and the screen closes.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.settings.WFMSecuritySettingsFragment;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.LockMethod;

public class WFMSecuritySettingsActivity extends WFMBaseActivity
    implements WFMSecuritySettingsFragment.Listener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.title_textview)
    public TextView mTitleTextView;

    public WFMSecuritySettingsFragment securitySettingsFragment;

    public WFMDialogListener noOpListener = new WFMDialogListener() {
        @Override
        public void onDialogResult(int dialogId, int result, Bundle args) {
            // Nothing to handle.
        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WFMSecuritySettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        // This mapping mirrors getListenerById, so the two must change together; any other
        // listener throws.
        if (listener instanceof WFMSecuritySettingsFragment) {
            return 1;
        } else if (listener == noOpListener) {
            return 0;
        }
        throw new IllegalStateException("Unhandled dialog listener type: "
            + listener.getClass());
    }

    @Override
    public WFMDialogListener getListenerById(int dialogId) {
        switch (dialogId) {
            case 0:
                return noOpListener;
            case 1:
                // Returns whatever onCreate found in the layout, which is null if the layout has
                // no such fragment.
                return securitySettingsFragment;
            default:
                throw new IllegalStateException("Unhandled dialog listener ID: " + dialogId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_settings);
        ButterKnife.bind(this, this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title text is set only when an action bar exists.
        if (actionBar != null) {
            mTitleTextView.setText(R.string.security);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is declared in the layout, so it is found by its container id rather than
        // created here.
        securitySettingsFragment = (WFMSecuritySettingsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_security_settings);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLockMethodSelected(LockMethod lockMethod) {
        // The choice is saved before finish, so it is already stored by the time the screen
        // closes.
        IdentityIntegration.Companion.getRepository().putLockMethod(lockMethod);
        finish();
    }
}
