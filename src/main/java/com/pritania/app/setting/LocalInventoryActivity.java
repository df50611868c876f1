/*
 * Hosts a SearchFragment in a layout that has a back button for closing the screen.
 */
package com.pritania.app.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.fragment.SearchFragment;

public class LocalInventoryActivity extends FragmentActivity {
	private FragmentManager manager = getSupportFragmentManager();
	private Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_inventory);
		// Registers the activity with the application's activity collection.
		CustomApplication.getInstance().addActivity(this);
		init();
		event();
	}

	private void event() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void init() {
		btn_back = (Button) findViewById(R.id.localInventory_btn_back);
		// btn_back is looked up first so that event() still has it when this returns early. After
		// a recreation the fragment manager already holds the restored fragment, and adding
		// another would stack a second copy in the same container.
		if (manager.findFragmentById(R.id.localInventory_fragment) != null) {
			return;
		}
		FragmentTransaction ft = manager.beginTransaction();
		SearchFragment f = new SearchFragment();
		ft.add(R.id.localInventory_fragment, f);
		ft.show(f);
		ft.commit();
	}
}
