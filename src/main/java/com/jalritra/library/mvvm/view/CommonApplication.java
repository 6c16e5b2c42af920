/*
 * Application class that, after the base setup, initializes the router with a default root URI
 * handler, then calls init with this application on every ModuleInit service the router returns.
 */
package com.jalritra.library.mvvm.view;

import com.vellalio.base.MVVM.application.BaseApplication;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.jalritra.library.ModuleInit;
import com.jalritra.library.util.CollectionUtils;

import java.util.List;

public class CommonApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化路由配置
        Router.init(new DefaultRootUriHandler(this));

        //多moudo统一init
        List<ModuleInit> moduleInitList = Router.getAllServices(ModuleInit.class);
        // Skipped when CollectionUtils reports no registered module services.
        if (CollectionUtils.isNotEmpty(moduleInitList)) {
            for (ModuleInit moduleInit : moduleInitList) {
                moduleInit.init(this);
            }
        }

    }
}
