/*
 * Binds OrderStatusActivity's views to its fields and sends their clicks to its onClick, following
 * ButterKnife's injector pattern. inject looks up each view in source by resource id through the
 * Finder. It casts the view into the matching field of target. For clickable ids it installs a
 * listener that passes the clicked View on to target.onClick, where the view id decides the
 * action. reset clears only the six fields assigned here; the bottom buttons get listeners but no
 * field, and the activity looks them up again itself.
 */
package com.pritania.app.myorder;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

/**
 * Helper class for the auto-generated view injector and resetter.
 */
public class OrderStatusActivity$$ViewInjector {
    /**
     * Each findRequiredView call gets a description string that names the field or method needing
     * that id. ButterKnife puts this string in the error it raises when the id is not found in
     * source. The whole method therefore fails if the layout lacks any of these ids.
     */
    public static void inject(ButterKnife.Finder finder, final OrderStatusActivity target, Object source) {
        View view;
        // header_ll_back is both stored in a field and made clickable, so one lookup serves both
        // purposes.
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back' and method 'onClick'");
        target.mHeader_ll_back = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listener in this method forwards to the same target.onClick. The activity
                // tells the buttons apart only by v.getId(), so a new button needs a matching case
                // there.
                target.onClick(v);
            }
        }
        );
        target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
        target.mTotalprice = (TextView) finder.findRequiredView(source, R.id.totalprice, "field 'mTotalprice'");
        target.mEdPrice = (EditText) finder.findRequiredView(source, R.id.price, "field 'mEdPrice'");
        target.orderBottom = (LinearLayout) finder.findRequiredView(source, R.id.order_bottom, "field 'orderBottom'");
        target.mExListView = (ExpandableListView) finder.findRequiredView(source, R.id.exListView, "field 'mExListView'");
        // From here on the views are bound only for clicks, and the local view variable is reused
        // for each one. None of them is stored on target, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.cancelorder, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.pay, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.delivery, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.viewlogtis, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.confrimship, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.accountremainder, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.Customerservice, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.closedeal, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.viewdetail, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.alterprice, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.rejectapply, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.agreereturn, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.refund, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.refunding, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.appeal, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.appealing, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.warning, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        }
        );
    }

    /**
     * Nulls the injected fields so the activity stops holding those views. Click listeners already
     * set on the views are left in place.
     */
    public static void reset(OrderStatusActivity target) {
        target.mHeader_ll_back = null;
        target.mHeader_txt_title = null;
        target.mTotalprice = null;
        target.mEdPrice = null;
        target.orderBottom = null;
        target.mExListView = null;
    }
}
