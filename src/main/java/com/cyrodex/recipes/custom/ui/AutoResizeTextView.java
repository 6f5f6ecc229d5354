package com.cyrodex.recipes.custom.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import timber.log.Timber;

/**
 * Text View that resizes text to match the size of the view.
 *
 * Basically, you hand it some text to work with and the bounds to which this text
 * should be resized.  It'll then figure out the optimal text size to display the
 * text within those bounds.  It uses a binary search algorithm to find the text
 * size.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * Stored in _maxLines when there is no line limit; the size tester then skips the line-count
     * check.
     */
    private static final int NO_LINE_LIMIT = -1;

    // Minimum text size for this text view
    private float _minTextSize;

    // Interface for resize notifications
    private interface SizeTester {
        // On each call to the tester, indicate whether the text fits in the size or not. A
        // negative number means the text fits (and may be too small), 0 means it fits perfectly and a
        // positive number means it's too big.
        public int onTestSize(int size, RectF availableSpace);
    }

    // Off screen paint object used to test
    private TextPaint _paint;

    // Maximum text size for this text view. This text size was taken from the XML or Styling
    private float _maxTextSize;

    //Original text size for limiting the size of the text view
    private float originialTextSize;

    // Maximum number of lines that this text view can have
    private int _maxLines;

    // Width and height that can be used to limit the text
    private final RectF _availableSpaceRect = new RectF();

    // Interface used to test the text size
    private final SizeTester _sizeTester;

    // Stuff from Android support text view uses to track the spacing
    private float _spacingMult = 1.0f;
    private float _spacingAdd = 0.0f;

    // Set once construction is done; until then adjustTextSize does nothing
    private boolean _initialized = false;

    private int _widthLimit;

    private int fixedMeasureHeght = -1;

    private boolean isWrappedHeight = true;

    public AutoResizeTextView(final Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        // The parent constructor calls overridden setters; they reach adjustTextSize, which
        // returns early because _initialized is still false and _sizeTester is still null.
        super(context, attrs, defStyle);
        // read the line spacing from the attributes
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, defStyle, -1);
        // Line spacing is read again because the field initializers overwrote the values
        // setLineSpacing stored during super().
        _spacingAdd = array.getDimensionPixelSize(0, (int) _spacingAdd);
        _spacingMult = array.getFloat(1, _spacingMult);
        array.recycle();

        // using the minimal recommended font size
        _minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

        _maxTextSize = getTextSize();
        originialTextSize = getTextSize();

        _paint = new TextPaint(getPaint());

        // _maxLines has no initializer, so a value set by setMaxLines or setLines during super()
        // survives; 0 means nothing set it.
        if (_maxLines == 0) {
            // no value was assigned during construction
            _maxLines = NO_LINE_LIMIT;
        }

        // Returns -1 when the text fits and 1 when it is too big. It never returns 0, so the
        // search always runs until its range is empty.
        _sizeTester = new SizeTester() {
            final RectF textRect = new RectF();

            @Override
            public int onTestSize(final int suggestedSize,
                                  final RectF availableSPace) {
                Timber.d("text: %s, sugestedSize %d, availableSpace: %s", getText(), suggestedSize, availableSPace.toString());

                _paint.setTextSize(suggestedSize);

                final String text;
                TransformationMethod method = getTransformationMethod();
                if (method != null) {
                    text = method.getTransformation(getText(), AutoResizeTextView.this).toString();
                } else {
                    text = getText().toString();
                }
                final boolean singleline = (getMaxLines() == 1);

                // A single line is measured as one run: font spacing for height and full text
                // width for width.
                if (singleline) {
                    textRect.bottom = _paint.getFontSpacing();
                    textRect.right = _paint.measureText(text);
                } else {
                    final StaticLayout layout = new StaticLayout(text, _paint,
                            _widthLimit, Layout.Alignment.ALIGN_NORMAL, _spacingMult,
                            _spacingAdd, true);

                    // return early if we have more lines
                    if (getMaxLines() != NO_LINE_LIMIT && layout.getLineCount() > getMaxLines()) {
                        return 1;
                    }

                    textRect.bottom = layout.getHeight();
                    int maxWidth = -1;
                    int lineCount = layout.getLineCount();
                    for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                        int lineEndPosition = layout.getLineEnd(lineIndex);
                        // A break inside a word counts as too big, so the search moves to smaller
                        // sizes.
                        if ((lineEndPosition < text.length()) && lineEndPosition > 0) {
                            if (lineIndex < lineCount - 1) {
                                // If the last character of a line is not a '-' or a ' ', then it's not a valid word wrap
                                final char lastCharacter = text.charAt(lineEndPosition - 1);
                                final char firstCharacter = text.charAt(lineEndPosition);
                                if (!isValidWordWrap(lastCharacter, firstCharacter)) {
                                    return 1;
                                }
                            }
                        }
                        if (maxWidth < layout.getLineRight(lineIndex) - layout.getLineLeft(lineIndex)) {
                            maxWidth = (int) layout.getLineRight(lineIndex) - (int) layout.getLineLeft(lineIndex);
                        }
                    }
                    textRect.right = maxWidth;
                }

                textRect.offsetTo(0, 0);

                if (availableSPace.contains(textRect)) {
                    // may be too small, don't worry, we will find the best match
                    return -1;
                }
                // else, too big
                return 1;
            }
        };

        _initialized = true;
    }

    @Override
    public void setAllCaps(final boolean allCaps) {
        super.setAllCaps(allCaps);
        adjustTextSize();
    }

    @Override
    public void setTypeface(final Typeface tf) {
        super.setTypeface(tf);
        adjustTextSize();
    }

    @Override
    public void setTextSize(final float size) {
        // The raw value becomes both the search maximum and the size used by
        // getMeasuredHeightFixed.
        _maxTextSize = size;
        this.originialTextSize = size;
        adjustTextSize();
    }

    @Override
    public void setMaxLines(final int lines) {
        super.setMaxLines(lines);
        _maxLines = lines;
        adjustTextSize();
    }

    @Override
    public int getMaxLines() {
        return _maxLines;
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        _maxLines = 1;
        adjustTextSize();
    }

    @Override
    public void setSingleLine(final boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            _maxLines = 1;
        } else {
            _maxLines = NO_LINE_LIMIT;
        }
        adjustTextSize();
    }

    @Override
    public void setLines(final int lines) {
        super.setLines(lines);
        _maxLines = lines;
        adjustTextSize();
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        final Context c = getContext();
        final Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        // Only the search maximum changes here; the original size used for the height limit stays
        // the same.
        _maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // The new spacing takes effect at the next adjustTextSize call; this method does not
        // trigger one.
        super.setLineSpacing(add, mult);
        _spacingMult = mult;
        _spacingAdd = add;
    }

    /**
     * Set the lower text size limit and readjust the text size.
     *
     * @param minTextSize the minimum text size in pixels
     */
    public void setMinTextSize(final float minTextSize) {
        _minTextSize = minTextSize;
        adjustTextSize();
    }

    private void adjustTextSize() {
        if (!_initialized) {
            return;
        }
        int startSize = (int) _minTextSize;

        _widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before the first measure the width is zero, so nothing is resized until a real width is
        // known.
        if (_widthLimit <= 0) {
            return;
        }

        Timber.d("text: %s adjustTextSize getMeasuredHeightFixed: %d getCompoundPaddingBottom: %d getCompoundPaddingTop: %d",
                getText(), getMeasuredHeightFixed(), getCompoundPaddingBottom(), getCompoundPaddingTop());
        // The height limit is the height the text needs at its original size and the current
        // width, not the view's own measured height.
        final int heightLimit = getMeasuredHeightFixed() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        //calculate new text size if the text is to large
        _paint = new TextPaint(getPaint());

        _availableSpaceRect.right = _widthLimit;
        _availableSpaceRect.bottom = heightLimit;
        superSetTextSize(startSize);
    }

    /**
     * The layout uses a copy of the paint so that the size set here does not change the paint the
     * tester uses.
     */
    public int getMeasuredHeightFixed() {
        TextPaint paint = new TextPaint();
        paint.set(_paint);

        paint.setTextSize(originialTextSize);
        StaticLayout textViewLayout =
                new StaticLayout(getText(), paint, _widthLimit, Layout.Alignment.ALIGN_NORMAL, _spacingMult, _spacingAdd, true);
        return textViewLayout.getHeight();
    }

    private void superSetTextSize(int startSize) {
        int textSize = binarySearch(startSize, (int) _maxTextSize, _sizeTester, _availableSpaceRect);
        Timber.d("superSetTextSize text: %s start size: %d,maxTextSize %f,textSize: %d",
                getText(), startSize, _maxTextSize, textSize);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Searches sizes from start to end - 1. The unsigned shift keeps the midpoint correct even if
     * lo + hi overflows; with lo 12 and hi 19, mid is 15.
     */
    private int binarySearch(int start, int end, final SizeTester sizeTester, final RectF availableSpaceRect) {
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid = 0;
        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.onTestSize(mid, availableSpaceRect);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }
        return lastBest;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw,
                                 final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resizing is skipped when the layout pass reports the same size again.
        if ((w != oldw) || (h != oldh)) {
            adjustTextSize();
        }
    }

    /**
     * A line may end only after a space or a hyphen; the first character of the next line is not
     * checked.
     */
    public boolean isValidWordWrap(final char lastCharacter, final char firstCharacter) {
        return lastCharacter == ' ' || lastCharacter == '-';
    }
}
