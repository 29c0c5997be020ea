package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMLocale;

/**
 * Disk-persisted copy of a {@link WFMLocale}
 */
@SuppressWarnings("unused")
public class WFMPersistLocale implements WFMLocale {

    /**
     * The currency symbol used by the account.
     */
    @SerializedName("currency")
    public String currency;

    /**
     * Selected country.
     */
    @SerializedName("country")
    public String country;

    /**
     * Instantiates a new instance of {@link WFMPersistLocale}
     *
     * @param locale {@link WFMLocale} to store to disk
     */
    public WFMPersistLocale(WFMLocale locale) {
        // The locale must be non-null; both values are copied as given, including nulls.
        this.currency = locale.getCurrency();
        this.country = locale.getCountry();
    }

    /**
     * Returns the selected country
     *
     * @return the selected country
     */
    @Override
    public String getCountry() {
        return country;
    }

    /**
     * Returns the currency symbol used by the account
     *
     * @return the currency symbol used by the account
     */
    @Override
    public String getCurrency() {
        return currency;
    }
}
