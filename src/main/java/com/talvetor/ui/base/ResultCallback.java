package com.talvetor.ui.base;

/**
 * Interface for notifying caller of result
 * 
 * @param <V>
 */
public interface ResultCallback<V> {

	/**
	 * Callback for successful result
	 * 
	 * @param result
	 */
	void onSuccess(V result);

	/**
	 * Callback for exception
	 * 
	 * @param exception
	 */
	void onError(Exception exception);
}
