package com.jalritra.library.util.city;

import java.util.ArrayList;

/** A province with its cities and their areas, as read from the city data file. */
public class ProvinceItem extends Place {
    public ArrayList<CityItem> cityList;

    public static class CityItem extends Place {
        public ArrayList<AreaItem> areaList;
    }

    public static class AreaItem extends Place {
    }
}
