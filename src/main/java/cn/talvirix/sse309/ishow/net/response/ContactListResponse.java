/*
 * Turns a response's data object into a list of ShowInfo contacts, one for each entry of its list
 * array. Parsing runs only when the inherited result equals 1, data is present and list is an
 * array. In any other case getContacts returns null rather than an empty list.
 */
package cn.talvirix.sse309.ishow.net.response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.ShowInfo;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class ContactListResponse extends JsonResponse {
	private static String LIST_KEY = "list";
	private static String CONTACT_ID_KEY = "contactId";
	private static String CONTACT_PHONE_KEY = "contactPhone";
	private static String CONTACT_NAME_KEY = "contactName";
	private static String CONTACT_EMAIL_KEY = "contactEmail";
	private static String GROUP_ID_KEY = "groupId";

	private JSONObject json;

	private ArrayList<ShowInfo> contacts;

	/**
	 * Maps each contact onto ShowInfo: name, phone, id as contactId, email and groupId.
	 */
	public ContactListResponse(String json) throws JSONException {
		super(json);
		if (result == 1) {
			this.json = getData();
			if (this.json != null) {
				JSONArray contactList = this.json.optJSONArray(LIST_KEY);
				if (contactList != null) {
					contacts = new ArrayList<ShowInfo>();
					for (int i = 0; i < contactList.length(); i++) {
						JSONObject contactObject = contactList.optJSONObject(i);
						ShowInfo contact = new ShowInfo();
						contact.setName(contactObject.optString(CONTACT_NAME_KEY));
						contact.setPhone(contactObject.optString(CONTACT_PHONE_KEY));
						contact.setContactId(contactObject.optString(CONTACT_ID_KEY));
						contact.setEmail(contactObject.optString(CONTACT_EMAIL_KEY));
						// groupId is read with optInt, so a missing or non-numeric value becomes
						// 0, while the string fields above become empty strings when absent.
						contact.setGroupId(contactObject.optInt(GROUP_ID_KEY));
						contacts.add(contact);
					}
				}
			}
		}
	}

	/**
	 * Returns the list field built in the constructor, not a copy of it.
	 */
	public ArrayList<ShowInfo> getContacts() {
		return this.contacts;
	}
}
