package uoff.game.jungle.monkey.saga.level;

import java.util.ArrayList;

import uoff.game.jungle.monkey.saga.actors.CoinActor;

/**
 * Coin positions of each level, in map pixels.
 */
public class CoinsMgr {
	private static float[][][] positions;

	public static void initCoins() {
		positions = new float[][][] {
			{ {200, 45}, {365, 85}, {605, 125}, {845, 165}, {1000, 45} },
			{ {200, 45}, {325, 125}, {545, 85}, {765, 165}, {1000, 45} },
			{ {150, 45}, {245, 85}, {485, 125}, {705, 85}, {925, 205}, {1085, 125} },
		};
	}

	/**
	 * New coins for one play of the level.
	 */
	public static ArrayList<CoinActor> getCoins(int index) {
		ArrayList<CoinActor> coins = new ArrayList<CoinActor>();
		for (float[] p : positions[index]) {
			coins.add(new CoinActor(p[0], p[1]));
		}
		return coins;
	}
}
