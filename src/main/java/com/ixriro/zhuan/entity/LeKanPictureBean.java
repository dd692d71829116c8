package com.ixriro.zhuan.entity;

/**
 * 乐看美图实体类
 */
public class LeKanPictureBean {
	private String id;
	private String name;
	private String url;
	private String image;
	private String image2;
	private String image3;
	private String image4;
	private int clicknum;
	private int commentnum;
	private int hclickzan;
	private String typelekan;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return image;
	}

	public String getImage2() {
		return image2;
	}

	public String getImage3() {
		return image3;
	}

	public String getImage4() {
		return image4;
	}

	public int getClicknum() {
		return clicknum;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public int getHclickzan() {
		return hclickzan;
	}

	public String getTypelekan() {
		return typelekan;
	}
}
