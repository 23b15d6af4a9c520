/*
 * Sends a JSON object as the body of a POST over HttpURLConnection and returns the reply decoded
 * as UTF-8, never throwing. Failures come back as a JSON-like string whose code is 600 for I/O
 * errors and 601 for any other exception. FriendService parses that string and checks its code
 * field.
 */
package tf56.tradedriver.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class JsonClient  {

	public static String postJson(String path,JSONObject data,boolean create){
		int writeLength = 0;
		String resultString = null;
		HttpURLConnection conn = null;
		OutputStream outStream = null;
		InputStream inStream = null;
		try 
		{
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();  
			// Connect and read each time out after 5 seconds, and a timeout is an IOException, so
			// a stalled server yields the 600 string.
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(5*1000);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			//设置请求的头
			conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8"); 
			conn.connect();
			outStream = conn.getOutputStream();
			// 请求体可能含有密码，只记录地址
			Log.i("JsonClientRequest",path);
			// getBytes() uses the platform default charset, which is UTF-8 on Android, matching
			// the declared header.
			outStream.write(data.toString().getBytes());
			outStream.flush();
			outStream.close();
			// Reads the whole reply into memory in 4 KB chunks; writeLength stays 0, so each chunk
			// is copied from the start of the buffer.
			byte[] buffer = new byte[1024 * 4];
			int readLength = 0;
			inStream = conn.getInputStream();
			ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
			while((readLength = inStream.read(buffer, 0, buffer.length)) != -1 ){
			outSteam.write(buffer, writeLength, readLength);
			}
			resultString = new String(outSteam.toByteArray(),"UTF-8");
			outSteam.flush();
			outSteam.close();
		} catch (IOException e) {
			if(e != null)
			Log.e("JsonClientResponse",e.toString());
			// org.json's JSONObject parser accepts single-quoted strings, so callers can parse
			// this like a normal reply.
			resultString = "{'status':'600','code':'600','result':'\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5\uff01'}";
		} catch (Exception e) {
			Log.e("JsonClientResponse",e.toString());
			resultString ="{'status':'601','code':'601','result':'"+e.getMessage()+"'}";
		} finally {
			if (outStream != null) try { outStream.close(); } catch (IOException e) {}
			if (inStream != null) try { inStream.close(); } catch (IOException e) {}
			// Streams are closed and the connection dropped on every path; closing outStream again
			// after the normal close has no further effect.
			if (conn != null) conn.disconnect();
		}
		Log.i("JsonClientResponse",resultString);
		return resultString;
	}
}
