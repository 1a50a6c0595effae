/*
 * Popup showing a scrolling picker of country calling codes, with a listener interface whose
 * selectCode takes a code. onViewCreated fills the list with three codes when none is set, builds
 * a ScrollPickerAdapter whose starting offset comes from getDefSelect, sets translated title and
 * button texts, and attaches scroll, cancel and confirm handlers that forward to
 * JniLib1642059715.cV. getCountryCodeList is the static entry point that creates, wires and shows
 * a window.
 */
package com.icbc.pay.function.auto.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseCommonPopWindow;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerAdapter;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerView;
import com.icbc.pay.language.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家区号弹窗
 */

public class BindSetCntryCodeWindow extends BaseCommonPopWindow {
    private ScrollPickerAdapter.ScrollPickerAdapterBuilder<String> builder;
    private ScrollPickerView wheelview;

    private String qutype = "";
    /**
     * Codes shown in the picker; it stays null until onViewCreated, which supplies the three
     * defaults only if it is still null.
     */
    private List<String> hao;
    private String tagss;
    /**
     * Code to preselect; getDefSelect reads it only while onViewCreated builds the adapter, so
     * later changes do not move the initial offset.
     */
    private String mDefCode;

    public void setPopDismissListener(OnPopDismissListener listener) {
        this.mListener = listener;
    }

    private OnPopDismissListener mListener;

    public interface OnPopDismissListener {
        void selectCode(String code);
    }

    public BindSetCntryCodeWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_typeselect;
    }

    @Override
    public void onViewCreated(View pwdView) {
        super.onViewCreated(pwdView);
        if(hao == null) {
            hao = new ArrayList<>();
            hao.add("86");
            hao.add("853");
            hao.add("852");
        }

        wheelview = pwdView.findViewById(R.id.wheelview);
        TextView tv_type = pwdView.findViewById(R.id.tv_type);
        wheelview.setLayoutManager(new LinearLayoutManager(mContext));
        // Three rows are visible at once, matching the three default codes.
        builder = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(mContext)
                .setDataList(hao)//设置数据集合
                .selectedItemOffset(getDefSelect())//设置初始化时默认的选择元素
                .visibleItemNumber(3)
                .setDivideLineColor("#E5E5E5")
                .setItemViewProvider(null)
                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View view) {
                        JniLib1642059715.cV(this, view, 2942);
                    }
                });
        ScrollPickerAdapter adapter = builder.build();
        wheelview.setAdapter(adapter);
        TextView esc = pwdView.findViewById(R.id.esc);
        TextView sure = pwdView.findViewById(R.id.sure);
        esc.setText(LanguageUtils.getTrans("77269P", ""));
        sure.setText(LanguageUtils.getTrans("77268P", ""));
        tv_type.setText(LanguageUtils.getTrans("77312P", ""));
        pwdView.findViewById(R.id.esc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib1642059715.cV(this, v, 2943);
            }
        });

        pwdView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib1642059715.cV(this, v, 2944);
            }
        });
    }

    /**
     * Returns the index of mDefCode in hao, or 0 when mDefCode is null, empty or absent; with the
     * defaults, "852" gives 2 and "1" gives 0. It needs hao to be non-null, which onViewCreated
     * ensures before calling it.
     */
    private int getDefSelect() {
        if(TextUtils.isEmpty(mDefCode)) {
            return 0;
        }

        for (int j = 0; j < hao.size(); j++) {
            if (hao.get(j).equals(mDefCode)) {
                return j;
            }
        }
        return 0;
    }

    /** Shows the picker of country codes for the language; the chosen code goes to the listener. */
    public static void getCountryCodeList(Context context, String language, OnPopDismissListener listener) {
        // A fresh window is made on each call and setDefaultCode is not called on it, so
        // getDefSelect starts the picker at the first code.
        BindSetCntryCodeWindow window = new BindSetCntryCodeWindow(context);
        window.setPopDismissListener(listener);
        window.show();
    }

    public void setDefaultCode(String code) {
        JniLib1642059715.cV(this, code, 2945);
    }
}
