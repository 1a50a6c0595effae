/*
 * Side panel, 250dp wide, with two vertical lists: subtitle tracks and audio (dubbing) tracks.
 * Track data arrives as a JSON string through onPlayExtraInfo, which parses it, sorts tracks into
 * the two lists by track group id prefix, appends a close entry to the subtitle list, and binds or
 * refreshes both adapters. Item clicks become string commands sent through the player's action
 * method, and each pick that sends a command hides the panel through the parent controller.
 * subtitlesIsClosed and lastSelectedPosition carry subtitle selection state from the parse to
 * later clicks.
 */
package com.component.component_detail.hmvod.player.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.component.component_common.adapter.RecyclerVerticalItemDecoration;
import com.component.component_detail.R;
import com.component.component_detail.databinding.LayoutHmvodChildControllerLanguageBinding;
import com.component.component_detail.hmvod.adapter.SubtitlesRecyclerAdapter;
import com.component.component_detail.hmvod.model.HmvodLanguageModel;
import com.media.ui.mediacontrol.BaseMediaControllerChild;
import com.media.ui.mediacontrol.IMediaController;
import com.media.video.IVideoPlayer;
import com.lanmerel.tv.framework.screen.ScreenFit;
import com.lanmerel.tv.log.L;

import java.util.ArrayList;
import java.util.List;

import lanmerel.tv.json.JSON;

/**
 *
 * HmvodLanguageChildController
 */

public class HmvodLanguageChildController extends BaseMediaControllerChild {

    /**
     * Backing list of the subtitle adapter; after a parse that found subtitles, its last element
     * is the close entry.
     */
    public final List<HmvodLanguageModel.TracksBean> languageData = new ArrayList<>();

    /**
     * Backing list of the dubbing adapter; no close entry is ever added here.
     */
    public final List<HmvodLanguageModel.TracksBean> dubbingData = new ArrayList<>();

    public SubtitlesRecyclerAdapter subtitlesRecyclerAdapter;

    /**
     * Set when the close entry is picked and reset to false by each new non-empty track list;
     * while true, the next subtitle click moves the selected flags itself.
     */
    public boolean subtitlesIsClosed;

    /**
     * Index into languageData of the subtitle entry picked last; each new track list sets it to the
     * entry marked as selected, or 0 when none is.
     */
    public int lastSelectedPosition = 0;

    public final LayoutHmvodChildControllerLanguageBinding languageBinding;

    public SubtitlesRecyclerAdapter dubbingRecyclerAdapter;

    public HmvodLanguageChildController(@NonNull Context context) {
        super(context);
        languageBinding = LayoutHmvodChildControllerLanguageBinding.inflate(LayoutInflater.from(context), null, false);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);

        languageBinding.languageControllerSubtitlesRecycler.setLayoutManager(manager);

