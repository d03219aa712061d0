/*
 * Lets the user pick a city from two lists filled by one request: a four-column grid of hot cities
 * and a single-column full list. The current city from AppConfig is shown above them. Both click
 * handlers end in choose, which stores the name in AppConfig and closes the screen, so one tap is
 * enough and no result Intent is sent.
 */
package com.fenridex.qukanba.ui.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenridex.qukanba.R;
import com.fenridex.qukanba.base.AppConfig;
import com.fenridex.qukanba.base.BaseActivity;
import com.fenridex.qukanba.bean.LocationBean;
import com.fenridex.qukanba.https.net.NetManager;
import com.fenridex.qukanba.https.rx.DHSubscriber;
import com.fenridex.qukanba.https.rx.RxManager;
import com.fenridex.qukanba.ui.adapter.LocationCityAdapter;
import com.fenridex.qukanba.ui.adapter.LocationSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: the hot cities and the A–Z list; the city picked becomes the city of the home tab.
 */
public class LocationSelectActivity extends BaseActivity {

    private final List<LocationBean.HotBean> hotList = new ArrayList<>();
    private final List<LocationBean.ListBean> cityList = new ArrayList<>();
    private LocationSelectAdapter locationSelectAdapter;
    private LocationCityAdapter locationCityAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_location_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The current city is read from AppConfig once, when the view is built, and the label
        // isn't updated later.
        setTitle(R.string.location_select_title);
        ((TextView) findViewById(R.id.tv_current_city)).setText(AppConfig.getCity());

        RecyclerView rvHot = findViewById(R.id.rv_hot);
        rvHot.setLayoutManager(new GridLayoutManager(this, 4));
        locationSelectAdapter = new LocationSelectAdapter(R.layout.item_location_hot, hotList);
        // Hot-city taps read the name from hotList by position.
        locationSelectAdapter.setOnItemClickListener((adapter, view, position) -> choose(hotList.get(position).getName()));
        rvHot.setAdapter(locationSelectAdapter);

        RecyclerView rvCity = findViewById(R.id.rv_city);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        locationCityAdapter = new LocationCityAdapter(cityList, R.layout.item_location_city);
        // The city adapter hands its own item list to the listener, so this pick doesn't index
        // cityList directly.
        locationCityAdapter.setRecyclerItemClickListener((position, items) -> choose(items.get(position).getName()));
        rvCity.setAdapter(locationCityAdapter);
    }

    @Override
    public void initData() {
        RxManager.getInstance().doSubscribeActivity(this, NetManager.getInstance().getHttpService().getCitiesList(),
                new DHSubscriber<LocationBean>(this, true, true) {
                    @Override
                    public void _onNext(LocationBean bean) {
                        // Both lists are filled from the same answer and both adapters are
                        // refreshed together. Entries are appended, not replaced.
                        hotList.addAll(bean.getHot());
                        cityList.addAll(bean.getList());
                        locationSelectAdapter.notifyDataSetChanged();
                        locationCityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(int code) {
                    }
                });
    }

    /**
     * Saves the city before finish(), so the new value is set before this screen goes away.
     */
    private void choose(String city) {
        AppConfig.setCity(city);
        finish();
    }
}
