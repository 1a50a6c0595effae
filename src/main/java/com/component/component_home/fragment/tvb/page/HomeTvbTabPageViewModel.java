/*
 * Fetches TVB editorial metadata through a chain of three tasks and turns it into the rows the TVB
 * home tab shows. fetchTvbUserListData runs the init, token-refresh and metadata tasks in that
 * order. Its finish callback reads the metadata left in the chain, moves up to five chosen
 * editorials to the top, and maps each editorial to a TvbModel with a layout name and a list of
 * feed items. Texts come from the English or traditional Chinese fields depending on the cached
 * LANG value. The rows go to the page view, and then the page model is pushed to
 * modelMutableLiveData.
 */
package com.component.component_home.fragment.tvb.page;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.component.component_common.http.HttpRequestManager;
import com.component.component_home.fragment.tvb.model.TvbFeedListModel;
import com.component.component_home.fragment.tvb.model.TvbModel;
import com.component.component_home.fragment.tvb.model.v2.MetadataModel;
import com.component.component_home.fragment.tvb.task.TVBInitTask;
import com.component.component_home.fragment.tvb.task.TVBMetadataTask;
import com.component.component_home.fragment.tvb.task.TVBRefreshTokenTask;
import com.component.module_base.page.PageViewModel;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.framework.executor.impl.ReactTaskChain;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.cache.CacheHelper;

