/*
 * Shows one client contact's name with its email, phone and mobile rows, and opens an email or
 * dialer intent when a row is tapped. newInstance stores the contact in the arguments bundle,
 * onCreate reads it back and requests injection of the analytics tracker, and updateViews fills
 * the bound text views once the view exists. Each row is shown only when its value is non-empty,
 * and onResume reports a screen view to analytics.
 */
package com.fenvetor.android.ui.section.clients;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.model.WFMContact;
import com.fenvetor.android.model.WFMContactDetails;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.util.WFMIntentUtil;

import javax.inject.Inject;

/**
 * Displays contact details.
 */
public class WFMContactFragment extends WFMBaseFragment<WFMContactFragment.Listener> {
    
    /**
     * Debug tag.
     */
    public static final String TAG = WFMContactFragment.class.getName();
    
    /**
     * Analytics screen name.
     */
    private static final String SCREEN_NAME = "Client Contact";
    
    /**
     * Analytics tracker.
     */
    @Inject
    public WFMAnalytics analytics;
    
    @BindView(R.id.contact_name_textview)
    public TextView mContactNameTextView;
    
    @BindView(R.id.email_label_textview)
    public TextView mEmailLabelTextView;
    
    @BindView(R.id.email_textview)
    public TextView mEmailTextView;
    
    @BindView(R.id.phone_label_textview)
    public TextView mPhoneLabelTextView;
    
    @BindView(R.id.phone_textview)
    public TextView mPhoneTextView;
    
    @BindView(R.id.mobile_label_textview)
    public TextView mMobileLabelTextView;
    
    @BindView(R.id.mobile_textview)
    public TextView mMobileTextView;
    
    /**
     * Read from the arguments in onCreate; updateViews and hasDetails dereference it, so it must
     * be non-null by then.
     */
    public WFMContact contact;
    
    /**
     * Allows creation of new instances of this fragment.
     */
    public static WFMContactFragment newInstance(WFMContact contact) {
        WFMContactFragment fragment = new WFMContactFragment();
        // The key here must match the one onCreate reads, otherwise contact comes back null.
        Bundle args = new Bundle();
        args.putParcelable("extra_contact", contact);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void initArguments(final Bundle savedInstanceState) {
    }
    
    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }
    
    @Override
    public void updateViews() {
        // The bound text views exist only after the view is created and bound; before that they
        // are null.
        if (!viewCreated) {
            // Do nothing if view was not created
            return;
        }
        // Update contact name
        mContactNameTextView.setText(contact.getName());
        
        // Update contact properties
        if (hasDetails(contact)) {
            // Held in a final local so the click listeners below can capture it.
            final WFMContactDetails details = contact.getDetails();
            final boolean emailAvailable = hasEmail(details.getEmail());
            // Label and value are hidden together with GONE, so a missing email takes no space in
            // the layout; for example an empty string gives emailAvailable false and both views
            // GONE.
            mEmailLabelTextView.setVisibility(emailAvailable ? View.VISIBLE : View.GONE);
            mEmailTextView.setVisibility(emailAvailable ? View.VISIBLE : View.GONE);
            if (emailAvailable) {
                mEmailTextView.setText(details.getEmail());
                // Each call to updateViews installs a fresh listener, replacing any earlier one on
                // this view.
                mEmailTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Reads the email at click time from the captured details object rather
                        // than from the text view.
                        Intent intent = WFMIntentUtil.createEmailIntent(details.getEmail(), null, null);
                        startActivity(intent);
                    }
                });
            }
            
            final boolean phoneAvailable = hasPhone(details.getPhone());
            mPhoneLabelTextView.setVisibility(phoneAvailable ? View.VISIBLE : View.GONE);
            mPhoneTextView.setVisibility(phoneAvailable ? View.VISIBLE : View.GONE);
            if (phoneAvailable) {
                mPhoneTextView.setText(details.getPhone());
                mPhoneTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        Intent intent = WFMIntentUtil.createPhoneIntent(details.getPhone());
                        startActivity(intent);
                    }
                });
            }
            
            final boolean mobileAvailable = hasMobile(details.getMobile());
            mMobileLabelTextView.setVisibility(mobileAvailable ? View.VISIBLE : View.GONE);
            mMobileTextView.setVisibility(mobileAvailable ? View.VISIBLE : View.GONE);
            if (mobileAvailable) {
                mMobileTextView.setText(details.getMobile());
                mMobileTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The mobile number uses the same phone intent as the landline row.
                        Intent intent = WFMIntentUtil.createPhoneIntent(details.getMobile());
                        startActivity(intent);
                    }
                });
            }
        }
    }
    
    /**
     * Contact has email.
     */
    public final boolean hasEmail(final String email) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // row.
        return !TextUtils.isEmpty(email);
    }
    
    /**
     * Contact has phone.
     */
    public final boolean hasPhone(final String phone) {
        return !TextUtils.isEmpty(phone);
    }
    
    /**
     * Contact has mobile.
     */
    public final boolean hasMobile(final String mobile) {
        return !TextUtils.isEmpty(mobile);
    }
    
    @Override
    public Class getListenerClass() {
        return Listener.class;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get contact
        contact = getArguments().getParcelable("extra_contact");
        // Injection runs in onCreate so analytics is set before onResume uses it.
        WFMApplication.getActivityComponent().injectContactFragment(this);
    }
    
    @Override
    public String getSubtitle() {
        return getString(R.string.contact);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Track analytics
        if (getActivity() != null) {
            // Only tracked while attached to an activity, since the tracker takes the activity as
            // an argument.
            analytics.trackScreenView(SCREEN_NAME, getActivity());
        }
    }
    
    /**
     * Returns {@code true} if contact contains details.
     */
    public final boolean hasDetails(final WFMContact contact) {
        // When details are null, updateViews sets only the name and leaves the three rows as the
        // layout defines them.
        return contact.getDetails() != null;
    }
    
    /**
     * Listeners for contact view actions.
     */
    public interface Listener { }
}
