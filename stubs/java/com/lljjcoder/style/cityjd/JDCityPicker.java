// Stand-in for the city picker (citypicker, not served by any registry): a province, then one of its cities, each
// from a list dialog, over the app's raw resource city_picker (a line a province: "province:city,city").
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * init must run before showCityPicker. It fills the province list and the city arrays in step,
 * skipping lines that lack exactly one colon. The province chosen in the first dialog then opens a
 * dialog of that province's cities.
 */
public class JDCityPicker {

    private Context context;
    private OnCityItemClickListener listener;
    private final List<String> provinces = new ArrayList<>();
    private final List<String[]> cities = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        int id = context.getResources().getIdentifier("city_picker", "raw", context.getPackageName());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(id), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] parts = line.split(":");
                if (parts.length == 2) {
                    provinces.add(parts[0]);
                    cities.add(parts[1].split(","));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        new AlertDialog.Builder(context)
                .setItems(provinces.toArray(new String[0]), (dialog, province) -> new AlertDialog.Builder(context)
                        .setItems(cities.get(province), (d, city) -> listener.onSelected(
                                new ProvinceBean(provinces.get(province)), new CityBean(cities.get(province)[city])))
                        .setOnCancelListener(d -> listener.onCancel())
                        .show())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
