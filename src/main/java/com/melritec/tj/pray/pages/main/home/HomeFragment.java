/*
 * Home tab that shows the day's date, lunar date, lucky color, lucky orientation, suit and avoid
 * lists, and a daily sentence. HomeViewModel loads the data on activity creation, on
 * pull-to-refresh, on error or empty retry, and when the tab becomes visible after a HOME_REFRESH
 * event. At view setup the template saved last time is applied first. Each data update then picks
 * and saves a template through TemplateManager before the text is filled in.
 */
package com.melritec.tj.pray.pages.main.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.HomeTabBinding;
import com.melritec.tj.pray.mvvm.view.AppBaseFragment;
import com.melritec.tj.pray.util.ScreenRatio;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalritra.library.event.EventMessage;
import com.jalritra.library.event.EventRegister;
import com.jalritra.library.event.ShareEventType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventRegister
public class HomeFragment extends AppBaseFragment<HomeViewModel, HomeTabBinding> {
    /**
     * Set by a HOME_REFRESH event while the tab may be hidden, and cleared in onVisibilityChanged.
     * Several events before the next show cause only one reload.
     */
    private boolean needsRefresh;

    public HomeFragment() {
        this.needsRefresh = false;
    }

    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    protected HomeTabBinding createViewBinding(LayoutInflater inflater) {
        return HomeTabBinding.inflate(inflater);
    }

    @Override
    public void onEventMessage(String type) {
        super.onEventMessage(type);
        // Any event message, whatever its type, ends the pull-to-refresh animation.
        binding.refreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<Integer> message) {
        // Only HOME_REFRESH marks a reload, and it waits until the tab is visible rather than
        // loading now.
        if (message.getType() == ShareEventType.HOME_REFRESH) {
            needsRefresh = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load turns on the loading state; pull-to-refresh passes false instead.
        viewModel.loadHome(getRequestTag(), true);
    }

    private void initViews() {
        // Applies the saved template so the colors are set before any new data arrives.
        applyTemplate(TemplateManager.getInstance().getLastTemplate());
        // Long screens get taller fixed heights for the main block and top spacer, a bottom
        // margin, and 14sp description text.
        if (ScreenRatio.isLongScreen()) {
            setViewHeight(binding.llMain, AppContext.getDimenPixelSize(R.dimen.size_690));
            setViewHeight(binding.vTopPlace, AppContext.getDimenPixelSize(R.dimen.size_75));

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.llMain.getLayoutParams();
            params.setMargins(0, 0, 0, AppContext.getDimenPixelSize(R.dimen.size_20));
            binding.tvDesc.setTextSize(14f);
        }
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);
        // Refresh is on and load-more is off, because the home data is one object, not a list.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        // Tied to the view lifecycle, so updates stop when the view is destroyed, even if the
        // fragment lives on.
        viewModel.getHomeData().observe(getViewLifecycleOwner(), data -> onHomeDataLoaded(data));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.loadHome(getRequestTag(), false);
    }

    private void onHomeDataLoaded(HomeResp data) {
        // selectTemplate also saves backgroundColor as the last template; an unknown value falls
        // back to the default and saves "0".
        applyTemplate(TemplateManager.getInstance().selectTemplate(data.backgroundColor));
        bindHomeData(data);
    }

    private void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    private void bindHomeData(HomeResp data) {
        binding.tvDate.setText(data.date + " " + data.week);
        binding.tvLunarData.setText(data.lunarYearMonth + " " + data.lunarDate);
        binding.tvLuckColor.setText(data.luckyColorName);
        // Color.parseColor needs a parseable value; getLuckColor returns null for a blank value
        // and otherwise makes sure the value starts with #.
        binding.vLuckRemark.setBackgroundColor(Color.parseColor(data.getLuckColor()));
        binding.tvLocation.setText(data.luckyOrientation);
        binding.tvYi.setText(formatSuit(data.suit));
        binding.tvJi.setText(formatSuit(data.avoid));
        binding.tvDesc.setText(formatSentence(data.dailySentence));
    }

    /**
     * Splits on single spaces and joins the items with two spaces, with one line break after the
     * fourth item when there are more than four. Example: "a b c d e f" becomes "a  b  c  d", a
     * newline, then "e  f".
     */
    private String formatSuit(String text) {
        if (StringUtils.isBlank(text))
            return "";
        String[] items = text.split(" ");
        String arrangedItems = "";
        for (int i = 0; i < items.length; i++) {
            arrangedItems += items[i];
            // The break is added only once, so with 10 items the six after the fourth all sit on
            // the second line; with exactly 4 items there is no break.
            if (i == 3 && items.length > 4) {
                arrangedItems += "\n";
            } else if (i < items.length - 1) {
                arrangedItems += "  ";
            }
        }
        return arrangedItems;
    }

    private String formatSentence(String text) {
        if (StringUtils.isBlank(text))
            return "";
        int length = text.length();
        // Medium-length sentences are broken into two lines near the middle
        if (length > 16 && length < 32) {
            int splitIndex;
            // Lengths of 16 or less, or 32 or more, stay whole. An odd length L splits at (L+3)/2,
            // so 17 gives 10 + 7; an even length splits at (L+4)/2, so 20 gives 12 + 8. The first
            // line is always 3 or 4 characters longer.
            if (length % 2 == 1) {
                splitIndex = (length - 3) / 2 + 3;
            } else {
                splitIndex = (length - 4) / 2 + 4;
            }
            text = text.substring(0, splitIndex) + "\n" + text.substring(splitIndex);
        }
        return text;
    }

    private void applyTemplate(TemplateBean data) {
        binding.tvDate.setTextColor(data.getDateColor());
        binding.tvLunarData.setTextColor(data.getDateColor());
        // Picks the long-screen background variant when ScreenRatio reports a long screen.
        binding.llMain.setBackgroundResource(data.getBgDrawable(ScreenRatio.isLongScreen()));
        binding.ivTodayIcon.setBackgroundResource(data.getTodayDrawable());
        // Fills the lucky_color format string with the template's color-system name.
        binding.tvLuckDesc.setText(String.format(AppContext.getString(R.string.lucky_color), data.getSystemColorName()));
    }

    @Override
    protected void onErrorRetry() {
        // Retries show the loading state, like the first load.
        viewModel.loadHome(getRequestTag(), true);
    }

    @Override
    protected void onEmptyRetry() {
        viewModel.loadHome(getRequestTag(), true);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // The binding check skips callbacks that come before the views exist; the flag is cleared
        // only when a reload actually starts.
        if (isVisibleToUser && needsRefresh && binding != null) {
            needsRefresh = false;
            viewModel.loadHome(getRequestTag(), true);
        }
    }

    @Override
    public void initView(View view) {
        initViews();
    }
}

//HomeFragment 首页
