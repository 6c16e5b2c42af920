/*
 * Contract for screens: prompts, state screens, image loading, the owning BaseActivity and the
 * request tag; BaseActivity and BaseFragment implement it.
 */
package com.jalritra.library.mvvm.view;

import com.vellalio.base.util.ImageLoader;

public interface MvvmView {

    void showToast(String msg);

    BaseActivity getBaseActivity();

    void dismissLoading();

    void showError(String error);

    void showInfo(String info);

    ImageLoader getImageLoader();

    void showContent(String message);

    void showNoNetwork(String title, String message);

    void showEmpty(String title, String message);

    String getRequestTag();

}
