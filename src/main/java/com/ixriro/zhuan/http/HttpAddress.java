/*
 * Builds the request URLs for the points server without sending anything. Each static method joins
 * one of the base paths below, an endpoint name and a query string made from its arguments, then
 * returns the string. The three base paths are BOOT_PATH followed by user/, points/ or rank/.
 * Methods read these fields at call time, so reassigning a base field changes every URL built
 * after that.
 */
package com.ixriro.zhuan.http;

import android.net.Uri;

public class HttpAddress {
	/**
	 * Not final, but the other base fields copy its value once at class initialisation, so
	 * changing it later does not move them.
	 */
	public static String BOOT_PATH = "http://www.earn-points.example/";

	/**
	 * Prefix for account endpoints; for example, urlupdata("7") gives this prefix followed by
	 * check_vision?imsi=7.
	 */
	public static String m_serverAddress = BOOT_PATH + "user/";

	public static String m_serverAddress2 = BOOT_PATH + "points/";
	/**
	 * No method in this class reads this path.
	 */
	public static String m_serverAddressxiazai = BOOT_PATH + "app/ezhuan.apk";
	public static String m_serverAddressdaren = BOOT_PATH + "rank/";

	/* 注册 */
	public static String urlReg(String imsi, String appkey, String aid,
			String line, Long longl, String data, String eumtor) {
		// Values are joined in parameter order with no encoding, and a null argument becomes the
		// text null through string concatenation. For example, a null boxed longl gives
		// &longl=null.
		String str = m_serverAddress + "saveUser?";
		str += "imsi=" + imsi + "&appkey=" + appkey + "&aid=" + aid + "&line="
				+ line + "&longl=" + longl + "&data=" + data + "&eumtor="
				+ eumtor;

		return str;
	}

	/* 登入 */
	public static String urlLogin(String name, String password, String imim) {
		String str = m_serverAddress + "doLogin?";

		// Only name goes through Uri.encode, so a name "a b" is sent as a%20b, while password and
		// imsi are appended as passed.
		str += "name=" + Uri.encode(name) + "&password=" + password + "&imsi=" + imim;
		return str;
	}

	/* imis_找回名字 */
	public static String urlimis_findename(String imis) {
		String str = m_serverAddress + "getName?";

		str += "imsi=" + imis;
		return str;
	}

	/* 获取app版本弹框信息 */
	public static String urldialog() {
		// Takes no arguments and adds no query string.
		String str = m_serverAddress + "getVisionInform";
		return str;
	}

	/* 签到状态 */
	public static String urlStatus(String appkey, String aid, String imim,
			String name, String channer, String longl, String data) {
		// The parameter channer is sent under the key channel, and imim under imsi.
		String str = m_serverAddress2 + "everySign?";
		str += "imsi=" + imim + "&appkey=" + appkey + "&aid=" + aid + "&name="
				+ name + "&channel=" + channer + "&longl=" + longl + "&data="
				+ data;
		return str;
	}

	/* 减积分 */
	public static String urljianjf(String imim, String appkey, String aid,
			String name, long score, String channer) {
		String str = m_serverAddress2 + "plugsPoints?";
		str += "imsi=" + imim + "&appkey=" + appkey + "&aid=" + aid + "&name="
				+ name + "&score=" + score+"&channel="+channer;
		return str;
	}

	/* 记录 */
	public static String urljilu(String imim, String appkey) {
		String str = m_serverAddress + "checkRecord?";
		str += "imsi=" + imim + "&appkey=" + appkey;
		return str;
	}
	
	
	
	
	/*一次次积分任务记录*/
	  public static String urlscorejilu(String name,String imsi){
	        String str=m_serverAddress+"checkAddRecord?";
	        // Here name comes first and is encoded, and the imsi value is appended as given.
	        str+="name="+Uri.encode(name)+"&imsi="+imsi;
	        return str;
	    }
	

	/* 我积分 总的接口 */
	public static String urlwo(String imim, String appkey) {
		String str = m_serverAddress + "checkPoint?";
		str += "imsi=" + imim + "&appkey=" + appkey;
		return str;
	}

	/* 获取个人资料 */
	public static String urlziliao(String imim, String name, String eumtor) {
		String str = m_serverAddress + "getUserData?";
		str += "name=" + Uri.encode(name) + "&imsi=" + imim + "&eumtor=" + eumtor;
		return str;
	}

	/* 获取分数接口 */

