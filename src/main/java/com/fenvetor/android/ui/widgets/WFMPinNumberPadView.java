/*
 * Builds a twelve-key PIN pad inside a GridLayout and reports presses through
 * OnPinDigitEnteredListener. The constructor injects the typeface provider, reads styling from the
 * NumberPad attributes, then inflates the layout. onFinishInflate binds the grid and adds the keys
 * in grid order: digits 1 to 9, the custom button, 0, and an image key. Digit keys are PinButtons
 * labelled with the digit plus an optional letter group. The image key reports -1, and the custom
 * button calls onCustomButtonPressed. Buttons copy the colour, size and font fields when they are
 * built, so changing those fields afterwards has no effect on existing keys.
 */
package com.fenvetor.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.ui.util.WFMTypefaceProvider;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import javax.inject.Inject;

public class WFMPinNumberPadView extends FrameLayout {

	/**
	 * Indexed by digit. Digits 0 and 1 map to empty strings, so those keys get no letters line; 2
	 * gives ABC and so on up to 9, which gives WXYZ.
	 */
	public static String[] letterGroups = {"", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};

	/**
	 * When false, getLettersForDigit returns an empty string for every digit, so no key shows a
	 * second line.
	 */
	public boolean showLetters;

	public OnPinDigitEnteredListener listener;

	public String primaryFontName;
	public String secondaryFontName;
	public String customButtonLabel;
	public Drawable actionIcon;

	public int buttonTextColor;
	public int lettersColor;

	/**
	 * These are pixel sizes for AbsoluteSizeSpan. The literals are only fallbacks: readAttributes
	 * replaces each one with the styled dimension when that attribute is set.
	 */
	public int digitTextSize = 28;
	public int letterTextSize = 20;
	public int customButtonTextSize = 20;

	/**
	 * Stays null until onFinishInflate creates it; setCustomButtonText and setCustomButtonVisible
	 * both check for that.
	 */
	public CustomButton customButton;

	@BindView(R.id.pin_numberpad_layout)
	public GridLayout mGridLayout;

	@Inject
	public WFMTypefaceProvider typefaceProvider;

