/*
 * Starts MainActivity under Robolectric and checks what shows through shared state. It covers
 * LevelMgr levels read from the "setting" preferences, Gdx.app and MainGame.instance, writeLevel
 * saving back, and both rate paths sending a market view intent. The preference keys used are
 * star_N, bs_N and lock_N per level index, plus isRate.
 */
package uoff.game.jungle.monkey.saga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import uoff.game.jungle.monkey.saga.level.Level;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private SharedPreferences sp;

	@Before
	public void setUp() {
		// Set before any activity starts, so the libGDX setup runs without loading natives.
		GdxNativesLoader.disableNativesLoading = true;
		// These are the preferences the game reads, so values put here before start act as saved
		// progress.
		sp = RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void freshStartOpensLevelOneAndCreatesTheGame() {
		MainActivity activity = start();
		Level[] levels = LevelMgr.getInstance().getLevels();
		assertEquals(3, levels.length);
		assertFalse(levels[0].isLock());
		assertTrue(levels[1].isLock());
		assertTrue(levels[2].isLock());
		assertEquals(0, levels[0].getStar());
		assertSame(activity, Gdx.app);
		assertTrue(MainGame.instance != null);
	}

	@Test
	public void progressIsRestoredAndPassingIsStored() {
		// Level 1 is stored unlocked with 2 stars and 30 points and level 0 is stored locked, to
		// show that stored values override the defaults.
		sp.edit().putInt("star_1", 2).putInt("bs_1", 30).putBoolean("lock_1", false).putBoolean("lock_0", true).commit();
		start();
		Level[] levels = LevelMgr.getInstance().getLevels();
		assertEquals(2, levels[1].getStar());
		assertEquals(30, levels[1].getBestScore());
		assertFalse(levels[1].isLock());
		assertTrue(levels[0].isLock());

		// A better result on level 1 should raise its stars and best score and unlock level 2,
		// while the stored lock_0 stays as it is.
		LevelMgr.getInstance().passLevel(1, 50, 3);
		MainGame.instance.writeLevel();
		assertEquals(3, sp.getInt("star_1", 0));
		assertEquals(50, sp.getInt("bs_1", 0));
		assertFalse(sp.getBoolean("lock_2", true));
		assertTrue(sp.getBoolean("lock_0", false));
	}

	@Test
	public void rateSendsTheMarketIntent() {
		MainActivity activity = start();
		MainGame.instance.rate();
		assertMarketIntent(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rateMeStoresIsRateAndSendsTheIntent() {
		MainActivity activity = start();
		MainGame.instance.rate1();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the posted main-looper work, so the click's effects are complete before they are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sp.getBoolean("isRate", false));
		assertMarketIntent(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noRateDialogOnceRated() {
		sp.edit().putBoolean("isRate", true).commit();
		start();
		MainGame.instance.rate1();
		// getLatestAlertDialog returns null here only if rate1 showed no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private static void assertMarketIntent(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The intent opens the market details page of the app's own package.
		assertEquals("market://details?id=uoff.game.jungle.monkey.saga", intent.getDataString());
	}
}
