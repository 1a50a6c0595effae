/*
 * Shows the VIP product packages for one order origin and starts the ordering flow for the chosen
 * package. doCreate reads the origin bean and network type from the arguments. doCreateView sets
 * up the list and buttons and asks the view model for products, and the view model answers through
 * onFetchVipProductDataObserver, which fills the list and restores the selection. productsBeanList
 * and lastSelectPosition are shared by the item click handler, refreshOrderBtnStatus and onClick,
 * so both buttons act on the package selected last. Confirming runs a chain of four tasks and
 * dismisses the dialog stored in the chain under "loadingDialog" when it finishes.
 */
package com.component.component_mine.activity.vip.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.VipCenterActivity;
import com.component.component_mine.activity.vip.fragment.adapter.VipProductRecyclerAdapter;
import com.component.component_mine.activity.vip.fragment.model.VipProductModel;
import com.component.component_mine.activity.vip.fragment.task.JumpOrderPayTypeTask;
import com.component.component_mine.activity.vip.fragment.task.TvbCheckEmailTask;
import com.component.component_mine.activity.vip.fragment.task.VipBusinessTask;
import com.component.component_mine.activity.vip.model.VipProductTypeModel;
import com.component.component_mine.activity.vip.task.PayLoadingTask;
import com.component.component_mine.databinding.LayoutFragmentVipCenterBinding;
import com.component.module_base.page.BaseFragment;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.framework.screen.ScreenFit;

import java.util.ArrayList;
import java.util.List;

public class VipCenterFragment extends BaseFragment<VipCenterFragmentPageViewModel, LayoutFragmentVipCenterBinding> implements VipCenterFragmentPageView, View.OnClickListener {
    //订单类型
    public VipProductTypeModel.DataBean.OriginsBean originsBean;

    //网络类型
    public int netType;

    //商品包数据
    public List<VipProductModel.DataBean.ProductsBean> productsBeanList = new ArrayList<>();

    //商品包最后选中的位置
    public int lastSelectPosition = 0;


    @Override
    public VipCenterFragmentPageViewModel createViewModel() {
        // The fragment passes itself as the page view so the view model can call
        // onFetchVipProductDataObserver, and it gets a fresh page model of its own.
        return new VipCenterFragmentPageViewModel(getActivity().getApplication(), this, new VipCenterFragmentPageModel());
    }

    @Override
    public void doCreate(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, originsBean stays null and netType stays 0, so doCreateView sends no
        // product request.
        if (bundle == null) {
            return;
        }
        originsBean = (VipProductTypeModel.DataBean.OriginsBean) bundle.getSerializable("VipProductType");
        // getInt gives 0 when the key is absent.
        netType = bundle.getInt("netType");
    }

    @Override
    public void doCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.vipTypeRecyclerView.setLayoutManager(manager);
        // With no item animator, the notifyItemChanged calls made on a selection change redraw the
        // two rows at once and do not animate them.
        mViewBinding.vipTypeRecyclerView.setItemAnimator(null);
        // The count check keeps the 12dp spacing from being added twice to the same RecyclerView,
        // which would double the gap between rows.
        if (mViewBinding.vipTypeRecyclerView.getItemDecorationCount() == 0) {
            mViewBinding.vipTypeRecyclerView.addItemDecoration(new RecyclerVerticalItemDecoration(getContext(), ScreenFit.dp2px_(getContext(), 12)));
        }
        mViewBinding.vipOrderConfirmBtn.setOnClickListener(this);
        mViewBinding.vipOrderDetailViewBtn.setOnClickListener(this);

