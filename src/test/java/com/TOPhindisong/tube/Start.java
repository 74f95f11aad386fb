/*
 * Prints the chart as text, and supplies the rendering helpers the tests use. A row's view tree is
 * flattened depth-first into text: TextViews give their text plus a space, the recommended icon
 * gives "*", the star gives [Save] or [Saved], and hidden views give nothing.
 */
package com.TOPhindisong.tube;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start (mvn -B test -Dtest=Start): Robolectric launches the chart, whose rows are printed as shown. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		System.out.print(rows(list(Robolectric.buildActivity(RankActivity.class).setup().get())));
	}

	static ListView list(Activity activity) {
		// The activities set one ListView as their content view, so it is child 0 of the content
		// frame.
		return (ListView)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String rows(ListView listView) {
		String s = "";
		// Each row is built with getView(i, null, ...), so every row renders, not only the visible
		// ones.
		for (int i = 0; i < listView.getCount(); i++)
			s += row(listView.getAdapter().getView(i, null, listView)) + "\n";
		return s;
	}

	static String row(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			return ((TextView)v).getText() + " ";
		if (v.getId() == R.id.ivRecomm)
			return "* ";
		if (v.getId() == R.id.iv_star)
			return v.isSelected() ? "[Saved]" : "[Save]";
		String s = "";
		// Children are joined in order; a leaf that is no TextView and no known icon adds "".
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup)v).getChildCount(); i++)
			s += row(((ViewGroup)v).getChildAt(i));
		return s;
	}
}
