/*
 * Wraps one Apache DefaultHttpClient and one reusable POST and one reusable GET request, both
 * bound to a base URL. A caller creates it with a URL or calls setUrl, then calls requestForJson
 * or requestForJsonArray. The variants that take a JSONObject add device and user fields and
 * encode the parameters into the URL query, and for POST also into a form body. Each of these
 * methods sends the request and parses the UTF-8 body as JSON. Automatic redirects are off, so
 * these methods loop on 302 themselves, and a URI or entity set on the shared request objects
 * stays in place for later calls.
 */
package com.solsano.own.net;

import com.solsano.own.base.BaseApplication;
import com.solsano.own.tools.CustomMultipartEntity;
import com.solsano.own.tools.PhoneTools;
import com.solsano.own.tools.UtilLog;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP请求封装类
 * 
 */
public class MyHttpAPI {
	private DefaultHttpClient httpClient;
	private String url;
	private HttpPost httpPost;
	private HttpGet httpGet;

	/**
	 * Creates only the client; url, httpPost and httpGet stay null until setUrl is called, and the
	 * request methods need them.
	 */
	public MyHttpAPI() {
		if (httpClient == null) {
			initHttpClient();
		}
	}
	
	
	
	public MyHttpAPI(String url) {
		initHttpClient();
		this.url = url;
		UtilLog.d("net", "url:"+this.url);
		httpPost = new HttpPost(url);
		httpGet = new HttpGet(url);
	}
	
	
	public DefaultHttpClient getDefaultHttpClient(){
		if(httpClient==null){
			initHttpClient();
		}
		return httpClient;
	}
	
	
	private void initHttpClient() {
		HttpParams httpParams = createHttpParams();
		// With redirects off, a 302 reaches the loops in requestForJson and requestForJsonArray,
		// which re-issue the same request to the Location header.
		HttpClientParams.setRedirecting(httpParams, false);
		httpClient = new DefaultHttpClient(httpParams);
	}

	/**
	 * Seconds, read only when a client is built, so a change affects clients created afterwards,
	 * not existing ones.
	 */
	public static int timeout = 40;

	private HttpParams createHttpParams() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Connect and read timeouts in milliseconds, e.g. the default 40 * 1000 = 40000.
		HttpConnectionParams.setConnectionTimeout(params, timeout * 1000);
		HttpConnectionParams.setSoTimeout(params, timeout * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		return params;
	}

	public HttpResponse requestPost() throws Exception {
		
		UtilLog.d("net", "url:"+url);
		return httpClient.execute(httpPost);
	}

	/**
	 * Puts requestUtilParam in the body as the single form field postjson and mainParams into the
	 * URL; requestForJson passes the caller's JSON as mainParams and getPlatform() as the body.
	 */
	public HttpResponse requestPost(JSONObject mainParams, JSONObject requestUtilParam) throws Exception {
		httpPost.setEntity(getParamsByJson(requestUtilParam, "postjson"));
		
		httpPost.setURI(getParamsURI(mainParams));
		return requestPost();
	}

	private HttpResponse requestPost(String param, CustomMultipartEntity customMultipartEntity) throws Exception {
		httpPost.setEntity(customMultipartEntity);
		return requestPost();
	}

	public JSONObject uploadFile(String param, CustomMultipartEntity customMultipartEntity) throws Exception {
		HttpResponse response = requestPost(param, customMultipartEntity);
		HttpEntity entity = response.getEntity();
		JSONObject result = new JSONObject(EntityUtils.toString(entity,
				"UTF-8"));
		return result;
	}

