/*
 * Holds the text, image, identity and type fields for one item, plus comment and like counters. It
 * can be built empty, or with eight of the ten fields in one constructor call.
 */
package com.ixriro.zhuan.entity;

/**
 * DESC : 乐看
 */
public  class LeKanVideo {
	private String name; 
	private String url;
	private int commentnum; 
	/**
	 * commentnum and hclickzan are not constructor parameters, so they stay 0 unless set through
	 * their setters.
	 */
	private int hclickzan;
	
	public int getHclickzan() {
		return hclickzan;
	}

	public void setHclickzan(int hclickzan) {
		this.hclickzan = hclickzan;
	}

	/**
	 * These fields are declared after some methods but are ordinary instance fields like the ones
	 * above.
	 */
	private String abstracts; 
	private String image; 
	private int id; 
	private String typelekan; 
	private int typehold;  
	private String time;  
	
	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public LeKanVideo(){
		super();
	}
	
	/**
	 * The parameter named iamge is stored in the image field; the two counters are left at 0.
	 */
	public LeKanVideo(String name,String url,String abstracts,String iamge,int id,String typelekan,int typehold,String time){
		super(); 
		this.name=name;
		this.url=url;
		this.abstracts=abstracts;
		this.image=iamge;
		this.id=id;
		this.typelekan=typelekan;
		this.typehold=typehold;
		this.time=time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAbstracts() {
		return abstracts;
	}

	public void setAbstracts(String abstracts) {
		this.abstracts = abstracts;
	}

	/**
	 * getIamge and setIamge use the same image field as getImage and setImage, so either pair sees
	 * the other's changes.
	 */
	public String getIamge() {
		return image;
	}

	public void setIamge(String iamge) {
		this.image = iamge;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTypelekan() {
		return typelekan;
	}

	public void setTypelekan(String typelekan) {
		this.typelekan = typelekan;
	}

	/**
	 * typehold is an int and typelekan a String, so the two type values need different handling by
	 * callers.
	 */
	public int getTypehold() {
		return typehold;
	}

	public void setTypehold(int typehold) {
		this.typehold = typehold;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
	



}
