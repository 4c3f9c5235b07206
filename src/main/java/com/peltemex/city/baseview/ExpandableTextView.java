/*
 * Collapses long text to three lines ending in a tappable link and animates the view's height
 * between the collapsed and the full text. setContent stores the text, and build, which needs a
 * width, lays it out with a StaticLayout, prepares both span-decorated texts and measures the
 * height of each. toggleExpand then animates the layout height between those two heights. The
 * spans, animation listeners and static accessors all work on the fields here; the animating flag
 * makes further toggles return at once while it is set.
 */
package com.peltemex.city.baseview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import app.ui.widgets.ExpandableTextViewCollapseListener;
import app.ui.widgets.ExpandableTextViewCollapseSpan;
import app.ui.widgets.ExpandableTextViewExpandListener;
import app.ui.widgets.ExpandableTextViewExpandSpan;

/**
 * Text that shows its first three lines ending in "…展开"; tapping 展开 grows it to the whole text
 * ending in "收起", tapping that shrinks it back.
 */
public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;
    private static final int LINK_COLOR = 0xFF3F88F8;
    public boolean animating;
    private String content;
    private CharSequence collapsedText, originalText;
    private int collapsedHeight, expandedHeight;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setContent(String content) {
        this.content = content;
        // With no width yet no layout can be measured, so the plain text is shown and
        // onSizeChanged builds the collapsed form once a width arrives.
        if (getWidth() > 0) {
            build();
        } else {
            setText(content);
        }
    }

    public void toggle() {
        toggleExpand(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only when the width changes, since line breaks depend on it; posted so it runs
        // after the current layout pass.
        if (w != oldw && content != null) {
            post(this::build);
        }
    }

    private void build() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        StaticLayout layout = new StaticLayout(content, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Resets to plain, unlimited, wrap_content first, so a rebuild after a toggle or width
        // change starts from scratch.
        expanded = false;
        collapsedText = null;
        setMaxLines(Integer.MAX_VALUE);
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Three lines or fewer need no link; collapsedText stays null, which makes toggleExpand
        // return at once.
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            setText(content);
            return;
        }
        int start = layout.getLineStart(COLLAPSED_LINES - 1);
        int end = layout.getLineEnd(COLLAPSED_LINES - 1);
        while (end > start && (content.charAt(end - 1) == '\n' || getPaint().measureText(content, start, end) + getPaint().measureText("…展开") > width)) {
            end--;
        }
        collapsedText = withSpan(content.substring(0, end) + "…", "展开", new ExpandableTextViewExpandSpan(this));
        originalText = withSpan(content + " ", "收起", new ExpandableTextViewCollapseSpan(this));
        // Both heights come from setting each text for real: the full text with no line limit
        // first, then the collapsed text at three lines, which leaves the view showing the
        // collapsed form.
        expandedHeight = measureHeight(originalText);
        setCollapseMaxLines(this, COLLAPSED_LINES);
        collapsedHeight = measureHeight(collapsedText);
    }

    private int measureHeight(CharSequence text) {
        setText(text);
        // Exact width and unspecified height give the full height of the text under the current
        // max lines.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private static CharSequence withSpan(String text, String link, Object span) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(link);
        // The span covers only the appended link word, so only that word is tappable.
        builder.setSpan(span, text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void animateHeight(int from, int to, Animation.AnimationListener listener) {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // A straight line from from to to: going from 60 to 180, time 0.5 gives 120.
                getLayoutParams().height = from + (int) ((to - from) * interpolatedTime);
                requestLayout();
            }
        };
        animation.setDuration(200);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    // Accessors used by the app.ui.widgets.ExpandableTextView* spans and animation listeners.

    public static void toggleExpand(ExpandableTextView view) {
        if (view.animating || view.collapsedText == null) {
            return;
        }
        view.animating = true;
        // The flag flips before the animation starts, so it already names the state being animated
        // to.
        view.expanded = !view.expanded;
        if (view.expanded) {
            view.animateHeight(view.collapsedHeight, view.expandedHeight, new ExpandableTextViewExpandListener(view));
        } else {
            view.animateHeight(view.expandedHeight, view.collapsedHeight, new ExpandableTextViewCollapseListener(view));
        }
    }

    public static int getExpandTextColor(ExpandableTextView view) {
        return LINK_COLOR;
    }

    public static int getCollapseTextColor(ExpandableTextView view) {
        return LINK_COLOR;
    }

    public static void setCollapseMaxLines(ExpandableTextView view, int maxLines) {
        view.setMaxLines(maxLines);
    }

    public static void setExpandMaxLines(ExpandableTextView view, int maxLines) {
        view.setMaxLines(maxLines);
    }

    public static int getCollapsedLineCount(ExpandableTextView view) {
        return COLLAPSED_LINES;
    }

    public static CharSequence getCollapsedText(ExpandableTextView view) {
        return view.collapsedText;
    }

    public static CharSequence getOriginalText(ExpandableTextView view) {
        return view.originalText;
    }

    public static int getCollapsedHeight(ExpandableTextView view) {
        return view.collapsedHeight;
    }

    public static int getExpandedHeight(ExpandableTextView view) {
        return view.expandedHeight;
    }
}
