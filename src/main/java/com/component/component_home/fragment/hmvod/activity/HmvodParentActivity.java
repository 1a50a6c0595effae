/*
 * Shared base for the on-demand detail pages. It makes the status bar transparent, reads the
 * 5G-zone flag from the launch intent and listens on EventBus while the page is alive. Subclasses
 * call prePlay with an order URL, a VOD type and a play model. prePlay refreshes the URL's token
 * and runs a fixed chain of pre-play tasks that ends in the play task. The three arguments are
 * kept in fields so that an order-success event can start the same chain again. Subclasses must
 * call super.doCreate and super.doDestroy so that bus registration and unregistration stay paired.
 */
package com.component.component_home.fragment.hmvod.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.component.component_common.model.EventBusBeanModel;
import com.component.component_detail_export.HmvodPlayModel;
import com.component.component_home.R;
import com.component.component_home.fragment.hmvod.task.HmvodCheckParentalLockTask;
import com.component.component_home.fragment.hmvod.task.HmvodCheckPlayTask;
import com.component.component_home.fragment.hmvod.task.HmvodFetchHistoryTask;
import com.component.component_home.fragment.hmvod.task.HmvodPlayAuthTask;
import com.component.component_home.fragment.hmvod.task.HmvodPlayLoadingTask;
import com.component.component_home.fragment.hmvod.task.HmvodPlayRemindTask;
import com.component.component_home.fragment.hmvod.task.HmvodPlayTask;
import com.component.component_home.fragment.hmvod.task.HmvodPreCheckTask;
import com.component.component_home.fragment.hmvod.task.HmvodVipBusinessTask;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.module_base.page.BaseActivity;
import com.component.module_base.page.PageViewModel;
import com.component.module_base.task.PageTask;
import com.component.module_base.view.CommonDialogFragment;
import com.githang.statusbar.StatusBarCompat;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;
import com.lanmerel.tv.framework.utils.common.StringUtils;
import com.lanmerel.tv.log.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 同一播放模块抽取成父类
 */
public class HmvodParentActivity<M extends PageViewModel, V extends ViewBinding>  extends BaseActivity<M, V> {

    protected static final String HMVOD_DEFAULT_ACCOUNTID = "00001415";
    /**
     * 是否5G区域
     */
    protected boolean is5gZone;
    public boolean isCheckedParentalLock = false;

    /**
     * These hold the last arguments given to prePlay, with orderUrl stored after its token
     * rewrite, so that OnOrderSuccessEvent can replay the checks.
     */
    public String orderUrl;
    public String vodType;

    /**
     * Stays null until prePlay first runs; OnOrderSuccessEvent relies on that null to ignore order
     * events that arrive before any play attempt.
     */
    public HmvodPlayModel hmvodPlayModel;


