package com.jalritra.library.util.city;

import com.jalritra.library.util.AssetUtils;
import com.vellalio.base.MVVM.application.AppContext;

import java.util.Collections;
import java.util.List;

/** The provinces, cities and areas of the asset city.json, read once. */
public class CityData {
    private static final CityData INSTANCE = new CityData();
    private List<ProvinceItem> provinces;

    public static CityData getInstance() {
        return INSTANCE;
    }

    public synchronized List<ProvinceItem> getProvinces() {
        if (provinces == null) {
            provinces = AssetUtils.readAssetList(AppContext.getApplication(), "city.json", ProvinceItem.class);
        }
        return provinces;
    }

    /** Orders the places by initial, then name, and marks the first place of each initial. */
    public void sort(List<? extends Place> places) {
        Collections.sort(places, (a, b) -> a.initial.equals(b.initial) ? a.name.compareTo(b.name) : a.initial.compareTo(b.initial));
        for (int i = 0; i < places.size(); i++) {
            places.get(i).showInitial = i == 0 || !places.get(i).initial.equals(places.get(i - 1).initial);
        }
    }
}
