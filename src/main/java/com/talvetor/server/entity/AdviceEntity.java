package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * A health article: list entries carry a summary, the article request the full content.
 */
public class AdviceEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String articleId;
	public String title;
	public String summary;
	public String content;
}
