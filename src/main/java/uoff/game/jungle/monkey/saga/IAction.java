/*
 * Platform hooks the game core calls through MainGame: loading and saving level progress, rating
 * prompts and ads.
 */
package uoff.game.jungle.monkey.saga;

public interface IAction {
	public void readLevel();
	public void writeLevel();
	
	public void rate();
	public void rate1();
	
	public void showAd();
	
	public void initAd();
}
