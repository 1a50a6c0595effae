/*
 * Screen for binding a phone number. onCreate reads the area-code list, default country, phone
 * number and tag from the launching intent, and moves the country to the second place of the
 * picker texts. It then looks up and labels the views, disables the verify button, and finally
 * wires click listeners and creates a PhonePresenter. Results come back through the PhView
 * callbacks getSms and authSms and through the event-bus method setAuto. Static methods taking the
 * activity expose its private fields and helpers, and the area-code picker popup is built lazily
 * by setTypeSelect.
 */
package com.icbc.pay.function.auto.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.contract.PhoneContract;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.presenter.PhonePresenter;
import com.icbc.pay.function.auto.utils.CountDownTimerUtils;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerAdapter;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerView;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Auth用户绑定手机页面
 * 多数方法体由 JniLib1642059715 在原生层按编号实现
 */
public class NoAutoPhoneActivity extends BaseActivity implements PhoneContract.PhView {
    /**
     * 返回按钮
     */
    private ImageView ivBack;
    private TextView smsmess;
    private TextView tvTitle;

    private TextView cardType;
    private TextView phoneType;
    private ImageView typeSelect;
    private TextView cardNumber;
    private EditText phone_number;

    private TextView hasphone;
    private TextView wx;

    private TextView cardName;
    private EditText phoneName;
    /**
     * 获取验证码按钮
     */
    private TextView getYz;
    /**
     * 验证按钮
     */
    private Button phoneYZ;


    private PopupWindow popupWindow;
    private PhonePresenter presenter;
    /**
     * Display texts of the area codes, one per QU in intent order, except that the country entry
     * is moved to index 1.
     */
    private List<String> hao;
    /**
     * Area-code entries from the intent extra "list"; only onCreate reads them.
     */
    private List<Authassets.QU> quhao;
    private View popupView;

    private int select;
    private String phone;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Both are read from the intent in onCreate; country also chooses the phone_number length
     * limit in initView and is shown in phoneType.
     */
    private String tag, country;

    private ScrollPickerView wheelview;

    /**
     * Starts empty, is set to the intent phone in onCreate, and is read and replaced through
     * access$500 and access$502.
     */
    private String currentPhone = "";
    private String tagss;
    /**
     * Each message is passed, with the handler itself and the number 2626, to JniLib1642059715.cV;
     * the no-argument Handler binds to the Looper of the thread that constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JniLib1642059715.cV(this, msg, 2626);
        }
    };
    /**
     * Starts false and can be read or set from outside through access$300 and access$302.
     */
    private boolean isGetsms = false;

    // 供原生层实现的回调访问私有成员的静态入口
    public static String access$000(NoAutoPhoneActivity activity) {
        return activity.tag;
    }

    public static EditText access$100(NoAutoPhoneActivity activity) {
        return activity.phone_number;
    }

    public static void access$1000(NoAutoPhoneActivity activity, List list) {
        activity.setTypeSelect(list);
    }

    public static CountDownTimerUtils access$1100(NoAutoPhoneActivity activity) {
        return activity.mCountDownTimerUtils;
    }

    public static String access$1200(NoAutoPhoneActivity activity) {
        return activity.qutype;
    }

    public static String access$1300(NoAutoPhoneActivity activity) {
        return activity.tagss;
    }

    /**
     * Setter form: stores the value and returns it, so a caller can assign and use it in one
     * expression; access$302 and access$502 work the same way.
     */
    public static String access$1302(NoAutoPhoneActivity activity, String tagss) {
        activity.tagss = tagss;
        return tagss;
    }

    public static void access$1400(NoAutoPhoneActivity activity) {
        activity.inputLisenter();
    }

    public static PopupWindow access$1500(NoAutoPhoneActivity activity) {
        return activity.popupWindow;
    }

    public static String access$1600(NoAutoPhoneActivity activity) {
        return activity.country;
    }

    public static TextView access$1700(NoAutoPhoneActivity activity) {
        return activity.smsmess;
    }

    public static void access$1800(NoAutoPhoneActivity activity, String s, TextView view, boolean z) {
        activity.showsmsMess(s, view, z);
    }

    public static void access$1900(NoAutoPhoneActivity activity, boolean z) {
        activity.setBtnback(z);
    }

    public static EditText access$200(NoAutoPhoneActivity activity) {
        return activity.phoneName;
    }

    public static void access$2000(NoAutoPhoneActivity activity, boolean z) {
        activity.isGetSms(z);
    }

    public static boolean access$300(NoAutoPhoneActivity activity) {
        return activity.isGetsms;
    }

    public static boolean access$302(NoAutoPhoneActivity activity, boolean isGetsms) {
        activity.isGetsms = isGetsms;
        return isGetsms;
    }

    public static boolean access$400(NoAutoPhoneActivity activity, String s) {
        return activity.checkPhoneName(s);
    }

    public static String access$500(NoAutoPhoneActivity activity) {
        return activity.currentPhone;
    }

    public static String access$502(NoAutoPhoneActivity activity, String currentPhone) {
        activity.currentPhone = currentPhone;
        return currentPhone;
    }

