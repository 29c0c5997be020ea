/*
 * Text view that can load a custom font and shrink or stretch its text to fill the available
 * width. Styled attributes give a font path and ranges for horizontal text scale and for text size
 * relative to a base size; autoSizeText picks a scale and size within them, using bisection
 * searches over measured widths. Resizing runs on text changes, and during layout when the bounds
 * changed or onSizeChanged flagged it. baseTextSize is the reference size; only explicit
 * setTextSize calls change it, while autosizing writes sizes through setTextSizePixels.
 */
package com.fenvetor.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvetor.android.R;
import com.fenvetor.android.util.WFMLogger;

/**
 * TextView class that is based on Android's basic TextView class with additional possibilities to
 * add a custom font to the text.
 */
public class WFMFontTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Set when the view's size changes, cleared once onLayout has resized the text.
     */
    public boolean needsResize;
    /**
     * Size in pixels that autosizing starts from; the text-size scale bounds multiply it.
     */
    public float baseTextSize;
    public float textScaleMax;
    public float textScaleMin;
    public float textSizeScaleMax;
    public float textSizeScaleMin;

    public WFMFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textScaleMin = 1.0f;
        textScaleMax = 1.0f;
        textSizeScaleMin = 1.0f;
        textSizeScaleMax = 1.0f;

        // Read after the defaults so missing attributes fall back to 1.0; baseTextSize is taken
        // afterwards, once XML styling has set the text size.
        readAttributes(context, attrs);

        baseTextSize = getTextSize();
    }

    public int measureTextWidth(float textSize, float scaleX) {
        // Measures with a copy so the view's own paint keeps its size and scale.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(textSize);
        paint.setTextScaleX(scaleX);

        return (int)Layout.getDesiredWidth(getText(), paint);
    }

    /**
     * Bisects the horizontal scale over ten steps at the base size and returns an exact match, or
     * else the largest probed scale whose width stayed under the target; if no probe fit it
     * returns the initial lower bound. E.g. lower 0.5, upper 1.0: mid 0.75 fits, so lower becomes
     * 0.75 and the next probe is 0.875.
     */
    public float searchTextScale(int targetWidth, float lower, float upper) {
        float result = lower;
        for (int i = 0; i < 10; ++i) {
            float scale = (lower + upper) / 2.0f;
            int textWidth = measureTextWidth(baseTextSize, scale);
            if (textWidth == targetWidth) {
                result = scale;
                break;
            }

            if (textWidth < targetWidth) {
                lower = scale;
            } else {
                upper = scale;
            }
            result = lower;
        }

        return result;
    }

    public float getTextScaleMax() {
        return textScaleMax;
    }

    public float getTextScaleMin() {
        return textScaleMin;
    }

    public float getTextSizeScaleMax() {
        return textSizeScaleMax;
    }

    public float getTextSizeScaleMin() {
        return textSizeScaleMin;
    }

    /**
     * Same bisection as searchTextScale, but over the text size at the current horizontal scale.
     */
    public float searchTextSize(int targetWidth, float lower, float upper) {
        float result = lower;
        for (int i = 0; i < 10; ++i) {
            float textSize = (lower + upper) / 2.0f;
            int textWidth = measureTextWidth(textSize, getTextScaleX());

            if (textWidth == targetWidth) {
                result = textSize;
                break;
            }

            if (textWidth < targetWidth) {
                lower = textSize;
            } else {
                upper = textSize;
            }
            result = lower;
        }

        return result;
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WFMFontTextView);
        // font path
        String fontName = typedArray.getString(6);
        // minimum and maximum horizontal text scale
        textScaleMin = Math.max(0.1f, typedArray.getFloat(1, 1.0f));
        // Each minimum is raised to at least 0.1 and each maximum to at least its minimum, e.g. a
        // min of 0.05 and a max of 0.08 both become 0.1.
        textScaleMax = Math.max(textScaleMin, typedArray.getFloat(0, 1.0f));

        // minimum and maximum text size scale
        textSizeScaleMin = Math.max(0.1f, typedArray.getFloat(5, 1.0f));
        textSizeScaleMax = Math.max(textSizeScaleMin, typedArray.getFloat(4, 1.0f));


        // Recycled before the font load, which needs only the path string already read.
        typedArray.recycle();
        loadFont(context, fontName);
    }

    public void loadFont(final Context context, String fontName) {
        if (context == null || fontName == null) {
            return;
        }

        // Layout previews skip font loading.
        if (isInEditMode()) {
            return;
        }

        Context appContext = context.getApplicationContext();
        try {
            Typeface tf;

            // An application implementing WFMFontCache supplies the typeface; otherwise it is read
            // from assets on every call.
            if (appContext instanceof WFMFontCache) {
                tf = ((WFMFontCache) appContext).loadTypeface(context, fontName);
            } else {
                tf = Typeface.createFromAsset(context.getAssets(), fontName);
            }

            if (tf != null) {
                setTypeface(tf);
            }
        } catch (Exception e) {
            // A failed load is logged and the current typeface is kept.
            WFMLogger.error("WFMFontTextView", "error assigning font to " + WFMFontTextView.class.getSimpleName() + ": " + fontName, e);
        }
    }

    public void autoSizeText(int textAreaWidth, int textAreaHeight) {
        if (getText() == null || getText().length() == 0) {
            return;
        }

        // Height is only checked for being positive; the fit is decided by width alone.
        if (textAreaHeight <= 0 || textAreaWidth <= 0) {
            return;
        }

        float lowerSize = baseTextSize * textSizeScaleMin;
        float upperSize = baseTextSize * textSizeScaleMax;

        // Equal scale bounds skip fitting entirely, so the text-size scale range has no effect in
        // that case.
        if (textScaleMin == textScaleMax) {
            // the min and max scales are equal so that scale is used at the base text size
            setTextScaleX(textScaleMin);
            setTextSizePixels(baseTextSize);
            return;
        }

        // Even the smallest size at the narrowest scale is at least as wide as the area, so that
        // is the best available fit.
        if (measureTextWidth(lowerSize, textScaleMin) >= textAreaWidth) {
            setTextScaleX(textScaleMin);
            setTextSizePixels(lowerSize);
            return;
        }

        // Text that fits at base size and the widest scale is never enlarged.
        if (measureTextWidth(baseTextSize, textScaleMax) <= textAreaWidth) {
            setTextScaleX(textScaleMax);
            setTextSizePixels(baseTextSize);
            return;
        }

        // If the base size fits at the minimum scale, the size stays and the scale is searched
        // next; otherwise the scale is pinned to its minimum and only the size shrinks between
        // lowerSize and base. E.g. target 200 px, base 20 px, scale min 0.8: if the width at 0.8
        // is 210, the size is bisected between base times textSizeScaleMin and 20.
        if (measureTextWidth(baseTextSize, textScaleMin) <= textAreaWidth) {
            setTextSizePixels(baseTextSize);
        } else {
            setTextScaleX(textScaleMin);
            setTextSizePixels(searchTextSize(textAreaWidth, lowerSize, baseTextSize));
            return;
        }

        float textScale = searchTextScale(textAreaWidth, textScaleMin, textScaleMax);
        setTextScaleX(textScale);

        if (measureTextWidth(baseTextSize, textScale) == textAreaWidth) {
            return;
        }

        // The chosen scale left the text narrower than the area, so the size is grown from base
        // toward the upper bound to take up the rest.
        float textSize = searchTextSize(textAreaWidth, baseTextSize, upperSize);
        setTextSizePixels(textSize);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Width and height inside the compound padding, which includes any compound drawables.
        int textAreaWidth =  right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int textAreaHeight = bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop();

        // Layout passes with unchanged bounds skip resizing unless onSizeChanged set the flag.
        if (changed || needsResize) {
            autoSizeText(textAreaWidth, textAreaHeight);
            needsResize = false;

            WFMLogger.debug("WFMFontTextView", "size: " + getTextSize() + " scale: " + getTextScaleX());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // Uses the current size; before the first layout the width is zero and autoSizeText
        // returns early.
        int textAreaWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int textAreaHeight = getHeight() - getCompoundPaddingTop() -  getCompoundPaddingBottom();
        autoSizeText(textAreaWidth, textAreaHeight);

        WFMLogger.debug("WFMFontTextView", "size: " + getTextSize() + " scale: " + getTextScaleX());
    }

    public void setTextScaleMax(float maxScale) {
        if (maxScale < 0.0f) {
            throw new IllegalArgumentException();
        }

        // Negative values throw; values under 0.1 are raised to 0.1, and the minimum is lowered if
        // needed so it stays at most the maximum.
        textScaleMax = Math.max(maxScale, 0.1f);
        textScaleMin = Math.min(textScaleMin, textScaleMax);
        requestLayout();
    }

    public void setTextScaleMin(float minScale) {
        if (minScale < 0.0f) {
            throw new IllegalArgumentException();
        }

        textScaleMin = Math.max(minScale, 0.1f);
        // Raises the maximum if needed so the minimum stays at most the maximum.
        textScaleMax = Math.max(textScaleMin, textScaleMax);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // An explicit size becomes the new base for autosizing.
        baseTextSize = getTextSize();
    }

    public void setTextSizePixels(float size) {
        // Goes to super directly so autosized sizes do not overwrite baseTextSize.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSizeScaleMax(float maxScale) {
        if (maxScale < 0.0f) {
            throw new IllegalArgumentException();
        }

        textSizeScaleMax = Math.max(maxScale, 0.1f);
        textSizeScaleMin = Math.min(textSizeScaleMin, textSizeScaleMax);
    }

    public void setTextSizeScaleMin(float minScale) {
        if (minScale < 0.0f) {
            throw new IllegalArgumentException();
        }

        textSizeScaleMin = Math.max(minScale, 0.1f);
        textSizeScaleMax = Math.max(textSizeScaleMin, textSizeScaleMax);
    }

}