        //请求商品包数据
        if (originsBean != null) {
            // The request is asynchronous, and its result comes back through
            // onFetchVipProductDataObserver.
            mViewModel.fetchVipProduct(
                    getContext(),
                    netType,
                    originsBean.getOrigin()
            );
        }
    }

    @Override
    public void onFetchVipProductDataObserver() {
        VipProductModel vipProductModel = mViewModel.pageModel().getVipProductModel();
        // A failed request leaves null in the page model, and an empty product list is treated the
        // same way: the method returns and the list shown before stays as it is.
        if (vipProductModel == null || vipProductModel.getData() == null || vipProductModel.getData().getProducts() == null || vipProductModel.getData().getProducts().size() == 0) {
            return;
        }
        // lastSelectPosition is kept while it is inside the new list, so a reload selects the same
        // index again instead of the first item.
        productsBeanList = vipProductModel.getData().getProducts();
        // For example, if lastSelectPosition was 3 and the new list has 2 items, the selection
        // falls back to index 0.
        if (lastSelectPosition >= productsBeanList.size()) {
            lastSelectPosition = 0;
        }
        productsBeanList.get(lastSelectPosition).setSelected(true);
        refreshOrderBtnStatus(productsBeanList.get(lastSelectPosition));
        // Each fetch builds a new adapter over the new list and replaces the old one.
        BaseQuickAdapter adapter = new VipProductRecyclerAdapter(R.layout.layout_recycler_item_vip_product, productsBeanList);
        mViewBinding.vipTypeRecyclerView.setAdapter(adapter);
        mViewBinding.vipProductInfoTxt.setText(productsBeanList.get(lastSelectPosition).getExplain1());

        mViewBinding.vipOrderDescTxt.setText(
                productsBeanList.get(lastSelectPosition).getServiceTerm()
        );

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            VipProductModel.DataBean.ProductsBean productsBean = productsBeanList.get(position);
            // Tapping the row that is already selected only records its position and skips the
            // redraw and the text updates.
            if (productsBean.isSelected()) {
                lastSelectPosition = position;
                return;
            }

            //重置选中状态
            productsBeanList.get(lastSelectPosition).setSelected(false);
            adapter1.notifyItemChanged(lastSelectPosition);

            //选中当前
            productsBean.setSelected(true);
            adapter1.notifyItemChanged(position);

            //保存当前位置
            lastSelectPosition = position;

            //刷新底部描述
            mViewBinding.vipProductInfoTxt.setText(productsBean.getExplain1());

            //刷新底部
            mViewBinding.vipOrderDescTxt.setText(
                    productsBean.getServiceTerm()
            );

            //更新订单按钮状态
            refreshOrderBtnStatus(productsBean);
        });
    }

    /**
     * 更新订单按钮状态
     *
     * @param produce 商品信息
     */
    public final void refreshOrderBtnStatus(VipProductModel.DataBean.ProductsBean produce) {
        // When isOrder is true and productType is not 2, the button gets the faded background,
        // more transparent text and no clicks. Every other case gets the bright background,
        // clickable.
        if (produce.isOrder()) {
            if (produce.getProductType() == 2) {
                mViewBinding.vipOrderConfirmBtn.setBackgroundResource(R.drawable.mine_shape_gradient_aa38e4_7f74f6_r18);
                mViewBinding.vipOrderConfirmBtn.setClickable(true);
                mViewBinding.vipOrderConfirmBtn.setTextColor(Color.parseColor("#FFF0F0F3"));
            } else {
                mViewBinding.vipOrderConfirmBtn.setBackgroundResource(R.drawable.mine_shape_gradient_aa38e4_7f74f6_40_r18);
                mViewBinding.vipOrderConfirmBtn.setClickable(false);
                mViewBinding.vipOrderConfirmBtn.setTextColor(Color.parseColor("#66F0F0F3"));
            }
        } else {
            mViewBinding.vipOrderConfirmBtn.setBackgroundResource(R.drawable.mine_shape_gradient_aa38e4_7f74f6_r18);
            mViewBinding.vipOrderConfirmBtn.setClickable(true);
            mViewBinding.vipOrderConfirmBtn.setTextColor(Color.parseColor("#FFF0F0F3"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_order_confirm_btn) {
            // This also returns when no products have loaded, because size 0 is not greater than
            // position 0.
            if (productsBeanList.size() <= lastSelectPosition) {
                return;
            }

            //确认订单
            VipProductModel.DataBean.ProductsBean productsBean = productsBeanList.get(lastSelectPosition);

            int origin = originsBean.getOrigin();

            // The tasks run in the order they are added. Each one gets the host activity cast to
            // VipCenterActivity, so any other host throws ClassCastException here.
            ReactTaskChain.from(0)
                    .add(new PayLoadingTask((VipCenterActivity) getActivity()))
                    .add(new TvbCheckEmailTask((VipCenterActivity) getActivity(), origin))
                    .add(new VipBusinessTask((VipCenterActivity) getActivity(),
                            origin, productsBean.getProductType()))
                    .add(new JumpOrderPayTypeTask((VipCenterActivity) getActivity(), productsBean, netType, origin))
                    .proceed(new Task.Chain.SubCallback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish takes the dialog stored in the chain under "loadingDialog"
                            // and closes it.
                            CommonDialogFragment loadingDialog = (CommonDialogFragment) get("loadingDialog");
                            loadingDialog.dismissDialog();
                        }
                    });
        } else if (v.getId() == R.id.vip_order_detail_view_btn) {
            // The clause page needs the origin, so nothing opens when the arguments gave no origin
            // bean.
            if (originsBean == null) {
                return;
            }

            if (productsBeanList.size() <= lastSelectPosition) {
                return;
            }
            VipProductModel.DataBean.ProductsBean productsBean = productsBeanList.get(lastSelectPosition);
            // Opens the clause page for this origin with the service term of the selected package.
            MineRouterNavigateManager.navigateOrderClausePage(originsBean.getOrigin(), productsBean.getServiceTerm());
        }
    }

    /**
     * The lifecycle hooks from here on are required by BaseFragment and do nothing in this
     * fragment.
     */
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
    public void doUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public void doDestroyView() {

    }

    @Override
    public void doDestroy() {

    }
}