    public static String access$600(NoAutoPhoneActivity activity, String s) {
        return activity.phoneUpdateLisenter(s);
    }

    public static TextView access$700(NoAutoPhoneActivity activity) {
        return activity.phoneType;
    }

    public static PhonePresenter access$800(NoAutoPhoneActivity activity) {
        return activity.presenter;
    }

    public static List access$900(NoAutoPhoneActivity activity) {
        return activity.hao;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_phone);
        // hao is created here, so the loop below can copy each QU's text into it in the intent's
        // order.
        hao = new ArrayList<>();
        //拿到上一界面传过来的区号列表
        quhao = (List<Authassets.QU>) getIntent().getSerializableExtra("list");
        country = getIntent().getStringExtra("country");
        for (Authassets.QU q : quhao) {
            hao.add(q.text);
        }
        // A missing phone extra becomes "", so setText and setSelection(phone.length()) below
        // always get a usable value.
        phone = getIntent().getStringExtra("phone");
        if (phone == null) {
            phone = "";
        }
        this.currentPhone = phone;

        // Moves the country text to index 1, or to index 0 if it was the only entry. For example,
        // [A, B, C] with country C becomes [A, B] after removal and then [A, C, B]; [C] becomes []
        // and then [C]. Only the first matching entry is moved.
        if (hao.indexOf(country) != -1) {
            hao.remove(country);
            hao.add(Math.min(1, hao.size()), country);
        }
        // tag is exposed only through access$000.
        tag = getIntent().getStringExtra("tag");
        // Registration lets the @Subscribe method setAuto receive AutoEvent posts.
        EventBus.get().register(this);
        // initView must run after country is read, because it picks the length filter from
        // country. It must also run before the calls below, which use the views it looks up.
        initView();
        //验证按钮初始不可点击
        setBtnback(false);
        //设置手机号并将光标移到末尾
        phone_number.setText(phone);
        // The cursor goes after the last character of the prefilled number.
        phone_number.setSelection(phone.length());
        phoneType.setText(country);
        // initData runs last and creates presenter, so access$800 returns null before this point.
        initData();
    }


    private void initData() {
        // setInternation runs before any click listener is attached.
        setInternation();
        // Each listener in this method passes itself and the clicked view to JniLib1642059715.cV
        // with its own number, 2627 to 2632.
        phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib1642059715.cV(this, v, 2627);
            }
        });
        phoneName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib1642059715.cV(this, v, 2628);
            }
        });
        // presenter is created between the two input-field listeners and the send-code and verify
        // listeners.
        presenter = new PhonePresenter(this);
        getYz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib1642059715.cV(this, view, 2629);
            }
        });

        phoneYZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib1642059715.cV(this, v, 2630);
            }
        });

        findViewById(R.id.ll_phone_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib1642059715.cV(this, view, 2631);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib1642059715.cV(this, view, 2632);
            }
        });

    }

    /**
     * Builds the popup on the first call only; later calls go straight to showing it. So dataList
     * takes effect only the first time, and the adapter keeps that first list.
     */
    private void setTypeSelect(List<String> dataList) {
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.pop_typeselect, null);
            wheelview = popupView.findViewById(R.id.wheelview);
            TextView tvType = popupView.findViewById(R.id.tv_type);
            wheelview.setLayoutManager(new LinearLayoutManager(this));
            // Each scroll passes the selected item view, with 2633, to JniLib1642059715.cV.
            ScrollPickerAdapter adapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<String>(NoAutoPhoneActivity.this)
                    .setDataList(dataList)
                    .selectedItemOffset(1)  //上下偏移量
                    .visibleItemNumber(3)   //偏移量两边展示个数
                    .setDivideLineColor("#E5E5E5")
                    .setItemViewProvider(null)
                    .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                        @Override
                        public void onScrolled(View selectedItemView) {
                            JniLib1642059715.cV(this, selectedItemView, 2633);
                        }
                    })
                    .build();
            wheelview.setAdapter(adapter);
            TextView esc = popupView.findViewById(R.id.esc);
            TextView ok = popupView.findViewById(R.id.sure);
            // The cancel, confirm and title labels come from LanguageUtils.getTrans keys.
            esc.setText(LanguageUtils.getTrans("77269P", ""));
            ok.setText(LanguageUtils.getTrans("77268P", ""));
            tvType.setText(LanguageUtils.getTrans("77312P", ""));
            // The popup spans the full width and takes the height of its content.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 获取焦点
            popupWindow.setFocusable(true);
            // 点击外部可关闭
            popupWindow.setOutsideTouchable(true);
            // Cancel forwards with 2634 and confirm with 2618, each passing the listener and the
            // clicked view.
            popupView.findViewById(R.id.esc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JniLib1642059715.cV(this, v, 2634);
                }
            });
            popupView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JniLib1642059715.cV(this, view, 2618);
                }
            });
        }
        // Shown on every call, at the bottom centre of the window that holds iv_back.
        popupWindow.showAtLocation((View) findViewById(R.id.iv_back), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private String qutype = "";
    private int countDown = 0;
    /**
     * 控件初始化
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        smsmess = findViewById(R.id.smsmess);
        cardType = findViewById(R.id.card_type);
        phoneType = findViewById(R.id.phone_type);
        typeSelect = findViewById(R.id.type_select);
        cardNumber = findViewById(R.id.card_number);
        phone_number = findViewById(R.id.phone_number);
        cardName = findViewById(R.id.card_name);
        phoneName = findViewById(R.id.phone_name);
        getYz = findViewById(R.id.getYz);
        phoneYZ = findViewById(R.id.phone_YZ);
        tvTitle = findViewById(R.id.tv_title);

        // All fixed labels and hints are filled from LanguageUtils.getTrans keys rather than from
        // the layout.
        phoneYZ.setText(LanguageUtils.getTrans("77318P", ""));
        tvTitle.setText(LanguageUtils.getTrans("77305P", ""));
        cardType.setText(LanguageUtils.getTrans("77312P", ""));
        cardNumber.setText(LanguageUtils.getTrans("77313P", ""));
        cardName.setText(LanguageUtils.getTrans("77314P", ""));
        getYz.setText(LanguageUtils.getTrans("77293P", ""));

        phone_number.setHint(LanguageUtils.getTrans("77316P", ""));
        // If the translated hint contains "_", the hint becomes the text before the first "_",
        // then the digit 6, then the text between the first and second "_". For example, "a_b"
        // gives "a6b".
        String name = LanguageUtils.getTrans("77315P", "");
        if (name.contains("_") && !TextUtils.isEmpty(name)) {
            String[] n = name.split("_");
            phoneName.setHint(n[0] + 6 + n[1]);
        } else {
            phoneName.setHint(name);
        }

        // Maximum phone length depends on country: "853" or "852" allow 8 characters, "86" allows
        // 11, and any other value, including null, allows 20.
        if ("853".equals(country) || "852".equals(country)) {
            phone_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else {
            if ("86".equals(country)) {
                phone_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            } else {
                phone_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        }
        // Called last, after every view field has been assigned.
        infomationLisenter();
    }

    /**
     * 立即获取验证码按钮状态
     */
    private void isGetSms(boolean enabled) {
        // Enabled state, clickability, text colour and background switch together. For example,
        // false gives grey #989899 text on the btn_unablegetsms background, and true gives #FD8B8F
        // text on btn_getnumber.
        if (enabled) {
            getYz.setEnabled(true);
            getYz.setTextColor(Color.parseColor("#FD8B8F"));
            getYz.setBackground(getResources().getDrawable(R.drawable.btn_getnumber));
            getYz.setClickable(true);
        } else {
            getYz.setEnabled(false);
            getYz.setTextColor(Color.parseColor("#989899"));
            getYz.setBackground(getResources().getDrawable(R.drawable.btn_unablegetsms));
            getYz.setClickable(false);
        }
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The boolean from JniLib1642059715.cZ with 2639 tells the framework whether the key event
        // was handled.
        return JniLib1642059715.cZ(this, keyCode, event, 2639);
    }

    /**
     * 设置立即验证按钮状态
     */
    private void setBtnback(boolean enabled) {
        // Unlike isGetSms, only the enabled state, clickability and background change; the text
        // colour is left as it was.
        if (enabled) {
            phoneYZ.setEnabled(true);
            phoneYZ.setClickable(true);
            phoneYZ.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        } else {
            phoneYZ.setEnabled(false);
            phoneYZ.setClickable(false);
            phoneYZ.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }


    private boolean checkPhoneName(String name) {
        // The boolean from JniLib1642059715.cZ with 2641 is the result; access$400 exposes it.
        return JniLib1642059715.cZ(this, name, 2641);
    }

    private void getYz(TextView view) {
        JniLib1642059715.cV(this, view, 2642);
    }

    private void showsmsMess(String qutype, TextView smsmess, boolean result) {
        JniLib1642059715.cV(this, qutype, smsmess, result, 2647);
    }


    private void infomationLisenter() {
        JniLib1642059715.cV(this, 2643);
    }

    private void inputLisenter() {
        JniLib1642059715.cV(this, 2644);
    }


    private String phoneUpdateLisenter(String s) {
        // The Object returned by JniLib1642059715.cL is cast to String; any other type would throw
        // ClassCastException here.
        return (String) JniLib1642059715.cL(this, s, 2645);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 2638);
    }

    @Subscribe
    public void setAuto(AutoEvent autoEvent) {
        JniLib1642059715.cV(this, autoEvent, 2640);
    }

    @Override
    public void getSms(Authassets result) {
        JniLib1642059715.cV(this, result, 2636);
    }

    @Override
    public void authSms(Authassets result) {
        JniLib1642059715.cV(this, result, 2635);
    }

    private void setInternation() {
        JniLib1642059715.cV(this, 2646);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void hideInput() {
        JniLib1642059715.cV(this, 2637);
    }

    @Override
    public void onFailure(String cause) {
    }
}
