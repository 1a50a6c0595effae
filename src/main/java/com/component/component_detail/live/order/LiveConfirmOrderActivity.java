/*
 * Shows the order confirmation screen for a live channel. The channel cover, title and intro come
 * from the detail bean passed in the intent, and a vertical list offers products to buy. On
 * create, the view model first runs a customer check to learn the net type, then queries products
 * with that net type and origin. Each result comes back through the page-view callbacks, which
 * fill the list. The selected index is shared by the list's click handler and onClick, which
 * either opens the selected product's service terms or runs a chain of loading, business-check and
 * pay-jump tasks.
 */
package com.component.component_detail.live.order;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail.DetailRouterNavigateManager;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutActivityLiveConfirmOrderBinding;
import com.component.component_detail.live.adapter.LiveProductRecyclerAdapter;
import com.component.component_detail.live.model.LivePlayChannelModel;
import com.component.component_detail.live.model.LiveProductModel;
import com.component.component_detail.live.task.JumpOrderPayTypeTask;
import com.component.component_detail.live.task.LiveBusinessTask;
import com.component.component_detail.live.task.PayLoadingTask;
import com.component.component_detail.utils.TipDialogHelper;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.utils.ToastUtils;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.framework.utils.Utils;
import com.lanmerel.tv.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/detail/LiveConfirmOrderActivity")
public class LiveConfirmOrderActivity extends BaseActivity<LiveConfirmOrderPageViewModel, LayoutActivityLiveConfirmOrderBinding>
        implements LiveConfirmOrderPageView, View.OnClickListener {
    /**
     * Replaced by the server list on each successful product fetch and empty until then, which
     * onClick treats as an error.
     */
    public List<LiveProductModel.DataBean.ProductsBean> productsBeanList = new ArrayList<>();
    /**
     * Index into productsBeanList of the selected product; both onClick and the item click handler
     * read and update it.
     */
    public int lastSelectPosition = 0;
    /**
     * Sent unchanged as the origin parameter of the product search.
     */
    public int origin = 19;
    /**
     * Stays 0 until the customer check reports a net type, which is then passed to the product
     * search and the pay-jump task.
     */
    public int netType = 0;
    /**
     * Filled from the channel id in doCreate and handed to both the business task and the pay-jump
     * task.
     */
    public String contentCode = "";
    public String contentName = "";

    @Override
    public LiveConfirmOrderPageViewModel createViewModel() {
        return new LiveConfirmOrderPageViewModel(this.getApplication(), this, new LiveConfirmOrderPageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.detail_pay_the_bill_str));
        // The launching intent must carry a channel DetailBean under liveDetailData; without it
        // the next line dereferences null.
        LivePlayChannelModel.DataBean.DetailBean detailBean = (LivePlayChannelModel.DataBean.DetailBean) getIntent().getSerializableExtra("liveDetailData");
        contentCode = detailBean.getChannelId();
        contentName = detailBean.getChannelName();
        int resid = R.drawable.ic_default_land_img_bg;
        //封面图片
        ImageLoader.load(this, detailBean.getChannelLogo(), resid, resid, mViewBinding.liveOrderAssetImg, ScreenFit.dp2px_(this, 6.0F));
        //标题
        mViewBinding.liveOrderAssetTitleTxt.setText(detailBean.getChannelName());
        //简介
        mViewBinding.liveOrderAssetIntroTxt.setText(detailBean.getIntro());
        mViewBinding.liveOrderConfirmBtn.setOnClickListener(this);
        mViewBinding.liveOrderViewServiceDetailBtn.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.vipTypeRecyclerView.setLayoutManager(manager);
        // With no item animator, notifyItemChanged on a selection change redraws the rows without
        // the default change animation.
        mViewBinding.vipTypeRecyclerView.setItemAnimator(null);
        // Adds the 12-unit spacing decoration only when none is present, so spacing cannot stack
        // if this runs again.
        if (mViewBinding.vipTypeRecyclerView.getItemDecorationCount() == 0) {
            mViewBinding.vipTypeRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(Utils.getContext(), 12));
        }
        // Starts the request sequence: the customer check answers in onFetchUserTypeDataObserver,
        // which then asks for products.
        mViewModel.fetchUserTypeData(this);
    }

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doDestroy() {

    }

    /**
     * Shared by the confirm and service-detail buttons. The empty-list check runs first so
     * get(lastSelectPosition) never indexes an empty list, for example after a failed product
     * fetch.
     */
    @Override
    public void onClick(View v) {
        if (productsBeanList.size() == 0) {
            ToastUtils.showToast(this, "产品包异常", Gravity.BOTTOM);
            return;
        }
        LiveProductModel.DataBean.ProductsBean productsBean = productsBeanList.get(lastSelectPosition);
        // The service-detail button shows the selected product's service terms.
        if (v.getId() == R.id.live_order_view_service_detail_btn) {
            DetailRouterNavigateManager.navigateOrderClausePage(productsBean.getOrigin(), productsBean.getServiceTerm());
            return;
        }
        int payTypeCode = productsBean.getOrigin();
        // Tasks run in the order added: a loading step, then the live business check with the pay
        // type and product type, then the jump to the pay-type page with the product and net type.
        ReactTaskChain.from(0)
                .add(new PayLoadingTask(this))
                .add(new LiveBusinessTask(this, payTypeCode, productsBean.getProductType(), contentCode, contentName))
                .add(new JumpOrderPayTypeTask(this, productsBean, netType, payTypeCode, contentCode, contentName))
                .proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onStart(int code) {
                        super.onStart(code);
                        // 200: already purchased; 205/206: application still in progress
                        if (code == 200) {
                            ToastUtils.showToast(LiveConfirmOrderActivity.this, "已购买", Gravity.BOTTOM);
                        } else if (code == 205 || code == 206) {
                            TipDialogHelper.getInstance().showTipDialog(LiveConfirmOrderActivity.this,
                                    Utils.getContext().getResources().getString(R.string.detail_vip_applying_str));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Once the chain finishes, the object stored under loadingDialog is
                        // fetched through get and dismissed.
                        CommonDialogFragment loadingDialog = (CommonDialogFragment) get("loadingDialog");
                        loadingDialog.dismissDialog();
                    }
                });

    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    /**
     * Keeps the net type for the pay-jump task and searches products with it and origin 19.
     */
    @Override
    public void onFetchUserTypeDataObserver(int netType) {
        this.netType = netType;
        mViewModel.fetchVipProduct(this, netType, origin);
    }

    @Override
    public void onFetchLiveProductDataObserver() {
        LiveProductModel dataBeanModel = mViewModel.pageModel().getLiveProductModel();
        // Proceeds only with a non-empty product list; a null model from a failed request leaves
        // the screen as it was.
        if (dataBeanModel != null && dataBeanModel.getData() != null
                && dataBeanModel.getData().getProducts() != null
                && dataBeanModel.getData().getProducts().size() != 0) {
            productsBeanList = dataBeanModel.getData().getProducts();
            // Marks the product at lastSelectPosition (0 on first load) as selected before the
            // adapter binds it.
            productsBeanList.get(lastSelectPosition).setSelected(true);
            BaseQuickAdapter adapter = new LiveProductRecyclerAdapter(R.layout.layout_recycler_item_live_product, productsBeanList);
            mViewBinding.vipTypeRecyclerView.setAdapter(adapter);
            // Moves the selection: with 0 selected, tapping 2 clears 0, sets 2, refreshes both
            // rows and sets lastSelectPosition to 2. Tapping the row that is already selected only
            // updates the index.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                LiveProductModel.DataBean.ProductsBean productsBean = productsBeanList.get(position);
                if (productsBean.isSelected()) {
                    lastSelectPosition = position;
                } else {
                    productsBeanList.get(lastSelectPosition).setSelected(false);
                    adapter1.notifyItemChanged(lastSelectPosition);
                    productsBean.setSelected(true);
                    adapter1.notifyItemChanged(position);
                    lastSelectPosition = position;
                }
            });
        }

    }
}
