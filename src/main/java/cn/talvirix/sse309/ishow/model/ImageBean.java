/*
 * Identifies an image stored on the server and builds URLs for its sized copies. The prefix and
 * suffix are kept apart so one bean yields the URL of any size. getImageUrl and buildUrl are
 * alternate entry points to getUrlBySize.
 */
package cn.talvirix.sse309.ishow.model;

import cn.talvirix.sse309.ishow.net.BaseRequest;

/**
 * 服务器上的一张图片：imageDir (prefix)、ext (suffix)、ratio (scale)。
 * The server keeps every size of it at /iShow/&lt;imageDir&gt;_&lt;size&gt;.&lt;ext&gt;.
 */
public class ImageBean {

	public static final int MAX_WIDTH = 480;
	public static final int MAX_HEIGHT = 800;

	private String prefix;
	private String suffix;
	private double scale;

	public ImageBean(String prefix, String suffix, double scale) {
		this.prefix = prefix;
		this.suffix = suffix;
		this.scale = scale;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	/**
	 * An empty prefix (no image) gives an empty URL.
	 */
	public String getUrlBySize(String size) {
		// A null prefix is treated the same as an empty one.
		if (prefix == null || prefix.isEmpty()) {
			return "";
		}
		// For example, prefix "p", size "200" and suffix "jpg" give getHost() followed by
		// "/iShow/p_200.jpg". The host is read on every call, so a change to the system property
		// takes effect at once.
		return BaseRequest.getHost() + "/iShow/" + prefix + "_" + size + "." + suffix;
	}

	public String getImageUrl(String size) {
		return getUrlBySize(size);
	}

	public String buildUrl(int size) {
		// An int size is turned into text first, so buildUrl(200) is the same as
		// getUrlBySize("200").
		return getUrlBySize(String.valueOf(size));
	}
}
