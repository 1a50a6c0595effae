/*
 * TextView that clips comment text to mMaxLines and appends a clickable expand suffix, or shows
 * the full text with a collapse suffix once expanded. setOriginalText stores the text and resets
 * to collapsed. buildText measures with a StaticLayout at textWidth, and toggle flips expanded,
 * rebuilds and can animate the height. initWidth should be set before setOriginalText when the
 * view is not laid out yet; otherwise the text is shown unclipped.
 */
package com.component.component_detail.comment.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开/收起的评论内容：超过 maxLines 行时截断并在末尾加「...展開」，点「展開」显示全文并加「收起」。
 * 行宽由 initWidth 给出（列表条目测量前就要排版）。
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final String ELLIPSIS = "...";
    public static final String OPEN_SUFFIX = "展開";
    public static final String CLOSE_SUFFIX = "收起";

    public CharSequence originalText = "";
    public int initWidth;
    /**
     * Line limit that buildText enforces; the view itself is allowed unlimited lines.
     */
    public int mMaxLines = 3;
    public boolean hasAnimation;
    public boolean closeInNewLine;
    public int openSuffixColor = Color.WHITE;
    public int closeSuffixColor = Color.WHITE;
    /**
     * State read by buildText; true shows the full text and the collapse suffix.
     */
    public boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * LinkMovementMethod is what lets a ClickableSpan receive taps, and a transparent highlight
     * hides the pressed-span background.
     */
    public final void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void initWidth(int width) {
        this.initWidth = width;
    }

    /**
     * Stores the limit for buildText and lifts the TextView's own limit, so the view never clips
     * the added suffix itself.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.mMaxLines = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int openSuffixColor) {
        this.openSuffixColor = openSuffixColor;
    }

    public void setCloseSuffixColor(int closeSuffixColor) {
        this.closeSuffixColor = closeSuffixColor;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        setText(buildText());
    }

    /**
     * initWidth takes priority over the measured width. Example: initWidth 1000 with padding 20 +
     * 20 gives 960.
     */
    public final int textWidth() {
        int width = initWidth > 0 ? initWidth : getWidth();
        return width - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Uses the view's own paint, line spacing and font padding, so the measured line count matches
     * what is drawn.
     */
    public final Layout layoutOf(CharSequence text) {
        TextPaint paint = getPaint();
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, textWidth())
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    /**
     * 全文不超过 mMaxLines 行时原样显示；否则按展开状态拼出「全文+收起」或「截断...+展開」。
     * 行宽还未知（未排版、未给 initWidth）时无从断行，原样显示。
     */
    public final CharSequence buildText() {
        if (textWidth() <= 0) {
            return originalText;
        }
        Layout full = layoutOf(originalText);
        if (full.getLineCount() <= mMaxLines) {
            return originalText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expanded) {
            builder.append(originalText);
            if (closeInNewLine) {
                builder.append("\n");
            }
            appendSuffix(builder, CLOSE_SUFFIX, closeSuffixColor);
            return builder;
        }
        // Character offset just past the last allowed line; with mMaxLines 3 this is the end of
        // line index 2.
        int end = full.getLineEnd(mMaxLines - 1);
        CharSequence kept = originalText.subSequence(0, end);
        // 去掉末尾字符，直到「...展開」也能放进 mMaxLines 行
        while (end > 0) {
            kept = trimTrailingNewline(originalText.subSequence(0, end));
            if (layoutOf(kept + ELLIPSIS + OPEN_SUFFIX).getLineCount() <= mMaxLines) {
                break;
            }
            end--;
        }
        builder.append(kept).append(ELLIPSIS);
        appendSuffix(builder, OPEN_SUFFIX, openSuffixColor);
        return builder;
    }

    /**
     * Example: "ab\n\n" becomes "ab", and a text made only of newlines becomes empty. This keeps a
     * trailing line break from pushing the ellipsis onto a new line.
     */
    public static CharSequence trimTrailingNewline(CharSequence text) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        return text.subSequence(0, end);
    }

    /**
     * The span covers only the suffix. updateDrawState replaces the default link colour with the
     * given one and drops the underline, and a click calls toggle.
     */
    public final void appendSuffix(SpannableStringBuilder builder, String suffix, int color) {
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The height is read before setText so the animation starts from the old size. It only
     * animates when hasAnimation is set and the view has been measured. The final frame sets
     * WRAP_CONTENT so later text changes resize the view normally. Example: 120px to 320px over
     * 200 ms.
     */
    public void toggle() {
        int startHeight = getHeight();
        expanded = !expanded;
        setText(buildText());
        if (!hasAnimation || startHeight <= 0) {
            return;
        }
        int endHeight = layoutOf(getText()).getHeight() + getPaddingTop() + getPaddingBottom();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                return;
            }
            int value = (int) animation.getAnimatedValue();
            params.height = value == endHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : value;
            setLayoutParams(params);
        });
        animator.start();
    }
}
