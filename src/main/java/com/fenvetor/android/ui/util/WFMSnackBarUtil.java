package com.fenvetor.android.ui.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.fenvetor.android.R;

public class WFMSnackBarUtil {
    /**
     * Show a snackbar
     * @param context Context
     * @param displayText Text to be displayed in the snackbar
     * @param parentView ParentView of the snackbar
     * @param callback Method invoked when snackbar is dismissed
     * @param actionText Action text
     * @param onClickListener Method invoked when action text is clicked
     */
    public static void showSnackBar(Context context, String displayText,
            View parentView, Snackbar.Callback callback,
            String actionText, View.OnClickListener onClickListener) {
        // A null duration keeps the default LENGTH_LONG.
        showSnackBarWithDuration(context, displayText, parentView, callback,
                actionText, onClickListener, null);
    }

    /**
     * Show a snackbar
     * @param context Context
     * @param displayText Text to be displayed in the snackbar
     * @param parentView ParentView of the snackbar
     * @param callback Method invoked when snackbar is dismissed
     * @param actionText Action text
     * @param clickListener Method invoked when action text is clicked
     * @param duration Duration in the amount of time the snackbar will be shown
     */
    public static void showSnackBarWithDuration(Context context, String displayText,
            View parentView, Snackbar.Callback callback,
            String actionText, View.OnClickListener clickListener,
            Integer duration) {

        // Standard style: green background with white text and action.
        showSnackBarWithColors(context, displayText,
                parentView, callback,
                actionText, clickListener,
                duration, R.color.green, R.color.white);

    }

    /**
     * Show a snackbar
     * @param context Context
     * @param displayText Text to be displayed in the snackbar
     * @param parentView ParentView of the snackbar
     * @param callback Method invoked when snackbar is dismissed
     * @param actionText Action text
     * @param clickListener Method invoked when action text is clicked
     * @param duration Duration in the amount of time the snackbar will be shown
     */
    public static void showSnackBarWithColors(Context context, String displayText,
                                              View parentView, Snackbar.Callback callback,
                                              String actionText, View.OnClickListener clickListener,
                                              Integer duration, int backgroundColor, int textColor) {

        // Starts as LENGTH_LONG; the duration argument can override it later.
        Snackbar snackbar = Snackbar.make(parentView,
                displayText, Snackbar.LENGTH_LONG);

        final View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(context,
                backgroundColor));

        // Both lookups use the material library's snackbar ids and would fail with a null pointer
        // if the layout lacked them.
        final TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context,
                textColor));

        final TextView actionTextView = snackbar.getView().findViewById(R.id.snackbar_action);
        actionTextView.setTextColor(ContextCompat.getColor(context,
                textColor));

        if (callback != null) {
            // A null callback leaves the snackbar without one rather than clearing an existing
            // callback.
            snackbar.setCallback(callback);
        }

        if (duration != null) {
            snackbar.setDuration(duration);
        }

        // The action is added only when both text and listener are given; otherwise no action
        // button is shown.
        if (actionText != null && clickListener != null) {
            snackbar.setAction(actionText, clickListener);
        }

        snackbar.show();
    }

    /**
     * Inverse style: white background with green text, otherwise the same as showSnackBar.
     */
    public static void showInverseSnackBar(Context context, String displayText,
                                      View parentView, Snackbar.Callback callback,
                                      String actionText, View.OnClickListener onClickListener) {
        showInverseSnackBarWithDuration(context, displayText, parentView, callback,
                actionText, onClickListener, null);
    }

    public static void showInverseSnackBarWithDuration(Context context, String displayText,
                                                       View parentView, Snackbar.Callback callback,
                                                       String actionText, View.OnClickListener clickListener,
                                                       Integer duration) {

        showSnackBarWithColors(context, displayText,
                parentView, callback,
                actionText, clickListener,
                duration, R.color.white, R.color.green);

    }
}
