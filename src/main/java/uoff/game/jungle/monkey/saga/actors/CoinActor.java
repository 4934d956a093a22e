/*
 * A fixed-size square pickup drawn with the "coin" texture; MonkeyActor finds it through
 * CollisionUtil.hitCoins, which tests sample points against these bounds.
 */
package uoff.game.jungle.monkey.saga.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.jungle.monkey.saga.TextureMgr;

public class CoinActor extends Actor {
	public static final int SIZE = 30;

	public CoinActor(float x, float y) {
		setBounds(x, y, SIZE, SIZE);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(TextureMgr.getInstance().getTexture("coin"), getX(), getY(), getWidth(), getHeight());
	}
}
