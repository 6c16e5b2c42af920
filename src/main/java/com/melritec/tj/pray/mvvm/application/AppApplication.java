/*
 * Application class that initialises MmkvCache on start and runs third-party setup only once the
 * user agreement is no longer pending. It also lazily builds one shared i object, reached through
 * getImageLoader.
 */
package com.melritec.tj.pray.mvvm.application;

import android.content.Context;

import c.b.a.i;

import com.melritec.tj.pray.agreement.AgreementManager;
import com.melritec.tj.pray.data.download.FileNameGenerator;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.vellalio.thirdplatform.manager.ThirdPlatformManager;
import com.vellalio.thirdplatform.share.ShareUtil;
import com.jalritra.library.mvvm.view.CommonApplication;
import com.jalritra.library.util.FileUtils;
import com.jalritra.library.util.cache.MmkvCache;

public class AppApplication extends CommonApplication {

    /**
     * The context's application must be AppApplication, or the cast throws ClassCastException; the
     * i is built on the first call and reused afterward.
     */
    public static i getImageLoader(Context context) {
        AppApplication application = (AppApplication) context.getApplicationContext();
        i loader = application.imageLoader;
        if (loader == null) {
            loader = application.createImageLoader();
            application.imageLoader = loader;
        }

        return loader;
    }

    private i imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before initSdkIfAgreed, whose path to initThirdPartySdks calls
        // MmkvCache.getInstance().
        MmkvCache.init(this);
        initSdkIfAgreed();
    }

    private void initSdkIfAgreed() {
        if (AgreementManager.getInstance().isAgreementPending()) {
            return;
        }
        initThirdPartySdks();
    }

    private i createImageLoader() {
        // The builder gets 1024 * 1024 * 1024 = 1073741824 through g, the getDiskCacheDir
        // directory through d and a FileNameGenerator through e.
        return new i.b(this)
                .g(1024 * 1024 * 1024)
                .d(FileUtils.getDiskCacheDir(this))
                .e(new FileNameGenerator())
                .b();
    }

    public void initThirdPartySdks() {
        ThirdPlatformManager.getInstance().init(this);
        MmkvCache.getInstance().setKeyPrefix(AccountManager.getInstance().getDeviceId());
        ShareUtil.configurePlatforms();
    }
}
