/*
 * Reaches the saved-channel table and orders loaded rows by save time. The constructor fetches the
 * DAO from LiveChannelCollectDatabase once, and sortRecord then reorders, in place, a list the
 * caller has already loaded.
 */
package com.component.component_home.fragment.home.db.repository;

import android.content.Context;

import com.component.component_home.fragment.home.db.LiveChannelCollectDatabase;
import com.component.component_home.fragment.home.db.dao.LiveChannelCollectDao;
import com.component.component_home.fragment.home.db.entity.LiveChannelCollectModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveChannelCollectRepository {

    /**
     * Public, so callers run their queries straight through this field.
     */
    public final LiveChannelCollectDao liveChannelCollectDao;

    public LiveChannelCollectRepository(Context mContext) {

        liveChannelCollectDao = LiveChannelCollectDatabase.getInstance(mContext).getLiveChannelCollectDao();
    }

    /**
     * 从高到低排序
     */
    public final void sortRecord(List<LiveChannelCollectModel> channelCollectModels) {
        // Lists of zero or one item are already in order.
        if (channelCollectModels.size() < 2) {
            return;
        }
        Collections.sort(channelCollectModels, new Comparator<LiveChannelCollectModel>() {
            @Override
            public int compare(LiveChannelCollectModel o1, LiveChannelCollectModel o2) {
                // Operands are reversed to give descending order, so save times 100, 300, 200
                // become 300, 200, 100. Collections.sort is stable, so rows with equal times keep
                // their relative order.
                long timeValue = o2.getSaveTime() - o1.getSaveTime();
                // Maps the long difference to its sign instead of casting it to int, which could
                // drop high bits and flip the result.
                return timeValue > 0 ? 1 : (timeValue < 0 ? -1 : 0);
            }
        });
    }

}
