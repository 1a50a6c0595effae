/*
 * Shows long text collapsed to a few lines that end in an ellipsis and a down arrow, and on tap
 * animates to the full text with an up arrow. setContent must be called first. After layout it
 * records the full height and line count and builds the collapsed string, and after a second
 * layout it records the collapsed height. onClick flips mIsCollapse and animates the text view's
 * height between those two stored values, and the text is swapped only when the animation reaches
 * its end value.
 */
package com.component.component_detail.blacknut.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutDetailMyExpandableViewBinding;
import com.lanmerel.tv.framework.screen.ScreenFit;

public class MyExpandableTextView extends RelativeLayout implements View.OnClickListener {

    public static final String TAG = "MyExpandableTextView";

    public LayoutDetailMyExpandableViewBinding expandableViewBinding;

    public Layout txtLayout;

    public int maxLine;

    //原始高度
    public int mOriginHeight;

    //折叠后文本高度
    public int mCollapseHeight;

    //折叠时的文本内容
    public String mCollapseContentStr = "";

    //是否折叠
    public boolean mIsCollapse = true;

    //文本内容
    public String mExpandableContent;

    //文本行数
    public int mLineCount;

    //向下图片
    public VerticalImageSpan downImageSpan;

    //向上图片
    public VerticalImageSpan upImageSpan;

    public MyExpandableTextView(Context context) {
        this(context, null);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyExpandableTextView);
        // Defaults to 2 lines when the expandable_maxLine attribute is absent; the array is
        // recycled right after this single read.
        maxLine = typedArray.getInt(R.styleable.MyExpandableTextView_expandable_maxLine, 2);


        typedArray.recycle();

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_detail_my_expandable_view, null, false);
        expandableViewBinding = LayoutDetailMyExpandableViewBinding.bind(inflate);

        addView(expandableViewBinding.getRoot());

        expandableViewBinding.expandContentTxt.setOnClickListener(this);

        // Both arrow spans are built once and reused for every collapse and expand; the other
        // methods only choose between them.
        downImageSpan = new VerticalImageSpan(getContext(), R.drawable.detail_ic_svg_down_arrow, ScreenFit.dp2px_(getContext(), 316));
        upImageSpan = new VerticalImageSpan(getContext(), R.drawable.detail_ic_svg_up_arrow, ScreenFit.dp2px_(getContext(), 316));
    }


    public void setContent(String content) {

        mExpandableContent = content;
        expandableViewBinding.expandContentTxt.setText(content);
        // Deferred with post so the text view has laid out the full text, because before that
        // getLayout can return null and getHeight is 0. The height read here becomes the target of
        // the expand animation.
        expandableViewBinding.expandContentTxt.post(() -> {

            mOriginHeight = expandableViewBinding.expandContentTxt.getHeight();

            txtLayout = expandableViewBinding.expandContentTxt.getLayout();
            mLineCount = txtLayout.getLineCount();

            // Text of maxLine lines or fewer is shown as is, and onClick ignores taps because
            // mLineCount stays at or below maxLine.
            if (mLineCount > maxLine) {

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < maxLine; i++) {
                    //判断是否是最后一行
                    if (i == maxLine - 1) {
                        int st = txtLayout.getLineStart(i);
                        int l = txtLayout.getLineEnd(i) - txtLayout.getLineStart(i);
                        builder.append(content.substring(st, st + l / 2));
                    } else {
                        int start = txtLayout.getLineStart(i);
                        int end = txtLayout.getLineEnd(i);
                        builder.append(content.substring(start, end));
                    }
                }

                //拼接收缩文本
                mCollapseContentStr = builder.substring(0, builder.length()) + "...";

                SpannableString spannableString = new SpannableString(mCollapseContentStr);
                spannableString.setSpan(downImageSpan, mCollapseContentStr.length() - 1, mCollapseContentStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                expandableViewBinding.expandContentTxt.setText(spannableString);
                // A second post measures the collapsed height only after the spanned text is laid
                // out; until it runs, mCollapseHeight keeps its previous value, which is 0 at
                // first.
                expandableViewBinding.expandContentTxt.post(() -> mCollapseHeight = expandableViewBinding.expandContentTxt.getHeight());
            } else {
                expandableViewBinding.expandContentTxt.setText(content);
            }
        });
    }

    /**
     * 设置展开或收缩时的文本内容，并在末尾显示对应的箭头图片
     *
     * @param textContent 文本内容
     * @param isShow      是否为展开状态
     */
    public final void setContentText(String textContent, boolean isShow) {

        // The span covers the last character of textContent, so the text must be non-empty;
        // otherwise setSpan gets start -1 and throws.
        SpannableString spannableString = new SpannableString(textContent);
        spannableString.setSpan(isShow ? upImageSpan : downImageSpan,
                textContent.length() - 1,
                textContent.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        expandableViewBinding.expandContentTxt.setText(spannableString);
        expandableViewBinding.expandContentTxt.postInvalidate();
    }


    /**
     * 展开或收缩的高度动画
     *
     * @param isExpand 是否展开
     * @param start    起始高度
     * @param end      结束高度
     */
    public final void showNotifyTipView(boolean isExpand, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(200);
        // Each frame writes the animated value into the text view's layout height, so the view is
        // resized from start to end over 200 ms.
        valueAnimator.addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();

            TextView notifyTextView = expandableViewBinding.expandContentTxt;
            LayoutParams layoutParams = (LayoutParams) notifyTextView.getLayoutParams();
            layoutParams.height = currentValue;
            notifyTextView.setLayoutParams(layoutParams);

            //动画到达终点时再设置展开或收缩的文本内容
            if (currentValue == end && isExpand) {
                setContentText(mExpandableContent, true);
            } else if (currentValue == end && !isExpand) {
                setContentText(mCollapseContentStr, false);
            }
        });

        valueAnimator.start();
    }

    @Override
    public void onClick(View v) {

        if (mLineCount <= maxLine) {
            return;
        }

        // mIsCollapse is flipped before animating, so a tap during a running animation starts the
        // reverse animation from the stored height, not the current one.
        if (mIsCollapse) {
            mIsCollapse = false;
            showNotifyTipView(true, mCollapseHeight, mOriginHeight);
        } else {
            mIsCollapse = true;
            showNotifyTipView(false, mOriginHeight, mCollapseHeight);
        }
    }
}
