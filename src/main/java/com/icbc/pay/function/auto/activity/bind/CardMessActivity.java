/*
 * Shows the details of one card passed in the "cardData" intent extra. onCreate registers on the
 * event bus, copies fields out of the bean, finds the views, fills them in setInfomation and then
 * calls initdata. setInfomation picks a fallback logo from the ICBCFLG, LOCALFLG and CREDITORDEBIT
 * values. When both the small-logo name and FunctionHelper.IMAGEPATH are non-empty, it loads the
 * logo from their joined path with that fallback; otherwise it sets the fallback as the view
 * background. The static access methods expose the bean, the password window and the agree value
 * to the listener code.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.auto.FunctionHelper;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.UnbindEvent;
import com.icbc.pay.function.pay.ui.PasswordAttestationWindow;
import com.icbc.pay.function.repassword.event.CloseEvent;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class CardMessActivity extends BaseActivity {

    private ImageView ivBack, smalllog;
    private TextView tvTitle, name, type, cardNumber, status;
    private CardListBean.ReBean mReBean;
    private String number;
    private Button bindNext;
    private TextView wx;
    private TextView hintContent;
    private String name1;
    private String smlglog;
    private String flag;
    private String cardtype;
    private String agree;
    private int smallimage;
    private PasswordAttestationWindow passwordWindow;

    // Accessors called from the natively implemented listener code
    public static CardListBean.ReBean access$000(CardMessActivity activity) {
        return activity.mReBean;
    }

    public static PasswordAttestationWindow access$100(CardMessActivity activity) {
        return activity.passwordWindow;
    }

    public static PasswordAttestationWindow access$102(CardMessActivity activity,
            PasswordAttestationWindow passwordWindow) {
        activity.passwordWindow = passwordWindow;
        // Returns the value just stored, so a caller can assign the window and use it in one
        // expression.
        return passwordWindow;
    }

    public static String access$200(CardMessActivity activity) {
        return activity.agree;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_mess);
        // Registering here lets the @Subscribe handlers below receive UnbindEvent and CloseEvent
        // posts.
        EventBus.get().register(this);
        mReBean = (CardListBean.ReBean) getIntent().getSerializableExtra("cardData");
        // With no "cardData" extra, mReBean and these fields stay null. flag is then null, so
        // "0".equals(flag) is false, both logo branches pick card_other, and getLOCALFLG is never
        // called on the null bean.
        if (mReBean != null) {
            name1 = mReBean.getCARDSHOW();
            number = mReBean.getCARDNO();
            cardtype = mReBean.getCREDITORDEBIT();
            smlglog = mReBean.getSMAILLLOGO();
            flag = mReBean.getICBCFLG();
            agree = mReBean.getPROTSENO();

        }
        // initView must come before setInfomation, which writes into every view field; in the
        // other order those setText calls would hit null fields.
        initView();
        setInfomation();
        initdata();
    }

    private void setInfomation() {

        bindNext.setText(LanguageUtils.getTrans("77827P", ""));
        tvTitle.setText(LanguageUtils.getTrans("77331P", ""));
        status.setText(LanguageUtils.getTrans("77335P", ""));
        name.setText(name1);
        cardNumber.setText(number);
        // Example: flag "0" with LOCALFLG "0" and CREDITORDEBIT "101" picks icbc_account_logo_w;
        // flag "0" with any other pair picks card_me; any other flag, including null, picks
        // card_other.
        if ("0".equals(flag)) {
            if ("0".equals(mReBean.getLOCALFLG()) && "101".equals(mReBean.getCREDITORDEBIT())) {
                smallimage = R.mipmap.icbc_account_logo_w;
            } else {
                smallimage = R.mipmap.card_me;
            }
        } else {
            smallimage = R.mipmap.card_other;
        }
        if (!TextUtils.isEmpty(smlglog) && !TextUtils.isEmpty(FunctionHelper.IMAGEPATH)) {
            // The URL is plain concatenation of IMAGEPATH and the SMAILLLOGO name, and smallimage
            // is passed to loadImage as the placeholder.
            String urlpath = FunctionHelper.IMAGEPATH + smlglog;
            BaseLoader baseLoader = new BaseLoader();
            baseLoader.loadImage(urlpath, smalllog, smallimage);
        } else {
            // Same three-way choice as above, but applied directly to the view background because
            // no remote logo path could be built.
            if ("0".equals(flag)) {
                if ("0".equals(mReBean.getLOCALFLG()) && "101".equals(mReBean.getCREDITORDEBIT())) {
                    smalllog.setBackground(getResources().getDrawable(R.mipmap.icbc_account_logo_w));
                } else {
                    smalllog.setBackground(getResources().getDrawable(R.mipmap.card_me));
                }
            } else {
                smalllog.setBackground(getResources().getDrawable(R.mipmap.card_other));
            }
        }
        // A cardtype other than "1", "2", "3" or "101", or a null one, leaves the type label with
        // whatever text the layout gave it.
        if ("1".equals(cardtype)) {
            type.setText(LanguageUtils.getTrans("77332P", ""));
        } else if ("2".equals(cardtype)) {
            type.setText(LanguageUtils.getTrans("77333P", ""));
        } else if ("3".equals(cardtype)) {
            type.setText(LanguageUtils.getTrans("77334P", ""));
        } else if ("101".equals(cardtype)) {
            type.setText(LanguageUtils.getTrans("79765P", ""));
        }
        wx.setText(LanguageUtils.getTrans("77319P", ""));
        hintContent.setText(LanguageUtils.getTrans("77828P", ""));
        // Area codes "0165" and "0103" hide both the wx label and the hint text; any other value,
        // including a missing one, shows them.
        String areaCode_icbc = OperateSharePreferences.getInstance().getString("areaCode_icbc");
        if ("0165".equals(areaCode_icbc) || "0103".equals(areaCode_icbc)) {
            hintContent.setVisibility(View.GONE);
            wx.setVisibility(View.GONE);
        } else {
            hintContent.setVisibility(View.VISIBLE);
            wx.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        smalllog = findViewById(R.id.smalllog);
        name = findViewById(R.id.name);
        type = findViewById(R.id.type);
        cardNumber = findViewById(R.id.card_number);
        status = findViewById(R.id.status);
        bindNext = findViewById(R.id.bind_next);
        wx = findViewById(R.id.wx);
        hintContent = findViewById(R.id.hint_content);

    }


    // Bodies below are implemented in native code
    private void initdata() {
        JniLib1642059715.cV(this, 2759);
    }

    @Subscribe
    public void getBindSuccess(UnbindEvent unbindEvent) {
        JniLib1642059715.cV(this, unbindEvent, 2755);
    }

    @Subscribe
    public void getCloseSuccess(CloseEvent closeEvent) {
        JniLib1642059715.cV(this, closeEvent, 2756);
    }


    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 2757);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1642059715.cZ(this, keyCode, event, 2758);
    }
}
