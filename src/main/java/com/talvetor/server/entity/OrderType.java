package com.talvetor.server.entity;

/**
 * The order list filter sent as "type", the same numbers an order's orderType carries: 0 all
 * orders, 1 appointments (预约), 2 registrations (挂号), as the order screens number them.
 */
public enum OrderType {
	ALLORDER(0), GUAHAOORDER(2), SUBSCRIPTIONORDER(1);

	private final int value;

	OrderType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
