/*
 * Shows the swipeable guide pages and then sends the user on to either the login page or the main
 * screen. onCreate wires the buttons and the page listener, observes the guide list and only then
 * asks the view model to load it. Once the list is posted, it builds the adapter and binds the
 * indicator to the pager. The next button's tag, reset on every page change, decides whether a tap
 * turns the page or opens the main screen.
 */
package com.melritec.tj.pray.pages.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.melritec.tj.pray.binding.GuideBinding;
import com.melritec.tj.pray.route.PageRouter;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.List;

@RouterUri(path = "/native/page/guide")
public class GuideActivity extends AppBaseActivity<GuideViewModel, GuideBinding> {
    /**
     * Public static key that is not read anywhere in this class.
     */
    public static String showGuideKey = "show_guide";
    private GuidePagerAdapter adapter;

    /**
     * Only asks the view model to load the guide list. The navigation happens later, from the
     * buttons.
     */
    private void startMainOrLogin() {
        viewModel.loadGuides();
    }

    @Override
    protected GuideBinding createViewBinding(LayoutInflater layoutInflater) {
        return GuideBinding.inflate(layoutInflater);
    }

    @Override
    protected Class<GuideViewModel> getViewModelClass() {
        return GuideViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip goes to login until the account is fully registered, and to the main screen
                // after that. The guide stays in the back stack either way.
                if (!AccountManager.getInstance().isFullyRegistered()) {
                    PageRouter.openNativePage(GuideActivity.this, "/native/page/user/login");
                } else {
                    MainActivity.start(GuideActivity.this);
                }
            }
        });
        binding.nextLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set only by the page listener. "signin" means the last page is
                // showing, so the tap opens the main screen and closes the guide.
                if (binding.nextLoginButton.getTag() == "signin") {
                    MainActivity.start(GuideActivity.this);
                    GuideActivity.this.finish();
                } else {
                    binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem()+1, true);
                }
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The button is visible only on the last page. With three guides, it appears only
                // when position 2 is selected.
                if (position == (adapter.getCount()-1)) {
                    binding.nextLoginButton.setVisibility(View.VISIBLE);
                    binding.nextLoginButton.setTag("signin");
                } else {
                    binding.nextLoginButton.setVisibility(View.INVISIBLE);
                    binding.nextLoginButton.setTag("next");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each posted list rebinds the pager and indicator, but the adapter is built from the
        // first list only.
        viewModel.getGuidesLiveData().observe(getBaseActivity(), new Observer<List<GuideItem>>() {
            @Override
            public void onChanged(List<GuideItem> guideItems) {
                if (adapter==null) {
                    adapter = new GuidePagerAdapter(getBaseActivity(), guideItems);
                }
                binding.viewPager.setAdapter(adapter);
                binding.slideIndicator.setupWithViewPager(binding.viewPager);
            }
        });

        startMainOrLogin();
    }
}
