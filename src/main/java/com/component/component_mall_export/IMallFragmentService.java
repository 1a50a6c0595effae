package com.component.component_mall_export;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 商城页面暴露的api service接口
 */
public interface IMallFragmentService extends IProvider {

}
