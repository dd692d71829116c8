/*
 * Holds seventeen values, sixteen strings and the int at, filled either field by field after the
 * empty constructor or all at once by the full constructor, then read back through matching
 * getters and setters. ec and es sit beside the separate numbered fields ec0 to ec2 and es0 to
 * es2; each field has its own accessor, and no method keeps any of them in step with another.
 */
package com.admob.zkap.cover.Entity;

public class Tyentity {
 private String al;
 private String adl;
 private String api;
 private String ec;
 private String es;
private int at;
 private String aic;
 private String ast;
 private String ati;
 private String ate;
 private String xs;
 private String ec0;
 private String ec1;
 private String ec2;
 private String es0;
 private String es1;
 private String es2;
 
/**
 * Prints every field in declaration order; a null string appears as null, while at always shows a
 * number.
 */
@Override
public String toString() {
	return "Tyentity [al=" + al + ", adl=" + adl + ", api=" + api + ", ec=" + ec + ", es="
			+ es + ", at=" + at + ", aic=" + aic + ", ast=" + ast + ", ati=" + ati
			+ ", ate=" + ate + ", xs=" + xs + ", ec0=" + ec0 + ", ec1=" + ec1 + ", ec2="
			+ ec2 + ", es0=" + es0 + ", es1=" + es1 + ", es2=" + es2 + "]";
}
/**
 * Leaves every string null and at zero, so callers must use the setters for each field they need.
 */
public Tyentity() {}
/**
 * Arguments must follow the field order; at is the only int, sixth in the list, so misplacing it
 * fails to compile, while swapping any two strings compiles and stores them in the wrong fields.
 */
public Tyentity(String al, String adl, String api, String ec, String es, int at,
		String aic, String ast, String ati, String ate, String xs, String ec0,
		String ec1, String ec2, String es0, String es1, String es2) {
	super();
	this.al = al;
	this.adl = adl;
	this.api = api;
	this.ec = ec;
	this.es = es;
	this.at = at;
	this.aic = aic;
	this.ast = ast;
	this.ati = ati;
	this.ate = ate;
	this.xs = xs;
	this.ec0 = ec0;
	this.ec1 = ec1;
	this.ec2 = ec2;
	this.es0 = es0;
	this.es1 = es1;
	this.es2 = es2;
}
public String getAl() {
	return al;
}
public void setAl(String al) {
	this.al = al;
}
public String getAdl() {
	return adl;
}
public void setAdl(String adl) {
	this.adl = adl;
}
public String getApi() {
	return api;
}
public void setApi(String api) {
	this.api = api;
}
public String getEc() {
	return ec;
}
public void setEc(String ec) {
	this.ec = ec;
}
public String getEs() {
	return es;
}
public void setEs(String es) {
	this.es = es;
}
public int getAt() {
	return at;
}
public void setAt(int at) {
	this.at = at;
}
public String getAic() {
	return aic;
}
public void setAic(String aic) {
	this.aic = aic;
}
public String getAst() {
	return ast;
}
public void setAst(String ast) {
	this.ast = ast;
}
public String getAti() {
	return ati;
}
public void setAti(String ati) {
	this.ati = ati;
}
public String getAte() {
	return ate;
}
public void setAte(String ate) {
	this.ate = ate;
}
public String getXs() {
	return xs;
}
public void setXs(String xs) {
	this.xs = xs;
}
public String getEc0() {
	return ec0;
}
public void setEc0(String ec0) {
	this.ec0 = ec0;
}
public String getEc1() {
	return ec1;
}
public void setEc1(String ec1) {
	this.ec1 = ec1;
}
public String getEc2() {
	return ec2;
}
public void setEc2(String ec2) {
	this.ec2 = ec2;
}
public String getEs0() {
	return es0;
}
public void setEs0(String es0) {
	this.es0 = es0;
}
public String getEs1() {
	return es1;
}
public void setEs1(String es1) {
	this.es1 = es1;
}
public String getEs2() {
	return es2;
}
public void setEs2(String es2) {
	this.es2 = es2;
}

}
