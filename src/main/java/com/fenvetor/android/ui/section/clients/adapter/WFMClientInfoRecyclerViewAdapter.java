/*
 * Lays out one list as a client block, a contacts header, one row per contact and a closing spacer
 * row, all derived from the contact list size rather than stored per row. getItemCount and
 * getItemViewType work out each row's section from its position. onCreateViewHolder picks a layout
 * and holder per section, and bindRow fills the holder, shifting contact rows past the two leading
 * rows. The client shown comes from the mutable client field set through setClient, while taps on
 * details and contacts go to the Listener given at construction.
 */
package com.fenvetor.android.ui.section.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMAddress;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMClientDetails;
import com.fenvetor.android.model.WFMContact;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

/**
 * Adapter showing a client's details followed by the client's contacts.
 */
public class WFMClientInfoRecyclerViewAdapter extends WFMCustomArrayRecyclerAdapter<WFMContact, WFMCustomViewHolder> {

    /**
     * These section ids double as RecyclerView view types: getItemViewType returns them, and
     * onCreateViewHolder and bindRow switch on them.
     */
    private interface Section {
        int CLIENT = 0;
        int CONTACTS_HEADER = 1;
        int CONTACT = 2;
        int LAST_ROW_BOTTOM_SPACING = 3;
    }

    /**
     * Same list also handed to the superclass; getItemCount reads its size on every call, so
     * adding or removing contacts changes the row count.
     */
    public final List<? extends WFMContact> contacts;
    public final Listener listener;
    /**
     * May be null; then the client row and the contacts header are both hidden but still occupy
     * their positions.
     */
    public WFMClient client;

