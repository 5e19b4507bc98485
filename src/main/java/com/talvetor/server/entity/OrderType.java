package com.talvetor.server.entity;

/**
 * The order list filter sent as "type": 0 all orders, 1 registrations (挂号, submitOrder),
 * 2 appointments (预约, submitBookingOrder).
 */
public enum OrderType {
	ALLORDER(0), GUAHAOORDER(1), SUBSCRIPTIONORDER(2);

	private final int value;

	OrderType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
