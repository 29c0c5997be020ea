/*
 * Describes an alert dialog as parcelable data: a title, a required message, an ordered list of
 * options, a cancelable flag and an extras bundle. Builder collects these values. It resolves
 * string resources through its Context and takes default labels and callback flags from each
 * option's integer type; build() then checks the values and fills in defaults. The config and each
 * OptionConfig write themselves to a Parcel and read back in the same field order, so the config
 * can be stored in a Bundle such as fragment arguments.
 */
package com.fenvetor.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvetor.android.R;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.ArrayList;
import java.util.List;

public class WFMDialogConfig implements Parcelable {

    /**
     * Rebuilds configs from a Parcel through the Parcel constructor below; newArray only allocates
     * the typed array.
     */
    public static final Creator<WFMDialogConfig> CREATOR = new Creator<WFMDialogConfig>() {
        @Override
        public WFMDialogConfig createFromParcel(Parcel source) {
            return new WFMDialogConfig(source);
        }

        @Override
        public WFMDialogConfig[] newArray(int size) {
            return new WFMDialogConfig[size];
        }
    };

    public Bundle getExtras() {
        return extras;
    }

    public CharSequence getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this config.
     */
    public List<OptionConfig> getOptions() {
        return options;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * One dialog button: an integer option type that picks the button slot and default label, the
     * text shown, and whether clicking it reports back to the dialog listener.
     */
    public static class OptionConfig implements Parcelable {

        public static final Creator<OptionConfig> CREATOR = new Creator<OptionConfig>() {
            @Override
            public OptionConfig createFromParcel(Parcel source) {
                return new OptionConfig(source);
            }

            @Override
            public OptionConfig[] newArray(int size) {
                return new OptionConfig[size];
            }
        };

        public final int type;
        public final CharSequence label;
        public final boolean withCallback;

        public OptionConfig(int type, CharSequence label, boolean withCallback) {
            this.type = type;
            this.label = label;
            this.withCallback = withCallback;
        }

        public int getType() {
            return type;
        }

        public CharSequence getLabel() {
            return label;
        }

        public boolean getWithCallback() {
            return withCallback;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor: type, label, then the flag as
            // one byte (1 for true, 0 for false).
            dest.writeInt(type);
            TextUtils.writeToParcel(label, dest, flags);
            dest.writeByte(withCallback ? (byte) 1 : 0);
        }

        public OptionConfig(Parcel in) {
            type = in.readInt();
            // Reads the label with the counterpart of TextUtils.writeToParcel, so a null label
            // comes back as null.
            label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            withCallback = in.readByte() != 0;
        }
    }

    /**
     * Collects dialog settings through chained setters; the Context is used only to resolve string
     * resources, so it must be non-null whenever a resource-based setter or a default-label option
     * is used.
     */
    public static class Builder {
        public Context context;
        public CharSequence title;
        public CharSequence message;
        public List<OptionConfig> options;
        public boolean cancelable;
        public Bundle extras;

        /**
         * Starts with no options, not cancelable and no extras; build() supplies the missing
         * option and extras.
         */
        public Builder(Context context) {
            this.context = context;
            this.options = new ArrayList<>(0);
            this.cancelable = false;
        }

        public WFMDialogConfig.Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /**
         * getText keeps any styling in the resource, while the option label methods use getString,
         * which gives plain text.
         */
        public WFMDialogConfig.Builder setMessageRes(int stringRes) {
            this.message = context.getText(stringRes);
            return this;
        }

        public WFMDialogConfig.Builder setMessage(CharSequence text) {
            this.message = text;
            return this;
        }

        public WFMDialogConfig.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public WFMDialogConfig.Builder setTitleRes(int stringRes) {
            this.title = context.getText(stringRes);
            return this;
        }

        /**
         * Chains through the defaults: for type 5, isCallbackType gives true and
         * getLabelResForType gives R.string.retry, so a Retry button with a callback is added. For
         * type 1, isCallbackType passes but getLabelResForType throws, so that type needs a
         * label-taking overload; unknown types throw IllegalStateException.
         */
        public Builder addOption(int optionType) {
            return addOptionWithCallback(optionType, isCallbackType(optionType));
        }

        public Builder addOptionLabelRes(int optionType, int labelStringId) {
            return addOptionWithLabel(optionType, context.getString(labelStringId));
        }

        public Builder addOptionLabelResWithCallback(int optionType, int labelStringId, boolean withCallback) {
            return addOptionWithLabelAndCallback(optionType, context.getString(labelStringId), withCallback);
        }

        public Builder addOptionWithLabel(int optionType, CharSequence label) {
            return addOptionWithLabelAndCallback(optionType, label, isCallbackType(optionType));
        }

        /**
         * Every add method ends here; options keep the order they were added in, and repeated
         * types are all kept.
         */
        public Builder addOptionWithLabelAndCallback(int optionType, CharSequence label, boolean withCallback) {
            this.options.add(new OptionConfig(optionType, label, withCallback));
            return this;
        }

        public Builder addOptionWithCallback(int optionType, boolean withCallback) {
            return addOptionLabelResWithCallback(optionType, getLabelResForType(optionType), withCallback);
        }

        // Only option type 5 (retry) reports its click back by default
        public final boolean isCallbackType(int optionType) {
            switch (optionType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    return false;
                case 5:
                    return true;
                default:
                    throw new IllegalStateException("Unsupported option type: " + optionType);
            }
        }

        /**
         * Maps a type to its default label resource: types 0 and 3 get ok, 2 and 4 get cancel, 5
         * gets retry; type 1 has no default and throws, like unknown types.
         */
        public final int getLabelResForType(int optionType) {
            switch (optionType) {
                case 0:
                case 3:
                    return R.string.ok;
                case 1:
                    throw new IllegalStateException("Unsupported option type for method: " + optionType);
                case 2:
                case 4:
                    return R.string.cancel;
                case 5:
                    return R.string.retry;
                default:
                    throw new IllegalStateException("Unsupported option type: " + optionType);
            }
        }

        public WFMDialogConfig build() {
            // Throws when WFMTextUtils.isNullOrEmpty reports the message; the title may stay null.
            if (WFMTextUtils.isNullOrEmpty(message)) {
                throw new IllegalStateException("Message must be provided");
            }
            if (options.size() == 0) {
                // With no options, the dialog gets a single type 3 button labelled with
                // R.string.ok and no callback.
                addOptionWithCallback(3, false);
            }
            // After build the extras are never null, which WFMDialogPresenterHelper relies on when
            // it writes the listener id into them.
            if (extras == null) {
                extras = new Bundle();
            }
            // Copies the options list so later add calls on this builder do not change the built
            // config; the extras bundle is passed as is.
            return new WFMDialogConfig(title, message, new ArrayList<>(options), cancelable, extras);
        }
    }

    public CharSequence title;
    public CharSequence message;
    public List<OptionConfig> options;
    public Bundle extras;
    public boolean cancelable;

    public WFMDialogConfig(CharSequence title, CharSequence message, List<OptionConfig> options, boolean cancelable, Bundle extras) {
        this.title = title;
        this.message = message;
        this.options = options;
        this.cancelable = cancelable;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order title, message, options, extras, cancelable must match the Parcel
        // constructor's read order; changing one without the other misreads every later field.
        TextUtils.writeToParcel(title, dest, flags);
        TextUtils.writeToParcel(message, dest, flags);
        // writeList stores each OptionConfig as a Parcelable, through its own writeToParcel.
        dest.writeList(options);
        dest.writeBundle(extras);
        dest.writeByte(cancelable ? (byte) 1 : 0);
    }

    public WFMDialogConfig(Parcel in) {
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        options = new ArrayList<>();
        // OptionConfig's class loader lets readList find OptionConfig.CREATOR when it rebuilds
        // each element.
        in.readList(options, OptionConfig.class.getClassLoader());
        extras = in.readBundle(Bundle.class.getClassLoader());
        this.cancelable = in.readByte() != 0;
    }
}
