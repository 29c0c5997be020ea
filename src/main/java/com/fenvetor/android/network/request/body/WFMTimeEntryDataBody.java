/*
 * Wraps a time entry body under the "data" key, with no metadata, by building a WFMTimeEntryBody
 * from the same request data.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMTimeEntryRequest;

public class WFMTimeEntryDataBody  {

    @SerializedName("data")
    public WFMTimeEntryBody mTimeEntryBody;


    public WFMTimeEntryDataBody(WFMTimeEntryRequest.Data data) {
        mTimeEntryBody = new WFMTimeEntryBody(data);
    }

}
