/*
 * Serializable bean for a time range: an id plus start and end times held as strings. Nothing
 * checks their format or that start comes before end.
 */
package cn.talvirix.sse309.ishow.model;

import java.io.Serializable;

/**
 * 时间段：id -1 为默认时间段。
 */
public class Category implements Serializable {

	private int id;
	private String startTime;
	private String endTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
