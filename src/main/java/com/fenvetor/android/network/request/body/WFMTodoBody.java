/*
 * Builds the body for adding a to-do to a task, sending only its name under "data" as {"name":
 * ...}.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMAddJobTaskTodoRequest;

public class WFMTodoBody {

    @SerializedName("data")
    public final Data mData;

    public WFMTodoBody(WFMAddJobTaskTodoRequest.Params params) {
        mData = new Data(params.getName());
    }

    public static class Data {
        @SerializedName("name")
        public final String mName;

        private Data(String name) {
            mName = name;
        }
    }
}
