// Stand-in for the Umeng share service's entity under the name the logout listener uses, written from that caller.
package com.umeng.socialize.bean;

public class n extends SocializeEntity {
}
