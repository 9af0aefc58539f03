/*
 * Channel record filled from server JSON by matching field names, so each field name must equal
 * its JSON key. Any key absent from the JSON leaves its field null.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/**
 * 栏目
 */
public class ChannelBean extends TsouBean {

	private static final long serialVersionUID = 1L;

	private String chid;
	private String chid1;
	private String chstep;
	private String title;
	private String type;
	private String typeid;
	private String logo;

	public String getChid() {
		return chid;
	}

	public String getChid1() {
		return chid1;
	}

	public String getChstep() {
		return chstep;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getLogo() {
		return logo;
	}
}
