/*
 * Hosts the main screen: five tab views and a ViewPager of five fragments, kept in the same order
 * so that tab i and page i match (home, CeCe, fu, haoyun, me). A tab click moves the pager, and
 * the pager's page selection marks which tab view is selected, so selection state flows one way
 * from pager to tabs. The starting page comes from the current_index extra. On create it also
 * watches the view model's alert value, shows an activity dialog when an alert asks for one, runs
 * the upgrade check and requests user init data.
 */
package com.melritec.tj.pray.pages.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.MainActivityBinding;
import com.melritec.tj.pray.manager.upgrade.UpgradeChecker;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.pages.main.cece.CeCeFragment;
import com.melritec.tj.pray.pages.main.fu.FuFragment;
import com.melritec.tj.pray.pages.main.haoyun.HaoYunFragment;
import com.melritec.tj.pray.pages.main.home.HomeFragment;
import com.melritec.tj.pray.pages.main.me.MeFragment;
import com.melritec.tj.pray.widget.dialog.activity.ActivityAlertDialog;
import com.melritec.tj.pray.widget.dialog.activity.UserInitResp;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.ArrayList;
import java.util.List;

@RouterUri(path = "/native/page/home")
public class MainActivity extends AppBaseActivity<MainViewModel, MainActivityBinding> {
    /**
     * 当前选中tab
     */
    public static final String EXTRA_CURRENT_INDEX = "current_index";

    /**
     * Page indices for startAtIndex; index 1 is the CeCe page, which has no constant here.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_FU = 2;
    public static final int TAB_HAOYUN = 3;
    public static final int TAB_ME = 4;

    private MainPagerAdapter pagerAdapter;
    /**
     * Page to open first; it stays 0, the home page, unless the intent carries current_index.
     */
    private int startIndex;
    /**
     * Filled by collectTabViews in the same order as the fragments in setupPager;
     * updateTabSelection and bindTabClicks both depend on that order.
     */
    private ArrayList<View> tabViews = new ArrayList<>();

    /**
     * Must run before setupPager and bindTabClicks: with an empty list updateTabSelection returns
     * early and no click listeners are set, so the starting tab would stay unmarked.
     */
    private void collectTabViews() {
        tabViews.clear();
        tabViews.add(binding.vHomeTitle);
        tabViews.add(binding.vCeCeTitle);
        tabViews.add(binding.vFuTitle);
        tabViews.add(binding.vHaoYunTitle);
        tabViews.add(binding.vMeTitle);
    }

    private void observeAlerts() {
        // Registered with this activity as owner; each alert that requestUserInit posts is passed
        // to showAlert.
        viewModel.getAlerts().observe(this, alert -> showAlert(alert));
    }

    private void showAlert(UserInitResp.Alert alert) {
        // Alerts that do not ask for the activity dialog are dropped without any feedback.
        if (alert.isNeedShowActivityDialog()) {
            new ActivityAlertDialog(this, alert).show();
        }
    }

    private void selectTab(int index, View view) {
        // Jumps without animation; when the page actually changes, ViewPager calls onPageSelected,
        // which updates the tab views, while a click on the current tab changes nothing.
        binding.cvpMain.setCurrentItem(index, false);
    }

    private void bindTabClicks() {
        for (int i = 0; i < tabViews.size(); i++) {
            // Copies the loop counter so each listener keeps its own index; clicking the fourth
            // view (index 3) opens HaoYunFragment.
            int index = i;
            tabViews.get(i).setOnClickListener(v -> {
                selectTab(index, v);
            });
        }
    }

