package com.talvetor.server.entity;

import org.json.JSONObject;

/**
 * One entry of the clinic queue. The app shows no queue screen, so the entry is kept as the
 * server sent it.
 */
public class QueueInfo {

	private final JSONObject data;

	private QueueInfo(JSONObject data) {
		this.data = data;
	}

	public JSONObject getData() {
		return data;
	}

	public static QueueInfo fromJson(JSONObject obj) {
		return new QueueInfo(obj);
	}
}
