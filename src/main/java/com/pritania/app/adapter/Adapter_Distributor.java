/*
 * Binds distributor rows through CommonAdapter's convert hook: company, country, state, city and
 * contact name. Address codes are looked up in AddressUtil's Chinese address map, and a code with
 * no entry is shown as it is. Each field sits in its own try, so a missing info, address or
 * contact object blanks only that field. Every row also gets a scale-in layout animation.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;

import com.pritania.app.R;
import com.pritania.app.models.DistributorBean;
import com.pritania.app.utils.AddressUtil;

import java.util.List;
import java.util.Map;

public class Adapter_Distributor extends CommonAdapter<DistributorBean.RowsEntity> {
    private final LayoutAnimationController controller;
    private Map<String, String> addressMap;

    public Adapter_Distributor(Context context, List<DistributorBean.RowsEntity> datas,
                               int layoutId) {
        super(context, datas, layoutId);
        // The scale grows from 0 to 1 on both axes around the top-left corner over 300 ms. A delay
        // of 0.5 starts each child half a duration, 150 ms, after the one before.
        ScaleAnimation animation = new ScaleAnimation(
                0, 1, 0, 1);
        animation.setDuration(300);
        controller = new LayoutAnimationController(animation, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        addressMap = AddressUtil.getInstance(context).getAddressMapCN();
    }

    @Override
    public void convert(ViewHolder helper, DistributorBean.RowsEntity item) {
        if(mDatas.size() > 0){
            helper.getLayout(R.id.distributor_item).setLayoutAnimation(controller);

            try {
                helper.setText(R.id.distribution_company, item.getInfo().getCompany());
            } catch (Exception e) {
                helper.setText(R.id.distribution_company, "");
            }
            try {
                // The + "" turns a null code into the key "null". When the map has no entry, the
                // raw code is shown instead of a name.
                String country = addressMap.get(item.getInfo().getAddress().getCountry() + "");
                helper.setText(R.id.distribution_country, country == null ? item.getInfo().getAddress().getCountry() : country);
            } catch (Exception e) {
                helper.setText(R.id.distribution_country, "");
            }
            try {
                String state = addressMap.get(item.getInfo().getAddress().getState() + "");
                helper.setText(R.id.distribution_state, state == null ? item.getInfo().getAddress().getState() : state);
            } catch (Exception e) {
                helper.setText(R.id.distribution_state, "");
            }
            try {
                String city = addressMap.get(item.getInfo().getAddress().getCity() + "");
                helper.setText(R.id.distribution_city, city == null ? item.getInfo().getAddress().getCity() : city);
            } catch (Exception e) {
                helper.setText(R.id.distribution_city, "");
            }
            try {
                // The contact's name is what fills the mobile field.
                helper.setText(R.id.distribution_mobile, item.getInfo().getContact().getName());
            } catch (Exception e) {
                helper.setText(R.id.distribution_mobile, "");
            }
        }
    }
}