public class HomeTvbTabPageViewModel
        extends PageViewModel<HomeTvbTabPageView, HomeTvbTabPageModel>{

    /**
     * Token refresh endpoint on the TVB root URL, with the partner passed as the company_name
     * query parameter.
     */
    public static final String REFRESH_TOKEN = HttpRequestManager.TVB_ROOT_URL + "/partner/token/refresh?company_name="
            + HttpRequestManager.TVB_PARTNER;
    /**
     * Editorial metadata endpoint, built on the same root URL and partner parameter as
     * REFRESH_TOKEN.
     */
    public static final String METADATA = HttpRequestManager.TVB_ROOT_URL
            + "/partner/external_editorial/metadata?company_name=" + HttpRequestManager.TVB_PARTNER;

    /**
     * Returned by mutablePageModel; it receives the page model each time a fetch finishes.
     */
    public final MutableLiveData<HomeTvbTabPageModel> modelMutableLiveData = new MutableLiveData<>();

    public HomeTvbTabPageViewModel(
            @NonNull Application application,
            @NonNull HomeTvbTabPageView pageView,
            @NonNull HomeTvbTabPageModel pageModel) {
        super(application, pageView, pageModel);
    }

    @Override
    public HomeTvbTabPageView pageView() {
        return pageView;
    }

    @Override
    public HomeTvbTabPageModel pageModel() {
        return pageModel;
    }

    @Override
    public MutableLiveData<HomeTvbTabPageModel> mutablePageModel() {
        return modelMutableLiveData;
    }

    /**
     * 获取TVB用户列表数据，初始化成功成功后获取 REFRESH_TOKEN
     * 获取到 token 后再获取 METADATA
     */
    public void fetchTvbUserListData() {
        // 获取 tvb 首页数据
        ReactTaskChain.from(0)
                // 初始化相关参数
                .add(new TVBInitTask())
                // 获取token
                .add(new TVBRefreshTokenTask())
                // 根据token获取首页视频信息
                .add(new TVBMetadataTask())
                .proceed(new Task.Chain.SubCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // LANG from the disk cache picks the language for every title and text
                        // below: exactly en_US selects the English fields, and any other value,
                        // null included, selects the Tc fields.
                        String lang = CacheHelper.getDisk().getAsString("LANG");

                        List<TvbModel> result = new ArrayList<>();

                        // Reads the value stored in the chain under task_metadata. When it is
                        // null, no rows are built, not even the closing row, and the view receives
                        // an empty list.
                        MetadataModel metadataModel = (MetadataModel) get("task_metadata");
                        if (metadataModel != null) {
                            // 置顶/置前

                            // 广告列表、短剧列表、影视列表、直播列表、兜底
                            int[] flagList = new int[]{-1, -1, -1, -1, -1};

                            // flagList holds editorial positions, with -1 meaning none found. Slot
                            // 4 is the first editorial with boxsets and slot 2 the second; slot 3
                            // is the first with channels, slot 1 the first with episodes and slot
                            // 0 the first with external links. An editorial counts only under the
                            // first non-empty list in the order boxsets, channels, episodes,
                            // external links, which is the same order the row builder uses. A
                            // third or later boxset editorial gets no slot.
                            for (int index = 0; index < metadataModel.getEditorials().size(); index++) {
                                MetadataModel.EditorialsBean it = metadataModel.getEditorials().get(index);
                                if (!it.getBoxsets().isEmpty()) {
                                    // The first boxset editorial always takes slot 4; slot 2 can
                                    // only be filled after slot 4 is set.
                                    if (flagList[4] == -1) {
                                        flagList[4] = index;
                                    } else {
                                        if (flagList[2] == -1) {
                                            flagList[2] = index;
                                        }
                                    }
                                } else if (!it.getChannels().isEmpty()) {
                                    if (flagList[3] == -1) {
                                        flagList[3] = index;
                                    }
                                } else if (!it.getEpisodes().isEmpty()) {
                                    if (flagList[1] == -1) {
                                        flagList[1] = index;
                                    }
                                } else if (!it.getExternalLinks().isEmpty()) {
                                    if (flagList[0] == -1) {
                                        flagList[0] = index;
                                    }
                                }
                            }
                            // 置顶
                            for (int index = 0; index < flagList.length; index++) {

                                // Slots are pinned in order 0 to 4, and each is moved to position
                                // 0, so the last one moved ends first. The final order is slot 4,
                                // 3, 2, 1, 0, followed by all other editorials in their old
                                // relative order.
                                if (flagList[index] != -1) {
                                    MetadataModel.EditorialsBean editorialsBean = metadataModel.getEditorials().get(flagList[index]);
                                    // getEditorials() must return the same list on every call,
                                    // since the removal and the insertion go through separate
                                    // calls. The list is changed in place, so the MetadataModel
                                    // held in the chain ends up reordered as well.
                                    metadataModel.getEditorials().remove(flagList[index]);
                                    // Removing shifts every later position down by one, so slots
                                    // pointing past the removed position are decremented. Slots
                                    // before index are already pinned and are never read again.
                                    for (int index1 = index; index1 < 5; index1++) {
                                        if (flagList[index1] > flagList[index]) {
                                            flagList[index1] = flagList[index1] - 1;
                                        }
                                    }
                                    metadataModel.getEditorials().add(0, editorialsBean);

                                    // Inserting at 0 shifts everything up by one, so every set
                                    // slot from index on is incremented. Together with the
                                    // decrement, a slot after the removed position ends unchanged
                                    // and one before it gains one. Example: editorials A links, B
                                    // boxsets, C episodes, D channels, E boxsets, F boxsets give
                                    // flags [0,2,4,3,1]. Moving A leaves the list as it was, and
                                    // slots 1 to 4 still point at C, E, D and B. Moving C, E, D
                                    // and B in turn yields B, D, E, C, A, F.
                                    for (int index1 = index; index1 < 5; index1++) {
                                        if (flagList[index1] != -1) {
                                            flagList[index1] = flagList[index1] + 1;
                                        }
                                    }
                                }
                            }

                            // Builds one row per editorial in the new order; an editorial whose
                            // four lists are all empty yields no row.
                            for (int index = 0; index < metadataModel.getEditorials().size(); index++) {
                                MetadataModel.EditorialsBean editorials = metadataModel.getEditorials().get(index);
                                if (!editorials.getBoxsets().isEmpty()) {
                                    TvbModel tvbModel = new TvbModel();
                                    if (TextUtils.equals(lang, "en_US")) {
                                        tvbModel.setTitle(editorials.getExternalGroupTitleEn());
                                    } else {
                                        tvbModel.setTitle(editorials.getExternalGroupTitleTc());
                                    }
                                    // Only a boxset editorial at position 0 gets the banner
                                    // layout. After pinning, that is the first boxset editorial
                                    // whenever any exists, and every other boxset editorial uses
                                    // the six-item title layout. With no boxset editorial, no row
                                    // is a banner.
                                    if (index == 0) {
                                        // 广告
                                        tvbModel.setLayout("CTM_App_TVB_Category_Banner");
                                    } else {
                                        // 剧集（短剧、影视）
                                        tvbModel.setLayout("CTM_App_Category_Title_Six");
                                    }

                                    // Each boxset becomes one feed item: the programme id as
                                    // post_id, name and description in the chosen language, the
                                    // start time, and the deep link as share URL.
                                    List<TvbFeedListModel.DataBean> feedListBean = new ArrayList<>();
                                    for (int i = 0; i < editorials.getBoxsets().size(); i++) {
                                        MetadataModel.EditorialsBean.BoxsetsBean it = editorials.getBoxsets().get(i);
                                        TvbFeedListModel.DataBean dataBean = new TvbFeedListModel.DataBean();
                                        dataBean.setPost_id(String.valueOf(it.getProgrammeId()));
                                        if (TextUtils.equals(lang, "en_US")) {
                                            dataBean.setPost_content(it.getProgrammeNameEn());
                                            dataBean.setPost_description(it.getProgrammeDescEn());
                                        } else {
                                            dataBean.setPost_content(it.getProgrammeNameTc());
                                            dataBean.setPost_description(it.getProgrammeDescTc());
                                        }
                                        dataBean.setPost_datetime(it.getStartTime());
                                        dataBean.setPost_share_url(it.getDeepLink());
                                        // Images at position h fill the horizontal thumbnail and
                                        // images at v fill the regular thumbnail. Other positions
                                        // are ignored, and when several images share a position
                                        // the last one wins; the other three branches follow the
                                        // same rule.
                                        if (!it.getProgrammeImages().isEmpty()) {
                                            for (MetadataModel.EditorialsBean.BoxsetsBean.ProgrammeImagesBean data : it.getProgrammeImages()) {
                                                if (TextUtils.equals("h", data.getPosition())) {
                                                    dataBean.setPost_thumbnail_image_h(data.getImagePath());
                                                }
                                                if (TextUtils.equals("v", data.getPosition())) {
                                                    dataBean.setPost_thumbnail_image(data.getImagePath());
                                                }
                                            }
                                        }
                                        feedListBean.add(dataBean);
                                    }
                                    tvbModel.setFeedListBean(feedListBean);
                                    result.add(tvbModel);
                                } else if (!editorials.getChannels().isEmpty()) {
                                    TvbModel tvbModel = new TvbModel();
                                    if (TextUtils.equals(lang, "en_US")) {
                                        tvbModel.setTitle(editorials.getExternalGroupTitleEn());
                                    } else {
                                        tvbModel.setTitle(editorials.getExternalGroupTitleTc());
                                    }
                                    // Channel editorials use the infinite horizontal layout; their
                                    // items carry the live channel id and name but no description.
                                    tvbModel.setLayout("CTM_App_Category_Title_Infinite_Horizontal");

                                    List<TvbFeedListModel.DataBean> feedListBean = new ArrayList<>();
                                    for (int i = 0; i < editorials.getChannels().size(); i++) {
                                        MetadataModel.EditorialsBean.ChannelsBean it = editorials.getChannels().get(i);
                                        TvbFeedListModel.DataBean dataBean = new TvbFeedListModel.DataBean();
                                        dataBean.setPost_id(String.valueOf(it.getLiveChannelId()));
                                        if (TextUtils.equals(lang, "en_US")) {
                                            dataBean.setPost_content(it.getChannelNameEn());
                                        } else {
                                            dataBean.setPost_content(it.getChannelNameTc());
                                        }
                                        dataBean.setPost_datetime(it.getStartTime());
                                        dataBean.setPost_share_url(it.getDeepLink());
                                        if (!it.getImages().isEmpty()) {
                                            for (MetadataModel.EditorialsBean.ChannelsBean.ImagesBean data : it.getImages()) {
                                                if (TextUtils.equals("h", data.getPosition())) {
                                                    dataBean.setPost_thumbnail_image_h(data.getImagePath());
                                                }
                                                if (TextUtils.equals("v", data.getPosition())) {
                                                    dataBean.setPost_thumbnail_image(data.getImagePath());
                                                }
                                            }
                                        }
                                        feedListBean.add(dataBean);
                                    }
                                    tvbModel.setFeedListBean(feedListBean);
                                    result.add(tvbModel);
                                } else if (!editorials.getEpisodes().isEmpty()) {
                                    TvbModel tvbModel = new TvbModel();
                                    if (TextUtils.equals(lang, "en_US")) {
                                        tvbModel.setTitle(editorials.getExternalGroupTitleEn());
                                    } else {
                                        tvbModel.setTitle(editorials.getExternalGroupTitleTc());
                                    }
                                    // Episode editorials use the infinite vertical layout; their
                                    // items carry id, name, synopsis and deep link but no
                                    // post_datetime.
                                    tvbModel.setLayout("CTM_App_Category_Title_Infinite_Vertical");
                                    // 瀑布流

                                    List<TvbFeedListModel.DataBean> feedListBean = new ArrayList<>();
                                    for (int i = 0; i < editorials.getEpisodes().size(); i++) {
                                        MetadataModel.EditorialsBean.EpisodesBean it = editorials.getEpisodes().get(i);
                                        TvbFeedListModel.DataBean dataBean = new TvbFeedListModel.DataBean();
                                        dataBean.setPost_id(String.valueOf(it.getEpisodeId()));
                                        if (TextUtils.equals(lang, "en_US")) {
                                            dataBean.setPost_content(it.getEpisodeNameEn());
                                            dataBean.setPost_description(it.getSynopsisEn());
                                        } else {
                                            dataBean.setPost_content(it.getEpisodeNameTc());
                                            dataBean.setPost_description(it.getSynopsisTc());
                                        }
                                        dataBean.setPost_share_url(it.getDeepLink());
                                        if (!it.getEpisodeImages().isEmpty()) {
                                            for (MetadataModel.EditorialsBean.EpisodesBean.EpisodeImagesBean data : it.getEpisodeImages()) {
                                                if (TextUtils.equals("h", data.getPosition())) {
                                                    dataBean.setPost_thumbnail_image_h(data.getImagePath());
                                                }
                                                if (TextUtils.equals("v", data.getPosition())) {
                                                    dataBean.setPost_thumbnail_image(data.getImagePath());
                                                }
                                            }
                                        }
                                        feedListBean.add(dataBean);
                                    }
                                    tvbModel.setFeedListBean(feedListBean);
                                    result.add(tvbModel);
                                } else if (!editorials.getExternalLinks().isEmpty()) {
                                    TvbModel tvbModel = new TvbModel();
                                    if (TextUtils.equals(lang, "en_US")) {
                                        tvbModel.setTitle(editorials.getExternalGroupTitleEn());
                                    } else {
                                        tvbModel.setTitle(editorials.getExternalGroupTitleTc());
                                    }
                                    // External-link editorials use the slide layout; their items
                                    // have no post_id and take the link URL as share URL.
                                    tvbModel.setLayout("CTM_App_Category_Slide");
                                    // 横滑

                                    List<TvbFeedListModel.DataBean> feedListBean = new ArrayList<>();
                                    for (int i = 0; i < editorials.getExternalLinks().size(); i++) {
                                        MetadataModel.EditorialsBean.ExternalLinksBean it = editorials.getExternalLinks().get(i);
                                        TvbFeedListModel.DataBean dataBean = new TvbFeedListModel.DataBean();
                                        if (TextUtils.equals(lang, "en_US")) {
                                            dataBean.setPost_content(it.getExternalTitleEn());
                                        } else {
                                            dataBean.setPost_content(it.getExternalTitleTc());
                                        }
                                        dataBean.setPost_datetime(it.getStartTime());
                                        dataBean.setPost_share_url(it.getUrl());
                                        if (!it.getExternalLinkImages().isEmpty()) {
                                            for (MetadataModel.EditorialsBean.ExternalLinksBean.ExternalLinkImagesBean data : it.getExternalLinkImages()) {
                                                if (TextUtils.equals("h", data.getPosition())) {
                                                    dataBean.setPost_thumbnail_image_h(data.getImagePath());
                                                }
                                                if (TextUtils.equals("v", data.getPosition())) {
                                                    dataBean.setPost_thumbnail_image(data.getImagePath());
                                                }
                                            }
                                        }
                                        feedListBean.add(dataBean);

                                    }
                                    tvbModel.setFeedListBean(feedListBean);
                                    result.add(tvbModel);
                                }
                            }
                            // 加载结束
                            TvbModel tvbModel = new TvbModel();
                            // A closing row with the no-more-data layout is added after the
                            // editorial rows, so metadata with no usable editorials still yields
                            // this single row.
                            tvbModel.setLayout("CTM_App_No_More_Data");
                            result.add(tvbModel);
                        }
                        // user_id is passed as an empty string; the fragment replaces its whole
                        // list with result.
                        pageView.tvbFeedListDataObserver("", result);
                        // MutableLiveData.setValue has to run on the main thread, so this callback
                        // must be delivered there. It republishes the same pageModel, which this
                        // method never changes.
                        modelMutableLiveData.setValue(pageModel);
                    }
                });
    }
}
