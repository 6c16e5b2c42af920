/*
 * Store tab: a three-column grid of runes with a banner as its header, loaded page by page.
 * Pull-to-refresh resets pageIndex to 1, and load-more increments it, before calling loadStore.
 * The result returns through getStoreData into renderStore, which uses the current pageIndex to
 * replace or append the list and refreshes the banner on page 1. onEventMessage stops both
 * indicators. A bottom tip dialog appears on a visible show until a stored flag records that it
 * was shown.
 */
package com.melritec.tj.pray.pages.main.haoyun;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melritec.tj.pray.binding.HaoyunBannerLinBinding;
import com.melritec.tj.pray.binding.MainTabHaoyunBinding;
import com.melritec.tj.pray.mvvm.view.AppBaseFragment;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunBannerItem;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunRunesItem;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunStoreRsp;
import com.melritec.tj.pray.pages.main.haoyun.ui.HaoYunBannerAdapter;
import com.melritec.tj.pray.pages.main.haoyun.ui.HaoYunBottomDialog;
import com.melritec.tj.pray.pages.main.haoyun.ui.HaoYunRunesAdapter;
import com.melritec.tj.pray.pages.myrune.detail.RuneDetailActivity;
import com.melritec.tj.pray.route.PageRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalritra.library.util.ScreenMetrics;
import com.jalritra.library.util.StatusBarUtil;
import com.jalritra.library.util.ViewLayouts;
import com.jalritra.library.util.cache.MmkvCache;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HaoYunFragment extends AppBaseFragment<HaoYunViewModel, MainTabHaoyunBinding> {

    /**
     * After a page-1 result this is the response's own list, and later pages add into that same
     * list.
     */
    private List<HaoYunRunesItem> runesItems = new ArrayList<>();
    /**
     * Replaced by the page-1 banners, which may be null.
     */
    private List<HaoYunBannerItem> bannerItems = new ArrayList<>();
    private Banner banner;
    private static final int BANNER_LOOP_TIME = 6 * 1000;
    /**
     * Starts at 0. renderStore reads it when the result arrives, so it must still hold the
     * requested page.
     */
    private int pageIndex;
    private HaoYunRunesAdapter runesAdapter;
    private HaoYunBannerAdapter bannerAdapter;
    private HaoYunBottomDialog tipDialog;

    /**
     * Storage key for the flag recording that the tip dialog was shown.
     */
    public static String showBuyKey = "show_haoyun_buy";

    @Override
    protected MainTabHaoyunBinding createViewBinding(LayoutInflater inflater) {
        return MainTabHaoyunBinding.inflate(inflater);
    }

    @Override
    protected Class getViewModelClass() {
        return HaoYunViewModel.class;
    }

    /**
     * Retry always starts over from page 1.
     */
    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        pageIndex = 1;
        viewModel.loadStore(getRequestTag(),pageIndex);
    }

    @Override
    public void initView(View rootView) {
        initViews();
        observeStore();
    }

    private void observeStore(){
        viewModel.getStoreData().observe(getViewLifecycleOwner(), new Observer<HaoYunStoreRsp>() {
            @Override
            public void onChanged(HaoYunStoreRsp haoYunStoreRsp) {
                renderStore(haoYunStoreRsp);
            }
        });
    }

    /**
     * Both indicators are finished because this method does not know whether a refresh or a
     * load-more started the request.
     */
    @Override
    public void onEventMessage(String requestTag) {

        binding.haoyunRefresh.finishRefresh();
        binding.haoyunRefresh.finishLoadMore();

    }

    private void initViews(){

        binding.haoyunRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Undoes the no-more-data state that renderStore sets on the last page.
                binding.haoyunRefresh.setEnableLoadMore(true);
                binding.haoyunRefresh.resetNoMoreData();
                pageIndex = 1;
                viewModel.loadStore(getRequestTag(),pageIndex);
            }
        });
        binding.haoyunRefresh.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; renderStore steps it back when the last page is
                // reached.
                pageIndex = pageIndex + 1;
                viewModel.loadStore(getRequestTag(),pageIndex);
            }
        });

        // Fires the refresh listener above, which loads page 1, so the listeners are set before
        // this call.
        binding.haoyunRefresh.autoRefresh();

        GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), 3);
        binding.haoyunFuList.setLayoutManager(layoutManager);
        runesAdapter = new HaoYunRunesAdapter(getActivity());
        binding.haoyunFuList.setAdapter(runesAdapter);
        runesAdapter.setOnClickListItemListener(obj -> {
            openRuneDetail(obj);
        });

        // Banner width is the screen less 20 dp on each side, e.g. 1080 − 2 × 60 = 960 px at
        // density 3.
        int screenWidth = ScreenMetrics.getScreenWidth();
        int hMargin = ScreenMetrics.dp2px(20);
        int bannerWidth = screenWidth - hMargin * 2;

        // The banner has its own layout, added as the grid's header so it scrolls with the runes.
        HaoyunBannerLinBinding linBinding = HaoyunBannerLinBinding.inflate(getLayoutInflater());
        banner = linBinding.haoyunBanner;
        // Starts on the empty list; renderStore later passes new data to the banner with setDatas.
        bannerAdapter = new HaoYunBannerAdapter(getActivity(),bannerItems);
        banner.setAdapter(bannerAdapter);
        banner.setLoopTime(BANNER_LOOP_TIME);
        banner.setIndicator(new RectangleIndicator(getActivity()));
        bannerAdapter.setOnBannerListener(new OnBannerListener<HaoYunBannerItem>() {
            @Override
            public void OnBannerClick(HaoYunBannerItem haoYunBannerItem, int position) {
                PageRouter.handleRedirect(getActivity(), haoYunBannerItem,null);
            }
        });
        runesAdapter.addHeaderView(linBinding.getRoot());
        ViewLayouts.adaptLayout(banner, bannerWidth, 1.6105769f);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.topTitle.getLayoutParams();
        int vMargin = ScreenMetrics.dp2px(25);
        layoutParams.setMargins(ScreenMetrics.dp2px(20),StatusBarUtil.getStatusBarHeight() + vMargin ,ScreenMetrics.dp2px(20),vMargin);

    }


    private void openRuneDetail(HaoYunRunesItem item){
         RuneDetailActivity.start(getActivity(),item.runeId);
    }

    private void renderStore(HaoYunStoreRsp response){
        List<HaoYunRunesItem> runesList = response.runes;
        // Page 1 replaces the list with the response list itself, or an empty one. Later pages
        // append to it, and a null page list is skipped.
        if (pageIndex == 1) {
            runesItems = runesList != null ? runesList : new ArrayList<>();
        } else {
            if (runesList != null) {
                runesItems.addAll(runesList);
            }
        }
        // The adapter gets the same list object each time, including after appends.
        runesAdapter.setList(runesItems);

        List<HaoYunBannerItem> banners = response.banners;
        // Banners change only on page 1; a null or empty list hides the banner.
        if (pageIndex == 1) {
            this.bannerItems = banners;
            banner.setDatas(bannerItems);
            if (bannerItems == null || bannerItems.isEmpty()) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
            }
        }
        // On the last page, pageIndex drops by one and load-more stays blocked until the next
        // refresh. With total 3, a page-3 response leaves pageIndex at 2; a single-page store
        // leaves it at 0.
        if(response.page >= response.total){
            pageIndex = pageIndex -1;
            binding.haoyunRefresh.setNoMoreData(true);
        }

    }

    /**
     * Checked on every show; the stored flag limits the tip to its first time.
     */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        if(visible){
            showBuyTipIfNeeded();
        }
    }

    private void showBuyTipIfNeeded(){
        boolean showed = MmkvCache.getInstance().getBoolean(showBuyKey, false);
        if(showed){
            return;
        }
        if(tipDialog == null){
            tipDialog = new HaoYunBottomDialog(getBaseActivity());
        }
        // Stored before the dialog shows, so later visits return at the check above.
        MmkvCache.getInstance().put(showBuyKey,true,false);
         tipDialog.show();
    }


}