	public static String urlgetsore(String name, String imim, String channel) {
		String str = m_serverAddress + "actTimes?";
		str += "name=" + Uri.encode(name) + "&imsi=" + imim + "&channel=" + channel;
		return str;
	}

	/* 广告列表 */
	public static String urlzhuan() {
		// The URL ends with a bare question mark because nothing is appended after it.
		String str = m_serverAddress + "getAdList?";
		return str;
	}

	/* 忠诚达人排行榜 */
	public static String urlzhongch() {
		// The ranking endpoints under the rank prefix take no query parameters.
		String str = m_serverAddressdaren + "loyaltyRank";
		return str;
	}

	/* 财富达人排行榜 */
	public static String urlrich() {
		String str = m_serverAddressdaren + "richRank";
		return str;
	}

	/* 推广排行榜 */
	public static String urlspread() {
		String str = m_serverAddressdaren + "spreadRank";
		return str;
	}

	/* 应用达人 */
	public static String urlsoft() {
		String str = m_serverAddressdaren + "softRank";
		return str;
	}

	/* 游戏达人 */
	public static String urlgame() {
		String str = m_serverAddressdaren + "gameRank";
		return str;
	}

	/* 进游戏 */
	public static String urlcomegame(String name, String imim) {
		// Entry to a game uses the rank prefix, not the user prefix, and sends the encoded name
		// plus imsi.
		String str = m_serverAddressdaren + "game?";
		str += "name=" + Uri.encode(name) + "&imsi=" + imim;
		return str;
	}

	/* 进应用 */
	public static String urlcomeapp(String name, String imim) {
		String str = m_serverAddressdaren + "soft?";
		str += "name=" + Uri.encode(name) + "&imsi=" + imim;
		return str;
	}

	// 二维码
	public static String urlTwocode(String name) {
		String str = m_serverAddress + "CreatMyPath?";
		str += "name=" + Uri.encode(name);
		return str;
	}

	/* 找回密码 提交 */
	public static String urlmima(String imim, String name) {
		String str = m_serverAddress + "findBackPwd?";
		str += "name=" + Uri.encode(name) + "&imsi=" + imim;
		return str;
	}

	/* 按天获取下线记录 */

	public static String urljitianjilu(String name, int line) {
		String str = m_serverAddress + "getLineDay?";
		// The int line is written in decimal, so 3 gives &line=3.
		str += "name=" + Uri.encode(name) + "&line=" + line;
		return str;
	}

	/* 邀请好友 */

	public static String urlshare(String name) {
		String str = m_serverAddress + "shareLine?";
		str += "name=" + Uri.encode(name);
		return str;
	}

	/* 我的 下线列表 */
	public static String urlxiaxian(String name) {

		String str = m_serverAddress + "getLineNum?";
		str += "name=" + Uri.encode(name);
		return str;
	}

	/* 添加游戏积分 */
	public static String urladdyouxi(String name, String imim, String aid,
			String appkey, long score, String ename, long longl, String data) {
		String str = m_serverAddress2 + "actAddPoints?";
		// The key order differs from the parameter order. The first parameter, name, is sent as
		// channel, and ename is the encoded value under the key name.
		str += "channel=" + name + "&imsi=" + imim + "&aid=" + aid + "&appkey="
				+ appkey + "&score=" + score + "&name=" + Uri.encode(ename) + "&longl="
				+ longl + "&data=" + data;
		return str;
	}

	/* 添加积分 */
	public static String urladdjif(String name, String imim, String aid,
			String appkey, long score, String ename, long longl, String data) {
		String str = m_serverAddress2 + "addPoint?";
		// The query matches urladdyouxi, including the channel/name swap; only the endpoint
		// differs.
		str += "channel=" + name + "&imsi=" + imim + "&aid=" + aid + "&appkey="
				+ appkey + "&score=" + score + "&name=" + Uri.encode(ename) + "&longl="
				+ longl + "&data=" + data;
		return str;
	}

	/* 添加积分html */
	public static String urladdHtmljif(String name, String imim, String aid,
			String appkey, long score, String ename, long longl, String data,
			String html_name) {
		String str = m_serverAddress2 + "addHtmlPoint?";
		// The query is the same as addPoint, plus html_name appended without encoding.
		str += "channel=" + name + "&imsi=" + imim + "&aid=" + aid + "&appkey="
				+ appkey + "&score=" + score + "&name=" + Uri.encode(ename) + "&longl="
				+ longl + "&data=" + data + "&html_name=" + html_name;
		return str;
	}

