/*
 * Shows the payment methods for one VIP product and starts the order flow for the chosen one.
 * doCreate reads the product and content extras from the intent and asks the view model to fetch
 * the list. The view model stores the reply in the page model and calls back
 * onFetchPayTypeDataObserver. That callback splits the entries into a visible group and a foldable
 * group based on netType and productType, then binds allPayTypeBeanList to the adapter. The toggle
 * appends or removes the foldable group at the end of that list, while lastSelectPosition tracks
 * the one selected row as an index into it. The order button runs a loading task and a product
 * check, then routes by pay platform.
 */
package com.component.component_mine.activity.vip.payType;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_common.utils.CommonUtils;
import com.component.component_mine.MineRouterNavigateManager;
import com.component.component_mine.R;
import com.component.component_mine.activity.vip.fragment.task.CheckProductTask;
import com.component.component_mine.activity.vip.payType.adapter.PayTypeRecyclerAdapter;
import com.component.component_mine.activity.vip.payType.model.PayTypeModel;
import com.component.component_mine.activity.vip.task.PayLoadingTask;
import com.component.component_mine.databinding.LayoutActivityVipPayTypeBinding;
import com.component.module_base.annotation.ActivityManagerInterface;
import com.component.module_base.annotation.AddActivity;
import com.component.module_base.annotation.RemoveActivity;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.component.module_base.view.CommonDialogFragment;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/PayTypeActivity")
public class PayTypeActivity extends BaseActivity<PayTypePageViewModel, LayoutActivityVipPayTypeBinding> implements PayTypePageView, View.OnClickListener, ActivityManagerInterface {
    /**
     * 产品提供方法
     */
    public int productOrigin;
    /**
     * 产品类型
     */
    public int productType;
    /**
     * 产品id
     */
    public String productCode;
    /**
     * 频道ID
     */
    public String contentCode;
    /**
     * 频道名称
     */
    public String contentName;
    /**
     * 用户网络类型，电信网络需要显示分组支付方式
     */
    public int netType;
    /**
     * Created in onFetchPayTypeDataObserver only once a non-empty list is built. It stays null
     * until then, and onClick uses that to ignore the toggle.
     */
    public PayTypeRecyclerAdapter payTypeRecyclerAdapter;
    /**
     * 页面所有支付方式数据
     */
    public final List<PayTypeModel.DataBean.PayListBean> allPayTypeBeanList = new ArrayList<>();
    /**
     * 分组展开的支付方式数据
     */
    public final List<PayTypeModel.DataBean.PayListBean> unfoldPayTypeBeanList = new ArrayList<>();
    /**
     * 分组折叠的支付方式数据
     */
    public final List<PayTypeModel.DataBean.PayListBean> foldPayTypeBeanList = new ArrayList<>();
    /**
     * 首个是默认选中条目
     */
    public int lastSelectPosition = 0;
    /**
     * 其他分组是否折叠
     */
    public boolean isFold = true;

    @Override
    public PayTypePageViewModel createViewModel() {
        // The activity passes itself as the PayTypePageView, so the request callbacks in the view
        // model reach onFetchPayTypeDataObserver on this instance.
        return new PayTypePageViewModel(getApplication(), this, new PayTypePageModel());
    }

    @AddActivity
    @Override
    public void doCreate() {
        initActionBar(getResources().getString(R.string.mine_vip_order_pay_str));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.payTypeRecyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, the two notifyItemChanged calls made on a selection change redraw
        // the old and new rows without a change animation.
        mViewBinding.payTypeRecyclerView.setItemAnimator(null);
        mViewBinding.vipOtherPayTypeContainer.setOnClickListener(this);
        mViewBinding.vipOrderNowBtn.setOnClickListener(this);
        Intent intent = getIntent();
        // A missing int extra defaults to 0 and a missing string extra is null. A null productCode
        // goes into the request unchanged.
        this.productOrigin = intent.getIntExtra("productOrigin", 0);
        this.productType = intent.getIntExtra("productType", 0);
        this.productCode = intent.getStringExtra("productCode");
        this.contentCode = intent.getStringExtra("contentCode");
        this.contentName = intent.getStringExtra("contentName");
        this.netType = intent.getIntExtra("netType", 0);
        // The request is asynchronous. The list is built only when the view model calls
        // onFetchPayTypeDataObserver, after either success or failure.
        mViewModel.fetchPayTypeData(this, this.productCode, netType, productOrigin);
    }

