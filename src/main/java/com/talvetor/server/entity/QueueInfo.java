package com.talvetor.server.entity;

import org.json.JSONObject;

/**
 * One entry of the clinic queue, kept as the server sent it; the queue screen reads its fields
 * by their JSON keys.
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