	/* 添加积分banner */
	public static String urladdBannerjif(String name, String imim, String aid,
			String appkey, long score, String ename, long longl, String data,
			String html_name) {
		String str = m_serverAddress2 + "addBannerPoint?";
		// Here the last parameter, html_name, is sent under the key banner_name.
		str += "channel=" + name + "&imsi=" + imim + "&aid=" + aid + "&appkey="
				+ appkey + "&score=" + score + "&name=" + Uri.encode(ename) + "&longl="
				+ longl + "&data=" + data + "&banner_name=" + html_name;
		return str;
	}

	/* 统计banner点击 */
	public static String countBannerjif(String name, String imim, String aid,
			String appkey, long score, String ename, long longl, String data,
			String html_name) {
		// The query is identical to urladdBannerjif; only the endpoint add_jlclick differs.
		String str = m_serverAddress2 + "add_jlclick?";
		str += "channel=" + name + "&imsi=" + imim + "&aid=" + aid + "&appkey="
				+ appkey + "&score=" + score + "&name=" + Uri.encode(ename) + "&longl="
				+ longl + "&data=" + data + "&banner_name=" + html_name;
		return str;
	}

	/* 点乐 */
	public static String urladdLeDianjif(String name, String imim, String aid,
			String appkey, long score, String ename, long longl, String data,
			String html_name) {
		String str = m_serverAddress2 + "addLePoint?";
		// The query uses the same keys as the banner methods, including banner_name, on the
		// addLePoint endpoint.
		str += "channel=" + name + "&imsi=" + imim + "&aid=" + aid + "&appkey="
				+ appkey + "&score=" + score + "&name=" + Uri.encode(ename) + "&longl="
				+ longl + "&data=" + data + "&banner_name=" + html_name;
		return str;
	}

	/* CPA计数 */

	public static String urlchap(String name, String imim, String channel) {
		// The name is encoded, while imim and channel are appended as given.
		String str = m_serverAddress2 + "cpCount?";
		str += "name=" + Uri.encode(name) + "&imsi=" + imim + "&channel=" + channel;
		return str;
	}

	// 提交完善用户资料
	public static String urlwansh(String name, String imim, String nickname,
			String realname, String alipy, String qq, String youxiang,
			String phone, String alipay_name) {
		String str = m_serverAddress + "updateUser?";

		// Parameter names map to other keys: alipy to alipay, youxiang to email, phone to tel, and
		// nickname to the capitalised key Nickname. Only name is encoded.
		str += "name=" + Uri.encode(name) + "&imsi=" + imim + "&Nickname=" + nickname
				+ "&realname=" + realname + "&alipay=" + alipy + "&qq=" + qq
				+ "&email=" + youxiang + "&tel=" + phone + "&alipay_name="
				+ alipay_name;
		return str;

	}

	// 兑换积分
	public static String urlduihuan(String imsi, int type, long points,
			int position, String name, String account, long longl, String data) {
		String str = m_serverAddress + "exchange?";

		// The ints type and position and the longs points and longl are written in decimal, and
		// only name is encoded.
		str += "imsi=" + imsi + "&type=" + type + "&points=" + points
				+ "&position=" + position + "&name=" + Uri.encode(name) + "&account="
				+ account + "&longl=" + longl + "&data=" + data;
		return str;

	}

	// 意见反馈

	public static String urlfkui(String imim, String name, String account) {
		String str = m_serverAddress + "back_propose?";
		// The account argument is sent under the key propose.
		str += "imsi=" + imim + "&name=" + Uri.encode(name) + "&propose=" + account;
		return str;

	}

	// 更改密码
	public static String urlgaimima(String imim, String name, String old,
			String xin) {
		String str = m_serverAddress + "doUpdateUserPwd?";
		// The argument old is sent as oldPwd and xin as newPwd, after the encoded name.
		str += "imsi=" + imim + "&name=" + Uri.encode(name) + "&oldPwd=" + old + "&newPwd="
				+ xin;
		return str;

	}

	// 检测app版本的是否需要更更新

	public static String urlupdata(String imsi) {
		String str = m_serverAddress + "check_vision?";
		// The query carries only the imsi value, appended as given.
		str += "imsi=" + imsi;
		return str;
	}

	/* 获取html列表 */
	public static String url_HtmlList() {
		// Takes no arguments and adds no query string.
		String str = m_serverAddress + "getHtmlList";
		return str;
	}

}
