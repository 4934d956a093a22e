package uoff.game.jungle.monkey.saga.level;

/**
 * Progress of one level: stars, best score and whether it is locked.
 */
public class Level {
	private int star;
	private int bestScore;
	private boolean lock = true;

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getBestScore() {
		return bestScore;
	}

	public void setBestScore(int bestScore) {
		this.bestScore = bestScore;
	}

	public boolean isLock() {
		return lock;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}
}
