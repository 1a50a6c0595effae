/*
 * Shows comment text collapsed to three lines with an ellipsis and animates the view's own height
 * open and closed when the toggle checkbox flips. setContentText and setFoldContent set the text,
 * then post to the text view so its layout exists, record the full height and layout, build the
 * truncated string and post again to record the collapsed height. onCheckedChanged swaps the text
 * and calls showNotifyTipView, which drives the layout-params height between those two heights.
 * setContent only measures line counts into lineCounts for later getLineCount reads. The toggle
 * relies on layout, lineCount, substring and both heights having been set by one of the fold
 * calls.
 */
package com.component.component_detail.comment.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.component_detail.R;
import com.lanmerel.tv.log.L;

import java.util.HashMap;
import java.util.Map;

/**
 * 展开/收起文本控件
 */
public class ExpandableView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "ExpandableView";

    public TextView textView;
    public CheckBox checkBox;

    /**
     * 用于标识展开/合起的文本
     */
    public static final String DEFAULT_OPEN_SUFFIX_TEXT = "展开";
    public static final String DEFAULT_CLOSE_SUFFIX_TEXT = "收起";

    //截取后的字符串
    public String substring = "";
    /**
     * Layout of the full text, kept so showNotifyTipView can find the character range of the last
     * line after expanding.
     */
    public Layout layout;
    /**
     * Line count of the full text; setFoldContent takes it from the caller, setContentText
     * measures it.
     */
    public int lineCount;
    /**
     * Display width in pixels, compared against the last line's width plus the toggle label width
     * when expanding.
     */
    public int screenWidth;



    /**
     * 展开显示高度, 收起显示高度
     */
    public int originHeight, textViewCloseHeight;
    /**
     * Line counts keyed by comment id, filled by setContent and setContentText.
     */
    public Map<String, Integer> lineCounts = new HashMap<>();


    /**
     * 原始文本内容
     */
    public String expandableContent;

    public ExpandableView(Context context) {
        this(context, null);
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    /**
     * Reads the content and both colours from XML attributes, falling back to fixed colours, then
     * inflates the child layout into this view and registers this as the toggle listener.
     */
    public final void init(Context context, AttributeSet attrs) {
        // The container takes focus only if no child wants it, so the checkbox can receive focus.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableView);
        expandableContent = typedArray.getString(R.styleable.ExpandableView_expandable_content_text);
        int textColor = typedArray.getColor(R.styleable.ExpandableView_expandable_content_text_color,
                Color.parseColor("#656D78"));
        typedArray.getDimension(R.styleable.ExpandableView_expandable_content_text_size,
                14);
        int suffixTextColor = typedArray.getColor(R.styleable.ExpandableView_expandable_suffix_text_color,
                Color.parseColor("#F4C381"));
        typedArray.getDimension(R.styleable.ExpandableView_expandable_suffix_text_size,
                12);
        typedArray.recycle();


        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 来判断文本是否超出屏幕了
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the inflated layout is added to this view, so the lookups below
        // search this view's children.
        View view = inflater.inflate(R.layout.layout_expandable_view, this, true);
        textView = view.findViewById(R.id.content);
        textView.setTextColor(textColor);

        checkBox = view.findViewById(R.id.toggle);
        checkBox.setTextColor(suffixTextColor);
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * An id never measured yields 1.
     */
    public int getLineCount(String commentId) {
        Integer lineCount = lineCounts.get(commentId);
        return lineCount == null ? 1 : lineCount;
    }

    /**
     * Measures only; the count depends on the text view's current width and is stored and reported
     * from inside the posted runnable, after layout.
     */
    public void setContent(final String commentId, String content, OnCalculateLineCountListener listener) {
        textView.post(new Runnable() {
            @Override
            public void run() {
                textView.setText(content);
                int lineCount = textView.getLayout().getLineCount();
                L.e("Recycler", "commentId--->>>" + commentId + ":::lineCount--->>>" + lineCount);
                lineCounts.put(commentId, lineCount);

                if (listener != null) {
                    listener.onCalculateFinish(commentId, lineCount);
                }
            }
        });
    }

    /**
     * 以可展开折叠样式展示内容
     */
    public void setFoldContent(final String commentId, String content, int lineCount) {
        // Trusts the caller's lineCount, always shows the toggle and truncates, and pins this
        // view's height to the collapsed height.
        expandableContent = content;
        textView.setText(content);
        textView.post(() -> {
            originHeight = textView.getHeight();
            layout = textView.getLayout();
            // Qualified because the parameter of the same name shadows the field.
            ExpandableView.this.lineCount = lineCount;

            checkBox.setVisibility(VISIBLE);
            textView.setMaxLines(3);
            substring = "";

            for (int i = 0; i < lineCount; i++) {
                if (i == 2) {
                    //根据textView宽度，对这行字符串做裁剪 添加...
                    String subStr = expandableContent.substring(layout.getLineStart(i), layout.getLineEnd(i));
                    substring += subStr.substring(0, (layout.getLineEnd(i) - layout.getLineStart(i)) * 2 / 3) + "...";
                    break;
                }

                substring = String.format("%s%s", substring, expandableContent.substring(layout.getLineStart(i),
                        layout.getLineEnd(i)));
            }
            textView.setText(substring);

            // Posted again so the truncated text has been laid out before its height is read.
            textView.post(() -> {
                textViewCloseHeight = textView.getHeight();
                LayoutParams layoutParams = (LayoutParams) ExpandableView.this.getLayoutParams();
                layoutParams.height = textViewCloseHeight;
                ExpandableView.this.setLayoutParams(layoutParams);
            });

        });
    }

    /**
     * Plain display: hides the toggle and sets the text, leaving max lines and layout height as
     * they were.
     */
    public void setCommonContent(String content) {
        checkBox.setVisibility(GONE);
        textView.setText(content);
    }

    /**
     * 展示特定的行数
     */

    public void setContentText(final String commentId, String content) {
        // Measures the line count itself and stores it under commentId; only text longer than
        // three lines gets the toggle and truncation.
        expandableContent = content;
        textView.setText(content);

        textView.post(() -> {
            originHeight = textView.getHeight();
            layout = textView.getLayout();
            lineCount = layout.getLineCount();
            lineCounts.put(commentId, lineCount);

            // Matches setMaxLines(3): four lines are truncated, three are shown whole with the
            // toggle left as it was.
            if (lineCount > 3) {
                checkBox.setVisibility(VISIBLE);
                textView.setMaxLines(3);
                substring = "";

                for (int i = 0; i < lineCount; i++) {
                    if (i == 2) {
                        //根据textView宽度，对这行字符串做裁剪 添加...
                        String subStr = expandableContent.substring(layout.getLineStart(i), layout.getLineEnd(i));
                        substring += subStr.substring(0, (layout.getLineEnd(i) - layout.getLineStart(i)) * 2 / 3) + "...";
                        break;
                    }

                    substring = String.format("%s%s", substring, expandableContent.substring(layout.getLineStart(i),
                            layout.getLineEnd(i)));
                }
                textView.setText(substring);

                textView.post(() -> {
                    textViewCloseHeight = textView.getHeight();
                    LayoutParams layoutParams = (LayoutParams) ExpandableView.this.getLayoutParams();
                    // Unlike setFoldContent, the height is returned to WRAP_CONTENT here rather
                    // than pinned.
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                    ExpandableView.this.setLayoutParams(layoutParams);
                });
            }

        });
    }


    /**
     * Checked means expanded: full text, unlimited lines, then animate from collapsed to full
     * height. Unchecked animates back; the text is swapped to the truncated string inside
     * showNotifyTipView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            buttonView.setText(DEFAULT_CLOSE_SUFFIX_TEXT);
            textView.setText(expandableContent);
            textView.setMaxLines(Integer.MAX_VALUE);

            textView.postInvalidate();
            textView.post(() -> {
                //开始执行动画
                showNotifyTipView(true, textViewCloseHeight, originHeight);
            });

        } else {
            buttonView.setText(DEFAULT_OPEN_SUFFIX_TEXT);
            textView.post(() -> {
                //开始执行动画
                showNotifyTipView(false, originHeight, textViewCloseHeight);
            });
        }
    }

    /**
     * 展开收起动画
     */
    public final void showNotifyTipView(final boolean isShow, int startY, final int endY) {
        // Animates the height over 200 ms, writing each frame's value into this view's layout
        // params.
        ValueAnimator heightAnim = ValueAnimator.ofInt(startY, endY).setDuration(200);

        heightAnim.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();

            LayoutParams ll = (LayoutParams) ExpandableView.this.getLayoutParams();
            ll.height = animatedValue;
            ExpandableView.this.setLayoutParams(ll);

            // After expanding, if the last line plus the toggle label is wider than the screen,
            // the view grows by the checkbox height; e.g. 1050 + 60 > 1080 adds it, 900 + 60 does
            // not.
            if (animatedValue == endY && isShow) {
                // lineCount - 1 is the index of the last line in the stored layout.
                String substring = expandableContent.substring(layout.getLineStart(lineCount - 1),
                        layout.getLineEnd(lineCount - 1));
                float measureText = textView.getPaint().measureText(substring);
                //需要计算checkBox文字所占宽度
                float checkboxMeasureWidth = checkBox.getPaint().measureText(checkBox.getText().toString());
                L.e(TAG, "measureText--->>>" + measureText + ":::checkboxMeasureWidth--->>>" + checkboxMeasureWidth);
                if (measureText + checkboxMeasureWidth > screenWidth) {
                    LayoutParams layoutParams = (LayoutParams) ExpandableView.this.getLayoutParams();
                    layoutParams.height = animatedValue + checkBox.getHeight();
                    ExpandableView.this.setLayoutParams(layoutParams);
                }
            } else if (animatedValue == startY && !isShow) {
                textView.setMaxLines(3);
                textView.setText(substring);
                textView.postInvalidate();
            }
        });
        heightAnim.start();
    }

    /**
     * Called on the UI thread from setContent's posted runnable with the measured count.
     */
    public interface OnCalculateLineCountListener {
        void onCalculateFinish(String commentId, int lineCount);
    }



}
