/*
 * Lazily loads the textures/game.atlas atlas and caches its regions by name. initialize must run
 * before getInstance, which throws otherwise.
 */
package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class TextureMgr {
	private TextureAtlas atlas;
	private HashMap<String, TextureRegion> loaded = new HashMap<String, TextureRegion>();
	
	private static TextureMgr instance = null;

	
	private TextureMgr() {

	}
	
	public TextureAtlas getAtlas() {
		if (atlas == null) {
			
			atlas = new TextureAtlas(Gdx.files.internal("textures/game.atlas"));
			Texture t = atlas.getTextures().iterator().next();
			// Only the atlas's first texture gets Nearest filtering; any further textures keep
			// their default filter.
			t.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		}
		return atlas;
	}
	
	
	public static TextureMgr getInstance() {
		if (instance == null) {
			throw new RuntimeException("TextureMgr isn't initialized yet");
		}
		return instance;
	}
	
	public TextureRegion getTexture(String name) {
		TextureRegion texture = null;
		// A name absent from the atlas is cached as null, so later lookups return null from the
		// cache without searching again.
		if (loaded.containsKey(name)) {
			texture = loaded.get(name);
		} else {
			TextureAtlas atlas = getAtlas();
			texture = atlas.findRegion(name);
			loaded.put(name, texture);
		}
		
		return texture;
	}
	
	public static void initialize() {
		instance = new TextureMgr();
	}
}
