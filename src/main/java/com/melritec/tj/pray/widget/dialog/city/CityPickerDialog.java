/*
 * Bottom-anchored dialog for picking a province, then a city, then an area, with one RecyclerView
 * and one tab per level. onCreate inflates the layout, takes the first province from CityData as
 * the starting pick and builds all three lists. Picking a province or city that has children fills
 * the next list. Picking one without children, or picking an area, reports the current names
 * through OnAddressSelectedListener. selectedProvince, selectedCity and selectedArea are the
 * shared state: each pick clears the levels below it, and the show methods read them to decide
 * what to fill. Tab taps only switch the visible list.
 */
package com.melritec.tj.pray.widget.dialog.city;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.tj.pray.binding.CityPickerDialogBinding;
import com.jalritra.library.util.ScreenMetrics;
import com.jalritra.library.util.city.CityData;
import com.jalritra.library.util.city.ProvinceItem;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog {
    private Activity activity;
    private OnAddressSelectedListener selectedListener;
    private CityPickerDialogBinding binding;
    private ProvinceAdapter provinceAdapter;
    private CityPickerCityAdapter cityAdapter;
    private CityPickerAreaAdapter areaAdapter;

    /**
     * The current pick at each level; a null level is reported to the listener as a null name.
     */
    private ProvinceItem selectedProvince;
    private ProvinceItem.CityItem selectedCity;
    private ProvinceItem.AreaItem selectedArea;

    public interface OnAddressSelectedListener {
        /**
         * 回调address的详细信息
         *
         * @param province 选择的省
         * @param city     选择的市
         * @param area     选择的县/区
         */
        void onAddressSelected(String province, String city, String area);
    }

    public CityPickerDialog(@NonNull Activity activity, OnAddressSelectedListener selectedListener) {
        // Uses the default cancelable dialog, unlike the alert dialog.
        super(activity);
        this.activity = activity;
        this.selectedListener = selectedListener;
    }

    private void bindTabListeners() {
        binding.provinceTab.setOnClickListener(this::onProvinceTabClick);
        binding.cityTab.setOnClickListener(this::onCityTabClick);
        binding.areaTab.setOnClickListener(this::onAreaTabClick);
    }

    /**
     * Unpicked levels become null names; for example, a province without cities reports (province,
     * null, null). The dialog is not dismissed here.
     */
    private void notifySelection() {
        if(selectedListener != null) {
            String provinceName = selectedProvince != null ? selectedProvince.name : null;
            String cityName = selectedCity != null ? selectedCity.name : null;
            String areaName = selectedArea != null ? selectedArea.name : null;
            selectedListener.onAddressSelected(provinceName, cityName, areaName);
        }
    }

    private void initAreaRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.areaRecycler.setLayoutManager(layoutManager);
        areaAdapter = new CityPickerAreaAdapter(activity);
        binding.areaRecycler.setAdapter(areaAdapter);
        areaAdapter.setOnClickAreaItemListener(this::onAreaSelected);
    }

    private void initCityRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.cityRecycler.setLayoutManager(layoutManager);
        cityAdapter = new CityPickerCityAdapter(activity);
        binding.cityRecycler.setAdapter(cityAdapter);
        cityAdapter.setOnClickCityItemListener(this::onCitySelected);
    }

    /**
     * Only the starting province is set here; showProvinceList fetches the province list again. A
     * null or empty list leaves selectedProvince null, so showProvinceList returns early and the
     * province list stays empty.
     */
    private void loadProvinces() {
        List<ProvinceItem> provinces = CityData.getInstance().getProvinces();
        CityData.getInstance().sort(provinces);
        if(provinces != null && provinces.size() > 0) {
            selectedProvince = provinces.get(0);
        }
    }

    private void initProvinceRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.provinceRecycler.setLayoutManager(layoutManager);
        provinceAdapter = new ProvinceAdapter(activity);
        binding.provinceRecycler.setAdapter(provinceAdapter);
        provinceAdapter.setOnClickProvinceItemListener(this::onProvinceSelected);
    }

    /**
     * The three adapters must exist before showProvinceList fills the province one, so the
     * recyclers are built first.
     */
    private void initViews() {
        bindTabListeners();
        initProvinceRecycler();
        initCityRecycler();
        initAreaRecycler();
        showProvinceList();
        updateTabSelection(0);
    }

    private void onProvinceTabClick(View view) {
        showProvinceList();
    }

    private void onCityTabClick(View view) {
        showCityList();
    }

    private void onAreaTabClick(View view) {
        showAreaList();
    }

    /**
     * Area is the last level, so an area pick always reports the full selection and marks the area
     * tab.
     */
    private void onAreaSelected(ProvinceItem.AreaItem areaItem) {
        if (areaItem != null) {
            selectedArea = areaItem;
            binding.areaTab.setText(areaItem.name);
            binding.areaSelectedMark.setVisibility(View.VISIBLE);
            updateTabSelection(2);
            notifySelection();
        }
    }

    private void onCitySelected(ProvinceItem.CityItem cityItem) {
        if (cityItem != null) {
            selectedCity = cityItem;
            // A new city invalidates any earlier area pick.
            selectedArea = null;
            ArrayList<ProvinceItem.AreaItem> areaItems = cityItem.areaList;
            if (areaItems != null && areaItems.size() > 0) {
                // The city tab text changes only when the city has areas. Otherwise the pick is
                // reported at once and the tab keeps its previous text.
                binding.cityTab.setText(cityItem.name);
                showAreaList();
            } else {
                notifySelection();
            }
        }
    }

    private void onProvinceSelected(ProvinceItem provinceItem) {
        if (provinceItem != null) {
            selectedProvince = provinceItem;
            // Both lower levels are cleared because they belonged to the previous province.
            selectedCity = null;
            selectedArea = null;
            ArrayList<ProvinceItem.CityItem> cityItems = provinceItem.cityList;
            if (cityItems != null && cityItems.size() > 0) {
                binding.provinceTab.setText(provinceItem.name);
                showCityList();
            } else {
                notifySelection();
            }
        }
    }

    /**
     * Exactly one tab is marked for 0, 1 or 2 (province, city, area); any other value leaves all
     * three unselected.
     */
    private void updateTabSelection(int position) {
        binding.provinceTab.setSelected(position == 0);
        binding.cityTab.setSelected(position == 1);
        binding.areaTab.setSelected(position == 2);
    }

    private void showAreaList() {
        // The area tab can also call this, so it returns when no city has been picked yet.
        if(selectedCity == null) {
            return;
        }
        binding.areaTabContainer.setVisibility(View.VISIBLE);
        // The area checkmark is hidden each time the list reopens and shown again only by
        // onAreaSelected.
        binding.areaSelectedMark.setVisibility(View.GONE);
        binding.provinceRecycler.setVisibility(View.GONE);
        binding.cityRecycler.setVisibility(View.GONE);
        binding.areaRecycler.setVisibility(View.VISIBLE);
        ArrayList<ProvinceItem.AreaItem> areaItems = selectedCity.areaList;
        CityData.getInstance().sort(areaItems);
        areaAdapter.setAreas(areaItems);
        updateTabSelection(1);
    }

    /**
     * Needs a chosen province with cities. Shows only the city list and hides the area tab
     * container.
     */
    private void showCityList() {
        // The city tab can call this before any province has cities, so it returns early then and
        // leaves the current list visible.
        if(selectedProvince == null || selectedProvince.cityList == null) {
            return;
        }
        // The area tab container is hidden because any area pick belonged to an earlier city.
        binding.areaTabContainer.setVisibility(View.GONE);
        binding.areaSelectedMark.setVisibility(View.GONE);
        binding.provinceRecycler.setVisibility(View.GONE);
        binding.cityRecycler.setVisibility(View.VISIBLE);
        binding.areaRecycler.setVisibility(View.GONE);
        ArrayList<ProvinceItem.CityItem> cityItems = selectedProvince.cityList;
        CityData.getInstance().sort(cityItems);
        cityAdapter.setCities(cityItems);
        updateTabSelection(0);
    }

    private void showProvinceList() {
        if(selectedProvince == null) {
            return;
        }
        // The tab shows the currently held province, which is the first province from CityData
        // until the user picks another.
        binding.provinceTab.setText(selectedProvince.name);
        binding.areaTabContainer.setVisibility(View.GONE);
        binding.areaSelectedMark.setVisibility(View.GONE);
        binding.provinceRecycler.setVisibility(View.VISIBLE);
        binding.cityRecycler.setVisibility(View.GONE);
        binding.areaRecycler.setVisibility(View.GONE);
        List<ProvinceItem> provinces = CityData.getInstance().getProvinces();
        provinceAdapter.setProvinces(provinces);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding stays null until here, and every view method above depends on it.
        binding = CityPickerDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        loadProvinces();
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Anchors the dialog to the bottom; the transparent background below lets the layout's own
        // shape show.
        window.setGravity(Gravity.BOTTOM);
        //设置弹窗尺寸
        int screenHeight = ScreenMetrics.getScreenHeight();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps integer precision; for example, 2400 px gives 4800 / 3
        // = 1600 px.
        params.height = screenHeight * 2 / 3;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

}
