/*
 * Keeps the entered PIN in an EditText and mirrors its length onto four ImageView dots. Text
 * reaches the EditText from the keyboard or through pressKey, which takes the codes a
 * WFMPinNumberPadView reports. PinInputWatcher refreshes the dots on each change and, at exactly
 * four characters, submits after a short delay. validateAndSubmit sets an error for fewer than
 * four characters and otherwise passes the PIN to OnPinEnteredListener; the keyboard's next and
 * done actions call it as well.
 */
package com.fenvetor.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.fenvetor.android.R;

import java.util.List;

public final class WFMPinView extends FrameLayout {

	public Drawable filledIcon;
	public Drawable unfilledIcon;
	public OnPinEnteredListener listener;

	@BindView(R.id.pin_entry_edittext)
	public EditText mPinEntryEditText;

	@BindViews({R.id.pin_view_1, R.id.pin_view_2, R.id.pin_view_3, R.id.pin_view_4})
	public List<ImageView> mPinRadioButtons;

	public WFMPinView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WFMPinView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PinEntryView, 0, 0);

		// Attributes 0 and 1 of PinEntryView choose the filled and unfilled drawables, defaulting
		// to pin_filled and pin_unfilled.
		filledIcon =
			ContextCompat.getDrawable(getContext(), typedArray.getResourceId(0,
				R.drawable.pin_filled));
		unfilledIcon =
			ContextCompat.getDrawable(getContext(), typedArray.getResourceId(1,
				R.drawable.pin_unfilled));

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.widget_pin_entry, this, true);

		typedArray.recycle();
	}

	public class PinInputWatcher implements TextWatcher {

		private PinInputWatcher() {}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void afterTextChanged(final Editable editable) {
			// Dot i is filled when the text is longer than i characters. With "12", dots 0 and 1
			// are filled and dots 2 and 3 are empty.
			for (int i = 0; i < mPinRadioButtons.size(); i++) {
				if (editable.length() > i) {
					mPinRadioButtons.get(i).setImageDrawable(filledIcon);
				}
				else {
					mPinRadioButtons.get(i).setImageDrawable(unfilledIcon);
				}
			}

			// Submission is posted to run 150 ms after the text reaches exactly four characters;
			// any other length only updates the dots.
			if (editable.length() == 4) {
				mPinRadioButtons.get(3).postDelayed(new Runnable() {
					@Override
					public void run() {
						validateAndSubmit(editable.toString());
					}
				}, 150);
			}
		}
	}

	public void clearEntry() {
		mPinEntryEditText.setText("");
		mPinEntryEditText.setError(null);
		mPinEntryEditText.requestFocus();
	}

	/**
	 * A key of -1 removes the last character and does nothing on empty text. Any other key appends
	 * its decimal value, so pressKey(7) on "12" gives "127". Each setText runs PinInputWatcher
	 * again.
	 */
	public void pressKey(int key) {
		String enteredPin = mPinEntryEditText.getText().toString();
		if (key == -1) {
			if (!TextUtils.isEmpty(enteredPin))
				mPinEntryEditText.setText(enteredPin.substring(0, enteredPin.length() - 1));
		}
		else {
			mPinEntryEditText.setText(enteredPin + key);
		}
	}

	/**
	 * Fewer than four characters sets an error on the EditText; four or more goes to the listener
	 * if one is set.
	 */
	public final void validateAndSubmit(String pin) {
		if (pin.length() < 4) {
			mPinEntryEditText.setError(getContext().getString(R.string.code_must_be_four_digits));
		}
		else {
			if (listener != null) {
				listener.onPinEntered(pin);
			}
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// bind views
		ButterKnife.bind(this, this);

		// setup watcher to update pin code state
		mPinEntryEditText.addTextChangedListener(new PinInputWatcher());
		mPinEntryEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
					validateAndSubmit(mPinEntryEditText.getText().toString());
				}
				// Returning false after validating leaves the action to the default editor
				// handling.
				return false;
			}
		});
	}

	public void setOnPinEnteredListener(OnPinEnteredListener listener) {
		this.listener = listener;
	}

	public String getEnteredPin() {
		return mPinEntryEditText.getText().toString();
	}

	public EditText getPinEntryEditText() {
		return mPinEntryEditText;
	}

	/**
	 * With the key listener removed, typed keys no longer edit the field, but pressKey still
	 * changes it through setText.
	 */
	public void setSoftKeyboardInputEnabled(boolean enabled) {
		mPinEntryEditText.setFocusable(enabled);
		mPinEntryEditText.setEnabled(enabled);
		mPinEntryEditText.setKeyListener(null);
	}

	public interface OnPinEnteredListener {
		void onPinEntered(String pin);
	}
}
