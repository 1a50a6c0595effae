/*
 * Shows one mall item's details and opens its purchase page. doCreate wires the pay button, then
 * takes the item from the intent: either the IGoodInfo held in a serialized Key extra or, when
 * there is no Key, a JSON string parsed into a MallData.Component.Element. refresh then copies
 * that item's name, image, prices, merchant and HTML text into the bound views. Both the pay click
 * and refresh read the shared goodInfo field.
 */
package com.component.component_mall.activity.detail;

import android.graphics.Paint;
import android.text.Html;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mall.R;
import com.component.component_mall.activity.detail.key.IGoodInfo;
import com.component.component_mall.databinding.LayoutMallDetailBinding;
import com.component.component_mall.model.MallData;
import com.component.component_mall_export.key.Key;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.task.PageTask;
import com.lanmerel.tv.imageload.ImageLoader;

import lanmerel.tv.json.JSON;

@Route(path = "/mall/detail")
public class MallDetailActivity extends BaseActivity<MallDetailPageViewModel, LayoutMallDetailBinding> implements MallDetailPageView {

    /**
     * Item being shown. It stays null when the intent has neither a usable Key nor JSON, and then
     * refresh is never called and the pay click does nothing.
     */
    public IGoodInfo goodInfo;

    @Override
    public MallDetailPageViewModel createViewModel() {
        return new MallDetailPageViewModel(getApplication(), this, new MallDetailPageModel());
    }

    @Override
    public void doCreate() {
        initActionBar(getString(R.string.mall_detail_title));

        // The listener checks goodInfo at click time, so it can be set before the item is read
        // from the intent.
        mViewBinding.btnPay.setOnClickListener(view -> {
            if (goodInfo != null) {
                MineFragmentServiceManager.navigateCommonWebPage(goodInfo.getFrontLink(), "", "");
            }
        });

        Key key = (Key) getIntent().getSerializableExtra("key");
        if (key == null) {
            // With no Key, the "json" extra is parsed as an Element, which is assignable to
            // IGoodInfo.
            MallData.Component.Element Item = JSON.fromJson(getIntent().getStringExtra("json"), MallData.Component.Element.class);
            goodInfo = Item;
        } else {
            // A Key whose key6 value is not an IGoodInfo leaves goodInfo null.
            if (key.getKey6() instanceof IGoodInfo) {
                goodInfo = (IGoodInfo) key.getKey6();
            }
        }
        if (goodInfo != null) {
            refresh();
        }
    }

    /**
     * Needs goodInfo to be set; doCreate calls this only after its null check.
     */
    public final void refresh() {
        mViewBinding.title.setText(goodInfo.getName());
        // Relative image paths are resolved against the mall host
        String p = "";
        // An image string that already contains the host is used as is, and any other is treated
        // as a path, so "/a.png" becomes the host followed by "/a.png".
        if (goodInfo.getImg().contains("https://www.shop-host.example")) {
            p = goodInfo.getImg();
        } else {
            p = "https://www.shop-host.example" + goodInfo.getImg();
        }
        ImageLoader.load(this, p, R.drawable.mall_shape_trans, R.drawable.mall_shape_trans, mViewBinding.topBgImgView);
        mViewBinding.price.setText(goodInfo.getSalePrice());
        mViewBinding.originPrice.setText(goodInfo.getOriginPrice());
        // OR-ing the flag adds strike-through and keeps the paint's other flags.
        mViewBinding.originPrice.getPaint().setFlags(mViewBinding.originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mViewBinding.merchantName.setText(goodInfo.getMerchantName());
        // Html.fromHtml renders the description and usage markup as styled text instead of raw
        // tags.
        mViewBinding.desc.setText(Html.fromHtml(goodInfo.getDesc()));
        mViewBinding.usage.setText(Html.fromHtml(goodInfo.getUsage()));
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

    @Override
    public PageTask getPageTask() {
        return null;
    }

    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }
}
