package com.talvetor.server.entity;

import java.util.List;

/**
 * One page of the health article list. The page number and size are sent with the next request;
 * a new page starts at 0 and the caller advances it.
 */
public class AdvicePage {

	public int pageNo;
	public int pageSize = 10;
	public int pageCount;
	public List<AdviceEntity> articles;
}
