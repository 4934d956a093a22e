/*
 * Tests an actor's box against the tile map's "wall" layer and against coin actors. initCollision
 * stores the map and tile size in static fields that every check shares. checkUp, checkDown,
 * checkLeft and checkRight each pick three probe tiles and three pixel points on the edge the
 * actor is moving toward, then pass them to checkCell. checkCell asks checkInBlack whether any
 * point lies in a probe tile's solid area, and a true result means the move is allowed. hitCoins
 * samples eight points on the actor's box against each coin in turn.
 */
package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;

import java.util.ArrayList;

import uoff.game.jungle.monkey.saga.actors.CoinActor;

/**
 * Static tile-collision helpers. initCollision must run before any check, because every check reads
 * map, tilewidth and tileheight.
 */
public class CollisionUtil {
	/**
	 * Written only by initCollision; a second call replaces the map and tile size for all later
	 * checks.
	 */
	private static TiledMap map;
	private static int tilewidth, tileheight;
	private static int mapWidthInPixels;
	
	/**
	 * Pixels trimmed from each side when choosing probe columns for checkUp and checkDown, and
	 * from the right edge in hitSucc. An actor that overlaps a wall column by fewer than this many
	 * pixels is therefore not probed in that column vertically.
	 */
	private static int edgeInset = 15;
	private static int edgeInsetY = 15;
	
	public static void initCollision(TiledMap map_, int mapWidthInPixels_) {
		map = map_;
		// The properties are cast to Integer, so a missing "tilewidth" or "tileheight" fails with
		// NullPointerException at intValue.
		tilewidth = ((Integer) map.getProperties().get("tilewidth")).intValue();
		tileheight = ((Integer)map.getProperties().get("tileheight")).intValue();
		// Read only by hitSucc.
		mapWidthInPixels = mapWidthInPixels_;
	}

