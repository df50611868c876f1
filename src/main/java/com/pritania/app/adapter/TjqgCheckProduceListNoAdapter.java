package com.pritania.app.adapter;

import android.content.Context;

import com.pritania.app.specailproduct.model.SpecialProductBean;

import java.util.List;

/**
 * Rows of the special-auction "off shelf" list: the same rows, buttons and listener
 * (OnItemClickListener, setItemClickListener) as the special-products one.
 */
public class TjqgCheckProduceListNoAdapter extends BFCheckProduceListNoAdapter {

    public TjqgCheckProduceListNoAdapter(Context context, List<SpecialProductBean.RowsEntity> datas) {
        super(context, datas);
    }
}
