/*
 * Sends JSON POST requests to the server and keeps the session's user id and auth token in a
 * UserData object stored in the app's private file userData. request() adds the auth header when
 * needAuth is set, fixed client headers, and a sign header computed by Security over the stored
 * token and the body text. It then executes the post and parses a 200 response as a JSONObject.
 * Every token and user id accessor first calls loadUserData(), which reads the file lazily;
 * setters change only the in-memory object, and persisting goes through saveUserDataAsync(). The
 * injected Application is filled in after construction, so the constructor builds only the HTTP
 * client.
 */
package com.talvetor.server.request;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.inject.Inject;
import com.talvetor.guahao.Security.Security;
import com.talvetor.server.api.ServerClient;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.util.ApiUrls;

import java.io.ObjectInputStream;

import lombok.Lombok;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ServerClientImpl implements
		ServerClient {

	@Inject
	Application application;

	private HttpClient httpClient;
	private String appVersion = null;

	/**
	 * Null until the first loadUserData() call; every accessor below goes through that method
	 * before reading it.
	 */
	UserData userData = null;

	/**
	 * An empty value means the header has not been resolved yet; getHospitalHeader() fills and
	 * caches it.
	 */
	private String hospitalHeader = "";

	private Security security = Security.getInstance();

	public ServerClientImpl() {
		super();
		initHttpClient();
	}

	public String getAuthToken() {
		loadUserData();
		return userData.getAuthToken();
	}

	@Override
	public boolean isLoggedIn() {
		loadUserData();
		String token = userData.getAuthToken();
		// Both a null and an empty token count as logged out.
		return token != null && !token.equals("");
	}

	@Override
	public void setAuthToken(String authToken) {
		loadUserData();
		userData.setAuthToken(authToken);
	}

	@Override
	public void logout() {
		clearSession();
	}

	/**
	 * @throws ClientProtocolException
	 */
	@Override
	public JSONObject request(String url, JSONObject param, boolean needAuth) {

		try {
			logDebug("Post request --> param:{ " + "url:" + url
					+ ";param:" + param.toString() + ";needAuth:"
					+ needAuth + "}");
			HttpPost post = new HttpPost(url);
			// getAuthToken() also loads UserData on first use, so this check may read the stored
			// file.
			if (needAuth && getAuthToken() == null) {
				// 需要认证但还没有token
				throw new IllegalStateException("请先登录账号");
			} else if (needAuth && getAuthToken() != null) {
				// 正常情况
				String authToken = getAuthToken();
				post.setHeader("authentication", authToken);
			}
			post.setHeader("User-Agent", "android");
			post.setHeader("version", getAppVersion());
			post.setHeader("hospital", getHospitalHeader());
			// The signature is computed over param.toString(), as is the body below, and is added
			// even when needAuth is false.
			this.signRequest(post, param);
			post.setHeader("Content-Type", "application/json");
			StringEntity entity = new StringEntity(param.toString(), "utf-8");
			post.setEntity(entity);
			Header[] headers = post.getAllHeaders();
			StringBuffer headerInfo = new StringBuffer();
			headerInfo.append("header:{");
			for (int i = 0; i < headers.length; i++) {
				Header h = headers[i];
				String headerKey = h.getName();
				String headerValue = h.getValue();
				// 不把认证token写进日志
				if ("authentication".equals(headerKey)) {
					headerValue = "***";
				}
				headerInfo.append(headerKey + ":" + headerValue + ";");
			}
			headerInfo.append("}");
			logDebug(headerInfo.toString());
			logDebug("requst-->" + EntityUtils.toString(post.getEntity()));
			// 执行http请求
			HttpResponse response = httpClient.execute(post);
			// The body is read before the status check so the error message below can include it.
			String return_result = EntityUtils.toString(response.getEntity());
			int status_code = response.getStatusLine().getStatusCode();

			// 判断http请求的执行情况
			if (status_code != 200) {
				String message = "Server service is down, status code is:" + status_code
						+ " Message is: " + return_result;
				logDebug("response-->" + message);
				throw new ClientProtocolException(message);
			}

			logDebug("response-->" + return_result);
			// A body that is not a JSON object raises JSONException here.
			return new JSONObject(return_result);
		} catch (Throwable t) {
			// sneakyThrow rethrows the original Throwable unchanged, so callers receive
			// IOException, JSONException or IllegalStateException even though the method declares
			// none; the throw keyword only satisfies the compiler.
			throw Lombok.sneakyThrow(t);
		}

	}

	/**
	 * 添加签名
	 * 
	 * @param post
	 * @param param
	 */
	private void signRequest(HttpPost post, JSONObject param) {
		String token = getAuthToken();
			String signValue = security.sign(token, param
					.toString());
			if (signValue != null) {
				// With no signature no sign header is set; line breaks in the signed value are
				// removed so it fits in a single header.
				post.setHeader("sign", signValue.replace("\n", ""));
			}
		
	}


	private void initHttpClient() {
		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(params, "Android");

		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		// The thread-safe connection manager lets concurrent request() calls share this one
		// client.
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);
		this.httpClient = new DefaultHttpClient(conMgr, params);
		// Both timeouts are 60000 ms, that is 60 seconds, one for connecting and one for waiting
		// on data.
		this.httpClient.getParams().setParameter("http.connection.timeout",
				60000);
		this.httpClient.getParams().setParameter("http.socket.timeout", 60000);

	}

	@Override
	public String getUserId() {
		loadUserData();
		return userData.getUserId();
	}

	@Override
	public void setUserId(String userId) {
		loadUserData();
		userData.setUserId(userId);
	}

	private void loadUserData() {
		try {
			// The file is read only while userData is null. Any failure, such as a missing file on
			// first run, replaces it with an empty UserData that is then saved in the background.
			if (userData == null) {
				try (ObjectInputStream objectInputStream = new ObjectInputStream(
						application.openFileInput("userData"))) {
					userData = (UserData) objectInputStream.readObject();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			userData = new UserData();
			saveUserDataAsync();
		}
	}

	public String getAppVersion() {
		// If the package lookup fails, appVersion stays null and the next call tries again.
		if (appVersion == null) {
			try {
				appVersion = formatVersion(application.getPackageManager()
						.getPackageInfo(application.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		return appVersion;
	}
	
	/**
	 * Keeps only digits and the first dot. For example, "2.1.3-beta" becomes "2.13" and "v1.0"
	 * becomes "1.0". A null versionName throws NullPointerException.
	 */
	private String formatVersion(String version){
		String formatV="";
		boolean isExistPoint=false;
		for(char c :version.toCharArray()){
			if(c == '.'){
				if(!isExistPoint){
					formatV+=c;
					isExistPoint=true;
				}
			} else if(c <='9' && c >= '0'){
				formatV+=c;				
			}			
		}
		
		return formatV;
	}
	
	public String getHospitalHeader(){
		if(this.hospitalHeader!=null&&!"".equals(this.hospitalHeader)){
			return this.hospitalHeader;
		}
		try{
			String id="hospital_header_id";
			// getIdentifier returns 0 when no string named hospital_header_id exists. getString
			// then throws, the exception is caught, and the header stays empty, so the next call
			// retries.
			int resourceID=application.getResources().getIdentifier(id, "string",
					application.getPackageName());
			String rv=application.getResources().getString(resourceID);
			Log.e(this.getClass().getSimpleName(), "resourceID: "+resourceID+"String: "+application.getResources().getString(resourceID));
			this.hospitalHeader=rv;
		}catch(Exception e){
			e.printStackTrace();
		}
		return this.hospitalHeader;
	}
	
	/**
	 * 只有在线环境才输出手机端的请求和响应消息
	 * 
	 * @param info
	 */
	public void logDebug(String info) {
		if (ApiUrls.useOnline) {
			Log.d("ServerClientImpl", info);
		}
	}

	/**
	 * 异步保存用户数据
	 */
	@Override
	public void saveUserDataAsync() {
		// Each call starts a new thread running UserDataSaver with this client.
		new Thread(new UserDataSaver(this)).start();
	}

	/**
	 * 清除Session
	 */
	public void clearSession() {
		// Only the in-memory fields are cleared here. The stored file is cleared on a background
		// thread by UserDataSaver.
		loadUserData();
		userData.setUserId(null);
		userData.setAuthToken(null);
		saveUserDataAsync();
	}
}
