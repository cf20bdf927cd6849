/*
 * Links three wheels into a province, city and district picker. setData stores the province list
 * and two lookup maps, cityMap from province name to its cities and districtMap from city name to
 * its districts. It then puts the wheels on the given names and binds the selection listeners.
 * Picking a province reloads the city wheel and, from its first city, the district wheel; picking
 * a city reloads only the district wheel. Every pick ends by reporting the three names and their
 * indices to the registered listener.
 */
package com.bramevel.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Map;

public class AddressPickerWheel extends TripleWheelView {
    private ArrayList<String> provinces;
    private ArrayList<String> cities;
    private ArrayList<String> districts;
    private Map<String, ArrayList<String>> cityMap;
    private Map<String, ArrayList<String>> districtMap;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedDistrict = "";
    private AddressPickerWheel.OnAddressPickListener listener;
    /**
     * Each cascade resets the lower wheels to index 0 and takes their first entry, so every list
     * reached through the maps must be non-empty or get(0) throws.
     */
    private OnItemSelectedListener provinceListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            selectedProvince = provinces.get(index);
            middleWheel.setPosition(0);
            cities = cityMap.get(selectedProvince);
            middleWheel.setArrayList(cities);
            selectedCity = cities.get(0);
            rightWheel.setPosition(0);
            districts = districtMap.get(selectedCity);
            rightWheel.setArrayList(districts);
            selectedDistrict = districts.get(0);
            notifyListener();
        }
    };
    private OnItemSelectedListener cityListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            selectedCity = cities.get(index);
            rightWheel.setPosition(0);
            districts = districtMap.get(selectedCity);
            rightWheel.setArrayList(districts);
            selectedDistrict = districts.get(0);
            notifyListener();
        }
    };
    private OnItemSelectedListener districtListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            selectedDistrict = districts.get(index);
            notifyListener();
        }
    };

    public AddressPickerWheel(Context context) {
        super(context);
    }

    public AddressPickerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getLeftUnit() {
        return "";
    }

    @Override
    protected String getMiddleUnit() {
        return "";
    }

    @Override
    protected String getRightUnit() {
        return "";
    }

    /**
     * Indices come from indexOf, so when a name repeats within a list, the first match is
     * reported.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onAddressPicked(this.selectedProvince, this.provinces.indexOf(this.selectedProvince),
                    this.selectedCity, this.cities.indexOf(this.selectedCity), this.selectedDistrict,
                    this.districts.indexOf(this.selectedDistrict));
        }
    }

    /**
     * A name missing from its list falls back to index 0, and the stored name is replaced by that
     * entry, so the kept selection matches the wheel position.
     */
    private void restoreSelection() {
        int provinceIndex = this.provinces.indexOf(this.selectedProvince);
        if (provinceIndex == -1) {
            provinceIndex = 0;
        }

        this.selectedProvince = this.provinces.get(provinceIndex);
        this.leftWheel.setPosition(provinceIndex);
        this.leftWheel.setArrayList(this.provinces);

        int cityIndex = this.cities.indexOf(this.selectedCity);
        if (cityIndex == -1) {
            cityIndex = 0;
        }

        this.selectedCity = this.cities.get(cityIndex);
        this.middleWheel.setPosition(cityIndex);
        this.middleWheel.setArrayList(this.cities);

        int districtIndex = this.districts.indexOf(this.selectedDistrict);
        if (districtIndex == -1) {
            districtIndex = 0;
        }

        this.selectedDistrict = this.districts.get(districtIndex);
        this.rightWheel.setPosition(districtIndex);
        this.rightWheel.setArrayList(this.districts);
    }

    private void bindListeners() {
        this.leftWheel.setListener(this.provinceListener);
        this.middleWheel.setListener(this.cityListener);
        this.rightWheel.setListener(this.districtListener);
    }

    /**
     * selectedProvince must be a key of cityMap and selectedCity a key of districtMap, because
     * cities and districts are looked up from those names before restoreSelection reads them.
     * Listeners are bound only after that, so a callback finds all three lists set.
     */
    public void setData(ArrayList<String> provinces, String selectedProvince,
                        Map<String, ArrayList<String>> cityMap, String selectedCity,
                        Map<String, ArrayList<String>> districtMap, String selectedDistrict) {
        this.cityMap = cityMap;
        this.districtMap = districtMap;
        this.provinces = provinces;
        this.cities = cityMap.get(selectedProvince);
        this.districts = districtMap.get(selectedCity);
        this.selectedProvince = selectedProvince;
        this.selectedCity = selectedCity;
        this.selectedDistrict = selectedDistrict;
        this.restoreSelection();
        this.bindListeners();
    }

    public void setOnAddressPickListener(AddressPickerWheel.OnAddressPickListener listener) {
        this.listener = listener;
    }

    /**
     * Each index is a position in the list currently shown: the city index within the chosen
     * province's cities, and the district index within the chosen city's districts.
     */
    public interface OnAddressPickListener {
        void onAddressPicked(String province, int province_index, String city, int city_index,
                             String district, int district_index);
    }
}
