/*
 * Serializable bean for a contact. The local row id is an int, while the server-side contactId is
 * a string. groupId links the contact to a group, and sortKey is the value used for ordering.
 * Nothing validates the phone or email format.
 */
package cn.talvirix.sse309.ishow.model;

import java.io.Serializable;

/**
 * 联系人。id 为本地行 id，contactId 为服务器上的联系人 id，sortKey 为排序键。
 */
public class ShowInfo implements Serializable {

	private int id;
	private String name;
	private String phone;
	/**
	 * This is a string, unlike the numeric local id, so the two kinds of id cannot be compared
	 * directly.
	 */
	private String contactId;
	private String email;
	private int groupId;
	private String sortKey;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getSortKey() {
		return sortKey;
	}

	/**
	 * Because sortKey is stored as given, ordering depends on the string the caller supplies.
	 */
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}
