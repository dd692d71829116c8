/*
 * Holds three parallel lists: pictures, nested video lists and comments.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

/**
 * DESC : 可能不止一个(视频，摘抄)
 */
public class LeKan1 {
	 

	/**
	 * data and date differ by one letter and hold different types; date is a list of lists of
	 * LeKanVideo.
	 */
	private List<LeKanPictureBean> data;
	 
	private List<List<LeKanVideo>> date; 
	
	private List<CommentBean> pinglun; 

	
	/**
	 * The pinglun field is exposed through getComment and setComment.
	 */
	public List<CommentBean> getComment() {
		return pinglun;
	}
	public void setComment(List<CommentBean> pinglun ) {
		this.pinglun =pinglun ;
	} 
	

	public List<List<LeKanVideo>> getDate() {
		return date;
	}
	

	public List<LeKanPictureBean> getData() {
		return data;
	}

	public void setData(List<LeKanPictureBean> data) {
		this.data = data;
	}

	public void setDate(List<List<LeKanVideo>> date) {
		this.date = date;
	}
	
	
	
	
}
