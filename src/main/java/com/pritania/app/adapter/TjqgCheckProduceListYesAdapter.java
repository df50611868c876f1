package com.pritania.app.adapter;

import android.content.Context;

import com.pritania.app.specailproduct.model.SpecialProductBean;

import java.util.List;

/**
 * Rows of the special-auction "on shelf" list: the same rows, buttons and listener
 * (OnItemClickListener, setItemClickListener) as the special-products one.
 */
public class TjqgCheckProduceListYesAdapter extends BFCheckProduceListYesAdapter {

    public TjqgCheckProduceListYesAdapter(Context context, List<SpecialProductBean.RowsEntity> list) {
        super(context, list);
    }
}
