/*
 * Reads an Android asset as UTF-8 text and strips carriage returns, so CRLF line ends come back as
 * LF.
 */
package uoff.game.jungle.monkey.saga;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class IOUtil {
	public static String getAssetsFileContent(Context context, String fileName) {
		String content = "";
		InputStream in = null;
		
		try {
			in = context.getAssets().open(fileName);
			// The reader keeps a character that spans two reads whole.
			Reader reader = new InputStreamReader(in, "UTF-8");
	        char[] buf = new char[8192];  
	        int readLen = 0;  
	        while ((readLen = reader.read(buf)) > 0) {   
	        	content += new String(buf,0,readLen);   
            }  
		} catch (IOException e) {
			// On a read error, the text read so far is returned, which may be empty.
			e.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
			}
		}
		
		return content.replace("\r", "");
	}

}
