/*
 * One news item shared by list rows and detail screens, held as about thirty independent fields
 * with getters and setters and no logic between them. No field is required, so any of them may be
 * null, and readers must not assume detail fields such as content are filled. The type fields
 * differ in kind: newslisttype is an Integer while newsshowtype and newslistmark are Strings, so
 * each comparison must use the matching kind.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 新闻（列表与详情共用）。newslisttype 为列表样式，newsshowtype 为详情类型，newslistmark 为列表标记。
 */
public class NNewsBean extends BaseBean {
	/**
	 * id is a boxed Integer, so comparing two ids with == compares references. That happens to
	 * work only inside the cached range -128 to 127; for example 1000 == 1000 on two boxed values
	 * can be false, so use equals.
	 */
	private Integer id;
	/**
	 * newstitle and title are separate fields; setting one never changes the other.
	 */
	private String newstitle;
	private String title;
	private String summary;
	/**
	 * content holds whatever body text the setter received; no escaping or trimming happens here.
	 */
	private String content;
	private String author;
	private String editor;
	private String newsfrom;
	/**
	 * createtime stays a String, so ordering items by it is text ordering. That ordering is
	 * correct only when every value uses the same fixed-width format.
	 */
	private String createtime;
	private String listpicurl;
	/**
	 * newslisttype is an Integer rather than an int, so a missing value is null. Switching on
	 * getNewslisttype() unboxes it and throws NullPointerException when it is null.
	 */
	private Integer newslisttype;
	private String newsshowtype;
	private String newslistmark;
	/**
	 * newsclassid, newstypeid and topicid are Strings while id is an Integer, so mixing them with
	 * numeric ids needs an explicit parse.
	 */
	private String newsclassid;
	private String newstypeid;
	private String topicid;
	private String topicurl;
	private String cnwestnewsurl;
	private String bbsurl;
	/**
	 * The counters are boxed Integers, so computing getCommentnum() + 1 throws
	 * NullPointerException while the counter is still null.
	 */
	private Integer commentnum;
	private Integer playtimes;
	/**
	 * ding and cai are stored as separate counts, and nothing here keeps them consistent with each
	 * other.
	 */
	private Integer ding;
	private Integer cai;
	/**
	 * newspictitle, newspicurl and newspicsummary are single Strings; this class neither splits
	 * nor pairs them.
	 */
	private String newspictitle;
	private String newspicurl;
	private String newspicsummary;
	private String newsvideourl;
	private String newsaudiourl;
	private String audioPicurl;
	/**
	 * videoTime is kept as text, so no arithmetic is possible on it without parsing first.
	 */
	private String videoTime;
	/**
	 * livestate and state are free strings, and no allowed set of values is defined in this class.
	 */
	private String livestate;
	private String orgname;
	private String state;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNewstitle() {
		return newstitle;
	}

	public void setNewstitle(String newstitle) {
		this.newstitle = newstitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public String getNewsfrom() {
		return newsfrom;
	}

	public void setNewsfrom(String newsfrom) {
		this.newsfrom = newsfrom;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getListpicurl() {
		return listpicurl;
	}

	public void setListpicurl(String listpicurl) {
		this.listpicurl = listpicurl;
	}

	public Integer getNewslisttype() {
		return newslisttype;
	}

	public void setNewslisttype(Integer newslisttype) {
		this.newslisttype = newslisttype;
	}

	public String getNewsshowtype() {
		return newsshowtype;
	}

	public void setNewsshowtype(String newsshowtype) {
		this.newsshowtype = newsshowtype;
	}

	public String getNewslistmark() {
		return newslistmark;
	}

	public void setNewslistmark(String newslistmark) {
		this.newslistmark = newslistmark;
	}

	public String getNewsclassid() {
		return newsclassid;
	}

	public void setNewsclassid(String newsclassid) {
		this.newsclassid = newsclassid;
	}

	public String getNewstypeid() {
		return newstypeid;
	}

	public void setNewstypeid(String newstypeid) {
		this.newstypeid = newstypeid;
	}

	public String getTopicid() {
		return topicid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}

	public String getTopicurl() {
		return topicurl;
	}

	public void setTopicurl(String topicurl) {
		this.topicurl = topicurl;
	}

	public String getCnwestnewsurl() {
		return cnwestnewsurl;
	}

	public void setCnwestnewsurl(String cnwestnewsurl) {
		this.cnwestnewsurl = cnwestnewsurl;
	}

	public String getBbsurl() {
		return bbsurl;
	}

	public void setBbsurl(String bbsurl) {
		this.bbsurl = bbsurl;
	}

	public Integer getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(Integer commentnum) {
		this.commentnum = commentnum;
	}

	public Integer getPlaytimes() {
		return playtimes;
	}

	public void setPlaytimes(Integer playtimes) {
		this.playtimes = playtimes;
	}

	public Integer getDing() {
		return ding;
	}

	public void setDing(Integer ding) {
		this.ding = ding;
	}

	public Integer getCai() {
		return cai;
	}

	public void setCai(Integer cai) {
		this.cai = cai;
	}

	public String getNewspictitle() {
		return newspictitle;
	}

	public void setNewspictitle(String newspictitle) {
		this.newspictitle = newspictitle;
	}

	public String getNewspicurl() {
		return newspicurl;
	}

	public void setNewspicurl(String newspicurl) {
		this.newspicurl = newspicurl;
	}

	public String getNewspicsummary() {
		return newspicsummary;
	}

	public void setNewspicsummary(String newspicsummary) {
		this.newspicsummary = newspicsummary;
	}

	public String getNewsvideourl() {
		return newsvideourl;
	}

	public void setNewsvideourl(String newsvideourl) {
		this.newsvideourl = newsvideourl;
	}

	public String getNewsaudiourl() {
		return newsaudiourl;
	}

	public void setNewsaudiourl(String newsaudiourl) {
		this.newsaudiourl = newsaudiourl;
	}

	public String getAudioPicurl() {
		return audioPicurl;
	}

	public void setAudioPicurl(String audioPicurl) {
		this.audioPicurl = audioPicurl;
	}

	public String getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}

	public String getLivestate() {
		return livestate;
	}

	public void setLivestate(String livestate) {
		this.livestate = livestate;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}
