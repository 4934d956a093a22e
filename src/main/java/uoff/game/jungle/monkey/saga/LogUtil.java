/*
 * Wraps Android Log with one fixed tag. infoList logs points as x:y entries, each followed by
 * "--"; for example, (1,2),(3,4) gives "1:2--3:4--", and a null or empty list logs an empty
 * string.
 */
package uoff.game.jungle.monkey.saga;

import android.graphics.Point;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public class LogUtil {
	public static final String TAG = "joke";
	
	public static void info(String msg) {
		Log.i(TAG, msg);
	}
	
	public static void error(String msg, Throwable t) {
		Log.e(TAG, msg, t);
	}
	
	public static void infoList(List<Point> list) {
		String s = "";
		
		if (list != null) {
			Iterator<Point> iter = list.iterator();
			while (iter.hasNext()) {
				Point p = iter.next();
				s += p.x + ":" + p.y + "--";
			}
		}
		
		LogUtil.info(s);
	}
}
