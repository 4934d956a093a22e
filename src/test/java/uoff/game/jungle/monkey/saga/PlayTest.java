/*
 * Drives CollisionUtil and MonkeyActor directly, with no screen, against a map built in setUp. The
 * map is a 20 by 8 wall layer of 40 px tiles with floor in row 0, a wall in column 0 and an 800 px
 * success edge. Tests add tiles to that layer, step act at 1/60 s, and check positions, scores and
 * single calls. CollisionUtil is static, so each setUp rebinds it to a fresh map. LevelMgr is a
 * singleton, so the last test resets its levels before using them.
 */
package uoff.game.jungle.monkey.saga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import uoff.game.jungle.monkey.saga.actors.CoinActor;
import uoff.game.jungle.monkey.saga.actors.MonkeyActor;
import uoff.game.jungle.monkey.saga.level.Level;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

/**
 * Plays the monkey on a 20 x 8 map built in code: a floor and a wall at the left edge.
 */
public class PlayTest {
	private TiledMap map;
	private TiledMapTileLayer wall;

	@Before
	public void setUp() {
		map = new TiledMap();
		// Stored as Integer, which is the type initCollision casts to.
		map.getProperties().put("tilewidth", 40);
		map.getProperties().put("tileheight", 40);
		wall = addLayer("wall");
		for (int x=0; x<20; x++) {
			put(wall, x, 0, 1);
		}
		for (int y=0; y<8; y++) {
			put(wall, 0, y, 1);
		}
		// 800 px is 20 tiles of 40, so hitSucc fires once x + 50 - 15 reaches 800, which is at x
		// 765.
		CollisionUtil.initCollision(map, 800);
	}

	private TiledMapTileLayer addLayer(String name) {
		TiledMapTileLayer layer = new TiledMapTileLayer(20, 8, 40, 40);
		layer.setName(name);
		map.getLayers().add(layer);
		return layer;
	}

	private static void put(TiledMapTileLayer layer, int x, int y, int id) {
		// No texture is needed because checkInBlack reads only the id; id 1 is not a shaped id, so
		// it blocks the whole tile.
		StaticTiledMapTile tile = new StaticTiledMapTile((TextureRegion) null);
		tile.setId(id);
		Cell cell = new Cell();
		cell.setTile(tile);
		layer.setCell(x, y, cell);
	}

	private static MonkeyActor monkey(float x, float y, CoinActor... coins) {
		MonkeyActor monkey = new MonkeyActor(new ArrayList<CoinActor>(Arrays.asList(coins)));
		monkey.setPosition(x, y);
		return monkey;
	}

	@Test
	public void monkeyHeldRightTakesCoinsJumpsTheBlockAndReachesTheEnd() {
		// Puts a block at column 8, spanning x 320 to 360, in the row just above the floor.
		put(wall, 8, 1, 1);
		MonkeyActor monkey = monkey(40, 40, new CoinActor(200, 45), new CoinActor(325, 85));
		monkey.isRight = true;
		float stoppedAt = -1;
		for (int frame=0; frame<600 && !CollisionUtil.hitSucc(monkey.getX(), monkey.getY(), 50, 50); frame++) {
			float x = monkey.getX();
			monkey.act(1 / 60f);
			// The first frame with no sideways progress counts as meeting the block, and a jump
			// starts there.
			if (monkey.getX() == x && stoppedAt < 0) {
				stoppedAt = x;
				monkey.jump();
			}
		}
		// The monkey's right edge must stop at or before the block's left side at 320.
		assertTrue("stopped before the block at 320", stoppedAt > 200 && stoppedAt + 50 <= 320);
		assertEquals(20, monkey.getScore());
		assertTrue(CollisionUtil.hitSucc(monkey.getX(), monkey.getY(), 50, 50));
		// Ends standing on the floor top at y 40.
		assertEquals(40f, monkey.getY(), 0);
	}

	@Test
	public void jumpUnderACeilingIsCutShortAndAFallLandsOnTheTileTop() {
		for (int x=2; x<7; x++) {
			// Adds a ceiling in row 3, spanning y 120 to 160 and x 80 to 280, over the monkey.
			put(wall, x, 3, 1);
		}
		MonkeyActor monkey = monkey(120, 40);
		// One frame runs first so the landing branch sets onGround; without it, jump would do
		// nothing.
		monkey.act(1 / 60f);
		monkey.jump();
		float top = 0;
		for (int frame=0; frame<120; frame++) {
			monkey.act(1 / 60f);
			top = Math.max(top, monkey.getY());
		}
		// The head must stay at or below 120, the bottom of the ceiling.
		assertTrue("rose to " + top, top > 50 && top + 50 <= 120);
		assertEquals(40f, monkey.getY(), 0);

		// A fractional start height checks that landing truncates y and steps down to exactly 40.
		MonkeyActor falling = monkey(400, 213.7f);
		for (int frame=0; frame<120; frame++) {
			falling.act(1 / 60f);
		}
		assertEquals(40f, falling.getY(), 0);
	}

