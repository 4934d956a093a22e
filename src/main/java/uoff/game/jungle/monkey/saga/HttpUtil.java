/*
 * Downloads a URL's body as text in the given charset, with 10-second connect and read timeouts.
 */
package uoff.game.jungle.monkey.saga;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
	public static String getXMLContent(String path, String charset) {
	    BufferedInputStream bis = null;  
	    HttpURLConnection conn = null;  
	    String content = "";  
	    try {  
	    	URL url = new URL(path);  
	    	conn = (HttpURLConnection) url.openConnection();  
	        conn.setConnectTimeout(10 * 1000);  
	        conn.setReadTimeout(10 * 1000);
	        
	        // The finally block still runs on this early return, so the connection is disconnected
	        // here too.
	        if(conn.getResponseCode() !=  200) return ""; 
	        
	        bis = new BufferedInputStream(conn.getInputStream()); 
	        // The reader keeps a character that spans two reads whole.
	        Reader reader = new InputStreamReader(bis, charset);
	        int length = -1;
	        char[] buf = new char[1024*100];  
	        while ((length = reader.read(buf)) != -1) {  
	            content += new String(buf,0,length);         
	        }       
	    } catch(Exception ex) {  
	    } finally {
	    	try {
	    		if (bis != null) bis.close();
	    	} catch (IOException e) {
	    	}
	    	if (conn != null) conn.disconnect();
	    }  
        return content;
	 }
	
}
