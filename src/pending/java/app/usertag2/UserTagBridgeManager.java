/*
 * Connects the app to analytics and ad statistics through static methods. Events and event
 * properties are logged when debug logging is on, then handed to the analytics library. init
 * stores the context and registers fill and impression observers with AdStatsManager; these turn
 * each report into a new AdRevenueData for the given listener. Every library call sits in a catch
 * of Throwable, so failures end in a debug log or a stack trace. init must run first for
 * getGaidStatus to return anything but "no".
 */
package app.usertag2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.event.BaseEvent;

import app.logging.Log;

import app.adsdk.GaidProvider;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import app.adstats.AdStatsManager;

public class UserTagBridgeManager {

	/**
	 * Null until init runs; getGaidStatus reports "no" while it is null.
	 */
	private static Context appContext = null;

	public static void sendEvent(String eventName, Bundle params) {
		// Logging happens before sending inside the same try. With logging on, a null params
		// Bundle fails in logEvent, the event is not sent, and the catch only writes a debug line.
		try {
			logEvent(eventName, params);
			new BaseEvent.Builder(eventName)
					.setParams(params)
					.build()
					.send();
		} catch (Throwable e) {
			Log.debug("UserTag_BridgeManager", "sendEvent fail：no analyze library");
		}
	}

	public static void setEventProperty(String eventName, String eventParams) {
		try {
			// The property is logged before the library call, so it appears in the log even when
			// that call throws.
			logEventProperties(eventName, eventParams);
			com.drarania.analyze.c_2.v(eventName, eventParams);
		} catch (Throwable e) {
			Log.debug("UserTag_BridgeManager", "setEventProperty fail：no analyze library");
		}
	}


	public static String getGaidStatus() {

		try {
			if (appContext == null) {
				return "no";
			}
			// Answers "yes" only when a non-empty id comes back. A null or empty id, a missing
			// context or any thrown error gives "no".
			return TextUtils.isEmpty(GaidProvider.getInstance().getGaid(appContext)) ? "no" : "yes";
		} catch (Throwable e) {
			Log.debug("UserTag_BridgeManager", "getGaid fail：no adsdk library");
			return "no";
		}

	}


	private static void logEvent(String eventName, Bundle bundle) {
		if (!Log.isEnabled()) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("sendEvent: ")
				.append(eventName)
				.append("\n");

		// Each key becomes one line, such as [ level = 3 ] --> Integer, or --> null for a missing
		// value.
		Set<String> keySet = bundle.keySet();
		for (String key : keySet) {
			Object value = bundle.get(key);
			sb.append("[ ")
					.append(key)
					.append(" = ")
					.append(value)
					.append(" ]")
					.append(" --> ")
					.append(value == null ? "null" : value.getClass().getSimpleName())
					.append("\n");
		}
		Log.debug("UserTag_BridgeManager", sb.toString());
	}


	private static void logEventProperties(String eventName, String eventProperties) {
		if (!Log.isEnabled()) {
			return;
		}
		try {
			Log.debug("UserTag_BridgeManager", "setEventProperty：" + eventName);
			// Throws on text that is not a JSON object; the catch below then prints the stack
			// trace and no formatted body is logged.
			JSONObject json = new JSONObject(eventProperties);
			StringBuilder sb = new StringBuilder();
			sb.append("\n{\n");
			Iterator<String> keyIterator = json.keys();
			while (keyIterator.hasNext()) {
				String key = keyIterator.next();
				// optString turns any value into text, so {"score":5} prints as "score" : "5".
				String value = json.optString(key);
				sb.append("\"").append(key).append("\"").append(" : ").append("\"").append(value).append("\"")
						.append("\n");
			}
			sb.append("}");
			Log.debug("UserTag_BridgeManager", sb.toString());
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}


	/**
	 * Stores the context before registering, so getGaidStatus can use it as soon as init returns.
	 * Calling init again calls both observe methods again.
	 */
	public static void init(Context context, AdEventListener monitor) {
		appContext = context;
		observeAdFill(monitor);
		observeAdImpression(monitor);
	}


	private static void observeAdFill(AdEventListener monitor) {
		try {
			// Each report gets a fresh AdRevenueData with currency fixed to USD. A null listener
			// throws inside the inner try and is only logged.
			AdStatsManager.getInstance().observeAdFill(adData -> {
				try {
					// 广告渲染填充回调
					AdRevenueData adRevenueData = new AdRevenueData();
					adRevenueData.setRevenue(adData.getRevenue());
					adRevenueData.setCurrency("USD");
					adRevenueData.setAdType(adData.getAdType().getName());
					adRevenueData.setAdUnitId(adData.getAdUnitId());
					adRevenueData.setNetwork(adData.getNetwork().getName());
					adRevenueData.setAdId(adData.getAdId());
					monitor.onAdFill(adRevenueData);
				} catch (Throwable e) {
					Log.debug("UserTag_BridgeManager", "observeAdFill onAdFill fail：no ad library");
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
			e.toString();
		}
	}

	private static void observeAdImpression(AdEventListener monitor) {
		try {
			// Copies the same fields as the fill observer, but passes the result to
			// onAdImpression.
			AdStatsManager.getInstance().observeAdImpression(adData -> {
				try {
					// 广告展示回调
					AdRevenueData adRevenueData = new AdRevenueData();
					adRevenueData.setRevenue(adData.getRevenue());
					adRevenueData.setCurrency("USD");
					adRevenueData.setAdType(adData.getAdType().getName());
					adRevenueData.setAdUnitId(adData.getAdUnitId());
					adRevenueData.setNetwork(adData.getNetwork().getName());
					adRevenueData.setAdId(adData.getAdId());
					monitor.onAdImpression(adRevenueData);
				} catch (Throwable e) {
					Log.debug("UserTag_BridgeManager", "observeAdImpression onAdImpression fail：no ad library");
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
			e.toString();
		}
	}

	public interface AdEventListener {
		void onAdFill(AdRevenueData monitor);

		void onAdImpression(AdRevenueData monitor);
	}

}
