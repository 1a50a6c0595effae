/*
 * Shows a privacy consent dialog that cannot be cancelled. Its body text gets clickable, coloured
 * spans over the terms and privacy titles, which are found by searching the text for strings that
 * depend on the language. onCreate inflates the view binding and calls initView, which sizes the
 * root, adds the spans through showClauseLinks and wires the buttons. Declining once swaps in a
 * second text and new button labels through disagree, and declining again ends the process.
 * Agreeing at either stage records in the disk cache that first use is over, dismisses the dialog
 * and notifies the home service's listener if one is set.
 */
package com.component.component_home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.component.component_home.R;
import com.component.component_home.databinding.LayoutMainPrivacyClauseDialogBinding;
import com.component.component_home_export.HomeServiceManager;
import com.component.component_home_export.OnPrivacyAgreeBtnClickListener;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.lanmerel.tv.framework.screen.ScreenFit;

import lanmerel.tv.cache.CacheHelper;

public class PrivacyClauseDialog extends Dialog {

    /**
     * Kept for inflating the binding, reading string resources and converting dp to pixels; set
     * once in the constructor.
     */
    public final Context context;
    /**
     * Assigned in onCreate; initView, disagree and showClauseLinks all read it, so none of them
     * may run before the dialog is created.
     */
    public LayoutMainPrivacyClauseDialogBinding clauseDialogBinding;

    public PrivacyClauseDialog(@NonNull Context context) {
        super(context, R.style.main_privacy_clause_dialog_style);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and touches outside cannot close the dialog, so only the two buttons
        // resolve it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        clauseDialogBinding = LayoutMainPrivacyClauseDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(clauseDialogBinding.getRoot());
        initView();
    }

    public final void initView() {

        // The root is fixed at 284 dp wide, converted to pixels by ScreenFit, and wraps its
        // content in height. disagree repeats this after changing the text.
        ViewGroup.LayoutParams lp = clauseDialogBinding.getRoot().getLayoutParams();
        lp.width = ScreenFit.dp2px_(context, 284.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        clauseDialogBinding.getRoot().setLayoutParams(lp);

        // The language is read from the disk cache under "LANG". Only the exact value en_US picks
        // the English titles; any other value, including a missing one, picks the other set.
        String appLanguage = CacheHelper.getDisk().getAsString("LANG");
        String contentStr = clauseDialogBinding.clauseContentView.getText().toString();
        String contentHighLightText1 = "";
        String contentHighLightText2 = "";
        String contentHighLightText3 = "";
        if (TextUtils.equals(appLanguage, "en_US")) {
            contentHighLightText1 = "Terms of Service";
            contentHighLightText2 = "Privacy Policy";
        } else {
            contentHighLightText1 = "《服務條款》";
            contentHighLightText2 = "《私隱政策》";
            contentHighLightText3 = "《隱私策略》";
        }
        // Each title must occur in the layout text, because indexOf returns -1 when it does not.
        // For example, "Privacy Policy" (14 chars) found at index 40 gives the span range 40..54.
        int index1 = contentStr.indexOf(contentHighLightText1);
        int index2 = contentStr.indexOf(contentHighLightText2);
        // In English the third title is empty, so indexOf gives 0 and the third span covers the
        // empty range 0..0 instead of being skipped.
        int index3 = contentStr.indexOf(contentHighLightText3);
        showClauseLinks(index1, index1 + contentHighLightText1.length(), index2, index2 + contentHighLightText2.length(), index3, index3 + contentHighLightText3.length(), 3);

        // At this first stage, disagreeing moves to the second stage rather than closing the
        // dialog.
        clauseDialogBinding.disagreeBtn.setOnClickListener(view -> disagree());
        clauseDialogBinding.agreeBtn.setOnClickListener(view -> agree());
    }

    public final void disagree() {
        // The body is replaced before it is searched, because the spans are placed by finding
        // titles in whatever text is now shown.
        clauseDialogBinding.clauseContentView.setText(context.getResources().getString(R.string.main_txt_privacy_clause_dialog_content1));
        ViewGroup.LayoutParams lp = clauseDialogBinding.getRoot().getLayoutParams();
        lp.width = ScreenFit.dp2px_(context, 284.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        clauseDialogBinding.getRoot().setLayoutParams(lp);

        clauseDialogBinding.agreeBtn.setText(context.getResources().getString(R.string.main_txt_privacy_clause_dialog_agree1));
        clauseDialogBinding.disagreeBtn.setText(context.getResources().getString(R.string.main_txt_privacy_clause_dialog_disagree1));

        String appLanguage = CacheHelper.getDisk().getAsString("LANG");
        String contentStr = clauseDialogBinding.clauseContentView.getText().toString();
        String contentHighLightText1 = "";
        String contentHighLightText2 = "";
        if (TextUtils.equals(appLanguage, "en_US")) {
            contentHighLightText1 = "Terms of Service";
            contentHighLightText2 = "Privacy Policy";
        } else {
            contentHighLightText1 = "《服務條款》";
            contentHighLightText2 = "《私隱政策》";
        }
        int index1 = contentStr.indexOf(contentHighLightText1);
        int index2 = contentStr.indexOf(contentHighLightText2);
        // Passing -1 as the third start makes showClauseLinks leave out the third link at this
        // stage.
        showClauseLinks(index1, index1 + contentHighLightText1.length(), index2, index2 + contentHighLightText2.length(), -1, -1, 3);

        clauseDialogBinding.agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agree();
            }
        });

        clauseDialogBinding.disagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the second stage, declining ends the whole process instead of only closing
                // the dialog.
                System.exit(0);
            }
        });
    }

    public void agree() {
        // The flag is stored as the string "false", not as a boolean. It is written before
        // dismissing and before the listener is notified.
        CacheHelper.getDisk().put("first_use", "false");

        dismiss();
        OnPrivacyAgreeBtnClickListener onPrivacyAgreeBtnClickListener = HomeServiceManager.getHomeService().getOnPrivacyAgreeBtnClickListener();
        if (onPrivacyAgreeBtnClickListener != null) {
            onPrivacyAgreeBtnClickListener.onAgreeBtnClick();
        }
    }

    public void showClauseLinks(int startIndex1, int endIndex1, int startIndex2, int endIndex2, int startIndex3, int endIndex3, final int flag) {
        // The span string is built from the plain text, so spans from an earlier call are dropped
        // and every link is applied again from scratch.
        SpannableString spannableString = new SpannableString(clauseDialogBinding.clauseContentView.getText().toString());

        // Each link is a ClickableSpan that opens a web page through the mine service. It turns
        // off the underline but keeps the rest of the default link styling from super.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MineFragmentServiceManager.navigateCommonWebPage(MineFragmentServiceManager.getMineFragmentService().getTermsOfServiceUrl(), "", "2");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                MineFragmentServiceManager.navigateCommonWebPage(MineFragmentServiceManager.getMineFragmentService().getPrivacyPoliceUrl(), "", "1");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Separate colour spans give every title the same fixed highlight colour, on top of the
        // link styling.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEAB013")), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEAB013")), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only -1 skips the third link. EXCLUSIVE_EXCLUSIVE ranges mean text inserted at a title's
        // edges does not join its span.
        if (startIndex3 != -1) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    MineFragmentServiceManager.navigateCommonWebPage("https://www.umeng.com/page/policy", "", "1");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, startIndex3, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEAB013")), startIndex3, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        clauseDialogBinding.clauseContentView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans,
        // and the titles would not respond.
        clauseDialogBinding.clauseContentView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
