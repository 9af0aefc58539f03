package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager, which no registry serves. There is no push
 * server here: initialize registers this install under a client id that it makes once and keeps,
 * and hands the id to the app's receiver (action 10002, "clientid"); setTag keeps the tags and
 * sendFeedbackMessage records the ack, both in the "igexin" preferences.
 */
public class PushManager {
	/** The broadcast that the app's push receiver listens to. */
	public static final String ACTION = "com.igexin.sdk.action.push";
	private static PushManager sInstance;

	public static synchronized PushManager getInstance() {
		if (sInstance == null) {
			sInstance = new PushManager();
		}
		return sInstance;
	}

	public void initialize(Context context) {
		SharedPreferences sp = prefs(context);
		String clientId = sp.getString("clientid", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("clientid", clientId).commit();
		}
		context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
				.putExtra("action", 10002).putExtra("clientid", clientId));
	}

	/** Keeps the tags' names, comma-separated; 0 means done. */
	public int setTag(Context context, Tag[] tags) {
		StringBuilder names = new StringBuilder();
		for (Tag tag : tags) {
			names.append(names.length() == 0 ? "" : ",").append(tag.getName());
		}
		prefs(context).edit().putString("tags", names.toString()).commit();
		return 0;
	}

	/** Records the ack of a pushed message; false when it names no message. */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		if (taskid == null || messageid == null) {
			return false;
		}
		prefs(context).edit().putString("feedback", taskid + ":" + messageid + ":" + actionid).commit();
		return true;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
	}
}
