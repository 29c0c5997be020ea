/*
 * Lets the user pick one of three lock methods (UNLOCKED, DEVICE, PASSWORD) and shows a mark next
 * to the active one. The active method is read from IdentityIntegration's repository each time
 * updateViews runs, which happens on every onResume after the screen view is tracked. A tap on one
 * of the three rows maps the row id to a LockMethod and hands it to the listener; the fragment
 * never writes the repository itself. Dependencies are injected in onCreate, so they are set
 * before onResume uses analytics.
 */
package com.fenvetor.android.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.util.WFMFingerprintUtil;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.LockMethod;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class WFMSecuritySettingsFragment extends WFMBaseFragment<WFMSecuritySettingsFragment.Listener>
{
    /**
     * Receives the user's choice, and its implementer decides whether the lock method actually
     * changes, because this fragment only reads the repository.
     */
    public interface Listener
    {
        void onLockMethodSelected(LockMethod lockMethod);
    }

    @BindView(R.id.auto_login_layout)
    public RelativeLayout mAutoLoginLayout;
    @BindView(R.id.fingerprint_layout)
    public RelativeLayout mFingerprintLayout;

    @BindView(R.id.auto_login_selected_imageview)
    public ImageView mAutoLoginSelectedImageview;
    @BindView(R.id.fingerprint_selected_imageview)
    public ImageView mFingerprintSelectedImageview;
    @BindView(R.id.xero_password_selected_imageview)
    public ImageView mXeroPasswordSelectedImageview;

    /**
     * These fields are filled by the injection call in onCreate.
     */
    @Inject
    public WFMApplicationModel applicationModel;
    @Inject
    public WFMFingerprintUtil fingerprintUtil;
    @Inject
    public WFMApplicationHub applicationHub;
    @Inject
    public EventBus eventBus;
    @Inject
    public WFMAnalytics analytics;

    /**
     * No arguments are read, because all of the screen's state comes from the identity repository.
     */
    @Override
    public void initArguments(Bundle arguments)
    {

    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container)
    {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // framework does the attaching.
        return layoutInflater.inflate(R.layout.fragment_security_settings, container, false);
    }

    // Shows the check mark next to the currently active lock method.
    @Override
    public void updateViews()
    {
        if (!viewCreated)
        {
            return;
        }

        // Each mark is compared against its own getLockMethod call, and if the repository returned
        // a value other than these three, all three marks would be GONE.
        mAutoLoginSelectedImageview.setVisibility(IdentityIntegration.Companion.getRepository().getLockMethod() == LockMethod.UNLOCKED  ? View.VISIBLE : View.GONE);
        mFingerprintSelectedImageview.setVisibility(IdentityIntegration.Companion.getRepository().getLockMethod() == LockMethod.DEVICE ? View.VISIBLE : View.GONE);
        mXeroPasswordSelectedImageview.setVisibility(IdentityIntegration.Companion.getRepository().getLockMethod() == LockMethod.PASSWORD ? View.VISIBLE : View.GONE);
    }

    @Override
    public Class getListenerClass()
    {
        return Listener.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate and before onResume, which needs analytics to be
        // set.
        WFMApplication.getActivityComponent().injectSecuritySettingsFragment(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // getActivity can be null while the fragment is detached, and then tracking is skipped but
        // the marks are still refreshed.
        if (getActivity() != null)
        {
            analytics.trackScreenView("Settings Security", getActivity());
        }

        // Refreshing on every resume picks up a lock method changed while this screen was hidden,
        // for example after the listener's handling returns here.
        updateViews();
    }

    @OnClick({R.id.auto_login_layout, R.id.fingerprint_layout, R.id.xero_password_layout})
    public void onViewClicked(View view)
    {
        LockMethod selectedMethod;

        // Row ids map one to one onto lock methods, and the default case only fires if this method
        // is bound to some other view, throwing instead of passing on an unset selection.
        switch (view.getId())
        {
            case R.id.auto_login_layout:
                selectedMethod = LockMethod.UNLOCKED;
                break;
            case R.id.fingerprint_layout:
                selectedMethod = LockMethod.DEVICE;
                break;
            case R.id.xero_password_layout:
                selectedMethod = LockMethod.PASSWORD;
                break;
            default:
                throw new IllegalStateException("Unknown view selected");
        }

        // The marks are not changed here. They update the next time updateViews runs and reads the
        // repository.
        listener.onLockMethodSelected(selectedMethod);
    }
}
