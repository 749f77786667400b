package com.galdavio.project.dynamicalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: does a phone launcher's part under Robolectric. It asks the package
 * manager for the app's launch intent, starts that screen and prints its list rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		ListAdapter rows = list.getAdapter();
		System.out.println(screen.getClass().getSimpleName() + " shows " + rows.getCount() + " row(s):");
		for (int i = 0; i < rows.getCount(); i++) {
			TextView text = (TextView) rows.getView(i, null, list).findViewById(R.id.menu_list_text);
			System.out.println("  " + text.getText());
		}
	}
}
