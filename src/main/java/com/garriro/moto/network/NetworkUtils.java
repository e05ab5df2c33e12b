/*
 * Static HTTP helpers for server calls: a stream reader that decodes UTF-8, a connectivity check,
 * and GET and POST openers. The openers build the request URL, optionally reroute it through a
 * fixed gateway host, set timeouts and headers, and connect before returning. Callers own the
 * returned connection and read its response themselves, for example through readStream.
 */
package com.garriro.moto.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garriro.moto.GameApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class NetworkUtils {
	private static String charset = "UTF-8";
	
	/**
	 * Reads to end of stream in 1024-byte chunks, closes both streams, then decodes all the bytes
	 * at once as UTF-8, so a multibyte character split across two chunks still decodes correctly.
	 */
	public static String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream baos= new ByteArrayOutputStream();
		byte[] bytes = new byte[1024];
	    int len = -1;
		while((len = is.read(bytes)) != -1) {
			baos.write(bytes, 0, len);
		}
		baos.close();
		is.close();
		String result;
		result = new String(baos.toByteArray(),charset);
		return result;
	}
	
	/**
	 * Args become the query string: values are URL-encoded in UTF-8, keys are appended as given,
	 * and the trailing & is removed. For example, {a=1, b=x y} gives path?a=1&b=x+y, with pair
	 * order following the map's iteration. The URL is then parsed back into host, port, path and
	 * query so it can be rebuilt.
	 */
	public static HttpURLConnection openGetConnection(String path, Map args, Map headers, int connectType, boolean connectAltIP) throws IOException {
		StringBuilder url = new StringBuilder(path);
		if(args != null && !args.isEmpty()) {
			url.append("?");
			for(Iterator it = args.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry)it.next();
				url.append((String)entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), charset)).append("&");
			}
			url.deleteCharAt(url.length()-1);
		}
		URL u = new URL(url.toString());
		String host = u.getHost();
		int port = u.getPort();
		// getPort returns -1 when the URL names no port, so host2 is empty in that case and holds
		// a suffix such as ":8080" otherwise.
		String host2 = port == -1 ? "" : (":" + String.valueOf(port));
		String param = u.getPath();
		String query = u.getQuery();
	    String temp = param + (query == null ? "" : ("?" + query));
	    // type 1 goes through the mobile gateway proxy
	    if(connectType == 1){
	    	String mobileHost = "10.0.0.172:80";
	    	if(connectAltIP) {
	    		mobileHost = "10.0.0.200:80";
	    	}
			// For type 1 the request goes to the fixed gateway host, with connectAltIP selecting
			// the second host, and the real host is sent in X-Online-Host below. Otherwise the URL
			// is rebuilt on the original host and port; both branches use the http scheme.
			url = new StringBuilder("http://").append(mobileHost).append(temp);
	    } else {
	    	url = new StringBuilder("http://").append(host).append(host2).append(temp);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
		// Connecting and reading each time out after 30 seconds.
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		connection.setRequestMethod("GET");
		
		// Caller headers are applied first; C_C_TP, which carries connectType, is set afterwards
		// and replaces any caller header of the same name.
		if(headers != null && !headers.isEmpty()) {
			for(Iterator it = headers.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				connection.setRequestProperty((String)entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		connection.setRequestProperty("C_C_TP", String.valueOf(connectType));
		if(connectType == 1){
			connection.setRequestProperty("X-Online-Host", host+host2);
		}
		connection.setUseCaches(false);
		if (headers != null && !headers.isEmpty()) {
			for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				connection.setRequestProperty((String) entry.getKey(),
						String.valueOf(entry.getValue()));
			}
		}
		// The connection is opened here, so the caller receives a live connection and only reads
		// the response.
		connection.connect();

		
		return connection;
	}
	
	/**
	 * Returns true only when there is an active network and it reports connected; a null active
	 * network gives false.
	 */
	public static boolean isNetworkAvailable(GameApplication application) {
		ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
	
	/**
	 * Uses the same routing as openGetConnection, but args are encoded into a form body instead of
	 * the URL. The body is written after connect, and the output stream is closed before
	 * returning.
	 */
	public static HttpURLConnection openPostConnection(String path, Map args, Map headers, int connectType, boolean connectAltIP) throws IOException {
		StringBuilder content = new StringBuilder();
		if(args != null && !args.isEmpty()) {
			for(Iterator it = args.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry)it.next();
				content.append((String)entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), charset)).append("&");
			}
			content.deleteCharAt(content.length()-1);
		}
		
		// The args are not part of this URL, so only a query already present in path stays in it.
		URL u = new URL(path);
		String host = u.getHost();
		int port = u.getPort();
	    String host2 = port == -1 ? "" : (":" + String.valueOf(port));
		String param = u.getPath();
		String query = u.getQuery();
    	String temp = param + (query == null ? "" : ("?" + query));
	    	// type 1 goes through the mobile gateway proxy
	    	if(connectType == 1){
	    		String mobileHost = "10.0.0.172:80";
	    		if(connectAltIP) {
	    			mobileHost = "10.0.0.200:80";
	    		}
	    		path = new StringBuilder("http://").append(mobileHost).append(temp).toString();
		    } else {
		    	path = new StringBuilder("http://").append(host).append(host2).append(temp).toString();
			}
    	
		HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(30000);
		connection.setRequestMethod("POST");
		
		if(headers != null && !headers.isEmpty()) {
			for(Iterator it = headers.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				connection.setRequestProperty((String)entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		
		connection.setRequestProperty("C_C_TP", String.valueOf(connectType));
		if(connectType == 1){
			connection.setRequestProperty("X-Online-Host", host+host2);
		}
		
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setUseCaches(false);
		connection.connect();
		OutputStream os = connection.getOutputStream();
		// The body is sent as UTF-8 bytes; with no args it is empty.
		os.write(content.toString().getBytes(charset));
		os.flush();
		os.close();
		return connection;
	}
}