    private void updateTabSelection(int position) {
        // Ignores positions outside the tab list, such as any position before collectTabViews has
        // run or an index of 5 or more.
        if (tabViews.isEmpty() || position < 0 || position >= tabViews.size()) {
            return;
        }
        // Exactly one tab view ends selected: position 2 selects vFuTitle and clears the other
        // four.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(position == i);
        }
    }

    private void addPageListener() {
        binding.cvpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTabSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new CeCeFragment());
        fragments.add(new FuFragment());
        fragments.add(new HaoYunFragment());
        fragments.add(new MeFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        binding.cvpMain.setAdapter(pagerAdapter);

        binding.cvpMain.setCanHorizontalScroll(false);
        // ViewPager clamps an out-of-range startIndex to a valid page while updateTabSelection
        // ignores it, so such an index shows a page with no tab marked.
        binding.cvpMain.setCurrentItem(startIndex, false);
        // Selection state is otherwise updated only from onPageSelected. The page listener is not
        // yet attached here, so the starting tab is marked directly.
        updateTabSelection(startIndex);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Clears the existing task, so MainActivity becomes its only activity. startAtIndex sets no
        // flag; MainActivity being singleTask, it still clears the pages above home.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void startAtIndex(Activity activity, int current_index) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Carries the page index, so TAB_ME (4) opens the me page; onParseArguments reads it back
        // with getInt.
        intent.putExtra(EXTRA_CURRENT_INDEX, current_index);
        activity.startActivity(intent);
    }

    @Override
    protected void onParseArguments(@NonNull Bundle arguments) {
        super.onParseArguments(arguments);
        if (arguments != null) {
            // getInt returns 0 when the extra is absent, which opens the home tab.
            // On create this runs before the pager exists and setupPager opens the tab; a new
            // intent to the running page switches it here.
            startIndex = arguments.getInt(EXTRA_CURRENT_INDEX);
            if (binding != null) {
                binding.cvpMain.setCurrentItem(startIndex, false);
            }
        }
    }

    // 切换tab时设置主题
    public void setTabStyle(boolean divineTab) {
        // CeCeFragment passes true while its page is visible and false when it is hidden. True
        // swaps the title drawables for fixed tab images, paints every tab container c_02204B and
        // hides the bottom line; false restores the selector drawables, clear containers and the
        // line. vCeCeTitle is left as it is in both branches, and vFuTitle gets tab_fu in both.
        if (divineTab) {
            binding.vHomeTitle.setBackgroundResource(R.drawable.tab_shouye);
            binding.vFuTitle.setBackgroundResource(R.drawable.tab_fu);
            binding.vHaoYunTitle.setBackgroundResource(R.drawable.tab_haoyun);
            binding.vMeTitle.setBackgroundResource(R.drawable.tab_wo);
            binding.flHome.setBackgroundResource(R.color.c_02204B);
            binding.flCeCe.setBackgroundResource(R.color.c_02204B);
            binding.llFu.setBackgroundResource(R.color.c_02204B);
            binding.llHaoYun.setBackgroundResource(R.color.c_02204B);
            binding.llMe.setBackgroundResource(R.color.c_02204B);
            binding.vBottomLine.setVisibility(View.GONE);
        } else {
            binding.vHomeTitle.setBackgroundResource(R.drawable.main_tab_home_selector);
            binding.vFuTitle.setBackgroundResource(R.drawable.tab_fu);
            binding.vHaoYunTitle.setBackgroundResource(R.drawable.main_tab_good_luck_selector);
            binding.vMeTitle.setBackgroundResource(R.drawable.main_tab_me_selector);
            binding.flHome.setBackgroundResource(R.color.c_transparent);
            binding.flCeCe.setBackgroundResource(R.color.c_transparent);
            binding.llFu.setBackgroundResource(R.color.c_transparent);
            binding.llHaoYun.setBackgroundResource(R.color.c_transparent);
            binding.llMe.setBackgroundResource(R.color.c_transparent);
            binding.vBottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectTabViews();

        setupPager();
        observeAlerts();
        addPageListener();
        bindTabClicks();
        UpgradeChecker.checkUpgrade(this);
        // Sent after observeAlerts has run, so the alert it posts reaches showAlert.
        viewModel.requestUserInit(getRequestTag());
    }

    @Override
    protected MainActivityBinding createViewBinding(LayoutInflater inflater) {
        return MainActivityBinding.inflate(getLayoutInflater());
    }
}
