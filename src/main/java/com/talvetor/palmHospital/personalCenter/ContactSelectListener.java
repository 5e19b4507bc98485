package com.talvetor.palmHospital.personalCenter;

import java.util.List;

/**
 * Receives the whole list and the index so the caller can read the chosen item.
 */
public interface ContactSelectListener<E> {

	/**
	 * 就诊人被选中时触发。
	 * @param items 就诊人数据列表。
	 * @param position 选中就诊人在数据列表中的位置。
	 */
	void onContactSelected(List<E> items, int position);

}
