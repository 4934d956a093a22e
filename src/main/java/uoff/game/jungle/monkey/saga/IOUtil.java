package uoff.game.jungle.monkey.saga;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class IOUtil {
	/**
	 * Reads an asset as UTF-8 and strips carriage returns. On IOException it returns what was read
	 * so far, which is "" if open failed.
	 */
	public static String getAssetsFileContent(Context context, String fileName) {
		String content = "";
		
		try {
			InputStream in = context.getAssets().open(fileName);
	        byte[] buf = new byte[8192];  
	        int readLen = 0;  
	        while ((readLen = in.read(buf)) > 0) {   
	        	content += new String(buf,0,readLen, "UTF-8");   
            }  
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		return content.replace("\r", "");
	}

}