	// 将json转换成参数
	private UrlEncodedFormEntity getParamsByJson(JSONObject param, String key)
			throws Exception {
		// Builds a one-pair form body, e.g. key postjson and {"a":1} encode to
		// postjson=%7B%22a%22%3A1%7D.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair pair = new BasicNameValuePair(key,
				param.toString());
		params.add(pair);
		return new UrlEncodedFormEntity(params, "UTF-8");
	}

	
	
	
	
	
	
	public HttpResponse requestGet() throws Exception {
		return httpClient.execute(httpGet);
	}

	/**
	 * setPlatform writes into mainParams itself, so the caller's object gains the platform fields.
	 */
	public HttpResponse requestGet(JSONObject mainParams) throws Exception {
		JSONObject param = setPlatform(mainParams);
		httpGet.setURI(getParamsURI(param));
		return requestGet();
	}

	/**
	 * 对URL进行参数封装
	 */
	private URI getParamsURI(JSONObject param) throws Exception {
		// Always starts from the base url, not the request's current URI, so query strings from
		// earlier calls never pile up.
		String tempurl = url;
		// For /publish/ URLs the JSON goes into a path segment with quotes turned to apostrophes
		// and colons to underscores, then a query repeats the URL without /publish/ plus a normal
		// json parameter; e.g. base x/publish/a and {"k":1} give
		// x/publish/a/json=%7B%27k%27_1%7D?x/a?json=%7B%22k%22%3A1%7D.
		if (url.contains("/publish/")) {
			tempurl += ("/json=" + URLEncoder.encode(param.toString()
					.replace("\"", "'").replace(":", "_"), "UTF-8"));
			tempurl += ("?"+url.replace("/publish/", "/")+"?json=" + URLEncoder.encode(param.toString(), "UTF-8"));
		} else {
			tempurl += ("?json=" + URLEncoder.encode(param.toString(), "UTF-8"));
		}
		URI uri = URI.create(tempurl);
		
		UtilLog.d("net", "url:"+tempurl);
		
		return uri;
	}

	public JSONObject requestForJson() throws Exception {
		HttpResponse response = requestGet();
		HttpEntity entity = response.getEntity();
		// Each 302 points the shared httpGet at the Location value, and httpGet keeps that URI for
		// later no-argument calls; a 302 without a location header fails with
		// NullPointerException.
		while (response.getStatusLine().getStatusCode() == 302) {
			Header locationHeader = response.getFirstHeader("location");
			httpGet.setURI(new URI(locationHeader.getValue()));
			response = httpClient.execute(httpGet);
			entity = response.getEntity();

		}
		// Any other status, including errors, is parsed as JSON, so a non-JSON error page surfaces
		// as JSONException.
		JSONObject result = new JSONObject(EntityUtils.toString(entity,
				"UTF-8"));
		UtilLog.d("net", "result:"+result.toString());
		return result;
	}

	public JSONObject requestForJson(JSONObject param) throws Exception {
		HttpResponse response = requestPost(param, getPlatform());
		HttpEntity entity = response.getEntity();
		while (response.getStatusLine().getStatusCode() == 302) {
			Header locationHeader = response.getFirstHeader("location");
			httpPost.setURI(new URI(locationHeader.getValue()));
			response = httpClient.execute(httpPost);
			entity = response.getEntity();

		}
		JSONObject result = new JSONObject(EntityUtils.toString(entity,
				"UTF-8"));
		UtilLog.d("net", "result:"+result.toString());
		return result;
	}

	public JSONArray requestForJsonArray() throws Exception {
		HttpResponse response = requestGet();
		HttpEntity entity = response.getEntity();
		while (response.getStatusLine().getStatusCode() == 302) {
			Header locationHeader = response.getFirstHeader("location");
			httpGet.setURI(new URI(locationHeader.getValue()));
			response = httpClient.execute(httpGet);
			entity = response.getEntity();

		}
		JSONArray result = new JSONArray(EntityUtils
				.toString(entity, "UTF-8"));
		UtilLog.d("net", "result:"+result.toString());
		return result;
	}

	public JSONArray requestForJsonArray(JSONObject param) throws Exception {
		HttpResponse response = requestGet(setPlatform(param));
		HttpEntity entity = response.getEntity();
		while (response.getStatusLine().getStatusCode() == 302) {
			Header locationHeader = response.getFirstHeader("location");
			httpGet.setURI(new URI(locationHeader.getValue()));
			response = httpClient.execute(httpGet);
			entity = response.getEntity();
		}
		JSONArray result = new JSONArray(EntityUtils
				.toString(entity, "UTF-8"));
		UtilLog.d("net", "result:"+result.toString());
		return result;
	}

	/**
	 * Builds a fresh object with platform, version and udid, plus userid only when a user is
	 * logged in; an exception is only printed, leaving a partly filled object.
	 */
	private JSONObject getPlatform() {
		JSONObject platform = new JSONObject();
		try {
			platform.put("platform", "android");
			platform.put("version", "2.0.2");
			platform.put("udid", PhoneTools.getPhoneInfo().getPhoneIMEI());
			if (BaseApplication.getLoginUserBean() != null)
				platform.put("userid", BaseApplication.getLoginUserBean().getUserid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return platform;
	}

	private JSONObject setPlatform(JSONObject platform) {
		try {
			platform.put("platform", "android");
			platform.put("version", "2.0.2");
			platform.put("udid", PhoneTools.getPhoneInfo().getPhoneIMEI());
			if (BaseApplication.getLoginUserBean() != null)
				platform.put("userid", BaseApplication.getLoginUserBean().getUserid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return platform;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Reuses existing request objects, so an entity set earlier on httpPost stays attached; a
	 * malformed url throws here.
	 */
	public void setUrl(String url) throws Exception {
		this.url = url;
		if (httpPost == null)
			httpPost = new HttpPost(this.url);
		else
			httpPost.setURI(new URI(this.url));
		if (httpGet == null)
			httpGet = new HttpGet(this.url);
		else
			httpGet.setURI(new URI(this.url));
	}
}
