/*
 * Mirrors one ad record with plain getter and setter pairs and only the default constructor, so
 * every field starts null or 0 until it is set. The picture is nested three levels deep, as
 * getSpecial().getDict().getPicture(), and any link in that chain can be null. Nothing here checks
 * or converts values; they are stored as given.
 */
package com.admob.Entity.sh;

public class Sohu {
	private String adid;
	private String clickmonitor;
	/**
	 * du, offline, onform, online, tag, weight and status are primitive ints, so a value that was
	 * never set reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int du;
	/**
	 * error is a separate string kept beside the int status; neither is derived from the other.
	 */
	private String error;
	private String form;
	private String impressionid;
	private String itemspaceid;
	private String monitorkey;
	private int offline;
	private int onform;
	private int online;
	private String position;
	/**
	 * Held by reference and null until setResource is called.
	 */
	private Resource resource;
	private String size;
	private Special special;
	private int tag;
	private String viewmonitor;
	private int weight;
	/**
	 * This is an int status like the one in SohuBean, but this class never copies a value between
	 * them.
	 */
	private int status;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getAdid() {
		return adid;
	}

	public void setClickmonitor(String clickmonitor) {
		this.clickmonitor = clickmonitor;
	}

	public String getClickmonitor() {
		return clickmonitor;
	}

	public void setDu(int du) {
		this.du = du;
	}

	public int getDu() {
		return du;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public String getForm() {
		return form;
	}

	public void setImpressionid(String impressionid) {
		this.impressionid = impressionid;
	}

	public String getImpressionid() {
		return impressionid;
	}

	public void setItemspaceid(String itemspaceid) {
		this.itemspaceid = itemspaceid;
	}

	public String getItemspaceid() {
		return itemspaceid;
	}

	public void setMonitorkey(String monitorkey) {
		this.monitorkey = monitorkey;
	}

	public String getMonitorkey() {
		return monitorkey;
	}

	public void setOffline(int offline) {
		this.offline = offline;
	}

	public int getOffline() {
		return offline;
	}

	public void setOnform(int onform) {
		this.onform = onform;
	}

	public int getOnform() {
		return onform;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public int getOnline() {
		return online;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPosition() {
		return position;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
	}

	public Resource getResource() {
		return resource;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSize() {
		return size;
	}

	public void setSpecial(Special special) {
		this.special = special;
	}

	public Special getSpecial() {
		return special;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setViewmonitor(String viewmonitor) {
		this.viewmonitor = viewmonitor;
	}

	public String getViewmonitor() {
		return viewmonitor;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getWeight() {
		return weight;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

}
