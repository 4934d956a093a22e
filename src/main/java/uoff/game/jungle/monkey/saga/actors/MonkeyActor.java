/*
 * Each act frame first moves the player sideways if CollisionUtil allows it. It then applies
 * gravity to a vertical speed and steps up or down by that speed, snapping onto the tile top when
 * landing. Finally it takes at most one touched coin. Callers set isLeft and isRight before act.
 * jump only has an effect after some frame has landed and set onGround.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

import uoff.game.jungle.monkey.saga.CollisionUtil;
import uoff.game.jungle.monkey.saga.TextureMgr;

/**
 * The player. Moves only where CollisionUtil allows and picks up the coins of its list.
 */
public class MonkeyActor extends Actor {
	public static final int SIZE = 50;
	public static final float SPEED = 150;
	public static final float JUMP_SPEED = 700;
	public static final float GRAVITY = 1200;
	public static final int COIN_SCORE = 10;

	public boolean isLeft = false;
	public boolean isRight = false;

	private ArrayList<CoinActor> coins;
	private float speedY = 0;
	private boolean onGround = false;
	private int score = 0;

	public MonkeyActor(ArrayList<CoinActor> coins) {
		this.coins = coins;
		setSize(SIZE, SIZE);
	}

	/**
	 * Starts a jump; only from the ground.
	 */
	public void jump() {
		if (onGround) {
			speedY = JUMP_SPEED;
			onGround = false;
		}
	}

	public int getScore() {
		return score;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		float x = getX(), y = getY(), w = getWidth(), h = getHeight();

		float step = SPEED * delta;
		// checkMoveable prefers left when both flags are set, which matches the sign chosen on the
		// next line.
		if (CollisionUtil.checkMoveable(isLeft, isRight, x, y, w, h, step)) {
			x += isLeft ? -step : step;
		}

		speedY -= GRAVITY * delta;
		// The step is a distance, so its sign is dropped and the direction comes from speedY; for
		// example, a speedY of 600 at delta 1/60 gives a 10 px step.
		float stepY = Math.abs(speedY * delta);
		if (speedY > 0) {
			// Rising; a ceiling cuts the jump short.
			if (CollisionUtil.checkUp(x, y, w, h, stepY)) {
				y += stepY;
			} else {
				speedY = 0;
			}
		} else if (CollisionUtil.checkDown(x, y, w, h, stepY)) {
			y -= stepY;
			onGround = false;
		} else {
			// Lands on the tile top, one pixel at a time.
			y = (int) y;
			// Moves down while one more pixel is free, so the feet end on the first blocked row.
			while (CollisionUtil.checkDown(x, y, w, h, 1)) {
				y--;
			}
			speedY = 0;
			onGround = true;
		}
		setPosition(x, y);

		// At most one coin is taken per frame. The list is shared with the caller, so removing the
		// coin here also keeps later hitCoins calls from finding it again.
		CoinActor coin = CollisionUtil.hitCoins(x, y, w, h, coins);
		if (coin != null) {
			coins.remove(coin);
			coin.remove();
			score += COIN_SCORE;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(TextureMgr.getInstance().getTexture("monkey"), getX(), getY(), getWidth(), getHeight());
	}
}
