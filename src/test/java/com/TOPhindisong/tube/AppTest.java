/*
 * Robolectric tests that drive the real activities. Each test gets a fresh RankActivity and a
 * MyMusicDB on its context. Helpers click a row's star on a freshly built view and drain the main
 * looper, so handler messages run before asserting. Rows are compared as text from Start's
 * rendering: "*" marks recommended, and [Save]/[Saved] marks the star's selected state.
 */
package com.TOPhindisong.tube;

import static com.TOPhindisong.tube.Start.list;
import static com.TOPhindisong.tube.Start.row;
import static com.TOPhindisong.tube.Start.rows;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talnozo.tube.data.VideoComparator;
import com.talnozo.tube.data.VideoData;
import com.talnozo.tube.db.MyMusicDB;
import com.talnozo.tube.pub.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	ActivityController<RankActivity> chart = buildActivity(RankActivity.class).setup();
	RankActivity rank = chart.get();
	ListView chartList = list(rank);
	MyMusicDB db = new MyMusicDB(rank);

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * getView with a null convertView builds a new row, so the click goes to the adapter's current
	 * state for that position.
	 */
	static boolean star(ListView listView, int position) {
		View star = listView.getAdapter().getView(position, null, listView).findViewById(R.id.iv_star);
		star.performClick();
		idle();
		return star.isSelected();
	}

	/**
	 * Item 0 has id 1 and opens MyPageActivity; item 1 opens SettingActivity. Returns the intent
	 * that was started.
	 */
	Intent menu(int item) {
		RoboMenu menu = new RoboMenu(rank);
		rank.onCreateOptionsMenu(menu);
		rank.onOptionsItemSelected(menu.getItem(item));
		return shadowOf(rank).getNextStartedActivity();
	}

	@Test
	public void chartSortsMarksAndSavesWithTheStar() {
		String rows = rows(chartList);
		// Recommended rows come first, then the rest in string-array order.
		assertEquals("* Northbound Ada Fenn 3:33 [Save]\n* Summer Static Blue Kettle 3:12 [Save]\n1 up 2 Paper Lanterns Quiet Harbor 3:41 [Save]\n"
				+ "2 down -1 Neon Orchard Mira Vale 4:05 [Save]\n3 same Glass Tide Juno Park 3:58 [Save]\n4 down -3 Slow Comet The Lowlands 4:20 [Save]\n", rows);
		// Row 2 is Paper Lanterns, id a1. The first click saves it and the second removes it
		// again.
		assertTrue(star(chartList, 2) && db.getId("a1") > 0);
		assertFalse(star(chartList, 2) || db.getId("a1") > 0);
		// Rows scrolled in reuse the views of recommended rows.
		while (chartList.getLastVisiblePosition() < 5) {
			chartList.scrollListBy(30);
			idle();
		}
		for (int i = 0; i < chartList.getChildCount(); i++)
			assertEquals(rows.split("\n")[chartList.getFirstVisiblePosition() + i], row(chartList.getChildAt(i)));
	}

	/**
	 * Only rank and recommended matter to the comparator.
	 */
	static VideoData video(int rank, boolean recommended) {
		return new VideoData("", "", "", "", "", rank, 0, recommended);
	}

	@Test
	public void comparatorPutsRecommendedFirstByDescendingRank() {
		VideoComparator c = new VideoComparator();
		VideoData low = video(1, true), high = video(5, true), plain = video(9, false);
		// Recommended sorts before plain, and a higher rank sorts first among recommended. Plain
		// videos compare equal whatever their rank, so the stable sort keeps their source order.
		assertArrayEquals(new int[] {-1, 1, -1, 1, 0, 0}, new int[] {c.compare(low, plain), c.compare(plain, low), c.compare(high, low),
				c.compare(low, high), c.compare(low, video(1, true)), c.compare(plain, video(1, false))});
	}

	@Test
	public void myPageListsSavedVideosAndRemovesThem() {
		star(chartList, 2);
		star(chartList, 3);
		// Pausing here lets the resume below trigger onResume's redraw.
		chart.pause();
		ListView mine = list(buildActivity(MyPageActivity.class, menu(0)).setup().get());
		assertEquals("Paper Lanterns Quiet Harbor 3:41 [Save]\nNeon Orchard Mira Vale 4:05 [Save]\n", rows(mine));
		// On MyPage the star removes the row and deletes the video from the database.
		star(mine, 0);
		assertEquals("Neon Orchard Mira Vale 4:05 [Save]\n", rows(mine));
		assertTrue(db.getId("a1") == 0 && db.getId("a2") > 0);
		chart.resume();
		idle();
		// Paper Lanterns now reads as unsaved and Neon Orchard as still saved.
		assertTrue(row(chartList.getChildAt(2)).endsWith("[Save]") && row(chartList.getChildAt(3)).endsWith("[Saved]"));
	}

	static boolean marked(ListView listView, int position) {
		View row = listView.getAdapter().getView(position, null, listView);
		return ((ColorDrawable)row.getBackground()).getColor() == row.getResources().getColor(R.color.item_on);
	}

	@Test
	public void playerMarksThePlayingRowAndRemovesFromThePlaylistOnly() {
		star(chartList, 1);
		// Clicking row 3 makes the chart start the player; that started intent builds it.
		chartList.performItemClick(null, 3, 3);
		YoutubePlayerActivity player = buildActivity(YoutubePlayerActivity.class, shadowOf(rank).getNextStartedActivity()).setup().get();
		ListView playlist = list(player);
		assertEquals("Neon Orchard", player.getTitle());
		assertTrue(marked(playlist, 3) && !marked(playlist, 2));
		star(playlist, 1);
		assertFalse(rows(playlist).contains("Summer Static"));
		// Summer Static, at row 1 above the playing row, is gone from the playlist only. The chart
		// keeps 6 rows, the database keeps r1, and the mark moves to row 2.
		assertTrue(playlist.getCount() == 5 && chartList.getAdapter().getCount() == 6 && db.getId("r1") > 0 && marked(playlist, 2));
		// Playing row 4 moves the mark there and sets the title to Slow Comet.
		playlist.performItemClick(null, 4, 4);
		assertEquals("Slow Comet", player.getTitle());
		assertTrue(marked(playlist, 4) && !marked(playlist, 2));
	}

	@Test
	public void settingsShowSectionsUpdateDateAndRecommended() {
		ListView settings = list(buildActivity(SettingActivity.class, menu(1)).setup().get());
		// Expected output: section headers and entries from the settings adapter, then one row per
		// recommended item.
		assertEquals("etc \nChart updated 2026-12-14 \nVersion 1.0 \nWeekly music video chart \nrecommend \nSongs for a rainy morning \nLive stage picks \n", rows(settings));
		assertEquals(View.GONE, settings.getAdapter().getView(1, null, settings).findViewById(R.id.imageView1).getVisibility());
	}

	@Test
	public void imageLoaderShowsTheLastAskedUrlOnceLoaded() throws Exception {
		// A 4x4 PNG in a temp file, loaded through a file URI.
		File png = File.createTempFile("thumb", ".png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		String url = png.toURI().toString();
		ImageLoader loader = new ImageLoader(rank);
		ImageView shown = new ImageView(rank), recycled = new ImageView(rank);
		// The recycled view asks for the good URL, then a missing one; its tag ends on the missing
		// URL, so the good bitmap must never reach it.
		loader.DisplayImage(url, recycled);
		loader.DisplayImage(url + ".missing", recycled);
		loader.DisplayImage(url, shown);
		// Polls up to 100 times 50 ms for the shown view. The extra sleep and idle let any late
		// post for the recycled view run before the check.
		for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		Thread.sleep(200);
		idle();
		assertTrue(shown.getDrawable() != null && recycled.getDrawable() == null);
		// The URL is cached now, so the bitmap is set without waiting.
		loader.DisplayImage(url, recycled);
		assertNotNull(recycled.getDrawable());
	}
}