        // The count check adds the 25dp spacing decoration only once.
        if (languageBinding.languageControllerSubtitlesRecycler.getItemDecorationCount() == 0) {
            languageBinding.languageControllerSubtitlesRecycler.addItemDecoration(new RecyclerVerticalItemDecoration(context, ScreenFit.dp2px_(context, 25)));
        }

        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);

        languageBinding.languageControllerDubbingRecycler.setLayoutManager(manager1);


        if (languageBinding.languageControllerDubbingRecycler.getItemDecorationCount() == 0) {
            languageBinding.languageControllerDubbingRecycler.addItemDecoration(new RecyclerVerticalItemDecoration(context, ScreenFit.dp2px_(context, 25)));
        }


        addView(languageBinding.getRoot());
    }

    @Override
    public int getFixWidth() {
        return ScreenFit.dp2px_(getContext(), 250);
    }

    @Override
    public int getFixHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean canFocus() {
        return  true;
    }

    /**
     * Never times out; it closes after a pick in either list or when the parent controller hides
     * it.
     */
    @Override
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public void onShow(IMediaController controller) {
        super.onShow(controller);
    }

    @Override
    public void onHide(IMediaController controller) {
        super.onHide(controller);
    }

    @Override
    public void onLanguageChanged(IVideoPlayer player, String language) {
        super.onLanguageChanged(player, language);
    }

    @Override
    public void onPlayExtraInfo(IVideoPlayer player, String info) {
        super.onPlayExtraInfo(player, info);


        L.e("Hmvod", "language data---->>>" + info);

        List<HmvodLanguageModel.TracksBean> tracks = JSON.fromJson(info, HmvodLanguageModel.class).getTracks();

        // An empty or missing list returns before the clears, so both lists keep the tracks shown
        // before.
        if (tracks == null || tracks.size() == 0) {
            return;
        }

        languageData.clear();
        dubbingData.clear();

        // Example: group ids audio_0, subtitle_en, subtitle_fr and video_0 give one dubbing entry
        // and two subtitle entries; video_0 matches neither prefix and is dropped.
        for (HmvodLanguageModel.TracksBean bean : tracks) {
            String trackGroupId = bean.getMediaTrackGroup().getTrackGroupId();

                if (trackGroupId.startsWith("audio")) {
                    dubbingData.add(bean);
                } else if (trackGroupId.startsWith("subtitle")) {
                    languageData.add(bean);
                }
        }


        // The close entry is added only when a subtitle exists, so a video without subtitles shows
        // an empty list rather than a lone close option; its id "close" is what the click handler
        // tests, and its label comes from detail_close_str.
        if (languageData.size() != 0) {
            //字幕关闭
            HmvodLanguageModel.TracksBean closeTracksBean = new HmvodLanguageModel.TracksBean();
            closeTracksBean.setIsSelected(false);

            HmvodLanguageModel.TracksBean.MediaTrackGroupBean closeGroupBean = new HmvodLanguageModel.TracksBean.MediaTrackGroupBean();
            closeGroupBean.setTrackGroupId("close");

            HmvodLanguageModel.TracksBean.MediaTrackGroupBean.FormatBean formatBean = new HmvodLanguageModel.TracksBean.MediaTrackGroupBean.FormatBean();
            formatBean.setLabel(getContext().getResources().getString(R.string.detail_close_str));
            closeGroupBean.setFormat(formatBean);
            closeTracksBean.setMediaTrackGroup(closeGroupBean);
            languageData.add(closeTracksBean);
        }

        // With the example above and subtitle_fr flagged selected, lastSelectedPosition becomes 1;
        // with nothing flagged it stays 0.
        subtitlesIsClosed = false;
        lastSelectedPosition = 0;
        for (int i = 0; i < languageData.size(); i++) {
            if (languageData.get(i).isIsSelected()) {
                lastSelectedPosition = i;
                break;
            }
        }

        // Adapters and their click listeners are created on the first non-empty parse only; later
        // parses swap data in through replaceData, so each listener is registered once.
        if (subtitlesRecyclerAdapter == null) {
            subtitlesRecyclerAdapter = new SubtitlesRecyclerAdapter(R.layout.layout_recycler_item_subtitles, languageData);
            languageBinding.languageControllerSubtitlesRecycler.setAdapter(subtitlesRecyclerAdapter);

            subtitlesRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<HmvodLanguageModel.TracksBean> data = adapter.getData();
                HmvodLanguageModel.TracksBean tracksBean = data.get(position);

                // Clicking the entry already marked selected does nothing and keeps the panel
                // open.
                if (tracksBean.isIsSelected()) {
                    return;
                }

                HmvodLanguageModel.TracksBean.MediaTrackGroupBean mediaTrackGroupBean = tracksBean.getMediaTrackGroup();

                // 关闭字幕
                if (TextUtils.equals(mediaTrackGroupBean.getTrackGroupId(), "close")) {
                    // Closing clears the flag on the previous entry and marks the close entry
                    // itself, so the list shows close as the current choice and
                    // lastSelectedPosition points at it.
                    subtitlesIsClosed = true;
                    mediaController.getPlayer().action("closeSubtitles", "");
                    data.get(lastSelectedPosition).setIsSelected(false);
                    adapter.notifyItemChanged(lastSelectedPosition);
                    tracksBean.setIsSelected(true);
                    adapter.notifyItemChanged(position);
                    lastSelectedPosition = position;
                    mediaController.hide(HmvodLanguageChildController.this);
                    return;
                }

                //选中一个字幕
                if (subtitlesIsClosed) {
                    // Coming back from the closed state, lastSelectedPosition points at the close
                    // entry, whose flag is cleared before the new subtitle is marked; when
                    // subtitles were not closed, no flags change here and only the switch command
                    // is sent.
                    HmvodLanguageModel.TracksBean lastTracksBean = data.get(lastSelectedPosition);
                    if (lastTracksBean.isIsSelected()) {
                        lastTracksBean.setIsSelected(false);
                        adapter.notifyItemChanged(lastSelectedPosition);
                    }

                    tracksBean.setIsSelected(true);
                    adapter.notifyItemChanged(position);
                    subtitlesIsClosed = false;
                }

                lastSelectedPosition = position;

                // The command argument is the track format's language value, not its label.
                mediaController.getPlayer().action("switchSubtitles", mediaTrackGroupBean.getFormat().getLanguage());
                mediaController.hide(HmvodLanguageChildController.this);
            });
        } else {
            subtitlesRecyclerAdapter.replaceData(languageData);
        }

        if (dubbingRecyclerAdapter == null) {
            dubbingRecyclerAdapter = new SubtitlesRecyclerAdapter(R.layout.layout_recycler_item_subtitles, dubbingData);
            languageBinding.languageControllerDubbingRecycler.setAdapter(dubbingRecyclerAdapter);

            dubbingRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<HmvodLanguageModel.TracksBean> data = adapter.getData();
                HmvodLanguageModel.TracksBean tracksBean = data.get(position);

                if (tracksBean.isIsSelected()) {
                    return;
                }


                // Audio picks send switchTracks with the format language; unlike subtitles, no
                // selected flag is changed here.
                mediaController.getPlayer().action("switchTracks", tracksBean.getMediaTrackGroup().getFormat().getLanguage());

                mediaController.hide(HmvodLanguageChildController.this);
            });
        } else {
            dubbingRecyclerAdapter.replaceData(dubbingData);
        }
    }
}
