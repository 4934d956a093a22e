/*
 * Android host that starts the libGDX game and serves its IAction requests. onCreate calls initAd,
 * loads the "setting" preferences and copies saved progress into the LevelMgr levels. Only after
 * that does it create MainGame with this activity as its action. Progress is kept under star_i,
 * bs_i and lock_i keys for each level index. The ad SDK receives lifecycle and touch events
 * through onStart, onStop and onTouchEvent.
 */
package uoff.game.jungle.monkey.saga;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.iinmobi.adsdk.AdSdk;
import com.sjqb.bsin173323.AdListener;
import com.sjqb.bsin173323.MA;

import uoff.game.jungle.monkey.saga.level.Level;
import uoff.game.jungle.monkey.saga.level.LevelMgr;

public class MainActivity extends AndroidApplication implements IAction, AdListener {
	private SharedPreferences sp;
	private boolean isRate = false;
	
	private MA ma;
	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initAd();
        if(ma == null){
			ma = new MA(this, this, false);//实例化对象，第三个参数默认false，不需要回调时可以不设置
		}
		//获取插屏广告条件判断
		ma.callSmartWallAd();
        
        // sp must be set before readLevel on the next lines, and before any later writeLevel or
        // rate1, because all of them read it.
        sp = this.getSharedPreferences("setting", MODE_PRIVATE);
        isRate = sp.getBoolean("isRate", false);
        readLevel();
        
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL20 = false;
        // useGL20 false requests OpenGL ES 1.x instead of 2.0.
        initialize(new MainGame(this), cfg);
    }
    
    @Override
    public void initAd() {
        ADUtil.loadConfig(this);
    }
 
    @Override  
    protected void onStart() {  
        super.onStart();  
        AdSdk.getInstance().activityStart(this);  
    }  
      
    @Override  
    protected void onStop() {  
        super.onStop();  
        AdSdk.getInstance().activityStop(this);  
    }  
      
    //开发者需要复写Activity的publice boolean onTouchEvent(MotionEvent event)方法   
    @Override  
    public boolean onTouchEvent (MotionEvent event){  
        boolean isProcessed=AdSdk.getInstance().onTouchEvent(event);//sdk的onTouchEvent返回值表示是否被sdk消耗，若返回值等于true，则Activity不再处理该方法，直接return true   
        if(isProcessed) {  
            return true;  
        }else{  
            return super.onTouchEvent(event);//若sdk的onTouchEvent返回值等于false，则开发者需要另外处理本轮事件，只需要让return super.onTouchEvent(event);   
        }  
    }

    @Override
	public void readLevel() {
		// Missing keys default to 0 stars, best score 0 and locked, except level 0, which defaults
		// to unlocked. Example with nothing saved: level 0 gets lock false and level 1 gets lock
		// true. An explicitly stored lock_0 of true still locks level 0.
		Level[] levels = LevelMgr.getInstance().getLevels();

		for (int i=0; i<levels.length; i++) {
			int star = sp.getInt("star_" + i, 0);
			int bs = sp.getInt("bs_" + i, 0);
			boolean lock = sp.getBoolean("lock_" + i, true);
			if (i==0) {
				lock = sp.getBoolean("lock_" + i, false);
			}
			
			levels[i].setBestScore(bs);
			levels[i].setLock(lock);
			levels[i].setStar(star);
		}
	}

	@Override
	public void writeLevel() {
		// All levels are written through one editor, and commit saves them synchronously before
		// returning.
		Editor editor = sp.edit();
		Level[] levels = LevelMgr.getInstance().getLevels();

		for (int i=0; i<levels.length; i++) {
			editor.putInt("star_" + i, levels[i].getStar());
			editor.putInt("bs_" + i, levels[i].getBestScore());
			editor.putBoolean("lock_" + i, levels[i].isLock());
		}
		
		editor.commit();
	}

	@Override
	public void rate() {
		// The store intent is posted to the UI thread. Any failure to start it, such as no app
		// handling the market URI, is ignored.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://details?id=" + getPackageName()));
					startActivity(intent);
				} catch (Exception e) {

				}
			}
		});
	}

	@Override
	public void rate1() {
		// isRate is read from preferences in onCreate; tapping "Rate Me" stores the flag and sets
		// this field, so the dialog is not shown again.
		if (!isRate) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Cancel stores nothing, so the dialog appears again on the next call.
					new AlertDialog.Builder(MainActivity.this)
							.setPositiveButton("Rate Me", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Editor editor = sp.edit();
									editor.putBoolean("isRate", true);
									editor.commit();
									isRate = true;
									try {
										Intent intent = new Intent(Intent.ACTION_VIEW);
										intent.setData(Uri.parse("market://details?id="	+ getPackageName()));
										startActivity(intent);
									} catch (Exception e) {

									}
								}
							})
							.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

								}
							}).create().show();
				}
			});
		}
	}


	/* (non-Javadoc)
	 * @see IAction#showAd()
	 */
	@Override
	public void showAd() {

		//获取插屏广告条件判断
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread in the same way as rate and rate1.
				ma.callSmartWallAd();

			}
		});
	}
	/**广告回调**/
    @Override
	public void onAdError(String errorMsg) {

		/*
         * 广告拉取错误回调
         */
	}

	/**
	 * Each ad listener callback here is empty, so ad errors and ad state changes have no effect on
	 * the game.
	 */
	@Override
	public void noAdAvailableListener() {

		/*
		 * 广告无填充示列
		 */
	}

	@Override
	public void onAdCached(AdListener.AdType adType) {
		/*
         * 广告准备完毕
         */
	} 

	@Override
	public void onSmartWallAdShowing() {
		/*
         * 插屏展示回调
         */
	}

	@Override
	public void onSmartWallAdClosed() {
		/*
         * 插屏关闭回调
         */
	}

	@Override
	public void onSDKIntegrationError(String errorMsg) {
		/*
         * 集成错误回调
         */
	}
}
