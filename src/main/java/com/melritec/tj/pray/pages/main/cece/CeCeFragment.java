/*
 * Tab page with one button that opens the CeCe web page through PageRouter when StudyTimeManager
 * reports it available, and shows the divine_wait_tip toast otherwise. Quick repeat clicks are
 * filtered by time. Whenever the page's visibility changes it calls MainActivity.setTabStyle,
 * passing true while it is shown and false while it is hidden.
 */
package com.melritec.tj.pray.pages.main.cece;

import android.view.LayoutInflater;
import android.view.View;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.MainTabCeceBinding;
import com.melritec.tj.pray.env.ApiEnv;
import com.melritec.tj.pray.env.ApiEnvManager;
import com.melritec.tj.pray.mvvm.view.AppBaseFragment;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.melritec.tj.pray.route.PageRouter;
import com.vellalio.base.MVVM.application.AppContext;

public class CeCeFragment extends AppBaseFragment<CeCeViewModel, MainTabCeceBinding> {
    // 上次点击时间，200ms 内的连点被忽略
    private long lastClickTime;

    @Override
    protected Class getViewModelClass() {
        return CeCeViewModel.class;
    }

    @Override
    public void initView(View root) {
        initPlaceholder();
        binding.btnCeCe.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               long currentClickTime = System.currentTimeMillis();
               // Every click, even a dropped one, resets lastClickTime, so clicks at 1000, 1150
               // and 1300 ms open the page once, as both gaps of 150 are under 200. The first
               // click always passes, since lastClickTime starts at 0.
               if(currentClickTime - lastClickTime < 200) {
                   lastClickTime = currentClickTime;
                   return;
               }
               lastClickTime = currentClickTime;
               if (StudyTimeManager.getInstance().isAvailable()) {
                   String urlString = "https://h5.app-host.example/pages/mingli/cece";
                   // Only a debug build set to the apiTest environment switches to the test host;
                   // every other combination keeps the first URL.
                   if (AppContext.getApplication().isDebug()) {
                       if (ApiEnvManager.getInstance().getEnv().equals(ApiEnv.apiTest)) {
                           // 测试环境
                           urlString = "http://dev.app-host.example:8812/pages/mingli/cece";
                       }
                   }
                   PageRouter.openWebPageWithBackground(getBaseActivity(), urlString, false, true);
               } else {
                   showToast(AppContext.getString(R.string.divine_wait_tip));
               }

            }
        });
    }

    @Override
    protected MainTabCeceBinding createViewBinding(LayoutInflater inflater) {
        return MainTabCeceBinding.inflate(inflater);
    }

    private void initPlaceholder() {
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // 测测切换时也设置
        if (getBaseActivity() instanceof MainActivity) {
            // Nothing happens when the host activity is not MainActivity.
            MainActivity mainActivity = (MainActivity) getBaseActivity();
            if (visible) {
                mainActivity.setTabStyle(true);
            } else {
                mainActivity.setTabStyle(false);
            }
        }
    }
}
