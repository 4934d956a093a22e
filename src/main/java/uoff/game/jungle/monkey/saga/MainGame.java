/*
 * libGDX game entry point. On construction, it publishes itself in the static instance,
 * initialises the font and texture singletons and the coins, and keeps the platform IAction.
 * create shows MainScreen, and the remaining methods forward straight to that IAction.
 */
package uoff.game.jungle.monkey.saga;

import com.badlogic.gdx.Game;

import uoff.game.jungle.monkey.saga.level.CoinsMgr;
import uoff.game.jungle.monkey.saga.screens.MainScreen;

public class MainGame extends Game  {
	public static MainGame instance = null;
	private IAction action;
	
	public MainGame(IAction action) {
		instance = this;
		
		this.action = action;
		// These run before create sets the first screen, so screens can call getInstance;
		// TextureMgr.getInstance throws until it is initialised.
		FontMgr.initialize();
		TextureMgr.initialize();
		
		CoinsMgr.initCoins();
	}
	
	@Override
	public void create() {
		setScreen(new MainScreen());
	}
	
	public void readLevel() {
		action.readLevel();
	}

	public void writeLevel() {
		action.writeLevel();
	}

	public void rate() {
		action.rate();
	}

	public void rate1() {
		action.rate1();
	}
	
	public void showAd(){
		action.showAd();
	}
}
