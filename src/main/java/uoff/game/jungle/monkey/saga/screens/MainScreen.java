/*
 * Builds one button actor per LevelMgr level, placed 200 px apart from x 160, and a Rate button
 * below them. Only unlocked levels get a click listener, which opens GameScreen for that index.
 * While the screen is shown, the stage is the input processor, so clicks reach these listeners.
 * Labels, textures and stars are fixed at construction, so changed progress appears only in a
 * newly created MainScreen, as GameScreen creates after a pass.
 */
package uoff.game.jungle.monkey.saga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import uoff.game.jungle.monkey.saga.FontMgr;
import uoff.game.jungle.monkey.saga.MainGame;
import uoff.game.jungle.monkey.saga.TextureMgr;
import uoff.game.jungle.monkey.saga.level.Level;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

/**
 * Level choice: a button per level with its number and stars, and a Rate button.
 */
public class MainScreen implements Screen {
	private Stage stage;

	public MainScreen() {
		stage = new Stage(800, 480, false);

		Level[] levels = LevelMgr.getInstance().getLevels();
		for (int i=0; i<levels.length; i++) {
			// A final copy is needed because the listener captures it and runs long after the loop
			// has moved on.
			final int index = i;
			Actor button = createButton(levels[i].isLock() ? "lock" : "level", "" + (i + 1), levels[i].getStar(), 160 + i * 200, 240);
			// A locked level does nothing.
			if (!levels[i].isLock()) {
				button.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						MainGame.instance.setScreen(new GameScreen(index));
					}
				});
			}
			stage.addActor(button);
		}

		// A star count of 0 draws no stars.
		Actor rate = createButton("rate", "Rate", 0, 340, 80);
		rate.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MainGame.instance.rate();
			}
		});
		stage.addActor(rate);
	}

	/**
	 * An actor that draws the region with the text at its top left and the stars at its bottom.
	 */
	private Actor createButton(final String name, final String text, final int star, float x, float y) {
		final TextureRegion region = TextureMgr.getInstance().getTexture(name);
		Actor button = new Actor() {
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
				batch.draw(region, getX(), getY());
				FontMgr.getInstance().getFont32().draw(batch, text, getX() + 8, getY() + getHeight() - 8);
				for (int i=0; i<star; i++) {
					// Stars step 25 px right from 4 px inside the left edge; for example, the
					// third starts at x + 54.
					batch.draw(TextureMgr.getInstance().getTexture("star"), getX() + 4 + i * 25, getY() + 4);
				}
			}
		};
		// The region size sets the bounds, which place the text and the stars and also form the
		// click area.
		button.setBounds(x, y, region.getRegionWidth(), region.getRegionHeight());
		return button;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.25f, 0.45f, 0.7f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.setViewport(800, 480, false);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
