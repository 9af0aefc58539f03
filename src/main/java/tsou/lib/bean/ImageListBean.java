/*
 * List item record filled from server JSON by matching each String field to the key of the same
 * name, so renaming a field stops it loading. Absent keys leave fields null. Flags such as ishot,
 * isnew and status stay raw strings as sent.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 列表条目：商家、商品、图片、帖子等
 */
public class ImageListBean extends TsouBean {

	private static final long serialVersionUID = 1L;

	private String iid;
	private String chid;
	private String chid1;
	private String title;
	private String logo;
	private String des;
	private String price1;
	private String price2;
	private String address;
	private String tel;
	private String ishot;
	private String isnew;
	private String regtime;
	private String master;
	private String status;

	public String getIid() {
		return iid;
	}

	public String getChid() {
		return chid;
	}

	public String getChid1() {
		return chid1;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getDes() {
		return des;
	}

	public String getPrice1() {
		return price1;
	}

	public String getPrice2() {
		return price2;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	/**
	 * The getter is named getIsHot, while the field and its JSON key stay ishot.
	 */
	public String getIsHot() {
		return ishot;
	}

	public String getIsNew() {
		return isnew;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getMaster() {
		return master;
	}

	public String getStatus() {
		return status;
	}
}
