/*
 * Binds the selector's media list to a grid with a layout chosen per item. The placeholder camera
 * item gets the camera layout and only a click target. Every other item has its picture loaded
 * from getPath and center-cropped by Glide. Taps are not handled here; they are registered as
 * child clicks for the owner to handle.
 */
package com.component.component_mine.activity.pictureSelector.selectPicture.fragment.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.component.component_mine.R;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;

import java.util.List;

/**
 * The picture grid: the camera cell (the placeholder media with id -1) and one cell a picture.
 * Taps reach the child-click listener with the cell's view id (select_pic_camera or
 * select_pic_img).
 */
public class SelectPictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public static final int ITEM_TYPE_CAMERA = 0;
    public static final int ITEM_TYPE_PICTURE = 1;

    public SelectPictureAdapter(@Nullable List<LocalMedia> data) {
        super(data);
        MultiTypeDelegate<LocalMedia> delegate = new MultiTypeDelegate<LocalMedia>() {
            @Override
            public int getItemType(LocalMedia localMedia) {
                // Only an id of exactly -1 marks the camera cell; any other id, including 0, is a
                // picture.
                return localMedia.getId() == -1L ? ITEM_TYPE_CAMERA : ITEM_TYPE_PICTURE;
            }
        };
        // The type constants must match these registered layouts, since convert branches on the
        // view type.
        delegate.registerItemType(ITEM_TYPE_CAMERA, R.layout.layout_recycler_item_select_pic_type_camera)
                .registerItemType(ITEM_TYPE_PICTURE, R.layout.layout_recycler_item_select_pic_type_picture);
        setMultiTypeDelegate(delegate);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalMedia item) {
        if (helper.getItemViewType() == ITEM_TYPE_CAMERA) {
            helper.addOnClickListener(R.id.select_pic_camera);
            return;
        }
        ImageView imageView = helper.getView(R.id.select_pic_img);
        Glide.with(mContext).load(item.getPath()).centerCrop().into(imageView);
        helper.addOnClickListener(R.id.select_pic_img);
    }
}
