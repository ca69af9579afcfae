/*
 * Going by its fields, this class holds a group: an id and a name. HomePageInfoResponse fills one
 * from each entry of the group array.
 */
package cn.talvirix.sse309.ishow.model;

/**
 * 群组。
 */
public class Response {

	private int groupId;
	private String groupName;

	public Response() {
	}

	public Response(int groupId, String groupName) {
		this.groupId = groupId;
		this.groupName = groupName;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
