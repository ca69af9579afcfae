// Stand-in for the Umeng share service's entity, written from the app's callers: the listeners are handed it and read nothing from it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