	/**
	 * True once the right edge, less edgeInset, reaches the map's pixel width; curY and actorHeight
	 * are ignored. Example: width 800, curX 770, actorWidth 50 gives 770 + 50 - 15 = 805, which is
	 * true.
	 */
	public static boolean hitSucc(float curX, float curY, float actorWidth, float actorHeight) {
		if (curX + actorWidth - edgeInset >= mapWidthInPixels) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Point-in-rectangle test that includes all four edges of the coin's box.
	 */
	private static boolean hitCoin(float x, float y, CoinActor coin) {
		if (x >= coin.getX() && x <= coin.getX() + coin.getWidth()
				&& y >= coin.getY() && y <= coin.getY() + coin.getHeight()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the first coin, in list order, that contains one of eight sample points: the four
	 * corners and four edge midpoints of the actor's box. It returns null for a null or empty list
	 * or when nothing is hit. The centre is not sampled, so a coin lying wholly inside the box
	 * without covering any sample point is not reported.
	 */
	public static CoinActor hitCoins(float curX, float curY, float actorWidth, float actorHeight, ArrayList<CoinActor> tmpList) {
		if (tmpList == null || tmpList.size() == 0) return null;
		
		for (int i=0; i<tmpList.size(); i++) {
			CoinActor coin = tmpList.get(i);
			
			boolean hitLB = hitCoin(curX, curY, coin);
			boolean hitLM = hitCoin(curX, curY + actorHeight/2f, coin);
			boolean hitLT = hitCoin(curX, curY + actorHeight, coin);
			boolean hitMT = hitCoin(curX + actorWidth/2f, curY + actorHeight, coin);
			boolean hitRT = hitCoin(curX + actorWidth, curY + actorHeight, coin);
			boolean hitRM = hitCoin(curX + actorWidth, curY + actorHeight/2f, coin);
			boolean hitRB = hitCoin(curX + actorWidth, curY, coin);
			boolean hitMB = hitCoin(curX + actorWidth/2f, curY, coin);
			
			if (hitLB || hitLM || hitLT || hitMT || hitRT || hitRM || hitRB || hitMB) {
				return coin;
			}
		}
		
		return null;
	}
	
	/**
	 * Probes the row just above the head after moving up by moveStep. Example with 40-pixel tiles,
	 * curX 100, width 60, curY 50, height 70 and moveStep 5: the tile row is 125/40 = 3 and the
	 * columns are 115/40 = 2 and 145/40 = 3, with a middle column of 2. The pixel points are x
	 * 100, 160 and 130 at y 125. The columns use the inset edges, but the pixel points use the
	 * full width.
	 */
	public static boolean checkUp(float curX, float curY, float actorWidth, float actorHeight, float moveStep) {
		int x1 = (int)(curX);
		int x2 = (int)(curX + actorWidth);
		int x3 = (x1 + x2) / 2;
		// Integer division truncates toward zero, so coordinates between -tilewidth and 0 also map
		// to tile 0.
		int tempX = (int)(curX + edgeInset) / tilewidth;
		int tempY = (int)((curY + actorHeight + moveStep) / tileheight);
		int tempX2 = (int)((curX - edgeInset + actorWidth) / tilewidth);
		int tempY2 = (int)((curY + actorHeight + moveStep) / tileheight);
		int tempX3 = (tempX + tempX2)/2;
		int tempY3 = tempY2;
		int y1 = (int)(curY + actorHeight + moveStep);
		int y2 = (int)(curY + actorHeight + moveStep);
		int y3 = (int)(curY + actorHeight + moveStep);
		
		return checkCell(tempX, tempY, tempX2, tempY2, tempX3, tempY3, x1, y1, x2, y2, x3, y3);
	}
	
	/**
	 * Same scheme as checkUp, but the row probed is the one holding curY - moveStep, where the
	 * feet end up.
	 */
	public static boolean checkDown(float curX, float curY, float actorWidth, float actorHeight, float moveStep) {
		int tempX = (int)(curX + edgeInset) / tilewidth;
		int tempY = (int)(curY - moveStep) /  tileheight;
		int tempX2 = (int)((curX - edgeInset + actorWidth) / tilewidth);
		int tempY2 = (int)(curY - moveStep) / tileheight;
		int tempX3 = (tempX + tempX2)/2;
		int tempY3 = tempY2;
		int x1 = (int)(curX);
		int x2 = (int)(curX + actorWidth);
		int x3 = (x1 + x2) / 2;
		int y1 = (int)(curY - moveStep);
		int y2 = (int)(curY - moveStep);
		int y3 = (int)(curY - moveStep);
		
		return checkCell(tempX, tempY, tempX2, tempY2, tempX3, tempY3, x1, y1, x2, y2, x3, y3);
	}
	
	/**
	 * If both flags are set, left wins. If neither is set, the result is false, so no move is
	 * allowed.
	 */
	public static boolean checkMoveable(boolean isLeft, boolean isRight, float curX, float curY, 
			float actorWidth, float actorHeight, float moveStep) {
		if (isLeft) {
			return checkLeft(curX, curY, actorWidth, actorHeight, moveStep);
		} else if (isRight) {
			return checkRight(curX, curY, actorWidth, actorHeight, moveStep);
		}

		return false;
	}
	
	/**
	 * Probes the column at curX - moveStep in three rows: the head, the feet and midway between
	 * them, with no edge inset. Example with 40-pixel tiles, curY 50 and height 70: the rows are
	 * 120/40 = 3, 50/40 = 1 and their mean 2, and the pixel points sit at y 120, 50 and 85.
	 */
	public static boolean checkLeft(float curX, float curY, float actorWidth, float actorHeight, float moveStep) {
		int tempX = (int)(curX - moveStep) / tilewidth;
		int tempY = (int)((curY + actorHeight) /  tileheight);
		int tempX2 = (int)(curX - moveStep) / tilewidth;
		int tempY2 = (int)curY / tileheight;
		int tempX3 = (tempX + tempX2)/2;
		int tempY3 = (tempY + tempY2)/2;
		int x1 = (int)(curX - moveStep);
		int x2 = (int)(curX - moveStep);
		int x3 = (int)(curX - moveStep);
		int y1 = (int)(curY + actorHeight);
		int y2 = (int)(curY);
		int y3 = (y1 + y2) / 2;
		
		return checkCell(tempX, tempY, tempX2, tempY2, tempX3, tempY3, x1, y1, x2, y2, x3, y3);
	}
	
	/**
	 * Mirror of checkLeft, probing the column at curX + actorWidth + moveStep.
	 */
	public static boolean checkRight(float curX, float curY, float actorWidth, float actorHeight, float moveStep) {
		int tempX = (int)((curX + actorWidth + moveStep) / tilewidth);
		int tempY = (int)((curY + actorHeight) /  tileheight);
		int tempX2 = (int)((curX + actorWidth + moveStep) / tilewidth);
		int tempY2 = (int)curY / tileheight;
		int tempX3 = (tempX + tempX2)/2;
		int tempY3 = (tempY + tempY2)/2;
		int x1 = (int)(curX + actorWidth + moveStep);
		int x2 = (int)(curX + actorWidth + moveStep);
		int x3 = (int)(curX + actorWidth + moveStep);
		int y1 = (int)(curY + actorHeight);
		int y2 = (int)(curY);
		int y3 = (y1 + y2) / 2;
		
		return checkCell(tempX, tempY, tempX2, tempY2, tempX3, tempY3, x1, y1, x2, y2, x3, y3); 
	}
	
	/**
	 * Visible layers are scanned in map order, and only the first visible one named "wall"
	 * decides, because of the break. Every visible layer is cast to TiledMapTileLayer, so visible
	 * layers must be tile layers. The result is true when there is no visible wall layer or when
	 * all three probe cells are empty.
	 */
	private static boolean checkCell(int tempX, int tempY, int tempX2, int tempY2,
			int tempX3, int tempY3, 
			int x1, int y1, int x2, int y2, int x3, int y3) {
		boolean isOK = true;
		
		for (MapLayer mapLayer : map.getLayers()) {
			if (!mapLayer.isVisible()) {
				continue;
			}
			TiledMapTileLayer tileLayer = (TiledMapTileLayer) mapLayer;
			String layerName = tileLayer.getName();
			if (layerName.equals("wall")) {
				Cell cell = tileLayer.getCell(tempX, tempY);
				Cell cell2 = tileLayer.getCell(tempX2, tempY2);
				Cell cell3 = tileLayer.getCell(tempX3, tempY3);
				if (cell == null && cell2 == null && cell3 == null) continue;

				boolean ok = false;
				boolean ok2 = false;
				boolean ok3 = false;
				
		
				// Each probe tile is tested against all three pixel points. A null cell passes
				// checkInBlack, so an empty probe tile counts as passing.
				if (checkInBlack(tempX, tempY, cell, x1, y1) && checkInBlack(tempX, tempY, cell, x2, y2) && checkInBlack(tempX, tempY, cell, x3, y3)) {
					ok = true;
				}
				if (checkInBlack(tempX2, tempY2, cell2, x1, y1) && checkInBlack(tempX2, tempY2, cell2, x2, y2) && checkInBlack(tempX2, tempY2, cell2, x3, y3)) {
					ok2 = true;
				}
				if (checkInBlack(tempX3, tempY3, cell3, x1, y1) && checkInBlack(tempX3, tempY3, cell3, x2, y2) && checkInBlack(tempX3, tempY3, cell3, x3, y3)) {
					ok3 = true;
				}
				
				// The move is allowed only when all three probe tiles pass.
				isOK = ok && ok2 && ok3;
				break;
			}
		}
		
		return isOK;
	}
	
	// Returns false when the pixel (curX, curY) lies in the solid part of the given tile.
	public static boolean checkInBlack(int x, int y, Cell cell, int curX, int curY) {
		// The solid area is measured in pixels from the tile's origin (x*tilewidth, y*tileheight),
		// and all bounds are inclusive. A null cell returns true. Example with 40-pixel tiles, id
		// 2 at tile (3,1): the origin is (120,40) and the solid box spans x 125..160 and y 40..80.
		// Point (130,60) gives false, and point (122,60) gives true.
		boolean ok = true;
		
		if (cell != null) {
			int xInPixel = x * tilewidth;
			int yInPixel = y * tileheight;
			int id = cell.getTile().getId();
			if (id == 2) {
				ok = true;
				if (curX >= xInPixel + 5 && curX <= xInPixel + 40 && curY >= yInPixel + 0 
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else if (id == 5) {
				ok = true;
				if (curX >= xInPixel + 0 && curX <= xInPixel + 35 && curY >= yInPixel + 0 
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else if (id == 8) {
				ok = true;
				if (curX >= xInPixel + 15 && curX <= xInPixel + 40 && curY >= yInPixel + 0
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else if (id == 11) {
				ok = true;
				if (curX >= xInPixel + 0 && curX <= xInPixel + 25 && curY >= yInPixel + 0
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else if (id == 13) {
				// Ids 13 and 30 use two rectangles: a vertical strip, plus a band at y 35..40
				// across the full 0..40 width.
				ok = true;
				if (curX >= xInPixel + 15 && curX <= xInPixel + 40 && curY >= yInPixel + 0
						&& curY <= yInPixel + 40) {
					ok = false;
				} else if (curX >= xInPixel + 0 && curX <= xInPixel + 40 && curY >= yInPixel + 35 
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else if (id == 16) {
				ok = true;
				// For ids 16, 17, 23 and 29, only a band at y 34..40 is solid, so a point lower in
				// the tile passes.
				if (curX >= xInPixel + 0 && curX <= xInPixel + 25 && curY >= yInPixel + 34
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else if (id == 17) {
				ok = true;
				if (curX >= xInPixel + 15 && curX <= xInPixel + 40 && curY >= yInPixel + 34
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else if (id == 23) {
				ok = true;
				if (curX >= xInPixel + 0 && curX <= xInPixel + 40 && curY >= yInPixel + 34
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else if (id == 29) {
				ok = true;
				if (curX >= xInPixel + 0 && curX <= xInPixel + 40 && curY >= yInPixel + 34
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else if (id == 30) {
				ok = true;
				if (curX >= xInPixel + 0 && curX <= xInPixel + 15 && curY >= yInPixel + 0
						&& curY <= yInPixel + 40) {
					ok = false;
				} else if (curX >= xInPixel + 0 && curX <= xInPixel + 40 && curY >= yInPixel + 35 
						&& curY <= yInPixel + 40) {
					ok = false;
				}
			} else {
				// Any id not listed blocks every point, so the whole tile acts as solid.
				ok = false;
			}
		}
		
		return ok;
	}
}
