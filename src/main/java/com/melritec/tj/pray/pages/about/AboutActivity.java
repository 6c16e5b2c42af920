/*
 * Screen that shows the app's description text, a version label, and rows linking to the user
 * agreement and privacy policy web pages. onCreate sets up the title bar and rows, subscribes to
 * AboutViewModel's value, then starts the fetch with this screen's request tag. Each response the
 * view model posts is written into the description view by showAbout.
 */
package com.melritec.tj.pray.pages.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.ActivityAboutBinding;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.route.PageRouter;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/native/page/about/app")
public class AboutActivity extends AppBaseActivity<AboutViewModel, ActivityAboutBinding> {

    @Override
    protected Class<AboutViewModel> getViewModelClass() {
        return AboutViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initMenuItems();
        // Subscribing before the request is sent means a response posted by it already has an
        // observer waiting.
        observeAbout();
        viewModel.requestAbout(getRequestTag());
    }

    @Override
    protected ActivityAboutBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityAboutBinding.inflate(layoutInflater);
    }

    /**
     * A null about string leaves the view empty, since TextView shows null as empty text.
     */
    private void showAbout(AboutResp about) {
        binding.tvDesc.setText(about.about);
    }

    private void initTitleBar() {
        layoutBinding.titleBar.setVisibility(View.VISIBLE);
        layoutBinding.titleBar.setHeaderBackground(R.color.c_transparent);
        layoutBinding.titleBar.setTitle(getString(R.string.me_page_about_app));
        layoutBinding.titleBar.setRightMenuIconVisible(false);
        // The back arrow only finishes this activity.
        layoutBinding.titleBar.setOnClickBackListener(this::onBackClick);
    }
    private void initMenuItems() {
        // The version label is a fixed string, not read from the build configuration.
        binding.tvVersion.setText("V1.0.0");
        binding.agreementUser.setTitle(getString(R.string.user_agreement));
        binding.agreementUser.showBottomLine(true);
        // Both rows open their URL from PrayApi in the in-app web page through PageRouter.
        binding.agreementUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openWebPage(AboutActivity.this, PrayApi.getUserAgreementUrl(), false);
            }
        });
        binding.agreementPrivacy.setTitle(getString(R.string.privacy_policy));
        binding.agreementPrivacy.showBottomLine(true);
        binding.agreementPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openWebPage(AboutActivity.this, PrayApi.getPrivacyUrl(), false);
            }
        });
    }

    private void observeAbout() {
        viewModel.getAboutLiveData().observe(this, about -> showAbout(about));
    }

    private void onBackClick(View view) {
       finish();
    }
}