    @Override
    public void doCreate() {
        // 透明状态栏, 并让布局从状态栏下面开始
        StatusBarCompat.setTranslucent(getWindow(), true);
        getWindow().getDecorView().setSystemUiVisibility(1024);
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().clearFlags(67108864);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.transparent), false);
        // A missing extra leaves is5gZone false.
        Intent intent = getIntent();
        if (null != intent) {
            is5gZone = intent.getBooleanExtra("is5gZone", false);
        }
        // This registration is paired with the unregister in doDestroy. Without it the Subscribe
        // method never fires, and without the unregister the bus keeps a reference to the finished
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public M createViewModel() {
        // Returns the current field as it is; the movie and TV pages override this to construct
        // their own view model.
        return mViewModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A notice appears only for a successful result with request code 11 or 12, each with its
        // own message; any other code or result is ignored.
        if(resultCode == RESULT_OK) {
            if(requestCode == 11) {
                MineFragmentServiceManager.getMineFragmentService().showNoticeDialog(this, "设置成功：家长控制已设置并开启", 0);
            } else if(requestCode == 12) {
                MineFragmentServiceManager.getMineFragmentService().showNoticeDialog(this, "家长控制密码修改成功", 0);
            }
        }
    }

    /**
     * 更新订购地址中的token，并依次执行播放前的检查任务
     * @param orderUrl
     * @param vodType
     * @param hmvodPlayModel
     */
    public void prePlay(String orderUrl, String vodType, HmvodPlayModel hmvodPlayModel) {
        // The token is read from the account service on every call, so a token renewed since the
        // page opened is picked up.
        String localToken = MineFragmentServiceManager.getMineFragmentService().getHmvodUserToken();
        Uri uri = Uri.parse(orderUrl);
        String oldToken = uri.getQueryParameter("token");
        // Only whether each token is present is logged, not its value.
        L.e("hmvod", "old token present:::" + !TextUtils.isEmpty(oldToken));
        L.e("hmvod", "local token present:::" + !TextUtils.isEmpty(localToken));
        // TextUtils.equals treats two nulls as equal, so a URL with no token and no local token is
        // left alone. When the tokens differ, only an existing token parameter is rewritten, and
        // an empty local token leaves the URL unchanged.
        if (!TextUtils.equals(oldToken, localToken)) {
            orderUrl = replaceAccessTokenReg(orderUrl, "token", localToken);
        }
        this.orderUrl = orderUrl;
        this.vodType = vodType;
        this.hmvodPlayModel = hmvodPlayModel;

        // The tasks run in the listed order, from the loading task through the parental-lock,
        // pre-check, VIP, play-check, auth, remind and history tasks to the play task. Reordering
        // them changes which checks happen before playback.
        ReactTaskChain.from(0)
                .add(new HmvodPlayLoadingTask(this))
                .add(new HmvodCheckParentalLockTask(this, hmvodPlayModel.getWarning()))
                .add(new HmvodPreCheckTask(orderUrl, vodType, hmvodPlayModel))
                .add(new HmvodVipBusinessTask(this))
                .add(new HmvodCheckPlayTask(orderUrl))
                .add(new HmvodPlayAuthTask(this))
                .add(new HmvodPlayRemindTask(this, hmvodPlayModel))
                .add(new HmvodFetchHistoryTask(this))
                .add(new HmvodPlayTask(this)).
                proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        CommonDialogFragment dialogFragment = (CommonDialogFragment) super.get("loadingDialog");
                        dialogFragment.dismissDialog();
                    }
                });
    }

    @Subscribe
    public void OnOrderSuccessEvent(EventBusBeanModel eventBean) {
        // Only event type 0 is handled. Its payload is read as an int product origin, and a value
        // of 14 after an earlier play attempt restarts prePlay with the stored arguments, which
        // reads the token afresh.
        if(eventBean.getEventType() == 0) {
            int order_product_origin = (int) eventBean.getObject();
            L.e("HMVOD", "order success event:::productOrigin--->>>" + order_product_origin);
            if (order_product_origin == 14 && hmvodPlayModel != null) {
                // 订购成功之后，重新发起播放前检查
                prePlay(orderUrl, vodType, hmvodPlayModel);
            }
        }
    }


    /**
     * Rewrites the value of every accessName= parameter already in the URL and never adds a
     * missing one. With accessName token and value new, a=1&token=old&b=2 becomes
     * a=1&token=new&b=2, while a=1&b=2 comes back unchanged. An empty URL or an empty value also
     * returns the URL unchanged.
     */
    public String replaceAccessTokenReg(String url, String accessName, String accessToken) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(accessToken)) {
            return url;
        }
        String regex = "(" + accessName + "=[^&]*)";
        String replacement =  accessName + "=" + accessToken;
        return url.replaceAll(regex, replacement);
    }

    @Override
    public PageTask getPageTask() {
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

    @Override
    public void doPause() {

    }

    /**
     * Swipe-to-close is off in this base; the movie and TV pages turn it on.
     */
    @Override
    public boolean requireOpenSwipeFlag() {
        return false;
    }

    @Override
    public void onActivitySwipeOpened() {

    }

    @Override
    public void onActivitySwipeStart() {

    }

    @Override
    public void onActivitySwipeRelease() {

    }

    @Override
    public void onActivitySwipeClosed() {

    }

}
