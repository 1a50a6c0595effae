/*
 * Opens a page for an intent url by reusing the home channel tab fragment. The url is wrapped in a
 * NavbarBean as its jsonUrl and passed as a serializable argument, and the fragment is put into
 * the activity's container. The language-wrapped context is attached before creation, so this
 * page's resources resolve through LanContextWrapper.
 */
package com.component.component_home.activity.subject;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_home.HomeConstant;
import com.component.component_home.R;
import com.component.component_home.fragment.home.page.HomeChannelTabFragment;
import com.component.component_home.model.HomeChannelModel;
import com.component.module_base.utils.language.LanContextWrapper;
import com.githang.statusbar.StatusBarCompat;

/**
 * 专题页：extra "url" is the subject's EPG page; its rows are shown the way a home channel shows
 * its page (HomeChannelTabFragment with the url as the channel's jsonUrl).
 */
@Route(path = "/home/SubjectActivity")
public class SubjectActivity extends AppCompatActivity {

    public static final String TAG = "SubjectActivity";

    @Override
    public void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every later resource lookup of this activity goes through the
        // wrapped context.
        super.attachBaseContext(LanContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView; the colour comes from this module's resources through the
        // wrapped context.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_1A1C1F), false);
        setContentView(R.layout.layout_home_activity_subject);
        String url = getIntent().getStringExtra("url");
        // On recreation the fragment manager brings back the earlier fragment itself, so adding
        // another would give a second copy. With a null or empty url there is nothing to load, and
        // the layout stays empty.
        if (savedInstanceState != null || TextUtils.isEmpty(url)) {
            return;
        }
        // Only jsonUrl is set on this bean; its other fields stay at their defaults when the
        // fragment receives it.
        HomeChannelModel.DataBean.NavbarBean navbarBean = new HomeChannelModel.DataBean.NavbarBean();
        navbarBean.setJsonUrl(url);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HomeConstant.HOME_TAB_CHANNEL_DATA_KEY, navbarBean);
        HomeChannelTabFragment fragment = new HomeChannelTabFragment();
        fragment.setArguments(bundle);
        // Uses replace rather than add, so anything already in home_subject_container is removed
        // first.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_subject_container, fragment)
                .commit();
    }
}
