/*
 * Builds a level from maps/levelN.tmx, binds it to CollisionUtil, and places the level's coins and
 * the monkey on a fixed 800 by 480 stage. Each render reads up to two touches into the monkey's
 * flags and advances the stage. It then either finishes the level, when hitSucc reports the right
 * edge, or scrolls the camera and draws the map, the actors and the score. Finishing records stars
 * and score in LevelMgr, saves through MainGame and switches to a fresh MainScreen.
 */
package uoff.game.jungle.monkey.saga.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;

import uoff.game.jungle.monkey.saga.CollisionUtil;
import uoff.game.jungle.monkey.saga.FontMgr;
import uoff.game.jungle.monkey.saga.MainGame;
import uoff.game.jungle.monkey.saga.actors.CoinActor;
import uoff.game.jungle.monkey.saga.actors.MonkeyActor;
import uoff.game.jungle.monkey.saga.level.CoinsMgr;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

/**
 * Plays one level: the map, its coins and the monkey, until the monkey reaches the right edge.
 */
public class GameScreen implements Screen {
	private int index;
	private TiledMap map;
	private int mapWidth;
	private OrthogonalTiledMapRenderer renderer;
	private Stage stage;
	private SpriteBatch batch;
	private ArrayList<CoinActor> coins;
	private int coinCount;
	private MonkeyActor monkey;

	public GameScreen(int index) {
		this.index = index;
		map = new TmxMapLoader().load("maps/level" + (index + 1) + ".tmx");
		MapProperties properties = map.getProperties();
		// The map width in pixels is the tile count times the tile width; for example, 30 tiles of
		// 40 px give 1200.
		mapWidth = properties.get("width", Integer.class) * properties.get("tilewidth", Integer.class);
		// CollisionUtil's state is static, so every collision check uses the map of the most
		// recently constructed GameScreen.
		CollisionUtil.initCollision(map, mapWidth);
		renderer = new OrthogonalTiledMapRenderer(map);

		stage = new Stage(800, 480, false);
		coins = CoinsMgr.getCoins(index);
		// Kept so passLevel can count taken coins as the drop in list size, because the monkey
		// removes coins from this same list.
		coinCount = coins.size();
		for (CoinActor coin : coins) {
			stage.addActor(coin);
		}
		monkey = new MonkeyActor(coins);
		// Starts one tile in from the bottom-left corner of the map.
		monkey.setPosition(properties.get("tilewidth", Integer.class), properties.get("tileheight", Integer.class));
		stage.addActor(monkey);
		batch = new SpriteBatch();
	}

	@Override
	public void render(float delta) {
		// Left third walks left, right third walks right, middle third jumps.
		monkey.isLeft = false;
		monkey.isRight = false;
		for (int i=0; i<2; i++) {
			if (Gdx.input.isTouched(i)) {
				// Scales the touch x to 0, 1 or 2; for example, x 500 on an 800 px wide screen
				// gives 1500 / 800 = 1, the middle third.
				int third = Gdx.input.getX(i) * 3 / Gdx.graphics.getWidth();
				if (third == 0) {
					monkey.isLeft = true;
				} else if (third == 2) {
					monkey.isRight = true;
				} else {
					monkey.jump();
				}
			}
		}
		// A long frame would step through a tile.
		stage.act(Math.min(delta, 1 / 30f));

		if (CollisionUtil.hitSucc(monkey.getX(), monkey.getY(), monkey.getWidth(), monkey.getHeight())) {
			passLevel();
			// Returns at once, so nothing is drawn after passLevel has switched screens.
			return;
		}

		Camera camera = stage.getCamera();
		// Centers the view on the monkey but keeps the 800 px view inside the map; with a 1200 px
		// map the center stays between 400 and 800.
		camera.position.x = MathUtils.clamp(monkey.getX() + monkey.getWidth() / 2, 400, mapWidth - 400);
		camera.update();
		Gdx.gl.glClearColor(0.25f, 0.45f, 0.7f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		renderer.setView((OrthographicCamera) camera);
		renderer.render();
		stage.draw();

		batch.begin();
		FontMgr.getInstance().getFont32().draw(batch, "" + monkey.getScore(), 10, Gdx.graphics.getHeight() - 10);
		batch.end();
	}

	/**
	 * Stars: 3 with every coin taken, 2 with at least half, else 1.
	 */
	private void passLevel() {
		int taken = coinCount - coins.size();
		int star = 1;
		if (taken == coinCount) {
			star = 3;
		} else if (taken * 2 >= coinCount) {
			star = 2;
		}
		LevelMgr.getInstance().passLevel(index, monkey.getScore(), star);
		MainGame.instance.writeLevel();
		MainGame.instance.rate1();
		MainGame.instance.showAd();
		MainGame.instance.setScreen(new MainScreen());
	}

	@Override
	public void resize(int width, int height) {
		stage.setViewport(800, 480, false);
	}

	@Override
	public void show() {
		// Touches are polled in render, so no input processor is set.
		Gdx.input.setInputProcessor(null);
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
		renderer.dispose();
		map.dispose();
		batch.dispose();
	}
}