    @Override
    public PageTask getPageTask() {
        // This page supplies no page task.
        return null;
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doResume() {

    }

    @RemoveActivity
    @Override
    public void doDestroy() {

    }

    @Override
    public void doPause() {

    }


    @Override
    public void onFetchPayTypeDataObserver() {
        // On request failure the view model stores null here, so this check covers a failed call
        // and an empty or incomplete reply alike. In those cases neither the list nor the adapter
        // is set up.
        PayTypeModel pageModel = mViewModel.pageModel().getPayTypeModel();
        if (pageModel == null || pageModel.getData() == null
                || pageModel.getData().getPayList() == null
                || pageModel.getData().getPayList().size() == 0) {
            //网络和逻辑失败异常回调，判定为获取数据失败
            return;
        }
        List<PayTypeModel.DataBean.PayListBean> payListBeans = pageModel.getData().getPayList();
        //电信网络判断
        if (netType == 8 && payListBeans.size() > 1) {
            //展示展开收起按钮
            mViewBinding.vipOtherPayTypeContainer.setVisibility(View.VISIBLE);
            for (PayTypeModel.DataBean.PayListBean payListBean : payListBeans) {
                if (payListBean.getPayPlatform() == 0) {
                    unfoldPayTypeBeanList.add(payListBean);
                } else {
                    foldPayTypeBeanList.add(payListBean);
                }
            }
            allPayTypeBeanList.clear();
            allPayTypeBeanList.addAll(unfoldPayTypeBeanList);
        } else if (productType == 2 && payListBeans.size() > 1) {
            //剥离支付平台17的支付数据，其余支付方式折叠
            for (PayTypeModel.DataBean.PayListBean payListBean : payListBeans) {
                // For productType 2, platform 17 entries form the visible group and all others are
                // folded. For example, [17, 0, 5] gives unfold [17] and fold [0, 5].
                if (payListBean.getPayPlatform() != 17) {
                    foldPayTypeBeanList.add(payListBean);
                } else {
                    unfoldPayTypeBeanList.add(payListBean);
                }
            }
            // The fold list is already filled at this point, but with the toggle hidden it is
            // never appended, and the whole reply is shown flat.
            if (unfoldPayTypeBeanList.isEmpty()) {
                //没有支付平台17，其他支付方式正常展示，不做折叠
                mViewBinding.vipOtherPayTypeContainer.setVisibility(View.GONE);
                allPayTypeBeanList.clear();
                allPayTypeBeanList.addAll(payListBeans);
            } else {
                //同时存在支付平台17和其他支付方式，需要对其他支付方式做剥离处理折叠展示
                mViewBinding.vipOtherPayTypeContainer.setVisibility(View.VISIBLE);
                allPayTypeBeanList.clear();
                allPayTypeBeanList.addAll(unfoldPayTypeBeanList);
            }
        } else {
            //隐藏展开收起按钮
            mViewBinding.vipOtherPayTypeContainer.setVisibility(View.GONE);
            // A single entry, or any other net and product type combination, shows the full list
            // with no toggle.
            allPayTypeBeanList.clear();
            allPayTypeBeanList.addAll(payListBeans);
        }
        // This is reached with an empty list only in the netType 8 case when no entry has platform
        // 0. The get below would then have no row 0.
        if (allPayTypeBeanList.isEmpty()) {
            return;
        }
        //默认选中第一个信息
        allPayTypeBeanList.get(lastSelectPosition).setSelected(true);
        // Every later change to allPayTypeBeanList is followed by a notify call on this adapter
        // with positions matching that change.
        payTypeRecyclerAdapter = new PayTypeRecyclerAdapter(R.layout.layout_recycler_item_pay_type, allPayTypeBeanList);
        mViewBinding.payTypeRecyclerView.setAdapter(payTypeRecyclerAdapter);
        payTypeRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked position is used as an index into allPayTypeBeanList, the same index
            // space as lastSelectPosition.
            PayTypeModel.DataBean.PayListBean currentPayTypeItem = allPayTypeBeanList.get(position);
            if (currentPayTypeItem.isSelected()) {
                //没有修改选择项目不处理刷新，记录最近选择项目position
                lastSelectPosition = position;
                return;
            }
            //取消上一条选中状态，记录并刷新列表
            allPayTypeBeanList.get(lastSelectPosition).setSelected(false);
            adapter.notifyItemChanged(lastSelectPosition);
            //修改选中项目并刷新，记录存在内部引用，直接刷新使用即可
            currentPayTypeItem.setSelected(true);
            adapter.notifyItemChanged(position);
            lastSelectPosition = position;
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vip_other_pay_type_container) {
            //展开和折叠判定按钮
            //没有数据之前，不处理点击事件，避免异常情况
            if (payTypeRecyclerAdapter == null) {
                return;
            }
            // Expanding appends the folded group after the visible one, so the inserted range
            // starts at unfoldPayTypeBeanList.size(). With 1 visible and 2 folded entries, the
            // insert covers positions 1 and 2.
            if (isFold) {
                isFold = false;
                //折叠状态设置展开
                mViewBinding.vipOtherPayTypeIcon.setImageResource(R.drawable.mine_ic_up_arrow);
                //展开、数据添加、刷新适配器
                allPayTypeBeanList.addAll(foldPayTypeBeanList);
                payTypeRecyclerAdapter.notifyItemRangeInserted(unfoldPayTypeBeanList.size(), foldPayTypeBeanList.size());
            } else {
                isFold = true;
                //展开状态设置折叠
                mViewBinding.vipOtherPayTypeIcon.setImageResource(R.drawable.mine_ic_down_arrow);
                //展开状态选中其他支付方式判定，折叠后没有当前item
                //处理为选中第一个可点击支付方式
                if (lastSelectPosition >= unfoldPayTypeBeanList.size()) {
                    allPayTypeBeanList.get(lastSelectPosition).setSelected(false);
                    payTypeRecyclerAdapter.notifyItemChanged(lastSelectPosition);
                    //重置选中信息
                    lastSelectPosition = 0;
                    allPayTypeBeanList.get(lastSelectPosition).setSelected(true);
                    payTypeRecyclerAdapter.notifyItemChanged(lastSelectPosition);
                }
                //折叠、移除、刷新
                allPayTypeBeanList.removeAll(foldPayTypeBeanList);
                // After removal only the visible group is left, so the removed range begins at its
                // size and spans the folded group's size.
                payTypeRecyclerAdapter.notifyItemRangeRemoved(unfoldPayTypeBeanList.size(), foldPayTypeBeanList.size());
            }
        } else if (id == R.id.vip_order_now_btn) {
            // Repeated rapid taps are dropped before any state changes.
            if (CommonUtils.isFastClick()) return;
            // Returns when the list is empty or not yet loaded, since lastSelectPosition must
            // point at an existing row.
            if (allPayTypeBeanList.size() <= lastSelectPosition) {
                return;
            }
            // The button stays disabled while the task chain runs. Each return path of onFinish
            // re-enables it, which blocks a second order attempt in the meantime.
            mViewBinding.vipOrderNowBtn.setClickable(false);
            PayTypeModel.DataBean.PayListBean payTypeModel = allPayTypeBeanList.get(lastSelectPosition);
            // An entry with no product code of its own falls back to the code this page was opened
            // with. Content code, content name and origin are copied from the page onto the
            // selected entry, and that entry is what the next page receives.
            String mineProductCode = payTypeModel.getProductCode();
            if (TextUtils.isEmpty(mineProductCode)) {
                payTypeModel.setProductCode(this.productCode);
            }
            payTypeModel.setContentCode(this.contentCode);
            payTypeModel.setContentName(this.contentName);
            payTypeModel.setProductOrigin(this.productOrigin);

            // The chain runs PayLoadingTask and then CheckProductTask. Its last argument tells
            // CheckProductTask whether the entry uses platform 17. onFinish reads the loading
            // dialog and the check result back from the chain by key.
            ReactTaskChain.from(0).add(new PayLoadingTask(this))
                    .add(new CheckProductTask(this, payTypeModel.getProductCode(), "", payTypeModel.getProductOrigin(), contentCode, contentName, payTypeModel.getPayPlatform() == 17))
                    .proceed(new Task.Chain.SubCallback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            ((CommonDialogFragment) super.get("loadingDialog")).dismissDialog();
                            Object o = super.get("checkProductResult");
                            // With no stored result, the button is re-enabled and the user stays
                            // on this page.
                            if (o == null) {
                                mViewBinding.vipOrderNowBtn.setClickable(true);
                                return;
                            }
                            int checkProductResultCode = (int) o;
                            L.e("Pay", "【CheckProductTask】校驗產品包返回结果--->>>" + checkProductResultCode);
                            // Only code 200 continues to payment. Any other code just re-enables
                            // the button.
                            if (checkProductResultCode != 200) {
                                mViewBinding.vipOrderNowBtn.setClickable(true);
                                return;
                            }
                            int payPlatForm = payTypeModel.getPayPlatform();
                            // Platform 0 opens the tel bill pay page and 17 opens the internet
                            // bill pay page. Any other platform goes to the order page, and each
                            // receives the filled-in selected entry.
                            if (payPlatForm == 0) {
                                MineRouterNavigateManager.navigateTelBillPayPage(PayTypeActivity.this, payTypeModel);
                            } else if (payPlatForm == 17) {
                                //重新拼装产品包信息后跳转互联网支付页面
                                payTypeModel.setPayPlatform(17);
                                payTypeModel.setProductOrigin(PayTypeActivity.this.productOrigin);
                                payTypeModel.setContentCode(PayTypeActivity.this.contentCode);
                                payTypeModel.setContentName(PayTypeActivity.this.contentName);
                                MineRouterNavigateManager.navigateInternetBillPayPage(PayTypeActivity.this, payTypeModel);
                            } else {
                                MineRouterNavigateManager.navigateOrderPage(payTypeModel);
                            }
                            // The button is re-enabled after navigation, so it works again if the
                            // user comes back to this page.
                            mViewBinding.vipOrderNowBtn.setClickable(true);
                        }
                    });
        }
    }

    @Override
    public String activityObjectName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public AppCompatActivity activityObject() {
        return this;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        // Swipe handling is turned off here, and the swipe callbacks below are left empty.
        return false;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }
}
