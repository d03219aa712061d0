// Stand-in for the city picker (citypicker, not served by any registry): told the province and city picked.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public abstract void onSelected(ProvinceBean province, CityBean city);

    public void onCancel() {
    }
}
