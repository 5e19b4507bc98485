/*
 * Holds one page of a paged list with the paging counters as given; nothing checks that the size
 * of items agrees with pageSize or that pageNo lies within pageCount.
 */
package com.talvetor.server.entity;

import java.util.List;

/**
 * One page of a paged list: the items and the server's paging counters.
 */
public class PageResult<T> {

	private int pageNo;
	private int pageSize;
	private int pageCount;
	private int recordCount;
	/**
	 * Null until setItems is called.
	 */
	private List<T> items;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}
}
