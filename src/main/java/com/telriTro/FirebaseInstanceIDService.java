/*
 * Receives a new Firebase instance ID token and posts it, with a phone value, as JSON to the URL
 * in the server_url string resource. onTokenRefresh stores the token in the resultToken field and
 * starts a daemon thread, so the network call runs off the calling thread. postToken reads the
 * token back from that shared field. It sets resultMsg to "true" or "false" from the HTTP status,
 * and the thread logs the result afterwards.
 */
package com.telriTro;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

	private static final String TAG = "MyFirebaseIIDService";

	private String phoneNumber;
	private String email;
	private String resultMsg;

	private String resultToken;

	/**
	 * Called if InstanceID token is updated. Note that this is also called when the InstanceID token is initially generated.
	 */
	@Override
	public void onTokenRefresh() {
		// Get updated InstanceID token.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		Log.d(TAG, "&& Refreshed token received");
		sendRegistrationToServer(refreshedToken);
	}

	/**
	 * Keeps the new token and registers it with the server.
	 * 
	 * @param token
	 *            The new token.
	 */
	private void sendRegistrationToServer(String token) {
		// The token is passed through a field, not a parameter, so postToken sends whatever the
		// field holds when the thread runs.
		resultToken = token;
		join();
	}

	private void join() {
		// 별도의 Thread 시작
		JoinThread thread = new JoinThread();
		// As a daemon, this thread does not keep the process alive.
		thread.setDaemon(true);
		thread.start();
	}

	private class JoinThread extends Thread {

		@Override
		public void run() {
			try {
				// An IOException is only printed. A malformed URL instead raises
				// IllegalArgumentException, which is not caught here and ends the thread.
				postToken(getString(R.string.server_url));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If postToken failed, resultMsg keeps its earlier value, so an older result can be logged
			// again.
			if (resultMsg != null) {
				Log.v("resultMsg==", resultMsg);
				if (!resultMsg.equals("false") && !resultMsg.equals("none")) {
					Log.v("resultMsg==========", resultMsg);
				}
			}
		}

	}
	
	
	
	void postToken(String serverUrlEx) throws IOException {
		
		Log.d("RESPONSE", "&& START-----------");
		
		String response="";
		
		JSONObject json = new JSONObject();

	    try {
	        json.put("phone", "01012345678");
	        json.put("token", resultToken);

	    } catch (JSONException e) {
	        e.printStackTrace();
	    }
	    
	    URL url;
	    try
	    {
	        url = new URL(serverUrlEx);

	    } catch (final MalformedURLException e)
	    {
	        throw new IllegalArgumentException("invalid url: " + serverUrlEx);
	    }
	    
	    String params = json.toString();
	    
	    // getBytes() uses the platform default charset, which on Android is UTF-8 and so matches
	    // the Content-Type header.
	    final byte[] paramData = params.getBytes();
	    HttpURLConnection conn = null;
	    
	    try
	    {
	        conn = (HttpURLConnection) url.openConnection();
	        conn.setDoOutput(true);
	        conn.setUseCaches(false);
	        // Fixed-length streaming needs the body to be exactly paramData.length bytes, so the
	        // length must come from the same array written below.
	        conn.setFixedLengthStreamingMode(paramData.length);
	        conn.setRequestMethod("POST");
	        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

	        OutputStream out = conn.getOutputStream();
	        out.write(paramData);
	        out.close();
	        
	        // Reading the response code sends the request and waits for the reply.
	        int status = conn.getResponseCode();
	        
	        if(status!=HttpURLConnection.HTTP_OK)
	        {
	        	resultMsg = "false";
	        	
	        }else {
	        	if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	        	
	        		BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String line = null;
					while ((line = br.readLine()) != null) {
						response += line;
					}

					// the value follows the first colon of the response
		        	String[] arrRes = response.split(":");
		        	if(arrRes.length>1) {
		        		// For a body such as {"result":"ok"}, the split gives {"result" and "ok"}.
		        		// Dropping the brace leaves "ok" with its quotes, and the value is only
		        		// logged.
		        		String result = arrRes[1];
		        		result = result.replace("}", "");
		        		Log.d("RESPONSE", "&& result=" + result);
		        	}
	        	}
	        	
	        	// Any 200 reply counts as success, whatever the body contains.
	        	resultMsg = "true";
	        }
	        
	    } finally
	    {
	        if(conn != null)
	        {
	            // Runs on both success and exception, so the connection is released either way.
	            conn.disconnect();
	        }
	    }
	    
	    Log.d("RESPONSE", "&& END-----------");
	}

}
