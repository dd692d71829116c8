/*
 * Holds a flat set of string settings with one getter and setter per field and no other logic. It
 * has no explicit constructor, so every field starts as null until a setter or a mapper fills it.
 * Values are stored exactly as given: no setter trims, validates or converts, so empty strings and
 * nulls pass straight through to whoever reads them.
 */
package com.ixriro.zhuan.entity;

public class Bdid {
	/**
	 * All fields are declared as String in one statement; a field added to this list needs its own
	 * getter and setter written below, because none are generated.
	 */
	private String yadid, akoneid, kad3, yad3, kad1, kad2, yad1, yad2, akone, aktwo, akthree, 
	lkey1, lkey2, lkey3, nkey1, nkey2, nkey3, akey1, akey2, akey3, carbd, healthbd,score,
	cadview,hadview,packagename,zhuanlb,zhuannb,lekan,qiandao,gamed,gamew,my,odds,updateKuai, updateNewAi,guodu,
	lekan1,lekan2,playsend,guanggao,lianmeng,gaojia,siren,ziliao,gjadview1,gjadview2,trid,anwo,goodContent;
	/**
	 * Accessors appear in a different order from the declaration list, so search by name rather
	 * than position when adding or removing a field.
	 */
	public String getGoodContent() {
		return goodContent;
	}
	public void setGoodContent(String goodContent) {
		this.goodContent = goodContent;
	}
	public String getTrid() {
		return trid;
	}
	public void setTrid(String trid) {
		this.trid = trid;
	}
	public String getAnwo() {
		return anwo;
	}
	public void setAnwo(String anwo) {
		this.anwo = anwo;
	}
	public String getGjadview1() {
		return gjadview1;
	}
	public void setGjadview1(String gjadview1) {
		this.gjadview1 = gjadview1;
	}
	public String getGjadview2() {
		return gjadview2;
	}
	public void setGjadview2(String gjadview2) {
		this.gjadview2 = gjadview2;
	}
	public String getZiliao() {
		return ziliao;
	}
	public void setZiliao(String ziliao) {
		this.ziliao = ziliao;
	}
	public String getSiren() {
		return siren;
	}
	public void setSiren(String siren) {
		this.siren = siren;
	}
	public String getGaojia() {
		return gaojia;
	}
	public void setGaojia(String gaojia) {
		this.gaojia = gaojia;
	}
	public String getLianmeng() {
		return lianmeng;
	}
	public void setLianmeng(String lianmeng) {
		this.lianmeng = lianmeng;
	}
	public String getGuanggao() {
		return guanggao;
	}
	public void setGuanggao(String guanggao) {
		this.guanggao = guanggao;
	}
	public String getPlaysend() {
		return playsend;
	}
	public void setPlaysend(String playsend) {
		this.playsend = playsend;
	}
	public String getLekan1() {
		return lekan1;
	}
	public void setLekan1(String lekan1) {
		this.lekan1 = lekan1;
	}
	public String getLekan2() {
		return lekan2;
	}
	public void setLekan2(String lekan2) {
		this.lekan2 = lekan2;
	}
	public String getGuodu() {
		return guodu;
	}
	public void setGuodu(String guodu) {
		this.guodu = guodu;
	}
	public String getUpdateKuai() {
		return updateKuai;
	}
	public void setUpdateKuai(String updateKuai) {
		this.updateKuai = updateKuai;
	}
	public String getUpdateNewAi() {
		return updateNewAi;
	}
	public void setUpdateNewAi(String updateNewAi) {
		this.updateNewAi = updateNewAi;
	}
	/**
	 * Simple pass-through accessor; the returned reference is the one last set, or null if none
	 * was.
	 */
	public String getYadid() {
		return yadid;
	}
	public void setYadid(String yadid) {
		this.yadid = yadid;
	}
	public String getAkoneid() {
		return akoneid;
	}
	public void setAkoneid(String akoneid) {
		this.akoneid = akoneid;
	}
	/**
	 * odds is kept as a String, so any numeric use needs parsing by the caller, which must also
	 * handle null and text that is not a number.
	 */
	public String getOdds() {
		return odds;
	}
	public void setOdds(String odds) {
		this.odds = odds;
	}
	/**
	 * The kad, yad, lkey, nkey and akey fields each come in numbered groups of three with matching
	 * accessors; nothing links the members of a group, so each must be set individually.
	 */
	public String getKad3() {
		return kad3;
	}
	public void setKad3(String kad3) {
		this.kad3 = kad3;
	}
	public String getYad3() {
		return yad3;
	}
	public void setYad3(String yad3) {
		this.yad3 = yad3;
	}
	public String getKad1() {
		return kad1;
	}
	public void setKad1(String kad1) {
		this.kad1 = kad1;
	}
	public String getKad2() {
		return kad2;
	}
	public void setKad2(String kad2) {
		this.kad2 = kad2;
	}
	public String getYad1() {
		return yad1;
	}
	public void setYad1(String yad1) {
		this.yad1 = yad1;
	}
	public String getYad2() {
		return yad2;
	}
	public void setYad2(String yad2) {
		this.yad2 = yad2;
	}
	/**
	 * akone, aktwo and akthree spell out their numbers, unlike the numbered groups, and are
	 * separate from the akoneid field above.
	 */
	public String getAkone() {
		return akone;
	}
	public void setAkone(String akone) {
		this.akone = akone;
	}
	public String getAktwo() {
		return aktwo;
	}
	public void setAktwo(String aktwo) {
		this.aktwo = aktwo;
	}
	public String getAkthree() {
		return akthree;
	}
	public void setAkthree(String akthree) {
		this.akthree = akthree;
	}
	public String getLkey1() {
		return lkey1;
	}
	public void setLkey1(String lkey1) {
		this.lkey1 = lkey1;
	}
	public String getLkey2() {
		return lkey2;
	}
	public void setLkey2(String lkey2) {
		this.lkey2 = lkey2;
	}
	public String getLkey3() {
		return lkey3;
	}
	public void setLkey3(String lkey3) {
		this.lkey3 = lkey3;
	}
	public String getNkey1() {
		return nkey1;
	}
	public void setNkey1(String nkey1) {
		this.nkey1 = nkey1;
	}
	public String getNkey2() {
		return nkey2;
	}
	public void setNkey2(String nkey2) {
		this.nkey2 = nkey2;
	}
	public String getNkey3() {
		return nkey3;
	}
	public void setNkey3(String nkey3) {
		this.nkey3 = nkey3;
	}
	public String getAkey1() {
		return akey1;
	}
	public void setAkey1(String akey1) {
		this.akey1 = akey1;
	}
	public String getAkey2() {
		return akey2;
	}
	public void setAkey2(String akey2) {
		this.akey2 =akey2;
	}
	public String getAkey3() {
		return akey3;
	}
	public void setAkey3(String akey3) {
		this.akey3 = akey3;
	}
	/**
	 * Paired string fields with no defaults; an unset value reads back as null.
	 */
	public String getCarbd() {
		return carbd;
	}
	public void setCarbd(String carbd) {
		this.carbd = carbd;
	}
	public String getHealthbd() {
		return healthbd;
	}
	public void setHealthbd(String healthbd) {
		this.healthbd = healthbd;
	}
	public String getCadview() {
		return cadview;
	}
	public void setCadview(String cadview) {
		this.cadview = cadview;
	}
	public String getHadview() {
		return hadview;
	}
	public void setHadview(String hadview) {
		this.hadview = hadview;
	}
	/**
	 * Stored as plain text like the rest; no format check is applied.
	 */
	public String getPackagename() {
		return packagename;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public String getZhuanlb() {
		return zhuanlb;
	}
	public void setZhuanlb(String zhuanlb) {
		this.zhuanlb = zhuanlb;
	}
	public String getZhuannb() {
		return zhuannb;
	}
	public void setZhuannb(String zhuannb) {
		this.zhuannb = zhuannb;
	}
	public String getLekan() {
		return lekan;
	}
	public void setLekan(String lekan) {
		this.lekan =lekan;
	}
	public String getQiandao() {
		return qiandao;
	}
	public void setQiandao(String qiandao) {
		this.qiandao = qiandao;
	}
	public String getGamed() {
		return gamed;
	}
	public void setGamed(String gamed) {
		this.gamed = gamed;
	}
	public String getGamew() {
		return gamew;
	}
	public void setGamew(String gamew) {
		this.gamew = gamew;
	}
	public String getMy() {
		return my;
	}
	public void setMy(String my) {
		this.my = my;
	}
	/**
	 * Like odds, score is a String, so arithmetic on it requires parsing and a plan for null or
	 * non-numeric input.
	 */
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	
	
}
