/*
 * Lists bank cards passed in a serialized BindCard extra and reacts to card taps, presenter
 * results and bind events. onCreate registers with EventBus, reads the "content" and "tag" extras,
 * builds the item list and a BindAccountPresenter, then initView attaches a CardAdpter set to type
 * 1 to a vertical RecyclerView. Card taps, presenter callbacks, BindEvent posts, back clicks and
 * onDestroy are each passed to JniLib1642059715 with a fixed integer.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.adpter.CardAdpter;
import com.icbc.pay.function.auto.contract.BindAccountContract;
import com.icbc.pay.function.auto.entity.bind.BindCard;
import com.icbc.pay.function.auto.entity.bind.CardListBean;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.BindAccountPresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BindAccountActivity extends BaseActivity implements BindAccountContract.View {

    private RecyclerView mRecyclerView;
    private CardAdpter adapter;
    private BindCard mBean;
    private String tag;

    private BindAccountPresenter mPresenter;
    private List<CardListBean.ReBean> mItems;

    // Accessor used by the native library
    public static BindAccountPresenter access$000(BindAccountActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_account_list);
        EventBus.get().register(this);
        mBean = (BindCard) getIntent().getSerializableExtra("content");
        tag = getIntent().getStringExtra("tag");
        // Without a BindCard extra the list falls back to an empty ArrayList; with one, it is
        // whatever getRh returns.
        if (mBean != null) {
            mItems = mBean.getRh();
        } else {
            mItems = new ArrayList<>();
        }
        // The presenter is built before initView, so it already exists when any card-tap callback
        // set up there can fire.
        mPresenter = new BindAccountPresenter(this);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvAccountToast = findViewById(R.id.tv_account_toast);
        // Title and hint texts come from LanguageUtils lookups by key rather than from layout
        // strings.
        tvTitle.setText(LanguageUtils.getTrans("80045P"));
        tvAccountToast.setText(LanguageUtils.getTrans("80036P"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib1642059715.cV(this, view, 2653);
            }
        });
        mRecyclerView = findViewById(R.id.card_recy);
        adapter = new CardAdpter(this);
        adapter.setType(1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setGetcard(new CardAdpter.GetCard() {
            @Override
            public void card(CardListBean.ReBean bean) {
                JniLib1642059715.cV(this, bean, 2654);
            }
        });
        // The adapter receives the items only after its tap callback is attached, so taps on the
        // first rendered rows are already routed.
        adapter.setCard(mItems);
    }

    @Override
    public void getAccountDataSuccess(BindCard bean) {
        JniLib1642059715.cV(this, bean, 2655);
    }

    /**
     * Receives BindEvent posts from the Otto bus that onCreate registered this activity with.
     */
    @Subscribe
    public void getBindSuccess(BindEvent event) {
        JniLib1642059715.cV(this, event, 2656);
    }

    @Override
    public void showToast(String msg) {
        JniLib1642059715.cV(this, msg, 2659);
    }

    @Override
    public void showErrorDialog(String msg) {
        JniLib1642059715.cV(this, msg, 2658);
    }

    @Override
    public void onDestroy() {
        JniLib1642059715.cV(this, 2657);
    }
}