	/**
	 * Shared by the digit keys and the image key. A PinButton reports its digit; any other view
	 * reports -1, the value WFMPinView.pressKey treats as removing the last character.
	 */
	public OnClickListener pinClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (listener != null) {
				if (v instanceof PinButton) {
					PinButton pinButton = (PinButton) v;
					listener.onDigitPressed(pinButton.getDigit());
				}
				else {
					listener.onDigitPressed(-1);
				}
			}
		}
	};

	public OnClickListener customButtonClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (listener != null)
				listener.onCustomButtonPressed();
		}
	};

	public WFMPinNumberPadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WFMPinNumberPadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Injection has to happen before onFinishInflate builds the PinButtons and the
		// CustomButton, because both ask typefaceProvider for fonts.
		WFMApplication.getAppComponent().injectPinNumberPadView(this);

		// Attributes are read before the keys exist, so the fields the keys copy are already
		// filled in.
		readAttributes(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_numberpad, this, true);
	}

	/**
	 * Each getter falls back to a resource or to the field's current value when the attribute is
	 * absent; for example, digitTextSize stays 28 px if its dimension is unset. The icon falls
	 * back to the fingerprint drawable. The custom label may stay null, which later makes the
	 * custom button invisible.
	 */
	public final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberPad, 0, 0);

		// grab the defaults and specifics from the view's attributes
		showLetters = typedArray.getBoolean(7, true);
		primaryFontName = typedArray.getString(3);
		secondaryFontName = typedArray.getString(5);

		buttonTextColor =
			typedArray.getColor(8, ContextCompat.getColor(context, R.color.text_white));
		lettersColor =
			typedArray.getColor(9, ContextCompat.getColor(context, R.color.text_primary));
		actionIcon =
			typedArray.getDrawable(0) == null
				? ContextCompat.getDrawable(context, R.drawable.ic_fingerprint_initial)
				: typedArray.getDrawable(0);

		digitTextSize =
			typedArray.getDimensionPixelSize(4, digitTextSize);
		letterTextSize =
			typedArray.getDimensionPixelSize(6, letterTextSize);
		customButtonTextSize =
			typedArray.getDimensionPixelSize(2, customButtonTextSize);

		customButtonLabel =
			typedArray.getString(1);

		typedArray.recycle();
	}

	/**
	 * Digit 2 with showLetters gives "ABC". Loop index 11, used for the 0 key, fails the length
	 * check and gives "", and so does any negative digit.
	 */
	public final String getLettersForDigit(int digit) {
		return showLetters && digit >= 0 && letterGroups.length > digit ? letterGroups[digit] : "";
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// bind views
		ButterKnife.bind(this, this);

		// get resource id for selectable item click background
		int[] attrs = new int[] {R.attr.selectableItemBackgroundBorderless};
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
		// Resource id of the theme's borderless selectable background, or 0 if the theme lacks it;
		// each key gets its own drawable built from this id.
		int buttonBackgroundResource = typedArray.getResourceId(0, 0);
		typedArray.recycle();

		// create keypad and its content
		for (int i = 1; i <= 12; i++) {
			View button = null;
			if (i == 10) {
				customButton = new CustomButton(getContext(), primaryFontName, customButtonLabel, buttonBackgroundResource);
				customButton.setOnClickListener(customButtonClickListener);
				// An empty or null label makes the button INVISIBLE rather than GONE, so its cell
				// stays occupied and the keys after it keep their positions.
				customButton.setVisibility(TextUtils.isEmpty(customButtonLabel) ? View.INVISIBLE : View.VISIBLE);
				button = customButton;
			}
			else if (i == 12) {
				ImageButton imageButton = new ImageButton(getContext());
				imageButton.setImageDrawable(actionIcon);
				imageButton.setBackground(ContextCompat.getDrawable(getContext(), buttonBackgroundResource));
				// The grid's own layout params serve as the base for each key's GridLayout params,
				// and margins and gravity are then set per key.
				GridLayout.LayoutParams params = new GridLayout.LayoutParams(mGridLayout.getLayoutParams());
				params.setGravity(Gravity.CENTER);
				int horizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.grid_0_5);
				int verticalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.grid_0_25);
				params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
				imageButton.setLayoutParams(params);
				// The image key is not a PinButton, so pressing it reports -1 through the shared
				// listener.
				imageButton.setOnClickListener(pinClickListener);
				button = imageButton;
			}
			else {
				// 11 is 0, 10 is custom button, 12 is delete
				String letters = getLettersForDigit(i);
				int buttonDigit = mapDigitValue(i);
				PinButton pinButton = new PinButton(getContext(), buttonDigit, letters, buttonBackgroundResource, primaryFontName,
					secondaryFontName);
				button = pinButton;
				button.setOnClickListener(pinClickListener);
			}

			mGridLayout.addView(button);
		}
	}

	/**
	 * Turns loop index 11 into digit 0 and passes every other index through unchanged, so 5 stays
	 * 5.
	 */
	public final int mapDigitValue(int i) {
		return i == 11 ? 0 : i;
	}

	/**
	 * Before onFinishInflate, the text is stored and used when the button is built, where null or
	 * empty leaves the button invisible. Afterwards it only restyles the existing button and
	 * leaves its visibility unchanged.
	 */
	public void setCustomButtonText(String text) {
		if (customButton == null) {
			customButtonLabel = text;
		}
		else {
			customButton.setLabel(text);
		}
	}

	/**
	 * Hiding uses GONE, unlike the INVISIBLE set at build time, so the cell is released and the
	 * grid may reflow. Before onFinishInflate this call does nothing.
	 */
	public void setCustomButtonVisible(boolean visible) {
		if (customButton != null) {
			customButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setOnPinDigitEnteredListener(OnPinDigitEnteredListener listener) {
		this.listener = listener;
	}

	/**
	 * A digit key whose label is the digit with the letter group below it. As an inner class it
	 * reads the pad's typeface provider, colours, sizes and mGridLayout.
	 */
	public class PinButton extends Button {

		public Typeface primaryTypeface;
		public Typeface secondaryTypeface;

		public int digit;

		public PinButton(Context context, int digit, String letters, int buttonBackgroundResource, String primaryFontName,
			String secondaryFontName) {
			super(context);

			// A null font name leaves the matching typeface null, and buildLabel then skips the
			// typeface span for it.
			if (primaryFontName != null) {
				primaryTypeface = typefaceProvider.getTypeface(primaryFontName);
			}

			if (secondaryFontName != null) {
				secondaryTypeface = typefaceProvider.getTypeface(secondaryFontName);
			}

			this.digit = digit;

			styleButton(digit, letters, buttonBackgroundResource);
		}

		public int getDigit() {
			return digit;
		}

		public final void styleButton(int digit, String letters, int buttonBackgroundResource) {

			setAllCaps(false);
			setGravity(Gravity.CENTER);
			setTextColor(buttonTextColor);
			setBackground(ContextCompat.getDrawable(getContext(), buttonBackgroundResource));

			GridLayout.LayoutParams params = new GridLayout.LayoutParams(mGridLayout.getLayoutParams());
			int horizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.grid_0_5);
			int verticalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.grid_1);
			params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
			setLayoutParams(params);

			setText(buildLabel(digit, letters), BufferType.SPANNABLE);
		}

		/**
		 * Digit 2 with "ABC" yields "2\nABC": size and optional font spans cover the single digit
		 * character, while colour, size and font spans cover the letters. An empty letters string
		 * yields just "2". The 0 to 1 span range depends on the digit being one character, which
		 * holds for 0 to 9.
		 */
		public final SpannableStringBuilder buildLabel(int digit, String letters) {
			SpannableStringBuilder styledText = new SpannableStringBuilder();

			SpannableString digitString = new SpannableString(String.valueOf(digit));
			digitString.setSpan(new AbsoluteSizeSpan(digitTextSize), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

			if (primaryTypeface != null) {
				digitString.setSpan(new CalligraphyTypefaceSpan(primaryTypeface), 0, 1,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}

			SpannableString lettersString = null;
			if (letters != null) {
				lettersString = new SpannableString(letters);
				int lettersLength = lettersString.length();

				if (secondaryFontName != null) {
					lettersString.setSpan(new CalligraphyTypefaceSpan(secondaryTypeface), 0, lettersLength,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				}

				lettersString.setSpan(
					new ForegroundColorSpan(lettersColor), 0, lettersLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

				lettersString.setSpan(
					new AbsoluteSizeSpan(letterTextSize), 0, lettersLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}

			styledText.append(digitString);

			// Empty letters get no newline, so those keys show a single line.
			if (!TextUtils.isEmpty(letters)) {
				styledText.append("\n");
				styledText.append(lettersString);
			}

			return styledText;
		}
	}

	/**
	 * Single-label key in the tenth grid cell; its text uses customButtonTextSize and the primary
	 * typeface.
	 */
	public class CustomButton extends Button {
		public Typeface typeface;

		public CustomButton(Context context, String primaryFontName, String customButtonLabel, int buttonBackgroundResource) {
			super(context);
			typeface = typefaceProvider.getTypeface(primaryFontName);

			styleButton(customButtonLabel, buttonBackgroundResource);
		}

		public final SpannableString buildStyledText(String text) {
			SpannableString styledText = new SpannableString(text);
			styledText.setSpan(new AbsoluteSizeSpan(customButtonTextSize), 0, styledText.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			if (typeface != null)
				styledText.setSpan(new CalligraphyTypefaceSpan(typeface), 0, styledText.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			return styledText;
		}

		public final void styleButton(String customButtonLabel, int buttonBackgroundResource) {

			setAllCaps(false);
			setGravity(Gravity.CENTER);
			setTextColor(buttonTextColor);
			// This plain label is replaced by setLabel's styled version at the end of styleButton.
			setText(customButtonLabel);
			setBackground(ContextCompat.getDrawable(getContext(), buttonBackgroundResource));

			GridLayout.LayoutParams params = new GridLayout.LayoutParams(mGridLayout.getLayoutParams());
			int horizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.grid_0_5);
			int verticalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.grid_0_5);
			params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
			params.setGravity(Gravity.CENTER);
			setLayoutParams(params);

			setLabel(customButtonLabel);
		}

		/**
		 * A null label clears the text; any other label, even an empty one, gets the size span
		 * and, if a typeface exists, the typeface span.
		 */
		public void setLabel(String label) {
			if (label == null) {
				setText(null);
			}
			else {
				setText(buildStyledText(label));
			}
		}
	}

	/**
	 * onDigitPressed receives 0 to 9 from the digit keys and -1 from the image key.
	 */
	public interface OnPinDigitEnteredListener {

		void onDigitPressed(int digit);

		void onCustomButtonPressed();

	}
}
