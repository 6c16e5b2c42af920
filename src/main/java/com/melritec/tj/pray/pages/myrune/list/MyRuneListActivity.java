/*
 * Shows the user's runes in a three-column grid with pull-to-refresh and load-more, and opens a
 * rune's detail page when a card is tapped. onCreate builds the views and observers, creates the
 * shared request object, then starts an automatic refresh. Refresh and load-more gestures pass
 * that same request to the view model, which moves it forward page by page. The rune list, result
 * events and the has-more flag come back as observed live data, and the result and has-more
 * observers both stop the refresh and load-more animations.
 */
package com.melritec.tj.pray.pages.myrune.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.MyRuneListBinding;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.mvvm.viewmodel.ResultData;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.melritec.tj.pray.pages.myrune.detail.RuneDetailActivity;
import com.melritec.tj.pray.pages.myrune.model.MyRuneListReq;
import com.melritec.tj.pray.pages.myrune.model.RuneItem;
import com.vellalio.base.view.GridSpacingItemDecoration;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

@RouterUri(path = "/native/page/my/rune/list")
public class MyRuneListActivity   extends AppBaseActivity<MyRuneListViewModel, MyRuneListBinding> {

    private MyRuneListAdapter adapter;
    /**
     * Created once in ensureRequest and passed by reference on every load. The view model resets
     * its paging on refresh and advances it after each non-empty page, so this object always holds
     * the current paging position.
     */
    private MyRuneListReq request;

    @Override
    protected Class<MyRuneListViewModel> getViewModelClass() {
        return MyRuneListViewModel.class;
    }

    @Override
    protected MyRuneListBinding createViewBinding(LayoutInflater layoutInflater) {
        return MyRuneListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onEmptyRetry() {
        super.onEmptyRetry();
        showContent("");
        // autoRefresh fires the refresh listener set in initViews, so this reloads page one
        // through onRefresh.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    protected void onErrorRetry() {
        super.onErrorRetry();
        showContent("");
        // Same recovery as onEmptyRetry: switch back to the content view, then reload page one
        // through onRefresh.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Must run before autoRefresh below, because the refresh listener hands this request to
        // the view model.
        ensureRequest();

        binding.refreshLayout.autoRefresh();
    }

    private void openMainPage(View view) {
        // opens the main page at tab index 3
        MainActivity.startAtIndex(this, MainActivity.TAB_HAOYUN);
    }

    private void ensureRequest() {
        if(null == request) {
            request = new MyRuneListReq();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Passing true resets the request to the first page and replaces the list once a non-empty
        // page arrives.
        viewModel.loadRunes(getRequestTag(), request, true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Passing false keeps the paging state and appends the next page to the existing list.
        viewModel.loadRunes(getRequestTag(), request, false);
    }

    private void showRunes(ArrayList<RuneItem> data) {
        adapter.setList(data);
    }

    /**
     * Ignores the result itself: any result event ends both the refresh and the load-more
     * animations.
     */
    private void finishLoading(ResultData resultData) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    private void onItemClick(RuneItem runeItem) {
        RuneDetailActivity.start(this, runeItem.runeId);
    }

    private void initViews() {
        layoutBinding.titleBar.setVisibility(View.VISIBLE);
        layoutBinding.titleBar.setTitle(R.string.rune_page_mine);
        layoutBinding.titleBar.setHeaderBackground(R.color.white);
        layoutBinding.titleBar.setRightMenuText(R.string.more_rune);
        layoutBinding.titleBar.setRightMenuTextOnClickListener(view -> openMainPage(view));

        // Keep this in step with MyRuneListAdapter, which divides the screen width by 3 to size
        // each card.
        int spanCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseActivity(), spanCount);
        binding.rvHomeList.setLayoutManager(gridLayoutManager);
        adapter = new MyRuneListAdapter(this);
        binding.rvHomeList.setAdapter(adapter);

        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration.Builder(this)
                .setWidthRes(R.dimen.size_18)
                .setHeightRes(R.dimen.size_30)
                .setColorRes(R.color.c_transparent)
                .setIncludeEdge(false)
                .build();
        binding.rvHomeList.addItemDecoration(gridSpacingItemDecoration);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // The view model posts the same accumulated list each time, so setList receives every
        // loaded item, not just the latest page.
        viewModel.getRunes().observe(this, data -> showRunes(data));
        viewModel.getResultEvent().observe(this, resultData -> finishLoading(resultData));
        viewModel.getHasMore().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean hasMore) {
                binding.refreshLayout.finishLoadMore();
                binding.refreshLayout.finishRefresh(true);
                // A false hasMore makes the footer show no more data and stops further load-more.
                // A later full page posts true and turns load-more back on.
                binding.refreshLayout.setNoMoreData(!hasMore);
            }
        });
        // Set right after the adapter is created and before any data is bound, because the adapter
        // only attaches a card click when a listener is present at bind time.
        adapter.setOnClickListItemListener(runeItem -> onItemClick(runeItem));
        setPlaceholderBackgroundColor(R.color.c_white);
        setNetErrorBackgroundColor(R.color.c_white);
    }
}
