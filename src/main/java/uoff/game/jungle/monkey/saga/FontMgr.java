/*
 * Lazily loads one bitmap font from fonts/font32.fnt behind a singleton. getInstance returns null
 * until initialize runs, and each initialize replaces the instance, dropping its cached font.
 */
package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontMgr {
	private BitmapFont font32;
	private static FontMgr instance = null;
	
	private FontMgr() {
	}

	public static FontMgr getInstance() {
		return instance;
	}

	public BitmapFont getFont32() {
		if (font32 == null) {
			font32 = new BitmapFont(Gdx.files.internal("fonts/font32.fnt"), false);
		}
		return font32;
	}

	public static void initialize() {
		instance = new FontMgr();
	}
}
