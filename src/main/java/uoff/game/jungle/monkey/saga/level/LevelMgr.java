package uoff.game.jungle.monkey.saga.level;

/**
 * Singleton holding one Level per map; created on the first getInstance, since readLevel runs
 * before MainGame exists.
 */
public class LevelMgr {
	public static final int LEVEL_COUNT = 3;

	private static LevelMgr instance = null;
	private Level[] levels = new Level[LEVEL_COUNT];

	private LevelMgr() {
		for (int i=0; i<levels.length; i++) {
			levels[i] = new Level();
		}
	}

	public static LevelMgr getInstance() {
		if (instance == null) {
			instance = new LevelMgr();
		}
		return instance;
	}

	public Level[] getLevels() {
		return levels;
	}

	/**
	 * Keeps the higher star count and best score of the level and unlocks the next one, if any.
	 */
	public void passLevel(int index, int score, int star) {
		Level level = levels[index];
		level.setStar(Math.max(level.getStar(), star));
		level.setBestScore(Math.max(level.getBestScore(), score));
		if (index + 1 < levels.length) {
			levels[index + 1].setLock(false);
		}
	}
}