    public WFMClientInfoRecyclerViewAdapter(Context context, List<? extends WFMContact> contacts, Listener listener) {
        super(WFMCustomViewHolder.class, context,
                new int[]{R.layout.row_checkable, R.layout.row_client_header}, contacts);
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Two contacts give 2 + 3 = 5 rows: client, header, two contacts and the spacer. With no
        // contacts the count is 1 and only the client row exists, so neither header nor spacer is
        // created.
        int count = contacts.size();
        if (contacts.size() > 0) {
            count += 3;
        } else {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in this order, so positions 0 and 1 win over the last-row test; with a single
        // row, position 0 is the client even though it is also the last row.
        if (position == 0) {
            return Section.CLIENT;
        } else if (position == 1) {
            return Section.CONTACTS_HEADER;
        } else if (position == getItemCount() - 1) {
            return Section.LAST_ROW_BOTTOM_SPACING;
        } else {
            return Section.CONTACT;
        }
    }

    @Override
    public WFMCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every section id from getItemViewType has its own branch. Each layout is inflated with
        // attachToRoot false because RecyclerView attaches the row itself.
        if (viewType == Section.CLIENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_client_header, parent, false);
            return new ClientInfoViewHolder(view);
        } else if (viewType == Section.CONTACT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_single, parent, false);
            return new ContactViewHolder(view);
        } else if (viewType == Section.CONTACTS_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_contacts_header, parent, false);
            return new ContactsHeaderViewHolder(view);
        } else if (viewType == Section.LAST_ROW_BOTTOM_SPACING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_footer_bottom_spacing, parent, false);
            return new FooterViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void bindRow(WFMCustomViewHolder holder, int position) {
        // The casts below depend on RecyclerView having created this holder for the view type that
        // getItemViewType gives for this position.
        int section = getItemViewType(position);
        if (section == Section.CLIENT) {
            ((ClientInfoViewHolder) holder).updateView(client, listener);
        } else if (section == Section.CONTACT) {
            ((ContactViewHolder) holder).mFirstTextView.setText(getItem(position - 2).getName());
            // The contact at position 2 is list index 0, since the client row and header come
            // first. The listener is replaced on every bind, and on a tap the index is recomputed
            // from the holder's current adapter position, so it follows moves made after binding.
            holder.getRow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContactClick(holder.getBindingAdapterPosition() - 2);
                }
            });
        } else if (section == Section.CONTACTS_HEADER) {
            // The header is shown only once a client is set, matching the client row, which is
            // hidden while client is null.
            holder.getRow().setVisibility(client == null ? View.GONE : View.VISIBLE);
        } else if (section == Section.LAST_ROW_BOTTOM_SPACING) {
            holder.getRow().setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only stores the reference and does not notify the adapter; the client row and header show
     * the new value only after they are next bound.
     */
    public void setClient(WFMClient client) {
        this.client = client;
    }

    /**
     * Receives taps from this adapter: a contact index counted from the first contact, or the
     * value of the tapped client detail, with the address passed as its composed multi-line text.
     */
    public interface Listener {

        void onContactClick(int index);

        void sendEmail(String mEmail);

        void sendFax(String mFax);

        void callPhone(String mPhone);

        void openWebsite(String mWebsite);

        void openAddress(String mAddress);
    }

    /**
     * Shows the client name plus a label and value pair for each of email, phone, fax, website and
     * address; each label is shown or hidden together with its value.
     */
    public static class ClientInfoViewHolder extends WFMCustomViewHolder {

        @BindView(R.id.client_name_textview)
        public TextView mClientNameTextView;
        @BindView(R.id.email_label_textview)
        public TextView mEmailLabelTextView;
        @BindView(R.id.email_textview)
        public TextView mEmailTextView;
        @BindView(R.id.phone_label_textview)
        public TextView mPhoneLabelTextView;
        @BindView(R.id.phone_textview)
        public TextView mPhoneTextView;
        @BindView(R.id.fax_label_textview)
        public TextView mFaxLabelTextView;
        @BindView(R.id.fax_textview)
        public TextView mFaxTextView;
        @BindView(R.id.website_label_textview)
        public TextView mWebsiteLabelTextView;
        @BindView(R.id.website_textview)
        public TextView mWebsiteTextView;
        @BindView(R.id.address_label_textview)
        public TextView mAddressLabelTextView;
        @BindView(R.id.address_textview)
        public TextView mAddressTextView;

        public ClientInfoViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }

        /**
         * Hides the whole row for a null client. Otherwise it writes the name and, if details
         * exist, handles each pair in turn: visibility from its helper, then text and a click
         * listener only when visible. A hidden pair is GONE, so a listener left from an earlier
         * bind cannot be tapped.
         */
        public void updateView(WFMClient client, Listener listener) {
            boolean sectionVisible = getSectionVisible(client);
            getRow().setVisibility(sectionVisible ? View.VISIBLE : View.GONE);
            if (sectionVisible) {
                mClientNameTextView.setText(client.getName());
                if (getClientDetailsVisible(client)) {
                    WFMClientDetails clientDetails = client.getDetails();
                    boolean visible = getEmailVisible(client);
                    mEmailLabelTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    mEmailTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    if (visible) {
                        mEmailTextView.setText(clientDetails.getEmail());
                        // The listener captures this details object and the Listener, so a later
                        // setClient does not change what a tap on this view sends until the row is
                        // bound again.
                        mEmailTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.sendEmail(clientDetails.getEmail());
                            }
                        });
                    }
                    visible = getPhoneVisible(client);
                    mPhoneLabelTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    mPhoneTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    if (visible) {
                        mPhoneTextView.setText(clientDetails.getPhone());
                        mPhoneTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.callPhone(clientDetails.getPhone());
                            }
                        });
                    }
                    visible = getFaxVisible(client);
                    mFaxLabelTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    mFaxTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    if (visible) {
                        mFaxTextView.setText(clientDetails.getFax());
                        mFaxTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.sendFax(clientDetails.getFax());
                            }
                        });
                    }
                    visible = getWebsiteVisible(client);
                    mWebsiteLabelTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    mWebsiteTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    if (visible) {
                        mWebsiteTextView.setText(clientDetails.getWebsite());
                        mWebsiteTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.openWebsite(clientDetails.getWebsite());
                            }
                        });
                    }
                    visible = getAddressVisible(client);
                    mAddressLabelTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    mAddressTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    if (visible) {
                        // Composed once and captured, so the text shown and the text sent on a tap
                        // are the same string.
                        String address = getAddress(client);
                        mAddressTextView.setText(address);
                        mAddressTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.openAddress(address);
                            }
                        });
                    }
                }
            }
        }

        /**
         * A null client hides the row; a client without details still shows its name.
         */
        private boolean getSectionVisible(WFMClient client) {
            return client != null;
        }

        private WFMClientDetails getClientDetails(WFMClient client) {
            if (client == null) {
                return null;
            }
            return client.getDetails();
        }

        private boolean getClientDetailsVisible(WFMClient client) {
            return client != null && client.getDetails() != null;
        }

        /**
         * TextUtils.isEmpty is true for both null and an empty string, so either one hides the
         * email pair; the fax, phone and website checks below follow the same rule.
         */
        private boolean getEmailVisible(WFMClient client) {
            WFMClientDetails clientDetails = getClientDetails(client);
            if (clientDetails == null) {
                return false;
            }
            return !TextUtils.isEmpty(clientDetails.getEmail());
        }

        private boolean getFaxVisible(WFMClient client) {
            WFMClientDetails clientDetails = getClientDetails(client);
            if (clientDetails == null) {
                return false;
            }
            return !TextUtils.isEmpty(clientDetails.getFax());
        }

        private boolean getPhoneVisible(WFMClient client) {
            WFMClientDetails clientDetails = getClientDetails(client);
            if (clientDetails == null) {
                return false;
            }
            return !TextUtils.isEmpty(clientDetails.getPhone());
        }

        private boolean getWebsiteVisible(WFMClient client) {
            WFMClientDetails clientDetails = getClientDetails(client);
            if (clientDetails == null) {
                return false;
            }
            return !TextUtils.isEmpty(clientDetails.getWebsite());
        }

        /**
         * Visible whenever a physical address object exists, even if all its parts are empty, in
         * which case getAddress yields an empty string.
         */
        private boolean getAddressVisible(WFMClient client) {
            WFMClientDetails clientDetails = getClientDetails(client);
            if (clientDetails == null) {
                return false;
            }
            WFMAddress physicalAddress = clientDetails.getPhysicalAddress();
            return physicalAddress != null;
        }

        /**
         * Joins the non-empty parts into up to four lines: street, city, region with postal code,
         * then country. Street A, city B, region R, postal code P and country C give the lines A,
         * B, R P and C; a region without a postal code keeps its trailing space.
         */
        private String getAddress(WFMClient client) {
            StringBuilder address = new StringBuilder();
            WFMClientDetails clientDetails = getClientDetails(client);
            if (clientDetails == null) {
                return address.toString();
            }
            WFMAddress physicalAddress = clientDetails.getPhysicalAddress();
            if (physicalAddress == null) {
                return address.toString();
            }
            String string = physicalAddress.getAddress();
            if (!TextUtils.isEmpty(string)) {
                address.append(string);
            }
            string = physicalAddress.getCity();
            if (!TextUtils.isEmpty(string)) {
                address.append("\n");
                address.append(string);
            }
            String region = physicalAddress.getRegion();
            String postalCode = physicalAddress.getPostalCode();
            // A single line break serves both region and postal code, added only if at least one
            // of them is present.
            if (!TextUtils.isEmpty(region) || !TextUtils.isEmpty(postalCode)) {
                address.append("\n");
            }
            if (!TextUtils.isEmpty(region)) {
                address.append(region);
                address.append(" ");
            }
            if (!TextUtils.isEmpty(postalCode)) {
                address.append(postalCode);
            }
            string = physicalAddress.getCountry();
            if (!TextUtils.isEmpty(string)) {
                address.append("\n");
                address.append(string);
            }
            return address.toString();
        }
    }

    /**
     * Single-text row for one contact; bindRow writes the contact's name into mFirstTextView.
     */
    public static class ContactViewHolder extends WFMCustomViewHolder {

        @BindView(R.id.first_textview)
        public TextView mFirstTextView;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no bound views of its own; bindRow only toggles the row's visibility.
     */
    public static class ContactsHeaderViewHolder extends WFMCustomViewHolder {

        public ContactsHeaderViewHolder(View row) {
            super(row);
        }
    }

    /**
     * Spacer row after the last contact; bindRow only toggles its visibility.
     */
    public static class FooterViewHolder extends WFMCustomViewHolder {

        public FooterViewHolder(View row) {
            super(row);
        }
    }
}