	@Test
	public void shapedTilesBlockOnlyTheirSolidPart() {
		// id, a free point and a solid point inside the tile at column 1, row 1.
		int[][] cases = {
			{2, 2, 20, 20, 20}, {5, 38, 20, 20, 20}, {8, 5, 20, 20, 20}, {11, 30, 20, 20, 20},
			{13, 5, 20, 5, 38}, {16, 20, 20, 20, 38}, {17, 5, 38, 20, 38}, {23, 20, 20, 20, 38},
			{29, 20, 20, 20, 38}, {30, 20, 20, 20, 38},
		};
		// Each case replaces the cell at column 1, row 1, so one id never affects the next; the
		// offsets are added to the tile origin at 40, 40.
		for (int[] c : cases) {
			put(wall, 1, 1, c[0]);
			Cell cell = wall.getCell(1, 1);
			assertTrue("id " + c[0], CollisionUtil.checkInBlack(1, 1, cell, 40 + c[1], 40 + c[2]));
			assertFalse("id " + c[0], CollisionUtil.checkInBlack(1, 1, cell, 40 + c[3], 40 + c[4]));
		}
		// Id 4 is not a shaped id, so every point in the tile blocks.
		put(wall, 1, 1, 4);
		assertFalse(CollisionUtil.checkInBlack(1, 1, wall.getCell(1, 1), 41, 41));
		assertTrue(CollisionUtil.checkInBlack(1, 1, null, 41, 41));
	}

	@Test
	public void onlyTheFirstVisibleWallLayerDecides() {
		// Hidden layers are skipped, so the wall layer from setUp no longer counts.
		wall.setVisible(false);
		TiledMapTileLayer other = addLayer("ground");
		TiledMapTileLayer first = addLayer("wall");
		TiledMapTileLayer second = addLayer("wall");
		put(other, 5, 1, 1);
		put(second, 5, 1, 1);
		// The first visible wall has a tile whose solid part (x >= 205) the right side does not reach.
		put(first, 5, 1, 2);
		// The right edge plus the step is 140 + 50 + 10 = 200, in column 5, and every sample point
		// there has x 200, below 205. The second wall layer's full tile at the same cell would
		// block, so this passing result also shows that the second wall layer does not decide.
		assertTrue(CollisionUtil.checkRight(140, 40, 50, 50, 10));
		put(first, 5, 1, 1);
		// Id 1 blocks every point, so the same move is now refused.
		assertFalse(CollisionUtil.checkRight(140, 40, 50, 50, 10));
	}

	@Test
	public void moveCoinAndEdgeRules() {
		assertFalse(CollisionUtil.checkMoveable(false, false, 100, 40, 50, 50, 5));
		assertTrue(CollisionUtil.checkMoveable(false, true, 100, 40, 50, 50, 5));
		// Both flags are set, so left wins, and 42 - 5 = 37 falls in column 0, the wall.
		assertFalse("the left wall", CollisionUtil.checkMoveable(true, true, 42, 40, 50, 50, 5));

		CoinActor first = new CoinActor(120, 40);
		CoinActor second = new CoinActor(100, 40);
		// Both coins hold a sample point of the monkey spanning 100 to 150, so list order decides
		// which is returned.
		assertSame(first, CollisionUtil.hitCoins(100, 40, 50, 50, new ArrayList<CoinActor>(Arrays.asList(first, second))));
		assertNull(CollisionUtil.hitCoins(100, 40, 50, 50, new ArrayList<CoinActor>()));
		// No sample point of a monkey at 300 reaches the coin at 120.
		assertNull(CollisionUtil.hitCoins(300, 40, 50, 50, new ArrayList<CoinActor>(Arrays.asList(first))));

		// 765 + 50 - 15 = 800, the map width, while 764 gives 799.
		assertTrue(CollisionUtil.hitSucc(765, 40, 50, 50));
		assertFalse(CollisionUtil.hitSucc(764, 40, 50, 50));
	}

	@Test
	public void passLevelKeepsTheBestAndUnlocksTheNext() {
		Level[] levels = LevelMgr.getInstance().getLevels();
		for (Level level : levels) {
			// Resets the singleton's levels, which earlier tests may have changed.
			level.setStar(2);
			level.setBestScore(30);
			level.setLock(true);
		}
		// Stars and score lower than the stored ones leave both unchanged, but the next level
		// still unlocks.
		LevelMgr.getInstance().passLevel(0, 20, 1);
		assertEquals(2, levels[0].getStar());
		assertEquals(30, levels[0].getBestScore());
		assertFalse(levels[1].isLock());
		assertTrue(levels[2].isLock());

		LevelMgr.getInstance().passLevel(2, 50, 3);
		assertEquals(3, levels[2].getStar());
		assertEquals(50, levels[2].getBestScore());
		// The last level has no next level to unlock, and passing it leaves level 0 locked.
		assertTrue(levels[0].isLock());
	}
}
