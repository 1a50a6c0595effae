/*
 * Registers an IMallFragmentService implementation with ARouter at a fixed path; its init hook
 * does nothing.
 */
package com.component.component_mall.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.component.component_mall_export.IMallFragmentService;

@Route(path = "/mall/MallFragmentService")
public class MallFragmentServiceImpl implements IMallFragmentService {
    @Override
    public void init(Context context) {
    }
}
